package unnamed;

import java.io.File;

import gfx.Matrix3;

public final class EmptyFilter implements ComponentKind {
    protected final static Checksum[] extensions;
    private final static String[] strings;

    // Decodes the XOR-encoded string table, read in two sections of length-prefixed chunks
    static {
        String[] table = new String[5];
        int count = 0;
        String data = "\u00120(c/\u0008'#x$0i\u0004&6,4oi\u0012$f6\"7!\u0008%!x:*%\rk$=m/&\u0000/#<\u000b\u00035=70'\"*,(1\n\u00035=70A-/4(\u000719?- \u000f,";
        int dataLength = data.length();
        int chunkLength = 44;
        int key = 122;
        boolean secondSection = false;
        int position = -1;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 60;
                        break;
                    case 1:
                        mask = 34;
                        break;
                    case 2:
                        mask = 55;
                        break;
                    case 3:
                        mask = 57;
                        break;
                    case 4:
                        mask = 51;
                        break;
                    case 5:
                        mask = 27;
                        break;
                    default:
                        mask = 49;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
            } else if (!secondSection) {
                data = "\u001dHUFHm";
                dataLength = data.length();
                chunkLength = 6;
                key = 15;
                secondSection = true;
                position = -1;
            } else {
                break;
            }
        }
        strings = table;
        extensions = new Checksum[]{new Checksum(strings[4])};
    }

    @Override
    public String getDescription() {
        return null;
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
        return strings[2];
    }

    @Override
    public FilterRegistry getCategory() {
        return FilterRegistry.NONE;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public String toString(){return strings[1];}

    @Override
    public boolean handlesItem(FileFilter2 item) {
        return false;
    }

    @Override
    public boolean acceptsItem(FileFilter2 item) {
        return false;
    }

    @Override
    public Document2 findItem(FileSource source) {
        return null;
    }

    @Override
    public boolean accept(File file, SceneEntity sceneEntity, KeyedLineStore keyedLineStore, Matrix3 matrix3) {
        keyedLineStore.addValue(strings[3], strings[0]);
        return false;
    }
}
