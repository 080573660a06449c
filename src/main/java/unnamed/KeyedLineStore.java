package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KeyedLineStore {

    private static final String[] texts;

    /* Decodes the string table: two encoded sources, each split into length-prefixed chunks */
    static {
        String[] decoded = new String[12];
        int count = 0;
        String s = "\u000bg\u0002;M\u0005u\u001f)K1";
        int s_length = s.length();
        int c = 2;
        int index = -1;
        int mask = 124;
        boolean secondPart = false;
        while (true) {
            index++;
            char[] ca = s.substring(index, index + c).toCharArray();
            int ca_length = ca.length;
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 125;
                        break;
                    case 1:
                        key = 17;
                        break;
                    case 2:
                        key = 52;
                        break;
                    case 3:
                        key = 84;
                        break;
                    case 4:
                        key = 40;
                        break;
                    case 5:
                        key = 77;
                        break;
                    default:
                        key = 110;
                        break;
                }
                ca[i] = (char) (ca[i] ^ (mask ^ key));
                i++;
            } while (i < ca_length);
            decoded[count++] = new String(ca).intern();
            index += c;
            if (index < s_length) {
                c = s.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            s = "\r=D\u0001p\u0001'\u0005I$\u0006q\u001f\u0002\r|\u0001\u0016\u0002'H\u0001\u0017\u0001v";
            s_length = s.length();
            c = 3;
            index = -1;
            mask = 80;
            secondPart = true;
        }
        texts = decoded;
        traceLevel = new Messages(texts[2]).toString();
        debugLevel = new Messages(texts[6]).toString();
    }

    public static final String traceLevel;
    public static final String debugLevel;

    @NonNull
    private ConfigStore2<String, ArrayList<String>> store;
    private boolean enabled = false;

    public ConfigStore2<String, ArrayList<String>> getStore() {
        return store;
    }

    public int size() {

        return store.size();
    }

    public boolean isEmpty() {
        if (size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setEnabled(boolean value) {

        enabled = value;
    }

    public boolean getEnabled() {

        return enabled;
    }

    /* Initializer block, always run */
    {
        store = new ConfigStore2<String, ArrayList<String>>();
    }

    /** Appends a value to the array for the given key.
     * If the key does not exist, creates the key and array list before adding the value.
     * @param key key to add the value under
     * @param entry string to add to list for the key
     */
    public synchronized void addValue(String key, String entry) {

        ArrayList<String> list = (ArrayList<String>) store.get(key);
        if (list == null) {
            /* Create a List<string> if one does not exist */
            list = new ArrayList<String>();
            store.put(key, list);
        }

        list.add(entry);
    }

    /** Create a single String containing the joined values stored in the arraylist for the key,
     * using a newline as the splitter.
     * @param key key for arraylist of values
     * @return String of values, where each ArrayList value is on its own line, or "" if the key is absent
     */
    public String joinValues(String key) {

        ArrayList<String> list = (ArrayList<String>) store.get(key);
        if (list == null) {
            return "";
        } else {
            return String.join("\n", list);
        }
    }

    /** Create a single String containing the joined values in this KeyedLineStore,
     * percolating regardless of key,
     * and using a newline as the splitter within each key's values.
     * @return String of keys and values, or null if the store is empty
     */
    public String joinAll() {

        StringBuilder sb = new StringBuilder();
        String key;
        String value;
        ArrayList<String> list;

        /* Nothing to join when the store is empty */
        if (store.size() == 0) {
            return null;
        }
        for (Map.Entry<String, ArrayList<String>> entry : store.entries()) {

            key = entry.getKey();
            if (key != null) {
                value = "";
                list = entry.getValue();
                if (list != null) {
                    value = String.join("\n", list);
                }
                /* Separator between keys, not before the first key */
                if (sb.length() != 0) {
                    sb.append(texts[3]);
                }
                sb.append(key + texts[1]);
                sb.append(value);
            }
        }

        return sb.toString();
    }

    /** Create an array list containing the values in this KeyedLineStore,
     * percolating regardless of key,
     * @return String ArrayList of values from this KeyedLineStore
     */
    @NonNull
    public List<String> allValues() {

        String key;
        ArrayList<String> list;
        ArrayList<String> valueList = new ArrayList<String>();

        /* Nothing to collect when the store is empty */
        if (store.size() == 0) {
            return valueList;
        }
        for (Map.Entry<String, ArrayList<String>> entry : store.entries()) {

            key = entry.getKey();
            if (key != null) {
                list = entry.getValue();
                valueList.addAll(list);
            }

        }

        return valueList;
    }

    /** Get an ArrayList of values stored in this KeyedLineStore, for specified key.
     * Similar to joinValues, but returns arraylist as is,
     * If the values are a multiline sequence, can be iterated through to process.
     * @param key String key for desired arraylist of values
     * @return String ArrayList of values, empty if the key is absent
     */
    @NonNull
    public List<String> getValues(@Nullable String key) {

        ArrayList<String> list = store.get(key);
        if (list == null) {
            /* Return an empty array list instead of null */
            list = new ArrayList<String>();
        }

        return list;
    }

    /** Check if this store contains the specified key.
     *
     * @param key key to check
     * @return true or false
     */
    public boolean hasKey(@Nullable String key) {

        ArrayList<String> list = (ArrayList<String>) store.get(key);
        if (list != null) {
            return true;
        } else {
            return false;
        }
    }

    /** Create single String containing formatted keys and values for this KeyedLineStore.
     * Like joinAll, traverses all values for all keys in this KeyedLineStore.
     * @param linePrefix string to prepend to each key and value, may be null to be ignored
     * @param pindent true if each value is to be formatted separately
     * @return String of keys and values, or null if the store is empty
     */
    public String format(String linePrefix, boolean pindent) {

        StringBuilder sb = new StringBuilder();
        String key;
        String value;
        ArrayList<String> list;

        /* Nothing to format when the store is empty */
        if (store.size() == 0) {
            return null;
        }
        for (Map.Entry<String, ArrayList<String>> entry : store.entries()) {
            key = entry.getKey();
            if (key != null) {
                value = "";
                list = entry.getValue();
                if (list != null) {
                    if (pindent) {
                        for (String item : list) {
                            if (linePrefix == null) {
                                value = value + texts[9] + ""
                                                + item + texts[8];
                            } else {
                                value = value + texts[9] + linePrefix
                                                + item + texts[8];
                            }
                        }
                    } else {
                        if (linePrefix == null) {
                            value = String.join("\n", list);
                        } else {
                            value = linePrefix + String.join("\n" + linePrefix, list);
                        }
                    }
                }

                /* Separator between keys, not before the first key */
                if (!sb.toString().equals("")) {
                    if (pindent) {
                        sb.append(texts[5]);
                    } else {
                        sb.append(texts[0]);
                    }
                }

                if (pindent) {
                    if (linePrefix == null) {
                        sb.append(texts[11] + ""
                                        + key + texts[4]);
                    } else {
                        sb.append(texts[11] + linePrefix
                                        + key + texts[4]);
                    }
                } else {
                    if (linePrefix == null) {
                        sb.append(""
                                    + key + texts[10]);
                    } else {
                        sb.append(linePrefix
                                    + key + texts[10]);
                    }
                }
                sb.append(value);
            }
        }

        return sb.toString();
    }

    /** Clear this keyed line store.
     */
    public void clear() {

        store.clear();
    }

    /** Write this keyed line store to file.
     * @param filePath both the path and the filename
     * @return true or false
     */
    public boolean writeFile(String filePath) {
        /* Try with resource, to close file */
        try (FileWriter fw = new FileWriter(filePath);
             PrintWriter pw = new PrintWriter(fw)) {

            return writeEntries(pw, null);

        } catch (IOException e) {
            Log.logger.error(Log.describe(e));
        }
        return false;
    }

    /** Write the entries of selected keys of this keyed line store to file.
     * @param filePath both the path and the filename
     * @return true or false
     */
    public boolean writeFilteredFile(String filePath) {

        boolean returnValue = false;
        /* Try with resource, to close file */
        try (FileWriter fw = new FileWriter(filePath);
             PrintWriter pw = new PrintWriter(fw)) {

            returnValue = writeEntries(pw, LogLevel.INFO.label());
            if (returnValue) {
                returnValue = writeEntries(pw, LogLevel.ERROR.label());
            }
            if (returnValue) {
                returnValue = writeEntries(pw, debugLevel);
            }
            if (returnValue) {
                returnValue = writeEntries(pw, traceLevel);
            }

        } catch (IOException e) {
            Log.logger.error(Log.describe(e));
        }

        return returnValue;
    }

    /** Write selected entries of this keyed line store to the writer.
     * @param pw writer to which output will appear
     * @param kv key to output, or null for all keys
     * @return true when done
     */
    private boolean writeEntries(PrintWriter pw, String kv) {

        Set<Map.Entry<String, ArrayList<String>>> set = store.entries();
        for (Map.Entry<String, ArrayList<String>> entry : set) {

            String key = entry.getKey();
            if (key != null &&
                    (kv == null || key.equals(kv))) {

                /* Process valid key-value pair,
                 * if specified key or key is all
                 */
                ArrayList<String> list = entry.getValue();
                if (list != null) {

                    pw.println(key + texts[7]);
                    for (String item : list) {
                        pw.println(item);
                    }
                    pw.println("");
                }
            }
        }

        return true;
    }
}
