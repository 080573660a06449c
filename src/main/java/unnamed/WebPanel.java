package unnamed;

import com.sun.javafx.runtime.VersionInfo;
import com.sun.javafx.webkit.WebConsoleListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Optional;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.embed.swing.JFXPanel;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Scene;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.layout.Region;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import javax.swing.JFrame;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/**
 * A region that shows a local page in a {@link WebView}.
 */
public class WebPanel extends Region {

    private static boolean loaded;

    private static String dataDir;

    private final WebView webView = new WebView();

    private final WebEngine webEngine = webView.getEngine();

    private static final Path pagePath;

    private ReportUploader bridge;

    private static final String[] lookupStrings;

    static {
        String[] decoded = new String[25];
        int count = 0;
        count = decodeChunk("RE\u00066u\n\u001ar_\u0018(u\u0007\u001aX_\u001a\nq\u0009\u000b\u000ffU\u0016d`\u0005\u0009T\u0010\u0018+q\u0000\u000bU\nX^\u0010!hJ\u0006E]\u0018\u0015FU\u0016\u0014q\n\u000b]\u001e\u0017+~\u0002\u0007C]7(\u007f\u0017\u000b\u0015~@\u0011*y\n\u0009\u0011D\u001c!0\u0013\u000bS\u0010\u00126q\u0009\u000b\u000fFY\u001a \u007f\u0013@AQ\u0013!T\u0005\u001aP\u0008DC\u00116^\u0005\u0003T\u000fB_\u00120g\u0005\u001cTf\u00116c\r\u0001_\u0008D@\u0018+q\u0000\u000bC\u000f}_\u0015 y\n\u0009\u0011@\u0015#uD\u0015L\u0016rB\u0011%d\r\u0000V\u0010\u0000,uD\u0019TRT4q\n\u000b]\u000cFU\u0016\u0014q\n\u000b]\u001e\r!c\u000edC\u001160\u0005\u0009T^\u0000~0\u001f\u0013\u0010{Q\u0002%0\u0016\u001b_D\u001d)u^NJM\u0003BU\u0000\u000bCU\u0004+b\u0010@YD\u0019(", '\u0015', 2, decoded, count);
        decodeChunk("NX\n&h\u001b\u0000YN\u0006KT\u0017-r\u001e\u000bKX\u001b\u0019|\u0007\u0006P\u0013\u0017&\u0019qX\n:|\u000e\u0006\u001c[\u000b&pI\u0017TXY9|\u000e\u0006\u0006\u001d\u00024\u0012v\\\u000f([1CJX\u000b:t\u0006\r\u0006\u001d\u00024\u0004L\\\u001e,\u000e\u007fH\u000b;x\u0007\u0017\u001cH\n,oSC\u0006NX\u0009&o\u001d\u0015oX\u0017-t\u0007\u0004\u001cI\u0011,=\u0019\u0002[XY-|\u001d\u0002", '\t', 15, decoded, count);
        lookupStrings = decoded;

        try {

            dataDir = ReportUploader.fetchText();

            loaded = true;

        } catch (IOException ex) {
            loaded = false;
            Log.logger.error(ex.getMessage());
        }

        pagePath = Paths.get(lookupStrings[16], lookupStrings[23], 
            lookupStrings[21], lookupStrings[2]);
    }

    /**
     * Splits a chunk of length-prefixed pieces and decodes each piece into
     * {@code target}, starting at {@code index}.
     *
     * @return the index after the last decoded piece
     */
    private static int decodeChunk(String chunk, int firstLength, int key, 
            String[] target, int index) {
        int length = firstLength;
        int pos = -1;
        while (true) {
            pos++;
            target[index++] = decode(chunk.substring(pos, pos + length), key);
            pos += length;
            if (pos >= chunk.length()) {
                return index;
            }
            length = chunk.charAt(pos);
        }
    }

    private static String decode(String piece, int key) {
        char[] chars = piece.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 51;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 118;
                    break;
                case 3:
                    mask = 70;
                    break;
                case 4:
                    mask = 18;
                    break;
                case 5:
                    mask = 102;
                    break;
                default:
                    mask = 108;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    public WebPanel() {

        Log.logger.info(lookupStrings[9], pagePath.toString());

        webEngine.setConfirmHandler(m -> confirm(m));

        webEngine.getLoadWorker()
            .stateProperty()
            .addListener((v, ov, nv) -> {

                File loc = new File(webEngine.getLocation());
                String locName = loc.getName();
                String template = pagePath.getFileName().toString();
                Boolean isPage = locName
                    .equals(template);

                if (!isPage) {
                    return;
                }

                if (Worker.State.SUCCEEDED == nv) {

                    Log.logger.info(lookupStrings[1]);

                    JSObject obj = (JSObject) webEngine
                        .executeScript(lookupStrings[17]);

                    JSObject data = (JSObject) webEngine
                        .executeScript(lookupStrings[5]);

                    try {

                        Log.logger.info(lookupStrings[24]);

                        collectPageInfo().entrySet()
                            .forEach(e -> data.call(lookupStrings[14], 
                                e.getKey(), e.getValue()));

                        bridge = new ReportUploader();

                        obj.setMember(lookupStrings[8], bridge);

                    } catch (IOException | JSException ex) {
                        Log.logger.error(ex.getMessage());
                    }

                }
            });

        WebConsoleListener.setDefaultListener(new ConsoleMessageLogger(this));

        String uriString = toFileUri(pagePath.toString());

        webEngine.load(uriString);

        Log.logger.info(lookupStrings[12], webEngine.getUserAgent());

        Log.logger.info(lookupStrings[20], VersionInfo.getVersion());
        Log.logger.info(lookupStrings[13], VersionInfo.getRuntimeVersion());

        getChildren().add(webView);

    }

    private static String toFileUri(String s) {
        Path p = Paths.get(Environment.getInstance().getBaseDirectory()).resolve(s);
        return p.toUri().toString();
    }

    /**
     * Handler for confirm requests of the page.
     *
     * @param message message to show
     * @return whether the default (yes) button was chosen
     */
    private static Boolean confirm(String message) {

        Log.logger.info(lookupStrings[19], message);

        Dialog dlg = new Dialog<>();

        dlg.getDialogPane().setContentText(message);

        String yes = Messages.getString(lookupStrings[11]);
        String no = Messages.getString(lookupStrings[18]);

        dlg.getDialogPane().getButtonTypes().addAll(
            new ButtonType(yes, ButtonBar.ButtonData.YES), 
            new ButtonType(no, ButtonBar.ButtonData.NO));

        Optional<ButtonType> p = dlg.showAndWait();

        ButtonBar.ButtonData res = p.get().getButtonData();

        return res.isDefaultButton();
    }

    @Override
    protected void layoutChildren() {
        double w = getWidth();
        double h = getHeight();
        layoutInArea(webView, 0, 0, w, h, 0, HPos.CENTER, VPos.CENTER);
    }

    @Override
    protected double computePrefWidth(double height) {
        return 750;
    }

    @Override
    protected double computePrefHeight(double width) {
        return 500;
    }

    private HashMap<String, String> collectPageInfo() {

        String currentColl = AppContext.getInstance()
            .getCurrentSite()
            .getName();

        String softver = VersionInfo2.getVersionText();

        String currUserName = Environment.getInstance()
            .getUserName();

        Log.logger.debug(lookupStrings[22] + currUserName);

        HashMap<String, String> h = new HashMap<>();
        h.put(lookupStrings[0], currentColl);
        h.put(lookupStrings[7], softver);
        h.put(lookupStrings[6], currUserName);

        return h;
    }

    /**
     * Shows the web frame when the page data was loaded; otherwise opens the 
     * fallback resource.
     */
    public static void showPage() {

        int[] flags = FileUtil.getFlags();

        if (loaded) {
            showWebFrame();
            if (flags == null) {
                return;
            }
        }

        Desktop2.open(Desktop2.locate(lookupStrings[15], true));
    }

    /**
     * Asks for confirmation and closes the window.
     */
    public static void closeWindow() {
        if (confirm(Messages.getString(lookupStrings[3]))) {
            WebWindow.getWindowListener()
                .windowClosing(null);
        }
    }

    /**
     * Adds a JavaFX panel showing the web view to the frame.
     */
    private static void showWebFrame() {

        JFrame frame = WebWindow.getFrame();

        Log.logger.info(lookupStrings[4]);

        final JFXPanel fxPanel = new JFXPanel();
        frame.add(fxPanel);

        Platform.runLater(() -> {

            Log.logger.info(lookupStrings[10]);

            WebPanel webPanel = new WebPanel();

            Scene scene = new Scene(webPanel, 750, 500);
            fxPanel.setScene(scene);

        });

        Platform.setImplicitExit(false);

    }

    public static boolean isLoaded() {
        return loaded;
    }
}
