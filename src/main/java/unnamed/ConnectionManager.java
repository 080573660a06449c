package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ConnectionManager
{

    public static final int LIMIT = 10000;

    public static boolean initialized = false;

    public static boolean forceCommit = false;

    public String getDatabaseName()
    {
        return databaseName;
    }

    public String getSchemaName()
    {
        return schemaName;
    }

    protected String databaseName;

    protected String schemaName;

    // Map database names to datbase urls
    protected ConfigStore2 urlRegistry;
	
    // Statements organized by database names
    protected Map<String, Map<StatementKey, LazyStatement<Statement>>> statementCache;

    // Connections by database key
    @NonNull
    protected Map<String, Connection> connectionCache;

	protected ConfigStore2 propertiesRegistry;

	protected Context owner;

    public Context getOwner() {
		return owner;
	}

	public ConnectionManager(Context owner, String databaseName, String schemaName)
    {
        urlRegistry = new ConfigStore2();
        statementCache = new HashMap<>();
        connectionCache = new HashMap<>();
		propertiesRegistry = new ConfigStore2();
        this.databaseName = databaseName;
        this.schemaName = schemaName;
		this.owner = owner;
    }

    /**
     * @param aTableName the name of the table
     * @return <ul><li>true if the table is missing from database, false otherwise.</li>
     *          <li>true if the database is not connectable</li></ul>
     */
    public boolean isTableMissing(String dbKey, String aTableName) {
        try {
            Statement stmt = getStatement(getDatabaseName(), StatementType.SIMPLE);
            String command = messages[16] + aTableName;
            stmt.execute(command);
            ResultSet resultSet = stmt.getResultSet();
            boolean nextExists = resultSet.next();
            if(nextExists) {
                int mainTableExists = resultSet.getInt(1);
                if (mainTableExists==0) {//if Table does not exist
                    return true;
                }
                return false;
            }
        } catch (Exception ex) {
            Log.logger.fatal(messages[15] + ex.getMessage());
        }
        return true;
    }

    /**
     * Fetches the column names contained within a SQL statement using prepareStatement()
     * @param sql the SQL statement to be parsed for column names
     *
     */
    public List<String> getColumnNames(String sql) {
        Connection connection = getConnection(getDatabaseName());
        List<String> columnNames = new ArrayList<>();

        getStatement(getDatabaseName(), StatementType.SIMPLE);

        String baseSQL = messages[20];
        String prepareSQL = baseSQL + sql;
        try  {
            PreparedStatement ps = connection.prepareStatement(prepareSQL);
            ResultSetMetaData rsmd = ps.getMetaData();
            int columnCount = rsmd.getColumnCount();
            for (int i = 1; i <= columnCount; i++) {
                columnNames.add(rsmd.getColumnName(i));
            }
        } catch (Exception ex) {
            Log.logger.fatal(messages[34] + ex.getMessage());
            Log.logger.fatal(messages[36] + prepareSQL);
        }

        return columnNames;
    }

    /**
     * Register a single statement for a given key
     * @param dbKey the database key to the statement
     * @param stmtKey the statement key
     * @return true if the registration succeeded, false otherwise
     */
    @Nullable2
    public boolean registerStatement(final String dbKey, final StatementType stmtKey)
    {
        return registerStatementChecked(dbKey, stmtKey, true);
    }

    /**
     * Register a single statement for a given key
     * @param dbKey the database key to the statement
     * @param stmtKey the statement key
     * @param reportFailure whether to warn when an existing statement is replaced
     * @return true if the registration succeeded, false otherwise
     */
    @Nullable2
    public boolean registerStatementChecked(final String dbKey, final StatementType stmtKey, boolean reportFailure)
    {
        Connection conn = this.getConnection(dbKey);
        if (conn == null)
        {
            return false;
        }

        try {
			if (conn.isClosed()) {
				return false;
			}

			Map<StatementKey, LazyStatement<Statement>> statementCacheInternal = this.statementCache.computeIfAbsent(dbKey, k -> new HashMap<>());
			LazyStatement<Statement> oldStatements = statementCacheInternal.put(stmtKey, new LazyStatement<Statement>(() -> {
				try {
					return conn.createStatement();
				}
				catch (Exception e) {
					Log.logger.fatal( messages[22], e.getMessage());
					return null;
				}
                }));

            if (oldStatements != null)
            {
                for (Statement oldStatement : oldStatements.statements()) {
                    oldStatement.close();
                }

                if (reportFailure) {
                    Log.logger.warn( messages[4], dbKey, stmtKey);
                }
            }
        }
        catch (Exception e) {
            Log.logger.fatal( messages[11], e.getMessage());
            return false;
        }

        return true;
    }

    /**
     *
     * @param dbKey the name of the database
     * @return null if no connection is associated to the database, or the associated connection.
     */
    @Nullable2
    public Connection getConnection(String dbKey)
    {
        return this.connectionCache.get(dbKey);
    }

    /**
     *
     * @param dbKey the name of the database
     * @param stmtKey the name of the statement
     * @return null if no statement is associated to the database and statement keys, or the associated statement.
     */
    @Nullable2
    public Statement getStatement(String dbKey, StatementKey stmtKey)
    {
        Map<StatementKey, LazyStatement<Statement>> stmtMap = this.statementCache.get(dbKey);
        if (stmtMap == null)
        {
            return null;
        }

        LazyStatement<Statement> lstm = stmtMap.get(stmtKey);
        if (lstm == null)
        {
            return null;
        }

        return lstm.get();
    }

    /**
     * Registers a prepared statement for a given key
     * @param dbKey the database key to the statement
     * @param stmtKey the statement key
     * @param sql the SQL of the prepared statement
     * @return true if the registration succeeded, false otherwise
     */
    public boolean registerPreparedStatement(final String dbKey, final StatementKey stmtKey, final String sql)
    {
        Connection conn = this.getConnection(dbKey);
        if (conn == null)
        {
            return false;
        }

        Map<StatementKey, LazyStatement<Statement>> stmtMap = this.statementCache.computeIfAbsent(dbKey, k -> new HashMap<>());
        LazyStatement<Statement> oldStatements = stmtMap.put(stmtKey, new LazyStatement<Statement>(() -> {
			try {
				return conn.prepareStatement(sql);
			}
			catch (Exception e) {
				Log.logger.fatal( messages[21], e.getMessage());
				return null;
			}
        }));

        if (oldStatements == null)
        {
            return true;
        }

        Log.logger.warn( messages[1], dbKey, stmtKey);

        try {
            for (Statement oldStatement : oldStatements.statements()) {
                oldStatement.close();
            }
        }
        catch (SQLException e) {
             Log.logger.error( messages[29], e.getMessage());
             e.printStackTrace();
        }

        return true;
    }

    public void closeAllConnections()
    {
        for (Connection conn : this.connectionCache.values())
        {
            releaseConnection(conn);
        }
    }

    public static boolean releaseConnection(Connection conn) {
        return commitConnection(conn, false);
    }

    public static boolean commitConnection(Connection conn, boolean doCommit) {

        if (conn == null) {
            return false;
        }

        boolean isClosed = false;
        try {

            isClosed = conn.isClosed();
        }
        catch (Exception e) {

            Log.logger.error( messages[24] + Log.describe(e));
            return false;
        }

        if (isClosed) {

            Log.logger.error(messages[0]);
            return false;
        }


        if (doCommit || forceCommit) {

            try {

                conn.commit();
            }
            catch (Exception e) {

                Log.logger.error( messages[14] + Log.describe(e));
                return false;
            }
        }
        else {

            Session.release(conn);
        }

        return true;
    }

    public boolean dropConnection(String dbKey) {

        try {
            boolean closeConnectionFlag = false;


            if ( messages[26].equals(messages[12])) {

                if (dbKey == null || CollectionUtils.isEmpty((String) this.urlRegistry.get(dbKey))) {
                    //close all connections
                    closeConnectionFlag = true;
                } else {
                    closeConnectionFlag = false;
                }

                //close all connections
                if (closeConnectionFlag) {
                    for (Map<StatementKey, LazyStatement<Statement>> stmtMap : this.statementCache.values()) {
                        {
                            for (LazyStatement<Statement> lstm : stmtMap.values()) {

                                try {
                                    if (lstm == null) {
                                        continue;
                                    }

                                    for (Statement stm : lstm.statements()) {
                                        if (stm != null) {
                                            stm.close();
                                        }
                                    }
                                } catch (SQLException e) {
                                    Log.logger.debug(Log.describe(e));
                                }
                            }
                        }
                    }

                    for (Connection con : this.connectionCache.values()) {
                        closeConnection(con);
                    }

                    connectionCache.clear();
                } else {
                    for (LazyStatement<Statement> lstm : this.statementCache.get(dbKey).values()) {
                        for (Statement stm : lstm.statements()) {
                            if (stm != null) {
                                stm.close();
                            }
                        }
                    }

                    Connection conn = getConnection(dbKey);
                    if (conn != null) {
                        closeConnection(conn);
                        connectionCache.remove(dbKey);
                    }
                }
            }
        }
        catch (SQLException e) {
            String dbSchemaName = schemaName != null ? schemaName : "";
            String errorMsg = dbSchemaName + messages[17] +
                    (databaseName != null ? databaseName : "");

            if (e.getErrorCode() == 50000 && messages[3].equals(e.getSQLState())) {
                Log.logger.debug(messages[19] + errorMsg);
                Log.logger.debug( messages[2]);
                return true;
            } else {
                Log.logger.fatal( messages[35] + errorMsg);
                Log.logger.fatal( messages[10] + Log.describe(e));
            }

            return false;
        }
        catch (Exception e) {
            //TODO log stack.
            Log.logger.error( Log.describe(e));
        }

        return true;
    }

    public static boolean closeConnection(@NonNull Connection conn) {
        //Close connection;
        try {
            conn.close();
        }
        catch (Exception e)
        {
            Log.logger.fatal( messages[6], e.getMessage());
        }

        try {
            if (!conn.isClosed()) {
                return false;
            }
        }
        catch (Exception e) {
            Log.logger.debug( Log.describe(e));
            return false;
        }

        return true;
    }

    public Connection openConnection(String databaseKey, boolean isAutoCommit) {
        String registryUrl = (String) urlRegistry.get(databaseKey);
        Properties props = (Properties) propertiesRegistry.get(databaseKey);
        return createConnection( messages[13],
                registryUrl, props,
                isAutoCommit);
    }

    /**
     *
     * @param protocol the protocol to use.
     * @param dbName database name.
     * @param props properties to apply to the database connection. Will be null if there's nothing in the properties registry for that database name.
     * @return null if the connection could not be opened, the connection otherwise.
     */
    public static Connection createConnection(String protocol, String dbName, Properties props, boolean isAutoCommit) {
        Connection conn = null;
        boolean exists = testConnection(protocol, dbName, props);
        String url = protocol + dbName;

        if (!exists) {
            url += messages[7];
        }

        try {
            conn = connect(url, props);
            conn.setAutoCommit(isAutoCommit);
        } catch (SQLException sqle) {
            while (sqle != null) {
                Log.logger.fatal( messages[5] + sqle.getMessage());
                sqle = sqle.getNextException();
            }
            logSqlException(sqle);
        }
        catch (Exception e) {
            //TODO attach logfile.
            Log.logger.error( Log.describe(e));
            return conn;
        }

        return conn;
    }

    /* Wraps DriverManager.getConnection.
     */
    private static Connection connect(String url, Properties props)
    throws SQLException {
        return DriverManager.getConnection(url, props);
    }

    // Method to test a if a connection can be established.
    private static boolean testConnection(String protocol, String dbName, Properties props) {
        String url = protocol + dbName + messages[32];
        Connection conn = null;
        boolean res = true;

        try {
            conn = connect(url, props);
        } catch (Exception e) {
            res = false;
        }

        try {
            if (conn != null) {
                conn.close();
                conn = null;
            }
        }
        catch (Exception e)
        {
            Log.logger.fatal( messages[27] + e.getMessage());
        }

        return res;
    }

    /**
     *
     * @param dataManager the manager providing the statement
     * @param dbKey the database key
     * @param baseSql the base SQL statement the ids are appended to
     * @param events the ids
     * @return total number of updated elements
     */
    public static int executeUpdateByIds(ConnectionManager dataManager, String dbKey, @NonNull String baseSql, List<Integer> events) {
        if (CollectionUtils.isEmpty(events)) {
            return 0;
        }

        List<String> ids = new ArrayList<>();

        for (Integer id : events) {

            ids.add(String.valueOf(id.intValue()));
        }

        return executeUpdate2(dataManager, dbKey, baseSql, ids);
    }

    public static int executeUpdate2(ConnectionManager dataManager, String dbKey, @NonNull String baseSql, List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {

            return 0;
        }

        int numupd = 0;
        String sql = null;

        if (ids.size() == 1) {

            sql = baseSql + messages[33] + ids.get(0);
        }
        else {
            sql = baseSql +  messages[9] +  String.join("", ids) +  "";
        }

        try {

            numupd = dataManager.getStatement(dbKey, StatementType.SIMPLE).executeUpdate(sql);
        }
        catch (Exception e) {
            Log.logger.fatal( messages[23] + e.getMessage() +  messages[28] + sql);
        }

        return numupd;
    }

    public static void logSqlException(SQLException sqlExc) {
        while (sqlExc != null) {
            Log.logger.error( messages[18]);
            Log.logger.error( messages[31] + sqlExc.getSQLState());
            Log.logger.error( messages[25] + sqlExc.getErrorCode());
            Log.logger.error( messages[30] + sqlExc.getMessage());
            sqlExc = sqlExc.getNextException();
        }
    }

	private static int guard__[] = null;
    private static final String messages[] = new String[37];

    static {
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '6';
        int[] guard = new int[4];
        int offset = -1;
        setGuard(guard);
        int key = 105;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            // each character is XORed with the part key and a rotating mask
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 92;
                        break;
                    case 1:
                        mask = 20;
                        break;
                    case 2:
                        mask = 81;
                        break;
                    case 3:
                        mask = 40;
                        break;
                    case 4:
                        mask = 5;
                        break;
                    case 5:
                        mask = 46;
                        break;
                    default:
                        mask = 123;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            messages[count++] = new String(chars).intern();
            if ((offset += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            // switch to the second encoded part
            encoded = "";
            encodedLength = "".length();
            chunkLength = '\u000b';
            offset = -1;
            key = 119;
            lastPart = true;
        }

        DRIVER_PREFIX = messages[12];
        DRIVER_SUFFIX = messages[8];
        initialized = true;
        forceCommit = true;
    }

    public static final String DRIVER_PREFIX;
    public static final String DRIVER_SUFFIX;

    public static void setGuard(int value[]) {
        ConnectionManager.guard__ = value;
    }

    public static int[] getGuard() {
        return ConnectionManager.guard__;
    }

}
