package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Segment;
import gfx.Vector3;

import imaging.FileFormat;
import app.cache.ResourceCache;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import javafx.stage.FileChooser;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;

public class ImageImportDialog extends JDialog implements KeyFilter {
	private static final long serialVersionUID = 2980663771578329442L;

	private static final FileNameExtensionFilter fileFilter;

	private static final String[] STRINGS;

	static {
		// the UI strings are stored XOR-encoded in two blocks of length-prefixed chunks
		String[] strings = new String[116];
		int count = 0;
		String data = "\u00006\u0012\u001b-\u0019YQsMW<\u0005\u001e\u0011<\t\u000f!^\u0014\n=^F=\u0019\t\u001b\u0007\u00020\n\u001ebG\n\u001b\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#J\u0016\r%\u001b\u0005y\u0007\r\u000c<\u0012\u0003dY\u000e\u00006\u0012\u001b-\u001aYS\u007f\u0019\u0005b^\u0001\u0012\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#F\u000c\u0017#\u000b\u0003\u0018\u00006\u0012\u001b-\u0019YS\u007f\u001f\u001bdN\u0017\u001bs\n\u0005l@\u0015\n=\u0019\u00068\u000e%*Vt\u0005\n>\u001f\u0010h\u0003M}P\u0001M\u00047*\u000e\u0012\u0007\u0001&\n\u0003bG\n\u0004\t#\u001b\u0010\u0005\n>\u001f\u0010h\u000446\r\u0003\u0019\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#Y\u0018\u00170\u0016$h]\r\n=\u0019\u0004\u0014\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#Y\u0016\u0010:\n\u001ebG\u0008\u00006\u0012\u001b-\u0018YR\r\u00006\u0012\u001b-\u0019YR\u007f\u0019\u0005b^\u0013\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#J\u0016\u000e>\u001b\u0019y\u0013\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#J\u0016\r%\u001b\u0005y\u0003\t#\u0019\u0006\u000c&\n\u0007x]\u0015\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#]\u0010\u0017?\u001bY}F\u0010\u0001M\u0006':\u001f\u001bbN\u0002C>\n.<\u0010\u0018~Y\u0018\u00006\u001a \n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#J\u0011\u000c<\r\u0012B\\\r\u0013&\nYyF\u0016\u000f'\u0017\u0007\u0012\u00006\u0012\u001b-\u0018YRsLW<\u0005\u001e\u0011<\t\u000f\u0003\u0013=\u0019\u0015\u00006\u0012\u001b-\u0019YW\u007f\u001f\u001bdN\u0017\u001bs\u000c\u001ejA\r\u0018\u00006\u0012\u001b-\u0019YP\u007f\u001f\u001bdN\u0017\u001bs\n\u0005l@\u0015\n=\u0019\u000e\u00006\u0012\u001b-\u0019YP\u007f\u0019\u0005b^\u0001\u000e\u00006\u0012\u001b-\u0018YS\u007f\u0019\u0005b^\u0001 .2\n\u0005dQY\u000f:\u0010\u0012-A\u0018\u0010s\n\u0018b\t\u001f\u0006$^\u0001lE\u000c\u0006 DW,*>\u001f\u0010hZYKyP\u001d}NUCyP\u001d}L\u001eOsTY}G\u001eOsTYy@\u001fOsTYy@\u001f\u0005z\r\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#S\u0018\u00006\u0012\u001b-\u0019YR\u007f\u001f\u001bdN\u0017\u001bs\n\u0005l@\u0015\n=\u0019\u0004\u0017:\u0018\u0011\u000e\u00006\u0012\u001b-\u0019YQ\u007f\u0019\u0005b^\u0001\u0005*>\u001f\u0010h\u0012\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#J\u0018\r0\u001b\u001b\u0018\u00006\u0012\u001b-\u0019YS\u007f\u001f\u001bdN\u0017\u001bs\n\u0005l@\u0015\n=\u0019\u0015\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#M\u0010\u00116\u001d\u0003b[\u0000\u0016\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#Y\u000b\u000c0\u001b\u0004~@\u0017\u0004\u0011\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#G\u0016\u00176\r\u0010\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#Z\r\u000c#\n8\u000e%\u0010\u007fF\u000e>\u0008#\u001a\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#K\u000b\u000c$\r\u0012#]\u0016\u000c?\n\u001e}\u000f\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#Y\u0016\n\u0018\u00006\u0012\u001b-\u001bYS\u007f\u001f\u001bdN\u0017\u001bs\n\u0005l@\u0015\n=\u0019\u0017\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#H\u000c\u0017<.\u0005bJ\u001c\u0010 \u0008-<^\u001e`H\u001e\u0006\n8\u000e%\u0010\u007fF\u000e>\u0008#\u000f\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#[\u000c\r\u00028\u000e\u001f\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#H\u000c\u0017<.\u0005bJ\u001c\u0010 P\u0003bF\u0015\u0017:\u000e\u0014\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#[\u0016\u00172\n\u001ebG\r\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#P\u0018\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#J\u0011\u000c<\r\u0012B\\\r\u0013&\n\r\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#Q\u000b\u0000<\u0010\u0001h[\rM#\u0010\u0010\u0018\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#Y\u0010\u00008.\u0018~@\r\n<\u0010\u000e\u00006\u0012\u001b-\u0019YS\u007f\u0019\u0005b^\u0001\u001a7;\u0017\u0004-G\u0018\u000e6^\u001e~\t\u0018\u000f!\u001b\u0016iPY\u0016 \u001b\u0013#\u0018\u00006\u0012\u001b-\u0019YQ\u007f\u001f\u001bdN\u0017\u001bs\n\u0005l@\u0015\n=\u0019\u0017\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#J\u0011\u000c<\r\u0012DD\u0018\u00046\u0019\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#]\u0010\u0017?\u001bY{@\u000b\u0017&\u001f\u001b\u0012\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#J\u0018\r0\u001b\u001b\u000c\u00006\u0012\u001b-\u0018YSsLW<07;\u0017\u0004-@\u0014\u00024\u001bWcL\u001c\u0007 ^\u0003eLY6\u001b:WbY\r\n<\u0010WbOY\u001a<\u000b\u0005-E\u0010\u00006\u0010\u0014h\u0007\u0011\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#]\u0010\u0017?\u001b\u0008\u00006\u0012\u001b-\u001bYR\u0012\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#Z\u001c\u000f6\u001d\u0003\t6\u001b:WdD\u0018\u00046\u001d\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#@\u0014\u00024\u001b1dE\u001cM'\u0011\u0018a]\u0010\u0013\u0008\u00006\u0012\u001b-\u001bYR\u000e8\u000e%\u0010\u007fF\u000e>\u0008#,Pr$\u001a8\u000e%\u0010\u007fF\u000e>\u0008#,j[\u0016\u0014\u000e%*VN\u000b\u000c$#,P\u0018\u00006\u0012\u001b-\u001dYS\u007f\u001f\u001bdN\u0017\u001bs\n\u0005l@\u0015\n=\u0019\u000e\u00006\u0012\u001b-\u0018YR\u007f\u0019\u0005b^\u0001\u0003\u0017:\u0018\u0014.2\n\u0005dQY\u0005:\u0012\u0012~\tQI}\n\u000fy\u0000\u0004-6\u0006\u0003\u0003M}P\u0016\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#E\u0016\u000273\u0016y[\u0010\u001b\u0005I}\n\u000fy\u0011\u00006\u0012\u001b-\u0018YSsLW<\u0005\u001e\u0011<\t\u000684\u000c\u0018zt\u0006 6\u0010\u0003h[\u000e\u00006\u0012\u001b-\u0018YS\u007f\u0019\u0005b^\u0001\u0012\u00006\u0012\u001b-\u0018YPsLW<\u0005\u001e\u0011<\t\u000f\n\u00002\u0010\u0014hEW\u0013=\u0019#\u00006\u0012\u001b-\u0019YS\u007f\u001f\u001bdN\u0017\u001bs\n\u0005l@\u0015\n=\u0019[lE\u0010\u0004=\u0007WyF\t\u0015\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#@\u0014\u00024\u001b1dE\u001c 7;\u001bWdD\u0018\u00046^\u0004dS\u001cC:\rWcF\rC \u000b\u0007}F\u000b\u00176\u001aY\u000884\u000c\u0018zt\">\u0008\u00006\u0012\u001b-\u001fYS\u001d\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#M\u0010\u00116\u001d\u0003b[\u0000M'\u0011\u0018a]\u0010\u0013\u000b\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003\u000c*>\u001f\u0010h\t\u0010\u000e#\u0011\u0005y\u0018\u00006\u0012\u001b-\u0019YR\u007f\u001f\u001bdN\u0017\u001bs\n\u0005l@\u0015\n=\u0019\u0011\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#@\u0017\u0013&\n\u0018\u00006\u0012\u001b-\u0019YR\u007f\u001f\u001bdN\u0017\u001bs\n\u0005l@\u0015\n=\u0019\u000e\u00006\u0012\u001b-\u001cYS\u007f\u0019\u0005b^\u0001\u0018\n>\u001f\u0010h`\u0014\u0013<\u000c\u0003#]\u0000\u00136P\u0003bF\u0015\u0017:\u000e\u0012\u00006\u0012\u001b-\u0018YQsLW<\u0005\u001e\u0011<\t\u000f\u0008\u00006\u0012\u001b-\u001bYS\u00088\u000e%*Vt\">\n8\u000e%\u0010\u007fF\u000e>\u0008#";
		int dataLength = data.length();
		int chunkLength = 29;
		int offset = -1;
		int key = 52;
		boolean lastBlock = false;
		while (true) {
			String chunk = data.substring(++offset, offset + chunkLength);
			strings[count++] = decode(chunk, key);
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (lastBlock) {
				break;
			}
			data = "XnJCuA\u0001\u000b'GC<\u0016OC+R]4\u0018MReA\u0007I~H\u0001%\u001fF\u0006T~R_ \u0005\u0010RfGH08LKdT[{\u001f@Vn\u0013RfGH08LKdT[{\u001eQObIA&";
			dataLength = data.length();
			chunkLength = 24;
			offset = -1;
			key = 108;
			lastBlock = true;
		}
		STRINGS = strings;
		fileFilter = new FileNameExtensionFilter(STRINGS[36], STRINGS[21], STRINGS[12], STRINGS[30], STRINGS[82],
				STRINGS[39]);
	}

	private static String decode(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int i = 0;
		do {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 87;
				break;
			case 1:
				mask = 103;
				break;
			case 2:
				mask = 74;
				break;
			case 3:
				mask = 67;
				break;
			case 4:
				mask = 57;
				break;
			case 5:
				mask = 29;
				break;
			default:
				mask = 77;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	private final JPanel contentPanel = new ContentPanel(this);

	private ImageController controller;
	private int height = 450;

	private int width = 400;
	private int viewWidth = 800;
	private double vector[] = new double[] { 0, 0, 0 };
	double rotation = Math.PI;
	//
	private JButton browseButton;
	private JButton saveButton;
	private JButton runButton;
	private JButton cancelButton;
	private JComboBox<Path> pathCombo;
	private JPanel inputPanel;
	private JPanel commentPanel;
	JPanel optionsPanel;
	//
	private JLabel commentLabel;
	private JLabel fieldLabel;
	private JLabel scaleLabel;
	JTextField pathField;
	private JTextField directoryField;
	private JTextField nameField;
	private JTextField[] coordFields = new JTextField[3];
	private JTextField fieldText;
	//
	private JTextArea notesArea;
	private BaseCanvas viewer;
	private BufferedImage image = null;
	private File imageFile = null;
	protected JButton loadButton;
	private JButton convertButton;
	private JCheckBox optionCheck;
	//
	private int stage = 0; // indicates next progressive step
	private JComboBox<String> typeCombo;
	private MouseAdapter mouseHandler;
	private boolean imageLoaded = false;
	private File lastDirectory = Paths.get(STRINGS[24]).toFile();
	private JButton checkButton;
	private PageNode initialProfile;
	private Matrix3 transform;
	ImageLayer pointMarker;
	private int selectedIndex;
	private final DropTarget dropTarget = new ImageDropTarget(this);
	private final InputVerifier verifier = new InputFieldVerifier(this);

	private JCheckBox poiCheck;

	private DocumentStatus source;

	/*
	 * DIALOG SECTION
	 */
	@Override
	public boolean matches(KeyEvent ke) {
		if (!isActive()) {
			return false;
		}

		if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
			submit(false);
		}
		return true;
	}

	/**
	 * Opens an ImageImportDialog
	 * 
	 * @param frame   the parent frame
	 * @param pos     the position matrix
	 * @param mode    the image type
	 * @param profile the profile to preselect, may be null
	 * @param mapID   the map id
	 */
	public ImageImportDialog(Frame frame, Matrix3 pos, ImageType mode, @Nullable PageNode profile, String mapID) {
		super(frame, "", false); //$NON-NLS-1$

		controller = ImageController.create((profile != null) //
				? profile.getPosition()
				: Workspace.getInstance().getPosition(), //
				pos, mode, mapID, false);

		contentPanel.setMinimumSize(new Dimension(width, height));
		initialProfile = profile;
		//

		setMinimumSize(new Dimension(width + 10, height));
		updateTitle(mode);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, STRINGS[14]);
		contentPanel.setLayout(new MigLayout("", //$NON-NLS-1$
				STRINGS[89],
				STRINGS[78]));
		//
		buildInputPanel();
		buildNotesPanel();
		buildCoordFields();
		viewer = new BaseCanvas(null, "", STRINGS[53], new Color(128, 128, 128));//$NON-NLS-1$
		viewer.setPreferredSize(new Dimension(viewWidth, height));
		buildOptionsPanel();
		buildButtonPanel();

		updateFields(true);

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(getParent());
		setVisible(true);

	}

	/**
	 * Opens an ImageImportDialog
	 * 
	 * @param frame      the parent frame
	 * @param pos        the position matrix
	 * @param type       the image type
	 * @param propertyID the map id
	 */
	public ImageImportDialog(Frame frame, Matrix3 pos, ImageType type, String propertyID) {
		this(frame, pos, type, null, propertyID);
	}

	public ImageImportDialog(Frame frame, Matrix3 pos, DocumentStatus doc) {
		this(frame, pos, ImageType.POI, null, doc.getId());
		source = doc;
	}

	@NonNull
	private Session getHandler() {
		return Session.getInstance();
	}

	private void updateTitle(ImageType mode) {
		String titleKey = null;
		switch (mode) {
		case VIRTUAL:
			titleKey = STRINGS[68];
			break;
		case POI:
			titleKey = STRINGS[23];
			break;
		default:
			titleKey = STRINGS[72];
			break;

		}
		this.setTitle(Strings2.get(titleKey));

	}

	private void buildInputPanel() {
		inputPanel = new JPanel();
		inputPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null),
				Strings2.get(STRINGS[103]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		contentPanel.add(inputPanel, STRINGS[64]);
		inputPanel.setLayout(new MigLayout("", //$NON-NLS-1$
				STRINGS[54],
				STRINGS[109]));
		//
		// image file field

		String pathLabels = controller.isExisting() ? STRINGS[41]
				: Strings2.get(STRINGS[95]);
		ImageType mode = getMode();
		JLabel pathLabel = null;
		if (mode != ImageType.POI) {
			pathLabel = new JLabel(pathLabels);
			inputPanel.add(pathLabel, STRINGS[5]);
			pathField = new JTextField();
			pathField.setToolTipText(Strings2.get(STRINGS[76]));
			pathField.setDropTarget(dropTarget);
			pathField.setInputVerifier(verifier);
			pathField.setFont(new Font(STRINGS[27], Font.PLAIN, 11));
			pathField.setColumns(10);
			pathField.setEditable(false);

			inputPanel.add(pathField, STRINGS[91]);
			pathField.getDocument().addDocumentListener(new PathFieldListener(this));

			browseButton = createBrowseButton();
			inputPanel.add(browseButton, STRINGS[108]);
		}
		JLabel directoryLabel = new JLabel(Strings2.get(STRINGS[44]));
		inputPanel.add(directoryLabel, STRINGS[102]);

		directoryField = new JTextField(controller.getDirectory().toString());
		directoryField.setToolTipText(Strings2.get(STRINGS[99]));
		directoryField.setEditable(false);
		directoryField.setFont(new Font(STRINGS[25], Font.PLAIN, 11));
		directoryField.setColumns(10);
		inputPanel.add(directoryField, STRINGS[29]);
		//
		JLabel nameLabel = new JLabel(Strings2.get(STRINGS[114]));
		inputPanel.add(nameLabel, STRINGS[66]);

		nameField = new JTextField(""); //$NON-NLS-1$
		inputPanel.add(nameField, STRINGS[107]);
		nameField.setInputVerifier(verifier);
		nameField.setFont(new Font(STRINGS[25], Font.PLAIN, 11));
		nameField.setColumns(10);

		if (mode == ImageType.POI) {
			poiCheck = new JCheckBox(Messages.format(STRINGS[50], new Object[0]));
			inputPanel.add(poiCheck, STRINGS[32]);
			poiCheck.setSelected(true);
			return;
		}

		// types label
		JLabel typeCaption = new JLabel(STRINGS[10]);
		inputPanel.add(typeCaption, STRINGS[32]);
		typeCombo = new JComboBox<>(FileFormat.names());
		typeCombo.setToolTipText(Strings2.get(STRINGS[106]));
		inputPanel.add(typeCombo, STRINGS[92]);
	}

	private void buildNotesPanel() {
		commentPanel = new JPanel();
		commentPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null),
				Strings2.get(STRINGS[46]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		contentPanel.add(commentPanel, STRINGS[18]);
		commentPanel.setLayout(new MigLayout("", //$NON-NLS-1$
				STRINGS[110],
				STRINGS[97]));
		commentLabel = new JLabel(Strings2.get(STRINGS[19]));
		commentPanel.add(commentLabel, STRINGS[94]);
		notesArea = new JTextArea();
		commentPanel.add(notesArea, STRINGS[88]);
		//
		fieldLabel = new JLabel(Strings2.get(STRINGS[4]));
		commentPanel.add(fieldLabel, STRINGS[104]);
		fieldText = new JTextField();
		commentPanel.add(fieldText, STRINGS[81]);
		fieldText.setColumns(10);
		saveButton = createSaveButton();
		commentPanel.add(saveButton, STRINGS[77]);
	}

	/**
	 * Build text fields for this panel
	 */
	private void buildCoordFields() {
		// create with a fixed decimal separator, add to pick panel
		/*
		 * Coordinate formatting
		 */
		NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
		DecimalFormat decForm = (DecimalFormat) format;
		DecimalFormatSymbols dSym = new DecimalFormatSymbols();
		dSym.setDecimalSeparator('.');
		decForm.setDecimalFormatSymbols(dSym);
		//

		for (int l = 0; l < 3; l++) {

			coordFields[l] = new JFormattedTextField(decForm);
		}
		JPanel pickPanel = new JPanel();
		pickPanel.setLayout(new MigLayout("", //$NON-NLS-1$
				STRINGS[79],
				STRINGS[56]));
		pickPanel.add(new JLabel(Strings2.get(STRINGS[61])), STRINGS[43]);
		pickPanel.add(coordFields[0], STRINGS[34]);

		pickPanel.add(new JLabel(Strings2.get(STRINGS[59])), STRINGS[51]);
		pickPanel.add(coordFields[1], STRINGS[3]);

		pickPanel.add(new JLabel(Strings2.get(STRINGS[37])), STRINGS[80]);
		pickPanel.add(coordFields[2], STRINGS[105]);
		pickPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null),
				Strings2.get(STRINGS[16]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		loadButton = new JButton(Strings2.get(STRINGS[86]));
		pickPanel.add(loadButton, STRINGS[98]);
		loadButton.addActionListener((event) -> updateMatrix());
		pickPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null),
				Strings2.get(STRINGS[63]),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));

		contentPanel.add(pickPanel, STRINGS[40]);
	}

	private void updateMatrix() {
		List<FileChooser.ExtensionFilter> filterList = new ArrayList<>();
		filterList.add(new FileChooser.ExtensionFilter(STRINGS[83],
				new String[] { STRINGS[87] }));

		ChooserResult result = ChooserDialogs.openWithFilters(
				FileLocation.OPEN_MULTIPLE, 
				null, null,
				filterList, null, null);

		if (result == null || !result.isApproved()) {
			return;
		}

		Path file = result.getFile().toPath();

		if (CollectionUtils.isEmpty(file)) {
			return;
		}

		Matrix3 t = loadMatrix(file);
		Matrix3 inv = Callback.createTransform(null,

				Workspace.getReference(), true);
		Matrix3 conv = MatrixUtils.invert(inv);
		transform = MatrixUtils.multiply(new Matrix3[] { inv, t, conv });
		updateFields(false);
		resetStage();

	}

	public static Matrix3 loadMatrix(Path file) {

		Matrix3 transform = new Matrix3();
		try (BufferedReader reader = new BufferedReader(new FileReader(file.toFile()))) {

			for (int line = 0; line < 4;) {
				String next = reader.readLine();
				if (next == null) {
					break; // a short file keeps the rows read so far
				}
				String[] split = next.split("\\s+");
				if (split.length < 4) {
					Log.LOGGER.error(STRINGS[35] + split.length);
					return null;
				}
				for (int j = 0; j < 4; j++) {
					double val = Parser.parse(split[j], Double.valueOf(Double.NaN)).doubleValue();
					transform.setElement(line, j, val);
				}
				line++;
			}
			return transform;
		} catch (Exception e) {
			Log.LOGGER.error(Log.describe(e));
		}
		return null;
	}

	private void buildOptionsPanel() {

		boolean append = controller.isExisting();
		optionsPanel = new JPanel();
		optionsPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null),
				Strings2.get(STRINGS[115]), TitledBorder.LEADING, TitledBorder.TOP, null, null));

		contentPanel.add(optionsPanel, STRINGS[33]);

		optionsPanel.setLayout(new MigLayout(
				"", 
				STRINGS[48],
				STRINGS[6]));
		String altLabel = append ? "" : Strings2.get(STRINGS[58]);
		JLabel angleLabel = new JLabel(altLabel);
		angleLabel.setEnabled(!append);

		optionsPanel.add(angleLabel, STRINGS[111]);

		scaleLabel = new JLabel("");
		scaleLabel.setEnabled(!append);
		optionsPanel.add(scaleLabel, STRINGS[70]);
		updateScale(AngleConverter.toDegrees(rotation));

		JLabel processingLabel = new JLabel(Strings2.get(STRINGS[45]));
		optionsPanel.add(processingLabel, STRINGS[38]);
		optionCheck = new JCheckBox(Strings2.get(STRINGS[52]), true);
		optionCheck.setToolTipText(Strings2.get(STRINGS[57]));
		optionCheck.setEnabled(append);

		optionCheck.addActionListener((event) -> resetStage());
		optionCheck.setSelected(true);
		optionsPanel.add(optionCheck, STRINGS[17]);

		checkButton = new JButton(Strings2.get(STRINGS[15]));
		checkButton.addActionListener((event) -> {

			Window win = SwingUtilities.getWindowAncestor(ImageImportDialog.this);

			boolean performed = PatchSettingsDialog.showDialog(win, PatchMode.VIRTUAL, false);

			if (!performed) {
				return;
			}

			resetStage();
		});

		{
			loadButton.setEnabled(append);
			checkButton.setEnabled(append);
		}

		optionsPanel.add(checkButton, STRINGS[73]);

		optionCheck.addActionListener((event) -> resetStage());
		setPathModel(new PathModel(this, controller.getPaths()));
		pathCombo.addActionListener((event) -> {
			JComboBox<?> combo = (JComboBox<?>) event.getSource();
			selectedIndex = combo.getSelectedIndex();
		});
		optionsPanel.add(pathCombo, STRINGS[0]);
	}

	protected void setPathModel(PathModel model) {
		pathCombo = new JComboBox<>();
		pathCombo.setModel(model);
		pathCombo.setInputVerifier(verifier);
		if (model.getSize() == 0) {
			return;
		}
		if (initialProfile == null) {
			pathCombo.setSelectedIndex(0);
			return; // the first profile stays selected (selecting the null profile would clear it)
		}
		setSelectedProfile(initialProfile);
	}

	private void buildButtonPanel() {

		boolean append = controller.isExisting();
		/*
		 * Create the button panel and its buttons
		 */
		JPanel buttonPanel = new JPanel();
		contentPanel.add(buttonPanel, STRINGS[31]);
		// get the run button
		runButton = new JButton();
		runButton.setIcon(IconLoader.loadIconFromParts(
				STRINGS[1], 
				STRINGS[112], 
				12));
		updateRunButton();
		runButton.addActionListener((event) -> {
			if (append && stage < 2) {

				runConversion(getSelectedType(), 2);
			} else {

				submit(true);
			}
		});

		buttonPanel.add(runButton, STRINGS[102]);
		cancelButton = new JButton(Messages.format(STRINGS[69], new Object[0]));
		cancelButton.setIcon(IconLoader.loadIconFromParts(STRINGS[11],
				STRINGS[93], 12));

		cancelButton.addActionListener((event) -> submit(false));
		buttonPanel.add(cancelButton, STRINGS[66]);

		// the convert button, enabled when processing
		convertButton = new JButton(Messages.format(STRINGS[20], new Object[0]));
		convertButton.setToolTipText(Messages.format(STRINGS[2], new Object[0]));
		convertButton.setIcon(IconLoader.loadIconFromParts(STRINGS[11],
				STRINGS[62], 16));
		convertButton.setEnabled(append);
		convertButton.addActionListener((event) -> runConversion(FileFormat._2K, 1));
		buttonPanel.add(convertButton);

	}

	private void resetStage() {

		if (stage >= 2) {
			stage = 1;
		}

		updateRunButton();
	}

	private void updateRunButton() {
		if (controller.isExisting() && stage != 2) {
			if (stage < 2) {
				runButton.setText(STRINGS[84]);
			}

		} else {

			runButton.setText(Strings2.get(STRINGS[55]));
		}

		controller.setAutoProcess(optionCheck.isSelected());
	}

	private void setControlsEnabled(int status) {
		setDefaultCloseOperation(status == 0 ? DISPOSE_ON_CLOSE : DO_NOTHING_ON_CLOSE);
		runButton.setEnabled(status == 0);
		if (checkButton != null) {

			checkButton.setEnabled(status == 0);
		}
		if (typeCombo != null) {

			typeCombo.setEnabled(status == 0);
		}
		optionCheck.setEnabled(status == 0);
		convertButton.setEnabled(status == 0);
		cancelButton.setText(Messages.format(status == 0 ? STRINGS[42] :
				STRINGS[47], new Object[0]));
	}

	private FileFormat getSelectedType() {
		return FileFormat.values()[typeCombo.getSelectedIndex()];
	}

	private void runConversion(FileFormat fileType, int newStage) {

		controller.setFormat(fileType);
		controller.setTransform(transform);
		beginWork().thenRunAsync(() -> {
			ClRenderer cl = controller.getRenderer();
			if (cl == null) {
				return;
			}
			if (controller.getRenderer().isConverted()) {

				stage = newStage;
			}
			updateRunButton();
		});
	}

	private CompletableFuture<Void> beginWork() {
		setControlsEnabled(1);
		return controller.convert().thenRunAsync(this::finishWork);
	}

	private void finishWork() {
		setControlsEnabled(0);
		updateFields(false);
	}

	public Point32 computeVector(boolean raw) {
		Point32 transform = new Point32();
		MatrixUtils.getTranslation(transform, this.transform);
		if (raw) {
			transform = Callback.toDisplay(transform, null, null);

		}
		return transform;
	}

	private void updateFields(boolean updateValues) {
		boolean append = controller.isExisting();
		boolean poi = getMode() == ImageType.POI;
		String baseName = controller.getBaseName();
		if (updateValues) {
			validateName(false, baseName);
			Path imagePath = controller.getDirectory().resolve(baseName + ClRenderer.imageFormat.getExtension());
			nameField.setText(baseName);
			if (typeCombo != null) {
				if (append) {
					typeCombo.setSelectedItem(controller.getFormat().getLabel());
					typeCombo.addActionListener((e) -> resetStage());
				} else {
					typeCombo.setSelectedIndex(0);
					typeCombo.setEnabled(false);
				}
			}
			if (pathField != null) {
				pathField.setText(append ? imagePath.toString() : "");
			}
		}
		if (browseButton != null) {
			browseButton.setEnabled(!append);
		}
		ClRenderer cl = controller.getRenderer();
		if (cl != null) {
			if (updateValues) {
				transform = cl.getTransform();
			}
			Point32 t = new Point32();
			cl.getTransform().transform(t);
			Point32 destination = Callback.toDisplay(t, null, null);

			vector[0] = (float) destination.x;
			vector[1] = (float) destination.y;
			vector[2] = (float) destination.z;
			BufferedImage img = cl.getImageSet().get(ImageChannel.DISPLAY).asImage();
			if (img != null) {

				setImage(img, null, false);
			}
			selectItemFor(t);

		}
		for (int i = 0; i < 3; i++) {
			coordFields[i].setText(Double.toString(vector[i]));
			coordFields[i].setInputVerifier(verifier);
			coordFields[i].setEnabled(!append && !poi);
		}

		updateRunEnabled();
		pack();

	}
	

	public boolean selectItemFor(Point32 transform) {
		PageNode node = ProfileLocator.find(transform);
		if (initialProfile == null && node != null) {
			pathCombo.setSelectedItem(node.getPath(false));
			return true;
		}
		
		return false;
	}

	/*
	 * Resizes the dialog to accommodate the minimum layout size of the content panel
	 */
	final void resizeToFit() {
		Dimension mysize = contentPanel.getLayout().minimumLayoutSize(contentPanel);
		mysize.width = getSize().width;
		mysize.height += 35;
		SwingUtilities.invokeLater(() -> setSize(mysize));

	}

	final void updateRunEnabled() {

		boolean runEnabled = true;
		for (int i = 0; i < 3; i++) {
			String text = coordFields[i].getText();
			if (text.isEmpty()) {
				runEnabled = false;
				break;
			}
			Number n = Parser.parseNumber(text);

			vector[i] = n.doubleValue();
		}

		String baseName = nameField.getText();
		Path imagePath = Paths.get(pathField != null ? pathField.getText() : STRINGS[9]);
		controller.setName(baseName);
		boolean isPanorama = getMode() == ImageType.VIRTUAL || getMode() == ImageType.POI;
		if (baseName.isEmpty() || (!isPanorama && scaleLabel.getText().isEmpty())
				|| imagePath.toString().isEmpty() || CollectionUtils.isEmpty((Path) pathCombo.getSelectedItem())) {
			runEnabled = false;
		}
		runButton.setEnabled(runEnabled);
	}

	private JButton createBrowseButton() {
		JButton browseImageButton = new JButton(STRINGS[85]);
		browseImageButton.setToolTipText(Strings2.get(STRINGS[49]));
		browseImageButton
				.addActionListener((event) -> showFileDialog(event, Strings2.get(STRINGS[67]),
						lastDirectory, STRINGS[7])); 
		return browseImageButton;
	}

	private JButton createSaveButton() {
		JButton saveImageButton = new JButton(STRINGS[8]);
		saveImageButton.setToolTipText(Strings2.get(STRINGS[28]));
		saveImageButton.addActionListener((event) -> showFileDialog(event, Strings2.get(STRINGS[60]),
				lastDirectory, STRINGS[113])); 
		return saveImageButton;
	}

	private boolean showFileDialog(ActionEvent event, String title, File currentDirectory, String type) {
		ExtendedFileChooser chooser = new ExtendedFileChooser(currentDirectory);
		chooser.setDialogTitle(title);
		chooser.setMultiSelectionEnabled(true);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (type.equals(STRINGS[7])) {
			chooser.addChoosableFileFilter(fileFilter);
		}
		chooser.setAcceptAllFileFilterUsed(true);
		// Process the resulting selection
		if (chooser.showDialog(this, Strings2.get(STRINGS[74]))
				== JFileChooser.APPROVE_OPTION) {
			File selectedFile = chooser.getSelectedFile();
			if (type.equals(STRINGS[7])) {
				if (!loadImageFile(selectedFile.toPath())) {
					return false; // invalid file
				}
			} else if (type.equals(STRINGS[113])) {
				String fieldText = selectedFile.getAbsolutePath();
				this.fieldText.setText(fieldText);
			}

			lastDirectory = selectedFile;
		}
		return true;
	}

	@Override
	public void setVisible(boolean status) {

		Session session = getHandler();
		if (status) {
			session.register(this);
		} else {
			session.unregister(this);
		}
		super.setVisible(status);
	}

	final boolean loadImageFile(Path path) {
		if (CollectionUtils.isEmpty(path)) {
			return false;
		}

		BufferedImage image = ResourceCache.registry.load(path).getImage();
		if (image.getWidth() >= ProcessSettings.getUhdThreshold()) {
			if (!getHandler().supportsUhd()) {
				JOptionPane.showMessageDialog(this, STRINGS[71], STRINGS[75],
						JOptionPane.INFORMATION_MESSAGE);
				return false;
			}

			controller.setType(ImageType.UHD);
		} else {
			controller.setType(ImageType.PANO);
		}

		return setImage(image, path, true);
	}

	ImageType getMode() {
		return controller.getType();
	}

	private boolean setImage(@Nullable BufferedImage image, @Nullable Path path, boolean show) {
		if (image == null) {
			return false;
		}

		if (path != null) {
			imageFile = path.toFile();
		}
		this.image = image;
		if (!ImageController.isValidSize(image)) {
			JOptionPane.showMessageDialog(this, STRINGS[96],
					STRINGS[101], JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		if (!imageLoaded) {
			viewer.setSize(viewWidth, getHeight());
			setMinimumSize(new Dimension(viewWidth + width, height));
			getContentPane().add(viewer, STRINGS[90]);
			imageLoaded = true;
		}
		viewer.setImage(ImageUtil.toDisplayImage(image));
		if (show) {
			if (pointMarker != null) {
				viewer.clearLayers();
			}

			pointMarker = new ImageLayer(image);

			pointMarker.setPosition(new Segment(image.getWidth() / 2, image.getHeight() / 2));

			viewer.addLayer(0, pointMarker, true);
			if (mouseHandler != null) {
				viewer.removeMouseListener(mouseHandler);
			}
			mouseHandler = new ImagePointHandler(this, image);

		} else {

			pointMarker = null;
			viewer.clearLayers();
			mouseHandler = null;

		}

		viewer.addMouseListener(mouseHandler);

		if (!controller.isExisting()) {
			String baseName = FilenameUtils.getBaseName(path.getFileName().toString());
			nameField.setText(baseName);
			typeCombo.setSelectedIndex(PageSize.forHeight(this.image.getHeight()).ordinal() - 1);
			pathField.setText(path.toString());
		}
		updateRunEnabled();
		setLocationRelativeTo(getParent());
		revalidate();
		pack();
		return true;
	}

	private void updateScale(double distance) {

		boolean isPanorama = getMode() == ImageType.VIRTUAL || getMode() == ImageType.POI;
		if (isPanorama) {
			return;
		}
		DecimalFormat format = new DecimalFormat();
		format.setMaximumFractionDigits(2);
		format.setMinimumFractionDigits(2);
		format.setDecimalSeparatorAlwaysShown(true);
		String scale = format.format(distance);

		if (scaleLabel != null) {
			scaleLabel.setText(scale + STRINGS[26]);
		}
	}

	private CompletableFuture<Void> submit(boolean perform) {
		boolean busy = controller.getRunningTasks() != 0;
		if (!perform) {
			if (busy) {
				setControlsEnabled(0);
				return CompletableFuture.completedFuture(null);
			}
			if (viewer != null && mouseHandler != null) {
				viewer.removeMouseListener(mouseHandler);
			}

			dispose();
			return CompletableFuture.completedFuture(null);
		}
		
		ErrorReporter reporter = ReporterFactory.create(STRINGS[100]);

		PageNode prf = getSelectedProfile();
		applyOptions();
		CompletableFuture<Void> future = controller.importImage(image, imageFile, prf, perform, reporter);
		setControlsEnabled(2);
		if (future == null) {
			onFinished(reporter);
			return future;
		}
		future.thenRunAsync(() -> onFinished(reporter));
		return future;
	}

	private void applyOptions() {
		controller.setNotes(notesArea.getText())
		.setOutputPath(fieldText.getText());
		if (controller.isExisting()) {
			return;
		}
		Matrix3 tmp = MatrixUtils.identity();
		tmp.rotZ(AngleConverter.normalize(rotation));
		Matrix3 transform = VectorFactory.copy(tmp);
		Point32 vector = getVector();

		Point32 destination = Callback.fromDisplay(vector, null, null);

		transform.setTranslation(new Vector3(destination));

		controller.setTransform(transform);

	}

	protected void setSelectedProfile(PageNode profile) {
		List<PageNode> profilelist = controller.getProfiles();
		selectedIndex = profilelist.indexOf(profile);
		pathCombo.setSelectedIndex(selectedIndex);

	}

	protected PageNode getSelectedProfile() {
		List<PageNode> profileList = controller.getProfiles();
		if (selectedIndex >= profileList.size() || selectedIndex == -1) {
			return null;
		}
		return profileList.get(selectedIndex);
	}

	public Point32 getVector() {
		return new Point32(vector);
	}

	private void onFinished(@NonNull ErrorReporter reporter) {
		boolean success = controller.getResult() == ExportResult.SUCCESS;
		setControlsEnabled(0);
		reporter.finish(false);
		if (!success) {
			return;
		}
		if (viewer != null && mouseHandler != null) {
			viewer.removeMouseListener(mouseHandler);
		}
		dispose();

		// the location check box only exists for points of interest
		finishSource(source, poiCheck != null && poiCheck.isSelected());

	}

	private static boolean finishSource(DocumentStatus source, boolean open) {
		if (source == null) {
			return true;
		}
		Session session = Session.getInstance();
		if (open && session != null) {
			session.open(source);
		} else {

			source.close(false, true);
		}

		return true;
	}

	private boolean validateName(boolean pointOnly, String baseName) {
		if (controller.checkName(pointOnly, baseName)) {
			return true;
		}
		JOptionPane.showMessageDialog(null, STRINGS[65]);
		return false;
	}

}
