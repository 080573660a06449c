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
        count = decodeChunk("", '\u0015', 2, decoded, count);
        decodeChunk("", '\t', 15, decoded, count);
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
            .getCurrentCollection()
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
