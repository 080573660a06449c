package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The base of the item dialogs of the timeline window (MainWindow2): a dialog over the window with a content pane,
 * a button panel whose OK and Cancel call {@link #onConfirm()} and {@link #onCancel()}, and the property views that
 * follow its edits. {@code options} are the dialog's kind bits as its subclass gives them.
 */
public abstract class BaseDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/** Guard holder of the item dialogs; non-null on the normal path. */
	private static int[] flags = new int[3];

	protected final MainWindow2 owner;
	protected final byte options;
	protected SceneStore sceneStore = SceneStore.getInstance();
	protected JPanel contentPane;
	protected JPanel buttonPanel;
	protected JButton okButton;
	private final List<JComponent> propertiesViews = new ArrayList<>();

	protected BaseDialog(String title, MainWindow2 owner, byte options) {
		super(owner, title);
		this.owner = owner;
		this.options = options;
		setDefaultCloseOperation(HIDE_ON_CLOSE);
	}

	public static int[] getFlags() {
		return flags;
	}

	public static void setFlags(int[] flags) {
		BaseDialog.flags = flags;
	}

	/** Builds the dialog: its content pane, then the subclass's content ({@link #addContentPanel()}). */
	public void initialize() {
		contentPane = new JPanel(new BorderLayout());
		setContentPane(contentPane);
		addContentPanel();
	}

	/** Adds the subclass's panels to the content pane. */
	protected void addContentPanel() {
	}

	/** Sizes the dialog to its content and places it over its window. */
	protected void completeLayout() {
		pack();
		setLocationRelativeTo(owner);
	}

	/** OK: the default hides the dialog. */
	protected void onConfirm() {
		setVisible(false);
	}

	/** Cancel: the default hides the dialog. */
	protected void onCancel() {
		setVisible(false);
	}

	/** The help text of the dialog. */
	public String describe() {
		return getTitle();
	}

	/** A view that follows the dialog's edits. */
	public void addPropertiesView(JComponent view) {
		propertiesViews.add(view);
	}

	/** The views that follow the dialog's edits. */
	public JComponent[] getEditTargets() {
		return propertiesViews.toArray(new JComponent[0]);
	}

	public MainWindow2 getService() {
		return owner;
	}

	public AppController getEditor() {
		return owner != null ? owner.getController() : AppController.getInstance();
	}

	public Session getActions() {
		return Session.current();
	}
}
