package annotations;

/**
 * Marks a method (or every method of a class) that has no side effects.
 */
public @interface Pure {
}
