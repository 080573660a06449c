package unnamed;

import annotations.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class ProjectNode extends Node2 implements Action2 {

	private static final String[] strings;

	// Decodes the obfuscated string table of this class.
	static {
		String[] decoded = new String[8];
		int count = 0;
		String encoded = "%;Au\u0005';Nu]\u0005?3X|T\u0004\"9C~\u0004?#\\u\u0004;;Xx";
		int encodedLength = "%;Au\u0005';Nu]\u0005?3X|T\u0004\"9C~\u0004?#\\u\u0004;;Xx"
				.length();
		char chunkLength = '\u0004';
		int offset = -1;
		outer: while (true) {
			int seed = 48;
			offset++;
			String chunk = encoded.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				int currentStage = stage;
				int stageCopy = stage;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int position = 0;
				int limit = charCount;
				char[] buffer = chars;
				int seedValue = seed;
				int checkEnd;
				if (charCount <= 1) {
					checkEnd = 0;
				} else {
					checkEnd = 1;
				}
				while (true) {
					if (checkEnd != 0) {
						int currentLimit = limit;
						char[] bufferView = buffer;
						int seedCopy = seedValue;
						limit = currentLimit;
						if (currentLimit <= position) {
							String value = new String(buffer).intern();
							int limitCopy = limit;
							switch (currentStage) {
							case 0:
								decoded[count++] = value;
								if ((offset += chunkLength) < encodedLength) {
									chunkLength = encoded.charAt(offset);
									break;
								}
								strings = decoded;
								break outer;
							default:
								decoded[count++] = value;
								if ((offset += chunkLength) < encodedLength) {
									chunkLength = encoded.charAt(offset);
									continue outer;
								}
								encoded = "SX=\u001e\u0007SD*\u0016;N\u0006";
								encodedLength = "SX=\u001e\u0007SD*\u0016;N\u0006"
										.length();
								chunkLength = '\u0004';
								offset = -1;
								break;
							}
							seed = 91;
							offset++;
							chunk = encoded.substring(offset, offset + chunkLength);
							stage = 0;
							break;
						}
						checkEnd = 0;
						continue;
					}
					int xorSeed = seedValue;
					char[] target = buffer;
					int targetIndex = position;
					while (true) {
						char[] output = target;
						int outputIndex = targetIndex;
						int seedAtIndex = xorSeed;
						char original = target[targetIndex];
						int mask;
						switch (position % 7) {
						case 0:
							mask = 123;
							break;
						case 1:
							mask = 106;
							break;
						case 2:
							mask = 28;
							break;
						case 3:
							mask = 32;
							break;
						case 4:
							mask = 1;
							break;
						case 5:
							mask = 103;
							break;
						default:
							mask = 36;
							break;
						}
						output[outputIndex] = (char) (original ^ (seedAtIndex ^ mask));
						position++;
						if (seedValue != 0) {
							checkEnd = 1;
							break;
						}
						xorSeed = seedValue;
						target = buffer;
						targetIndex = seedValue;
					}
				}
			}
		}
	}

	private PageNode parent;
	private String label;

	/**
	 * @return the parent
	 */
	public PageNode getParent() {
		return parent;
	}

	public ProjectNode(final String name, @NonNull final PageNode parent) {
		this.parent = parent;
		this.label = name;
	}

	@Override
	public DataSet buildTree(final boolean slow) {
		final DataSet bd = new ProxyNode(null, this).buildTree(false);
		parent.visit(child -> {
			bd.add(child.buildTree(false));
			return true;
		});
		if (slow) {
			bd.expandAll();
		}
		return bd;
	}

	@Override
	public Object getValue(final String key, final String... args) {
		if (key.equals(strings[1]) || key.equals(strings[2]) || key.equals(strings[0])) {
			return getLabel();
		}
		if (key.equals(strings[7])) {
			return getSummary();
		}
		return "";
	}

	@Override
	protected boolean checkFlag(String flag, boolean showError) {
		return false;
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public boolean checkOption(String id, boolean showError) {
		return false;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public boolean isEnabled(boolean t, boolean show) {
		return false;
	}

	@Override
	public void refresh(boolean isTemporary, boolean rebuildRoot) {

	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	protected boolean isOlderThan(final Date config, boolean showError) {
		return false;
	}

	@Override
	public void setValue(final String key, final Object value, boolean ovewriteExternalChanges) {

	}

	@Override
	public Collection<MenuEntry> collect(final DockableDrag drag) {
		final List<MenuEntry> list = new ArrayList<MenuEntry>();
		if (drag.component instanceof Model && parent != null && parent.getMenuProvider() != null) {
			list.addAll(parent.getMenuProvider().createEntries(false, parent));
		}
		return list;
	}

	@Override
	public void setFlag(final String flag, boolean value) {
	}

	@Override
	public Object lookup(final String param) {
		return null;
	}

	@Override
	public String getHint() {
		return null;
	}

	@Override
	public String getType() {
		return NodeType.KEYPLAN.name();
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getNote() {
		return null;
	}

	@Override
	public long getSize() {
		return 0;
	}

	@Override
	protected PathHolder getStore() {
		return null;
	}

	@Override
	protected ConfigStore2 getEditor() {
		return null;
	}

}
