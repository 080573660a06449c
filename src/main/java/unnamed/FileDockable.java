package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.util.Path;

import annotations.NonNull;
import annotations.Nullable2;

import bench.BenchMode;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

@SuppressWarnings("serial")
public class FileDockable extends FileDockableBase {
	/** Current directory */
    public static @Nullable2 File currentDirectory = null;

    public FileDockable(@NonNull final Application application, @NonNull final Path dockableId, @NonNull final ConfigStore2 config) {
        super(application, dockableId, config);
        initialize(config);
    }

    protected final void initialize(final ConfigStore2 config) {
        initComponents();
        initSettings();
        toolBar = createToolBar();
        view = createView(config);
        loadState();

        /* Set up view/view actions */
        final DefaultDockActionSource source = createActionSource();
        setActionOffers(source);
        addActions(source);
    }

	@Override
	protected java.nio.file.Path getDefaultPath() {
		return Paths.get(labels[24]);
	}

	@Override
    public String getDescription() {
        return Messages.format(labels[13]);
    }

    @Override
    public final String getTitleText() {
        /* Query application context for additional details */
        final Callback context = AppContext.getApplication().getCallback();
        String title = Messages.format(labels[2]);

        if (context instanceof Context) {
            final java.nio.file.Path file = ((Context)context).getPath();

            if (!PathUtils.isEmpty(file)) {
                title += labels[29] + file.toString() + "";
                if (!file.toFile().exists()) {
                    JOptionPane.showMessageDialog(Session.getActiveWindow().map(Session::getDialog).orElse(null), Messages.format(labels[21], labels[11], labels[7], file.toString()), labels[12], JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }

        return title;
    }

	@Override
	protected final JToolBar createToolBar() {
	    /* Add mode-independent buttons */
	    final JToolBar toolBar = super.createToolBar();

	    toolBar.add(new JToolBar.Separator());

	    addSessionButton(toolBar);
	    addViewButton(toolBar);
	    addExportButton(toolBar);
	    addDemolitionToggle(toolBar);
	    addExtraButtons(toolBar);
	    addHelpButton(toolBar);

	    return toolBar;
	}

	public void addSessionButton(final JToolBar toolBar) {
	    final ResetSelectionAction resetAction = new ResetSelectionAction(this, null);
	    final Messages tips = new Messages(labels[15], new Messages(labels[5]));
	    final List modes = ButtonFactory.listOf(labels[33], labels[23]);

        toolBar.add(ButtonFactory.createButton(Messages.group, modes, labels[1], null, resetAction, tips, 32));
	}

	public void addViewButton(final JToolBar toolBar) {
	    final DelegateHAction delegateAction = new DelegateHAction(this, null);
        final List modes = ButtonFactory.listOf(new String[] { labels[31], labels[30] });
        final Messages tips = new Messages(labels[17]);

        toolBar.add(ButtonFactory.createButton(Messages.group, modes, labels[1], null, delegateAction, tips, 32));
	}

	public void addExportButton(final JToolBar toolBar) {
        final DelegateIAction delegateAction = new DelegateIAction(this, null);
        final List modes = ButtonFactory.listOf(new String[] { labels[3], labels[4] });
        final Messages tips = new Messages(labels[32]);

        toolBar.add(ButtonFactory.createButton(Messages.group, modes, labels[9], null, delegateAction, tips, 32));
        toolBar.add(new JToolBar.Separator());
	}

	public void addDemolitionToggle(final JToolBar toolBar) {
        final DemolitionAction demolitionAction = new DemolitionAction(this, null);
        final List modes = ButtonFactory.listOf(new String[] { labels[10], labels[22] });
        final Messages tips = new Messages(labels[0]);
        final JToggleButton toggle = ButtonFactory.createToggleButton(Messages.group, modes, labels[1], null, demolitionAction, tips, 32);

        toolBar.add(toggle);
        toggle.setSelected(BenchMode.DEMOLITION.isEnabled());
	}

	public void addExtraButtons(final JToolBar toolBar) {

	}

    public void addHelpButton(final JToolBar toolBar) {
        final List modes = ButtonFactory.listOf(new String[] { labels[20] });
        final Messages tips = new Messages(labels[28]);
        final ApplyFxAction helpAction = new ApplyFxAction(this, null);

        toolBar.add(ButtonFactory.createButton(Messages.group, modes, labels[26], null, helpAction, tips, 32), labels[18]);
    }


    /**
     * Returns the appropriate mode label.
     *
     * @return Label
     */
    private Messages getModeLabel() {
        final boolean editingMode = AppController.getInstance().getSession().isEditing();

        return new Messages(editingMode ? labels[19] : labels[14]);
    }

    /**
     * Asks the user to open data files, and loads them into the viewer.
     */
    final void openFiles() {
        final List filterList = new ArrayList<>();

        filterList.add(AppController.fileFilters.createFilter(new Messages(labels[16])));
        final Messages description = new Messages(labels[27]);
        final ChooserResult result = ChooserDialogs.openWithFilters(FileLocation.OPEN_MULTIPLE, currentDirectory, null, filterList, null, description);
        if (!result.isConfirmed()) {
            return;
        }

        final List files = result.getFiles();
        currentDirectory = result.getFile().getParentFile();
        AppController.getInstance().getSession().open((Collection) files);
    }

    /**
     * Asks the user the file name for saving, and saves to the file.
     */
    final void saveFile() {
        final List filterList = new ArrayList<>();

        filterList.add(AppController.fileFilters.createFilter(new Messages(labels[8])));
        final Messages description = new Messages(labels[25]);
        final ChooserResult result = ChooserDialogs.openWithFilters(FileLocation.SAVE_ONE, currentDirectory, null, filterList, null, description);
        if (!result.isConfirmed()) {
            return;
        }

        final File file = result.getFile();
        currentDirectory = file.getParentFile();
        AppController.getInstance().getSession().save(file);
    }

    public void refreshLayout() {
        basePanel.refresh();
        if (view.getOwner() != null) {
            Logging.logger.error(labels[6]);
        }

        /* Remove old table view */
        if (getPanel().getComponentCount() > 1) {
            getPanel().remove(1);
        }

        /* Set up lock button */
        final LockModel lockModel = new LockModel();
        view.attach(lockModel, listener, new LockAction(lockModel, listener));

        /* Set up file data (model) display */
        final FileModel fileModel = AppController.getInstance().getSession().getFileModel();
        view.attach(fileModel, listener, new FileModelAction(fileModel, listener));

        /* Set up file debug data display if debug mode is enabled  */
        if (Feature.DebugMode.isEnabled()) {
            final DebugModel debugData = new DebugModel(AppController.getInstance().getSession());
            view.attach(debugData, listener, new DebugAction(debugData, listener));
        }

        /* Add table panel to the base panel */
        view.getView();
        getPanel().add(view.getViewComponent(), 1);
        if (Counter2.getCount() == 0) {
            basePanel.setTitles(new String[4]);
        }
    }

    private static final String labels[];

    /* Decode the label table */
    static {
        final String[] decoded = new String[34];
        int count = 0;
        String data = "\u001e\u0018\u0006#/_\u001c\u001fY\u0003!\"X^\u000e\u0018\n$:T\u0000T\u0013\u0000%!Q\u0019\t\u001f\u0004\u001c\u001e\t-\u0013\u001e\u0018\u0006#/_\u001c\u001fY\u0003!\"X^\u000e\u001e\u0011$+\u0006\u001f\u000f\u0015'<I\u000c\u001f\u000f\u0015'<I/\u0012\u0018\u0013-<\u0015\u001e\u0018\u0006#/_\u001c\u001fY\u0003!\"X^\t\u0012\u0016;'R\u001e\u001b.\u001f\u0000h8T\u0015\rW\u0016<'Q\u001cZ\u001f\u0004;n\\\u001eZ\u0018\u0012&+O\u000e\u001e\u0018\u0000;nS\u001f\u000eW\u00000'N\u0004\u0019\u001e\u0018\u0006#/_\u001c\u001fY\u0003!\"X^\u001c\u001e\t<+O^\t\u0016\u0013-\u000c\u001f\u000f\u0015'<I/\u001d\u0005\n=>\u0008\u001e\u0012\u0008'\"T\u0003\u0012\u0008.\u001f\u0000h(T\u001c\u001f";
        int dataLength = "\u001e\u0018\u0006#/_\u001c\u001fY\u0003!\"X^\u000e\u0018\n$:T\u0000T\u0013\u0000%!Q\u0019\t\u001f\u0004\u001c\u001e\t-\u0013\u001e\u0018\u0006#/_\u001c\u001fY\u0003!\"X^\u000e\u001e\u0011$+\u0006\u001f\u000f\u0015'<I\u000c\u001f\u000f\u0015'<I/\u0012\u0018\u0013-<\u0015\u001e\u0018\u0006#/_\u001c\u001fY\u0003!\"X^\t\u0012\u0016;'R\u001e\u001b.\u001f\u0000h8T\u0015\rW\u0016<'Q\u001cZ\u001f\u0004;n\\\u001eZ\u0018\u0012&+O\u000e\u001e\u0018\u0000;nS\u001f\u000eW\u00000'N\u0004\u0019\u001e\u0018\u0006#/_\u001c\u001fY\u0003!\"X^\u001c\u001e\t<+O^\t\u0016\u0013-\u000c\u001f\u000f\u0015'<I/\u001d\u0005\n=>\u0008\u001e\u0012\u0008'\"T\u0003\u0012\u0008.\u001f\u0000h(T\u001c\u001f".length();
        int chunkLength = 30;
        int position = -1;
        int key = 60;
        boolean secondPart = false;
        while (true) {
            position++;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                case 0: mask = 70; break;
                case 1: mask = 75; break;
                case 2: mask = 89; break;
                case 3: mask = 116; break;
                case 4: mask = 114; break;
                case 5: mask = 1; break;
                default: mask = 76; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (chars.length > index);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "xIV>~\u0002JI\u0001Zm8\u0006O_RZp\u007fE\u0019HNPuy\tJI\u000fUwt\u000e\u0008HD@}j\u0002VXH\\p\u0017HNPuy\tJI\u000fUwt\u000e\u0008ANW{6\u001dOIV\u001bHNPuy\tJI\u000fUwt\u000e\u0008XN\\rl\u0002V\u0002SVm}\u001f\u0019HNPuy\tJI\u000fUwt\u000e\u0008JH_j}\u0019\u0008CQVp\u001aHNPuy\tJI\u000fUwt\u000e\u0008XN\\rl\u0002V\u0002WZ{o\u0005^HTvl\u0017HNPuy\tJI\u000fUwt\u000e\u0008ANW{6\u000eBEU\u0004DD_n\u0015HNPuy\tJI\u000fUwt\u000e\u0008AH@mq\u0005A\u0011HD^qt\u0002UD~@{t\u000eEXDW\u000b^D@{l4NCWVl\u0005JH_{k\u0018HNPuy\tJI\u000fUwt\u000e\u0008_@E{6\u001fOXMV\nDD_nG\u000cTCTC\u0018HNPuy\tJI\u000fUwt\u000e\u0008CQVp6\u001fOXMV\u001aHNPuy\tJI\u000fUwt\u000e\u0008XN\\rl\u0002V\u0002IVrh\u0003\u000c\u000c\u0013\nZHViG\u0003IZDA\u0004ZHVi\u001cHNPuy\tJI\u000fUwt\u000e\u0008XN\\rl\u0002V\u0002DKnw\u0019R\u0005^D@{l";
            dataLength = "xIV>~\u0002JI\u0001Zm8\u0006O_RZp\u007fE\u0019HNPuy\tJI\u000fUwt\u000e\u0008HD@}j\u0002VXH\\p\u0017HNPuy\tJI\u000fUwt\u000e\u0008ANW{6\u001dOIV\u001bHNPuy\tJI\u000fUwt\u000e\u0008XN\\rl\u0002V\u0002SVm}\u001f\u0019HNPuy\tJI\u000fUwt\u000e\u0008JH_j}\u0019\u0008CQVp\u001aHNPuy\tJI\u000fUwt\u000e\u0008XN\\rl\u0002V\u0002WZ{o\u0005^HTvl\u0017HNPuy\tJI\u000fUwt\u000e\u0008ANW{6\u000eBEU\u0004DD_n\u0015HNPuy\tJI\u000fUwt\u000e\u0008AH@mq\u0005A\u0011HD^qt\u0002UD~@{t\u000eEXDW\u000b^D@{l4NCWVl\u0005JH_{k\u0018HNPuy\tJI\u000fUwt\u000e\u0008_@E{6\u001fOXMV\nDD_nG\u000cTCTC\u0018HNPuy\tJI\u000fUwt\u000e\u0008CQVp6\u001fOXMV\u001aHNPuy\tJI\u000fUwt\u000e\u0008XN\\rl\u0002V\u0002IVrh\u0003\u000c\u000c\u0013\nZHViG\u0003IZDA\u0004ZHVi\u001cHNPuy\tJI\u000fUwt\u000e\u0008XN\\rl\u0002V\u0002DKnw\u0019R\u0005^D@{l".length();
            chunkLength = 20;
            position = -1;
            key = 106;
            secondPart = true;
        }
        labels = decoded;
    }

}
