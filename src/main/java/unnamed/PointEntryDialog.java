package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import gfx.Matrix3;
import org.jogamp.vecmath.Point3d;
import gfx.Point32;
import gfx.Vector3;
import net.miginfocom.swing.MigLayout;

public class PointEntryDialog extends JDialog implements KeyFilter {

    private static final long serialVersionUID = -2448291289378697311L;

    private MapView mapView;
    private JRadioButton secondRadio;
    private JTextField relXField;
    private JTextField relYField;
    private JTextField relZField;
    private JLabel relXLabel;
    private JLabel relYLabel;
    private JLabel relZLabel;
    private JTextField absXField;
    private JTextField absYField;
    private JTextField absZField;
    private JRadioButton directRadio;
    private JRadioButton perAxisRadio;
    private JRadioButton distanceRadio;
    private JTextField distanceField;
    private JTextField secondField;
    private JTextField thirdField;
    private JLabel distanceLabel;
    private JLabel secondLabel;
    private JLabel thirdLabel;
    private JComboBox<PointSource> sourceCombo;
    private JComboBox<PointSource> targetCombo;
    private JComboBox<HorizontalAxis> xUnitCombo;
    private JComboBox<HorizontalAxis> yUnitCombo;
    private int status;
    private JLabel xUnitLabel;
    private JLabel yUnitLabel;
    private SceneObject document;
    private ConfigStore2 currentState;
    private ConfigStore2 baseState;
    private Context context;
    private DialogMode mode;
    ActionListener escListener;
    private JButton applyButton;
    private JButton okButton;

    private static final String labelText;
    private static final String[] stringTable;

    public PointEntryDialog(Window owner, SceneObject scene, Context ctx, DialogMode dialogMode) {
        super(owner, dialogMode == DialogMode.FREE ? Dialog.ModalityType.MODELESS : Dialog.ModalityType.APPLICATION_MODAL);
        escListener = event -> applyAndClose();
        status = 2;
        mode = dialogMode;
        if(mode == DialogMode.FREE) {
            setType(Type.UTILITY);
        }
        context = ctx;
        if(scene != null) {
            document = scene;
            currentState = document.getState();
            baseState = document.getState();
        }
        KeyStroke keyStroke = KeyStroke.getKeyStroke(27, 0);
        rootPane.registerKeyboardAction(escListener, keyStroke, 2);
        String prefix = document != null && document.getName() != null ? document.getName() + stringTable[18] : "";
        setTitle(prefix + Messages.get(stringTable[28], new Object[0]));
        setResizable(false);
        setDefaultCloseOperation(2);
        addWindowListener(new WindowCloser(this));
        JPanel panel = new JPanel();
        getContentPane().setLayout(new BorderLayout());
        panel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(panel, stringTable[23]);
        panel.setLayout(new MigLayout("", stringTable[70], stringTable[69]));
        JPanel mapPanel = buildPointPanel();
        panel.add(mapPanel, stringTable[16]);
        JPanel relativePanel = buildRelativePanel();
        panel.add(relativePanel, stringTable[37]);
        JPanel absolutePanel = buildAbsolutePanel();
        panel.add(absolutePanel, stringTable[45]);
        JPanel unitPanel = buildUnitPanel();
        panel.add(unitPanel, stringTable[26]);
        JPanel sourcePanel = buildSourcePanel();
        panel.add(sourcePanel, stringTable[72]);
        JPanel buttonPanel = buildButtonPanel();
        getContentPane().add(buttonPanel, stringTable[8]);
        refreshFields();
        pack();
    }

    private JPanel buildSourcePanel() {
        JPanel panel = new JPanel();
        JLabel titleLabel = new JLabel(stringTable[10]);
        titleLabel.setOpaque(true);
        panel.setBorder(new LabelledBorder(titleLabel, panel, BorderFactory.createEtchedBorder()));
        panel.setLayout(new MigLayout("", stringTable[59], stringTable[41]));
        JLabel sourceLabel = new JLabel(Messages.get(stringTable[13], new Object[0]));
        panel.add(sourceLabel, stringTable[53]);
        boolean exportMode = mode == DialogMode.EXPORT;
        boolean importMode = mode == DialogMode.IMPORT;
        sourceCombo = ImportDialog2.newFormatBox();
        sourceCombo.setEnabled(!exportMode);
        panel.add(sourceCombo, stringTable[76]);
        JLabel targetLabel = new JLabel(Messages.get(stringTable[22], new Object[0]));
        panel.add(targetLabel, stringTable[71]);
        targetCombo = ImportDialog2.newFormatBox();
        targetCombo.setEnabled(!importMode);
        panel.add(targetCombo, stringTable[20]);
        PointSource current = context.getSelected();
        if(current != null) {
            setSourceItem(current);
            setTargetItem(current);
        } else {
            sourceCombo.setEnabled(false);
            targetCombo.setEnabled(false);
        }
        return panel;
    }

    private JPanel buildButtonPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout("", stringTable[11], stringTable[64]));
        JButton enterButton = new JButton(Messages.get(mode == DialogMode.FREE ? stringTable[66] : stringTable[50], new Object[0]));
        if(mode != DialogMode.FREE) {
            enterButton.setIcon(IconLoader.loadIconFromParts(stringTable[14], stringTable[78], 16));
        }
        enterButton.addActionListener(event -> applyAndClose());
        panel.add(enterButton, stringTable[32]);
        applyButton = new JButton(Messages.get(stringTable[40], new Object[0]));
        applyButton.setIcon(IconLoader.loadIconFromParts(stringTable[51], stringTable[47], 16));
        applyButton.addActionListener(event -> applyPosition());
        applyButton.setVisible(mode == DialogMode.FREE);
        panel.add(applyButton, stringTable[55]);
        JButton transformButton = new JButton(Messages.get(stringTable[86], new Object[0]));
        transformButton.setIcon(IconLoader.loadIconFromParts(stringTable[51], stringTable[30], 24));
        transformButton.addActionListener(event -> applyChanges());
        panel.add(transformButton, stringTable[36]);
        transformButton.setVisible(mode == DialogMode.FREE);
        okButton = new JButton(Messages.get(mode == DialogMode.FREE ? stringTable[17] : stringTable[33], new Object[0]));
        okButton.setIcon(IconLoader.loadIconFromParts(stringTable[51], stringTable[85], 16));
        okButton.addActionListener(event -> {
            try {
                status = 0;
                if(mode != DialogMode.FREE || document == null) {
                    return;
                }
                document.applyState(new Matrix3(AngleConverter.identity()), currentState, true, false, true, false);
            } catch(Exception exception) {
                final String message = exception.getMessage();
                System.err.println(message);
            } finally {
                dispose();
            }
        });
        panel.add(okButton, stringTable[38]);
        getRootPane().setDefaultButton(okButton);
        setApplyEnabled(false);
        return panel;
    }

    private JPanel buildPointPanel() {
        JPanel panel = new JPanel();
        String pointLabel = stringTable[82];
        JLabel titleLabel = new JLabel(Messages.get(pointLabel, new Object[0]));
        titleLabel.setOpaque(true);
        String tip = Messages.get(pointLabel + stringTable[34], new Object[0]);
        panel.setToolTipText(tip);
        panel.setLayout(new MigLayout(stringTable[56], stringTable[90], stringTable[84]));
        EditState editState = mode == DialogMode.FREE ? EditState.ENABLED : EditState.READ_ONLY;
        Messages messages = new Messages(pointLabel);
        mapView = new MapView(messages, true, Binding.POSITION3, editState, null);
        loadCurrentPoint();
        panel.add(mapView, stringTable[0]);
        return panel;
    }

    private void loadCurrentPoint() {
        if(mode != DialogMode.FREE) {
            mapView.setCenter((Point3d) new Point32());
            return;
        }
        Point32 position = document == null ? new Point32() : document.getModel().getPosition();
        ProjectSettings settings = Workspace.getInstance().getSettings();
        position = context.snapPoint(position.x, position.y, position.z, settings);
        mapView.setCenter((Point3d) position);
    }

    private JPanel buildRelativePanel() {
        JPanel panel = new JPanel();
        JLabel titleLabel = new JLabel(Messages.get(stringTable[61], new Object[0]));
        titleLabel.setOpaque(true);
        panel.setBorder(new LabelledBorder(titleLabel, panel, BorderFactory.createEtchedBorder()));
        panel.setLayout(new MigLayout("", stringTable[88], stringTable[7]));
        JRadioButton originRadio = new JRadioButton(Messages.get(stringTable[81], new Object[0]));
        originRadio.addActionListener(event -> refreshFields());
        ButtonGroup group = new ButtonGroup();
        group.add(originRadio);
        originRadio.setSelected(true);
        panel.add(originRadio, stringTable[25]);
        secondRadio = new JRadioButton(Messages.get(stringTable[6], new Object[0]));
        secondRadio.addActionListener(event -> refreshFields());
        secondRadio.setEnabled(mode == DialogMode.FREE);
        group.add(secondRadio);
        secondRadio.setSelected(false);
        panel.add(secondRadio, stringTable[57]);
        relXLabel = new JLabel("");
        panel.add(relXLabel, stringTable[65]);
        relXField = new JTextField("");
        panel.add(relXField, stringTable[29]);
        relYLabel = new JLabel("");
        panel.add(relYLabel, stringTable[91]);
        relYField = new JTextField("");
        panel.add(relYField, stringTable[58]);
        relZLabel = new JLabel("");
        panel.add(relZLabel, stringTable[42]);
        relZField = new JTextField("");
        panel.add(relZField, stringTable[27]);
        return panel;
    }

    private JPanel buildAbsolutePanel() {
        JPanel panel = new JPanel();
        JLabel titleLabel = new JLabel(Messages.get(stringTable[3], new Object[0]));
        titleLabel.setOpaque(true);
        panel.setBorder(new LabelledBorder(titleLabel, panel, BorderFactory.createEtchedBorder()));
        panel.setLayout(new MigLayout("", stringTable[1], stringTable[46]));
        JLabel xLabel = new JLabel(Messages.get(stringTable[31], new Object[0]));
        xLabel.setHorizontalAlignment(0);
        panel.add(xLabel, stringTable[21]);
        JLabel yLabel = new JLabel(stringTable[5]);
        yLabel.setHorizontalAlignment(0);
        panel.add(yLabel, stringTable[39]);
        JLabel zLabel = new JLabel("Z");
        panel.add(zLabel, stringTable[63]);
        absXField = new JTextField();
        absXField.setText("");
        panel.add(absXField, stringTable[35]);
        JLabel separatorLabel = new JLabel("");
        panel.add(separatorLabel, stringTable[79]);
        absYField = new JTextField();
        absYField.setText("");
        panel.add(absYField, stringTable[9]);
        JLabel separatorLabel2 = new JLabel("");
        panel.add(separatorLabel2, stringTable[83]);
        absZField = new JTextField();
        absZField.setText("");
        panel.add(absZField, stringTable[77]);
        if(mode == DialogMode.EXPORT) {
            titleLabel.setEnabled(false);
            UiHelper.setEnabledRecursive(panel, false);
        }
        return panel;
    }

    private JPanel buildUnitPanel() {
        JPanel panel = new JPanel();
        JLabel titleLabel = new JLabel(Messages.get(stringTable[48], new Object[0]));
        titleLabel.setOpaque(true);
        panel.setBorder(new LabelledBorder(titleLabel, panel, BorderFactory.createEtchedBorder()));
        panel.setLayout(new MigLayout("", stringTable[49], stringTable[7]));
        ButtonGroup group = new ButtonGroup();
        directRadio = new JRadioButton(Messages.get(stringTable[67], new Object[0]));
        directRadio.addActionListener(event -> refreshFields());
        directRadio.setSelected(true);
        panel.add(directRadio, stringTable[12]);
        group.add(directRadio);
        perAxisRadio = new JRadioButton(Messages.get(stringTable[15], new Object[0]));
        perAxisRadio.addActionListener(event -> refreshFields());
        panel.add(perAxisRadio, stringTable[54]);
        group.add(perAxisRadio);
        distanceRadio = new JRadioButton(Messages.get(stringTable[43], new Object[0]));
        distanceRadio.addActionListener(event -> refreshFields());
        panel.add(distanceRadio, stringTable[54]);
        group.add(distanceRadio);
        distanceLabel = new JLabel(Messages.get(labelText, new Object[]{"X"}));
        panel.add(distanceLabel, stringTable[65]);
        distanceField = new JTextField(stringTable[87]);
        panel.add(distanceField, stringTable[75]);
        secondLabel = new JLabel(Messages.get(labelText, new Object[]{"Y"}));
        panel.add(secondLabel, stringTable[52]);
        secondField = new JTextField(stringTable[80]);
        panel.add(secondField, stringTable[2]);
        thirdLabel = new JLabel(Messages.get(labelText, new Object[]{"Z"}));
        panel.add(thirdLabel, stringTable[74]);
        thirdField = new JTextField(stringTable[80]);
        panel.add(thirdField, stringTable[62]);
        xUnitLabel = new JLabel(Messages.get(stringTable[4], new Object[0]));
        panel.add(xUnitLabel, stringTable[24]);
        xUnitCombo = new JComboBox<>();
        xUnitCombo.setModel(new DefaultComboBoxModel<>(HorizontalAxis.values()));
        xUnitCombo.setSelectedItem(HorizontalAxis.METRE);
        xUnitCombo.addActionListener(event -> updateDistance());
        panel.add(xUnitCombo, stringTable[68]);
        yUnitLabel = new JLabel(Messages.get(stringTable[44], new Object[0]));
        panel.add(yUnitLabel, stringTable[19]);
        yUnitCombo = new JComboBox<>();
        yUnitCombo.setModel(new DefaultComboBoxModel<>(HorizontalAxis.values()));
        yUnitCombo.setSelectedItem(HorizontalAxis.METRE);
        yUnitCombo.addActionListener(event -> updateDistance());
        xUnitLabel.setEnabled(mode != DialogMode.EXPORT);
        xUnitCombo.setEnabled(mode != DialogMode.EXPORT);
        yUnitLabel.setEnabled(mode != DialogMode.IMPORT);
        yUnitCombo.setEnabled(mode != DialogMode.IMPORT);
        panel.add(yUnitCombo, stringTable[89]);
        if(mode != DialogMode.FREE) {
            directRadio.setEnabled(false);
            perAxisRadio.setEnabled(false);
            distanceRadio.setSelected(true);
            refreshFields();
        }
        return panel;
    }

    private void updateDistance() {
        HorizontalAxis xUnit = (HorizontalAxis)xUnitCombo.getSelectedItem();
        HorizontalAxis yUnit = (HorizontalAxis)yUnitCombo.getSelectedItem();
        Measure measure = new Measure<>(xUnit, 1.0).convertTo(yUnit);
        distanceField.setText(Double.toString(measure.doubleValue()));
    }

    private void refreshFields() {
        boolean relativeFlag = secondRadio.isSelected();
        String prefix = relativeFlag ? "" : "";
        relXLabel.setText(prefix + "X");
        relYLabel.setText(prefix + "Y");
        relZLabel.setText(prefix + "Z");
        boolean perAxisFlag = perAxisRadio.isSelected();
        boolean distanceFlag = distanceRadio.isSelected();
        distanceField.setEnabled(!distanceFlag);
        distanceLabel.setEnabled(!distanceFlag);
        secondField.setVisible(perAxisFlag);
        secondLabel.setVisible(perAxisFlag);
        thirdField.setVisible(perAxisFlag);
        thirdLabel.setVisible(perAxisFlag);
        xUnitLabel.setVisible(distanceFlag);
        xUnitCombo.setVisible(distanceFlag);
        yUnitLabel.setVisible(distanceFlag);
        yUnitCombo.setVisible(distanceFlag);
        if(distanceFlag) {
            updateDistance();
        }
        if(!perAxisFlag) {
            distanceLabel.setText(Messages.get(stringTable[60], new Object[]{""}));
        } else {
            distanceLabel.setText(Messages.get(labelText, new Object[]{"X"}));
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if(visible) {
            Session.current().register(this);
            setLocationRelativeTo(Session.current().getOwnerFrame());
        } else {
            Session.current().unregister(this);
        }
        super.setVisible(visible);
    }

    public int getResult() {
        return status;
    }

    protected void applyChanges() {
        applyTransform(true);
    }

    protected void applyPosition() {
        try {
            Matrix3 matrix = new Matrix3();
            try {
                matrix.setIdentity();
                if(document != null) {
                    document.applyState(matrix, baseState, true, false, true, true);
                    currentState = baseState;
                }
            } catch(Exception exception) {
                throw wrapException(exception);
            }
            setApplyEnabled(false);
        } catch(Exception exception) {
            final String message = exception.getMessage();
            System.err.println(message);
        }
    }

    private void setApplyEnabled(boolean enabled) {
        applyButton.setEnabled(enabled);
        if(mode == DialogMode.FREE) {
            okButton.setEnabled(enabled);
        }
    }

    protected void applyAndClose() {
        applyPosition();
        dispose();
    }

    protected void cancelAndClose() {
        applyTransform(false);
        dispose();
    }

    private void applyTransform(boolean apply) {
        try {
            status = 0;
            if(document == null) {
                return;
            }
            Matrix3 matrix = buildTransform();
            try {
                document.applyState(matrix, currentState, true, false, true, apply);
                currentState = document.getState();
                setApplyEnabled(apply);
                if(!apply) {
                    resetBaseline();
                }
            } catch(Exception exception) {
                throw wrapException(exception);
            }
            if(secondRadio.isSelected()) {
                loadCurrentPoint();
            }
        } catch(Exception exception) {
            final String message = exception.getMessage();
            System.err.println(message);
        }
    }

    protected void resetBaseline() {
        baseState = currentState;
        status = 0;
        setApplyEnabled(false);
    }

    protected Matrix3 buildTransform() {
        boolean relative = secondRadio.isSelected();
        Point32 center = getPosition();
        Vector3 relative3d = getRelativeValues();
        Vector3 absolute = getAbsoluteValues();
        Vector3 offset = computeOffset();
        Matrix3 result = VectorFactory.create(
            relative, center, relative3d, absolute, offset,
            context, getTargetItem(), getSourceItem());
        return result;
    }

    protected Point32 getPosition() {
        return new Point32(mapView.getCenter());
    }

    public void setRelativeValues(Vector3 e) {
        relXField.setText(Double.toString(e.x));
        relYField.setText(Double.toString(e.y));
        relZField.setText(Double.toString(e.z));
    }

    public Vector3 getRelativeValues() {
        Vector3 result = new Vector3();
        final Double dx = HorizontalAxis.parse(relXField.getText());
        result.x = dx == null ? 0.0 : dx;
        final Double dy = HorizontalAxis.parse(relYField.getText());
        result.y = dy == null ? 0.0 : dy;
        final Double dz = HorizontalAxis.parse(relZField.getText());
        result.z = dz == null ? 0.0 : dz;
        return result;
    }

    public void setAbsoluteValues(Vector3 e) {
        absXField.setText(Double.toString(e.x));
        absYField.setText(Double.toString(e.y));
        absZField.setText(Double.toString(e.z));
    }

    public Vector3 getAbsoluteValues() {
        Vector3 result = new Vector3();
        final Double dx = HorizontalAxis.parse(absXField.getText());
        result.x = dx == null ? 0.0 : dx;
        final Double dy = HorizontalAxis.parse(absYField.getText());
        result.y = dy == null ? 0.0 : dy;
        final Double dz = HorizontalAxis.parse(absZField.getText());
        result.z = dz == null ? 0.0 : dz;
        return result;
    }

    public PointSource getSourceItem() {
        return (PointSource)sourceCombo.getSelectedItem();
    }

    public PointSource getTargetItem() {
        return (PointSource)targetCombo.getSelectedItem();
    }

    public void setSourceItem(PointSource current) {
        sourceCombo.setSelectedItem(current);
    }

    public void setTargetItem(PointSource current) {
        targetCombo.setSelectedItem(current);
    }

    public HorizontalAxis getXUnit() {
        return (HorizontalAxis)xUnitCombo.getSelectedItem();
    }

    public HorizontalAxis getYUnit() {
        return (HorizontalAxis)yUnitCombo.getSelectedItem();
    }

    public void setXUnit(HorizontalAxis axis) {
        xUnitCombo.setSelectedItem(axis);
    }

    public void setYUnit(HorizontalAxis axis) {
        yUnitCombo.setSelectedItem(axis);
    }

    private Vector3 computeOffset() {
        Double dx = HorizontalAxis.parse(distanceField.getText());
        if(dx == null) {
            dx = 1.0;
        }
        Double dy = !perAxisRadio.isSelected() ? dx : HorizontalAxis.parse(secondField.getText());
        if(dy == null) {
            dy = 1.0;
        }
        Double dz = !perAxisRadio.isSelected() ? dx : HorizontalAxis.parse(thirdField.getText());
        if(dz == null) {
            dz = 1.0;
        }
        ProjectSettings settings = Workspace.getInstance().getSettings();
        Vector3 vector = Callback.resolve(new Vector3(dx, dy, dz), settings, context);
        vector.x = Math.abs(vector.x);
        vector.y = Math.abs(vector.y);
        vector.z = Math.abs(vector.z);
        return vector;
    }

    @Override
    public boolean matches(KeyEvent event) {
        return isActive();
    }

    private static Exception wrapException(Exception exception) {
        return exception;
    }

    // Decodes the string table: each chunk is XORed with a per-block key and a 7-step mask
    static {
        String[] strings = new String[92];
        int stringIndex = 0;
        String encoded = "+\u007f4+2kH%i/4>x\u000f|}#\u0016\u0017j)3i\u0016d\u0011V<.q<b\u0017P\u0000;l$H\u0011\u0016/h70>x\u001f}!<.q<G`z65pk\n|\u0011\ro(3r>K)-+3m\"K%b5\n\n\u007f41>>Q%ya\u0001\u0015\u0011\n\u007f41>8Z/b58>;P%c/\u0006\u0017P\u0000\u0001E\u0016\u0005\u001fb.(v\u000e/h70>y\u001f}!<.q<G\r\u001cb22jkY#\u007f6=j8\u000e\u0017j)3i\u0016d\u0011V\u0006\u0007C\u0010b\u000c/h70>{\u001f|-i|/\u000e\u001fb..}.\u001f*b)1\u007f?\u0005\r%n42md^/y23p8\u0008\u001ch)|\u007f3V?\u000e/h70>{\u001f|!<.q<G\u0005\r}+0g\u0003l {\u0008/h70>y\u001f~\u0017/h70>z\u001f}!<.q<G`z65pk\u000e~=\u0016/h70>{\u001f|!:0w,Q4-89p?Z>\u000e\u0018l);{?\u001f*b)1\u007f?\u0005\u0006\u000fh5({9\u0008/h70>{\u001f~\u0018/h70>{\u001f|-i|/gX-})5y#Kl<k\u000e/h70>{\u001f\u007f!<.q<G\u000e/h70>~\u001f}!<.q<G\u000f\u0003o19}?\u001f<b(5j\"P\"\u000e/h70>z\u001f}!<.q<G\r8\u007f:2m-P>`u,p,\u0001\u0014\u0008/h70>z\u001f|\u0002\u0003F\u0019l%+3m\"K%b5|q-\u001f8e>|q)U)n/u\u000e/h70>{\u001f}!<.q<G\u0008/h70>x\u001f|\u0017/h70>{\u001f}!<.q<G`j:,j$Ol8\u0008/h70>\u007f\u001f|\u0016/h70>y\u001f|!:0w,Q4-89p?Z>\u0005\u001eh(9j\u0004\u0017P\u0000\u0001\u0008/h70>\u007f\u001f}\u000f\u0019c2(>(P\"{>.m\"P\"\u0008\u0018b{)p\"Kv\u000e/h70>{\u001f~!<.q<G\u0005\u0017Pn\u0007C\u00089c?30;Q+\u0005\u0019c2(m\u0018\u0017P\u0000;l$H\u0011V\u0006\u0007y9P;P\u0000\u0001E,M#z\u0006\u0006\u000fl5?{'\r%n42md]9y/3p8\u0008/h70>y\u001f}\u0008/h70>{\u001f|\u000c/h70>y\u001f|-o|/\u0008/h70>y\u001f|\u0008%c(9j8\u001f|\u000c/h70>y\u001f|-i|/\u000e/h70>x\u001f}!<.q<G\u0008\u0017P\u0000;l$H\u0011\n\nl8(q9D|pa\u0011\u001eh7=j\"I)-+3m\"K%b5\u0016/h70>~\u001f}!<.q<G`z65pk\n|\u0016/h70>\u007f\u001f|!:0w,Q4-89p?Z>\u0002\u0017P\u0008/h70>{\u001f}\u0005\u000fa4/{\u0006\u0008d)9}?\u000e/h70>z\u001f~!<.q<G\n\u0017P\u0000\u0001E\u0016d\u0011V\u0006\u0006\u0017j)3i\u0016\u0014/h70>{\u001f}!:0w,Q4-79x?\u000e/h70>{\u001fx!<.q<G\u000b\nl8(q9\u001f7=&f\u0013/h70>\u007f\u001f}!<=n'Z*y{m.\u0016/h70>z\u001f}!<.q<G`z65pk\n|\u000e/h70>z\u001f|!<.q<G\u000e/h70>\u007f\u001f}!<.q<G\n/l5?{'\u0011<c<\u0016/h70>z\u001f}!:0w,Q4-89p?Z>\u0001}\u000b\n\u007f41>$M%j22\u000f\u001eh=9l.Q/h{,q\"Q8\u0016/h70>x\u001f}!:0w,Q4-89p?Z>\u000b\u0017j)3igY%a7\u0001\u0006#fu,p,\t\u0018\u007f:2m-P>`\u0003}#k\u001c\u0017P\u0000;l$H\u0011<k\u0007C\u0010X>b,\u0001/{d\u0011V<.q<b\u000e/h70>x\u001f~!<.q<G\u000b\u0017k20rgX>b,\u0001";
        int encodedLength = "+\u007f4+2kH%i/4>x\u000f|}#\u0016\u0017j)3i\u0016d\u0011V<.q<b\u0017P\u0000;l$H\u0011\u0016/h70>x\u001f}!<.q<G`z65pk\n|\u0011\ro(3r>K)-+3m\"K%b5\n\n\u007f41>>Q%ya\u0001\u0015\u0011\n\u007f41>8Z/b58>;P%c/\u0006\u0017P\u0000\u0001E\u0016\u0005\u001fb.(v\u000e/h70>y\u001f}!<.q<G\r\u001cb22jkY#\u007f6=j8\u000e\u0017j)3i\u0016d\u0011V\u0006\u0007C\u0010b\u000c/h70>{\u001f|-i|/\u000e\u001fb..}.\u001f*b)1\u007f?\u0005\r%n42md^/y23p8\u0008\u001ch)|\u007f3V?\u000e/h70>{\u001f|!<.q<G\u0005\r}+0g\u0003l {\u0008/h70>y\u001f~\u0017/h70>z\u001f}!<.q<G`z65pk\u000e~=\u0016/h70>{\u001f|!:0w,Q4-89p?Z>\u000e\u0018l);{?\u001f*b)1\u007f?\u0005\u0006\u000fh5({9\u0008/h70>{\u001f~\u0018/h70>{\u001f|-i|/gX-})5y#Kl<k\u000e/h70>{\u001f\u007f!<.q<G\u000e/h70>~\u001f}!<.q<G\u000f\u0003o19}?\u001f<b(5j\"P\"\u000e/h70>z\u001f}!<.q<G\r8\u007f:2m-P>`u,p,\u0001\u0014\u0008/h70>z\u001f|\u0002\u0003F\u0019l%+3m\"K%b5|q-\u001f8e>|q)U)n/u\u000e/h70>{\u001f}!<.q<G\u0008/h70>x\u001f|\u0017/h70>{\u001f}!<.q<G`j:,j$Ol8\u0008/h70>\u007f\u001f|\u0016/h70>y\u001f|!:0w,Q4-89p?Z>\u0005\u001eh(9j\u0004\u0017P\u0000\u0001\u0008/h70>\u007f\u001f}\u000f\u0019c2(>(P\"{>.m\"P\"\u0008\u0018b{)p\"Kv\u000e/h70>{\u001f~!<.q<G\u0005\u0017Pn\u0007C\u00089c?30;Q+\u0005\u0019c2(m\u0018\u0017P\u0000;l$H\u0011V\u0006\u0007y9P;P\u0000\u0001E,M#z\u0006\u0006\u000fl5?{'\r%n42md]9y/3p8\u0008/h70>y\u001f}\u0008/h70>{\u001f|\u000c/h70>y\u001f|-o|/\u0008/h70>y\u001f|\u0008%c(9j8\u001f|\u000c/h70>y\u001f|-i|/\u000e/h70>x\u001f}!<.q<G\u0008\u0017P\u0000;l$H\u0011\n\nl8(q9D|pa\u0011\u001eh7=j\"I)-+3m\"K%b5\u0016/h70>~\u001f}!<.q<G`z65pk\n|\u0016/h70>\u007f\u001f|!:0w,Q4-89p?Z>\u0002\u0017P\u0008/h70>{\u001f}\u0005\u000fa4/{\u0006\u0008d)9}?\u000e/h70>z\u001f~!<.q<G\n\u0017P\u0000\u0001E\u0016d\u0011V\u0006\u0006\u0017j)3i\u0016\u0014/h70>{\u001f}!:0w,Q4-79x?\u000e/h70>{\u001fx!<.q<G\u000b\nl8(q9\u001f7=&f\u0013/h70>\u007f\u001f}!<=n'Z*y{m.\u0016/h70>z\u001f}!<.q<G`z65pk\n|\u000e/h70>z\u001f|!<.q<G\u000e/h70>\u007f\u001f}!<.q<G\n/l5?{'\u0011<c<\u0016/h70>z\u001f}!:0w,Q4-89p?Z>\u0001}\u000b\n\u007f41>$M%j22\u000f\u001eh=9l.Q/h{,q\"Q8\u0016/h70>x\u001f}!:0w,Q4-89p?Z>\u000b\u0017j)3igY%a7\u0001\u0006#fu,p,\t\u0018\u007f:2m-P>`\u0003}#k\u001c\u0017P\u0000;l$H\u0011<k\u0007C\u0010X>b,\u0001/{d\u0011V<.q<b\u000e/h70>x\u001f~!<.q<G\u000b\u0017k20rgX>b,\u0001".length();
        char chunkLength = '\u0011';
        int position = -1;
        outer:
        while(true) {
            int key = 101;
            String chunk = encoded.substring(++position, position + chunkLength);
            int stage = -1;
            while(true) {
                char[] chars = chunk.toCharArray();
                int charIndex = 0;
                do {
                    int mask;
                    switch(charIndex % 7) {
                        case 0:
                            mask = 41;
                            break;
                        case 1:
                            mask = 104;
                            break;
                        case 2:
                            mask = 62;
                            break;
                        case 3:
                            mask = 57;
                            break;
                        case 4:
                            mask = 123;
                            break;
                        case 5:
                            mask = 46;
                            break;
                        default:
                            mask = 90;
                            break;
                    }
                    chars[charIndex] = (char)(chars[charIndex] ^ (key ^ mask));
                    charIndex++;
                } while(charIndex < chars.length);
                String decoded = new String(chars).intern();
                if(stage == 0) {
                    strings[stringIndex++] = decoded;
                    if((position += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(position);
                    } else {
                        stringTable = strings;
                        labelText = stringTable[73];
                        break outer;
                    }
                } else {
                    strings[stringIndex++] = decoded;
                    if((position += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(position);
                        continue outer;
                    }
                    encoded = "\u0002E\u001a\u001d\u0013T2P\u000c\u0011\u0010C\nw\u0007TV@\u0003";
                    encodedLength = "\u0002E\u001a\u001d\u0013T2P\u000c\u0011\u0010C\nw\u0007TV@\u0003".length();
                    chunkLength = '\u0013';
                    position = -1;
                }
                key = 72;
                chunk = encoded.substring(++position, position + chunkLength);
                stage = 0;
            }
        }
    }
}
