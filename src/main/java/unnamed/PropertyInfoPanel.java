package unnamed;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import net.miginfocom.swing.MigLayout;

public class PropertyInfoPanel extends JPanel implements ModelListener2 {

	private static final String defaultValue;

	private static final String[] strings;

	static {
		String[] decoded = new String[171];
		int count = 0;
		String data = "L=VRdE\u000e\u0010o^Pn@\\\u00193WIsWL\u0007/mTNb\\O\u0011\u0010o^Pn@\\\u00193GAg[L\tiH\u0007L=Y\u00009\u0002\t\u000e\u0012h]E%F@\t~ZNnA[\u0004\u000erEE\u0006\u0012|UI~A\u000e\u0010o^Pn@\\\u00193BTjFM\r\u0010o^Pn@\\\u00193AAb@\u000e\u0012h]E%BG\u0013tEId\\r\t2xWEyWF\u0003x\u0008$tPMnFM\u0012\u000c)s\u0011Td^M\u0012|_Cn\u0010\u0012h]E%[F4r]EySF\u0003x\u0002;@0;oXGcFu;zCO|\u001eN\tq]}PUZ\u000fj\u001dFb^D=FVRdE\u0004\u0006t]LViK\u0005sEEyo\u000c\u0008xPDn@\u0006\u0003uTC`\u0008$xEEhFM\u0004\r\u0012h]E%[L\u0005sEI\u007fK\u0010\u0010o^Pn@\\\u00193GIx[J\u000cx\u0013\u0007o^Ws\u001e\u0008\u0013mPN+\u0006\u0004@jCA{\u00053uPPn\t\u0012h]E%AA\u001ax\n\u0012h]E%EA\u0004iY\r\u0012h]E%TD\u0001i_ExA\u0011\u0006xPT~@MNoTFn@M\u000e~T\u000e\u0012h]E%BG\u0013tEId\\q\u000b\u0012h]E%^M\u000ezEH\u000c\tsnTd^M\u0012|_Cn\tL=VA{FG\u0010=\u0011\tsBE\u007fA\u0008T1\u0011GjB\u0008P=\u0001\u0010\u0006xPT~@MN{]A\u007f\\M\u0013n\u0007!qXGeWL\u0005\u0007o^Ws\n0rBI\u007f[G\u000e=k\u001e#|_NdF\u0008\u000crPD+F@\u0005=BTjF]\u0013=XCd\\[Z=\u0010\u0010o^Pn@\\\u00193TNjPD\u0005y\u000b\u0012h]E%@I\u0004tDS\n\u0012h]E%SF\u0007qT\u0012\u0010o^Pn@\\\u00193WIsWLN|]L\u0005&oPMn\r\u0008xPDn@\u0006\u0012xBUgF\u0008#d]IeVM\u0012\u0004\u0013tKE\u00043tKE\u0003\u000e2P\tL=VA{FG\u0010=\r\u0008xPDn@\u0006\u0013iPT~A\u000b,rRKnV\u0008\u0001eTS\u000e\u0010o^Pn@\\\u00193BTjFM\u0010\u0010o^Pn@\\\u00193ROf_M\u000ei\u0010\u0012h]E%]Z\tx_TjFA\u000fs\u0014\u0010o^Pn@\\\u00193UExQZ\tmEId\\\u0004\u0001eXS\u0010\u0010o^Pn@\\\u00193GIx[J\u000cx\r\u0010o^Pn@\\\u00193_O\u007fW\u000c\u0012h]E%SD\tz_Eo\t\u0005oCOy\u001cX\u000ez\u000f\u0010o^Pn@\\\u00193PU\u007fZG\u0012\t\u0002qPN`\u001cX\u000ez\u0006(xXGcF\u0004!eXS\u00044dAE\u0004\u000erEE\u0007SY\u0011VbW_\u000b\u0017|CNb\\ONm_G\u000b\u0012h]E%ZM\tzYT\u0001\u0018\u0004#r_E\u000f\u0008xPDn@\u0006\u0005eAEhFM\u0004\u0004.|\\E\t4uXC`\\M\u0013n\u0007\u0001qXGeWL\u000b\u0012h]E%\\G\u0012pPL\t\u0012xWEyWF\u0003x\n!s_O\u007fS\\\tr_\u0008\u000foXEeFM\u0004\u000e\u0012h]E%BG\u0013tEId\\p\u0014\u0010o^Pn@\\\u00193DN`\\G\u0017szIeV\n0rBI\u007f[G\u000e=i\u0008&qPTeW[\u0013\u0006/oXGb\\\u00062|UI~A\t\u0012xWEyWF\u0003x\r\u0006xPT~@MNjXD\u007fZ\u0012\u0010o^Pn@\\\u00193CEmWZ\u0005sRE\u0003@\u00ac\u0011\u0007\u000fmTNb\\O\n\u0012h]E%VM\u0010iY\u0013\u0007o^Ws\u001e\u0008\u0013mPN+\u0006\u0004@jCA{\u0005,|SEg\r\u0012h]E%QG\rm]E\u007fW\u000e\u0006xPT~@MNuTIlZ\\\u000e\u0006t]L'\u0012A\u000enTTx\u0012\u0018\u0006\u0001hEHd@\u0005\u0007o^Ws\u0004.|\\E\u000b\u0004xBCy[X\u0014t^N\u000c\u0008xPDn@\u0006\u0016|]Un\r\u0012h]E%]Z\tx_TnV\u0006\u0001hEHd@\u000e\u0012h]E%@M\u0006xCEeQM\u0008-|EEy[I\u000c\u0004(r]E\u00044dAE\u000f\u0013iPT~A\u0006\u0005eAEhFM\u0004";
		int dataLength = data.length();
		char chunkLength = '\u0006';
		int key = 39;
		boolean lastPart = false;
		int pos = -1;
		while (true) {
			pos++;
			// each chunk is XOR-encoded with the part key and a 7-value mask table
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			for (int n = 0; n < chars.length; n++) {
				int mask;
				switch (n % 7) {
				case 0:
					mask = 71;
					break;
				case 1:
					mask = 58;
					break;
				case 2:
					mask = 22;
					break;
				case 3:
					mask = 7;
					break;
				case 4:
					mask = 44;
					break;
				case 5:
					mask = 21;
					break;
				default:
					mask = 15;
					break;
				}
				chars[n] = (char) (chars[n] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				// the next chunk's length is stored in front of it
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			data = "F9\u0008\u00068\u0016\nOe\u0015\u0013;\u0001\u000cS%\u0004\u0013\u0006F*\u000e\u00048\u0000\rD>\u000b\u0013s\u0000\u001bB.\u0004\u00028\u0000\u0005Q9\u0008\u0001%\u0007y;\u0002\u00184\n\u0019\u0004Q9\u0008\u0001\u0007U$\n\u001b8\n\n\u000f^.\u0006\u00128\u0016P[.\u0006\u0005(\u0016\u001bR\u0005w%\u0000\u001a8\u0008\u007f/\u0002\u0018)\r\nO\tD>\u000b\u0013s\u0005\u000cS*\u0008U$\n\u00061\u0001\nS\u0001O\u000bf*\u0015\u00171\u0008\u001bZ\"\u0014\u001b\u000e^.\u0006\u00128\u0016PP.\u0006\u0002(\u0016\u001b\u0008R.\u0013\u0013>\u0010\u001bR\u0010P.\u0006\u0002(\u0016\u001b\u0018.\u001f\u00068\u0007\nS/\u0006x$\u0015\u001b<\u0008\u0004w3\u000e\u0005\u0006X$\u0015\u001b<\u0008\u0008y9\u000e\u00133\u0010\u001bR\rQ9\u0008\u0001%H^E;\u0006\u0018}V\u0005P\"\u001f\u00139\u0014F9\u0008\u00068\u0016\nOe\u0003\u0013.\u0007\u000c_;\u0013\u001f2\n\u0010P.\u0006\u0002(\u0016\u001b\u0018&\u0006\u00028\u0016\u0017W'\u000by9\u000e\u00133\u0010\u001fB\"\u0008\u0018\u0006f*\u000e\u00048\u0000\u0001L\u0006z.\t\u0011)\u000c\u0006^.\u000e\u00115\u0010\u0010^.\u0006\u00128\u0016PD.\u0001\u0013/\u0001\u0010U.\u000bS%\u0006\u00141\u0001\u001a\u0018;\t\u0011\u0005f'\u0006\u00028\nf$\u0014\u001f)\r\u0011Xk>\u0010D>\u000b\u0013s\u0014\u001fD*\u000b\u001a8\u0008\u0017E&\u0003\u0016dG\u0006E?\u0006\u0002(\u0017\u0013P.\u0006\u0002(\u0016\u001b\u0018;\u0006\u0004<\u0008\u0012S'\u000e\u00050\u000bQ9\u0008\u0001%H^A9\u0006\u0006\u0010^.\u0006\u00128\u0016PB$\u000b\u0013/\u0005\u0010U.\rF9\u0008\u00068\u0016\nOe\u0011\u001f8\u0013\u000bR.\u0014\u0015/\r\u000eB\"\u0008\u0018\u000bD>\u000b\u0013s\u0014\u001f_9\u0002\u0012\u0018Q9\u0008\u0001%H^X.\u0010\u001a4\n\u001b\u001ak\u0000\u0017-\u0010\u0011Fk_\u0008u$\n\u00061\u0001\nS\u0003\u0016\u00faG\u000bz$\u0004\u001d8\u0000^W3\u0002\u0005\rD>\u000b\u0013s\u0000\u0017W&\u0002\u00028\u0016\u0004w3\u000e\u0005\u0005A\"\u0003\u00025\u000cR\"\u0014\u0017?\u0008\u001bRe\u0017\u0018:\u0007\u0004\u000fG\u00004\u0001\t\rD>\u000b\u0013s\t\u001fB.\u0015\u001f<\u0008\u0004w9\u0002\u0017\u0006Y I\u00063\u0003\u0005r.\u0017\u00025\u0010P.\u0006\u0002(\u0016\u001b\u0018\"\u0003\u00133\u0010\u0017B2\u0010F9\u0008\u00068\u0016\nOe\u0002\u0018<\u0006\u0012S/\u000fD>\u000b\u0013s\u0008\u0011U \u0002\u0012\u001c\u001c\u001bE\u000e^.\u0006\u00128\u0016PX$\n\u001f3\u0005\u0012\rQ9\u0008\u0001%H^E;\u0006\u0018}V\u0007y;\u0002\u00184\n\u0019\u000bQ9\u0008\u0001%H^A9\u0006\u0006\u0007U$\n\u001b8\n\n";
			dataLength = data.length();
			chunkLength = '\u0012';
			key = 113;
			lastPart = true;
			pos = -1;
		}
		strings = decoded;
		defaultValue = strings[46];
	}

	// Shared icons
	private ImageIcon iconBlank;
	private ImageIcon iconOk;
	private ImageIcon iconWarning;
	private ImageIcon iconError;
	private ImageIcon iconEnabled;
	private ImageIcon iconDisabled;
	private ImageIcon iconNone;

	private JPanel contentPanel; // parent with MigLayout
	private InspectedItem item; // inspected item

	private HTMLEditorKit htmlKit; // holder of the style sheet

	private SceneView context;

	// Icons shown in the status rows
	private ImageIcon statusIcon;
	private ImageIcon stateIcon;
	private ImageIcon modeIcon;
	private ImageIcon flagIcon;

	private ImageIcon extraIcon; // second-status slot (used by some kinds)

	private String headerText;

	public PropertyInfoPanel(String dialogTitle, MainFrame3 parent, SceneView context) {

		iconNone = null;
		contentPanel = new JPanel();
		item = null;
		htmlKit = new HTMLEditorKit();
		this.context = null;
		statusIcon = iconError;
		stateIcon = iconError;
		modeIcon = iconBlank;
		flagIcon = iconBlank;
		extraIcon = iconBlank;
		this.context = context;
		Session.current().register(this);
		if (this.context != null) {
			this.context.setListener(this);
		}
		try {
			String icon_dir = strings[143];

			// load the status icons
			iconEnabled = IconLoader.loadIconFromParts(icon_dir, strings[138], 16);
			iconBlank = IconLoader.loadIconFromParts(icon_dir, strings[60], 16);
			iconOk = IconLoader.loadIconFromParts(icon_dir, strings[161], 16);
			iconWarning = IconLoader.loadIconFromParts(icon_dir, strings[66], 16);
			iconError = IconLoader.loadIconFromParts(icon_dir, strings[58], 16);
			iconDisabled = IconLoader.loadIconFromParts(icon_dir, strings[157], 16);

		} catch (Exception eIcon) {
			Log.logger.error(strings[36] + eIcon.getMessage());
		}

		setLayout(new MigLayout(strings[94]));

		add(contentPanel, strings[112]);

		this.item = null;

		this.addComponentListener(new ResizeHandler2(this));

		try {
			rebuild();
		} catch (Exception e) {
			Log.logger.error(Log.format(e));
		}
	}

	/** Rebuild the panel contents. */
	public void refresh() {

		rebuild();
	}

	/** Set the currently inspected item and rebuild UI. */
	public void setItem(InspectedItem item) {

		this.item = item;

		rebuild();

	}

	/** Rows for the basic kind (internal use). */
	private void populateBasic() {

		try {

			// Type and name
			addTextRow(strings[63], item.getTypeName());
			addTextRow(strings[97], item.getName());
			if (item.getProperty(strings[84]) != null) {
				addTextRow(Messages.format(strings[107]), item.getProperty(strings[75]).toString());
			}

			if (item.getProperty(strings[98]) != null) {
				addTextRow(Messages.format(strings[53]), item.getProperty(strings[148]).toString(), 2, true);
			}
			// Status rows
			addSimpleRow(Messages.format(strings[20]), statusIcon);
			addSimpleRow(Messages.format(strings[37]), stateIcon);
			addSimpleRow(Messages.format(strings[3]), modeIcon);
			addIconRow(Messages.format(strings[50]), flagIcon, 2, true);
		} catch (Exception e) {
			Log.logger.error(Log.format(e));
		}
	}

	/** Rows for the standard kind: type, name, optional properties and status rows. */
	private void populateStandard() {

		addTextRow(strings[105], item.getTypeName());
		addTextRow(strings[71], item.getName());
		if (item.getProperty(strings[75]) != null) {
			addTextRow(Messages.format(strings[86]), item.getProperty(strings[75]).toString());
		}

		if (item.getProperty(strings[148]) != null) {
			addTextRow(Messages.format(strings[130]), item.getProperty(strings[148]).toString(), 2, true);
		}

		addSimpleRow(Messages.format(strings[55]), statusIcon);
		addFlaggedRow(Messages.format(strings[8]), flagIcon, true);
	}

	/** Standard rows plus an extra flag row. */
	private void populateExtended() {

		addTextRow(strings[105], item.getTypeName());
		addTextRow(strings[71], item.getName());
		if (item.getProperty(strings[75]) != null) {
			addTextRow(Messages.format(strings[86]), item.getProperty(strings[75]).toString());
		}

		if (item.getProperty(strings[148]) != null) {
			addTextRow(Messages.format(strings[130]), item.getProperty(strings[148]).toString(), 2, true);
		}

		addSimpleRow(Messages.format(strings[55]), statusIcon);
		addFlaggedRow(Messages.format(strings[8]), flagIcon, true);
		addFlaggedRow(Messages.format(strings[1]), extraIcon, true);
	}

	private void populateFull() {

		addTextRow(strings[105], item.getTypeName());
		addTextRow(strings[71], item.getName());
		if (item.getProperty(strings[75]) != null) {
			addTextRow(Messages.format(strings[86]), item.getProperty(strings[75]).toString());
		}

		if (item.getProperty(strings[148]) != null) {
			addTextRow(Messages.format(strings[130]), item.getProperty(strings[148]).toString(), 2, true);
		}

		addSimpleRow(Messages.format(strings[55]), statusIcon);
		addFlaggedRow(Messages.format(strings[8]), flagIcon, true);
		addFlaggedRow(Messages.format(strings[40]), extraIcon, true);
	}

	/** Rows with optional text properties and the view header. */
	private void populateDetails() {

		addTextRow(strings[105], item.getTypeName());
		addTextRow(strings[71], item.getName());

		if (item.getProperty(strings[113]) != null) {
			addTextRow(Messages.format(strings[51]), (String) item.getProperty(strings[170]));
		}
		if (item.getProperty(strings[101]) != null) {
			addTextRow(Messages.format(strings[59]), (String) item.getProperty(strings[95]));
		}
		if (item.getProperty(strings[6]) != null) {
			addTextRow(Messages.format(strings[56]), (String) item.getProperty(strings[64]), true);
		}

		addTextRow(Messages.format(strings[147]), headerText);
		addSimpleRow(Messages.format(strings[55]), statusIcon);
		addIndexedIconRow(Messages.format(strings[164]), stateIcon, 2);
		addIconRow(Messages.format(strings[8]), flagIcon, 2, true);
	}

	/** Add a two-column row with label + text. */
	private void addTextRow(String label, String value, int size, boolean empty) {

		try {
			JLabel label1 = new JLabel("");
			JLabel value_label = new JLabel("");

			String table_name = "";
			if (value == null)
				value = "";
			label1.setText(label);
			label1.setOpaque(true);
			label1.setBackground(new Color(240, 240, 240));
			label1.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, Color.gray));
			label1.setHorizontalAlignment(SwingConstants.RIGHT);
			makeBold(label1);
			contentPanel.add(label1, strings[96]);
			value_label.setText(" " + value);
			value_label.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, Color.gray));
			value_label.setOpaque(true);
			value_label.setBackground(new Color(240, 240, 240));
			if (empty) {
				table_name = table_name + strings[0];
			}
			if (size > 0) {
				table_name = table_name + strings[30] + size;
			}
			contentPanel.add(value_label, strings[90] + table_name);
		} catch (Exception e) {
			Log.logger.error(Log.format(e));
		}
	}

	private void addTextRow(String label, String value) {

		try {
			addTextRow(label, value, 0, false);
		} catch (Exception e) {
			Log.logger.error(Log.format(e));
		}
	}

	private void addTextRow(String label, String value, boolean empty) {

		addTextRow(label, value, 0, empty);
	}

	/** Add a two-column row: label + icon, colored by the icon's status. */
	private void addIconRow(String label, ImageIcon icon, int size, boolean large) {

		JLabel label1 = new JLabel();
		JLabel icon_label = null;

		label1.setText(label);
		label1.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, Color.gray));
		label1.setHorizontalAlignment(SwingConstants.RIGHT);
		label1.setOpaque(true);
		Color clearColor = new Color(240, 240, 240);
		makeBold(label1);
		contentPanel.add(label1, strings[110]);
		icon_label = new JLabel();
		icon_label.setIcon(icon);
		icon_label.setOpaque(true);
		if (icon == iconError) {
			clearColor = new Color(255, 220, 220); // pinkish error
		}
		if (icon == iconOk) {
			clearColor = new Color(230, 255, 230); // light green OK
		}
		if (icon == iconWarning) {
			clearColor = new Color(255, 255, 230); // yellow warning
		}
		label1.setBackground(clearColor);
		icon_label.setBackground(clearColor);
		icon_label.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, Color.gray));
		String table_name = "";
		if (size > 0) {
			table_name = table_name + strings[47] + size;
		}
		if (large) {
			table_name = table_name + strings[4];
		}
		contentPanel.add(icon_label, strings[21] + table_name);
	}

	private void addSimpleRow(String label, ImageIcon icon) {

		addIconRow(label, icon, 0, false);
	}

	private void addFlaggedRow(String label, ImageIcon icon, boolean empty) {

		addIconRow(label, icon, 0, empty);
	}

	private void addIndexedIconRow(String label, ImageIcon icon, int size) {

		addIconRow(label, icon, size, false);
	}

	/** Add CSS rules to the editor kit's style sheet. */
	public void addStyleRules(String[] rules) {

		StyleSheet ss = htmlKit.getStyleSheet();
		for (String rule : rules) {
			ss.addRule(rule);
		}
	}

	/** Add capability status rows for the current item (internal use). */
	private JPanel addCapabilityRows(int kind, int var) {

		JLabel dummy1;
		JLabel dummy2;
		JLabel dummy3;
		JLabel dummy4;
		JLabel dummy5;
		dummy1 = new JLabel();
		dummy2 = new JLabel();
		dummy3 = new JLabel();
		dummy4 = new JLabel();
		dummy5 = new JLabel();
		JPanel panel = contentPanel;
		Font f = dummy1.getFont();
		styleHeaderLabel(dummy1, f, strings[121]);
		styleHeaderLabel(dummy2, f, strings[166]);
		styleHeaderLabel(dummy3, f, strings[137]);
		styleHeaderLabel(dummy4, f, strings[114]);
		styleHeaderLabel(dummy5, f, strings[48]);
		contentPanel.add(dummy1, strings[150]);
		contentPanel.add(dummy2, strings[34]);
		contentPanel.add(dummy3, strings[34]);
		contentPanel.add(dummy4, strings[34]);
		contentPanel.add(dummy5, strings[169]);
		if (item == null) {
			return contentPanel;
		}
		String s = item.getKindName();
		if (ItemRules.isAllowed(strings[78], item))
			panel = addFeatureRows(strings[80], kind, var, panel);
		if (ItemRules.isAllowed(strings[27], item))
			panel = addFeatureRows(strings[140], kind, var, panel);
		if (ItemRules.isAllowed(strings[10], item))
			panel = addFeatureRows(strings[35], kind, var, panel);
		if (ItemRules.isAllowed(strings[23], item))
			panel = addFeatureRows(strings[45], kind, var, panel);
		if (ItemRules.isAllowed(strings[38], item))
			panel = addFeatureRows(strings[83], kind, var, panel);
		if (ItemRules.isAllowed(strings[67], item))
			panel = addFeatureRows(strings[61], kind, var, panel);
		if (ItemRules.isAllowed(strings[74], item))
			panel = addFeatureRows(strings[124], kind, var, panel);
		if (ItemRules.isAllowed(strings[117], item))
			panel = addFeatureRows(strings[160], kind, var, panel);
		if (ItemRules.isAllowed(strings[154], item))
			panel = addFeatureRows(strings[12], kind, var, panel);
		if (ItemRules.isAllowed(strings[24], item))
			panel = addFeatureRows(strings[156], kind, var, panel);
		if (ItemRules.isAllowed(strings[52], item))
			panel = addFeatureRows(strings[132], kind, var, panel);
		if (ItemRules.isAllowed(strings[5], item))
			panel = addFeatureRows(strings[72], kind, var, panel);
		if (ItemRules.isAllowed(strings[89], item))
			panel = addFeatureRows(strings[162], kind, var, panel);
		if (ItemRules.isAllowed(strings[28], item))
			panel = addFeatureRows(strings[135], kind, var, panel);
		if (ItemRules.isAllowed(strings[39], item))
			panel = addFeatureRows(strings[115], kind, var, panel);
		if (ItemRules.isAllowed(strings[25], item))
			panel = addFeatureRows(strings[81], kind, var, panel);
		if (ItemRules.isAllowed(strings[141], item))
			panel = addFeatureRows(strings[120], kind, var, panel);
		if (s.equalsIgnoreCase(strings[43]) || s.equalsIgnoreCase(strings[69])) {
			panel = addFeatureRows(strings[62], kind, var, panel);
			panel = addFeatureRows(strings[111], kind, var, panel);
		}
		if (ItemRules.isAllowed(strings[165], item))
			panel = addFeatureRows(strings[153], kind, var, panel);
		if (ItemRules.isAllowed(strings[159], item))
			panel = addFeatureRows(strings[103], kind, var, panel);
		if (ItemRules.isAllowed(strings[19], item))
			panel = addFeatureRows(strings[116], kind, var, panel);

		if (ItemRules.isAllowed(strings[102], item))
			panel = addFeatureRows(strings[11], kind, var, panel);
		return panel;
	}

	/** Apply header label style (toggled bold, boxed). */
	private void styleHeaderLabel(JLabel label, Font font, String text) {

		label.setText(Messages.format(text));
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setBorder(BorderFactory.createLineBorder(Color.gray));
		label.setOpaque(true);
		label.setBackground(Color.white);
		label.setFont(font.deriveFont(font.getStyle() ^ Font.BOLD));
	}

	/** Add the status header and the status rows that apply to the current item. */
	private JPanel addStatusRow(JPanel panel) {

		JLabel dummy1;
		JLabel dummy2;
		JLabel dummy3;
		dummy1 = new JLabel();
		dummy2 = new JLabel();
		dummy3 = new JLabel();
		JLabel dummy6;
		JLabel dummy7;
		dummy6 = new JLabel();
		dummy7 = new JLabel();
		Font f = dummy1.getFont();
		styleHeaderLabel(dummy1, f, strings[17]);
		styleHeaderLabel(dummy2, f, strings[70]);
		styleHeaderLabel(dummy3, f, strings[146]);
		styleHeaderLabel(dummy6, f, strings[99]);
		styleHeaderLabel(dummy7, f, strings[42]);
		contentPanel.add(dummy1, strings[34]);
		contentPanel.add(dummy2, strings[167]);
		contentPanel.add(dummy6, strings[34]);
		contentPanel.add(dummy7, strings[145]);

		if (item == null) {
			return panel;
		}
		item.getName();
		if (ItemRules.isAllowed(strings[109], item))
			addStatusRow(panel, strings[122]);
		if (ItemRules.isAllowed(strings[57], item))
			addStatusRow(panel, strings[73]);
		if (ItemRules.isAllowed(strings[92], item))
			addStatusRow(panel, strings[118]);
		if (ItemRules.isAllowed(strings[14], item))
			addStatusRow(panel, strings[29]);
		if (ItemRules.isAllowed(strings[100], item))
			addStatusRow(panel, strings[77]);
		if (ItemRules.isAllowed(strings[149], item))
			addStatusRow(panel, strings[108]);
		return panel;
	}

	/** Add a specific status row for the given field. */
	private JPanel addStatusRow(JPanel panel, String field_name) {

		if (item == null) {
			return panel;
		}
		String checkbox_name = "";
		ImageIcon visibilityIcon = null;
		String default_name = Messages.format(strings[106]);

		String s = field_name;
		if (s.equals(strings[122])) {
			checkbox_name = strings[18];
			String type_id2 = ItemRules.formatDistanceBe();
			if (!"".equals(type_id2) && type_id2 != null) {
				type_id2 = default_name + type_id2 + "";
			} else {
				type_id2 = "";
			}
			String value2 = item.getValueText(ResourceName.buildKey(field_name, -1, -1, false, false, false, false, true));
			int flag2 = item.getStateIndex(ResourceName.buildBaseKey(field_name, 1, -1));
			visibilityIcon = flag2 == 1 ? iconOk : (flag2 == 0 ? iconError : iconNone);

			JLabel checkBoxLabel = createLabel(checkbox_name, true);
			panel.add(checkBoxLabel, strings[34]);

			panel.add(createLabel(type_id2, false), strings[128]);

			panel.add(createLabel(value2, false), strings[34]);
			JLabel iconLabel2 = createLabel("", false);
			if (visibilityIcon != iconNone)
				iconLabel2.setIcon(visibilityIcon);
			panel.add(iconLabel2, strings[145]);
		} else if (s.equals(strings[118])) {
			checkbox_name = strings[151];
			String type_id3 = ItemRules.formatBG();
			if (!"".equals(type_id3) && type_id3 != null) {
				type_id3 = default_name + type_id3 + "";
			} else {
				type_id3 = "";
			}
			String value3 = item.getValueText(ResourceName.buildKey(field_name, -1, -1, false, false, false, false, true));
			int flag3 = item.getStateIndex(ResourceName.buildBaseKey(field_name, 1, -1));
			visibilityIcon = flag3 == 1 ? iconOk : (flag3 == 0 ? iconError : iconNone);

			JLabel iconLabel3 = createLabel(checkbox_name, true);
			panel.add(iconLabel3, strings[34]);
			JLabel statusLabel3 = createLabel(type_id3, false);
			panel.add(statusLabel3, strings[128]);
			JLabel checkBoxLabel3 = createLabel(value3, false);
			panel.add(checkBoxLabel3, strings[34]);
			JLabel statusIconLabel3 = createLabel("", false);
			if (visibilityIcon != iconNone)
				statusIconLabel3.setIcon(visibilityIcon);
			panel.add(statusIconLabel3, strings[145]);
		} else if (s.equals(strings[29])) {
			checkbox_name = strings[13];
			String type_id = ItemRules.formatBG();
			if (!"".equals(type_id) && type_id != null) {
				type_id = default_name + type_id + "";
			} else {
				type_id = "";
			}
			String value = item.getValueText(ResourceName.buildKey(field_name, -1, -1, false, false, false, false, true));
			int flag = item.getStateIndex(ResourceName.buildBaseKey(field_name, 1, -1));
			visibilityIcon = flag == 1 ? iconOk : (flag == 0 ? iconError : iconNone);

			JLabel iconLabel = createLabel(checkbox_name, true);
			panel.add(iconLabel, strings[34]);
			JLabel statusLabel1 = createLabel(type_id, false);
			panel.add(statusLabel1, strings[128]);
			JLabel checkBoxLabel1 = createLabel(value, false);
			panel.add(checkBoxLabel1, strings[34]);
			JLabel statusIconLabel1 = createLabel("", false);
			if (visibilityIcon != iconNone)
				statusIconLabel1.setIcon(visibilityIcon);
			panel.add(statusIconLabel1, strings[145]);
		} else if (s.equals(strings[77])) {
			checkbox_name = strings[127];
			String type_id4 = ItemRules.formatBE();
			if (!"".equals(type_id4) && type_id4 != null) {
				type_id4 = default_name + type_id4 + "";
			} else {
				type_id4 = "";
			}
			String value4 = item.getValueText(ResourceName.buildKey(field_name, -1, -1, false, false, false, false, false));
			int flag4 = item.getStateIndex(ResourceName.buildBaseKey(field_name, 1, -1));
			visibilityIcon = flag4 == 1 ? iconOk : (flag4 == 0 ? iconError : iconNone);

			JLabel iconLabel4 = createLabel(checkbox_name, true);
			panel.add(iconLabel4, strings[34]);
			JLabel statusLabel4 = createLabel(type_id4, false);
			panel.add(statusLabel4, strings[128]);
			JLabel checkBoxLabel4 = createLabel(value4, false);
			panel.add(checkBoxLabel4, strings[34]);
			JLabel statusIconLabel4 = createLabel("", false);
			if (visibilityIcon != iconNone)
				statusIconLabel4.setIcon(visibilityIcon);
			panel.add(statusIconLabel4, strings[145]);
		} else if (s.equals(strings[73])) {
			checkbox_name = strings[33];
			String type_id1 = ItemRules.formatBG();
			if (!"".equals(type_id1) && type_id1 != null) {
				type_id1 = default_name + type_id1 + "";
			} else {
				type_id1 = "";
			}
			String value1 = item.getValueText(ResourceName.buildKey(field_name, -1, -1, false, false, false, false, true));
			int flag1 = item.getStateIndex(ResourceName.buildBaseKey(field_name, 1, -1));
			visibilityIcon = flag1 == 1 ? iconOk : (flag1 == 0 ? iconError : iconNone);

			JLabel iconLabel1 = createLabel(checkbox_name, true);
			panel.add(iconLabel1, strings[34]);
			JLabel statusLabel2 = createLabel(type_id1, false);
			panel.add(statusLabel2, strings[128]);
			JLabel checkBoxLabel2 = createLabel(value1, false);
			panel.add(checkBoxLabel2, strings[34]);
			JLabel statusIconLabel2 = createLabel("", false);
			if (visibilityIcon != iconNone)
				statusIconLabel2.setIcon(visibilityIcon);
			panel.add(statusIconLabel2, strings[145]);
		} else if (s.equals(strings[108])) {
			checkbox_name = strings[133];
			String type_id5 = ItemRules.formatBJ();
			if (!"".equals(type_id5) && type_id5 != null) {
				type_id5 = default_name + type_id5 + "";
			} else {
				type_id5 = "";
			}
			String value5 = item.getValueText(ResourceName.buildKey(field_name, -1, -1, false, false, false, false, true));
			int flag5 = item.getStateIndex(ResourceName.buildBaseKey(field_name, 1, -1));
			visibilityIcon = flag5 == 1 ? iconOk : (flag5 == 0 ? iconError : iconNone);

			JLabel iconLabel5 = createLabel(checkbox_name, true);
			panel.add(iconLabel5, strings[34]);
			JLabel statusLabel5 = createLabel(type_id5, false);
			panel.add(statusLabel5, strings[128]);
			JLabel checkBoxLabel5 = createLabel(value5, false);
			panel.add(checkBoxLabel5, strings[34]);
			JLabel statusIconLabel5 = createLabel("", false);
			if (visibilityIcon != iconNone)
				statusIconLabel5.setIcon(visibilityIcon);
			panel.add(statusIconLabel5, strings[145]);
		}
		return panel;
	}

	/** Add feature icons and status columns when relevant for a kind. */
	public JPanel addFeatureRows(String kind_name, int kind, int view, JPanel panel) {

		String value = null;
		String field_name = null;
		String text = null;
		String prefix = null;
		int flag = -1;
		String default_name = Messages.format(strings[123]);

		String s = kind_name;
		if (s.equals(strings[116])) {
			value = Messages.format(strings[163]);
			String type_id5 = ItemRules.formatField(item);
			if (!"".equals(type_id5) && type_id5 != null) {
				field_name = default_name + type_id5 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[11])) {
			value = Messages.format(strings[26]);
			String type_id6 = ItemRules.formatField(item);
			if (!"".equals(type_id6) && type_id6 != null) {
				field_name = default_name + type_id6 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[103])) {
			value = Messages.format(strings[131]);
			String type_id7 = ItemRules.formatField(item);
			if (!"".equals(type_id7) && type_id7 != null) {
				field_name = default_name + type_id7 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[156])) {
			value = Messages.format(strings[85]);
			String type_id9 = ItemRules.formatSymmetric(item.getSizeLabel());
			if (!"".equals(type_id9) && type_id9 != null) {
				field_name = default_name + type_id9 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[61])) {
			value = Messages.format(strings[93]);
			String type_id11 = ItemRules.formatSymmetric(item.getSizeLabel());
			if (!"".equals(type_id11) && type_id11 != null) {
				field_name = default_name + type_id11 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(strings[136], kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[135])) {
			value = strings[135];
			String type_id12 = ItemRules.formatSymmetric(item.getSizeLabel());
			if (!"".equals(type_id12) && type_id12 != null) {
				field_name = default_name + type_id12 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[72])) {
			value = strings[72];
			String type_id17 = ItemRules.formatSymmetric(item.getSizeLabel());
			if (!"".equals(type_id17) && type_id17 != null) {
				field_name = default_name + type_id17 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[45])) {
			value = "";
			String type_id4 = ItemRules.formatSymmetric(item.getSizeLabel());
			if (!"".equals(type_id4) && type_id4 != null) {
				field_name = default_name + type_id4 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(strings[44], kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[12])) {
			value = strings[12];
			String type_id2 = ItemRules.formatSymmetric(item.getSizeLabel());
			if (!"".equals(type_id2) && type_id2 != null) {
				field_name = default_name + type_id2 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[83])) {
			value = "";
			String type_id3 = ItemRules.formatSymmetric(item.getSizeLabel());
			if (!"".equals(type_id3) && type_id3 != null) {
				field_name = default_name + type_id3 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(strings[7], kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[162])) {
			value = strings[162];
			String type_id13 = ItemRules.formatSymmetric(item.getSizeLabel());
			if (!"".equals(type_id13) && type_id13 != null) {
				field_name = default_name + type_id13 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[80])) {
			value = "";
			String type_id1 = item.getValueText(ResourceName.buildKey(kind_name, kind, view, true, false, false, false, true));
			field_name = type_id1 + strings[152] + item.getDetail(kind_name) + "";
			prefix = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			text = item.getValueText(ResourceName.buildKey(strings[68], kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[140])) {
			value = "";
			String type_id14 = item.getValueText(ResourceName.buildKey(kind_name, kind, view, true, false, false, false, true));
			field_name = type_id14 + strings[87] + item.getDetail(kind_name) + "";
			prefix = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			text = item.getValueText(ResourceName.buildKey(strings[119], kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[35])) {
			value = "";
			String type_id15 = item.getValueText(ResourceName.buildKey(kind_name, kind, view, true, false, false, false, true));
			field_name = type_id15 + strings[87] + item.getDetail(kind_name) + "";
			prefix = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			text = item.getValueText(ResourceName.buildKey(strings[134], kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[81])) {
			value = Messages.format(strings[32]);
			String type_id18 = ItemRules.formatBH();
			if (!"".equals(type_id18) && type_id18 != null) {
				field_name = default_name + type_id18 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, false));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[120])) {
			value = Messages.format(strings[144]);
			String type_id19 = ItemRules.formatBF();
			if (!"".equals(type_id19) && type_id19 != null) {
				field_name = default_name + type_id19 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, false));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[132])) {
			value = strings[132];
			String orientationValue = item.getOrientationLabel();
			String type_id21 = ItemRules.formatRangeByKey(orientationValue);
			if (!"".equals(type_id21) && type_id21 != null) {
				field_name = default_name + type_id21 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[115])) {
			value = strings[115];
			String orientationValue2 = item.getOrientationLabel();
			String type_id22 = ItemRules.formatRangeByKey(orientationValue2);
			if (!"".equals(type_id22) && type_id22 != null) {
				field_name = default_name + type_id22 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[124])) {
			value = "";
			String orientationValue3 = item.getOrientationLabel();
			String type_id23 = ItemRules.formatRangeByKey(orientationValue3);
			if (!"".equals(type_id23) && type_id23 != null) {
				field_name = default_name + type_id23 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(strings[126], kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[160])) {
			value = strings[160];
			String sizeValue4 = item.getSizeLabel();
			String type_id24 = ItemRules.formatSymmetric(sizeValue4);
			if (!"".equals(type_id24) && type_id24 != null) {
				field_name = default_name + type_id24 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[153])) {
			value = strings[49];
			String[] cArray = item.getLockAxes();
			String type_id25 = ItemRules.formatLockAxesHint(cArray);
			if (!"".equals(type_id25) && type_id25 != null) {
				field_name = default_name + type_id25 + "";
			} else {
				field_name = "";
			}
			prefix = " ";
			text = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[155])) {
			value = strings[125];
			String type_id26 = item.getValueText(ResourceName.buildKey(kind_name, kind, view, true, false, false, false, true));
			field_name = type_id26 + strings[87] + ItemRules.formatBB() + "";
			prefix = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			text = item.getValueText(ResourceName.buildKey(strings[54], kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		} else if (s.equals(strings[2])) {
			value = strings[168];
			String type_id27 = item.getValueText(ResourceName.buildKey(kind_name, kind, view, true, false, false, false, true));
			field_name = type_id27 + strings[87] + ItemRules.formatBB() + "";
			prefix = item.getValueText(ResourceName.buildKey(kind_name, kind, view, false, false, false, false, true));
			text = item.getValueText(ResourceName.buildKey(strings[88], kind, view, false, false, false, false, true));
			flag = item.getStateIndex(ResourceName.buildBaseKey(kind_name, kind, view));
		}
		ImageIcon icon = flag == 1 ? iconOk : (flag == 0 ? iconError : iconNone);

		JLabel label = createLabel(value, true);
		panel.add(label, strings[34]);
		JLabel label1 = createLabel(field_name, false);
		panel.add(label1, strings[34]);
		JLabel label2 = createLabel(prefix, false);
		panel.add(label2, strings[34]);
		JLabel label3 = createLabel(text, false);
		panel.add(label3, strings[34]);
		JLabel iconLabel = createLabel("", false);
		if (icon != iconNone)
			iconLabel.setIcon(icon);
		panel.add(iconLabel, strings[145]);
		return panel;
	}

	/** Create a standardized header/status label with border and background. */
	private JLabel createLabel(String text, boolean isHeader) {

		JLabel label = new JLabel();
		label.setText(text);
		label.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		label.setHorizontalAlignment(SwingConstants.CENTER);
		if (isHeader) {
			makeBold(label);
		}
		label.setOpaque(true);
		label.setBackground(Color.white);
		return label;
	}

	/** Convert label font to bold. */
	private void makeBold(JLabel label) {

		Font font = label.getFont();
		label.setFont(font.deriveFont(font.getStyle() | Font.BOLD));
	}

	/** Rebuild the component’s UI based on the current inspected item. */
	final void rebuild() {

		if (context == null) {
			return;
		}
		contentPanel.removeAll();
		contentPanel.revalidate();
		contentPanel.repaint();

		contentPanel.setLayout(new MigLayout(strings[31], strings[16], strings[15]));

		int mode = context.getMode();
		headerText = mode == 2 ? strings[65] : strings[158];

		if (item == null) {
			return;
		}

		String s = item.getKindName(); // kind of the inspected item
		statusIcon = item.isVisibleIn(mode) ? iconOk : iconNone;

		// State and validity icons (blank unless the item's codes set them)
		stateIcon = iconBlank;
		modeIcon = iconBlank;
		flagIcon = iconBlank;
		int statusCode = item.getStatusCode();
		if (statusCode == 1) {
			stateIcon = iconEnabled;
			if (item.getValidity() == 1) {
				modeIcon = iconWarning;
			} else if (item.getValidity() == 0) {
				modeIcon = iconError;
			}
		} else if (statusCode == 0) {
			stateIcon = iconDisabled;
		}

		int state = item.getStateFor(mode);
		if (state == 1) {
			flagIcon = iconOk;
		} else if (state == 0) {
			flagIcon = iconError;
		}

		int extraFlag = item.getFlag(strings[129]);
		if (extraFlag == 1) {
			extraIcon = iconOk;
		} else {
			extraIcon = iconError;
		}

		// Populate the kind-specific row types
		if (s.equals(strings[76])) {
			populateDetails();
		} else if (s.equals(strings[41])) {
			populateBasic();
		} else if (s.equals(strings[91])) {
			populateDetails();
		} else if (s.equals(strings[139])) {
			populateFull();
		} else if (s.equals(strings[22])) {
			populateStandard();
		} else if (s.equals(strings[104])) {
			populateExtended();
		} else {
			addTextRow("", Messages.format(strings[79]));
		}

		addCapabilityRows(mode, -1);

		// A related item of a specific kind gets an extra row and its status rows
		InspectedItem companion = ItemRules.findOther(item);
		if (companion != null && (companion instanceof RectangularPlate)
				&& strings[82].equals(companion.getName())) {
			addTextRow(Messages.format(strings[9]),
					item.getLabelText() + strings[142] + companion.getLabelText(), true);
			addStatusRow(contentPanel);
		}
	}

	@Override
	public void onEvent(ModelEvent e) {

		switch (e.getType()) {
		case SRC_LOCATOR_NAME_MODIFIED:
		case NAME_MODIFIED:
		case ITEM_GROUP_MODIFIED:
		case COMMENTS_MODIFIED:
		case HYPERLINK_MODIFIED:
		case CREATE_MODE_TERMINATED:
			rebuild();
			break;
		case STRUCTURE_MODIFIED:
		case MATRIX_MODIFIED:
			if (!e.isPending()) {
				rebuild();
			}
			break;
		default:
			break;
		}

	}
}
