package unnamed;

/**
 * SQL type of a value bound into a query by {@link QueryRunner#select}.
 */
public enum FieldType {
	INT
}
