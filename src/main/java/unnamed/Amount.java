package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

/**
 * An item of a component tree, backed by a file: its label, its flags (locked, read-only, shareable), its
 * properties and result, the model that places its files by category and the store its files are transferred to.
 */
public class Amount extends Context2 {

	/** Where the item's files go, by document category. */
	public static class Model {
		private final Path root;

		public Model(Path root) {
			this.root = root;
		}

		/** The folder of a category under the model's root. */
		public Path getLocation(DocumentCategory category) {
			return root.resolve(category.getKey());
		}
	}

	/** The store of an item: a folder that files are transferred into. */
	public static class Store {
		private final Path folder;

		public Store(Path folder) {
			this.folder = folder;
		}

		/** Copies a file into the store (replacing a file of the same name when asked); the context's item is told. */
		public boolean transfer(Path file, DetectionContext context, boolean replace) {
			try {
				Files.createDirectories(folder);
				Path target = folder.resolve(file.getFileName());
				if (replace)
					Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
				else if (!Files.exists(target))
					Files.copy(file, target);
				if (context != null && context.getRemoteItem() != null)
					context.getRemoteItem().setUpdating(false);
				return true;
			} catch (IOException e) {
				Log.logger.error(e.toString());
				return false;
			}
		}
	}

	/** The state of an item: failed or not. */
	public static class Status {
		private final boolean failed;

		public Status(boolean failed) {
			this.failed = failed;
		}

		public boolean isFailed() {
			return failed;
		}
	}

	private final String key;
	private final String label;
	private final Path handle;
	private Model model;
	private Store archive;
	private final Map<String, Object> properties = new HashMap<>();
	private final DetectionContext detectionContext;
	private String result = "";
	private boolean locked, readOnly, shareable = true, listAssembly, updating, active;

	public Amount(String key, String label, Path handle) {
		super(label, handle == null ? null : handle.toFile());
		this.key = key;
		this.label = label;
		this.handle = handle;
		this.detectionContext = new DetectionContext(this);
	}

	/** The item of a file at a location: the file itself when it is there. */
	public static Amount create(Path location, Path file) {
		Path handle = location != null && file != null ? location.resolve(file.getFileName()) : file;
		return new Amount(file != null ? file.getFileName().toString() : null, null, handle);
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label != null ? label : key;
	}

	/** The file behind the item. */
	public Path getHandle() {
		return handle;
	}

	public Model getModel() {
		return model;
	}

	public void setModel(Model model) {
		this.model = model;
	}

	public Store getArchive() {
		return archive;
	}

	public void setArchive(Store archive) {
		this.archive = archive;
	}

	public DetectionContext getDetectionContext() {
		return detectionContext;
	}

	public void activate() {
		active = true;
	}

	public boolean isActive() {
		return active;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}

	public void setProperty(Output property, Object value) {
		if (value == null)
			properties.remove(property.name());
		else
			properties.put(property.name(), value);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/** Failed when the item's file is missing. */
	public Status getStatus() {
		return new Status(handle == null || !Files.exists(handle));
	}

	public boolean isUpdating() {
		return updating;
	}

	public void setUpdating(boolean updating) {
		this.updating = updating;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/** The lock is the {@link PropertyKind#LOCK} property of the item (its toggle reads and sets it). */
	@Override
	public Object get(Object key) {
		return key == PropertyKind.LOCK ? Boolean.valueOf(locked) : super.get(key);
	}

	@Override
	public Context2 put(Object key, Object value) {
		if (key == PropertyKind.LOCK)
			locked = Boolean.TRUE.equals(value);
		else
			super.put(key, value);
		return this;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isShareable() {
		return shareable;
	}

	public void setShareable(boolean shareable) {
		this.shareable = shareable;
	}

	/** Whether the item may not be changed: it is locked or read-only. */
	public boolean isRestricted() {
		return locked || readOnly;
	}

	public boolean hasListAssembly() {
		return listAssembly;
	}

	public void setListAssembly(boolean listAssembly) {
		this.listAssembly = listAssembly;
	}

	private ResultCode resultCode = ResultCode.NONE;

	/** Sets the result of the item's last transfer ({@code notify}: its views are told). */
	public void setResultCode(ResultCode code, boolean notify) {
		this.resultCode = code;
		setResult(code == null ? null : code.name());
	}

	public ResultCode getResultCode() {
		return resultCode;
	}

	public DetectionContext getContext() {
		return getDetectionContext();
	}
}
