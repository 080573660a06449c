package unnamed;

import gfx.Vec3;

import java.awt.Color;
import java.util.ArrayList;

public class GameConfig {
	private static double scale = 3.0;
	public static int maxCount = 3;
	private static double speed = 0.3f;
	private static double threshold = 0.45f;
	private static final String[] strings = decodeStrings();
    public static int limit = 15;
    public static double factor = 0.5f;
	public static Color tint = new Color(0.0f, 0.5f, 0.0f);
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final float DEFAULT_RATIO = 0.15f;
	public static ConfigStore2 config = null;
	public static ConfigStore2 data = new ConfigStore2();
	public static String[] names = null;
	/** Whether the results window shows the editor preview beside its table. */
	public static boolean editorEnabled = true;
	/** The values offered in the popup of a global element (SearchTreeTable); none unless configured. */
	public static String[] menus = new String[0];
	public static String title = strings[11];
	public static ConfigStore2 extras = null;
	private static String source = null;

    // Encoded strings are packed in chunks, each one preceded by its length character.
    private static String[] decodeStrings() {
        String[] result = new String[27];
        int count = 0;
        String packed = "yBU6z[+y_\u001c*\u007f\\8?H]2y@\u0005eBF2s\u0008x_W3B@)t\u0005\u007fJ_;e\u0014yBU6z[+y_\u001c*\u007f\\8?H]2y@\u0008x_W3Z[?e\teC@;eZ#}O\u0005bHS2s\u0005eBF2s\u0007tES<zW(\u0005wJ^-s";
        int length = packed.length();
        int chunkLength = 20;
        int offset = -1;
        do {
            offset++;
            result[count++] = decode(packed.substring(offset, offset + chunkLength), 54);
            offset += chunkLength;
            if (offset < length) {
                chunkLength = packed.charAt(offset);
            }
        } while (offset < length);
        packed = "4(=YT\u0013A\u001d/9[\u0005\u000095Y\u0010\u0005\u0007 $P\u0011\u0008\u0007(7p\u001d>K\u0000\u0005\u0000*1P\u0011\u0004/:z\u001f\u0008\u0003(7Y'9T\u0016\u0005\u001f =U\u0000\u0007\u0005,\"O\u001d?@\u0001P\u0008\u001e((\u007f\u001b%@\u0007\u0006\u0015(3H\u001b\"\u0008\u001e((\u007f\u001b%@\u0007\u0008\u0003(7Y'9T\u0016\u0005\u001d(=Y\u0007\u0007\u0016'1^\u00185J";
        length = packed.length();
        chunkLength = 11;
        offset = -1;
        do {
            offset++;
            result[count++] = decode(packed.substring(offset, offset + chunkLength), 84);
            offset += chunkLength;
            if (offset < length) {
                chunkLength = packed.charAt(offset);
            }
        } while (offset < length);
        return result;
    }

    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 39;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 4;
                    break;
                case 3:
                    mask = 104;
                    break;
                case 4:
                    mask = 32;
                    break;
                case 5:
                    mask = 4;
                    break;
                default:
                    mask = 122;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

	public static double getScale() {
		return scale;
	}

	public static double getSpeed() {
		return speed;
	}

	public static double getThreshold() {
		return threshold;
	}

	public static void load(ConfigStore2 input) {
        data = input;
        if (data.containsKey(strings[7])) {
        	scale = (double)data.get(strings[15]);
        }
        speed = data.getDouble(strings[12], speed);
        threshold = data.getDouble(strings[6], threshold);
        limit = data.getInt(strings[18], limit);
        factor = data.getDouble(strings[22], factor);
        if (data.containsKey(strings[23])) {
            maxCount = (int)data.get(strings[21]);
        }
        if (data.containsKey(strings[4])) {
            Vec3 color = (Vec3)data.getTypedOr(strings[0], Vec3.class, new Vec3(0.0f, 0.5882353f, 0.0f));
            tint = new Color(color.getX(), color.getY(), color.getZ());
        }
        if (data.containsKey(strings[1])) {
            title = (String)data.get(strings[13]);
        }
        if (data.containsKey(strings[3])) {
            String namesInput = (String)data.get(strings[25]);
            String[] nameParts = namesInput.split("[|\\n]");
            names = new String[nameParts.length];
            if (source != null) {
                int count = Stats.getCount();
                count++;
                Stats.setCount(count);
            }
            for (int i = 0; i < names.length; i++) {
                String strippedNameParts = nameParts[i].trim();
                if (strippedNameParts.contains(strings[20])) {
                    String[] commentSplit = strippedNameParts.split(strings[16]);
                    names[i] = commentSplit[0].trim();
                    if (source != null) {
                        names[i] = strippedNameParts;
                    }
                }
                else {
                    names[i] = strippedNameParts;
                }
            }
            Globals.names = names;
            Globals.firstName = names[0];
        }
        config = ConfigParser.fromConfig(data);
    }
    
    public static String[] getNames() {
        if (config == null) {
            return null;
        }
        return (String[])config.get(strings[14]);
    }
    
    public static int getPageSize() {
        if (config == null) return 20;
        if (config.containsKey(strings[24])) {
            return Integer.parseInt((String)config.get(strings[17]));
        }
        return 20;
    }
    
    public static boolean isEnabled() {
        if (config == null) {
            return true;
        }
        if (config.containsKey(strings[9]) && ((String)config.get(strings[26])).equalsIgnoreCase(strings[10])) return false;
        return true;
    }
    
    public static String getTitle() {
        if (config == null) {
            return null;
        }
        return (String)config.get(strings[8]);
    }
    
    public static ArrayList<ConfigStore2> getEntries() {
        if (config == null) return null;
        return (ArrayList<ConfigStore2>)config.get(strings[5]);
    }
    
    public static ConfigStore2 getExtras() {
        if (config == null) {
            return null;
        }
        return (ConfigStore2)config.get(strings[2]);
    }
    
    public static String getVersion() {
        return (String)data.get(strings[19]);
    }
    
    public static void setSource(String source) {
        GameConfig.source = source;
    }
    
    public static String getSource() {
        return source;
    }
}
