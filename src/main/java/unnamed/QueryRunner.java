package unnamed;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * The SQL of the record tables ({@link SqlRepository}, {@link RecordQueries}).
 * A table is described by {@code columns}: pairs of column name and SQL type
 * ({@code name0, type0, name1, type1, ...}). {@code dbKey} names the connection of the
 * {@link ConnectionManager}.
 */
public final class QueryRunner {

	private QueryRunner() {
	}

	/** Creates {@code schema.table} with the primary key {@code keys} if it is missing. */
	public static boolean createTable(ConnectionManager cm, String dbKey, String schema, String table,
			String[] columns, String[] keys) {
		if (!cm.isTableMissing(dbKey, "'" + table.toUpperCase(Locale.ROOT) + "'")) {
			return true;
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE ").append(qualified(schema, table)).append(" (");
		for (int i = 0; i < columns.length / 2; i++) {
			sql.append(columns[2 * i]).append(' ').append(columns[2 * i + 1]).append(", ");
		}
		sql.append("PRIMARY KEY (").append(String.join(", ", keys)).append("))");
		return execute(cm, dbKey, sql.toString());
	}

	/** Same as {@link #createTable(ConnectionManager, String, String, String, String[], String[])}. */
	public static boolean createTableWithKeys(ConnectionManager cm, String dbKey, String schema, String table,
			String[] columns, String[] keys) {
		return createTable(cm, dbKey, schema, table, columns, keys);
	}

	/** Same as {@link #checkColumn}: adds the column {@code spec} to {@code schema.table} if it lacks it. */
	public static boolean checkTable(ConnectionManager cm, String dbKey, String schema, String table,
			String[] columns, String spec) {
		return checkColumn(cm, dbKey, schema, table, columns, spec);
	}

	/**
	 * Adds a column to {@code schema.table} if it lacks it.
	 * @param spec column name and type, e.g. {@code NAME VARCHAR(255)}
	 * @return true if the column is there afterwards
	 */
	public static boolean checkColumn(ConnectionManager cm, String dbKey, String schema, String table,
			String[] columns, String spec) {
		String column = spec.trim().split("\\s+")[0].toUpperCase(Locale.ROOT);
		try {
			DatabaseMetaData meta = cm.getConnection(dbKey).getMetaData();
			try (ResultSet rs = meta.getColumns(null, schema.toUpperCase(Locale.ROOT),
					table.toUpperCase(Locale.ROOT), column)) {
				if (rs.next()) {
					return true;
				}
			}
		}
		catch (Exception e) {
			Log.logger.error("Could not read the columns of " + table + ": " + e.getMessage());
			return false;
		}
		return execute(cm, dbKey, "ALTER TABLE " + qualified(schema, table) + " ADD COLUMN " + spec);
	}

	/** Deletes every row of {@code schema.table}. */
	public static int deleteAll(ConnectionManager cm, String dbKey, String schema, String table,
			String[] columns, String key) {
		try {
			return statement(cm, dbKey).executeUpdate("DELETE FROM " + qualified(schema, table));
		}
		catch (Exception e) {
			Log.logger.error("Could not empty " + table + ": " + e.getMessage());
			return 0;
		}
	}

	/** Inserts one row: every entry of {@code row} is a column name and its value. */
	public static boolean insertRow(ConnectionManager cm, String dbKey, String table, String[] columns,
			ConfigStore2 row) {
		List<String> names = new ArrayList<>();
		List<Object> values = new ArrayList<>();
		for (Object o : row.entrySet()) {
			Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
			names.add(String.valueOf(e.getKey()));
			values.add(e.getValue());
		}
		StringBuilder sql = new StringBuilder("INSERT INTO ").append(table).append(" (")
				.append(String.join(", ", names)).append(") VALUES (");
		for (int i = 0; i < names.size(); i++) {
			sql.append(i == 0 ? "?" : ", ?");
		}
		sql.append(')');
		return update(cm, dbKey, sql.toString(), values);
	}

	/** Same as {@link #insertRow}. */
	public static boolean insertRecord(ConnectionManager cm, String dbKey, String table, String[] columns,
			ConfigStore2 row) {
		return insertRow(cm, dbKey, table, columns, row);
	}

	/** Inserts the row, or updates the row with the same {@code key} value if there is one. */
	public static boolean saveRow(ConnectionManager cm, String dbKey, String table, String[] columns,
			String key, ConfigStore2 row) {
		Object id = row.get(key);
		try (ResultSet rs = statement(cm, dbKey).executeQuery(
				"SELECT COUNT(*) FROM " + table + " WHERE " + key + " = " + id)) {
			if (!rs.next() || rs.getInt(1) == 0) {
				return insertRow(cm, dbKey, table, columns, row);
			}
		}
		catch (Exception e) {
			Log.logger.error("Could not look up row " + id + " of " + table + ": " + e.getMessage());
			return false;
		}
		List<String> sets = new ArrayList<>();
		List<Object> values = new ArrayList<>();
		for (Object o : row.entrySet()) {
			Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
			sets.add(e.getKey() + " = ?");
			values.add(e.getValue());
		}
		values.add(id);
		return update(cm, dbKey, "UPDATE " + table + " SET " + String.join(", ", sets) + " WHERE " + key + " = ?",
				values);
	}

	/** All rows of {@code schema.table}, ordered by {@code key} if {@code ordered}. */
	public static ResultSet selectAll(ConnectionManager cm, String dbKey, String schema, String table,
			String[] columns, boolean ordered, String key) {
		String sql = "SELECT " + columnList(columns) + " FROM " + qualified(schema, table)
				+ (ordered ? " ORDER BY " + key : "");
		try {
			return statement(cm, dbKey).executeQuery(sql);
		}
		catch (Exception e) {
			Log.logger.error("Could not read " + table + ": " + e.getMessage());
			return null;
		}
	}

	/** The rows of {@code schema.table} whose {@code where} column equals {@code value}, ordered by {@code key} if {@code ordered}. */
	public static ResultSet select(ConnectionManager cm, String dbKey, String schema, String table,
			String[] columns, String where, Object value, FieldType type, boolean ordered, String key) {
		String sql = "SELECT * FROM " + qualified(schema, table) + " WHERE " + where + " = ?"
				+ (ordered ? " ORDER BY " + key : "");
		try {
			PreparedStatement ps = cm.getConnection(dbKey).prepareStatement(sql);
			if (type == FieldType.INT) {
				ps.setInt(1, ((Number) value).intValue());
			}
			else {
				ps.setObject(1, value);
			}
			return ps.executeQuery();
		}
		catch (Exception e) {
			Log.logger.error("Could not select from " + table + ": " + e.getMessage());
			return null;
		}
	}

	/** The current row of {@code rs}: column name to value. */
	public static ConfigStore2 readRow(ResultSet rs, String[] columns) {
		ConfigStore2<String, Object> row = new ConfigStore2<>();
		try {
			ResultSetMetaData meta = rs.getMetaData();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				row.put(meta.getColumnName(i), rs.getObject(i));
			}
		}
		catch (Exception e) {
			Log.logger.error("Could not read a row: " + e.getMessage());
		}
		return row;
	}

	/** Sets {@code fields} to {@code values} in the rows whose {@code key} is one of {@code ids}. */
	public static boolean updateRows(ConnectionManager cm, String dbKey, String schema, String table,
			String[] columns, String[] fields, String[] values, String key, String[] ids) {
		List<String> sets = new ArrayList<>();
		List<Object> params = new ArrayList<>();
		for (int i = 0; i < fields.length; i++) {
			sets.add(fields[i] + " = ?");
			params.add(values[i]);
		}
		return update(cm, dbKey, "UPDATE " + qualified(schema, table) + " SET " + String.join(", ", sets)
				+ " WHERE " + key + " IN (" + String.join(",", ids) + ")", params);
	}

	/** Writes {@code schema.table} into a new sheet of {@code wb}: a header row of column names, then one row per record. */
	public static boolean writeWorkbook(ConnectionManager cm, String dbKey, String schema, String table,
			String[] columns, XSSFWorkbook wb) {
		ResultSet rs = selectAll(cm, dbKey, schema, table, columns, false, null);
		if (rs == null) {
			return false;
		}
		try {
			Sheet sheet = wb.createSheet(table);
			ResultSetMetaData meta = rs.getMetaData();
			Row header = sheet.createRow(0);
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				header.createCell(i - 1).setCellValue(meta.getColumnName(i));
			}
			int r = 1;
			while (rs.next()) {
				Row row = sheet.createRow(r++);
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					Object v = rs.getObject(i);
					if (v instanceof Number) {
						row.createCell(i - 1).setCellValue(((Number) v).doubleValue());
					}
					else if (v != null) {
						row.createCell(i - 1).setCellValue(v.toString());
					}
				}
			}
			rs.close();
			return true;
		}
		catch (Exception e) {
			Log.logger.error("Could not export " + table + ": " + e.getMessage());
			return false;
		}
	}

	/** Inserts the rows of the first sheet of {@code wb} (a header row of column names, then one row per record). */
	public static boolean importWorkbook(ConnectionManager cm, String dbKey, String schema, String table,
			String[] columns, XSSFWorkbook wb) {
		Sheet sheet = wb.getSheetAt(0);
		Row header = sheet.getRow(sheet.getFirstRowNum());
		if (header == null) {
			return false;
		}
		DataFormatter formatter = new DataFormatter();
		boolean ok = true;
		for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
			Row row = sheet.getRow(r);
			if (row == null) {
				continue;
			}
			ConfigStore2<String, Object> values = new ConfigStore2<>();
			for (int c = 0; c < header.getLastCellNum(); c++) {
				Cell cell = row.getCell(c);
				if (cell == null || cell.getCellType() == CellType.BLANK) {
					continue;
				}
				String name = formatter.formatCellValue(header.getCell(c));
				values.put(name, cell.getCellType() == CellType.NUMERIC
						? (Object) Long.valueOf((long) cell.getNumericCellValue())
						: formatter.formatCellValue(cell));
			}
			ok &= insertRow(cm, dbKey, qualified(schema, table), columns, values);
		}
		return ok;
	}

	private static Statement statement(ConnectionManager cm, String dbKey) {
		return cm.getStatement(dbKey, StatementType.SIMPLE);
	}

	private static String qualified(String schema, String table) {
		return schema == null ? table : schema + "." + table;
	}

	private static String columnList(String[] columns) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < columns.length / 2; i++) {
			names.add(columns[2 * i]);
		}
		return String.join(", ", names);
	}

	private static boolean execute(ConnectionManager cm, String dbKey, String sql) {
		try {
			statement(cm, dbKey).execute(sql);
			return true;
		}
		catch (Exception e) {
			Log.logger.error("SQL failed: " + sql + ": " + e.getMessage());
			return false;
		}
	}

	private static boolean update(ConnectionManager cm, String dbKey, String sql, List<Object> values) {
		try (PreparedStatement ps = cm.getConnection(dbKey).prepareStatement(sql)) {
			for (int i = 0; i < values.size(); i++) {
				Object v = values.get(i);
				if (v == null) {
					ps.setNull(i + 1, ps.getParameterMetaData().getParameterType(i + 1));
					continue;
				}
				ps.setObject(i + 1, v instanceof java.util.Date && !(v instanceof Timestamp)
						? new Timestamp(((java.util.Date) v).getTime()) : v);
			}
			ps.executeUpdate();
			return true;
		}
		catch (Exception e) {
			Log.logger.error("SQL failed: " + sql + ": " + e.getMessage());
			return false;
		}
	}
}
