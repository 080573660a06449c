package unnamed;

import annotations.CheckReturnValue;
import annotations.NonNull;
import annotations.Nullable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import javax.swing.RowFilter;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.swingx.JXTable;

public class ThreadCheck {

	static Codec codec;
	List<Document2> items = new CopyOnWriteArrayList<>();
	private final ItemTableModel tableModel = new ItemTableModel(items);
	public JXTable table = new JXTable(tableModel);
	public DocumentState state;
	public TableRowSorter<ItemTableModel> sorter = new TableRowSorter<>(tableModel);
	public static final String label;

	private final Map<Document2, List<WeakReference<MessageView>>> listeners = new HashMap<>();

	FileValidator policy;
	@NonNull
	private final Session context;
	@NonNull
	private final Project project;

	public @NonNull Project getSettings() {
		return project;
	}

	final RowFilter<ItemTableModel, Object> rowFilter = new ItemRowFilter(this);
	public static final ReportOptions exportOptions;

	public ThreadCheck(@NonNull Session context, @NonNull Project settings) {
		this.context = Objects.requireNonNull(context);
		this.project = Objects.requireNonNull(settings);
		table.addMouseListener(new TableMouseHandler(this));
		table.setRowSorter(sorter);
		final TableColumnModel columnModel = table.getColumnModel();
		columnModel.getColumn(ItemColumn.selectionColumn.getIndex()).setCellRenderer(new SelectionRenderer());
		columnModel.getColumn(ItemColumn.stateColumn.getIndex()).setCellRenderer(new StateRenderer());
		columnModel.getColumn(ItemColumn.fileNameColumn.getIndex()).setCellRenderer(new FileNameRenderer());
		columnModel.getColumn(ItemColumn.dateColumn.getIndex()).setCellRenderer(new DateRenderer());
	}

	public void deleteFile(Document2 doc) {
		try {
			Files.delete(Paths.get(doc.getPathString()));
		} catch (IOException e) {
			if (Log.logger != null) {
				Log.logger.error(ThreadCheck.strings[39] + doc.getPathString() + '\n' + e.toString());
			}
		}
	}

	public void unsubscribe(Document2 item) {
		DetectionContext currentModelHandle = Application.getInstance().getWorkspace().getCurrentModel().getContext();
		DetectionContext itemModelHandle = item.resolveHandle(true);

		if (itemModelHandle == null) {
			return;
		}
		Amount remoteItem = itemModelHandle.getRemoteItem();

        if (remoteItem == null) {
            return;
        }
        if (remoteItem.getModel() == null || remoteItem.getArchive() == null) {
            return;
        }
        remoteItem.setUpdating(true);
		PendingState state = item.getPendingState();
		DocumentCategory docCategory = state == null? DocumentCategory.Subscriptions: DocumentCategory.ValidationProcess;
		Amount runtimeItem = Amount.create(remoteItem.getModel().getLocation(docCategory), item.getPath());
		item.setSelected(false);
		try {
			Files.delete(item.getPath());
		} catch (IOException e) {
			if (Log.logger != null) {
				Log.logger.error(ThreadCheck.strings[13] + item.getPathString() + '\n' + e.toString());
			}
		}
		runtimeItem.setUpdating(true);
		if(!runtimeItem.getStatus().isFailed()) {
			remoteItem.getArchive().transfer(runtimeItem.getHandle(), currentModelHandle, true);
		}
	}

	public void setItems(@NonNull List<Document2> items) {
		this.policy = Session.getInstance().getRegistry().getValidator();
		this.items.clear();
		for(Document2 item : items){
			addOrUpdate(item);
		}
	}

	public void updateActions() {
		refreshAll(false);
		int invalidCount = 0;
		List<Document2> canBeAutoprocessed = new ArrayList<>();
		for (Document2 item : items) {
			if (item.isProcessed(false)) {
				continue;
			}
			if (item.getPendingState() != null) {
				if (item.getPendingState() == PendingState.PENDING && policy != null && policy.canProcess(item)
						&& policy.isAutoProcessEnabled()) {
					canBeAutoprocessed.add(item);
				}
				continue;
			}
			invalidCount++;
		}
		Registry2 registry = Session.getInstance().getRegistry();
		if (invalidCount > 0) {
			Messager actions = this.context.getActions();
			actions.add(actions.create(MessageFormat.format(strings[28], invalidCount), strings[29], strings[25],
					this::onConfirm));
		}
		if (canBeAutoprocessed.size() > 0) {
			Messager actions = this.context.getActions();
			ActionListener handler = e -> {
				for (Document2 document : canBeAutoprocessed) {
					if (document.getPendingState() == PendingState.PENDING) {
						registry.handleEntry(document, false);
					}
				}
			};
			actions.add(actions.create(MessageFormat.format(strings[32], canBeAutoprocessed.size()), strings[7],
					strings[19], handler));
		}
	}

	public void refreshAll(boolean force) {
		for (Document2 hInfo : items) {
			DetectionContext mh = hInfo.resolveHandle(false);
			if (mh != null && ItemTransfer.findTransfer(mh) == null) {
				Amount ri = mh.getRemoteItem();
				if (ri != null) {
					ri.getProperties().put(strings[18],
							hInfo.getPath().toString());
				}
			}
		}
		if (force) {
			processAll();
		}
		loadSubscriptions();
		countByState(false);
	}

	public CompletableFuture<Boolean> processAll() {
		List<CompletableFuture<Void>> list = new LinkedList<>();
		AtomicBoolean res = new AtomicBoolean(true);
		for (int row = this.getCount() - 1; row >= 0; row--) {
			Document2 item = this.getItem(row);
			int viewRow = this.sorter.convertRowIndexToView(row);
			if (viewRow > -1) {
				Log.logger.debug(strings[8]);
				list.add(this.applyState(item, item.getState()).thenAccept(v -> {
					if (!v) {
						res.set(false);
					}
				}));
			}
		}
		resetModel();
		return CompletableFuture.allOf(list.toArray(new CompletableFuture[0])).thenApply(v -> res.get());
	}

	public void removeDeleted() {
		for (int row = this.getCount() - 1; row >= 0; row--) {
			Document2 item = this.getItem(row);
			if (item.getState() == DocumentState.DELETED) {
				removeRow(row);
			}
		}
		Camera2 camera = ServiceLocator.getInstance().getCurrentCamera();
		Path dir = getSettings().getOutputDirectory(camera, true);
		Path path = dir.resolve(strings[21]);
		writeReport(path, exportOptions);
	}

	private void writeReport(@NonNull Path path, @NonNull ReportOptions options) {
		boolean archiveDeletedFiles = options.archiveDeletedFiles;
		boolean includeProcessedToArchive = options.includeProcessedToArchive;
		Path targetPath = options.targetPath;
		try (PrintWriter writer = new PrintWriter(new FileWriter(path.toFile()))) {
			String gap = strings[30];
			writer.println(strings[0]);
			writer.println(strings[27] + gap + this.getSettings().getName());
			Calendar cal = Calendar.getInstance();
			writer.println(strings[37] + gap + cal.getTimeInMillis());
			writer.println(strings[42] + gap + targetPath);
			writer.println(strings[6] + gap + includeProcessedToArchive);
			writer.println(strings[36] + gap + archiveDeletedFiles);
			writer.println(strings[12]);
			writer.println(strings[35]);
			int count = this.getCount();
			for (int row = 0; row < count; row++) {
				Document2 item = this.getItem(row);
				boolean deleted = item.getState() == DocumentState.DELETED;
				if (!deleted) {
					if (item.getCategory() == DocumentCategory.Subscriptions) {
						String string = item.toLine(gap);
						writer.println(string);
					}
				}
			}
			writer.println(strings[4]);
		} catch (IOException e) {
			Log.logger.error(strings[40] + Log.describe(e));
		}
	}

	public void hideColumn(int column) {
		if (this.tableModel == null) {
			return;
		}
		this.table.getColumnModel().getColumn(column).setPreferredWidth(0);
		this.table.getColumnModel().getColumn(column).setMinWidth(0);
		this.table.getColumnModel().getColumn(column).setMaxWidth(0);
	}

	public void resetModel() {
		if (this.tableModel == null) {
			return;
		}
		this.tableModel.reset();
	}

	public void addOrUpdate(Document2 mh) {
		Log.logger.info(strings[34], mh.getName(),mh.getFileDate(false),mh.getPath());
		int fireRow = this.items.size();
		int insertRow = fireRow;
		boolean isUpdate = false;
		Document2 old = findByPath(mh.getPath());
		if(old != null){
			mh.setState(DocumentState.OUTDATED);
			insertRow = this.items.indexOf(old);
			this.items.remove(old);
			isUpdate = true;
		}
		if(mh.isValid()){
			this.items.add(insertRow, mh);

			if(isUpdate){
				this.tableModel.fireTableRowsUpdated(insertRow, insertRow);
			} else {
				this.tableModel.fireTableRowsInserted(fireRow, fireRow);
			}

		}
	}

	@Nullable
	public Document2 findByPath(@Nullable Path path) {
		if (path == null) {
			return null;
		}
		for (Document2 item : this.items) {
			if (item.getPath().equals(path)) {
				return item;
			}
		}
		return null;
	}

	@Deprecated
	public Document2 findByPathString(String path) {
		return this.findByPath(Paths.get(path).toAbsolutePath());
	}

	public Document2 getItem(int row) {
		return this.items.get(row);
	}

	public int getCount() {
		return this.items.size();
	}

	public void removeAll() {
		int size = this.items.size();
		this.items.clear();
		this.tableModel.fireTableRowsDeleted(0, size);
	}

	public void applyFilters(String path, String name, boolean useRegex) {
		List<RowFilter<ItemTableModel, Object>> fs = new ArrayList<>(3);
		RowFilter<ItemTableModel, Object> pathFilter = null;
		RowFilter<ItemTableModel, Object> nameFilter = null;
		if (!path.isEmpty()) {
			String regex = useRegex ? strings[3] + path + strings[33] + path + strings[15] : path;
			pathFilter = RowFilter.regexFilter(Pattern.compile(regex, Pattern.CASE_INSENSITIVE).toString(),
					ItemColumn.originColumn.getIndex());
		}
		if (!name.isEmpty()) {
			String regex = useRegex ? name : strings[23] + name + strings[9];
			nameFilter = RowFilter.regexFilter(regex, ItemColumn.nameColumn.getIndex());
		}
		if (pathFilter != null) {
			fs.add(pathFilter);
		}
		if (nameFilter != null) {
			fs.add(nameFilter);
		}
		fs.add(rowFilter);
		RowFilter<ItemTableModel, Object> filter = RowFilter.andFilter(fs);
		sorter.setRowFilter(filter);
	}

	public void updateVisibility() {
		for (int row = 0; row < items.size(); row++) {
			Document2 item = getItem(row);
			int viewRow = sorter.convertRowIndexToView(row);
			item.setHidden(viewRow == -1);
		}
	}

	public void removeRow(int row) {
		if (row < this.items.size()) {
			this.items.remove(row);
			this.tableModel.fireTableRowsDeleted(row, row);
		}
	}

	public void removeItem(Document2 item) {
		if (items.contains(item)) {
			removeRow(items.indexOf(item));
		}
	}

	@CheckReturnValue
	public int[] countByState(boolean includeDisabled) {
		int[] counter = new int[DocumentState.values().length];
		for (Document2 item : this.items) {
			if (item.isSkipped()) {
				continue;
			}
			DocumentState state = item.getState();
			counter[state.getIndex()]++;
			if (!includeDisabled) {
				continue;
			}
			switch (state) {
			case NEW:
			case OUTDATED: {
				item.setSelected(true);
				continue;
			}

			case UNDEFINED:
			case UP_TO_DATE:
			case DELETED:
			case ERROR: {
				item.setSelected(false);
				break;
			}

			default:
				break;
			}
		}
		return counter;
	}

	public static @NonNull List<Document2> loadFrom(@NonNull File file, @Nullable Camera2 camera) {
		List<Document2> res = new ArrayList<>();
		if (!file.exists()) {
			return res;
		}
		String HEADER = strings[38];
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line = reader.readLine();
			while (line != null) {
				String[] split = line.split(strings[30]);
				String key = split[0];
				if (key.equals(strings[2])) {
					// skip the block; the line after its end marker is handled by the outer loop
					while ((line = reader.readLine()) != null) {
						if (key.equals(strings[26])) {
							break;
						}
						split = line.split(strings[30]);
						key = split[0];
					}
				} else if (key.equals(strings[11])) {
					while ((line = reader.readLine()) != null) {
						if (line.split(strings[30])[0].equals(strings[20])) {
							break;
						}
						Document2 mh = Document2.parse(line, camera);
						if (mh != null) {
							res.add(mh);
						}
					}
				} else {
					line = reader.readLine();
				}
			}
		} catch (Exception e) {
			Log.logger.error(strings[1] + Log.describe(e));
		}
		return res;
	}

	public List<WeakReference<MessageView>> getListeners(Document2 item) {
		return this.listeners.get(item);
	}

	public void addListener(Document2 item, MessageView view) {
		List<WeakReference<MessageView>> list = this.listeners.get(item);
		if (list == null) {
			list = new ArrayList<>();
			this.listeners.put(item, list);
		}
		list.add(new WeakReference<>(view));
	}

	public void notifyListeners(Document2 item) {
		if (getListeners(item) == null) {
			return;
		}
		for (WeakReference<MessageView> r : getListeners(item)) {
			MessageView l = r.get();
			if (l == null) {
				continue;
			}
			Session.getInstance().getActions().update(l, true);
		}
	}

	public void logItems() {
		System.out.println(strings[10]);
		for (Document2 mh : items) {
			Log.logger.debug(mh.getPath() + strings[14] + mh.getPendingState() + strings[41] + mh.getState() + strings[41]
					+ mh.getDetails());
		}
	}

	@Nullable
	Document2 addPath(@NonNull Path path, @Nullable DocumentCategory category) {
		Document2 item = this.findByPath(path);
		boolean exists = path.toFile().exists();
		if (!exists) {
			if (item != null) {
				item.markState(DocumentState.DELETED);
			}
			return item;
		}
		Document2 model = null;

		DocumentCategory FINAL_CATEGORY = category == null ? detectKind(path)
				: category;
		model = Document2.create(path, FINAL_CATEGORY);
		if (item == null) {
			model.setState(DocumentState.NEW);
			model.setCamera(ServiceLocator.getInstance().getCurrentCamera());
			item = model;
			addOrUpdate(item);
		} else {
			if (item.isProcessed(false)) {
				compareStates(model, item);
			} else {
				item.updateFrom(model);
				item.setState(DocumentState.NEW);
			}
		}
		return item;
	}

	private @NonNull DocumentCategory detectKind(@Nullable Path path) {
		if (path == null) {
			return DocumentCategory.NULL;
		}

		if (isSubscriptionPath(path)) {
			return DocumentCategory.Subscriptions;
		}
		if (isAutoloadPath(path)) {
			return DocumentCategory.AutoloadFiles;
		}
		return DocumentCategory.NULL;
	}

	private boolean isSubscriptionPath(Path path) {
		Path subsPath = Project.getInstance().getSubscriptionsPath();
		boolean res = path.startsWith(subsPath);
		if (res) {
			Log.logger.info(strings[17], path);
		}
		return res;
	}

	private boolean isAutoloadPath(Path path) {
		ServiceLocator locator = ServiceLocator.getInstance();
		if (locator == null) {
			return false;
		}
		for (Camera2 camera : locator.getCameras()) {
			for (Path ap : camera.getAutoloadSettings().getPaths()) {
				if (path.startsWith(ap)) {
					Log.logger.info(strings[24], path);
					return true;
				}
			}
		}
		return false;
	}

	public void compareStates(Document2 inputItem, Document2 existingItem) {
		Date inputDWGDate = inputItem.getFileDate(false);
		Date existingDWGDate = existingItem.getFileDate(false);
		boolean inputContourPDFExists = existingItem.getPendingState() == inputItem.getPendingState();

		int res = inputDWGDate.compareTo(existingDWGDate);
		if (res == 0) {
			if (inputItem.getPendingState() != null && inputContourPDFExists) {
				existingItem.setState(DocumentState.UP_TO_DATE);
				return;
			}
		}

		if (res > 0 || inputItem.getPendingState() != null && !inputContourPDFExists) {
			existingItem.updateFrom(inputItem);
			existingItem.setState(DocumentState.OUTDATED);
			return;
		}

		existingItem.setState(DocumentState.UP_TO_DATE);
	}

	// subs load
	void loadSubscriptions() {
		Environment e = Project.environment;
		Path focusedPath = Project.getInstance().getSubscriptionsPath();
		if (focusedPath == null || !focusedPath.toFile().exists()) {
			return;
		}
		FileCollector visitor = new FileCollector(strings[31] + e.getExtension());
		try {
			Files.walkFileTree(focusedPath, visitor);
		} catch (IOException e1) {
			Log.logger.error(Log.describe(e1));
		}
		for (String path : visitor.paths) {
			addPath(Paths.get(path), DocumentCategory.Subscriptions);
		}
	}

	public Document2 findByHandle(@Nullable Amount ri) {
		if (ri == null) {
			return null;
		}
		for (Document2 item : this.items) {
			if (item.getRuntimeItem(true) == ri) {
				return item;
			}
		}
		return null;
	}

	public @NonNull List<Document2> filterItems(@Nullable Camera2 camera,boolean includeProcessed,boolean includeBad){
		List<Document2> items = new ArrayList<>();
		for(Document2 item:this.items){
			if(item.isRemoved())continue;

			Camera2 i = item.getCamera();
			if(i != camera) {
				continue;
			}

			if(includeBad && !item.hasProblems()) continue;
			if(includeProcessed && item.isProcessed(true))continue;

			items.add(item);
		}

		return items;
	}

	public boolean handleAction(Document2 item, ItemAction action) {
		if (!canHandle(item, action)) {
			return false;
		}
		switch (action) {
		case IGNORE: {
			item.setIgnored(true);
			item.setSelected(false);
			applyState(item, item.getState());
			return true;
		}
		case SUBSCRIBE: {

		}
		case UPDATE: {
			item.setSelected(true);
			item.setIgnored(false);
			if (!item.isTracked()) {
				item.setState(DocumentState.NEW);
			}
			applyState(item, DocumentState.NEW);
			return true;
		}
		case UNKNOWN: {

		}
		}
		return false;
	}

	public static boolean canHandle(Document2 item, ItemAction action) {
		ModelHeader header = item.getHeader();
		if (header == null) {
			return false;
		}
		if (header.getCategory() == DocumentCategory.AutoloadFiles && action == ItemAction.IGNORE) {
			if(item.getState()!= DocumentState.DELETED) {
				return false;
			}
		}
		return true;
	}

	public CompletableFuture<Boolean> applyState(Document2 item, DocumentState state) {
		boolean processCondition = false, removeCondition = false, cleanupCondition = false;
		switch (state) {
		case NEW, OUTDATED -> {
			cleanupCondition = true;
			processCondition = true;
		}
		case DELETED -> {
			cleanupCondition = true;
			removeCondition = true;
		}
		default -> Log.logger.debug(strings[5] + state);
		}
		if(item.isRemoved())cleanupCondition = true;
		if(cleanupCondition){
			ItemTransfer.cleanup(item, item.getPath(),true);
		}
		if(removeCondition){
			removeItem(item);
			return CompletableFuture.completedFuture(true);
		}
		if (processCondition) {
			item.refresh();
			if (item.getFileDate(false) == null || CollectionUtils.isSame(item.getFileDate(false), new Date(0))) {
				Log.logger.warn(strings[16],
						item.getPath());
				return CompletableFuture.completedFuture(false);
			}
			return ItemTransfer.start(ItemTransfer.prepare(item), item, context);
		}
		return CompletableFuture.completedFuture(false);
	}

	public void applyRemoteChange(@Nullable Amount runtimeItem, @NonNull ResultCode code) {
		Document2 document = findByHandle(runtimeItem);
		if(document == null)return;
		document.setRemoteState(DocumentState.OUTDATED);
		if (!"".equals(runtimeItem.getResult())) {
			runtimeItem.setResultCode(code, true);
		}
		runtimeItem.setProperty((Output)PropertyKind.SHARE,null);
	}

	public void forEach(@NonNull Consumer<Document2> consumer) {
		for(Document2 item : items) {
			consumer.accept(item);
		}
	}

	private void onConfirm(ActionEvent event) {
		context.reviewInvalid();
	}

	private static final String[] strings;

	static {
		final String[] decoded = new String[43];
		int count = 0;
		String data = "\u001e\u0001&9W\")\u0015+\u0012\u0011:y=90G\u0011187v0\u000f\u0018~*&47\u0004\u000f7)'?+\t\u000e~+6&+\u0015\tdy\u0004\u001e\u0001&9\u0003\u0008\u00186\u0008y\r38\u0013\nZ+\u001a\u0003*\u000f\u001c0=?3 G\u00191:&;!\t\t~*'70\u0002G~\u0010?*\u0004\u0011+=6\u00066\u0008\u001e;* 3 \u0007\u00066\u0008\u001e;* #\u00174\u0017\u0011'0=1d\u0013\u0015;y \"%\u0013\u0018~65v%G\u000b7*:4(\u0002],6$\u0004\n\u0001IW\u0013\u00051\u0005\u000e=+:&0\u000e\u00120y:\"!\n\u000ed\u0005\u001f\u0010\"0\r\u0007y\u000c\"<\u001aP.\u001b\u0015+\u0012\u0011:y=90G\u000f;?!37\u000f]*16v-\u0013\u00183y\u0003v~G\t\n\u0001<R\u0002\u0005\u000exn.\u0018+G\u001b756v \u0006\t;y596G\u0006#us\",\u0002]7-6;d\u000e\u000e~7<\"d\u0017\u000f1:6%7\u0002\u0019\u0015\u00051\u0005\u000e=+:&0\u000e\u00120y#70\u000fG~\".\u000e%=\t\u001ep5<5%\u000b-?-;\u0003$1\t\u0006y\r38\u0013\n\u0018%1\u0005\u000e=+:&0\u000e\u00120*~$!\u0017\u0012,-}\"<\u0013\r\u00051\u0005\u000e=+:&0\u000e\u00120*\u0004xn;,\u0011\u00171\u0013\u00122622d\u0017\u001c*1iv?\u001a\u0007!%\u0015\u0013774\u0005y\u000c\"<\u001a\u00048%\n\u0018\u0017-t\u001a]77%7(\u000e\u0019~=<51\n\u00180-{%m\u0006\u0004!\u0011\u0014;.\u0001_\u0002|j.-t\u001a]:60#)\u0002\u0013*q \u007fd\u0004\u001c0y13d\u0017\u000f1:6%7\u0002\u0019~8&\"+\n\u001c*007(\u000b\u0004\u0007\n\u0001C\u0001\u0000\u0005\u0002 \u0017 \u0003\u00140>s96G\u0008.=2\"-\t\u001a~\".vl\u001c\u0000wy2\"d\u001c\u0000\u0007\u001f\u0010\"0\rP(\u000e76\u0004\u00157/6\u0012!\u000b\u0018*<7\u00042%\u0013\u0018\u0014\u00051\u0005\u000e=+:&0\u000e\u00120*s$!\u0017\u0012,-\u001d\u0015+\u0012\u0011:y=90G\u001e6<0=d\u0013\u0015;y79'\u0012\u0010;7'v*\u0015+\u0012\u0011:y=90G\n,0'3d\u0013\u0015;y #&\u0014\u001e,0#\"-\u0008\u0013-y!34\u0008\u000f*cs";
		int dataLength = data.length();
		char partLength = '\006';
		int pos = -1;
		int key = 40;
		boolean secondChunk = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int n = 0;
			do {
				int mask;
				switch (n % 7) {
				case 0:
					mask = 126;
					break;
				case 1:
					mask = 108;
					break;
				case 2:
					mask = 79;
					break;
				case 3:
					mask = 85;
					break;
				case 4:
					mask = 118;
					break;
				case 5:
					mask = 113;
					break;
				default:
					mask = 123;
					break;
				}
				chars[n] = (char) (chars[n] ^ (key ^ mask));
				n++;
			} while (n < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += partLength) < dataLength) {
				partLength = data.charAt(pos);
				continue;
			}
			if (secondChunk) {
				break;
			}
			secondChunk = true;
			data = "8%\t\u0006lk[Tuc";
			dataLength = data.length();
			partLength = '\003';
			pos = -1;
			key = 102;
		}
		strings = decoded;
		label = strings[22];
		codec = new Codec();
		exportOptions = new ReportOptions();
	}

}
