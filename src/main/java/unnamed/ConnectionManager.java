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
		urlRegistry.put(databaseName, databaseName);
    }

    /**
     * @param aTableName the name of the table
     * @return <ul><li>true if the table is missing from database, false otherwise.</li>
     *          <li>true if the database is not connectable</li></ul>
     */
    public boolean isTableMissing(String dbKey, String aTableName) {
        try {
            Statement stmt = getStatement(dbKey, StatementType.SIMPLE);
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
            closeConnection(conn);
        }
        connectionCache.clear();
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
        Connection conn = createConnection( messages[13],
                registryUrl, props,
                isAutoCommit);
        if (conn != null) {
            connectionCache.put(databaseKey, conn);
            registerStatement(databaseKey, StatementType.SIMPLE);
        }
        return conn;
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
            logSqlException(sqle);
            while (sqle != null) {
                Log.logger.fatal( messages[5] + sqle.getMessage());
                sqle = sqle.getNextException();
            }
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
            sql = baseSql +  messages[9] +  String.join(",", ids) +  ")";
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
        String encoded = "v\u001cV/\u000332V\u0012U,\u000532Z\u000f\u00183\t+wT\u000e]a\rgqZ\u0013V$\u000f3{Z\u0013\u00185\u0004&f\u0015\nY2L$~Z\u000e]%B6e\u000f]1\r5wQ]K5\r3wX\u0018V5L5wE\u0011Y\"\t#2S\u0012Ja\u0008&fT\u001fY2\tgiH]Y/\u0008gyP\u0004\u0018:\u0011\u0018q\u0018J#\u0015ga]\u0008La\u0008(e[]V.\u001e*sY\u0011A\u0005m7\u0008pY-f\tY5\t*w[\t\u00183\t7~T\u001e]%L!}G]\\ \u0018&pT\u000e]a\u0017:2T\u0013\\a\u0007\"k\u0015\u0006E\u0013v\u0012M-\u0008g|Z\t\u0018\"\u0003)|P\u001eL{L\u001ev\u0012M-\u0008g|Z\t\u0018\"\u0000(aP][.\u0002)wV\tQ.\u0002}2N\u0000\u000c\u000e\u001eJ$\r3w\u0008\tJ4\t\u000e\u000e\u000eP4\u0018#}B\u0013\u00055\u001e2w\u0005\u00154vaD\u0007v\u001cM2\t}2 v\u0012M-\u0008g|Z\t\u00183\t {F\t]3L4fT\t],\t)f\u000f]C<\u0008P\u0010Z$\u0008#wQ";
        int encodedLength = "v\u001cV/\u000332V\u0012U,\u000532Z\u000f\u00183\t+wT\u000e]a\rgqZ\u0013V$\u000f3{Z\u0013\u00185\u0004&f\u0015\nY2L$~Z\u000e]%B6e\u000f]1\r5wQ]K5\r3wX\u0018V5L5wE\u0011Y\"\t#2S\u0012Ja\u0008&fT\u001fY2\tgiH]Y/\u0008gyP\u0004\u0018:\u0011\u0018q\u0018J#\u0015ga]\u0008La\u0008(e[]V.\u001e*sY\u0011A\u0005m7\u0008pY-f\tY5\t*w[\t\u00183\t7~T\u001e]%L!}G]\\ \u0018&pT\u000e]a\u0017:2T\u0013\\a\u0007\"k\u0015\u0006E\u0013v\u0012M-\u0008g|Z\t\u0018\"\u0003)|P\u001eL{L\u001ev\u0012M-\u0008g|Z\t\u0018\"\u0000(aP][.\u0002)wV\tQ.\u0002}2N\u0000\u000c\u000e\u001eJ$\r3w\u0008\tJ4\t\u000e\u000e\u000eP4\u0018#}B\u0013\u00055\u001e2w\u0005\u00154vaD\u0007v\u001cM2\t}2 v\u0012M-\u0008g|Z\t\u00183\t {F\t]3L4fT\t],\t)f\u000f]C<\u0008P\u0010Z$\u0008#wQ".length();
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
            encoded = "A\u0007D<H=iY\u0001_e\u000fh\u000cK2\u001b-,M\u0002O3\u0017=6\u000b\u0017h\u000cS3\u0016ybD\u0017\u0006<\u001a<o@CR>\u00105i\u0011CIx&j\u001a1\r,h,s\u0011&q&\u0002C`\r=\u0014,x:uq!\u0000_\u007f\"d\u00137\n,|+c\r7yXj!j\u001a&\u0000\\nC\u001b\u007fU\r+\u000b\"h\u001bR\rMi/c\u00113\u0014I\u000b^\u0006\r\u000b\u000cH\u007f\u00168xJ\u0001G,\u0017y\u0018\u0006N\u000br_y_z/c'\u0011<|_\nI1Rt!\u0006N\u000b\u0014o\u0002R>\u00108\u007fNCU7\u0007-,O\u000cQ1Hy\u000ex&j\u001a1\r,\u0001C`\r=\u0014,\u001fh\u000cS3\u0016ybD\u0017\u0006/\u0000<|J\u0011C\u007f\u0001-m_\u0006K:\u001c-6\u000b\u0018[\u001eh\u000cS3\u0016ybD\u0017\u0006<\u0000<m_\u0006\u0006,\u00068xN\u000eC1\u0006c,P\u001e\u000f~\u0013B>\u0006<,M\u0002O3\u0017=6\u000b\u001ch\u000cS3\u0016ybD\u0017\u0006<\u001a<o@CE0\u001c7iH\u0017O0\u001cc,\u000e\u000bCc-\u00006~\u000b I;\u0017c,\u0008N\u000eD:\u0016=iO!h\u000cS3\u0016ybD\u0017\u0006<\u001e6\u007fNCR:\u0001-,H\u000cH1\u0017:xB\u000cHeR\u0006\u000b0w\u0013Hy\u001dh\u000cS3\u0016ybD\u0017\u0006<\u001e6\u007fNCU+\u0013-iF\u0006H+HywV\u000e\u000bCk:\u0001*mL\u0006\u001c\u007fRy,\u000e\u000bCu\u000e>y__\u0002R:Hy,\r\u0010\u0000T:\u0013-i\u0016\u0005G3\u0001<\u0003\u000b^\u0006\u001dh\u000cS3\u0016ybD\u0017\u0006-\u00178h\u000b\u0000I3\u00074b\u000b\rG2\u0017*6\u000b%o\u0002R>\u00108\u007fNCB6\u0016ybD\u0017\u0006,\u001a,x\u000b\u0007I(\u001cybD\u0011K>\u001e5u\u0011C\u000bx\u0017G+\u00174iE\u0017\u001c\u007f";
            encodedLength = "A\u0007D<H=iY\u0001_e\u000fh\u000cK2\u001b-,M\u0002O3\u0017=6\u000b\u0017h\u000cS3\u0016ybD\u0017\u0006<\u001a<o@CR>\u00105i\u0011CIx&j\u001a1\r,h,s\u0011&q&\u0002C`\r=\u0014,x:uq!\u0000_\u007f\"d\u00137\n,|+c\r7yXj!j\u001a&\u0000\\nC\u001b\u007fU\r+\u000b\"h\u001bR\rMi/c\u00113\u0014I\u000b^\u0006\r\u000b\u000cH\u007f\u00168xJ\u0001G,\u0017y\u0018\u0006N\u000br_y_z/c'\u0011<|_\nI1Rt!\u0006N\u000b\u0014o\u0002R>\u00108\u007fNCU7\u0007-,O\u000cQ1Hy\u000ex&j\u001a1\r,\u0001C`\r=\u0014,\u001fh\u000cS3\u0016ybD\u0017\u0006/\u0000<|J\u0011C\u007f\u0001-m_\u0006K:\u001c-6\u000b\u0018[\u001eh\u000cS3\u0016ybD\u0017\u0006<\u0000<m_\u0006\u0006,\u00068xN\u000eC1\u0006c,P\u001e\u000f~\u0013B>\u0006<,M\u0002O3\u0017=6\u000b\u001ch\u000cS3\u0016ybD\u0017\u0006<\u001a<o@CE0\u001c7iH\u0017O0\u001cc,\u000e\u000bCc-\u00006~\u000b I;\u0017c,\u0008N\u000eD:\u0016=iO!h\u000cS3\u0016ybD\u0017\u0006<\u001e6\u007fNCR:\u0001-,H\u000cH1\u0017:xB\u000cHeR\u0006\u000b0w\u0013Hy\u001dh\u000cS3\u0016ybD\u0017\u0006<\u001e6\u007fNCU+\u0013-iF\u0006H+HywV\u000e\u000bCk:\u0001*mL\u0006\u001c\u007fRy,\u000e\u000bCu\u000e>y__\u0002R:Hy,\r\u0010\u0000T:\u0013-i\u0016\u0005G3\u0001<\u0003\u000b^\u0006\u001dh\u000cS3\u0016ybD\u0017\u0006-\u00178h\u000b\u0000I3\u00074b\u000b\rG2\u0017*6\u000b%o\u0002R>\u00108\u007fNCB6\u0016ybD\u0017\u0006,\u001a,x\u000b\u0007I(\u001cybD\u0011K>\u001e5u\u0011C\u000bx\u0017G+\u00174iE\u0017\u001c\u007f".length();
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
