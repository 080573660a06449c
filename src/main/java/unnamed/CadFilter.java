package unnamed;

import java.io.File;

import gfx.Matrix3;

/**
 * A CAD file format read through CAD Exchanger (CadExchangePlugin): its label, its extensions, the category of the
 * plugin formats, usable once the plugin has started; a file of the format is imported with ModelImporter.
 */
abstract class CadFilter implements ComponentKind {

	private final String label;
	private final Checksum[] extensions;

	protected CadFilter(String label, Checksum[] extensions) {
		this.label = label;
		this.extensions = extensions;
	}

	@Override
	public String getDescription() {
		return label + " (CAD Exchanger)";
	}

	@Override
	public Messages getLocation() {
		return DEFAULT_LOCATION;
	}

	@Override
	public Checksum[] getExtensions() {
		return extensions;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public FilterRegistry getCategory() {
		return FilterRegistry.GROUP;
	}

	/** Usable while the CAD Exchanger plugin has started (its libraries and licence are in place). */
	@Override
	public boolean isEnabled() {
		return CadExchangePlugin.available;
	}

	@Override
	public boolean isActive() {
		return isEnabled();
	}

	/** Whether the item (a file name pattern) has one of the format's extensions. */
	@Override
	public boolean handlesItem(FileFilter2 item) {
		String suffix = item.getSuffix();
		for (Checksum extension : extensions) {
			if (extension.getExtension().equalsIgnoreCase(suffix))
				return true;
		}
		return false;
	}

	@Override
	public boolean acceptsItem(FileFilter2 item) {
		return isEnabled() && handlesItem(item);
	}

	/** Imports the source's file as a document through CAD Exchanger, null if it could not be read. */
	@Override
	public Document2 findItem(FileSource source) {
		if (!isEnabled())
			return null;
		return CadExchangePlugin.loadPlugin(source, CadExchangePlugin.classLoader);
	}

	/** Imports the file under the scene element; false (with a message in {@code messages}) if it cannot be read. */
	@Override
	public boolean accept(File file, SceneEntity sceneEntity, KeyedLineStore messages, Matrix3 matrix) {
		FileSource source = new FileSource(file);
		source.setTransform(matrix);
		Document2 document = findItem(source);
		if (document == null) {
			messages.addValue(label, file.getName());
			return false;
		}
		return true;
	}
}
