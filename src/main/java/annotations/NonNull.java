package annotations;

/**
 * Marks a field, parameter or return value that is never null.
 */
public @interface NonNull {
}
