package unnamed;

import annotations.Nullable2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilder;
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

public class ProjectConfig {
    private ConfigStore2 scene = new ConfigStore2();
    private String name, label;
    private Context context;
    private Path file;
    private AbstractLayout model;
    private BlockStore transform = new BlockStore();
    private boolean enabled = true;
    private ProjectOptions options = new ProjectOptions();
    private String category = STRINGS[4];
    private int level = 1;
    private String style = STRINGS[24];
    private final CompletableFuture<Void> loadTask;
    private float progress;
    private static final String[] STRINGS;

    static {
        String[] decoded = new String[32];
        int count = 0;
        // two encoded segments, each a run of length-prefixed chunks
        String data = "\u0000B\u0015Np\u0014kLN\u000eOr\u00176V\u0000\u000eOm\u000cl\u0006\u0006b@\u001eOyX\u000bJZ\u0016Og9*HC\u001fY\u0004AN\u0017O\u0007KJ\u001cK`\u00140\u0003VJ\t\u0004BJ\tB\u0018c@\u001bN|\u0016#\u000f[\u0012O5\u0015+KJ\u0016\ns\u0019-CJ\u001e\u0005\\[\u0003Fp\u0008LN\u000eOr\u00176V\u0012\u0000B\u0015Np\u0014kAN\u0017O:\u000c!W[R\u0003\u0007JA\u001bHy\u001d \u000b[]\u001bDf\u0014%[F\u0015D\u0013\u0000B\u0015Np\u0014kCJ\u000cOyW0JW\u000e\u0002<\u0004\u000f\u0001T\u0004\u0015\u0000B\u0015Np\u0014kJA\u001bHy\u001d \u0000[\u001fRaPm\u0013\u0000B\u0015Np\u0014k\\[\u0003FpW0JW\u000e\u0002<\u0019\u0000B\u0015Np\u0014k[]\u001bDf\u0014%[F\u0015D:\u000c!W[R\u0003\u0019\u0000B\u0015Np\u0014kJZ\u0016Og9*HC\u001fY:\u000c!W[R\u0003\u0006FA\u001eO{\u000c)\u007f]\u0015@p\u001b0l@\u0014L|\u001fdL]\u001fKa\u001d \u000fX\u0013^}\u00171[\u000f\u001b\nx\u001d7G\u000f\u001cCy\u001d\u0007\u000fC\u0015Kq\u001d \u0010a@ZGz\u001c!C\u000f\u000eE5\u0014+NK\u0005CN\u0018Oy\u0008\\[\u001bDq\u00196K\u0017l]\u001fKa\u0011*H\u000f\u000eBpX)@K\u001fF5\u001e+]\u000f)TG\u000e^eBk\u0000W\u0017F;\u00194NL\u0012O;\u00176H\u0000\u0002Yy\u000c9FA\u001eO{\u000ciNB\u0015_{\u000c\u0005CJ\u000cOy\u0013\u0000B\u0015Np\u0014kCN\u0018OyW0JW\u000e\u0002<\u0006A@\u0008Gt\u0014";
        int dataLength = "\u0000B\u0015Np\u0014kLN\u000eOr\u00176V\u0000\u000eOm\u000cl\u0006\u0006b@\u001eOyX\u000bJZ\u0016Og9*HC\u001fY\u0004AN\u0017O\u0007KJ\u001cK`\u00140\u0003VJ\t\u0004BJ\tB\u0018c@\u001bN|\u0016#\u000f[\u0012O5\u0015+KJ\u0016\ns\u0019-CJ\u001e\u0005\\[\u0003Fp\u0008LN\u000eOr\u00176V\u0012\u0000B\u0015Np\u0014kAN\u0017O:\u000c!W[R\u0003\u0007JA\u001bHy\u001d \u000b[]\u001bDf\u0014%[F\u0015D\u0013\u0000B\u0015Np\u0014kCJ\u000cOyW0JW\u000e\u0002<\u0004\u000f\u0001T\u0004\u0015\u0000B\u0015Np\u0014kJA\u001bHy\u001d \u0000[\u001fRaPm\u0013\u0000B\u0015Np\u0014k\\[\u0003FpW0JW\u000e\u0002<\u0019\u0000B\u0015Np\u0014k[]\u001bDf\u0014%[F\u0015D:\u000c!W[R\u0003\u0019\u0000B\u0015Np\u0014kJZ\u0016Og9*HC\u001fY:\u000c!W[R\u0003\u0006FA\u001eO{\u000c)\u007f]\u0015@p\u001b0l@\u0014L|\u001fdL]\u001fKa\u001d \u000fX\u0013^}\u00171[\u000f\u001b\nx\u001d7G\u000f\u001cCy\u001d\u0007\u000fC\u0015Kq\u001d \u0010a@ZGz\u001c!C\u000f\u000eE5\u0014+NK\u0005CN\u0018Oy\u0008\\[\u001bDq\u00196K\u0017l]\u001fKa\u0011*H\u000f\u000eBpX)@K\u001fF5\u001e+]\u000f)TG\u000e^eBk\u0000W\u0017F;\u00194NL\u0012O;\u00176H\u0000\u0002Yy\u000c9FA\u001eO{\u000ciNB\u0015_{\u000c\u0005CJ\u000cOy\u0013\u0000B\u0015Np\u0014kCN\u0018OyW0JW\u000e\u0002<\u0006A@\u0008Gt\u0014"
                .length();
        char chunkLength = '\u0016';
        int position = -1;
        int key = 41;
        boolean lastSegment = false;
        while (true) {
            position++;
            decoded[count++] = decode(data.substring(position, position + chunkLength), key);
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastSegment) {
                break;
            }
            lastSegment = true;
            data = "0\u000cTA.A`\u000e\u0001R\u0015~P`\n\u0002X\u0006+An\u0010\r^\u000f~[n\u0017D_\u000e~^j\u0017\u000c\u0011\u00077_jDL_\u000e0V/\u0008\u000bP\u0005;W&J\u0005\t\u000bU\u00042";
            dataLength = "0\u000cTA.A`\u000e\u0001R\u0015~P`\n\u0002X\u0006+An\u0010\r^\u000f~[n\u0017D_\u000e~^j\u0017\u000c\u0011\u00077_jDL_\u000e0V/\u0008\u000bP\u0005;W&J\u0005\t\u000bU\u00042"
                    .length();
            chunkLength = '9';
            position = -1;
            key = 98;
        }
        STRINGS = decoded;
    }

    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 6;
                    break;
                case 1:
                    mask = 6;
                    break;
                case 2:
                    mask = 83;
                    break;
                case 3:
                    mask = 3;
                    break;
                case 4:
                    mask = 60;
                    break;
                case 5:
                    mask = 81;
                    break;
                default:
                    mask = 109;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    /** The settings file of the model of {@code meshPath}: {@code <root element>.xml} in its index folder. */
    public static Path settingsFile(Path meshPath) {
        return Project.indexFolder(meshPath).resolve(STRINGS[31] + ".xml");
    }

    public ConfigStore2 getScene() {
        return scene;
    }

    public Context getContext() {
        return context;
    }

    public AbstractLayout getModel() {
        return model;
    }

    public float getProgress() {
        if (isLoadComplete()) return 1.0F;
        return progress;
    }

    public ProjectOptions getOptions() {
        return options;
    }

    public String getName() {
        return name;
    }

    public BlockStore getTransform() {
        return transform;
    }

    public boolean isLoaded() {
        if (getModel() == null) return false;
        return getModel().isReady();
    }
    public @Nullable2 Project getMesh() {
        if (getModel() == null) return null;
        return getModel().getRenderer();
    }

    public ProjectConfig(Context context, Path folder, Path meshPath) {
        this.context = context;
        this.file = meshPath;
        if (file == null) {
            Log.LOGGER.warn(STRINGS[30]);
            Log.LOGGER.warn(Log.getStackTrace(new Throwable(STRINGS[20])));
        }
        
        if (folder != null) readSettings(folder);

        Session session = Session.getInstance();
        Consumer<Float> progressListener;
        if (session != null) {
            progressListener = progress -> {
                this.progress = progress;
                session.dispatch(ActionType.UPDATE_3DVIEW, null);
            };
        } else {
            progressListener = null;
        }


        createModel();
        loadTask = CompletableFuture.runAsync(() -> loadModel(progressListener)).exceptionally(e2 -> {
            Log.LOGGER.error(STRINGS[7]);
            Log.LOGGER.error(Log.getStackTrace(e2));
            return null;
        });


    }

    public boolean isLoadComplete() {
        return loadTask.isDone();
    }

    public boolean isLoading() {
        return !loadTask.isDone();
    }

    public void unload() {
        if (getModel() == null) return;
        getModel().refresh();
    }

    private boolean createModel() {
        if (Project.isSupported(file)) {
            Log.LOGGER.info(STRINGS[25] + file + STRINGS[14]);
            model = new CloudIndex(context, file, name, STRINGS[6], false);
        }

        if (getModel() != null) return true;
        return false;
    }

    private boolean loadModel(Consumer<Float> progress) {
        if (model == null) {
            Log.LOGGER.error(STRINGS[22]);
            return false;
        }
        model.setProgressListener(progress);

        Log.LOGGER.info(STRINGS[1] + file + STRINGS[21]);

        if (getModel() != null) return true;
        return false;
    }

    public void readSettings(Path path) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = null;
        Document doc = null;

        File file = path.toFile();

        // set-up
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            db = dbf.newDocumentBuilder();
            doc = db.parse(file);
        } catch (ParserConfigurationException e1) {
            Log.LOGGER.error(Log.getStackTrace(e1));
        } catch (SAXException e1) {
            Log.LOGGER.error(Log.getStackTrace(e1));
        } catch (IOException e1) {
            Log.LOGGER.error(Log.getStackTrace(e1));
        }

        if (doc == null)
            return;


        doc.getDocumentElement().normalize();

        Element rootElement = doc.getDocumentElement();

        String valueName = XmlUtils.getValue(rootElement, STRINGS[10]);
        name = valueName != null ? valueName.trim() : "";

        String valueScene = XmlUtils.getValue(rootElement, STRINGS[28]);
        label = valueScene != null ? valueScene.trim() : "";
        
        String valueCategory = XmlUtils.getValue(rootElement, STRINGS[0]);
        category = valueCategory != null ? valueCategory.trim() : "";

        String valueLevel = XmlUtils.getValue(rootElement, STRINGS[13]);
        level = valueLevel != null ? Integer.parseInt(valueLevel.trim()) : 0;
        
        String valueStyle = XmlUtils.getValue(rootElement, STRINGS[16]);
        style = valueStyle != null ? valueStyle : STRINGS[29];
        
        String valueEnabled = XmlUtils.getValue(rootElement, STRINGS[15]);
        if (valueEnabled != null) {
            if (!valueEnabled.equals("1"))
                enabled = false;
            else
                enabled = true;
        }

        transform = new BlockStore();
        String valueTranslation = XmlUtils.getValue(rootElement, STRINGS[17]);
        if (valueTranslation != null) {
            String[] translation = valueTranslation.trim().split(" ");
            transform.set(-Float.parseFloat(translation[0].trim()), Float.parseFloat(translation[2].trim()), Float.parseFloat(translation[1].trim()));
        }

        String valueEulerAngles = XmlUtils.getValue(rootElement, STRINGS[18]);
        if (valueEulerAngles != null) {
            String[] eulerAngles = valueEulerAngles.trim().split(" ");
            transform.setRotation(-Float.parseFloat(eulerAngles[0].trim()), Float.parseFloat(eulerAngles[2].trim()), Float.parseFloat(eulerAngles[1].trim()));
        }
    }

    public void writeSettings(String filepath) {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.newDocument();
            Element rootEl = doc.createElement(STRINGS[31]);
            doc.appendChild(rootEl);

            Element elementName = doc.createElement(STRINGS[3]);
            elementName.appendChild(doc.createTextNode(String.valueOf(name == null ? "" : name)));
            rootEl.appendChild(elementName);

            Element elementLabel = doc.createElement(STRINGS[23]);
            elementLabel.appendChild(doc.createTextNode(String.valueOf(label == null ? "" : label)));
            rootEl.appendChild(elementLabel);
            
            Element elementCategory = doc.createElement(STRINGS[9]);
            elementCategory.appendChild(doc.createTextNode(String.valueOf(category)));
            rootEl.appendChild(elementCategory);

            Element elementLevel = doc.createElement(STRINGS[27]);
            elementLevel.appendChild(doc.createTextNode(String.valueOf(level)));
            rootEl.appendChild(elementLevel);

            Element elementStyle = doc.createElement(STRINGS[8]);
            elementStyle.appendChild(doc.createTextNode(String.valueOf(style)));
            rootEl.appendChild(elementStyle);

            Element elementEnabled = doc.createElement(STRINGS[11]);
            elementEnabled.appendChild(doc.createTextNode(String.valueOf(enabled ? 1 : 0)));
            rootEl.appendChild(elementEnabled);

            Element elementTranslation = doc.createElement(STRINGS[12]);
            elementTranslation.appendChild(doc.createTextNode(String.valueOf(-transform.getPosition().x + " " + transform.getPosition().z + " " + transform.getPosition().y)));
            rootEl.appendChild(elementTranslation);


            Element elementEulerAngles = doc.createElement(STRINGS[2]);
            elementEulerAngles.appendChild(doc.createTextNode(String.valueOf(-transform.getRotation().x + " " + transform.getRotation().z + " " + transform.getRotation().y)));
            rootEl.appendChild(elementEulerAngles);

            // write the content into xml file
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(STRINGS[19], STRINGS[5]);
            transformer.setOutputProperty(STRINGS[26], "2");
            DOMSource source = new DOMSource(doc);
            File f = new File(filepath);
            StreamResult result = new StreamResult(f);
            transformer.transform(source, result);

        } catch (ParserConfigurationException e) {
            Log.LOGGER.debug(Log.getStackTrace(e));
        } catch (TransformerException e) {
            Log.LOGGER.debug(Log.getStackTrace(e));
        }
    }

    public <T> CompletableFuture<T> applyWhenLoaded(Function<ProjectConfig, T> function) {
        if (isLoadComplete()) {
            return CompletableFuture.supplyAsync(() -> this).thenApply(function);
        }

        return loadTask.thenApply(v -> this).thenApply(function);
    }

    public boolean isBacked() {
        if (!(getModel() instanceof CloudIndex) && !Project.isSupported(file)) {
            return false;
        }
        return true;
    }

    public Dataset<Project> getLoadResult() { 
        if (getModel() instanceof CloudIndex) {
            CloudIndex model = (CloudIndex) getModel();
            return model.getResult();
        }
        return null;
    }

    /**
     * Build geometry for one model
     */
    public CloudGeometry buildGeometry(boolean flatColoring) {
        if (getMesh() == null) return null;
        Project mesh = getMesh();
        GeometryBuilder save = new GeometryBuilder();
        save.setMesh(mesh);
        CloudGeometry geom = save.build(false);

        if (flatColoring) {
            geom.applyFlatColoring();
        }
        return geom;
    }

}
