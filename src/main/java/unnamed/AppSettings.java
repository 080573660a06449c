package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class AppSettings {

	public static ConfigStore2 primary;
	public static ConfigStore2 secondary;
	public static ConfigStore2 tertiary;
	public static ConfigStore2 quaternary;
	public static ConfigStore2 quinary;
	public static ConfigStore2 senary;
	public static ConfigStore2 septenary;
	public static ConfigStore2 octonary;
	public static ConfigStore2 nonary;

	public static ConfigStore2 loaded;
	private static ConfigStore2 defaults;
	
	public static final int DEFAULT_LIMIT = 18;
	
	public static BufferedImage loadImage(String key) {
		return (BufferedImage) defaults.get(key);
	}
	
	public static final String CONFIG_KEY;
	public static final String SETTINGS_KEY;
	public static final String SECTION_KEY;
	public static final String ENTRY_KEY;
	public static final String STORE_KEY;

	private static final String[] strings;
	
	static {
		// Decode the string table: each chunk is XOR-ed with its block key and a 7-entry mask
		int[] mask = {3, 56, 50, 37, 16, 26, 26};
		String[] decoded = new String[89];
		int count = 0;
		String data = "rVPU9utwKZPn3ie]YG9~rhJXL9nxpK\\Lpn\u0007pVXGxhi\u001arVPU9|qfJX\u000cc|\u007fhZ\u001bPrsyaMPPd\u0005aQAPn\u0005b^YQr\u0018rVPU9|opVFV9i|fSP\u000c{r|`ZG\u0017rVPU9|qfJX\u000cc|\u007fhZ\u001bNx|yaM\tvZ[FroxvL\u0007wZVV~rs\u0017rVPU9p|mQ\u001bVv\u007fqa\u0011VM{hpjL rVPU9zxjMP\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\u0004bVYG\u0007gPYWzsn\u0019rVPU9|opVFV9i|fSP\u000ctrqqR[Q\u001arVPU9xspML\u000cc|\u007fhZ\u001bPrsyaMPPd\naREVnTpeXP\u0017rVPU9|qfJX\u000cc|\u007fhZ\u001bNx|yaM\u001crVPU9utwKZPn3ie]YG9oxj[PPron\tbVYG^p|cZ#rVPU9mqeFYKdi3p^WNr3~kS@Oy3naKAKyzn\u0004j^XG\u0018rVPU9xspML\u000cc|\u007fhZ\u001bAxqhiQF!rVPU9|opVFV9i|fSP\u000ctrqqR[\u000cdxipV[Ed\u0018rVPU9|qfJX\u000cc|\u007fhZ\u001bAxqhiQF\u0016rVPU9p|mQ\u001bVv\u007fqa\u0011YMvyxv\u0005aMGMe\naMGMeTpeXP\u0007aQT@{xy\u001brVPU9|opVFV9i|fSP\u000cexs`ZGGen\u0006hPTFro rVPU9xspML\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\u0004j^XG\u001drVPU9mqeFYKdi3p^WNr3oaQQGexow\u001brVPU9xepZ[Fry3p^WNr3~kS@Oyn\u0007pVXGxhi\u000c`ZSCbqiMRTEr\u0008wZAV~szw\u0019rVPU9p|mQ\u001bVv\u007fqa\u0011GGyyxvZGQ\u0018rVPU9zxjMP\u000cc|\u007fhZ\u001bAxqhiQF\u001crVPU9utwKZPn3ie]YG9oxj[PPron\u001arVPU9zxjMP\u000cc|\u007fhZ\u001bPrsyaMPPd\u0007aQT@{xy\u001arVPU9utwKZPn3ie]YG9~rhJXLd\u001arVPU9utwKZPn3ie]YG9~rhJXLd\u0018rVPU9xkaQA\u000cc|\u007fhZ\u001bAxqhiQF\u001drVPU9mqeFYKdi3p^WNr3oaQQGexow\u0007gPYWzsn\u001brVPU9mqeFYKdi3p^WNr3~kS@Oyn\u0006hPTFro\u0018rVPU9|qfJX\u000cc|\u007fhZ\u001bAxqhiQF\u0005aREVn rVPU9|qfJX\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\u001arVPU9xkaQA\u000cc|\u007fhZ\u001bPrsyaMPPd\u0017rVPU9p|mQ\u001bVv\u007fqa\u0011VM{hpjL\u000bbPYFroTi^RG#rVPU9mqeFYKdi3p^WNr3~kS@Oy3naKAKyzn\u001frVPU9p|mQ\u001bVv\u007fqa\u0011VM{hpj\u0011FGcitjXF rVPU9zxjMP\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\u0019rVPU9|opVFV9i|fSP\u000ctrqqR[Q\u001arVPU9xspML\u000cc|\u007fhZ\u001bPrsyaMPPd rVPU9xspML\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\u0018rVPU9xspML\u000cc|\u007fhZ\u001bAxqhiQF#rVPU9xepZ[Fry3p^WNr3~kS@Oy3naKAKyzn\u001frVPU9p|mQ\u001bVv\u007fqa\u0011VM{hpj\u0011FGcitjXF\u001arVPU9zxjMP\u000cc|\u007fhZ\u001bPrsyaMPPd rVPU9xkaQA\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\u0019rVPU9p|mQ\u001bVv\u007fqa\u0011GGyyxvZGQ\u0016rVPU9p|mQ\u001bVv\u007fqa\u0011YMvyxv\u0018rVPU9zxjMP\u000cc|\u007fhZ\u001bAxqhiQF\u0006gP[D~z rVPU9|qfJX\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\tvZ[FroxvL\"rVPU9utwKZPn3ie]YG9~rhJXL9nxpK\\Lpn\u001brVPU9|opVFV9i|fSP\u000cexs`ZGGen\u001arVPU9xkaQA\u000cc|\u007fhZ\u001bPrsyaMPPd\u001brVPU9xepZ[Fry3p^WNr3~kS@Oyn\u001brVPU9mqeFYKdi3p^WNr3~kS@Oyn!rVPU9|opVFV9i|fSP\u000ctrqqR[\u000cdxipV[Ed\u001arVPU9|qfJX\u000cc|\u007fhZ\u001bPrsyaMPPd#rVPU9xepZ[Fry3p^WNr3~kS@Oy3naKAKyzn\u001drVPU9xepZ[Fry3p^WNr3oaQQGexow\u001drVPU9xepZ[Fry3p^WNr3oaQQGexow\u0005wKZPr\u0006bPYFro\u0007`ZSCbqi\u0018rVPU9|opVFV9i|fSP\u000c{r|`ZG\u0018rVPU9xkaQA\u000cc|\u007fhZ\u001bAxqhiQF";
		int dataLength = "rVPU9utwKZPn3ie]YG9~rhJXL9nxpK\\Lpn\u0007pVXGxhi\u001arVPU9|qfJX\u000cc|\u007fhZ\u001bPrsyaMPPd\u0005aQAPn\u0005b^YQr\u0018rVPU9|opVFV9i|fSP\u000c{r|`ZG\u0017rVPU9|qfJX\u000cc|\u007fhZ\u001bNx|yaM\tvZ[FroxvL\u0007wZVV~rs\u0017rVPU9p|mQ\u001bVv\u007fqa\u0011VM{hpjL rVPU9zxjMP\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\u0004bVYG\u0007gPYWzsn\u0019rVPU9|opVFV9i|fSP\u000ctrqqR[Q\u001arVPU9xspML\u000cc|\u007fhZ\u001bPrsyaMPPd\naREVnTpeXP\u0017rVPU9|qfJX\u000cc|\u007fhZ\u001bNx|yaM\u001crVPU9utwKZPn3ie]YG9oxj[PPron\tbVYG^p|cZ#rVPU9mqeFYKdi3p^WNr3~kS@Oy3naKAKyzn\u0004j^XG\u0018rVPU9xspML\u000cc|\u007fhZ\u001bAxqhiQF!rVPU9|opVFV9i|fSP\u000ctrqqR[\u000cdxipV[Ed\u0018rVPU9|qfJX\u000cc|\u007fhZ\u001bAxqhiQF\u0016rVPU9p|mQ\u001bVv\u007fqa\u0011YMvyxv\u0005aMGMe\naMGMeTpeXP\u0007aQT@{xy\u001brVPU9|opVFV9i|fSP\u000cexs`ZGGen\u0006hPTFro rVPU9xspML\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\u0004j^XG\u001drVPU9mqeFYKdi3p^WNr3oaQQGexow\u001brVPU9xepZ[Fry3p^WNr3~kS@Oyn\u0007pVXGxhi\u000c`ZSCbqiMRTEr\u0008wZAV~szw\u0019rVPU9p|mQ\u001bVv\u007fqa\u0011GGyyxvZGQ\u0018rVPU9zxjMP\u000cc|\u007fhZ\u001bAxqhiQF\u001crVPU9utwKZPn3ie]YG9oxj[PPron\u001arVPU9zxjMP\u000cc|\u007fhZ\u001bPrsyaMPPd\u0007aQT@{xy\u001arVPU9utwKZPn3ie]YG9~rhJXLd\u001arVPU9utwKZPn3ie]YG9~rhJXLd\u0018rVPU9xkaQA\u000cc|\u007fhZ\u001bAxqhiQF\u001drVPU9mqeFYKdi3p^WNr3oaQQGexow\u0007gPYWzsn\u001brVPU9mqeFYKdi3p^WNr3~kS@Oyn\u0006hPTFro\u0018rVPU9|qfJX\u000cc|\u007fhZ\u001bAxqhiQF\u0005aREVn rVPU9|qfJX\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\u001arVPU9xkaQA\u000cc|\u007fhZ\u001bPrsyaMPPd\u0017rVPU9p|mQ\u001bVv\u007fqa\u0011VM{hpjL\u000bbPYFroTi^RG#rVPU9mqeFYKdi3p^WNr3~kS@Oy3naKAKyzn\u001frVPU9p|mQ\u001bVv\u007fqa\u0011VM{hpj\u0011FGcitjXF rVPU9zxjMP\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\u0019rVPU9|opVFV9i|fSP\u000ctrqqR[Q\u001arVPU9xspML\u000cc|\u007fhZ\u001bPrsyaMPPd rVPU9xspML\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\u0018rVPU9xspML\u000cc|\u007fhZ\u001bAxqhiQF#rVPU9xepZ[Fry3p^WNr3~kS@Oy3naKAKyzn\u001frVPU9p|mQ\u001bVv\u007fqa\u0011VM{hpj\u0011FGcitjXF\u001arVPU9zxjMP\u000cc|\u007fhZ\u001bPrsyaMPPd rVPU9xkaQA\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\u0019rVPU9p|mQ\u001bVv\u007fqa\u0011GGyyxvZGQ\u0016rVPU9p|mQ\u001bVv\u007fqa\u0011YMvyxv\u0018rVPU9zxjMP\u000cc|\u007fhZ\u001bAxqhiQF\u0006gP[D~z rVPU9|qfJX\u000cc|\u007fhZ\u001bAxqhiQ\u001bQriimQRQ\tvZ[FroxvL\"rVPU9utwKZPn3ie]YG9~rhJXL9nxpK\\Lpn\u001brVPU9|opVFV9i|fSP\u000cexs`ZGGen\u001arVPU9xkaQA\u000cc|\u007fhZ\u001bPrsyaMPPd\u001brVPU9xepZ[Fry3p^WNr3~kS@Oyn\u001brVPU9mqeFYKdi3p^WNr3~kS@Oyn!rVPU9|opVFV9i|fSP\u000ctrqqR[\u000cdxipV[Ed\u001arVPU9|qfJX\u000cc|\u007fhZ\u001bPrsyaMPPd#rVPU9xepZ[Fry3p^WNr3~kS@Oy3naKAKyzn\u001drVPU9xepZ[Fry3p^WNr3oaQQGexow\u001drVPU9xepZ[Fry3p^WNr3oaQQGexow\u0005wKZPr\u0006bPYFro\u0007`ZSCbqi\u0018rVPU9|opVFV9i|fSP\u000c{r|`ZG\u0018rVPU9xkaQA\u000cc|\u007fhZ\u001bAxqhiQF".length();
		int chunkLength = '"';
		int position = -1;
		int key = 7;
		boolean lastBlock = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			// a chunk of at most one char is decoded once before the bounds check
			if (chars.length <= 1) {
				chars[index] ^= key ^ mask[index % 7];
				index++;
			}
			while (index < chars.length) {
				chars[index] ^= key ^ mask[index % 7];
				index++;
			}
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			data = "\n619\u001a \u001a>8=Q\u0010\u0003\t9)d\u000b\u0014\u0017\u00002s)\u0010\u0019\u0000\u00019s9\u001a\u0001\u0001\u00059:9";
			dataLength = "\n619\u001a \u001a>8=Q\u0010\u0003\t9)d\u000b\u0014\u0017\u00002s)\u0010\u0019\u0000\u00019s9\u001a\u0001\u0001\u00059:9".length();
			chunkLength = 5;
			position = -1;
			key = 111;
			lastBlock = true;
		}
		strings = decoded;
		SETTINGS_KEY = strings[36];
		STORE_KEY = strings[82];
		CONFIG_KEY = strings[69];
		SECTION_KEY = strings[8];
		ENTRY_KEY = strings[3];

		loaded = new ConfigStore2();
		primary = null;
		secondary = null;
		tertiary = null;
		quaternary = null;
		quinary = null;
		senary = null;
		septenary = null;
		octonary = null;
		nonary = null;
		defaults = new ConfigStore2();
	}
	
	public static void load(ConfigStore2 store) {
		loaded = store;
		
		//Primary
		
		//values
		if (loaded.containsKey(strings[53])) {
			if (primary == null) {
				primary = new ConfigStore2();
			}
			primary.put(strings[46], ((String) loaded.get(strings[9])).split(","));
		}
		
		if (loaded.containsKey(strings[56])) {
			if (primary == null) {
				primary = new ConfigStore2();
			}
			primary.parseEntries((String) loaded.get(AppSettings.strings[63]));
		}
		
		if (loaded.containsKey(strings[37])) {
			if (primary == null) {
				primary = new ConfigStore2();
			}
			String key = (String) loaded.get(strings[66]);
			if (key != null) {
				ArrayList<ConfigStore2> entries = ConfigParser.parseItems(key);
				primary.put(strings[7], entries);
			}
		}
		
		if (loaded.containsKey(strings[67])) {
			ConfigStore2 keytree = ConfigParser.parseTree((String) loaded.get(strings[24]));
			if (primary == null) {
				primary = new ConfigStore2();
			}
			primary.put(strings[48], keytree);			
		}

		//Secondary (same as above)
		if (loaded.containsKey(strings[58])) {
			if (secondary == null) {
				secondary = new ConfigStore2();
			}
			secondary.put(strings[12], ((String) loaded.get(strings[13])).split(","));
		}

		if (loaded.containsKey(strings[22])) {
			if (secondary == null) {
				secondary = new ConfigStore2();
			}
			secondary.parseEntries((String) loaded.get(AppSettings.strings[77]));
		}

		if (loaded.containsKey(strings[73])) {
			if (secondary == null) {
				secondary = new ConfigStore2();
			}
			String key = (String) loaded.get(strings[28]);
			if (key != null) {
				ArrayList<ConfigStore2> entries = ConfigParser.parseItems(key);
				secondary.put(strings[7], entries);
			}
		}

		if (loaded.containsKey(strings[5])) {
			ConfigStore2 keytree = ConfigParser.parseTree((String) loaded.get(strings[85]));
			if (secondary == null) {
				secondary = new ConfigStore2();
			}
			secondary.put(strings[29], keytree);			
		}

		//Tertiary (same as above)

		if (loaded.containsKey(strings[49])) {
			if (tertiary == null) {
				tertiary = new ConfigStore2();
			}
			tertiary.put(strings[12], ((String) loaded.get(strings[23])).split(","));
		}

		if (loaded.containsKey(strings[70])) {
			if (tertiary == null) {
				tertiary = new ConfigStore2();
			}
			tertiary.parseEntries((String) loaded.get(AppSettings.strings[51]));
		}

		if (loaded.containsKey(strings[2])) {
			if (tertiary == null) {
				tertiary = new ConfigStore2();
			}
			String key = (String) loaded.get(strings[78]);
			if (key != null) {
				ArrayList<ConfigStore2> entries = ConfigParser.parseItems(key);
				tertiary.put(strings[7], entries);
			}
		}

		if (loaded.containsKey(strings[6])) {
			ConfigStore2 keytree = ConfigParser.parseTree((String) loaded.get(strings[16]));
			if (tertiary == null) {
				tertiary = new ConfigStore2();
			}
			tertiary.put(strings[29], keytree);			
		}

		//Quaternary
		
		if (loaded.containsKey(strings[61])) {
			if (quaternary == null) {
				quaternary = new ConfigStore2();
			}
			quaternary.put(strings[12], ((String) loaded.get(strings[21])).split(","));
			String[] test = ((String) loaded.get(strings[21])).split(",");
		}
		
		if (loaded.containsKey(strings[60])) {
			if (quaternary == null) {
				quaternary = new ConfigStore2();
			}
			quaternary.parseEntries((String) loaded.get(AppSettings.strings[30]));
		}
		
		if (loaded.containsKey(strings[14])) {
			if (quaternary == null) {
				quaternary = new ConfigStore2();
			}
			String key = (String) loaded.get(strings[59]);
			if (key != null) {
				ArrayList<ConfigStore2> entries = ConfigParser.parseItems(key);
				quaternary.put(strings[7], entries);
			}
		}
		
		//Quinary
		
		if (loaded.containsKey(strings[68])) {
			if (quinary == null) {
				quinary = new ConfigStore2();
			}
			quinary.put(strings[12], ((String) loaded.get(strings[38])).split(","));
			String[] test = ((String) loaded.get(strings[38])).split(",");
		}
		
		if (loaded.containsKey(strings[57])) {
			if (quinary == null) {
				quinary = new ConfigStore2();
			}
			quinary.parseEntries((String) loaded.get(AppSettings.strings[10]));
		}
		
		if (loaded.containsKey(strings[40])) {
			if (quinary == null) {
				quinary = new ConfigStore2();
			}
			String key = (String) loaded.get(strings[64]);
			if (key != null) {
				ArrayList<ConfigStore2> entries = ConfigParser.parseItems(key);
				quinary.put(strings[7], entries);
			}
		}
		
		//Senary
		
		if (loaded.containsKey(strings[47])) {
			if (senary == null) {
				senary = new ConfigStore2();
			}
			senary.put(strings[12], ((String) loaded.get(strings[76])).split(","));
			String[] test = ((String) loaded.get(strings[76])).split(",");
		}
		
		if (loaded.containsKey(strings[55])) {
			if (senary == null) {
				senary = new ConfigStore2();
			}
			senary.parseEntries((String) loaded.get(AppSettings.strings[19]));
		}
		
		if (loaded.containsKey(strings[32])) {
			if (senary == null) {
				senary = new ConfigStore2();
			}
			String key = (String) loaded.get(strings[45]);
			if (key != null) {
				ArrayList<ConfigStore2> entries = ConfigParser.parseItems(key);
				senary.put(strings[7], entries);
			}
		}
		
		//Septenary
		
		if (loaded.containsKey(strings[42])) {
			if (septenary == null) {
				septenary = new ConfigStore2();
			}
			septenary.put(strings[12], ((String) loaded.get(strings[43])).split(","));
			String[] test = ((String) loaded.get(strings[43])).split(",");
		}
		
		if (loaded.containsKey(strings[72])) {
			if (septenary == null) {
				septenary = new ConfigStore2();
			}
			septenary.parseEntries((String) loaded.get(AppSettings.strings[0]));
		}
		
		if (loaded.containsKey(strings[39])) {
			if (septenary == null) {
				septenary = new ConfigStore2();
			}
			String key = (String) loaded.get(strings[17]);
			if (key != null) {
				ArrayList<ConfigStore2> entries = ConfigParser.parseItems(key);
				septenary.put(strings[7], entries);
			}
		}
		
		//Octonary
		
		if (loaded.containsKey(strings[44])) {
			if (octonary == null) {
				octonary = new ConfigStore2();
			}
			octonary.put(strings[12], ((String) loaded.get(strings[86])).split(","));
			String[] test = ((String) loaded.get(strings[86])).split(",");
		}
		
		if (loaded.containsKey(strings[88])) {
			if (octonary == null) {
				octonary = new ConfigStore2();
			}
			octonary.parseEntries((String) loaded.get(AppSettings.strings[65]));
		}
		
		if (loaded.containsKey(strings[52])) {
			if (octonary == null) {
				octonary = new ConfigStore2();
			}
			String key = (String) loaded.get(strings[74]);
			if (key != null) {
				ArrayList<ConfigStore2> entries = ConfigParser.parseItems(key);
				octonary.put(strings[7], entries);
			}
		}
		
		//Nonary
		
		if (loaded.containsKey(strings[75])) {
			if (nonary == null) {
				nonary = new ConfigStore2();
			}
			nonary.put(strings[12], ((String) loaded.get(strings[33])).split(","));
			String[] test = ((String) loaded.get(strings[33])).split(",");
		}
		
		if (loaded.containsKey(strings[79])) {
			if (nonary == null) {
				nonary = new ConfigStore2();
			}
			nonary.parseEntries((String) loaded.get(AppSettings.strings[62]));
		}
		
		if (loaded.containsKey(strings[80])) {
			if (nonary == null) {
				nonary = new ConfigStore2();
			}
			String key = (String) loaded.get(strings[81]);
			if (key != null) {
				ArrayList<ConfigStore2> entries = ConfigParser.parseItems(key);
				nonary.put(strings[7], entries);
			}
		}
		
		//default images
		defaults.put(strings[84], ImageUtil.readImage(Resources.resolvePrefixed((String) loaded.get(strings[35]))));
		defaults.put(strings[83], ImageUtil.readImage(Resources.resolvePrefixed((String) loaded.get(strings[54]))));
		defaults.put(strings[11], ImageUtil.readImage(Resources.resolvePrefixed((String) loaded.get(strings[18]))));
		defaults.put(strings[25], ImageUtil.readImage(Resources.resolvePrefixed((String) loaded.get(strings[26]))));
		defaults.put(strings[50], ImageUtil.readImage(Resources.resolvePrefixed((String) loaded.get(strings[15]))));
		
	}

	
	
	public static String[] getPrimaryValues() {
		if (primary == null) {
			return null;
		}
		return (String[]) primary.get(strings[12]);
	}
	
	public static int getPrimaryTimeout() {
		if (primary == null) {
			return AppSettings.DEFAULT_LIMIT;
		}
		if (primary.containsKey(strings[1])) {
			return Integer.parseInt((String) primary.get(strings[1]));
		}
		return AppSettings.DEFAULT_LIMIT;
	}
	
	public static boolean isPrimaryEnabled() {
		if (primary == null) {
			return true;
		}
		if (primary.containsKey(strings[27]) && ((String) primary.get(AppSettings.strings[27])).equalsIgnoreCase(strings[4])) {
			return false;
		}
		return true;
	}
	
	public static String getPrimaryName() {
		if (primary == null) {
			return null;
		}
		return (String) primary.get(strings[31]);
	}
	
	public static ArrayList<ConfigStore2> getPrimaryEntries() {
		if (primary == null) {
			return null;
		}
		return (ArrayList<ConfigStore2>) primary.get(strings[7]);
	}
	
	public static ConfigStore2 getPrimaryChildren() {
		if (primary == null) {
			return null;
		}
		return (ConfigStore2) primary.get(strings[29]);
	}
	
	
	
	
	
	public static String[] getSecondaryValues() {
		if (secondary == null) {
			return null;
		}
		return (String[]) secondary.get(strings[12]);
	}
	
	public static int getSecondaryTimeout() {
		if (secondary == null) {
			return AppSettings.DEFAULT_LIMIT;
		}
		if (secondary.containsKey(strings[1])) {
			return Integer.parseInt((String) secondary.get(strings[1]));
		}
		return AppSettings.DEFAULT_LIMIT;
	}
	
	public static boolean isSecondaryEnabled() {
		if (secondary == null) {
			return true;
		}
		if (secondary.containsKey(strings[27]) && ((String) secondary.get(AppSettings.strings[27])).equalsIgnoreCase(strings[4])) {
			return false;
		}
		return true;
	}
	
	public static String getSecondaryName() {
		if (secondary == null) {
			return null;
		}
		return (String) secondary.get(strings[20]);
	}
	
	public static ArrayList<ConfigStore2> getSecondaryEntries() {
		if (secondary == null) {
			return null;
		}
		return (ArrayList<ConfigStore2>) secondary.get(strings[7]);
	}
	
	public static ConfigStore2 getSecondaryChildren() {
		if (secondary == null) {
			return null;
		}
		return (ConfigStore2) secondary.get(strings[29]);
	}
	
	
	
	
	
	public static String[] getTertiaryValues() {
		if (tertiary == null) {
			return null;
		}
		return (String[]) tertiary.get(strings[12]);
	}
	
	public static int getTertiaryTimeout() {
		if (tertiary == null) {
			return AppSettings.DEFAULT_LIMIT;
		}
		if (tertiary.containsKey(strings[1])) {
			return Integer.parseInt((String) tertiary.get(strings[1]));
		}
		return AppSettings.DEFAULT_LIMIT;
	}
	
	public static boolean isTertiaryEnabled() {
		if (tertiary == null) {
			return true;
		}
		if (tertiary.containsKey(strings[27]) && ((String) tertiary.get(AppSettings.strings[27])).equalsIgnoreCase(strings[4])) {
			return false;
		}
		return true;
	}
	
	public static String getTertiaryName() {
		if (tertiary == null) {
			return null;
		}
		return (String) tertiary.get(strings[20]);
	}
	
	public static ArrayList<ConfigStore2> getTertiaryEntries() {
		if (tertiary == null) {
			return null;
		}
		return (ArrayList<ConfigStore2>) tertiary.get(strings[7]);
	}
	
	public static ConfigStore2 getTertiaryChildren() {
		if (tertiary == null) {
			return null;
		}
		return (ConfigStore2) tertiary.get(strings[29]);
	}
	
	
	
	
	
	public static String[] getQuaternaryValues() {
		if (quaternary == null) {
			return null;
		}
		return (String[]) quaternary.get(strings[12]);
	}
	
	public static int getQuaternaryTimeout() {
		if (quaternary == null) {
			return AppSettings.DEFAULT_LIMIT;
		}
		if (quaternary.containsKey(strings[1])) {
			return Integer.parseInt((String) quaternary.get(strings[1]));
		}
		return AppSettings.DEFAULT_LIMIT;
	}
	
	public static boolean isQuaternaryEnabled() {
		if (quaternary == null) {
			return true;
		}
		if (quaternary.containsKey(strings[27]) && ((String) quaternary.get(AppSettings.strings[27])).equalsIgnoreCase(strings[4])) {
			return false;
		}
		return true;
	}
	
	public static String getQuaternaryName() {
		if (quaternary == null) {
			return null;
		}
		return (String) quaternary.get(strings[20]);
	}
	
	public static ArrayList<ConfigStore2> getQuaternaryEntries() {
		if (quaternary == null) {
			return null;
		}
		return (ArrayList<ConfigStore2>) quaternary.get(strings[7]);
	}
	
	
	
	
	
	
	public static String[] getQuinaryValues() {
		if (quinary == null) {
			return null;
		}
		return (String[]) quinary.get(strings[12]);
	}
	
	public static int getQuinaryTimeout() {
		if (quinary == null) {
			return AppSettings.DEFAULT_LIMIT;
		}
		if (quinary.containsKey(strings[1])) {
			return Integer.parseInt((String) quinary.get(strings[1]));
		}
		return AppSettings.DEFAULT_LIMIT;
	}
	
	public static boolean isQuinaryEnabled() {
		if (quinary == null) {
			return true;
		}
		if (quinary.containsKey(strings[41]) && ((String) quinary.get(AppSettings.strings[27])).equalsIgnoreCase(strings[87])) {
			return false;
		}
		return true;
	}
	
	public static String getQuinaryName() {
		if (quinary == null) {
			return null;
		}
		return (String) quinary.get(strings[20]);
	}
	
	public static ArrayList<ConfigStore2> getQuinaryEntries() {
		if (quinary == null) {
			return null;
		}
		return (ArrayList<ConfigStore2>) quinary.get(strings[7]);
	}
	
	public static ConfigStore2 getQuinaryChildren() {
		if (quinary == null) {
			return null;
		}
		return (ConfigStore2) quinary.get(strings[29]);
	}
	
	
	
	
	
	public static String[] getSenaryValues() {
		if (senary == null) {
			return null;
		}
		return (String[]) senary.get(strings[12]);
	}
	
	public static int getSenaryTimeout() {
		if (senary == null) {
			return AppSettings.DEFAULT_LIMIT;
		}
		if (senary.containsKey(strings[1])) {
			return Integer.parseInt((String) senary.get(strings[1]));
		}
		return AppSettings.DEFAULT_LIMIT;
	}
	
	public static boolean isSenaryEnabled() {
		if (senary == null) {
			return true;
		}
		if (senary.containsKey(strings[27]) && ((String) senary.get(AppSettings.strings[27])).equalsIgnoreCase(strings[4])) {
			return false;
		}
		return true;
	}
	
	public static String getSenaryName() {
		if (senary == null) {
			return null;
		}
		return (String) senary.get(strings[20]);
	}
	
	public static ArrayList<ConfigStore2> getSenaryEntries() {
		if (senary == null) {
			return null;
		}
		return (ArrayList<ConfigStore2>) senary.get(strings[71]);
	}
	
	
	
	
	
	public static String[] getSeptenaryValues() {
		if (septenary == null) {
			return null;
		}
		return (String[]) septenary.get(strings[12]);
	}
	
	public static int getSeptenaryTimeout() {
		if (septenary == null) {
			return AppSettings.DEFAULT_LIMIT;
		}
		if (septenary.containsKey(strings[1])) {
			return Integer.parseInt((String) septenary.get(strings[1]));
		}
		return AppSettings.DEFAULT_LIMIT;
	}
	
	public static boolean isSeptenaryEnabled() {
		if (septenary == null) {
			return true;
		}
		if (septenary.containsKey(strings[27]) && ((String) septenary.get(AppSettings.strings[27])).equalsIgnoreCase(strings[4])) {
			return false;
		}
		return true;
	}
	
	public static String getSeptenaryName() {
		if (septenary == null) {
			return null;
		}
		return (String) septenary.get(strings[20]);
	}
	
	public static ArrayList<ConfigStore2> getSeptenaryEntries() {
		if (septenary == null) {
			return null;
		}
		return (ArrayList<ConfigStore2>) septenary.get(strings[7]);
	}
	
	
	
	
	public static String[] getOctonaryValues() {
		if (octonary == null) {
			return null;
		}
		return (String[]) octonary.get(strings[12]);
	}
	
	public static int getOctonaryTimeout() {
		if (octonary == null) {
			return AppSettings.DEFAULT_LIMIT;
		}
		if (octonary.containsKey(strings[34])) {
			return Integer.parseInt((String) octonary.get(strings[1]));
		}
		return AppSettings.DEFAULT_LIMIT;
	}
	
	public static boolean isOctonaryEnabled() {
		if (octonary == null) {
			return true;
		}
		if (octonary.containsKey(strings[27]) && ((String) octonary.get(AppSettings.strings[27])).equalsIgnoreCase(strings[4])) {
			return false;
		}
		return true;
	}
	
	public static String getOctonaryName() {
		if (octonary == null) {
			return null;
		}
		return (String) octonary.get(strings[20]);
	}
	
	public static ArrayList<ConfigStore2> getOctonaryEntries() {
		if (octonary == null) {
			return null;
		}
		return (ArrayList<ConfigStore2>) octonary.get(strings[7]);
	}
	
	public static ConfigStore2 getOctonaryChildren() {
		if (octonary == null) {
			return null;
		}
		return (ConfigStore2) octonary.get(strings[29]);
	}
	
	
	
	
	
	public static String[] getNonaryValues() {
		if (nonary == null) {
			return null;
		}
		return (String[]) nonary.get(strings[12]);
	}
	
	public static int getNonaryTimeout() {
		if (nonary == null) {
			return AppSettings.DEFAULT_LIMIT;
		}
		if (nonary.containsKey(strings[1])) {
			return Integer.parseInt((String) nonary.get(strings[1]));
		}
		return AppSettings.DEFAULT_LIMIT;
	}
	
	public static boolean isNonaryEnabled() {
		if (nonary == null) {
			return true;
		}
		if (nonary.containsKey(strings[27]) && ((String) nonary.get(AppSettings.strings[27])).equalsIgnoreCase(strings[4])) {
			return false;
		}
		return true;
	}
	
	public static String getNonaryName() {
		if (nonary == null) {
			return null;
		}
		return (String) nonary.get(strings[20]);
	}
	
	public static ArrayList<ConfigStore2> getNonaryEntries() {
		if (nonary == null) {
			return null;
		}
		return (ArrayList<ConfigStore2>) nonary.get(strings[7]);
	}
	
	public static ConfigStore2 getNonaryChildren() {
		if (nonary == null) {
			return null;
		}
		return (ConfigStore2) nonary.get(strings[29]);
	}
	
}
