package unnamed;

import annotations.Nullable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import lombok.SneakyThrows;

import org.jogamp.java3d.Texture;

import app.cache.Cache;
import app.cache.ImageHolder;
import app.cache.ResourceCache;
import app.cache.TextureLoader;
import gfx.Range;

/**
 * A node in a project's resource tree.
 */
public class ProjectNode2 extends Node2 implements Named, Action2 {
	/** Name of this node. */
	private String name;
	/** File name of this node. */
	private String fileName;
	/** Normalized position of the node. */
	private Range normalizedPosition;
	/** Label, taken from the parent's name. */
	private String label;
	/** Child nodes, created with the first added child. */
	private List<ProjectNode2> children;

	/** Texture loader for the node's image. */
	private TextureLoader loader;
	/** Texture cache shared by all nodes. */
	private static final ImageHolder<Texture> textureCache;
	/** Properties of this node. */
	private ConfigStore2<String, String> properties;

	private static final String rootName;



	public ConfigStore2 getProperties() {
		return properties;
	}

	public Object getProperty(String name) {
		return properties.getObject(name);
	}

	public String getPropertyString(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.putValue(name, value);
	}

	private ProjectSession owner;

	public ProjectSession getOwner() {
		return owner;
	}

	/** Parent node, or null for a root node. */
	private ProjectNode2 parent;

	public Object resolve(final String key) {
		return Pool.resolveFor(key, this);
	}


	public String getKind() {
		return strings[9];
	}
	public String getName() {
		return name;
	}

	@Override
	public Object getAttribute(String key, String... args) {
		switch (key.hashCode()) {
			case 3355:
				if (!key.equals(strings[12])) {
					break;
				}
				return getName();
			case 3373707:
				if (!key.equals(strings[7])) {
					break;
				}
				return getFileName();
			default:
				break;
		}

		return null;
	}

	/**
	 * Get the file name of this node.
	 * @return file name of this node.
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Derive the path of this node from its parents.  If there is no parent to this node,
	 * return an empty path.
	 * @return A path from the root node to this node.
	 */
	public Path getPath() {
		return (getParent() == null) ?
				Paths.get("")
				:
				getParent().getPath().resolve(getParent().getFileName());
	}


	/**
	 * Return the texture loader, loading it first if needed.
	 */
	public TextureLoader getLoader() {
		if (!loader.isLoaded()) loader.attach(textureCache).load();
		return loader;
	}



	/**
	 * @return Label text for this node.
	 */
	public String getLabel() {
		return label;
	}


	public ProjectNode2 getParent() {
		return parent;
	}
	public List<ProjectNode2> getChildren() {
		return children;
	}

	/**
	 * Return a full-size icon for this node.
	 * @return Icon image for this node, or null without an image.
	 */
	public Icon getIcon() {
		return image == null ? null : new ImageIcon(image);
	}


	/**
	 * Return a scaled icon for this node, based on a common height target.
	 * @param atlasImageBoxHeight Pixel height for a list icon box.
	 * @return Shrunk icon image for this node.
	 */
	public Icon getScaledIcon(final int atlasImageBoxHeight) {
		if (image == null) return null;
		else if (image.getHeight() <= atlasImageBoxHeight) return getIcon();
		else return new ImageIcon(image.getScaledInstance(atlasImageBoxHeight, atlasImageBoxHeight, java.awt.Image.SCALE_SMOOTH));
	}

	/** The image representing this node, updated by setSource. */
	private BufferedImage image;

	private static String basePath;

	/**
	 * Get normalized location of this node.
	 * @return Location of this node.
	 */
	public Range getPosition() {
		return normalizedPosition;
	}

	/** Decoded string constants. */
	private static final String[] strings;

	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * Set label string to provided lbl.
	 * @param lbl New text for this node's label.
	 */
	public void setLabel(final String lbl) {
		this.label = lbl;
	}

	/**
	 * Connect this node to a parent node, taking the parent's name as label.
	 * While a base path is set, the label is cleared instead.
	 * @param parent New parent node for this node.
	 */
	public void setParent(final ProjectNode2 parent) {
		final String base = getBasePath();
		this.parent = parent;
		if (this.parent != null) {
			label = this.parent.name;
			if (base == null) {
				return;
			}
		}
		label = "";
	}

	/**
	 * Set normalized X,Y coordinates for this node, clamped to 0..1.
	 * @param x Normalized X value.
	 * @param y Normalized Y value.
	 */
	public void setPosition(final double x, final double y) {
		normalizedPosition.x = Util.clamp(x, 0.0, 1.0);
		normalizedPosition.y = Util.clamp(y, 0.0, 1.0);
	}

	/**
	 * @return True if this node has children.
	 */
	public boolean hasChildren() {
		return Util.isNotEmpty(children);
	}

	/**
	 * Set the file name of this node.
	 * @param newFileName New file name.
	 * @param save If set, notify the owner's listeners of the change.
	 */
	public void setFileName(final String newFileName, final boolean save) {
		fileName = newFileName;
		if (save) {
			NodeChangeEvent event = null;
			NodeListener[] changeListeners;
			for (int i = (changeListeners = owner.getNodeListeners()).length,
					j = 0; j < i; j++) {
				final NodeListener listener = changeListeners[j];
				if (event == null) {
					event = new NodeChangeEvent(this, null);
				}
				listener.fileNameChanged(event);
			}
		}
	}

	/**
	 * Set new image source for this project node.
	 * @param newCache Source of the node's image.
	 * @param updateOverworld If set, notify the owner's listeners of the change.
	 */
	public void setSource(final Cache newCache, final boolean updateOverworld) {
		image = newCache.getResource();
		if (loader != null) loader.detach(textureCache);
		loader = ResourceCache.registry.createLoader(newCache).attach(textureCache);
		loader.preload();

		if (updateOverworld) {
			NodeChangeEvent event = null;
			NodeListener[] changeListeners;
			for (int i = (changeListeners = owner.getNodeListeners()).length,
					j = 0; j < i; j++) {
				final NodeListener listener = changeListeners[j];
				if (event == null) {
					event = new NodeChangeEvent(this, null);
				}
				listener.sourceChanged(event);
			}
		}
	}

	/** Construct a project tree node from a ProjectSession reference. */
	public ProjectNode2(final ProjectSession ao) {
		properties = new ConfigStore2();

		fileName = strings[10];

		normalizedPosition = new Range(0.5, 0.5); // centered by default

		children = null;

		parent = null;

		owner = ao;
		if (Counter2.getMode() != 0) setBasePath("");
	}

	/**
	 * Add a child node to this node.
	 * @param node New child node to link to this parent.
	 */
	public void addChild(final ProjectNode2 node) {
		if (children == null) children = new ArrayList<>();
		children.add(node);
		node.setParent(this);
	}

	/**
	 * Check whether name matches
	 * @param name name to check
	 * @return whether name matches the property 'name' of this node
	 */
	public boolean matches(final String name) {
		if (Util.isEmpty(this.name)) return Util.isEmpty(name);

		if (toCanonicalName(this.name).compareToIgnoreCase(toCanonicalName(name)) == 0) return true;

		return false;
	}

	private String toCanonicalName(final String name) {
		File filePath = new File(name);
		if (!Util.isEmpty(FileUtil.getExtension(filePath)))
			filePath = FileUtil.removeExtension(filePath);

		return FileUtil.normalize(filePath.getName()).toString();
	}

	/**
	 * Search this subtree for the given node key.
	 * @param key Name of the node to locate.
	 * @return Matching node, or null if none matches.
	 */
	@Nullable
	public ProjectNode2 findChild(final String key) {
		if (children == null) return null;
		if (children.isEmpty()) return null;
		for (final ProjectNode2 subNode : children) {
			if (subNode.matches(key)) return subNode;
			final ProjectNode2 result = subNode.findChild(key);
			if (result != null) return result;
		}
		return null;
	}

	/**
	 * Return the dialog panel used to edit a project node.
	 * @param data Component store for the new panel.
	 * @param languagePanel Panel hosting the editor.
	 * @return Dialog panel for a project tree node.
	 */
	public static JPanel createEditorPanel(final ConfigStore2 data, final BasePanel languagePanel) {
		JPanel container = (JPanel) new Pool(strings[11], languagePanel).run(data);
		if (container != null) return container;
		container = new JPanel();
		container.setLayout(new BoxLayout(container, BoxLayout.PAGE_AXIS));
		container.setOpaque(true);
		container.setPreferredSize(new Dimension(300, 100));

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setOpaque(true);
		container.add(panel);
		panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(strings[4]),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		GridBagConstraints c = UiHelper.createConstraints(0, 0);
		panel.add(new JLabel(strings[2], SwingConstants.LEFT), c);

		c = UiHelper.createConstraints(1, 0);
		final JTextField field = new JTextField(15);
		panel.add(field, c);
		data.put(strings[1], field);

		return container;
	}

	public void apply(final ConfigStore2 store) {
		final String base = getBasePath();
		final ConfigStore2 store2 = new ConfigStore2();
		store2.put(strings[3], store);
		store2.put(strings[8], this);
		final BasePanel panel = (BasePanel) store.get(strings[5]);
		final Pool editor = new Pool(strings[0], panel);
		if (editor.prepare(panel, store2) != null) {
			editor.run(store2);
			return;
		}
		final JTextField field2 = (JTextField)store.get(strings[7]);
		field2.setText(getFileName());
		// the counter only advances while a base path is set
		if (base != null) {
			int count = Counter2.getCount();
			count++;
			Counter2.setCount(count);
		}
	}


	@Override
	@SneakyThrows
	public DataSet collectData(final boolean assignGUID) {
		final DataSet items = new DataSet();
		items.add(new NodeData(this));
		if (children != null) {
			for (final ProjectNode2 subNode : children) {
				try {
					items.addAll(subNode.collectData(false));
				} catch (final Exception e) {
					Log.logger.error(strings[13]);
					Log.logger.error(Log.describe(e));
				}
			}
		}
		try {
			if (assignGUID) {
				items.assignIds();
			}
			return items;
		} catch (Exception e) {
			throw unwrap(e);
		}
	}


	@Override
	public boolean canMergeWith(final Action2 other) {
		return other instanceof ProjectNode2;
	}
	@Override
	public boolean canReplace(final Action2 a) {
		return a instanceof ProjectNode2;
	}

	public static void setBasePath(String basePath) {
		ProjectNode2.basePath = basePath;
	}

	public static String getBasePath() {
		return basePath;
	}

	private static Exception unwrap(Exception hold1) {
		return hold1;
	}

	static {
		// decodes the string constants chunk by chunk
		final String[] array = new String[14];
		int arrayIndex = 0;
		String stringVal = "\u0004A\u0013/?y%_J\u0019'&s3\u0002\u0001-<=v$\u0012[3!6y\u0004\u0015F\t! ]1\u0001C\u0004\u00063r%\u001dJ\u000f\u0004\u001fN\u0010+\u0005?N\u0010+h\u0005\u0002[\u0012<7\u0007!]\u0012$7\u007f5\u0005\u0001N\u0013+>\u0008!]\u0012$7\u007f5\u0002\u0004\u001fN\u0010+\u0004\u001f@\u0019+\u0007\u0001]\u0012$7\u007f5\u000b\u0001]\u0012$7\u007f5_W\u0010\"&\u0004A\u0013/?y%_J\u0019'&s3\u0002\u0001-<=v$\u0012[3!6y\u0004\u0015F\t! L \u001fJ\u0011";
		int stringValLength = "\u0004A\u0013/?y%_J\u0019'&s3\u0002\u0001-<=v$\u0012[3!6y\u0004\u0015F\t! ]1\u0001C\u0004\u00063r%\u001dJ\u000f\u0004\u001fN\u0010+\u0005?N\u0010+h\u0005\u0002[\u0012<7\u0007!]\u0012$7\u007f5\u0005\u0001N\u0013+>\u0008!]\u0012$7\u007f5\u0002\u0004\u001fN\u0010+\u0004\u001f@\u0019+\u0007\u0001]\u0012$7\u007f5\u000b\u0001]\u0012$7\u007f5_W\u0010\"&\u0004A\u0013/?y%_J\u0019'&s3\u0002\u0001-<=v$\u0012[3!6y\u0004\u0015F\t! L \u001fJ\u0011".length();
		char currentChar = '-';
		setBasePath(null);

		int index = -1;

		outer:
		while (true) {
			int seed = 67;
			index++;
			String chunk = stringVal.substring(index, index + currentChar);
			int stage = -1;
			while (true) {
				final char[] chars = chunk.toCharArray();
				int stringIndex = 0;
				// a chunk of at most one character is decoded before its length is checked
				boolean checkEnd = chars.length > 1;
				while (!checkEnd || stringIndex < chars.length) {
					final int mask;
					switch (stringIndex % 7) {
						case 0:
							mask = 50;
							break;
						case 1:
							mask = 108;
							break;
						case 2:
							mask = 62;
							break;
						case 3:
							mask = 13;
							break;
						case 4:
							mask = 17;
							break;
						case 5:
							mask = 95;
							break;
						default:
							mask = 2;
							break;
					}
					chars[stringIndex] = (char) (chars[stringIndex] ^ (seed ^ mask));
					stringIndex++;
					checkEnd = true;
				}
				final String value = new String(chars).intern();

				switch (stage) {
					case 0:
						array[arrayIndex++] = value;
						if ((index += currentChar) < stringValLength) {
							currentChar = stringVal.charAt(index);
							break;
						}
						strings = array;
						rootName = strings[6];
						textureCache = ImageHolder.create();
						break outer;
					default:
						array[arrayIndex++] = value;
						if ((index += currentChar) < stringValLength) {
							currentChar = stringVal.charAt(index);
							continue outer;
						}
						stringVal = "k8(A3{QEO\\m(.^N\u0003^g?z\u001dU\u0007W\"8oI@O]d|o\u001dR\u001aP\"2aYD";
						stringValLength = "k8(A3{QEO\\m(.^N\u0003^g?z\u001dU\u0007W\"8oI@O]d|o\u001dR\u001aP\"2aYD".length();
						currentChar = '\u0002';
						index = -1;
						break;
				}
				seed = 48;
				index++;
				chunk = stringVal.substring(index, index + currentChar);
				stage = 0;
			}
		}
	}
}
