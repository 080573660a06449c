package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class IconLabelPanel extends ColumnRenderer2 {
	ImageIcon icon = null;

	public IconLabelPanel(TreeTableBase tree, ConfigStore2 config, List<String> columnNames, String label, ImageIcon headerIcon, int index) {
		super(tree, config, columnNames, label, index);
		icon = headerIcon;
	}

	@Override
	protected JComponent createView(NodeData data) {
		JComponent component = new JPanel(new BorderLayout());
		component.setOpaque(true);

		JPanel panel = new JPanel();

		panel.setOpaque(false);

		List<JLabel> labels = new ArrayList<JLabel>();

		DocumentHeader headerPanel = new DocumentHeader(this, icon);

		labels.add(headerPanel);

		panel.add(headerPanel);

		names.iterator().forEachRemaining((x) -> {
			JLabel label = new JLabel(new ImageIcon());

			label.setVisible(false);

			label.setBorder(new EmptyBorder(2, 0, 0, 0));

			labels.add(label);

			panel.add(label);
		});

		component.add(panel, keys[5]);

		panel.setBorder(new EmptyBorder(-3, 0, 0, 0));

		setBorder(border);

		updateHeader(data, headerPanel);
		
		addCurrentMarker(data, component);

		updateLabels(data, labels);

		component.setOpaque(false);
		return component;
	}
	
	private void addCurrentMarker(NodeData d, JComponent c) {
		Action2 e=null;
		if(d!=null) {
		e=d.getItem();
		if(e instanceof CounterHolder) {
			CounterHolder h=(CounterHolder)e;
			Counter2 ct=h.getCounter();
			if(ct instanceof Store) {
				Store cf=(Store)ct;
				Context ctx=cf.getContext();
				if(Workspace.getCurrentContext() == ctx) {
					JLabel label=new JLabel(IconLoader.loadIconFromParts(keys[8],keys[0],12));
					c.add(label, keys[6]);
					label.setVisible(true);
					label.setBorder(new EmptyBorder(0, 5, 0, 5));
				}
			}
		}
		}
	}
	

	private void updateLabels(NodeData use, List<JLabel> all) {
		Counter2[] c=TreeTableBase.getFlags();
		// each name's label is loaded after the bounds check, with or without flags
		if (c != null || !names.isEmpty()) {
			int x = 0;
			while (x < names.size()) {
				String name = names.get(x);
				loadIcon(use, all.get(x + 1), name);
				x++;
			}
		}
	}

	private void updateHeader(NodeData use, DocumentHeader headerPanel) {
		headerPanel.setVisible(false);
		if (use != null) {
			Action2 item = use.getItem();
			if (item instanceof ColorMap) {
				ColorMap ci = (ColorMap) item;
				Document2 document = ci.getDocument();
				if (document != null) {	
					headerPanel.setTitle(document.getTitle());
					headerPanel.setActive(Workspace.getActiveDocument() == document);
					headerPanel.setSummary(document.getSummary());
					headerPanel.setDetailsVisible(true);
					headerPanel.setVisible(true);
				}
			}
		}
	}

	@Override
	protected void loadIcon(NodeData use, JLabel label, String name) {
		Object v = null;
		boolean valid = true;
		ImageIcon icon = null;
		ConfigStore2<Object, Object> configuration = null;
		try {
			v = use.getValue(name);

			configuration = (ConfigStore2) configs.lookup(name);

			icon = configuration != null ? configuration.getTyped(v, ImageIcon.class) : null;

		} catch (Exception e) {
			valid = false;
		}
		if (v != null && valid && icon != null) {
			label.setIcon(decorateIcon(use, v, icon, configuration));
			label.setVisible(true);
		} else {
			label.setVisible(false);
		}
	}

	private ImageIcon decorateIcon(NodeData use, Object v, ImageIcon icon, ConfigStore2<Object, Object> configuration) {
		if (use.getItem() instanceof Constraint2) {
			Constraint2 c = (Constraint2) use.getItem();
			boolean bookmarked = c.isStarred();
			boolean locked = c.isLocked();
			boolean hidden = c.isHidden();
			boolean pinned = c.isPinned();
			Details d = c.getDetails();
			boolean readOnly = d.isReadOnly();
			if (bookmarked)
				v = v + "" + keys[4];
			if (locked)
				v = v + "" + keys[7];
			if (hidden)
				v = v + "" + keys[3];
			if (pinned)
				v = v + "" + keys[2];
			if (readOnly)
				v = v + "" + keys[1];
			ImageIcon icon2 = configuration.getTyped(v, ImageIcon.class);
			if (icon2 == null) {
				configuration.put(v, IconLoader.applyBadge(icon, v.toString()));
				icon2 = configuration.getTyped(v, ImageIcon.class);
			}
			icon = icon2;
		}
		return icon;
	}

	@Override
	protected void applyStyle(CellStyle style, NodeData data) {
		if (data == null) {
			return;
		}
		Action2 item = data.getItem();
		boolean bold = false;
		Context context = Workspace.getCurrentContext();
		if (styleColorMap(item, style, bold, context)) {
			style.font = baseFont.deriveFont(1);
		}
		if (item instanceof CounterHolder) {
			CounterHolder holder = (CounterHolder) item;
			Counter2 counter = holder.getCounter();
			if (counter instanceof Store) {
				Store store = (Store) counter;
				// the row of the current context is drawn larger
				if (context == store.getContext()) {
					style.font = baseFont.deriveFont(1, 15.0F);
				}
			}
		}
	}

	private boolean styleColorMap(Action2 item, CellStyle style, boolean bold, Context context) {
		Counter2[] flags = TreeTableBase.getFlags();
		if (item instanceof ColorMap) {
			ColorMap map = (ColorMap) item;
			if (map.isReserved()) {
				style.font = baseFont.deriveFont(1);
				if (map.getReservedContext() == context) {
					style.color = Color.RED;
					if (flags == null) {
						return bold;
					}
				}
				style.color = Color.ORANGE;
				if (flags == null) {
					return bold;
				}
			}
			if (map.isModified()) {
				bold = true;
			}
			if (map.getDocument() != null && !map.getDocument().isClean()) {
				bold = true;
			}
			if (map.getDocument() != null) {
				style.status = map.getDocument().getStatus();
				style.dirty = !map.getDocument().isClean();
			}
		}
		return bold;
	}

	private static final String keys[];

	static {
		String[] keysInit = new String[9];
		int keysIndex = 0;

		// each block holds xor-encoded entries; every entry after the first is prefixed by its length
		String[] keyData = { "(P/:Cz\t\u001aC80BgH)H\u0007\u001aA4?HmB\u0007\u001aY45BmH\u0008\u001aB)0TzC!\u0006\u0006T3%Cz\u0004\u0012T.%", "\u001c[44KkD\u0005*T49S" };
		int[] xorFactors = { 107, 109 };
		int[] firstLengths = { 6, 7 };
		int[] xorMasks = { 46, 90, 54, 58, 77, 99, 77 };

		for (int keyDataIndex = 0; keyDataIndex < keyData.length; keyDataIndex++) {
			String keyDatum = keyData[keyDataIndex];
			int xorFactor = xorFactors[keyDataIndex];
			int stringLen = keyDatum.length();
			int charsLen = firstLengths[keyDataIndex];
			int charsIdx = -1;
			while (true) {
				char[] chars = keyDatum.substring(++charsIdx, charsIdx + charsLen).toCharArray();
				int keyDatumIndex = 0;
				do {
					chars[keyDatumIndex] = (char) (chars[keyDatumIndex] ^ xorFactor ^ xorMasks[keyDatumIndex % 7]);
					keyDatumIndex++;
				} while (keyDatumIndex < chars.length);
				keysInit[keysIndex++] = new String(chars).intern();
				if ((charsIdx += charsLen) >= stringLen)
					break;
				charsLen = keyDatum.charAt(charsIdx);
			}
		}

		keys = keysInit;
	}

}
