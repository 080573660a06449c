package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class SqlRepository {
    private static final String tableName;
    private static String[] columnNames;
    private static final String[] strings;

    public static void delete(ConnectionManager q, String s) {
        QueryRunner.deleteAll(q, s, strings[19], tableName, columnNames, strings[0]);
    }

    public static boolean hasRecords(ConnectionManager q, String s) {
        QueryRunner.createTableWithKeys(q, s, strings[4], strings[18], columnNames, new String[]{strings[14]});
        return QueryRunner.checkTable(q, s, strings[19], tableName, columnNames, strings[7]);
    }

    public static boolean insert(ConnectionManager q, String s, ConfigStore2 dy) {
        return QueryRunner.insertRecord(q, s, tableName, columnNames, dy);
    }

    public static List<ConfigStore2> findAll(ConnectionManager q, String s, boolean z) {
        List list;
        list = null;
        ResultSet resultSet = QueryRunner.selectAll(q, s, strings[19], tableName, columnNames, z, strings[0]);

        if (resultSet != null) {
            list = new ArrayList<>();
            try {
                while (resultSet.next()) {
                    list.add(mapRow(resultSet));
                }
            } catch (Exception e) {
                AppLog.logger.fatal(strings[3] + e.getMessage());
            }
            try {
                resultSet.close();
            } catch (Exception e) {
                AppLog.logger.fatal(strings[17] + e.getMessage());
            }
        }
        return list;
    }

    public static boolean update(ConnectionManager q, String s, Registry registry) {
        PreparedStatement preparedStatement  = (PreparedStatement) q.getStatement(s, (StatementKey) StatementType.UPDATE_DE);
        if (preparedStatement == null) {
            return false;
        }
        int n = 1;
        try {
            preparedStatement.setInt(n++, registry.getId());
            preparedStatement.setString(n++, registry.getName());
            int n2 = 0;
            Document2 g = registry.getDocument(false);
            if (g != null) {
                n2 = (int) g.getId();
            }
            preparedStatement.setInt(n++, n2);
            preparedStatement.setInt(n++, registry.getId());
            preparedStatement.executeUpdate();
            return true;
        } catch (Exception e2) {
            AppLog.logger.fatal(strings[6] + e2.getMessage());
            return false;
        }
    }

    public static ConfigStore2 mapRow(ResultSet resultSet) {
        int n = 1;
        if (resultSet == null) {
            return null;
        }
        ConfigStore2 result = null;
        try {
            result = new ConfigStore2();
            result.putAttribute(strings[0], resultSet.getInt(n++));
            result.putWithAttribute((Object) strings[16], (Object) resultSet.getString(n++));
            result.putAttribute(strings[2], resultSet.getInt(n++));
        } catch (Exception e) {
            AppLog.logger.debug(AppLog.stackTrace(e));
        }
        return result;
    }

    public static ConfigStore2 findById(ConnectionManager q, String s, int n) {
        Statement statement = q.getStatement(s, (StatementKey) StatementType.SIMPLE);
        ResultSet resultSet = null;
        String string = strings[13];
        int n2 = 0;
        while (n2 < columnNames.length / 2) {
            string = String.valueOf(string) + ((n2 == 0) ? columnNames[2 * n2] : (strings[8] + columnNames[2 * n2]));
            ++n2;
        }
        String string2 = String.valueOf(string) + strings[11] + n;
        try {
            resultSet = statement.executeQuery(string2);
        } catch (Exception e) {
            AppLog.logger.fatal(strings[15] + e.getMessage());
        }
        if (resultSet == null) {
            return null;
        }
        ConfigStore2 result = null;
        try {
            result = new ConfigStore2();
            while (resultSet.next()) {
                result = mapRow(resultSet);
            }
        } catch (Exception e2) {
            AppLog.logger.debug(AppLog.stackTrace(e2));
        }
        return result;
    }

    public static boolean importWorkbook(ConnectionManager q, String s, XSSFWorkbook xssfWorkbook) {
        return QueryRunner.importWorkbook(q, s, strings[19], tableName, columnNames, xssfWorkbook);
    }

    static {
        // Decodes the class's string table: two encoded groups, each with its own key
        final String[] decodedStrings = new String[20];
        int xsInc = 0;
        String decodeStr = "O\u007f\u0010Ou-Y>sk&u6HYxlJw\nO\u007f=S:ctCu-\"EZ\u0017r\u0016B\u0019t^\u0018xYBQc\u001b\u000by\u001e_JrI\u0000<\u001cXMtR\u001coC\u0016\u0003gK\t\u0010T~>U*bk_d<R-dpCh\"EZ\u0017r\u0016B\u0019sK\u001d}\rS\u0019rS\u001c<\u000bS^oH\rn\u0000\u0016\\hO\u000beC\u0016\u001cO\u007f=S:ctCu-<0xmC|<NYr|@z,P-\u0016\t\u0002*\u001b\u0004Hz4Y\u000cPz+_1wk.\tL)P&&}+S4\u0016xVkWN<qpUo+E&swRi0Y*\u0016nN~+YY\u007f}&\u0006Y\u0007Ou-Y>sk\u0007U~5Y:b\u0019";
        int xsLen = "O\u007f\u0010Ou-Y>sk&u6HYxlJw\nO\u007f=S:ctCu-\"EZ\u0017r\u0016B\u0019t^\u0018xYBQc\u001b\u000by\u001e_JrI\u0000<\u001cXMtR\u001coC\u0016\u0003gK\t\u0010T~>U*bk_d<R-dpCh\"EZ\u0017r\u0016B\u0019sK\u001d}\rS\u0019rS\u001c<\u000bS^oH\rn\u0000\u0016\\hO\u000beC\u0016\u001cO\u007f=S:ctCu-<0xmC|<NYr|@z,P-\u0016\t\u0002*\u001b\u0004Hz4Y\u000cPz+_1wk.\tL)P&&}+S4\u0016xVkWN<qpUo+E&swRi0Y*\u0016nN~+YY\u007f}&\u0006Y\u0007Ou-Y>sk\u0007U~5Y:b\u0019".length();
        char xsCount = '\u0002';
        int j = -1;
        char keyDig = 25;
        boolean lastGroup = false;

        while (true) {
            j++;
            String chunk = decodeStr.substring(j, j + xsCount);
            char[] chrData = chunk.toCharArray();
            int l = 0;
            do {
                int keyMod;
                switch (l % 7) {
                    case 0:
                        keyMod = 31;
                        break;
                    case 1:
                        keyMod = 34;
                        break;
                    case 2:
                        keyMod = 96;
                        break;
                    case 3:
                        keyMod = 5;
                        break;
                    case 4:
                        keyMod = 96;
                        break;
                    case 5:
                        keyMod = 47;
                        break;
                    default:
                        keyMod = 32;
                        break;
                }
                chrData[l] = (char) (chrData[l] ^ (keyDig ^ keyMod));
                l++;
            } while (l < chrData.length);
            decodedStrings[xsInc++] = new String(chrData).intern();

            if ((j += xsCount) < xsLen) {
                xsCount = decodeStr.charAt(j);
                continue;
            }
            if (lastGroup) {
                break;
            }

            decodeStr = "Sc\"yf+N*~%Ib)E&~%No \u00007obSt1R<*`Ts7Y\u007f*\u0004Tf(E\u001dyf+N*~%Yk*S *qRbeR ypVseS ~?\u001a\u0010Hb\"I6~wCX N1xl_t\u0003{W\u0015";
            xsLen = "Sc\"yf+N*~%Ib)E&~%No \u00007obSt1R<*`Ts7Y\u007f*\u0004Tf(E\u001dyf+N*~%Yk*S *qRbeR ypVseS ~?\u001a\u0010Hb\"I6~wCX N1xl_t\u0003{W\u0015".length();
            xsCount = '\u0002';
            j = -1;
            keyDig = 37;
            lastGroup = true;
        }

        strings = decodedStrings;
        tableName = strings[5];
        columnNames = new String[] {
                strings[0],
                strings[1],
                strings[9],
                strings[10],
                strings[2],
                strings[12] };
    }
}
