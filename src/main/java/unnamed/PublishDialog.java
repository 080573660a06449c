package unnamed;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXDatePicker;

/*
 * Dialog for editing the properties of a project and for compiling and
 * publishing it.
 */
public class PublishDialog extends JDialog implements KeyFilter
{
	private static final long	serialVersionUID = 1L;

	private ProjectModel		model;

	private JTextField			nameField;
	private JTextArea			descriptionArea;
	private JXDatePicker		datePicker;
	private JComboBox<String>	typeCombo;
	private JButton				closeButton, applyButton;
	private JButton				primaryButton;

	private boolean				changed				= false;
	private ProjectStage		state;

	private JComboBox<String>	modeCombo;
	private PatchMode			mode;

	private int					phase				= 0;
	private JLabel				statusLabel;
	private boolean				validated			= false;
	private boolean				edited				= false;
	private JButton				exportButton;
	private boolean				restoreFlag;

	public ProjectModel getModel()
	{
		return this.model;
	}

	private void markChanged()
	{
		this.edited = true;
		this.validated = true;

		this.applyButton.setEnabled(true);
		this.primaryButton.setEnabled(false);
		this.exportButton.setEnabled(mode != PatchMode.DISABLED);
	}

	public PublishDialog(Window parentWindow, ProjectModel project)
	{
		super(parentWindow, Messages.get(stringTable[0]),
				Dialog.ModalityType.APPLICATION_MODAL);
		boolean flag = Flags.isSet();
		this.model = project;

		/* Apply the layout manager. */
		getContentPane().setLayout(new MigLayout("", stringTable[26], stringTable[51]));

		/* Setup the project name. */
		JLabel lblName = new JLabel(Messages.get(stringTable[2]));
		getContentPane().add(lblName, stringTable[17]);

		nameField = new JTextField();
		getContentPane().add(nameField, stringTable[59]);

		/* Setup the project description. */
		JLabel lblDescription = new JLabel(
				Messages.get(stringTable[6]));
		getContentPane().add(lblDescription, stringTable[1]);

		descriptionArea = new JTextArea();
		descriptionArea.setFont(lblDescription.getFont());
		descriptionArea.setLineWrap(true);
		descriptionArea.setWrapStyleWord(true);

		JScrollPane descScrollPane = new JScrollPane(descriptionArea);
		getContentPane().add(descScrollPane, stringTable[66]);

		/* Setup the project date. */
		JLabel lblLastModified = new JLabel(
				Messages.get(stringTable[45]));
		getContentPane().add(lblLastModified, stringTable[7]);

		datePicker = new JXDatePicker();
		getContentPane().add(datePicker, stringTable[9]);

		/* Setup the project type. */
		JLabel lblType = new JLabel(Messages.get(stringTable[32]));
		getContentPane().add(lblType, stringTable[8]);

		Vector<String> types = new Vector<String>(
				ProjectType.values().length);

		for (ProjectType t : ProjectType.values())
		{
			if (t != ProjectType.NONE)
				types.add(t.getDisplayName());
		}

		typeCombo = new JComboBox<>(types);
		getContentPane().add(typeCombo, stringTable[58]);

		/* Setup the patch mode. */
		JLabel compileTitle = new JLabel(
				Messages.get(stringTable[12]));
		getContentPane().add(compileTitle, stringTable[39]);

		Vector<String> modes = new Vector<String>();
		modes.add(Messages.get(stringTable[43]));
		modes.add(Messages.get(stringTable[31]));
		modes.add(Messages.get(stringTable[10]));

		modeCombo = new JComboBox<>(modes);
		getContentPane().add(modeCombo, stringTable[67]);

		JLabel statusLblTitle = new JLabel(
				Messages.get(stringTable[54]));
		getContentPane().add(statusLblTitle, stringTable[36]);

		statusLabel = new JLabel(stringTable[41]);
		getContentPane().add(statusLabel, stringTable[37]);

		exportButton = new JButton(Messages.get(stringTable[34]));
		getContentPane().add(exportButton, stringTable[16]);
		exportButton.addActionListener(e -> trySave());

		/* Apply Button */
		this.applyButton = new JButton();
		this.applyButton.setIcon(IconLoader.loadIconFromParts(stringTable[56], stringTable[49], 12));
		getContentPane().add(applyButton, stringTable[61]);

		/* Setup the primary action button. */
		primaryButton = new JButton(Messages.get(stringTable[3]));
		getContentPane().add(primaryButton, stringTable[52]);

		/* Setup the close button. */
		closeButton = new JButton();
		closeButton.setIcon(IconLoader.loadIconFromParts(stringTable[53], stringTable[60], 12));
		getContentPane().add(closeButton, stringTable[23]);

		pack();
		setLocationRelativeTo(parentWindow);

		syncWithModel(false);
		registerListeners();

		if (LaunchState.getCount() == 0)
			Flags.set(!flag);
	}

	private boolean trySave()
	{
		boolean ok = false;
		PatchMode mode = readSelectedMode();

		Window owner = SwingUtilities.getWindowAncestor(this);
		ok = SaveDialogs.showDialog(owner, mode, false);

		/* Clean up and return to edit mode. */
		if (ok)
		{
			releaseCurrentModel();
			edited = true;

			setDefaultCloseOperation(
					JDialog.DO_NOTHING_ON_CLOSE);

			revertToDesign();
			updateButtons();
			updateEnabledState();
		}

		return ok;
	}

	public static void releaseModel(ProjectModel model)
	{
		AppController.getInstance()
				.releaseModels(Arrays.asList(new ProjectModel[] {
						model
				}), false);
	}

	private void releaseCurrentModel()
	{
		PublishDialog.releaseModel(this.model);
	}

	private void revertToDesign()
	{
		this.validated = true;
		this.model.markModified();
		setStage(ProjectStage.DESIGN, 0);
	}

	private void registerListeners()
	{
		UiHelper.addTextChangeListener(nameField, e -> markChanged());
		UiHelper.addTextChangeListener(descriptionArea,
				e -> markChanged());

		/* Register the datepicker listeners. */
		datePicker.addActionListener(e -> markChanged());

		/* Register the type combo listeners. */
		typeCombo.addActionListener(e -> markChanged());

		/* Register the mode combo listeners. */
		modeCombo.addActionListener(e -> {
			readSelectedMode();
			markChanged();
		});

		/* Menu action buttons. */
		applyButton.addActionListener(e -> commitChanges());

		primaryButton.addActionListener(e -> performStageAction());

		closeButton.addActionListener(e -> closeDialog());
	}

	private void commitChanges()
	{
		this.changed = this.validated || this.edited;
		model.markModified();
		this.edited = false;
		syncWithModel(true);

		releaseCurrentModel();
		model.applyChanges();
	}

	private void performStageAction()
	{
		boolean e = Flags.isSet();

		switch (model.getStage())
		{
			case DESIGN:
			{
				publishAsync();

				if (!e)
				{
					updateEnabledState();
					break;
				}
			}

			case COMPILED:
			{
				publishDirectory();

				if (!e)
				{
					updateEnabledState();
					break;
				}
			}

			case PUBLISHED:
			{
				markCompiled();
				updateEnabledState();
			}
				break;

			default:
				updateEnabledState();
				break;
		}
	}

	private void closeDialog()
	{
		boolean e = Flags.isSet();

		if (this.phase != 1)
		{
			setVisible(false);

			if (!e)
				return;
		}

		/* Cancel any currently running tasks. */
		AppController.getInstance().cancelTask();
		this.phase = 0;
	}

	private void updateButtons()
	{
		boolean e = Flags.isSet();

		/* Update the button states. */
		ProjectStage state = getState();
		String applyText = Messages.get(stringTable[19]);
		String closeText = Messages.get(
				this.phase != 1 ? stringTable[21] : stringTable[55]);

		String primaryText;
		ImageIcon primaryIcon;
		int buttonSize = 16;

		select:
		{
			if (this.phase == 1)
			{
				primaryText = Messages.get(stringTable[20]);
				primaryIcon = IconLoader.loadIconFromParts(stringTable[25], stringTable[27],
						buttonSize);

				if (!e)
					break select;
			}

			switch (state)
			{
				case DESIGN:
					primaryText = Messages.get(stringTable[47]);
					primaryIcon = IconLoader.loadIconFromParts(stringTable[14],
							stringTable[44], buttonSize);
					if (!e)
						break select;

				case COMPILED:
					primaryText = Messages.get(stringTable[64]);
					primaryIcon = IconLoader.loadIconFromParts(stringTable[53],
							stringTable[28], buttonSize);
					if (!e)
						break select;

				case PUBLISHED:
					primaryText = Messages.get(stringTable[46]);
					primaryIcon = IconLoader.loadIconFromParts(stringTable[11], stringTable[68],
							buttonSize);
					if (!e)
						break select;

				default:
					primaryText = "";
					primaryIcon = IconLoader.loadIconFromParts(stringTable[18], "",
							buttonSize);
					break;
			}
		}

		this.primaryButton.setText(primaryText);
		this.primaryButton.setIcon(primaryIcon);
		this.applyButton.setText(applyText);
		this.closeButton.setText(closeText);
		this.exportButton.setIcon(IconLoader.loadIconFromParts(stringTable[22],
				stringTable[40], buttonSize));
	}

	private ProjectType getSelectedType()
	{
		return ProjectType.values()[typeCombo.getSelectedIndex() + 1];
	}

	private ProjectStage getState()
	{
		return this.state;
	}

	private PatchMode readSelectedMode()
	{
		boolean e = Flags.isSet();

		switch (modeCombo.getSelectedIndex())
		{
			case 1:
				mode = PatchMode.DEMO_PATCH;
				if (!e)
					break;

			case 2:
				mode = PatchMode.DEMO_HQ_FLATTEN;
				if (!e)
					break;

			default:
				mode = PatchMode.DISABLED;
		}

		return mode;
	}

	private void setMode(PatchMode mode)
	{
		boolean e = Flags.isSet();

		if (this.mode != mode)
			AppController.getInstance().onPatchModeChanged();

		this.mode = mode;

		int index;

		switch (this.mode)
		{
			case DEMO_PATCH:
				index = 1;
				if (!e)
					break;

			case DEMO_HQ_FLATTEN:
				index = 2;
				if (!e)
					break;

			default:
				index = 0;
		}

		modeCombo.setSelectedIndex(index);
	}

	@Override
	public boolean matches(KeyEvent e)
	{
		return true;
	}

	/*
	 * Shows the dialog modally and returns whether changes were applied.
	 */
	public boolean showModal()
	{
		DialogRegistry.getInstance().register(this);
		setVisible(true);
		DialogRegistry.getInstance().unregister(this);
		return changed;
	}

	/* Synchronizes the project options between the UI and the model. */
	private void syncWithModel(boolean readBack)
	{
		boolean e = Flags.isSet();

		if (!readBack)
			/* Read project data from model. */
			;
		else
		{
			/* Write UI fields to the model. */
			model.setName(nameField.getText());
			model.setDescription(descriptionArea.getText());
			model.setDate(datePicker.getDate());
			model.setType(getSelectedType());

			if (model.requiresRebuild())
			{
				/* Return to design stage. */
				setStage(ProjectStage.DESIGN, 0);
			}

			model.setPatchMode(readSelectedMode());

			if (!e)
			{
				this.validated = this.edited;

				updateButtons();
				updateEnabledState();
				return;
			}
		}

		nameField.setText(model.getName());
		descriptionArea.setText(model.getDescription());
		datePicker.setDate(model.getDate());

		setSelectedType(model.getType());
		this.mode = model.getPatchMode();
		setMode(this.mode);

		setStage(model.getStage(), phase);

		this.validated = this.edited;

		updateButtons();
		updateEnabledState();
	}

	private void setSelectedType(ProjectType type)
	{
		model.setType(type);
		typeCombo.setSelectedIndex(type.ordinal() - 1);
	}

	/* Changes the current project stage to the specified stage. */
	private void setStage(ProjectStage stage, int phase)
	{
		this.phase = phase;
		this.state = stage;

		boolean e = Flags.isSet();

		model.setStage(this.state);

		if (model == AppController.getInstance()
				.getActiveModel())
		{
			statusLabel.setText(this.state.getDisplayName());
			if (!e)
				return;
		}

		statusLabel.setText(
				Messages.get(stringTable[38]));
	}

	/* Updates the enabled/disabled state of all controls in the dialog. */
	private void updateEnabledState()
	{
		boolean valid = phase != 1;

		UiHelper.setEnabledRecursive(this, valid);

		applyButton.setEnabled(valid && this.validated);
		exportButton.setEnabled(valid && mode != PatchMode.DISABLED);

		primaryButton.setEnabled(model == AppController.getInstance()
				.getActiveModel() && valid
				&& !this.validated);

		closeButton.setEnabled(phase == 1 && !AppController
				.getInstance()
				.isCancelling()
				|| valid && !this.edited);
	}

	private CompletableFuture<ExportResult> publishAsync()
	{
		if (phase == 1)
			/* Already running. */
			return CompletableFuture
					.supplyAsync(() -> ExportResult.SKIPPED);

		AppController fx = AppController.getInstance();

		if (fx.hasRunningTask())
		{
			Log.LOGGER.error(stringTable[33]);

			fx.stopTasks(true, true, this);
			fx.cancelTask();
			fx.resetTasks();
		}

		Set<?> spaces = fx.getSpaces();

		int save = JOptionPane.showConfirmDialog(this, Messages
				.get(stringTable[42], spaces.size()),
				Messages.get(stringTable[24], 3),
				JOptionPane.OK_CANCEL_OPTION);

		if (save == JOptionPane.CANCEL_OPTION)
			return null;

		if (readSelectedMode() != PatchMode.DEMO_HQ_FLATTEN)
		{
			setMode(PatchMode.DEMO_HQ_FLATTEN);

			if (!trySave())
				return null;

			commitChanges();
		}

		this.restoreFlag = fx.isSuspended();
		fx.setSuspended(true);

		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		this.phase = 1;
		syncWithModel(true);

		return fx.runExport(null).thenApplyAsync(e -> {
			boolean b = Flags.isSet();
			if (e == ExportResult.SUCCESS)
			{
				onPublishSuccess();
				if (!b)
					return e;
			}

			resetToDesign();
			return e;
		}, SwingUtilities::invokeLater).exceptionallyAsync(t -> {
			Log.LOGGER.error(stringTable[29]);
			Log.LOGGER.error(Log.getStackTrace(t));

			if (this.phase < 2)
				resetToDesign();
			return ExportResult.SKIPPED;
		}, SwingUtilities::invokeLater);
	}

	private void resetToDesign()
	{
		setStage(ProjectStage.DESIGN, 0);
		restoreSession();
	}

	private void onPublishSuccess()
	{
		setStage(ProjectStage.COMPILED, 2);
		this.edited = false;
		this.validated = false;

		this.model.clearModified();
		restoreSession();

		/* Clear the change flag. */
		this.changed = false;

		/* Show a confirmation dialog. */
		boolean answer = JOptionPane.showConfirmDialog(this,
				Messages.get(stringTable[4]),
				Messages.get(stringTable[48]),
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;

		if (answer)
			SwingUtilities.invokeLater(() -> publishDirectory());
	}

	private void restoreSession()
	{
		AppController fx = AppController.getInstance();

		fx.setSuspended(this.restoreFlag);
		releaseCurrentModel();

		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

		updateButtons();
		updateEnabledState();
		fx.refresh();
	}

	private boolean publishDirectory()
	{
		if (phase == 1)
			return false;

		/* Write UI contents to model. */
		syncWithModel(true);

		Path output = resolveOutputPath();

		if (output == null)
			return false;

		AppController fx = AppController.getInstance();
		Path tempDir = fx.getTempDirectory();

		try
		{
			if (!AppPaths.prepareDirectory(output, true))
				return false;

			setStage(ProjectStage.PUBLISHED, 2);

			FileUtils.copyDirectory(tempDir.toFile(), output.toFile());
			fx.setOutputPath(output);

			/* Store output path in project. */
			this.model.setPublishPath(output);
		}
		catch (Exception e)
		{
			setStage(ProjectStage.COMPILED, 2);

			Log.LOGGER.error(stringTable[5] + tempDir + stringTable[50]
					+ output);
			Log.LOGGER.error(Log.getStackTrace(e));

			/* Clean up and set erroneous state. */
			releaseCurrentModel();
			JOptionPane.showMessageDialog(null, stringTable[65] + output,
					"", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		updateButtons();

		int viewDir = JOptionPane.showConfirmDialog(null,
				Messages.get(stringTable[15], stringTable[57],
						stringTable[13], output),
				"", JOptionPane.YES_NO_OPTION,
				JOptionPane.INFORMATION_MESSAGE);

		if (viewDir == JOptionPane.YES_OPTION)
		{
			PathHolder.open(output);
		}

		return true;
	}

	/* Updates the project to be in a compiled state. */
	private boolean markCompiled()
	{
		if (phase == 1)
			return false;

		setStage(ProjectStage.COMPILED, 2);
		syncWithModel(true);

		return true;
	}

	/* Asks the user for the output directory of the project. */
	public Path resolveOutputPath()
	{
		if (model.getItems()
				.isEmpty())
		{
			/* Nothing to export. */
			return null;
		}

		ContextSource designSource = null;

		designSource = (ContextSource) ServiceLocator.getInstance()
				.getActiveContext();

		if (designSource == null)
		{
			Log.LOGGER.error(stringTable[62]);
			return null;
		}

		Path initial = designSource.getLastPath();
		Path defaultPath = designSource.getDefaultPath();

		if (CollectionUtils.isEmpty(initial))
		{
			initial = defaultPath;
		}

		Path chosen = FileChooser.chooseFile(
				Messages.get(stringTable[35]), initial, this);

		if (chosen == null)
			/* No user export path has been selected */
			return null;

		try
		{
			chosen = chosen.resolve(model.getName());
		}
		catch (Exception e)
		{
			Log.LOGGER.error(Log.getStackTrace(e));
			chosen = chosen.resolve(stringTable[63]);
		}

		if (chosen.equals(defaultPath))
		{
			try
			{
				chosen = chosen.resolve(stringTable[30]);
			}
			catch (Exception e)
			{
				Log.LOGGER.error(Log.getStackTrace(e));

				/* Can't edit the path, cancel. */
				return null;
			}
		}

		chosen = Project.normalizePath(chosen);

		if (!AppPaths.isUsable(chosen))
			/* Not a usable directory. */
			return null;

		return chosen;
	}

	private static final String	SUBFOLDER_NAME;

	private static final String	stringTable[];

	/**
	 * Decodes the encrypted string table.
	 */
	static
	{
		String[] table = new String[69];
		int count = 0;
		String data = "\u000881\u000c\u0016\u000bKx9;\u0005_\u0008Q7'6\u0003\u000bXB+m2@\u001b\u001dN7m#\u0001\u001c\u0013B?( ;(?\u000c_H\u0003ia2\u000c\u0016\u001fM m!\t\u0018\u0010Wt,?\t\u0018\u0016Zx9<\u0010\u0005\u0016,>\u0005E\n\u001b\">\u0010\u0016\u0014Fvc})\u000c%6@\u000f\nL2(0\u0014_\u000fB+m0\u000f\u0012\u0008J4(7N_(V:!:\u0013\u0017XJ,m=\u000f\u0008G\u000f\u001b,=\u000e\u0010\u000c\u0003(81\u000c\u0016\u000bKx\u000c\u001c( \u0003\r\u0011S,$<\u000eE\u0015;(?\u000c_H\u0003ja2\u000c\u0016\u001fM m!\t\u0018\u0010W\u0015;(?\u000c_H\u0003ka2\u000c\u0016\u001fM m!\t\u0018\u0010W\u000e;(?\u000c_I\u0003ja4\u0012\u0010\u000f[\u0013\u001c(>\u000f_0rxe5\u000c\u001e\u000cW=#6\u0004V\u000c1.<\u000e\u000cWE7!7\u0005\r\u000c\u001b\">\u0010\u0016\u0014B,$<\u000eE\r78'\u0010\n\u000c\u0003>\"?\u0004\u001a\n\r1.<\u000e\u000cW@7 #\t\u0013\u001d3\u000881\u000c\u0016\u000bK1#4@\u0004H^vG\u0007\u0008\u001aXE1!6\u0013_\u0019Q=m:\u000e_\u0003\u0011%cY/\u000f\u001dMx9;\u0005_\u0003\u0012%r\u0008;(?\u000c_H\u0003n\u0015;(?\u000c_H\u0003ha2\u000c\u0016\u001fM m!\t\u0018\u0010W\u000b1.<\u000e\u000cWA4,=\u000b\u0005\u0019=#\u000c\u0006\u0004\u000b9<\u0010\u0005\u001b!<\u0013\u001a\u000c1.<\u000e\u000cWF =<\u0012\u000b\u0008;(?\u000c_K\u0003n\u001b\u001b\">\u0010\u0016\u0014B,$<\u000e_PP,(#@NXL>m(P\u0002Q\u000b1.<\u000e\u000cWP,,'\u0005\u000c\u0003\u0010\u0008\u0007\r\u0017T\u0005\u0016\u000e;\"\u0008+9<\u0010Q\u0008M?\u000b(81\u000c\u0016\u000bKv==\u0007\u0016\u000c%6@\u001c\u0017N($?\u0001\u000b\u0011L6m5\u0001\u0016\u0014F<\u0007(81\u000c\u0016\u000bK\n\u001c(>\u000f_\u0008B,.;\u0005\u000c4#\u0005E,\u0019m'\u0001\u000c\u0013\u00031>s\u0013\u000b\u0011O4m!\u0015\u0011\u0016J6*h@\u0016\u000c\u00031>s\u0013\u000b\u0017S((7@\u0019\u0011Q+9\t\u001d5#\u000f\r\u000c\rvc\u001d\u001b%<\u000f\u000c\u001d\u0003,%6@\u000f\rA4$0\u0001\u000b\u0011L6m5\u000f\u0013\u001cF*\u0015;(?\u000c_H\u0003ma2\u000c\u0016\u001fM m!\t\u0018\u0010W\u000c;(?\u000c_I\u0003mm`@N\u0016\u0016\"'@\u000b\u0010Fx,0\u0014\u0016\u000eFx=!\u000f\u0015\u001d@,\u0015;(?\u000c_H\u0003la2\u000c\u0016\u001fM m!\t\u0018\u0010W\n=5#\u000f\r\u000c\r(#4\u0001u(#}.@\u000c\u0008B;({\u0013VXT1!?@\u001d\u001d\u0003;\">\u0010\u0016\u0014F<cs#\u0010\u0016W1#&\u0005@\u0008\u0016\"s\u0010\u001e\u000c@0\u000b;\">\u0010\u0016\u0014Fv==\u0007\u0005\u001c,'\u0005E\r\u000881\u000c\u0016\u000bKx,4\u0001\u0016\u0016\u0007\u001b\">\u0010\u0016\u0014F";
		int dataLength = "\u000881\u000c\u0016\u000bKx9;\u0005_\u0008Q7'6\u0003\u000bXB+m2@\u001b\u001dN7m#\u0001\u001c\u0013B?( ;(?\u000c_H\u0003ia2\u000c\u0016\u001fM m!\t\u0018\u0010Wt,?\t\u0018\u0016Zx9<\u0010\u0005\u0016,>\u0005E\n\u001b\">\u0010\u0016\u0014Fvc})\u000c%6@\u000f\nL2(0\u0014_\u000fB+m0\u000f\u0012\u0008J4(7N_(V:!:\u0013\u0017XJ,m=\u000f\u0008G\u000f\u001b,=\u000e\u0010\u000c\u0003(81\u000c\u0016\u000bKx\u000c\u001c( \u0003\r\u0011S,$<\u000eE\u0015;(?\u000c_H\u0003ja2\u000c\u0016\u001fM m!\t\u0018\u0010W\u0015;(?\u000c_H\u0003ka2\u000c\u0016\u001fM m!\t\u0018\u0010W\u000e;(?\u000c_I\u0003ja4\u0012\u0010\u000f[\u0013\u001c(>\u000f_0rxe5\u000c\u001e\u000cW=#6\u0004V\u000c1.<\u000e\u000cWE7!7\u0005\r\u000c\u001b\">\u0010\u0016\u0014B,$<\u000eE\r78'\u0010\n\u000c\u0003>\"?\u0004\u001a\n\r1.<\u000e\u000cW@7 #\t\u0013\u001d3\u000881\u000c\u0016\u000bK1#4@\u0004H^vG\u0007\u0008\u001aXE1!6\u0013_\u0019Q=m:\u000e_\u0003\u0011%cY/\u000f\u001dMx9;\u0005_\u0003\u0012%r\u0008;(?\u000c_H\u0003n\u0015;(?\u000c_H\u0003ha2\u000c\u0016\u001fM m!\t\u0018\u0010W\u000b1.<\u000e\u000cWA4,=\u000b\u0005\u0019=#\u000c\u0006\u0004\u000b9<\u0010\u0005\u001b!<\u0013\u001a\u000c1.<\u000e\u000cWF =<\u0012\u000b\u0008;(?\u000c_K\u0003n\u001b\u001b\">\u0010\u0016\u0014B,$<\u000e_PP,(#@NXL>m(P\u0002Q\u000b1.<\u000e\u000cWP,,'\u0005\u000c\u0003\u0010\u0008\u0007\r\u0017T\u0005\u0016\u000e;\"\u0008+9<\u0010Q\u0008M?\u000b(81\u000c\u0016\u000bKv==\u0007\u0016\u000c%6@\u001c\u0017N($?\u0001\u000b\u0011L6m5\u0001\u0016\u0014F<\u0007(81\u000c\u0016\u000bK\n\u001c(>\u000f_\u0008B,.;\u0005\u000c4#\u0005E,\u0019m'\u0001\u000c\u0013\u00031>s\u0013\u000b\u0011O4m!\u0015\u0011\u0016J6*h@\u0016\u000c\u00031>s\u0013\u000b\u0017S((7@\u0019\u0011Q+9\t\u001d5#\u000f\r\u000c\rvc\u001d\u001b%<\u000f\u000c\u001d\u0003,%6@\u000f\rA4$0\u0001\u000b\u0011L6m5\u000f\u0013\u001cF*\u0015;(?\u000c_H\u0003ma2\u000c\u0016\u001fM m!\t\u0018\u0010W\u000c;(?\u000c_I\u0003mm`@N\u0016\u0016\"'@\u000b\u0010Fx,0\u0014\u0016\u000eFx=!\u000f\u0015\u001d@,\u0015;(?\u000c_H\u0003la2\u000c\u0016\u001fM m!\t\u0018\u0010W\n=5#\u000f\r\u000c\r(#4\u0001u(#}.@\u000c\u0008B;({\u0013VXT1!?@\u001d\u001d\u0003;\">\u0010\u0016\u0014F<cs#\u0010\u0016W1#&\u0005@\u0008\u0016\"s\u0010\u001e\u000c@0\u000b;\">\u0010\u0016\u0014Fv==\u0007\u0005\u001c,'\u0005E\r\u000881\u000c\u0016\u000bKx,4\u0001\u0016\u0016\u0007\u001b\">\u0010\u0016\u0014F".length();
		char chunkLength = '%';
		int index = -1;
		int key = 121;
		boolean secondBlock = false;

		while (true)
		{
			index++;
			char[] chars = data.substring(index, index + chunkLength).toCharArray();

			int pos = 0;
			do
			{
				int mask;
				switch (pos % 7)
				{
					case 0:
						mask = 33;
						break;
					case 1:
						mask = 52;
						break;
					case 2:
						mask = 42;
						break;
					case 3:
						mask = 25;
						break;
					case 4:
						mask = 6;
						break;
					case 5:
						mask = 1;
						break;
					default:
						mask = 90;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			}
			while (pos < chars.length);

			table[count++] = new String(chars).intern();

			/* Each following chunk is prefixed with its length. */
			index += chunkLength;
			if (index < dataLength)
			{
				chunkLength = data.charAt(index);
				continue;
			}

			if (secondBlock)
				break;

			secondBlock = true;
			data = "\u000c5)\u0007\u0001\u0003U;3+\u0019H\t]!37\u001f\r\u000b\t.*4\u001b\u0011AD!=\u0004o.+W\u0012\u0014\u0007\u001f\u0010\u001a\u0000C\u0012\u0001\u0019,54i\u0014\u0007\u001f*\u0008,?(\u001bH]\u0014y\r&9+\u0019\u001b@D:8(\u001e\u001b\u0007\u0007\u001c.%\u0003\u001d\u001c\u000e\u0006\u000c;*\u0014\r\u0003\r&9+\u0019\u001b@U,.-\u0018\u0006\u001c\u0008)3*\u001e\u001b\u0007Q+\u000e,?(\u001bH^\u0014|v#\u0005\u0007\u0018L\u0012,?(\u001bH^\u0014\u007fzwWYCS=53\u000f\t,6+\u0004\rAD!=\u0015,?(\u001bH^\u0014yv%\u001b\u0001\u0008Z7z6\u001e\u000f\u0007@!\u00015d\u0016\u000b\u001b]9?d\u0014\u0007\u0001@*\"0W\u001c\u0000\u0014?/&\u001b\u0001\u001c\\o<6\u0018\u0005\u0007?(+\u001d\r\u000c@\u0007\u001f/&\u001b\u0001\u001c\\\u0013\u001f/&\u001b\u0001\u001c\\&4#W\u000e\u000e]#? MH\u0019,?(\u001bH^\u0014~zwWYCS=53[\u0000\u0002]!zrG\u000e,?(\u001bH^\u0014{v#\u0005\u0007\u0018L\u0008 *!\u0019F\u001fZ(";
			dataLength = "\u000c5)\u0007\u0001\u0003U;3+\u0019H\t]!37\u001f\r\u000b\t.*4\u001b\u0011AD!=\u0004o.+W\u0012\u0014\u0007\u001f\u0010\u001a\u0000C\u0012\u0001\u0019,54i\u0014\u0007\u001f*\u0008,?(\u001bH]\u0014y\r&9+\u0019\u001b@D:8(\u001e\u001b\u0007\u0007\u001c.%\u0003\u001d\u001c\u000e\u0006\u000c;*\u0014\r\u0003\r&9+\u0019\u001b@U,.-\u0018\u0006\u001c\u0008)3*\u001e\u001b\u0007Q+\u000e,?(\u001bH^\u0014|v#\u0005\u0007\u0018L\u0012,?(\u001bH^\u0014\u007fzwWYCS=53\u000f\t,6+\u0004\rAD!=\u0015,?(\u001bH^\u0014yv%\u001b\u0001\u0008Z7z6\u001e\u000f\u0007@!\u00015d\u0016\u000b\u001b]9?d\u0014\u0007\u0001@*\"0W\u001c\u0000\u0014?/&\u001b\u0001\u001c\\o<6\u0018\u0005\u0007?(+\u001d\r\u000c@\u0007\u001f/&\u001b\u0001\u001c\\\u0013\u001f/&\u001b\u0001\u001c\\&4#W\u000e\u000e]#? MH\u0019,?(\u001bH^\u0014~zwWYCS=53[\u0000\u0002]!zrG\u000e,?(\u001bH^\u0014{v#\u0005\u0007\u0018L\u0008 *!\u0019F\u001fZ(".length();
			chunkLength = '\u0014';
			index = -1;
			key = 110;
		}

		stringTable = table;
		SUBFOLDER_NAME = stringTable[30];
	}
}
