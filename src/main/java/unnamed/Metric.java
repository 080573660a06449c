package unnamed;

/**
 * A unit of measurement (implemented by the unit enums).
 */
public interface Metric {
}
