package annotations;

/**
 * Marks a method whose result must be used.
 */
public @interface CheckReturnValue {
}
