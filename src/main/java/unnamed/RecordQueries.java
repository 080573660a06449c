package unnamed;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class RecordQueries
{
	private static String[] columnNames;

	public static boolean checkAll(
		ConnectionManager conn, final String tableName)
	{
		QueryRunner.createTable(
			conn, tableName, RecordQueries.strings[6],
			RecordQueries.strings[31], RecordQueries.columnNames,
			new String[] { RecordQueries.strings[44] });

		QueryRunner.checkColumn(
			conn, tableName, RecordQueries.strings[10], RecordQueries.strings[8],
			RecordQueries.columnNames, RecordQueries.strings[4]);

		QueryRunner.checkColumn(
			conn, tableName, RecordQueries.strings[10], RecordQueries.strings[8],
			RecordQueries.columnNames, RecordQueries.strings[2]);

		QueryRunner.checkColumn(
			conn, tableName, RecordQueries.strings[10], RecordQueries.strings[8],
			RecordQueries.columnNames, RecordQueries.strings[37]);

		QueryRunner.checkColumn(
			conn, tableName, RecordQueries.strings[10], RecordQueries.strings[8],
			RecordQueries.columnNames, RecordQueries.strings[9]);

		QueryRunner.checkColumn(
			conn, tableName, RecordQueries.strings[10], RecordQueries.strings[8],
			RecordQueries.columnNames, RecordQueries.strings[48]);

		QueryRunner.checkColumn(
			conn, tableName, RecordQueries.strings[10], RecordQueries.strings[8],
			RecordQueries.columnNames, RecordQueries.strings[14]);

		QueryRunner.checkColumn(
			conn, tableName, RecordQueries.strings[10], RecordQueries.strings[8],
			RecordQueries.columnNames, RecordQueries.strings[45]);

		// only the result of the last check is returned
		return QueryRunner.checkColumn(
			conn, tableName, RecordQueries.strings[10], RecordQueries.strings[8],
			RecordQueries.columnNames, RecordQueries.strings[36]);
	}

	public static void deleteAll(ConnectionManager conn, final String tableName)
	{
		QueryRunner.deleteAll(
			conn, tableName, RecordQueries.strings[10], RecordQueries.strings[8],
			RecordQueries.columnNames, RecordQueries.strings[39]);
	}

	public static boolean insertRow(
		ConnectionManager conn, final String tableName, final ConfigStore2 map)
	{
		return QueryRunner.insertRow(
			conn, tableName, RecordQueries.strings[8],
			RecordQueries.columnNames, map);
	}

	public static boolean insertRecord(
		ConnectionManager conn, final String tableName,
		final Document record)
	{
		if (record == null)
		{
			return false;
		}

		return QueryRunner.insertRow(
			conn, tableName, RecordQueries.strings[8],
			RecordQueries.columnNames, record.toConfigStore());
	}

	public static int deleteId(
		final ConnectionManager conn, final String tableName,
		final int recordId, Registry registry)
	{
		final List <Integer> ids = CollectionUtils.listOf(
			new Integer [] { Integer.valueOf(recordId) });

		return RecordQueries.deleteIds(conn, tableName, ids, registry);
	}

	/**
	 * delete a list of rows from the database
	 * @param conn
	 *   database connection
	 * @param tableName
	 *   target table
	 * @param ids
	 *   list containing the record-ids of all records to be deleted
	 * @param registry
	 *   registry whose current record is cleared if it is deleted
	 * @return
	 *   number of deleted rows
	 */
	public static int deleteIds(
		final ConnectionManager conn, final String tableName,
		final List <Integer> ids, Registry registry)
	{
		int u [] = ConnectionManager.getGuard();
		if (CollectionUtils.isEmpty(ids))
		{
			return 0;
		}

		/*
		 * clear the registry's current record if it is among the deleted ones
		 */
		int activeRecordId = -1;
		if (registry.getRecord(false) != null)
		{
			activeRecordId = (int) registry.getRecord(false).getId();
		}

		final List <List <String>> listOfIds = new ArrayList <List <String>> ();
		List <String> tmpList = new ArrayList <String> ();
		listOfIds.add(tmpList);
		for (final Integer id: ids)
		{
			if (id.intValue() == activeRecordId)
			{
				registry.setRecord((Document) null, true);
			}

			if (tmpList.size() > 1000 * 10)
			{
				tmpList = new ArrayList <String> ();
				listOfIds.add(tmpList);
			}

			tmpList.add(String.valueOf(id));
		}

		int deleted = 0;

		// execute one delete statement per chunk of ids
		for (final List <String> l: listOfIds)
		{
			deleted = deleted + ConnectionManager.executeUpdate2(conn, tableName,
					RecordQueries.strings[27], l);
		}

		Log.logger.debug(new StringBuilder(RecordQueries.strings[3]).append(ids.size()).append(RecordQueries.strings[46]).toString());

		return deleted;
	}

	private static boolean insertRowChecked(
		ConnectionManager conn, final String tableName, final ConfigStore2 map)
	{
		return QueryRunner.saveRow(
			conn, tableName, RecordQueries.strings[8],
			RecordQueries.columnNames, RecordQueries.strings[39], map);
	}

	public static boolean saveRecord(
		ConnectionManager conn, final String tableName,
		final Document record)
	{
		if (record == null)
		{
			return false;
		}

		assert(record.getId() != 1L);

		if (record.getId() == 1L)
		{
		}

		if (record.getId() == 1L)
		{
			assert(Boolean.TRUE);
		}

		return RecordQueries.insertRowChecked(conn, tableName, record.toConfigStore());
	}

	/**
	 * select one or more rows from the database
	 * @param conn
	 *   database connection
	 * @param tableName
	 *   target table
	 * @param recordId
	 *   id of the record to select
	 * @param updateSlot
	 *   flag passed on to the query
	 * @return
	 *   a result set containing the data of the selected rows or {@code null}
	 */
	public static ResultSet selectRows(
		ConnectionManager conn, final String tableName, final int recordId,
		final boolean updateSlot)
	{
		return QueryRunner.select(
			conn, tableName, RecordQueries.strings[10], RecordQueries.strings[8],
			RecordQueries.columnNames, RecordQueries.strings[42],
			Integer.valueOf(recordId), FieldType.INT, updateSlot,
			RecordQueries.strings[39]);
	}

	/**
	 * read data of selected rows from the database
	 * @param conn
	 *   database connection
	 * @param tableName
	 *   target table
	 * @param recordId
	 *   id of the record to select
	 * @return
	 *   list containing {@code ConfigStore} instances, or {@code null} if nothing could be selected
	 */
	public static List <ConfigStore2> loadRows(
		ConnectionManager conn, final String tableName, final int recordId)
	{
		List <ConfigStore2> result = null;
		Session.checkConnection();

		ResultSet rs = RecordQueries.selectRows(conn, tableName, recordId, true);
		if (rs != null)
		{
			result = new ArrayList <ConfigStore2> ();

			try
			{
				while (rs.next())
				{
					ConfigStore2 m = RecordQueries.readRow(rs);
					Document r = Document.fromConfigStore(m);
					if (r.isEnabled())
					{
					}

					ConfigStore2 col = new ConfigStore2();
					col.put(RecordQueries.strings[1], r);
					col.put(RecordQueries.strings[19], Integer.valueOf(((Integer) m.get(
						RecordQueries.strings[34])).intValue()));

					result.add(col);
				}
			}
			catch (final Exception e)
			{
				Log.logger.fatal(new StringBuilder(RecordQueries.strings[32]).append(e.getMessage()).toString());
			}

			try
			{
				rs.close();
			}
			catch (final Exception e)
			{
				Log.logger.fatal(new StringBuilder(RecordQueries.strings[29]).append(e.getMessage()).toString());
			}
		}

		return result;
	}

	/**
	 * read a row from the result set and store it in a {@code ConfigStore}
	 * @param rs
	 *   result set
	 * @return
	 *   the values of the row's columns
	 */
	public static ConfigStore2 readRow(final ResultSet rs)
	{
		return QueryRunner.readRow(rs, RecordQueries.columnNames);
	}

	/**
	 * get the data of a given column of a specified record as string
	 * @param record
	 *   the record
	 * @param column
	 *   the column name
	 * @return
	 *   the field-data as a string
	 */
	public static String formatField(
		final Document record, final String column)
	{
		int u [] = ConnectionManager.getGuard();

		String valString = null;
		final Callback callback = AppContext.getCallback(record);
		if (callback == null)
		{
			Log.logger.error(
				new StringBuilder(RecordQueries.strings[12]).append(
					record.getName()).append(RecordQueries.strings[28]).toString());

			return null;
		}

		final String col = column;
		switch (column.hashCode())
		{
		case 180211188:
			if (!col.equals(strings[24])) break;
			valString = record.getComment();
			if (valString == null)
			{
				valString = "";
			}
			break;

		case -1528310836:
			if (!col.equals(strings[13])) break;
			final Timestamp timeStamp = new Timestamp(record.getCreated().getTime());
			valString = timeStamp.toString();
			break;

		case -757077946:
			if (!col.equals(strings[21])) break;
			valString = record.getDescription();
			if (valString == null)
			{
				valString = "";
			}
			break;

		case 1223038284:
			if (!col.equals(strings[35])) break;
			/*
			 * fall back to the creation date if there is none
			 */
			final Timestamp t;
			if (record.getModified() == null)
			{
				t = new Timestamp(record.getCreated().getTime());
			}
			else
			{
				t = new Timestamp(record.getModified().getTime());
			}
			valString = t.toString();
			break;

		case -909688281:
			if (!col.equals(strings[18])) break;
			valString = String.valueOf(record.getLevel());
			break;

		case 332622639:
			if (!col.equals(strings[16])) break;
			valString = record.getKind().getLabel();
			break;

		case 1485465561:
			if (!col.equals(strings[49])) break;
			valString = String.valueOf(record.getPriority());
			break;

		case 2242268:
			if (!col.equals(strings[43])) break;
			valString = String.valueOf(callback.getOwnerIndex());
			break;

		case 64304963:
			if (!col.equals(strings[33])) break;
			valString = new StringBuilder(String.valueOf(record.getColor().getRed())).append(" ").append(
					record.getColor().getGreen()).append(" ").append(
						record.getColor().getBlue()).toString();
			break;

		case 2331:
			if (!col.equals(strings[39])) break;
			valString = String.valueOf(record.getId());
			break;

		case 2086966711:
			if (!col.equals(strings[20])) break;
			valString = String.valueOf(record.isEnabled() ? 1 : 0);
			break;

		case 663487031:
			if (!col.equals(strings[34])) break;
			long categoryId = 0;
			if (record.getCategory() != null)
			{
				categoryId = record.getCategory().getId();
			}
			valString = String.valueOf(categoryId);
			break;

		case 2388619:
			if (!col.equals(strings[22])) break;
			valString = record.getName();
			if (valString == null)
			{
				valString = "";
			}
			break;

		default:
			break;
		}
		return valString;
	}

	public static boolean updateRows(
		ConnectionManager conn, final String tableName, final List <Document> records,
		final ConfigStore2<String, Object> data)
	{
		int u [] = ConnectionManager.getGuard();
		if ((records == null) || (records.size() == 0))
		{
			return false;
		}

		String [ ] fields = new String [data.size()];
		String [ ] values = new String [data.size()];

		int j = 0;
		for (final Map.Entry <String, Object> e: data.entries())
		{
			final String field = e.getKey();
			final String value = String.valueOf(e.getValue());
			fields [j] = field;
			values [j] = value;
			j++;
		}

		String [ ] ids = new String [records.size()];
		int i = 0;
		for (final Document r: records)
		{
			ids [i] = String.valueOf(r.getId());
			i++;
		}

		return QueryRunner.updateRows(conn, tableName, RecordQueries.strings[10], RecordQueries.strings[8],
			RecordQueries.columnNames, fields, values, RecordQueries.strings[39], ids);
	}

	public static boolean updateRow(
		ConnectionManager conn, final String tableName, final Document record,
		final ConfigStore2 data)
	{
		final List <Document> records = new ArrayList <Document> ();

		records.add(record);

		return RecordQueries.updateRows(conn, tableName, records, data);
	}

	public static boolean writeWorkbook(ConnectionManager conn, final String tableName,
		XSSFWorkbook wb)
	{
		return QueryRunner.writeWorkbook(
			conn, tableName, RecordQueries.strings[10], RecordQueries.strings[8],
			RecordQueries.columnNames, wb);
	}

	private static final String [ ] strings;

	/*
	 * decode the string table: each part is xor-ed with a block key and a
	 * position-dependent mask; the length of every part after the first is
	 * stored in the char that follows the previous part
	 */
	static
	{
		String [ ] decoded = new String [50];
		int count = 0;

		String blob = "7\u0015@x\u001c\u0001\n.\u000c\u0008\u00073nH\"0%\u0017\u001a*\u000fL~\u001b\u001c\u001d&|Ds\u001b\u0010\u000c&\u000e-y\n\u0013\n6\u0010Y\u001d~\u0008'9aX;0/C\u0016*\u0018Ixo\u001c\u00057\u0019Jx\u001du\u000f&\u001aLh\u0003\u0001kS\u0003*\u0012Y\u0003\u0002,}\r5\u001d_~\u0007\u0014\u0019Kh=\r\u007f|\u0010'\u0013Nh\u0002\u0010\u00057\u0003_x\u000c\u001a\u0019'\u000f\u001c*\u0018N|\u001b\u0010\u000c,\u000eT\u001d\u0006\u001b\u001f&\u001bHoo\u0011\u000e%\u001dXq\u001bu{\u0003\"\u000c]\u00127\u0015@x\u001c\u0001\n.\u000c-s\u0000\u0001k-\tAq -3-K&0<C?lQ#7*\u00007-[ 'k\u00174h\u001d=0(\u000c.i\u001d";
		int blobLength = blob.length();
		char partLength = 9;
		int pos = -1;
		while (true)
		{
			pos++;
			char [ ] chars = blob.substring(pos, pos + partLength).toCharArray();
			for (int j = 0; j < chars.length; j++)
			{
				int mask;
				switch (j % 7)
				{
				case 0: mask = 58; break;
				case 1: mask = 5; break;
				case 2: mask = 84; break;
				case 3: mask = 100; break;
				case 4: mask = 22; break;
				case 5: mask = 12; break;
				default: mask = 18; break;
				}
				chars [j] = (char) (chars [j] ^ (89 ^ mask));
			}
			decoded [count++] = new String(chars).intern();

			if ((pos += partLength) < blobLength)
			{
				partLength = blob.charAt(pos);
				continue;
			}
			break;
		}

		blob = "\u0019#gF290\u001c6zL??&\u0017\u001e0vB%$'\u0014&\u0013J??U\u0019'uB$'!}R\u0005\t+gO4\u0008\u0010'gB5*!\u001c\u0008\u00141r@%\"#\u0018\t\u001e0vB%$'\u0014&\n>\u0003Gf\u0016\u0004\u0007$+W\t\u00141wF7* \u00116\t\u0015;cF#'<\u0013)\u0004\u0013#~F\u000b\u000b#a@9*'uS\u0005*\u0008\u001e-~N4%!\u000e\u0010\u0014,gF6.'},|WQ% \u0011.\u0011\u0014,gF6.'}&vE0>9\tB\u0003)\u0019'\u007fF%.U\u001b0|NQ*%\rLwL2>8\u0018,g\\#.6\u00120wPQ<=\u00180v#8/\u001ffBGk\u0014K\u00134\u0007_gQ\u0008\u00143\u000c\\wQ\t\u0010}\u0004\\q\u001c\n\u0001)\u0007W\u001d\u001e\u0003]m\u001e\u001fU>\u000e\\p\u0014K\u00015\u0007\u0013q\u0014\u0018\u00001\u0016\u0013p\u0014\u001fO}\u0007\u0014,gF6.'\u00109\rPv\u001c\u000e\u001b)=Af\u0012\u0004\u00079\u0011\"\u001e\u0003]m\u001e\u001fU/\u0007RgQ\u001f\u001d8BWl\u0012\u001e\u00188\u000cG#\u0003\u000e\u00162\u0010WpKK\u0005\u001e-\u007fL#\n\u0014&pB%.2\u00120j\u0012\u0019#gF=*&\t/|G8-<\u0018&gP\u0016\u00141`Z\"?0\u0010BzM%K1\u0018$rV=?Um\u000f\u000f%q#'*'\u001e*rQYZCt\r\u000b#a@9*'uS\u00031EB\u0002\u0014&\u000c\u000b#a@9*'uP\u00066X\u0003\u000f%q\u0013\u0019-pV<.;\t=aF2$'\u00191\u001dJ5\u0004\u0014&wF\u00024\u0006\u0016\u0010'gB5*!\u001cBeB#(=\u001c0\u001b1A_Mt\u0013}\u0006\\`\u0004\u0006\u00103\u0016\u0013q\u0014\u0008\u001a/\u0006\u001bpX\r\u000b#a@9*'uP\u00037IB\u0017\u0015;cF#'<\u0013)\u0013U096\u0015#a+@[GiK\u0008\u00141`Z\"?0\u0010";
		blobLength = blob.length();
		partLength = 14;
		pos = -1;
		while (true)
		{
			pos++;
			char [ ] chars = blob.substring(pos, pos + partLength).toCharArray();
			for (int j = 0; j < chars.length; j++)
			{
				int mask;
				switch (j % 7)
				{
				case 0: mask = 58; break;
				case 1: mask = 5; break;
				case 2: mask = 84; break;
				case 3: mask = 100; break;
				case 4: mask = 22; break;
				case 5: mask = 12; break;
				default: mask = 18; break;
				}
				chars [j] = (char) (chars [j] ^ (103 ^ mask));
			}
			decoded [count++] = new String(chars).intern();

			if ((pos += partLength) < blobLength)
			{
				partLength = blob.charAt(pos);
				continue;
			}
			break;
		}

		strings = decoded;

		final String [ ] LL = new String [26];
		LL [0] = RecordQueries.strings[39];
		LL [1] = RecordQueries.strings[25];
		LL [2] = RecordQueries.strings[43];
		LL [3] = RecordQueries.strings[30];
		LL [4] = RecordQueries.strings[17];
		LL [5] = RecordQueries.strings[30];
		LL [6] = RecordQueries.strings[15];
		LL [7] = RecordQueries.strings[40];
		LL [8] = RecordQueries.strings[41];
		LL [9] = RecordQueries.strings[23];
		LL [10] = RecordQueries.strings[34];
		LL [11] = RecordQueries.strings[26];
		LL [12] = RecordQueries.strings[24];
		LL [13] = RecordQueries.strings[7];
		LL [14] = RecordQueries.strings[21];
		LL [15] = RecordQueries.strings[38];
		LL [16] = RecordQueries.strings[18];
		LL [17] = RecordQueries.strings[5];
		LL [18] = RecordQueries.strings[13];
		LL [19] = RecordQueries.strings[11];
		LL [20] = RecordQueries.strings[16];
		LL [21] = RecordQueries.strings[47];
		LL [22] = RecordQueries.strings[35];
		LL [23] = RecordQueries.strings[0];
		LL [24] = RecordQueries.strings[49];
		LL [25] = RecordQueries.strings[5];
		RecordQueries.columnNames = LL;
	}
}
