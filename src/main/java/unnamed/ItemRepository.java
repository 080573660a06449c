package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class ItemRepository implements ItemStore {
    private Map<String, Builder> items;
    private static final Comparator<Builder> reverseOrder;
    public static final FileFilter2 fallback;
    private boolean modified;
    private UUID uuid;
    private String title;
    private String fileName;
    private String path;
    private String description;
    private String url;
    private String label;
    private boolean enabled;
    private EdfMode type;
    private boolean active;
    private boolean visible;
    private String projectName = "";
    private static final String[] strings;

    public List<Builder> getItems() {
        final List<Builder> li = new ArrayList<Builder>(this.items.values());
        li.sort(ItemRepository.reverseOrder);
        return li;
    }

    private static ItemRepository[] createDefaults() {
        return new ItemRepository[] {
                new ItemRepository(ItemRepository.strings[48], ItemRepository.strings[10], ItemRepository.strings[2], "", "", false, EdfMode.EDFSTANDARD),
                new ItemRepository(ItemRepository.strings[4], ItemRepository.strings[26], ItemRepository.strings[35], "", "", false, EdfMode.EDFSTANDARD),
                new ItemRepository(ItemRepository.strings[11], ItemRepository.strings[18], ItemRepository.strings[43], "", "", true, EdfMode.EDFAVANCEE),
                new ItemRepository(ItemRepository.strings[27], ItemRepository.strings[13], ItemRepository.strings[14], "", "", false, EdfMode.EDFAVANCEE),
                new ItemRepository(ItemRepository.strings[5], ItemRepository.strings[34], ItemRepository.strings[16], "", "", false, EdfMode.EDFSTANDARD),
                new ItemRepository(ItemRepository.strings[7], ItemRepository.strings[33], ItemRepository.strings[6], "", "", false, EdfMode.EDFSTANDARD),
                new ItemRepository(ItemRepository.strings[15], ItemRepository.strings[12], ItemRepository.strings[49], "", "", false, EdfMode.EDFSTANDARD),
                new ItemRepository(ItemRepository.strings[19], ItemRepository.strings[1], ItemRepository.strings[20], "", "", true, EdfMode.EDFAVANCEE),
                new ItemRepository(ItemRepository.strings[30], ItemRepository.strings[36], ItemRepository.strings[45], "", "", false, EdfMode.EDFAVANCEE),
                new ItemRepository(ItemRepository.strings[37], ItemRepository.strings[23], ItemRepository.strings[50], "", "", false, EdfMode.EDFSTANDARD),
                new ItemRepository(ItemRepository.strings[7], ItemRepository.strings[33], ItemRepository.strings[6], "", "", false, EdfMode.EDFSTANDARD),
                new ItemRepository(ItemRepository.strings[15], ItemRepository.strings[12], ItemRepository.strings[49], "", "", false, EdfMode.EDFSTANDARD),
                new ItemRepository(ItemRepository.strings[19], ItemRepository.strings[1], ItemRepository.strings[20], "", "", true, EdfMode.EDFAVANCEE),
                new ItemRepository(ItemRepository.strings[30], ItemRepository.strings[36], ItemRepository.strings[45], "", "", false, EdfMode.EDFAVANCEE),
                new ItemRepository(ItemRepository.strings[37], ItemRepository.strings[23], ItemRepository.strings[50], "", "", false, EdfMode.EDFSTANDARD)
        };
    }

    public ItemRepository(final String title, final String fileName) {
        this(title, fileName, fileName, "", "", "", false, EdfMode.UNDEFINED);
    }

    private ItemRepository(final String fileName, final String path, final String description, final String url, final String label, final boolean enabled, final EdfMode type) {
        this(fileName, fileName, path, description, url, label, enabled, type);
    }

    private ItemRepository(final String title, final String fileName, final String path, final String description, final String url, final String label, final boolean enabled, final EdfMode type) {
        this.modified = false;
        this.uuid = null;
        this.title = "";
        this.fileName = "";
        this.path = "";
        this.description = "";
        this.url = "";
        this.label = "";
        this.enabled = false;
        this.setFileName(fileName);
        this.setTitle(title);
        this.setPath(path);
        this.setDescription(description);
        this.setUrl(url);
        this.setLabel(label);
        this.setEnabled(enabled);
        this.setType(type);
        this.uuid = UUID.randomUUID();
        this.items = new HashMap<String, Builder>();
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(final String fileName) {
        this.fileName = Settings.sanitizeName(fileName);
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public EdfMode getType() {
        return this.type;
    }

    public void setType(final EdfMode type) {
        this.type = type;
    }

    public boolean isModified() {
        return this.modified;
    }

    public void setModified(final boolean modified) {
        this.modified = modified;
    }

    public UUID getUuid() {
        return this.uuid;
    }

    public void setUuid(final UUID uuid) {
        this.uuid = uuid;
    }

    public String buildFileName(final Callback callback) {
        return buildFileName(this.title, callback);
    }

    public static String buildFileName(final String fileName, final Callback callback) {
        final String sanitized = Settings.sanitizeName(fileName);
        return sanitized + "" + callback.format(true) + ItemRepository.strings[32];
    }

    public static boolean fileExists(final Path repoWorkPath, final String title, final Callback callback) {
        return repoWorkPath.resolve(buildFileName(title, callback)).toFile().exists();
    }

    public Builder findItem(final String title, final FileRef fileRef) {
        String key = title.toUpperCase();
        if (fileRef != null) {
            key = (title + "" + fileRef.format(true)).toUpperCase();
        }
        return this.items.getOrDefault(key, this.items.get(title.toUpperCase()));
    }

    public Builder getOrCreateItem(final Settings settings, final FileRef fileRef) {
        Builder item = this.findItem(settings.getName(), fileRef);
        if (item == null) {
            final String name = settings.getName();
            item = new Builder(name, fileRef);
            item.setEntryData(settings.getEntryData(fileRef, true));
            item.setEntryInfo(settings.getEntryInfo(fileRef));
            item.setSourceName(name);
            item.setEntryDetails(settings.getEntryDetails(fileRef));
            this.addItem(item);
        }
        return item;
    }

    public Builder addItem(final Builder itemData) {
        this.items.put(itemData.getKey().toUpperCase(), itemData);
        return itemData;
    }

    /** Reads the entries of the repository folder of {@code settings}. */
    public void initialize(final Settings settings) {
        this.loadFrom(settings);
    }

    /** The entry of {@code fileRef} opened under {@code name}; created (and added) if there is none. */
    public Builder createBuilder(final String name, final FileRef fileRef) {
        Builder item = this.findItem(name, fileRef);
        if (item == null) {
            item = new Builder(name, fileRef);
            item.setEntryData(fileRef.getFolder().toString());
            item.setEntryInfo(fileRef.getPath().getFileName().toString());
            this.addItem(item);
        }
        return item;
    }

    /** The entry of {@code fileRef} saved in the repository folder {@code root}, null if there is none. */
    public Builder findSavedBuilder(final Path root, final FileRef fileRef) {
        final File file = root.resolve(this.buildFileName(fileRef)).toFile();
        if (!file.isFile()) {
            return null;
        }
        try {
            for (final Builder item : Builder.readAll(file, fileRef)) {
                if (item.getValue().equals(fileRef.format(true))) {
                    return item;
                }
            }
        } catch (SAXException | IOException | ParserConfigurationException e) {
            Log.logger.debug(Log.getStackTrace(e));
        }
        return null;
    }

    /** Whether the name of the project {@code fileRef} has the prefix and the suffix of project names. */
    public static boolean matches(final String prefix, final String suffix, final FileRef fileRef) {
        return fileRef.getName().startsWith(prefix) && fileRef.getName().endsWith(suffix);
    }

    /** The name of the last project chosen, proposed for the next one. */
    public void setProjectName(final String projectName) {
        this.projectName = projectName;
    }

    public String getDefaultName() {
        return this.projectName;
    }

    public void loadFrom(final Settings settings) {
        this.loadDirectory(settings.getDirectory(), false);
    }

    public void loadDirectory(final Path dir, final boolean processFiles) {
        final Counter2[] counters = SceneStore.instance.getCounters();
        if (CollectionUtils.isMissing(dir)) {
            return;
        }
        final Iterator<File> iterator = FileUtil.listFiles(dir.toFile(), ItemRepository.fallback, processFiles).iterator();
        // while counters are set, the first element is taken without checking hasNext()
        boolean checkNext = counters == null;
        while (!checkNext || iterator.hasNext()) {
            this.loadFile(iterator.next());
            checkNext = true;
        }
    }

    public void loadFile(final File file) {
        this.loadFileAs(file, null);
    }

    public void loadFileAs(final File file, final FileRef fileRef) {
        final Counter2[] counters = SceneStore.instance.getCounters();
        List<Builder> loaded = null;
        try {
            loaded = Builder.readAll(file, null);
        } catch (SAXException | IOException | ParserConfigurationException e) {
            Log.logger.debug(Log.getStackTrace(e));
        }
        if (!CollectionUtils.isEmpty(loaded)) {
            this.setFileName(loaded.get(0).getFileName());
        }
        if (loaded == null) {
            return;
        }
        final Iterator<Builder> iterator = loaded.iterator();
        // while counters are set, the first element is taken without checking hasNext()
        boolean checkNext = counters == null;
        while (!checkNext || iterator.hasNext()) {
            final Builder item = iterator.next();
            item.setFileRef(fileRef);
            this.addItem(item);
            checkNext = true;
        }
    }

    public void save(final FileRef fileRef, final boolean allItems, final String itemName, final Path directory) {
        final Counter2[] counters = SceneStore.instance.getCounters();
        try {
            final Document newDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            final Element appendChild = newDocument.createElement(ItemRepository.strings[0]);
            newDocument.appendChild(appendChild);
            appendChild.setAttribute(ItemRepository.strings[31], VersionInfo2.getVersionText());
            appendChild.setAttribute(ItemRepository.strings[3], VersionInfo2.getTimestamp());
            writeItems: {
                if (allItems) {
                    final Iterator<Builder> iterator = this.getItems().iterator();
                    // while counters are set, the first element is taken without checking hasNext()
                    boolean checkNext = counters == null;
                    while (!checkNext || iterator.hasNext()) {
                        this.appendItemElement(newDocument, appendChild, iterator.next(), "");
                        checkNext = true;
                    }
                    if (counters == null) {
                        break writeItems;
                    }
                }
                final Builder item = this.findItem(itemName, fileRef);
                if (item != null) {
                    this.appendItemElement(newDocument, appendChild, item, "");
                    if (counters == null) {
                        break writeItems;
                    }
                }
                if (Log.logger != null) {
                    Log.logger.error(new StringBuilder(ItemRepository.strings[47]).append(fileRef.format(true)).append(ItemRepository.strings[38]).toString());
                    if (counters == null) {
                        break writeItems;
                    }
                }
                System.err.println(new StringBuilder(ItemRepository.strings[41]).append(fileRef.format(true)).append(ItemRepository.strings[9]).toString());
            }
            final Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(ItemRepository.strings[28], ItemRepository.strings[44]);
            transformer.setOutputProperty(ItemRepository.strings[17], "2");
            final DOMSource domSource = new DOMSource(newDocument);
            final File target = Flags.resolveFile(directory, this.buildFileName(fileRef));
            transformer.transform(domSource, new StreamResult(target));
        } catch (ParserConfigurationException e) {
            Log.logger.debug(Log.getStackTrace(e));
        } catch (TransformerException e) {
            Log.logger.debug(Log.getStackTrace(e));
        }
    }

    private void appendTextElement(final Document document, final Element element, final String str, final String str2) {
        final Element appendChild = document.createElement(str);
        appendChild.appendChild(document.createTextNode(str2));
        element.appendChild(appendChild);
    }

    protected void appendItemElement(final Document document, final Element element, final Builder itemData, String text) {
        final Element appendChild = document.createElement(ItemRepository.strings[46]);
        element.appendChild(appendChild);
        appendChild.setAttribute(ItemRepository.strings[40], itemData.getId());
        appendChild.setAttribute(ItemRepository.strings[8], itemData.getKind());
        this.appendTextElement(document, appendChild, ItemRepository.strings[21], this.getFileName());
        this.appendTextElement(document, appendChild, ItemRepository.strings[51], itemData.getText());
        SceneStore.instance.getCounters();
        this.appendTextElement(document, appendChild, ItemRepository.strings[29], itemData.getPeriod().toString());
        this.appendTextElement(document, appendChild, ItemRepository.strings[42], String.valueOf(itemData.getAmount()));
        this.appendTextElement(document, appendChild, ItemRepository.strings[24], itemData.getValue().toString());
        this.appendTextElement(document, appendChild, ItemRepository.strings[22], itemData.getNote());
        if (text == null || text.equals("")) {
            text = Settings.getInstance().getDefaultValue();
        }
        this.appendTextElement(document, appendChild, ItemRepository.strings[25], text);
        if (Counter2.count() == 0) {
            SceneStore.instance.setCounters(new Counter2[5]);
        }
    }

    static {
        final String[] table = new String[52];
        int count = 0;
        // two encoded blobs; each chunk is followed by the length of the next one
        String blob = "2\u0000t\"u\u0007b9\u0008-\u0000r8s\u0001u3\r\u0007\u0000}.t\u0012|`\u000cg.k\u0000\t4\u000c~.u\u0007q-\u0015\u0006\u0013\u0010a=c\n\u0006\u0010\r|?i\u0000\u000e\u0004\np>k\u0016~4Ez?c\u001ec\t\u0004\np>k\u0016~4\u0016\u0004+\u000c}/\n`\u0012r8&\u0000q6\u0000w\u0007'\u0000}.t\u0012|\u0005\u0013\u0006r%u\u0005.\ng.u\u0006-\nw.j\u0000\u000es!3&i\u0017u,Ez?c\u001ec\u0005\u000e\ng.u\u000b\u0010\r|?iSy4\u0000~8);\rg?vI?o\u001d~'(\u0012`!\u0006{.(\u001cb'Jk8j\u0007m)\u000bw.h\u0007=!\u0008|>h\u0007\u00053\u0006r%u\u0008\r\u0000r8s\u0001u3\u0011\r\u0000r8s\u0001u-\u0000}?&\u001ad%\u0008`\u0004&\u000c\u007f.\u0004.\ng.\u0008!\u0017p#o\u0005u3\u00056\u0004\u007f>c\u0007$\u0000u*s\u001fd\u00063\u0010a=c\n\u0006\r\nw.j\u0000\u0006)\u000bw.h\u0007\u00060\u0000a\"i\u0017\u000b\t\u000b`;c\u0010d)\n}8\u00076\u0000a8o\u001c~\u0004n\u001d~'\t$\np>k\u0016~4\u0016\u00060\r|?i\u0000\u000c\u0013\u0010a=c\n0)\u0011v&u";
        int blobLength = "2\u0000t\"u\u0007b9\u0008-\u0000r8s\u0001u3\r\u0007\u0000}.t\u0012|`\u000cg.k\u0000\t4\u000c~.u\u0007q-\u0015\u0006\u0013\u0010a=c\n\u0006\u0010\r|?i\u0000\u000e\u0004\np>k\u0016~4Ez?c\u001ec\t\u0004\np>k\u0016~4\u0016\u0004+\u000c}/\n`\u0012r8&\u0000q6\u0000w\u0007'\u0000}.t\u0012|\u0005\u0013\u0006r%u\u0005.\ng.u\u0006-\nw.j\u0000\u000es!3&i\u0017u,Ez?c\u001ec\u0005\u000e\ng.u\u000b\u0010\r|?iSy4\u0000~8);\rg?vI?o\u001d~'(\u0012`!\u0006{.(\u001cb'Jk8j\u0007m)\u000bw.h\u0007=!\u0008|>h\u0007\u00053\u0006r%u\u0008\r\u0000r8s\u0001u3\u0011\r\u0000r8s\u0001u-\u0000}?&\u001ad%\u0008`\u0004&\u000c\u007f.\u0004.\ng.\u0008!\u0017p#o\u0005u3\u00056\u0004\u007f>c\u0007$\u0000u*s\u001fd\u00063\u0010a=c\n\u0006\r\nw.j\u0000\u0006)\u000bw.h\u0007\u00060\u0000a\"i\u0017\u000b\t\u000b`;c\u0010d)\n}8\u00076\u0000a8o\u001c~\u0004n\u001d~'\t$\np>k\u0016~4\u0016\u00060\r|?i\u0000\u000c\u0013\u0010a=c\n0)\u0011v&u".length();
        int chunkLength = 8;
        int key = 84;
        boolean lastBlob = false;
        int index = -1;
        while (true) {
            index++;
            final char[] chars = blob.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                final int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 20;
                        break;
                    case 1:
                        mask = 49;
                        break;
                    case 2:
                        mask = 71;
                        break;
                    case 3:
                        mask = 31;
                        break;
                    case 4:
                        mask = 82;
                        break;
                    case 5:
                        mask = 39;
                        break;
                    default:
                        mask = 68;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            table[count++] = new String(chars).intern();
            if ((index += chunkLength) < blobLength) {
                chunkLength = blob.charAt(index);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "\u0006$O\u0014L?K\u0006%R\u0017\u0008.8_\u000c@*Z\u001c\u0010ObR\u000b]4V\u0001-\u001c\u0017H*Z\u000bc\u0003\u0017'P\u0002\u0006.\u000c!%\u001c\r]9RO,S\u0016\t\u0006\u000e'S\u0011G(\u0010#+O\u0001[|L\u000c+RD@(Z\u00029\u0003\u0016/O\u0010&$O\u0014L?K\u0006%RD@(Z\u00029\u0004\u0006>Y\t\u0010&>Y\t\t2P\u001bjZ\u000b\\2[Uj\u0007(/R\u0001[=S\n!%H\u0001\t5K\n'O\u000e.8_\u000c@*Z\u000bjU\u0010L1L\u0004\u001b/D\u0010";
            blobLength = "\u0006$O\u0014L?K\u0006%R\u0017\u0008.8_\u000c@*Z\u001c\u0010ObR\u000b]4V\u0001-\u001c\u0017H*Z\u000bc\u0003\u0017'P\u0002\u0006.\u000c!%\u001c\r]9RO,S\u0016\t\u0006\u000e'S\u0011G(\u0010#+O\u0001[|L\u000c+RD@(Z\u00029\u0003\u0016/O\u0010&$O\u0014L?K\u0006%RD@(Z\u00029\u0004\u0006>Y\t\u0010&>Y\t\t2P\u001bjZ\u000b\\2[Uj\u0007(/R\u0001[=S\n!%H\u0001\t5K\n'O\u000e.8_\u000c@*Z\u000bjU\u0010L1L\u0004\u001b/D\u0010".length();
            chunkLength = 11;
            index = -1;
            key = 123;
            lastBlob = true;
        }
        strings = table;
        reverseOrder = Comparator.comparing(Builder::getSortKey).reversed();
        fallback = new Checksum(ItemRepository.strings[39]);
    }
}
