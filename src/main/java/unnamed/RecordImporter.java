package unnamed;

import annotations.NonNull;
import annotations.Nullable;
import lombok.SneakyThrows;

import java.net.URI;
import java.nio.file.Path;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * This class is responsible for reading CSV records, turning them into
 * TreeItem objects, and inserting the latter into the ColorMap of the
 * current workspace (if there is one).
 *
 */
public class RecordImporter extends AbstractTask {

    private static final String [] lookupTable = decodeStrings();

    @Nullable private Context context;
    @NonNull private AttributeKey logOutput;
    @NonNull private KeyedLineStore reporter;
    private StringBuilder report;

    public static String[] shortHeaders = new String[] {
	lookupTable[23],
	lookupTable[17],
	"", "", "",
	lookupTable[46],
	lookupTable[40],
	lookupTable[26] };

    public static String[] longHeaders = new String[] {
	lookupTable[7],
	lookupTable[10],
	lookupTable[1],
	lookupTable[39], lookupTable[41], lookupTable[33],
	lookupTable[44],
	lookupTable[24],
	lookupTable[21],
	lookupTable[8],
	lookupTable[20],
	lookupTable[9],
	lookupTable[18],
	lookupTable[11],
	lookupTable[47],
	lookupTable[6],
	lookupTable[30],
	lookupTable[15],
	lookupTable[13],
	lookupTable[37],
	lookupTable[14] };

    public static final NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

    private AttributeKey [] outputs;

    private static String reportLabel   = lookupTable[4];
    private static String pathLabel     = lookupTable[16];
    private static String lineLabel     = lookupTable[25];
    private static String statusLabel   = lookupTable[36];
    private static String statusValue   = lookupTable[45];
    private static String mismatchLabel = lookupTable[38];
    private static String errorLabel    = lookupTable[12];
    private static String emptyMessage  = lookupTable[42];
    private static String countLabel    = lookupTable[32];
    private static String contentLabel  = lookupTable[22];

    {
	outputs = new AttributeKey[] {
	    Command2.create(Binding.PATH, lookupTable[43],
			    AbstractTask::getInputPath,
			    AbstractTask::apply,
			    t -> Availability.ENABLED),

	    Command2.create(Binding.STRING_LOG, lookupTable[28],
			    AbstractTask::getTitle,
			    RecordImporter::appendLine,
			    t -> Availability.ENABLED)
	};
    }

    /**
     * Decodes the string table of this class.
     *
     * @return the decoded strings.
     */
    private static String [] decodeStrings() {
	String [] strings = new String[49];
	int count = decodeBlock("\u0012\u001as P-H)\u0012` P=\u001b{4P\u0019\u000b\u001f\u0012p,P0\u0018/\u001el!\u001e)\u0012` P=!6\u0007l=V<\u001au\u0002m<W)\u00184\u0005w*F\u001f\u00017\u0012\u000b?\u0012p,P0\u0018/\u001el!\u001b)\u0012` P=!6\u0007l=V<\u001au\u0002m?C+\u001b>\u0013Q U*\u001d)\u0012` P=!6\u0007l=V<\u001au\u0014l\"R5\r/\u0012g\u001bK-\u0004>\u0008\u0018\u0016w*E6\u001a\"\u0002\u00123\n\u0018\u0005f.V<\u000c{\u0015z\u000b\u0016\u0018g&D0\r?Wa6\u0004\u000f\u000es*\u0005\u0018\u0018o P\u0014)\u0012` P=!6\u0007l=V<\u001au\u0012q=M+\u0008\u000b\u0005j P0\u001c\"\u0004\u000f\u0016d<\u0003\u000e%J\u0013)\u0012` P=!6\u0007l=V<\u001au\u0011j#G\u0005\u0017\u0016a*N\u0011\u0016\u0018g&D0\u000b:\u0003j Ly\u000c:\u0003fD\u0012\u001as P-\u001b{\u0005f,M+\u000c(W+?M0\u0006/\u0004#8K-\u0000{\u0003k*K+H5\u0018w*Qy\t5\u0013##K7\u0003(^#)P6\u0005{\u0016#\u000cq\u000fH=\u001eo*\u000c\r\u0018\u0005f.V0\u00075Wg.V<\u0005\u0014\u0000m*P\u0016)\u0012` P=!6\u0007l=V<\u001au\u0014l!V<\u0006/\u0004\u0015\u0016n*\u0005\u001c\u0005l:R\u0013)\u0012` P=!6\u0007l=V<\u001au\u001bj!G\u0005\u0015\u0018w*Q\u000e\t\u0012` P=\u001b{\u001en?M+\u001c\u00037\u0018d\u0017)\u0012` P=!6\u0007l=V<\u001au\u0007q @5\r6\u0004\u0008\u0018\u0018n\"G7\u001c(\u001c)\u0012` P=!6\u0007l=V<\u001au\u0014l\"R5\r/\u0012g\u001bG!\u001c\u0014)\u0012` P=!6\u0007l=V<\u001au\u0014l:L-\u0001\u0001\u001d)\u0012` P=!6\u0007l=V<\u001au\u0012{?G:\u001c>\u0013E P4\t/\u0019)\u0012` P=!6\u0007l=V<\u001au\u0002m=G8\u000c:\u0015o*\u0015)\u0012` P=!6\u0007l=V<\u001au\u0004w.V,\u001b\u0005\u0008\u0003b;G\u001d)\u0012` P=!6\u0007l=V<\u001au\u001ff.F<\u001a\u0016\u001ep\"C-\u000b3\u0001\u0003\t\u0013\u000es*P5\u00015\u001c\u0001\u0002\u0018)\u0012` P=!6\u0007l=V<\u001au\u0012n?V .2\u001bf\u0004+\u0016w'\u0005\u0017\u0016z*P\u0019)\u0012` P=!6\u0007l=V<\u001au\u001em,M4\u00187\u0012w*", '\u0012', 32, strings, 0);
	decodeBlock("P[:c\u000fr\u0006PV6u\u0015m\nd]4b\n/@b[3", '\u0006', 120, strings, count);
	return strings;
    }

    /**
     * Decodes one block of length-prefixed encoded strings.
     *
     * @param data the encoded block.
     *
     * @param firstLength the length of the first string in the block.
     *
     * @param key the key of the block.
     *
     * @param out the array receiving the decoded strings.
     *
     * @param count the number of strings already stored in out.
     *
     * @return the number of strings stored in out afterwards.
     */
    private static int decodeBlock(String data, int firstLength, int key,
				   String [] out, int count) {
	int chunkLength = firstLength;
	int pos = -1;

	while (true) {
	    pos++;
	    char [] chars = data.substring(pos, pos + chunkLength).toCharArray();
	    int i = 0;

	    do {
		chars[i] = (char) (chars[i] ^ (key ^ keyFor(i % 7)));
		i++;
	    } while (i < chars.length);

	    out[count++] = new String(chars).intern();
	    pos += chunkLength;

	    if (pos >= data.length()) {
		return count;
	    }

	    // the next character holds the length of the following string
	    chunkLength = data.charAt(pos);
	}
    }

    private static int keyFor(int index) {
	switch (index) {
	case 0:
	    return 123;
	case 1:
	    return 87;
	case 2:
	    return 35;
	case 3:
	    return 111;
	case 4:
	    return 2;
	case 5:
	    return 121;
	default:
	    return 72;
	}
    }

    /**
     * Construct a new instance.
     * 
     * @param context the workspace that will receive the new item.
     * This may be null, in which case the item received will be a
     * generic TreeItem.
     * 
     * @param reporter the key values store for the task; a new one
     * is created if this is null.
     */
    public RecordImporter(@Nullable Context context,
			  @Nullable KeyedLineStore reporter) {
	super();
	this.context = context;
	report = new StringBuilder();
	logOutput = outputs[1];

	if (reporter != null) {
	    this.reporter = reporter;
	} else {
	    this.reporter = new KeyedLineStore();
	}
    }

    /**
     * Imports the records of a CSV file into the open project (the import of files by their type).
     *
     * @return the document of the project's workspace, null without one.
     */
    static Document2 importFile(FileSource source) {
	Context context = Workspace.getContext();
	RecordImporter importer = new RecordImporter(context, null);
	importer.apply(source.getFile().toPath());
	importer.run();
	return (context != null)? context.getWorkspace().getDocument() : null;
    }

    /**
     * Construct a new instance without a workspace.
     * */
    public RecordImporter() {
	this(null, null);
    }

    /**
     * Process the input data for this task.
     * 
     * @param context the worksapce to be used.
     * 
     * @param data the parsed content of the input file.
     * 
     * @param items the list where parsed items will be collected.
     * 
     * @exception ParseException if a problem occurs while parsing
     * the data from the input file.
     */
    private void parseRows(Context context,
			   String [][] data, List<TreeItem> items)
	throws ParseException {

	for (int i = 0, lines = data.length; i < lines; i++) {
	    TreeItem record = parseRecord(context, data[i]);

	    if (record != null) {
		items.add(record);
	    }
	}
    }

    /**
     * Attach the parsed items to the appropriate containers.
     */
    private void attachRecords(Context context,
			       List<TreeItem> items) {
	Document2 doc = (context != null)? context.getWorkspace().getDocument() : null;
	ColorMap colorMap = (doc != null)? doc.getColorMap() : null;

	for (TreeItem record : items) {
	    String itemPath =
		(String) record.get(lookupTable[48]);

            String [] pathElements = (CollectionUtils.isEmpty(itemPath))?
		new String [0] : itemPath.split("/");

            ColorMap target = (colorMap != null)?
		colorMap.resolvePath(pathElements, true, true,
				     true, true) : null;

	    record.put(lookupTable[48], false);

            Document2 targetDocument = pickDocument(colorMap, target);

	    record.put(targetDocument, (String) null);
        }

        // Notify listeners that the structure of the colorMap changed
        if (colorMap != null) {
	    colorMap.getEvents().fire(ModelEventType.STRUCTURE_MODIFIED,
				      colorMap, false, null);
        }
    }

    /**
     * Keeps the imported records in the project's record database ({@code records} in the project folder): the
     * project's registry entry and one document record per item (name, notes, link), numbered after the last one.
     */
    static void storeRecords(Context context, List<TreeItem> items) {
	Path folder = Environment.getInstance().getDirectory(Application.getInstance().getCallback());
	System.getProperties().putIfAbsent("derby.system.home", folder.toString());
	String db = folder.resolve("records").toString();
	ConnectionManager cm = new ConnectionManager(context, db, "APP");
	if (cm.openConnection(db, true) == null) {
	    return;
	}
	Registry registry = context.getRegistry();
	SqlRepository.hasRecords(cm, db);
	ConfigStore2 entry = SqlRepository.findById(cm, db, registry.getId());
	if (entry != null && entry.isEmpty()) {
	    ConfigStore2<String, Object> row = new ConfigStore2<>();
	    row.put("ID", registry.getId());
	    row.put("NAME", registry.getName());
	    row.put("IDDOCUMENT", 0);
	    SqlRepository.insert(cm, db, row);
	}
	RecordQueries.checkAll(cm, db);
	try (java.sql.ResultSet last = cm.getStatement(db, StatementType.SIMPLE).executeQuery("SELECT MAX(ID) FROM APP.DOCUMENT_RECORDS")) {
	    int id = last.next() ? last.getInt(1) : 0;
	    for (TreeItem item : items) {
		Document record = new Document(++id, item.getName());
		record.setComment(item.getNote());
		record.setDescription(item.getLink() == null ? null : item.getLink().getText());
		RecordQueries.insertRecord(cm, db, record);
	    }
	} catch (java.sql.SQLException e) {
	    Log.logger.error("Cannot store the records: " + e.getMessage());
	}
	cm.dropConnection(null);
    }

    /**
     * Identify the document to be used when distributing imported items
     * across the color map structure.
     * 
     * @param colorMap the color map of the current workspace.
     * 
     * @param target the subsection of the color map where items
     * are to be placed.
     * 
     * @return the document associated with the most specific part
     * of the target colorMap subsection.
     */
    @Nullable
    private Document2 pickDocument(@Nullable ColorMap colorMap,
				   @Nullable ColorMap target) {
	if (colorMap == null) {
	    return null;
	} else {
	    return (target != null)? target.getDocument() : colorMap.getDocument();
	}
    }

    /**
     * Parse the data stored in one row of the input CSV file.
     * 
     * @param context the worksapce that will receive the new item.
     * 
     * @param csv the fields that make up the row of data.
     * 
     * @return the corresponding record item, or null if the row
     * does not have a supported number of fields.
     */
    private TreeItem parseRecord(Context context,
				 String [] csv) throws ParseException {
	String id = "";
	String desc = "";
	StringBuilder notes = new StringBuilder();

	String status = "";
	String uriString = "";
	String group = "";
	double x = 0;
	double y = 0;
	double z = 0;

	if (csv.length == 8) {
	    String [] idFields = csv[0].trim().split("/");
	    id = idFields[idFields.length - 1];
	    group = csv[0].trim().substring(0, csv[0].trim().length() - id.length());

	    desc = csv[1].trim();

	    x = parseNumber(csv[2].trim());
	    y = parseNumber(csv[3].trim());
	    z = parseNumber(csv[4].trim());

	    status = csv[5].trim();

	    uriString = csv[6].trim();

	    notes.append(csv[7].trim());
	} else if (csv.length == 21) {
	    id = csv[0].trim();
	    group = csv[7].trim();
	    desc = csv[2].trim();
	    notes.append(csv[16].trim());
	    uriString = csv[17].trim();
	    x = parseNumber(csv[3].trim());
	    y = parseNumber(csv[4].trim());
	    z = parseNumber(csv[5].trim());
	    status = csv[19].trim();
	} else {
	    appendDetail(csv);
	    return null;
	}

	TreeItem item;
	geometry.Geometry2 geom;

	if (context != null) {
	    geom = context.createGeometry(x, y, z, true);
	    item = new TreeItem(Session.current(), context);
	} else {
	    geom = new geometry.Geometry2(x, y, z);
	    item = new TreeItem();
	}

	Date date = new Date();
	item.setCreated(date);
	item.setModified(date);
	item.setName(id, false);
	item.put(geom, null, false);
	item.setNote(notes.toString(), false, false);
	Desktop2 objectUri = new Desktop2(uriString, URI.class);
	item.put(objectUri, false);
	item.setStatus(status, false, true);

	item.put(lookupTable[3], desc, false);
	item.put(lookupTable[48], group, false);

	return item;
    }

    /**
     * Convert a CSV row to a TreeItem but without assigning it
     * to a workspace.
     * 
     * @param csv the CSV row content
     * 
     * @return the TreeItem instance.
     * 
     * @exception ParseException if the row contents cannot be parsed
     * into an item.
     */
    public TreeItem parseRecord(String [] csv) throws ParseException {
	return parseRecord(null, csv);
    }

    /**
     * Save any unparsed lines in the report.
     * 
     * @param csv this line's data.
     */
    private void appendDetail(String [] csv) {
	String label = String.join(",", csv);
	StringBuilder entry = new StringBuilder();
	entry.append("\n");

	entry.append(Messages.format(lineLabel));
	entry.append(csv[0].trim());
	entry.append("\n");

	entry.append(Messages.format(contentLabel));
	entry.append("\n");
	entry.append(label).append("\n");
	report.append(entry);
    }

    /**
     * Converts the string provided to a double value.
     * 
     * @param str the string to be parsed.
     * 
     * @return the corresponding double value, or zero if the string
     * does not represent a valid number.
     */
    private double parseNumber(@Nullable String str) {
	return Parser.parse(str, Double.valueOf(0.0)).doubleValue();
    }

    @Override
    public boolean appendLine(String line) {
	String taskTitle = this.title;
	super.appendLine(line);
	fireOutputChanged(logOutput, taskTitle);

	return true;
    }

    /**
     * Reads the input file, imports its rows and records the results.
     *
     * @return false if the input is empty or its headers do not match.
     */
    @SneakyThrows
    private boolean runImport() {
	Path path = getInputPath();
	CsvDocument csv = CsvDocument.read(path);
	reporter.addValue(Messages.format(pathLabel), path.toString());

	List<TreeItem> items = new ArrayList<>();

	if (rejectIfEmpty(csv)) {
	    return false;
	}

	String [][] data = csv.getRows();	
	List<String> headers = csv.getHeaders();

	if (!checkHeaders(headers, RecordImporter.shortHeaders,
			  RecordImporter.longHeaders, reporter)) {
	    return false;
	}

	try {
	    parseRows(context, data, items);
	} catch (ParseException e) {
	    String message = e.toString();
	    String label = Messages.format(errorLabel);
	    reporter.addValue(label, message);
	    e.printStackTrace();
	}

	if (!items.isEmpty()) {
	    attachRecords(context, items);
	    if (context != null) {
		storeRecords(context, items);
	    }
	}

	// Record the number of imported items and any unparsed rows.
	reporter.addValue(Messages.format(countLabel), Integer.toString(items.size()));

	if (!CollectionUtils.isBlank(report)) {
	    reporter.addValue(Messages.format(reportLabel), report.toString());
	    reporter.addValue(Messages.format(statusLabel), Messages.format(statusValue));
	}

	return true;
    }

    /**
     * Verifies that the headers from the input file match the
     * expected headers.
     * 
     * @param headers the headers found in the input file.
     * 
     * @param shortHeaders the expected short headers.
     * 
     * @param longHeaders the expected long headers.
     * 
     * @param keyValues the log buffer.
     * 
     * @return true if and only if the actual headers match one of
     * the expected sets of headers.
     */
    public boolean checkHeaders(List<String> headers,
				String [] shortHeaders,
				String [] longHeaders,
				KeyedLineStore keyValues) {

	if (headers.size() == RecordImporter.shortHeaders.length) {
	    return checkValues(headers, shortHeaders, keyValues);
	}

	else if (headers.size() == RecordImporter.longHeaders.length) {
	    String [] normalizedHeaders = new String [longHeaders.length];

	    for (int i = 0; i < longHeaders.length; i++) {
		if (headers.contains(longHeaders[i])) {
		    normalizedHeaders[i] = headers.get(i);
		}
	    }

	    return checkValues(Arrays.asList(normalizedHeaders),
			       longHeaders, keyValues);
	}

	keyValues.addValue(Messages.format(statusLabel),
			   Messages.format(statusValue));
	return false;
    }

    /**
     * Verifies the actual values found in the headers
     * row against an expected collection of values.
     * 
     * @param headers the headers are those found in the input file.
     * 
     * @param expected the headers to be matched.
     * 
     * @param keyValues the buffer to be used for recording results.
     * 
     * @return True if and only if the actual headers and the
     * expected headers match exactly.
     */
    private boolean checkValues(List<String> headers,
				String [] expected,
				KeyedLineStore keyValues) {
	boolean match = true;

	for (int i = 0; i < expected.length; i++) {
	    if (!CollectionUtils.matches(headers.get(i), expected[i], true)) {
		keyValues.addValue(Messages.format(RecordImporter.mismatchLabel),
				   expected[i]);
		match = false;
	    }
	}

	if (!match) {
	    keyValues.addValue(Messages.format(statusLabel),
			       Messages.format(statusValue));
	}

	return match;
    }

    /**
     * Utility method to check if the data set associated with a CSV
     * documents is null or empty.
     * 
     * @param source the CSV document to be tested.
     * 
     * @return true if and only if the data set of the source is empty.
     */
    private boolean rejectIfEmpty(CsvDocument source) {
	boolean empty = CollectionUtils.isEmpty(source.getRows());

	if (empty) {
	    reporter.addValue(Messages.format(errorLabel),
			      Messages.format(emptyMessage));
	}

	return empty;
    }

    @Override
    protected boolean execute() {
	reporter.clear();

	boolean status = runImport();

	notifyCompletion();

	return status;
    }

    /**
     * Notify the current user of task completion.
     */
    private void notifyCompletion() {
	Messages title = new Messages(lookupTable[5]);

	Messages text = new Messages(lookupTable[31]);

	Session.current().publish(title, text, reporter.joinAll());
    }

    @Override
    protected void describeProblems() {
	Path path = getInputPath();
	List<Messages> messages;
	messages = new ArrayList<Messages>();

	if (hasProblems()) {
	    messages.add(new Messages(lookupTable[29]));
	} else {
	    if (!isReadable()) {
		messages.add(new Messages(lookupTable[35], path));
	    } else if (!ReportWriter2.unitMillimetre.isPresent(path)) {
		messages.add(new Messages(lookupTable[2], path));
	    }

	    messages.add(new Messages(lookupTable[34]));
	}

	appendLine(messages.stream().map(Messages::toString)
		   .collect(Collectors.joining("\n")));
    }

    @Override
    public Stream<AttributeKey> getOutputs() {
	return Stream.of(outputs);
    }

    @Override
    public String getDisplayName() {
	return lookupTable[27];
    }

    @Override
    protected String getDescription() {
	return lookupTable[19];
    }

    @Override
    protected String getLabel() {
	return lookupTable[0];
    }
}
