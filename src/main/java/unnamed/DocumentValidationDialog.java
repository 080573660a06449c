package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;

/**
 * A dialog for saving a document or sending it to validation
 *
 */
public class DocumentValidationDialog extends JDialog implements KeyFilter {
	private static final long serialVersionUID = 1L;

	@NonNull private final Environment project;

	ActionListener cancelListener = (ActionEvent arg0) -> cancel();
	private boolean dirty = false;

	private JButton saveButton;
	private JTextField pathField;
	private JTextField nameField;
	
	@NonNull private final Document2 settings;
	
	private JTextField titleField;
	private JTextField statusField;
	@NonNull private DialogResult result = new DialogResult();
	private JTextArea descriptionArea;
	private String baseName = "";
	private JButton removeButton;
	private JButton submitButton;
	private final ButtonGroup modeGroup = new ButtonGroup();
	private ValidationMode mode = ValidationMode.DEFAULT;
	private Registry2 registry;
	private FileValidator documentService;
	private boolean pending;
	private boolean validated = false;
	@Nullable private Document2 document;


	/**
	 * Creates the dialog for the given document settings and builds its layout
	 *
	 * @param parent         the parent window
	 * @param project        the project
	 * @param dialogSettings the document to save
	 */
	public DocumentValidationDialog(@Nullable Window parent, @NonNull Project project, @NonNull Document2 dialogSettings) {
		this(parent, Project.environment, false, dialogSettings);

		this.document = findExistingDocument(settings);
		this.buildLayout(parent);
	}

	/**
	 * Creates the dialog for an existing file entry; the layout is built by {@link #buildLayout(Window)}
	 *
	 * @param parent     the parent window
	 * @param project    the project environment
	 * @param node       the file entry
	 * @param validated  whether the dialog works in validated mode
	 */
	public DocumentValidationDialog(@Nullable Window parent, @NonNull Environment project, @NonNull Document2 node, boolean validated) {
		this(parent, project, validated, node.getDocument(true));

		this.document = node;
	}

	private DocumentValidationDialog(@Nullable Window ancestor, @NonNull Environment project, boolean validated, @NonNull Document2 settings) {
		super(ancestor, Dialog.ModalityType.APPLICATION_MODAL);
		
		this.settings = Objects.requireNonNull(settings);
		this.project = Objects.requireNonNull(project);

		setIconImage(Toolkit.getDefaultToolkit().getImage(DocumentValidationDialog.class.getResource(strings[43])));
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		this.registry = DialogRegistry.getInstance().getFileWatcher();
		this.mode = this.registry.getValidationMode();
		this.documentService = this.registry.getValidator();
		this.validated = validated;

		KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		this.rootPane.registerKeyboardAction(this.cancelListener, escape, JComponent.WHEN_IN_FOCUSED_WINDOW);

		this.addWindowListener(new WindowCloseListenerY(this));
	}

	/**
	 * Looks up the file entry for the document's file path setting
	 *
	 * @param doc the document data
	 * @return the matching entry, or null if not found
	 */
	protected static Document2 findExistingDocument(Document2 doc) {
		if (doc == null) {
			return null;
		}
		
		Document2 i = null;
		Object filePath = doc.getSetting(SettingKey.FILE_PATH);
		if (filePath != null) {
			Path p = Paths.get(filePath.toString());
			i = DialogRegistry.getInstance().getSubscriptionTable().findByPath(p);
		}

		return i;
	}

	/**
	 * Builds the dialog layout and initializes all components
	 *
	 * @param parent the parent window
	 */
	public final void buildLayout(Window parent) {
		try {
			setBounds(100, 100, 550, 400);
			BoxLayoutFactory blf = new BoxLayoutFactory(strings[83], strings[42], strings[14]);
			getContentPane().setLayout(blf.build());

			EtchedBorder eb = new EtchedBorder(EtchedBorder.LOWERED, null, null);

			JPanel pathPane = new JPanel();
			pathPane.setFocusTraversalKeysEnabled(false);
			pathPane.setBorder(eb);
			getContentPane().add(pathPane, strings[0]);
			pathPane.setLayout(new MigLayout("", strings[22], strings[9]));
			
			JLabel saveModeLabel = new JLabel(Messages2.get(strings[50]));
			pathPane.add(saveModeLabel, strings[57]);
			
			JRadioButton updateSendRadioButton = new JRadioButton(Messages2.get(strings[82]));
			JRadioButton saveRadioButton = new JRadioButton(Messages2.get(strings[25]));
			pathField = new JTextField();
			pathField.setEnabled(false);
			pathField.setEditable(false);
			
			ActionListener saveListener = e -> {            // save mode listener
				if (updateSendRadioButton.isSelected()) {
					pending = true;
					pathField.setEnabled(false);
				}
				if (saveRadioButton.isSelected()) {
					pending = false;
					pathField.setEnabled(false);
				}
			};
			
			modeGroup.add(updateSendRadioButton);                  // create save modes
			pathPane.add(updateSendRadioButton, strings[79]);
			updateSendRadioButton.addActionListener(saveListener);
			
			saveRadioButton.setSelected(true);
			modeGroup.add(saveRadioButton);
			pathPane.add(saveRadioButton, strings[91]);
			saveRadioButton.addActionListener(saveListener);
			
			switch (mode) {
			case DEFAULT:                       // assign Default mode
				if (!saveRadioButton.isSelected()) {
					saveRadioButton.setSelected(true);
				}
				
				saveRadioButton.setEnabled(true);
				updateSendRadioButton.setEnabled(false);
				pending = false;
				
				break;
			case MANDATORYVALIDATION:            // assign mandatory validation mode
				if (!updateSendRadioButton.isSelected()) {
					updateSendRadioButton.setSelected(true);
				}
				
				saveRadioButton.setEnabled(false);
				pending = true;
				
				break;
			case VALIDATION:                 // assign Validation mode
				saveRadioButton.setEnabled(true);
				updateSendRadioButton.setEnabled(true);
				pending = false;
				
				if (isPendingState(settings)) {        // check document state
					saveRadioButton.setEnabled(false);
					saveRadioButton.setSelected(false);
					updateSendRadioButton.doClick();
				}
				
				break;
			default:
				if (Log.logger != null) {
					Log.logger.error(strings[81]);
				}
			}
			
			if (validated) {
				updateSendRadioButton.doClick();
				updateSendRadioButton.setVisible(false);
				saveRadioButton.setVisible(false);
				saveModeLabel.setText(strings[62]);
			}
			
			JPanel fileNamePane = new JPanel();
			getContentPane().add(fileNamePane, strings[15]);
			fileNamePane.setLayout(new MigLayout("", strings[87], strings[69]));
			
			JLabel pathIconLabel = new JLabel("");
			pathIconLabel.setIcon(IconLoader.loadIconFromParts(strings[49], strings[60], 18));
			fileNamePane.add(pathIconLabel, strings[61]);
			fileNamePane.add(pathField, strings[1]);
			
			JPanel gridPane = new JPanel();
			getContentPane().add(gridPane, strings[20]);
			gridPane.setLayout(new MigLayout("", strings[55], strings[17]));
			gridPane.add(new JLabel(Messages2.get(strings[75])), strings[84]);
			
			nameField = new JTextField();
			gridPane.add(nameField, strings[36]);
			
			gridPane.add(new JLabel(Messages2.get(strings[93])), strings[64]);
			
			JLabel statusLabel = new JLabel(Messages2.get(strings[33]));
			gridPane.add(statusLabel, strings[92]);
			
			statusField = new JTextField();
			statusField.setEditable(false);
			gridPane.add(statusField, strings[72]);
			
			titleField = new JTextField();
			gridPane.add(titleField, strings[77]);
			
			JPanel descriptionPane = new JPanel();
			descriptionPane.setBorder(new TitledBorder(null, Messages2.get(strings[65]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			getContentPane().add(descriptionPane, strings[85]);
			descriptionPane.setLayout(new MigLayout(strings[37], strings[70], strings[70]));
			
			descriptionArea = new JTextArea();
			UiHelper.addTextChangeListener(descriptionArea, event -> updateSubmitButton());
			descriptionPane.add(descriptionArea, strings[1]);
			
			JPanel noticePane = new JPanel();
			getContentPane().add(noticePane, strings[26]);
			noticePane.setLayout(new MigLayout("", strings[30], strings[67]));
			
			JCheckBox attestCheckBox = new JCheckBox(Messages2.get(strings[95]));
			attestCheckBox.setEnabled(false);
			noticePane.add(attestCheckBox, strings[84]);

			JPanel actionsPane = new JPanel();						// button panel

			getContentPane().add(actionsPane, strings[44]);
			actionsPane.setLayout(new MigLayout(strings[35], strings[39], strings[70]));
			
			
			if (!validated) {						// create saveButton

				saveButton = new JButton(Messages2.get(strings[56]));
				saveButton.setIcon(IconLoader.loadIconFromParts(strings[12], strings[59], 16));
			} else {
				saveButton = new JButton(Messages2.get(strings[52]));
				saveButton.setIcon(IconLoader.loadIconFromParts(strings[28], strings[48], 16));
			}

			
			saveButton.setToolTipText(strings[88]);
			saveButton.setActionCommand(strings[68]);
			saveButton.setEnabled(true);
			saveButton.addActionListener(e -> {

				if (!nameField.getText().isEmpty()) {
					save();
				} else {
					JOptionPane.showMessageDialog(this, strings[19], strings[78], 0);
				}
			});

			actionsPane.add(saveButton, strings[53]);
			
			JButton cancelButton = new JButton(Messages2.get(strings[34]));		// create cancelButton
			cancelButton.setIcon(IconLoader.loadIconFromParts(strings[12], strings[32], 16));
			cancelButton.setActionCommand(strings[31]);
			cancelButton.addActionListener(e -> cancel());

			cancelButton.setToolTipText(strings[4]);
			actionsPane.add(cancelButton, strings[1]);
			
			if (!validated) {							// create removeButton
				this.removeButton = new JButton(Messages2.get(strings[90]));
				removeButton.setIcon(IconLoader.loadIconFromParts(strings[12], strings[27], 24));
				removeButton.setRolloverIcon(IconLoader.loadIconFromParts(strings[12], strings[41], 24));

				removeButton.setActionCommand(strings[66]);
				removeButton.addActionListener(e -> removeDocument());

				actionsPane.add(removeButton, strings[3]);
			} else {
				submitButton = new JButton(Messages2.get(strings[23]));							// create submitButton
				submitButton.setEnabled(!descriptionArea.getText().isEmpty());
				this.submitButton.setIcon(IconLoader.loadIconFromParts(strings[80], strings[18], 24));
				submitButton.setRolloverIcon(IconLoader.loadIconFromParts(strings[80], strings[71], 24));

				submitButton.setActionCommand(strings[45]);
				submitButton.addActionListener(e -> {

					if(document != null) {
						document.setDescription(descriptionArea.getText());
						documentService.submit(document);
						DialogRegistry.getInstance().getSubscriptionTable().addOrUpdate(document);
						close();
					} else if (Log.logger != null) {
						Log.logger.error(strings[86]);
					}
				});

				actionsPane.add(this.submitButton, strings[54]);
			}

			if ((this.removeButton != null) && pending) {			// removeButton disabled while pending
				this.removeButton.setEnabled(false);
			}

			setLocationRelativeTo(parent);

			refreshFields();
		} catch (Exception e) {
			Log.logger.error(Log.describe(e));
		}

	}

	private void updateSubmitButton() {
		if(submitButton != null) {
			submitButton.setEnabled(!descriptionArea.getText().isEmpty());
		}
	}

	private void refreshFields() {
		try {
			dirty = false;

			if (removeButton != null) {
				removeButton.setVisible(false);
			}

			Path outputBase = project.getOutputPath();
			String status = settings.getStatus();
			String titleText;
			String nameText;
			
			if (document != null) {
				setTitle(Messages2.get(strings[16]));

				titleText = document.getTitle();
				nameText = AppPaths.toDisplayName(document.getPath().getFileName().toString());

				if (removeButton != null) {
					if ((settings.isRemovable())) {
						removeButton.setVisible(true);
					}
				}
			} else {
				setTitle(Messages2.get(strings[89]));

				titleText = resolveName();
				
				String projectName = project.getName();
				String fullTitle = strings[73] + titleText;
				if (!titleText.equals(projectName)) {
					fullTitle = fullTitle + strings[40] + projectName + ")";
				}
	
				nameText = settings.getStatus() + fullTitle;
				String fileNameText = settings.getSettingText(SettingKey.FILE_PATH);
				if (!CollectionUtils.isEmpty(fileNameText)) {
					baseName = FilenameUtils.getBaseName(fileNameText);

					nameText = baseName;

					if (!validated) {
						titleText = settings.getSettingText(SettingKey.TITLE);
					}

					if (removeButton != null) {
						removeButton.setVisible(true);
					}
					saveButton.setText(Messages2.get(strings[94]));
				}
			}

			statusField.setText(status);
			statusField.setToolTipText(strings[5]);
			titleField.setText(titleText);
			titleField.setToolTipText(strings[29]);
			nameField.setText(nameText);
			nameField.setToolTipText(strings[96]);
			this.descriptionArea.setText((document != null ? document.getDescription() : ""));

			this.descriptionArea.setToolTipText(strings[11]);
			pathField.setText(outputBase.toString());
			pathField.setToolTipText(strings[51]);
		} catch (Exception e) {
			Log.logger.error(strings[74] + Log.describe(e));
		} 
	}

	/**
	 * Resolves the name from the project settings
	 *
	 * @return the resolved name
	 */
	private String resolveName() {
		String name = project.getDisplayName();
		if (CollectionUtils.isEmpty(name)) {
			name = project.getName();
		}

		return name;
	}

	/**
	 * Saves or updates the document settings
	 */
	public void save() {
		Path dir = project.getOutputPath();
		String validationData = nameField.getText();
		document = DialogRegistry.getInstance().getSubscriptionTable().findByPath(dir.resolve(ReportWriter2.V.resolveName(validationData, true)));

		if (document == null) {
			createDocument(dir, validationData);
		}

		updateTimestamp();

		if (!validateBeforeSave()) return;

		String statusTotal = buildStatus();

		String title = titleField.getText();
		String finalExtension = "";
		boolean pendingOrValidated = pending || validated;
		DialogResult result2 = SaveAction.execute(this, this.settings, project, validationData, dir, title, finalExtension, descriptionArea.getText(), document, pendingOrValidated, statusTotal);

		handleResult(result2);
		close();
	}
	
	public void close() {
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Creates a new file entry for the document
	 *
	 * @param dir              the output directory
	 * @param validationData   the document name
	 */
	public void createDocument(Path dir, String validationData) {
		Context context = settings.getContext();
		document = Document2.create(dir.resolve(validationData + strings[97]), SourceKind.Subscriptions, context);
		if (validated)
			document.setPendingState(PendingState.PENDING);


		document.setTitle(validationData, true);

		document.setLastModified(settings.getLastModified(), true);
		document.setCreatedBy(Environment.getInstance().getUserName());
		document.setModifiedBy(Environment.getInstance().getUserName());
		document.setSourceType(project.getSourceType());
		document.setEncoding(java.nio.charset.Charset.defaultCharset());
	}

	/**
	 * Updates the modification time, description and state of the entry
	 */
	private void updateTimestamp() {
		settings.setLastModified(new Date(), false);
		document.setLastModified(settings.getLastModified(), true);
		document.setDescription(descriptionArea.getText());
		document.setState(DocumentState.UP_TO_DATE);
	}

	/**
	 * @return the entry's delete result, or false if there is no entry
	 */
	public boolean isPersisted() {
		if (document != null) {
			return document.delete();
		}
		return false;
	}

	private boolean validateBeforeSave() {
		if (baseName.isEmpty())
			return true;

		if (documentService == null) {
			isPersisted();
			return true;
		}

		if (pending && (settings.getCategory() == DocumentCategory.ValidationProcess)) {
			saveButton.setEnabled(false);
			JOptionPane.showMessageDialog(this, strings[13], strings[8], JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		return true;
	}

	private String buildStatus() {
		String status = "";

		if (pending) {
			status = (strings[46] + DocumentY.Pending);
		}

		if (validated) {
			status = (strings[2] + DocumentY.Validated + strings[21] + strings[58] + document.getChecksum());
			DialogRegistry.getInstance().getSubscriptionTable().addOrUpdate(document);
		}
		
		return status;
	}

	/**
	 * Handles the result of the save action
	 *
	 * @param result2 the dialog result
	 */
	private void handleResult(@NonNull DialogResult result2) {
		if (result2.getCode() == ResultCode.FILEOK) {
			this.result = result2;
			DialogRegistry.getInstance().getSubscriptionTable().addOrUpdate(document);
			
			if (!validated)
				return;

			documentService.markValidated(document);
		} else {
			ErrorReporter instance = result2.getErrorReporter();
			instance.report(Messages2.get(strings[38]));

			JOptionPane.showMessageDialog(this, Messages2.get(strings[6]), Messages2.get(strings[7]), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Cancels the dialog, prompting for confirmation if dirty
	 */
	final void cancel() {
		int result = 0;
		if (dirty) {
			result = JOptionPane.showConfirmDialog(this, Messages2.get(strings[76]),
					Messages2.get(""), JOptionPane.OK_CANCEL_OPTION);
		}

		if (result == 0) {
			this.result.setCode(ResultCode.CANCELED);
			close();
		}
	}

	/**
	 * Removes the current document after confirmation
	 */
	private Outcome removeDocument() {
		boolean removeConfirmationDialog = JOptionPane.showConfirmDialog(this, Messages2.get(strings[24]), Messages2.get(strings[63]), JOptionPane.OK_CANCEL_OPTION) == 0;

		if (!removeConfirmationDialog) {
			return Outcome.SKIP;
		}

		if (isPersisted()) {
			this.result.setCode(ResultCode.REMOVED);
			close();
			
			return Outcome.SUCCESS;
		}

		JOptionPane.showMessageDialog(this, strings[10], strings[47], JOptionPane.WARNING_MESSAGE);
		
		return Outcome.FAIL;
	}

	private static boolean isPendingState(Document2 settings2) {
		if(settings2.getValidationState() == null)
			return false;
		
		if(!(settings2.getValidationState().toUpperCase().contains(ResultCode.INPENDING.name())) && 
				!(settings2.getValidationState().toUpperCase().contains(ResultCode.INREFUSED.name())) && 
				!(settings2.getValidationState().toUpperCase().contains(ResultCode.INVALIDATED.name())) &&
				!(settings2.getValidationState().toUpperCase().contains(ResultCode.OUTPENDING.name())) &&
				!(settings2.getValidationState().toUpperCase().contains(ResultCode.OUTREFUSED.name())) &&
				!(settings2.getValidationState().toUpperCase().contains(ResultCode.OUTVALIDATED.name())))
			return false;
		
		return true;
	}

	/**
	 * Shows the dialog and returns the user's interaction result
	 *
	 * @return the dialog result
	 */
	public DialogResult showAndGetResult() {
		this.setVisible(true);
		return this.result;
	}


	/**
	 * Registers the dialog as key filter while it is shown
	 */
	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			Session.getInstance().register(this);
		} else
			Session.getInstance().unregister(this);

		super.setVisible(visible);
	}

	/**
	 * Accepts every key event
	 */
	@Override
	public boolean matches(KeyEvent ke) {
		return true;
	}

	private static final String[] strings;
	static {
		String[] decoded = new String[98];
		int count = 0;
		String data = "7Cu\u0010t{\u001dd\n~\u000e;<\u00043Tv\u000b\u0003\u001bSm\u00087Cu\u0010tx\u001dd\u001f\u0017Jv\u000f1kI<C9\u0018=*Q;A9\u000b=?U;Sm\\'*K=H~\u001e\u0017Sk\u000e1%ItUm\u001d >NtI\u007f\\ #XtBv\u001f!&X:R \u0000N|\\0$^!K|\u0012 k^;Su\u0018t%R \u0006{\u0019t8\\\"C}R\n\u0007Go\u0019t.O&Ik\u0016\u0002Gu\u00150*I=Iw\\=%\u001d$Tv\u001b&.N'\u0002\u000f{\"\u0000N|\\0$^!K|\u0012 k^;Su\u0018t%R \u0006{\u0019t9X9Io\u00190e)\u0010Cj\u001f&\"_1\u0006m\u00141k^<Gw\u001b18\u001d9G}\u0019t?RtRq\u0019t/R7St\u0019:?\r=Ev\u0012'd\\7Rp\u0013:8:\u0000Np\u000ft/R7St\u0019:?\u001d=U9\u001e1\"S3\u0006o\u001d8\"Y5R|\u0018t*S0\u0006z\u001d:%R \u0006{\u0019t8X:R9\u001d3*T:\u0008\u0010\u000f{B!\u000f\u0016f3Tv\u000b\t\u0010`\u000f{\u000e7Cu\u0010t{\u001de\n~\u000e;<E\u000f\u0001V}\u001d .\u001d0Iz\t9.S \u0004\u000f{B!\n'S{\u0011=?\u0013$H~\u0019\u0004J|\u001d'.\u001d1Hm\u0019&k\\t@p\u00101kS5K|R\u000e7Cu\u0010t{\u001df\n~\u000e;<E\u0002o\u0006\u0006\u000f{B!\u000f\u0016\u0006\u0007S{\u0011=?+\u0010I9\u0005;>\u001d&Cx\u001082\u001d#Gw\u0008t?RtT|\u0011;=XtRq\u0015'kY;El\u00111%Ik\t\u0007Go\u0019t$S8_\u000e7Cu\u0010t{\u001d`\n~\u000e;<E\n0Cu\u0019 .\u0013$H~\u0010=Ev\u0012'dK5Jp\u00185?T;H\u0015\u0000Om\u00101kR2\u0006m\u00141kY;El\u00111%I\u000b\u000fAk\u0013#g[=Ju!\u00067Gw\u001f1'\n7Gw\u001f1'\u0013$H~\u0006\u0007Rx\u0008!8\u0006\u0017Gw\u001f1'\u0008=Hj\u0019 8\u001dd\u000e7Cu\u0010tz\u001dd\n~\u000e;<E\u00042Ou\u0010\u001a\u0007Go\u0015:,\u001d N|\\0$^!K|\u0012 k[5Ou\u00190\u000c\u000fAk\u0013#\u0016f\t}D'\t\u0002t\u000e\u00100Cu\u0019 .b<Io\u0019&eM:A\u000b\u000f@p\u00108gZ&In!\u0013{Oz\u0013:8\u00125ViS8$Z;\u0008i\u00123\u000e7Cu\u0010t{\u001da\n~\u000e;<E\u0006'S{\u0011=?\u0002\u001dH\r\u0006Ct\u0013\".\u001d2Gp\u00101/\u000c\"Gu\u00150*I1\u0008i\u00123\u000b=Ev\u0012'd[=J|\u000f\n\u0007Go\u0019t&R0C#";
		int dataLength = "7Cu\u0010t{\u001dd\n~\u000e;<\u00043Tv\u000b\u0003\u001bSm\u00087Cu\u0010tx\u001dd\u001f\u0017Jv\u000f1kI<C9\u0018=*Q;A9\u000b=?U;Sm\\'*K=H~\u001e\u0017Sk\u000e1%ItUm\u001d >NtI\u007f\\ #XtBv\u001f!&X:R \u0000N|\\0$^!K|\u0012 k^;Su\u0018t%R \u0006{\u0019t8\\\"C}R\n\u0007Go\u0019t.O&Ik\u0016\u0002Gu\u00150*I=Iw\\=%\u001d$Tv\u001b&.N'\u0002\u000f{\"\u0000N|\\0$^!K|\u0012 k^;Su\u0018t%R \u0006{\u0019t9X9Io\u00190e)\u0010Cj\u001f&\"_1\u0006m\u00141k^<Gw\u001b18\u001d9G}\u0019t?RtRq\u0019t/R7St\u0019:?\r=Ev\u0012'd\\7Rp\u0013:8:\u0000Np\u000ft/R7St\u0019:?\u001d=U9\u001e1\"S3\u0006o\u001d8\"Y5R|\u0018t*S0\u0006z\u001d:%R \u0006{\u0019t8X:R9\u001d3*T:\u0008\u0010\u000f{B!\u000f\u0016f3Tv\u000b\t\u0010`\u000f{\u000e7Cu\u0010t{\u001de\n~\u000e;<E\u000f\u0001V}\u001d .\u001d0Iz\t9.S \u0004\u000f{B!\n'S{\u0011=?\u0013$H~\u0019\u0004J|\u001d'.\u001d1Hm\u0019&k\\t@p\u00101kS5K|R\u000e7Cu\u0010t{\u001df\n~\u000e;<E\u0002o\u0006\u0006\u000f{B!\u000f\u0016\u0006\u0007S{\u0011=?+\u0010I9\u0005;>\u001d&Cx\u001082\u001d#Gw\u0008t?RtT|\u0011;=XtRq\u0015'kY;El\u00111%Ik\t\u0007Go\u0019t$S8_\u000e7Cu\u0010t{\u001d`\n~\u000e;<E\n0Cu\u0019 .\u0013$H~\u0010=Ev\u0012'dK5Jp\u00185?T;H\u0015\u0000Om\u00101kR2\u0006m\u00141kY;El\u00111%I\u000b\u000fAk\u0013#g[=Ju!\u00067Gw\u001f1'\n7Gw\u001f1'\u0013$H~\u0006\u0007Rx\u0008!8\u0006\u0017Gw\u001f1'\u0008=Hj\u0019 8\u001dd\u000e7Cu\u0010tz\u001dd\n~\u000e;<E\u00042Ou\u0010\u001a\u0007Go\u0015:,\u001d N|\\0$^!K|\u0012 k[5Ou\u00190\u000c\u000fAk\u0013#\u0016f\t}D'\t\u0002t\u000e\u00100Cu\u0019 .b<Io\u0019&eM:A\u000b\u000f@p\u00108gZ&In!\u0013{Oz\u0013:8\u00125ViS8$Z;\u0008i\u00123\u000e7Cu\u0010t{\u001da\n~\u000e;<E\u0006'S{\u0011=?\u0002\u001dH\r\u0006Ct\u0013\".\u001d2Gp\u00101/\u000c\"Gu\u00150*I1\u0008i\u00123\u000b=Ev\u0012'd[=J|\u000f\n\u0007Go\u0019t&R0C#".length();
		char segmentLength = '\r';
		int position = -1;
		int key = 82;
		boolean lastPart = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + segmentLength).toCharArray();
			// each character is XORed with the key and a seven-step mask
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 6;
					break;
				case 1:
					mask = 116;
					break;
				case 2:
					mask = 75;
					break;
				case 3:
					mask = 46;
					break;
				case 4:
					mask = 6;
					break;
				case 5:
					mask = 25;
					break;
				default:
					mask = 111;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += segmentLength;
			if (position < dataLength) {
				segmentLength = data.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			data = "d,\u0012s^@bM6\ngNFbD?FwCQb[+\tiNW6\u0005\u0008}8\njOU6N\u0008H<\no\u000b\u0005b\u001b\u0013H<\no\u000b\u0007b\u001bu\u0001b[X'M-F2\u001b\u0010p\u0004=dY[5v\u0002;XLF-\\\u0004\u0004x8\u0010f\u0014H<\no\u000b\u0004b\u001bu\u0001b[F+L1\u0012#\u001a\u0004\nH1\u0003`@G7FcF\u0008X8\u0010f\u0005D,L\nM6\ngNFl[7\u0001\u0016H<\no\u000b\u0004b\u001bu\u0007oBS,Ry\u0005fE@'Y\u0012}8\njOU6N=FgDW7F<\u0008w\u000fy<\u000bl]QbO6\u0005vFQ,_\u0008H<\no\u000b\u0004b\u001a\u000bo<\u0015`Y]2_0\tm\u0006Y<\u000bl]Q\u0008p:\u0003m_Q0v\u0004X8\u0010f\u0006p?\u000foGi\u0006p>\u0014l\\i\u0010X,\u0004nB@\u001dC6\u0010fY\u001a2E>\u000eH<\no\u000b\u0007b\u001bu\u0001qDC:\u0003\u000btF\"h8\u0008mD@bY<\u0000qNG*\u000b-\u000ef\u000bP+J5\td\u000bR+N5\u0002p\u0011\u0014\u0004e8\u000bf\u0014o0\u0015`JF&\u000b-\u000ef\u000bW*J7\u0001fX\u000b\u000eH<\no\u000b\u0005b\u001au\u0001qDC:\u000cf0\u0015pBZ%\u000b7\u0007nN\u0014H<\no\u000b\u0005b\u001bu\u0001b[F+L1\u0012#\u001a\u0004\u000eB:\tmX\u001b5D+\reG[5\u0017~7\rmDC,\u000b/\u0007oBP#_0\tm\u000bY-O<\u001cx8\u0010f\u000bU,Oy\u0015fEPbM6\u0014#]U.B=\u0007wB[,\rB7\u0015f_Gb\u001eu\u0000jGX\u0008H<\no\u000b\u0004b\u001b\rH<\no\u000b\u0004b\u0018u\u0001qDC\u0015e6FgDW7F<\u0008w\u000b@-\u000b*\u0013aF]6\u0008p\u0004=dY[5v\u0011x8\u0010f\u000b@*Ny\u0002lHA/N7\u0012\u000ce<\u0011#O[!^4\u0003m_\u0006y<\u000bl]Q\u0008H<\no\u000b\u0006b\u001b\u0013H<\no\u000b\u0006b\u001bu\u0001b[X'M-F2\u001b\u0005\u007f0\u0012oN\u0006~)\u0002b_Q/by\u0005fY@+M FwCU6\u000b-\u000ef\u000b],M6\u0014nJ@+D7FdBB'Ey\u000fp\u000bW-Y+\u0003`_\u0019m0\nf\u000bZ#F<FlM\u00146C<FgDW7F<\u0008w\u0004\u0005!\u000bo";
			dataLength = "d,\u0012s^@bM6\ngNFbD?FwCQb[+\tiNW6\u0005\u0008}8\njOU6N\u0008H<\no\u000b\u0005b\u001b\u0013H<\no\u000b\u0007b\u001bu\u0001b[X'M-F2\u001b\u0010p\u0004=dY[5v\u0002;XLF-\\\u0004\u0004x8\u0010f\u0014H<\no\u000b\u0004b\u001bu\u0001b[F+L1\u0012#\u001a\u0004\nH1\u0003`@G7FcF\u0008X8\u0010f\u0005D,L\nM6\ngNFl[7\u0001\u0016H<\no\u000b\u0004b\u001bu\u0007oBS,Ry\u0005fE@'Y\u0012}8\njOU6N=FgDW7F<\u0008w\u000fy<\u000bl]QbO6\u0005vFQ,_\u0008H<\no\u000b\u0004b\u001a\u000bo<\u0015`Y]2_0\tm\u0006Y<\u000bl]Q\u0008p:\u0003m_Q0v\u0004X8\u0010f\u0006p?\u000foGi\u0006p>\u0014l\\i\u0010X,\u0004nB@\u001dC6\u0010fY\u001a2E>\u000eH<\no\u000b\u0007b\u001bu\u0001qDC:\u0003\u000btF\"h8\u0008mD@bY<\u0000qNG*\u000b-\u000ef\u000bP+J5\td\u000bR+N5\u0002p\u0011\u0014\u0004e8\u000bf\u0014o0\u0015`JF&\u000b-\u000ef\u000bW*J7\u0001fX\u000b\u000eH<\no\u000b\u0005b\u001au\u0001qDC:\u000cf0\u0015pBZ%\u000b7\u0007nN\u0014H<\no\u000b\u0005b\u001bu\u0001b[F+L1\u0012#\u001a\u0004\u000eB:\tmX\u001b5D+\reG[5\u0017~7\rmDC,\u000b/\u0007oBP#_0\tm\u000bY-O<\u001cx8\u0010f\u000bU,Oy\u0015fEPbM6\u0014#]U.B=\u0007wB[,\rB7\u0015f_Gb\u001eu\u0000jGX\u0008H<\no\u000b\u0004b\u001b\rH<\no\u000b\u0004b\u0018u\u0001qDC\u0015e6FgDW7F<\u0008w\u000b@-\u000b*\u0013aF]6\u0008p\u0004=dY[5v\u0011x8\u0010f\u000b@*Ny\u0002lHA/N7\u0012\u000ce<\u0011#O[!^4\u0003m_\u0006y<\u000bl]Q\u0008H<\no\u000b\u0006b\u001b\u0013H<\no\u000b\u0006b\u001bu\u0001b[X'M-F2\u001b\u0005\u007f0\u0012oN\u0006~)\u0002b_Q/by\u0005fY@+M FwCU6\u000b-\u000ef\u000b],M6\u0014nJ@+D7FdBB'Ey\u000fp\u000bW-Y+\u0003`_\u0019m0\nf\u000bZ#F<FlM\u00146C<FgDW7F<\u0008w\u0004\u0005!\u000bo".length();
			segmentLength = '\u001d';
			position = -1;
			key = 45;
			lastPart = true;
		}

		strings = decoded;
	}
}
