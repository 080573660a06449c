package unnamed;

import com.jtattoo.plaf.aero.AeroLookAndFeel;
import com.jtattoo.plaf.aluminium.AluminiumLookAndFeel;
import com.jtattoo.plaf.fast.FastLookAndFeel;
import com.jtattoo.plaf.graphite.GraphiteLookAndFeel;
import com.jtattoo.plaf.hifi.HiFiLookAndFeel;
import com.jtattoo.plaf.mcwin.McWinLookAndFeel;
import com.jtattoo.plaf.noire.NoireLookAndFeel;
import com.jtattoo.plaf.texture.TextureLookAndFeel;

import java.awt.Color;
import java.util.Properties;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

/**
 * Application theme manager.
 */
public class ThemeManager {

	private static final String extraString;

	/**
	 * Theme names array.
	 */
	public static final String[] themeNames;

	/**
	 * Theme display labels array.
	 */
	public static final String[] themeLabels;

	public static String currentTheme;

	private static String overrideTheme;

	private static final String[] stringTable;

	private static Properties createThemeProperties() {

		return new Properties();
	}

	/**
	 * @return the theme name
	 */
	public static String getThemeName() {

		return "".equals(overrideTheme) ? getDefaultTheme() : overrideTheme;
	}

	/**
	 * @return the current theme
	 */
	private static String getDefaultTheme() {

		return currentTheme;
	}

	/**
	 * @param value
	 *            theme name or label to use
	 */
	public static void setTheme(String value) {

		if (java.awt.GraphicsEnvironment.isHeadless())
			return; // no look and feel without a display (the console session)

		boolean strict = BranchFlags.primary();

		/*
		 * look up the theme by its name
		 */
		for (int i = 0; i < themeNames.length; i++) {

			if (themeNames[i].equals(value)) {

				if (applyThemeByIndex(i)) {

					if (Log.logger == null)
						return;

					Log.logger.info(Strings2.lookup(stringTable[13]) + value);

					if (!strict)
						return;
				}

				if (Log.logger != null)
					Log.logger.error(Strings2.lookup(stringTable[22]) + value);

				return;
			}
		}

		/*
		 * look up the theme by its label
		 */
		for (int i = 0; i < themeLabels.length; i++) {

			if (themeLabels[i].equals(value)) {

				if (applyThemeByIndex(i)) {

					if (Log.logger != null) {

						Log.logger.info(Strings2.lookup(stringTable[2]) + value);

						if (!strict)
							return;
					}

					if (Log.logger != null)
						Log.logger.error(Strings2.lookup(stringTable[11]) + value);
				}
				return;
			}
		}
	}

	/**
	 * @param index
	 *            the index of the theme
	 * @return true, if the theme was successfully set
	 */
	public static boolean applyThemeByIndex(final int index) {

		return applyTheme(ThemeType.fromIndex(index));
	}

	/**
	 * @param theme
	 *            the theme to apply
	 * @return true, if the theme was successfully set
	 */
	public static boolean applyTheme(final ThemeType theme) {

		boolean modified = !BranchFlags.secondary();

		boolean success = true;

		try {

			Properties props = ThemeManager.createThemeProperties();

			props.put(stringTable[32], stringTable[31]);
			props.put(stringTable[21], "".intern());
			props.put(stringTable[5], stringTable[25]);
			props.put(stringTable[12], stringTable[16]);
			props.put(stringTable[34], stringTable[16]);
			props.put(stringTable[15], stringTable[29]);
			props.put(stringTable[9], stringTable[14]);
			props.put(stringTable[7], stringTable[16]);
			props.put(stringTable[18], stringTable[10]);
			props.put(stringTable[17], stringTable[8]);
			props.put(stringTable[3], stringTable[10]);

			applied: {

				switch(theme) {

					case AERO :

						AeroLookAndFeel.setTheme(props);

						UIManager.setLookAndFeel(stringTable[33]);

						if (!modified)
							break applied;

					case ALUMINIUM :

						AluminiumLookAndFeel.setTheme(props);

						UIManager.setLookAndFeel(stringTable[28]);

						if (!modified)
							break applied;

					case FAST :

						FastLookAndFeel.setTheme(props);

						UIManager.setLookAndFeel(stringTable[20]);

						if (!modified)
							break applied;

					case GRAPHITE :

						GraphiteLookAndFeel.setTheme(props);

						UIManager.setLookAndFeel(stringTable[6]);

						if (!modified)
							break applied;

					case HIFI :

						HiFiLookAndFeel.setTheme(props);

						UIManager.setLookAndFeel(stringTable[24]);

						if (!modified)
							break applied;

					case MCWIN :

						McWinLookAndFeel.setTheme(props);

						UIManager.setLookAndFeel(stringTable[4]);

						if (!modified)
							break applied;

					case NOIRE :

						NoireLookAndFeel.setTheme(props);

						UIManager.setLookAndFeel(stringTable[1]);

						if (!modified)
							break applied;

					case TEXTURE :

						TextureLookAndFeel.setTheme(props);

						UIManager.setLookAndFeel(stringTable[35]);

						if (!modified)
							break applied;

					case NIMBUS :

						UIManager.setLookAndFeel(stringTable[27]);

						if (!modified)
							break applied;

					default :
						break;
				}

				success = false;
			}

			Environment.setThemeName(theme.toString());

			currentTheme = themeNames[theme.getIndex()];

			/*
			 * all open dialogs must be updated
			 */
			DialogRegistry.forEachInstance((Consumer<DialogRegistry>) dialog -> {

				if (dialog.getState().isAtLeast(LifecycleState.INITIALIZED)) {

					if (dialog instanceof DialogRegistry) {

						SwingUtilities.updateComponentTreeUI(
								((DialogRegistry) dialog).getView().getComponent());
					}
				}
			});

			UIDefaults defaults = UIManager.getDefaults();

			defaults.put(stringTable[23], stringTable[0]);

			UIManager.put(stringTable[30],
					new ColorUIResource(255, 247, 200));

			Border border = BorderFactory.createLineBorder(
					new Color(0x4C4F53));

			UIManager.put(stringTable[19], border);

			/* set the component tool tip delay */
			ToolTipManager.sharedInstance().setDismissDelay(15000);

		} catch (Exception e) {

			Log.logger.error(e.getMessage());

			Log.logger.debug(Log.getStackTrace(e));

			success = false;
		}

		return success;
	}

	/* static init: the string table is stored XOR-scrambled in two parts */
	static {

		String[] table = new String[36];

		int count = 0;

		String data = "MO\u007f\u00187RZiP3Y?_\u0016jL\u007f\\4IE,\u000brV(\u001bStWvV\"RYb\n='oL~\u0016;OWxW|W\u007fKZmE=V>RDi\r]W8IS@L|S\u0010URJFvT\u0014XKvU4\u001bEiW3Z(\u001bZmAvTk\u001b\u0013`J}M)hBuOvk2IY`OQY#'oL~\u0016;OWxW|W\u007fKZmE=U2L_b\r^[\u0006RX@L|S\u0010URJFvT\u0014xFkL\u0010UBeb\u007fQ0H_bD^W5^-oL~\u0016;OWxW|W\u007fKZmE=_#ZFdJg]\u007f|DmS{Q%^zcLxy?_piF\u007f\u0011oF}L4IaeMwW&o_xOv\u000fHJrT>\\\u0016\\oRq\u001f\u001b\u0007>\u0018\u007fF\u007f]2O_cMQY2PQ~LfV5xY`La\u0003cEu\u001fOB}V>O\u0016\u007fFg\u0018%SS,W{]<^\u0016nZ3T0YS`\u00193\rhZ}Y<RU@BjW$O\u000bXKvU4\u001bEiW)\u0018\u000b=\u001b#\u0018c\n\u0006,\u0011'\u0008\u000foL}L#TZXFkL\u0017TXx\u0002cM\u000cyPvJ\u0005^Nxe|V%\u0011nBpS6IYyMwh0OBiQ}\u000eXL|T\u0005RF\"A|J5^D%oL~\u0016;OWxW|W\u007fKZmE=^0HB\"erK%wYcHRV5}SiO\n`LtW\u0002ODeMt\u0016OB}V>O\u0016\u007fFg\u0018%SS,W{]<^\u000c,#JJ\u007f]\u0012SYcPvJ\u007fZUoFcL\u0010WZJJ\u007f]\u0017RZxFal4CB%oL~\u0016;OWxW|W\u007fKZmE=P8]_\"kz~8wYcHRV5}SiO\u0007hFuY$WB\u0007fWrL%TY)fBeY)\u0015E{J}_\u007fKZmE=V8VTyP=v8VTyP_W>PwbGU]4W/oL~\u0016;OWxW|W\u007fKZmE=Y=N[eMzM<\u0015w`V~Q?RCao|W:zXhev]=\u0009HJrT>\\\u0016=\u0011\u0012XL|T\u0005RF\"Ar[:\\DcV}\\\u000eHJrT>\\\u0016Nl_|q\n\u0004\u000f{J}\\>LbeW\u007f]\u0017TXx%oL~\u0016;OWxW|W\u007fKZmE=Y4IY\"bvJ>wYcHRV5}SiO";

		int dataLength = data.length();

		int chunkLength = 38;

		int offset = -1;

		int key = 122;

		boolean lastPart = false;

		for (;;) {

			offset++;

			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();

			int index = 0;

			do {

				int mask;

				switch (index % 7) {

					case 0 :
						mask = 118;
						break;
					case 1 :
						mask = 89;
						break;
					case 2 :
						mask = 105;
						break;
					case 3 :
						mask = 66;
						break;
					case 4 :
						mask = 43;
						break;
					case 5 :
						mask = 65;
						break;
					default :
						mask = 76;
						break;
				}

				chars[index] ^= (char) (key ^ mask);

				index++;
			} while (index < chars.length);

			table[count++] = new String(chars).intern();

			/* each following chunk is prefixed by its length */
			if ((offset += chunkLength) < dataLength) {

				chunkLength = data.charAt(offset);

				continue;
			}

			if (lastPart)
				break;

			lastPart = true;

			data = "<\u0002/\u0008T\u0011\u0006!&;\u0015t\u000c\u001b&\u0000++\u0008:R\u007f\u000b\u0013<\u00138\u0013;\u000f\u001e)\u0001y\u0008p\u0007\u0006=\u00152RA\u001a\n<\u0012%\u0019Y\u0010\u001d#&9\u0018S\u001a\u0017$";

			dataLength = data.length();

			chunkLength = 16;

			offset = -1;

			key = 62;
		}

		stringTable = table;

		extraString = stringTable[26];

		themeNames = new String[] {

			ThemeType.AERO.getName(),
			ThemeType.FAST.getName(),
			ThemeType.MCWIN.getName(),
			ThemeType.ALUMINIUM.getName(),
			ThemeType.GRAPHITE.getName(),
			ThemeType.HIFI.getName(),
			ThemeType.NOIRE.getName(),
			ThemeType.TEXTURE.getName(),
			ThemeType.NIMBUS.getName()
		};

		themeLabels = new String[] {

			ThemeType.AERO.getLabel(),
			ThemeType.FAST.getLabel(),
			ThemeType.MCWIN.getLabel(),
			ThemeType.ALUMINIUM.getLabel(),
			ThemeType.GRAPHITE.getLabel(),
			ThemeType.HIFI.getLabel(),
			ThemeType.NOIRE.getLabel(),
			ThemeType.TEXTURE.getLabel(),
			ThemeType.NIMBUS.getLabel()
		};

		currentTheme = ThemeType.ALUMINIUM.getName();

		overrideTheme = "".intern();
	}

}
