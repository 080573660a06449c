package unnamed;

import annotations.NonNull;

import overlay.IconPaint;
import overlay.OverlayComponent;
import overlay.OverlayPanel;
import overlay.OverlayUtils;
import overlay.Separator;
import overlay.ToggleButton;
import overlay.ToolButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.geom.RoundRectangle2D;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class NavigationOverlay extends OverlayPanel {
    private static final int ICON_SIZE = 30;
    private static final Path iconDir;
    private static final Paint dimPaint;
    private static final Paint fillPaint;
    private static final Paint hoverPaint;

    private float fraction = 0.0f;

    NavigationOverlay(final AudioDevice device) {
        super(device);
        this.background = NavigationOverlay.fillPaint;
        this.hoverBackground = NavigationOverlay.hoverPaint;
        this.inactiveBackground = NavigationOverlay.dimPaint;
    }

    NavigationOverlay(final NavigationOverlay clone) {
        super(clone.view);
        this.background = clone.background;
        this.hoverBackground = clone.hoverBackground;
        this.inactiveBackground = clone.inactiveBackground;
        this.layoutMode = clone.layoutMode;
    }

    @Override
    protected boolean isDraggable() {
        return false;
    }

    @Override
    protected int getEventMask() {
        return EventType.EVT_TYPE_MOUSE_PRESSED.combine(new EventType[]{EventType.EVT_TYPE_MOUSE_RELEASED});
    }

    @Override
    public int getItemHeight() {
        return super.getItemHeight();
    }

    private Integer childCount() {
        return CollectionUtils.sumOf(super.children, OverlayComponent::getItemWidth, 0);
    }

    @Override
    public RoundRectangle2D createShape(final Dimension pSize) {
        final int height = this.getItemHeight();
        final int width = this.getItemWidth();
        final int x = this.childCount() + 1;
        final int y = (int) (this.fraction * (pSize.height - height) / 2.0f);
        return new RoundRectangle2D.Double(x, y, width, height, 10.0, 10.0);
    }

    private static NavigationOverlay withItems(final NavigationOverlay original, final NavigationItem cameraButtons) {
        final NavigationOverlay container = new NavigationOverlay(original);
        container.setExpanded(false);
        for (final ToolButton view : buildButtons(original.getView(), cameraButtons)) {
            container.addItem(view);
        }
        return container;
    }

    private static List<ToolButton> buildButtons(final AudioDevice device, final NavigationItem cameraButtons) {
        final List<ToolButton> views = new ArrayList<ToolButton>();
        switch (cameraButtons) {
            case ZOOM: {
                views.add(createMoveButton(device, MoveAction.MOVE_FORWARD, strings[38]));
                views.add(createMoveButton(device, MoveAction.MOVE_BACKWARD, strings[58]));
                break;
            }
            case MOVE_AROUND: {
                views.add(createViewButton(device, ViewDirection.FRONT, strings[0]));
                views.add(createViewButton(device, ViewDirection.RIGHT, strings[14]));
                views.add(createViewButton(device, ViewDirection.BACK, strings[51]));
                views.add(createViewButton(device, ViewDirection.LEFT, strings[53]));
                views.add(createViewButton(device, ViewDirection.UP, strings[32]));
                views.add(createViewButton(device, ViewDirection.DOWN, strings[28]));
                views.add(createViewButton(device, ViewDirection.LEFT_45, strings[42]));
                views.add(createViewButton(device, ViewDirection.RIGHT_45, strings[3]));
                break;
            }
            case MOVE_LEGACY: {
                views.add(createMoveButton(device, MoveAction.MOVE_RIGHT, strings[9]));
                views.add(createMoveButton(device, MoveAction.MOVE_LEFT, strings[17]));
                views.add(createMoveButton(device, MoveAction.MOVE_UP, strings[54]));
                views.add(createMoveButton(device, MoveAction.MOVE_DOWN, strings[48]));
                views.add(createMoveButton(device, MoveAction.MOVE_FORWARD, strings[38]));
                views.add(createMoveButton(device, MoveAction.MOVE_BACKWARD, strings[58]));
                break;
            }
        }
        return views;
    }

    private static ToolButton createViewButton(final AudioDevice device, final ViewDirection view, final String imageName) {
        final IconPaint icon = OverlayUtils.loadIcon(iconDir.resolve(imageName), 30, device);
        final ToolButton button = new ToolButton(icon, icon, Color.DARK_GRAY.brighter(),
                new Messages(strings[16].concat(view.name())), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
        button.setAction(eventWrapper -> device.lookAt(view));
        return button;
    }

    private static ToolButton createMoveButton(final AudioDevice device, final MoveAction action, final String imageName) {
        final IconPaint icon = OverlayUtils.loadIcon(iconDir.resolve(imageName), 30, device);
        final ToolButton button = new ToolButton(icon, icon, Color.DARK_GRAY.brighter(),
                new Messages(strings[2].concat(action.name())),
                EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
        button.setAction(eventWrapper -> action.perform(device));
        return button;
    }

    public static NavigationOverlay create(@NonNull final AudioDevice device, final List<NavigationItem> buttons) {
        final NavigationOverlay panel = new NavigationOverlay(device);
        panel.fraction = 1.0f;
        addButtons(panel, buttons);
        return panel;
    }

    private static void addButtons(final NavigationOverlay panel, final List<NavigationItem> buttons) {
        if (panel == null || buttons == null) {
            return;
        }
        for (final NavigationItem button : buttons) {
            switch (button) {
                case MOVE_AROUND: {
                    addMoveAroundButton(panel);
                    continue;
                }
                case MOVE_LEGACY: {
                    addMoveLegacyButton(panel);
                    continue;
                }
                case ZOOM: {
                    addZoomButtons(panel);
                    continue;
                }
                case FLY_WALK: {
                    addTerrainButton(panel);
                    continue;
                }
                case RESET_VIEW: {
                    addLoadButton(panel);
                    continue;
                }
                case LOCALIZE_ON_2D: {
                    addLocateButton(panel);
                    continue;
                }
                case SEPARATOR: {
                    addBlackBackground(panel);
                    continue;
                }
                case DISPLAY_AUTOLOAD: {
                    addAutoloadButton(panel);
                    continue;
                }
                case DISPLAY_STATIONS: {
                    addGridButton(panel);
                    continue;
                }
                case DISPLAY_POINT_CLOUD: {
                    addView3DButton(panel);
                    continue;
                }
                case PROJECTION_CAMERA: {
                    addProjectionButton(panel);
                    continue;
                }
                case SCREENSHOT: {
                    addHomeButton(panel);
                    continue;
                }
                case HUMAN_HEIGHT: {
                    addMeshButton(panel);
                    continue;
                }
                case FOREIGN_STATIONS: {
                    if (AppContext.hasForeignStations()) {
                        addSyncButton(panel);
                        continue;
                    }
                    continue;
                }
                case SWITCH_STATIONS: {
                    addCameraButtons(panel);
                    continue;
                }
            }
        }
    }

    private static void addZoomButtons(final NavigationOverlay panel) {
        final AudioDevice view = panel.getView();
        final List<ToolButton> l = buildButtons(view, NavigationItem.ZOOM);
        for (final ToolButton b : l) {
            panel.addItem(b);
        }
    }

    private static void addCameraButtons(@NonNull final NavigationOverlay panel) {
        addButton(panel, strings[40], strings[35], strings[62], eventWrapper -> {
            final AudioDevice view = panel.getView();
            if (view != null) {
                view.previousStation();
            }
            return;
        });
        addButton(panel, strings[50], strings[41], strings[4], eventWrapper -> {
            final AudioDevice view = panel.getView();
            if (view != null) {
                view.nextStation();
            }
            return;
        });
    }

    private static void addHomeButton(final NavigationOverlay panel) {
        addButton(panel, strings[44], strings[10], strings[6], eventWrapper -> Session.getInstance().takeScreenshot(panel.getView()));
    }

    private static void addLocateButton(final NavigationOverlay panel) {
        addButton(panel, strings[55], strings[19], strings[21], eventWrapper -> {
            final AudioDevice view = panel.getView();
            final FrameLoader loader = (view == null) ? null : view.getFrameLoader();
            if (loader != null) {
                Session.getInstance().localize(loader, true, true);
            }
            return;
        });
    }

    public static NavigationOverlay withAction(NavigationOverlay panel, final AudioDevice device, final String tooltipText, final String normalImage, final String highlightedImage, final Consumer<InputEvent> eventHandler) {
        if (panel == null) {
            panel = create(device, null);
        }
        addButton(panel, tooltipText, normalImage, highlightedImage, eventHandler);
        return panel;
    }

    private static void addLoadButton(final NavigationOverlay panel) {

        final IconPaint defaultImage = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[45]), 30, panel);
        final IconPaint hoverImage = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[39]), 30, panel);

        final ToolButton button = new ToolButton(defaultImage, hoverImage, Color.DARK_GRAY,
                new Messages(strings[43]), EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);

        button.setAction(eventWrapper -> panel.getView().resetView());
        panel.addItem(button);
    }

    public static void addButton(final NavigationOverlay panel, final String tooltipText, final String normalImage, final String hoverImage, final Consumer<InputEvent> eventHandler) {
        final IconPaint defaultImage = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(normalImage), 30, panel);
        final IconPaint hoverImageReal = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(hoverImage), 30, panel);
        final ToolButton button = new ToolButton(defaultImage, hoverImageReal, Color.DARK_GRAY,
                new Messages(tooltipText), EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);
        button.setAction(eventHandler);
        panel.addItem(button);
    }

    private static void addBlackBackground(final OverlayPanel panel) {
        final Separator icon = new Separator();
        OverlayUtils.setColor(icon, Color.BLACK);
        panel.addItem(icon);
    }

    private static void addProjectionButton(final NavigationOverlay panel) {
        final ToolButton button = new ToolButton(30, new Messages(strings[18]));
        bindVisibility(button, OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[20]), 30, panel),
                OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[57]), 30, panel),
                () -> panel.getView().getProjection() == ProjectionType.PERSPECTIVE);
        button.setAction(eventWrapper -> {
            final AudioDevice device = panel.getView();
            if (device.getProjection() == ProjectionType.PERSPECTIVE)
            {
                device.setProjection(ProjectionType.ORTHOGRAPHIC);
            }
            else
            {
                device.setProjection(ProjectionType.PERSPECTIVE);
            }
            return;
        });
        panel.addItem(button);
    }

    private static void addAutoloadButton(final NavigationOverlay panel) {
        if (!Feature.ImportAutoload.isEnabled()) {
            return;
        }
        final IconPaint image = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[11]), 30, panel);
        final ToolButton button = new ToolButton(image, image, Color.DARK_GRAY,
                new Messages(strings[26]), EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);

        final AudioDevice view = panel.getView();
        final Callback session = AppContext.getInstance().getCallback();
        if (session != null) {
            final Document2 document = session.getSources().get(SourceKind.AutoloadFiles);
            if (document != null && document.isEnabled()) {
                button.setTooltip(new Messages(strings[61]));
                final IconPaint hoverImage = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[59]), 30, panel);
                if (view instanceof Action3) {
                    bindVisibility(button, hoverImage, image, document::isDrawnIn3D);
                    button.setAction(
                            e -> document.setFlagValue(DrawMode.DRAWN_IN_3D, !document.isDrawnIn(view), true));
                } else if (view.getViewMode() == ViewMode2.TOP_VIEW) {
                    bindVisibility(button, hoverImage, image, document::isDrawnInMap);
                    button.setAction(
                            e -> document.setFlagValue(DrawMode.DRAWN_IN_MAP, !document.isDrawnIn(view), true));
                }
            }
        }
        panel.addItem(button);
    }

    private static void addSyncButton(final NavigationOverlay panel) {
        final IconPaint image = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[1]), 30, panel);
        final IconPaint hoverImage = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[49]), 30, panel);
        final ToolButton button = new ToolButton(image, hoverImage, Color.DARK_GRAY,
                new Messages(strings[24]), EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);

        button.setAction(
                eventWrapper -> Session.getInstance().setForeignStationsShown(!Session.getInstance().isForeignStationsShown(), true));
        bindVisibility(button, image, hoverImage, () -> Session.getInstance().isForeignStationsShown());
        panel.addItem(button);
    }

    private static void addGridButton(final NavigationOverlay panel) {
        final IconPaint image = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[46]), 30, panel);
        final ToolButton button = new ToolButton(image, image, Color.DARK_GRAY.brighter(),
                new Messages(strings[34]), EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);

        button.setAction(
                (eventWrapper) -> {
                    final AudioDevice view = panel.getView();
                    view.setStationsShown(!view.isStationsShown(), true);
                    return;
                });
        bindVisibility(button, image, OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[12]), 30, panel), panel.getView()::isStationsShown);
        panel.addItem(button);
    }

    private static void addView3DButton(final NavigationOverlay panel) {
        final Session session = Session.getInstance();
        if (session == null) {
            Log.logger.error(strings[22]);
            return;
        }

        final ToolButton button = new ToolButton(30, new Messages(strings[5]));
        button.setAction(eventWrapper -> session.setPointCloudShown(!panel.getView().isPointCloudShown(), ViewMode2.VIEW3D));
        final IconPaint hoverImage = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[60]), 30, panel);
        final IconPaint image = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[25]), 30, panel);
        bindVisibility(button, image, hoverImage, panel.getView()::isPointCloudShown);
        panel.addItem(button);
    }

    private static void addTerrainButton(final NavigationOverlay panel) {
        if (!(panel.getView() instanceof Action3)) {
            Log.logger.error(strings[29]);
            return;
        }
        final Action3 view = (Action3) panel.getView();
        final ToolButton button = new ToolButton(30, new Messages(strings[31]));
        final IconPaint hoverImage = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[47]), 30, panel);
        final IconPaint image = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[30]), 30, panel);
        bindVisibility(button, image, hoverImage, view::isWalking);
        button.setAction(e -> view.toggleWalking());
        panel.addItem(button);
    }

    private static void addMeshButton(final NavigationOverlay panel) {
        if (!(panel.getView() instanceof Action3)) {
            Log.logger.error(strings[23]);
            return;
        }
        final Action3 view = (Action3) panel.getView();
        final IconPaint image = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[13]), 30, panel);
        final ToolButton button = new ToolButton(image, image, Color.DARK_GRAY.brighter(),
                new Messages(strings[36]), EventType.EVT_TYPE_MOUSE_PRESSED,
                EventType.EVT_TYPE_MOUSE_RELEASED);

        button.setAction(e -> view.applyHumanHeight());
        panel.addItem(button);
    }

    private static void bindVisibility(@NonNull final ToolButton button, @NonNull final Paint image, @NonNull final Paint hoverImage, @NonNull final BooleanSupplier conditionMin) {
        OverlayUtils.setIcon(button, OverlayUtils.choose(image, hoverImage, conditionMin));
        OverlayUtils.setPressedIcon(button, OverlayUtils.choose(hoverImage, image, conditionMin));
    }

    private static void addMoveAroundButton(final NavigationOverlay panel) {
        final NavigationOverlay cameraPanel = withItems(panel, NavigationItem.MOVE_AROUND);
        panel.addItem(cameraPanel);
        final IconPaint image = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[8]), 30, panel);
        final IconPaint hoverImage = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[52]), 30, panel);
        final ToggleButton cam = new ToggleButton(image, image, hoverImage, Color.DARK_GRAY.brighter(), new Messages(strings[7]), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
        cam.setAction((Consumer<InputEvent>) e -> cameraPanel.setExpanded(!cameraPanel.isExpanded()));
        panel.addItem(cam);
    }

    private static void addMoveLegacyButton(final NavigationOverlay panel) {
        final NavigationOverlay cameraPanel = withItems(panel, NavigationItem.MOVE_LEGACY);
        panel.addItem(cameraPanel);
        final IconPaint image = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[27]), 30, panel);
        final IconPaint hoverImage = OverlayUtils.loadIcon(NavigationOverlay.iconDir.resolve(strings[15]), 30, panel);
        final ToggleButton cam = new ToggleButton(image, image, hoverImage, Color.DARK_GRAY.brighter(), new Messages(strings[37]), EventType.EVT_TYPE_MOUSE_PRESSED, EventType.EVT_TYPE_MOUSE_RELEASED);
        cam.setAction((Consumer<InputEvent>) e -> cameraPanel.setExpanded(!cameraPanel.isExpanded()));
        panel.addItem(cam);
    }

    private static final String[] strings;

    // Decodes the XOR-encoded string table, then sets up the icon folder and paints.
    static {
        final String[] decoded = new String[63];
        int i = 0;
        String fragment = "7^\u0016Y+UB&\u0014'X\u0001KlBB\u001eD\u0007OqLC/D]^kB\u0010/V\u0005GbDX(X\u001d\u0000hJZ$\u0019\u00107^\u0016YZWE&_\u0007\u001a0\u000b\\/P\u00162C\u0012ZlJB\u001eY\u0016VqzD.A\u0016\\+UB&\u0015/V\u0005GbDX(X\u001d\u0000uJE/C0BjPH\u00142T\u0001K`K_)X\u0007qmJZ$E]^kB\u0015/V\u0005GbDX(X\u001d\u0000hJZ$v\u0001ApKH\n\"V\u001eKwD\u00021Y\u0014\u000e,X\u0005KZWE&_\u0007\u0000uKK\u000e2T\u0001K`K_)X\u0007\u0000uKK\u000c B\u0007AiJM%\u0019\u0003@b\u000f2C\u0012ZlJB2h\u001c@+UB&\u0010)B\u001eOkzD$^\u0014Fq\u000b\\/P\u000e7^\u0016YZWE&_\u0007\u0000uKK\u000e,X\u0005KZMC7R\u0001\u0000uKK\u0010/V\u0005GbDX(X\u001d\u0000sLI6\u0019\r,X\u0005KZII'C]^kB\u0015/V\u0005GbDX(X\u001d\u0000uWC+R\u0010ZlJB\u000c-X\u0010OiLV$\u0019\u0003@b\u000f1R\u0001]u@O5^\u0005K+UB&\u0012-X\u0010OiLV$h\u001bAs@^oG\u001dI";
        int length = fragment.length();
        int chunkLength = 8;
        int offset = -1;
        int key = 92;
        boolean lastFragment = false;
        final char[] controlArr = { 29, 107, 47, 114, 89, 121, 112 };

        while (true) {
            offset++;
            final char[] contentArr = fragment.substring(offset, offset + chunkLength).toCharArray();
            int j = 0;
            do {
                contentArr[j] ^= (char) (key ^ controlArr[j % controlArr.length]);
                j++;
            } while (j < contentArr.length);
            decoded[i++] = new String(contentArr).intern();

            offset += chunkLength;
            if (offset < length) {
                chunkLength = fragment.charAt(offset);
                continue;
            }
            if (lastFragment) {
                break;
            }
            fragment = "\u001bLGItBK<L\t\u00001AW<M\u0013\u001ar]W GGXdEL:MGV~BL\u001d\u001dV\n[\u007f\u0011P0J\u0000Re\u0011V0F\u0003I1P\u0018f\u000e#\u001agX]\"\u001a;B\u0011SvPL<L\t\u0014w^J0J\u0000TBEY!J\u0008Tb\u000e%L\u000eTeRT:V\u0003\u0014a__\u0013;B\u0011SvPL<L\t\u0014pDL:O\u0008[u\u00088L\u0011_?AV2\u000f#J\u0002MNSW!W\u0008W?AV2\u001a\u0002B\u000bQ1\\W1FGTtT\\&\u0003\u0006\u001a\"\u001c|uU\u000e_f\u0008\"B\u000bQ?AV2\u000f;B\u0011SvPL<L\t\u0014fPT>\u000c#J\u0002MNEW%\r\u0017Tv\t'F\u0014UdC[0P\u0013;B\u0011SvPL<L\t\u0014bEY!J\u0008Tb\u0014&W\u0006Nx^V\nS\u0015_gXW PIJ\u007fV\u0016;B\u0011SvPL<L\t\u0014yDU4M/_xVP!\u0015;B\u0011SvPL<L\t\u0014|^N0o\u0002]pRA\u00108L\u0011_NWW'T\u0006Hu\u001fH;D\u000f'F\u0014_enP:U\u0002H?AV2\u001a;B\u0011SvPL<L\t\u0014aC]#J\u0008ObbL4W\u000eU\u007f\u0010&W\u0006Nx^V\nM\u0002Be\u001fH;D\u000f#J\u0002MN]]3WS\u000f?AV2\u0014;B\u0011SvPL<L\t\u0014cTK0W1StF\u0015;B\u0011SvPL<L\t\u0014bRJ0F\tIy^L\t'F\u0014_e\u001fH;D\u000c&W\u0006Nx^V&\r\u0017Tv\u000b\"B\u000bQN^V{S\t]\r8L\u0011_NUW\"MIJ\u007fV\u00173L\u0015_xVV\nP\u0013[eXW;P8U\u007f\u001fH;D\u0016;B\u0011SvPL<L\t\u0014\u007fT@!p\u0013[eXW;\r#J\u0002MNSY6HIJ\u007fV\u00106B\n_cPg=L\u0011_c\u001fH;D\r#J\u0002MN]]3WIJ\u007fV\u000b8L\u0011_NDH{S\t]\u0013;B\u0011SvPL<L\t\u0014}^[4O\u000e@t\n;B\u0011SvPL<L\t\u0010:Q\u0013R~VJ4S\u000fSr\u001fH;D\u00118L\u0011_NSY6H\u0010[cU\u0016%M\u0000\u00134V\u0013U}^Y1|\u0006YeXN0\r\u0017Tv\u0011%L\u000eTeRT:V\u0003e~_\u0016%M\u0000\u0019;B\u0011SvPL<L\t\u0014pDL:O\u0008[up[!J\u0011_\u001a&W\u0006Nx^V\nS\u0015_gXW P8R~G]'\r\u0017Tv";
            length = fragment.length();
            chunkLength = 35;
            offset = -1;
            key = 72;
            lastFragment = true;
        }
        strings = decoded;

        iconDir = Paths.get(strings[33], strings[56]);
        fillPaint = new Color(160, 160, 160, 250);
        dimPaint = new Color(160, 160, 160, 150);
        hoverPaint = new Color(180, 180, 180, 250);
    }

}
