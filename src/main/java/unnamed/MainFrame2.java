package unnamed;

import com.jtattoo.plaf.aluminium.AluminiumLookAndFeel;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.Style;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;
import org.jdesktop.swingx.JXTable;

public class MainFrame2 extends JFrame {

    private static final long serialVersionUID = -1385175209613859822L;
    public Style styleBold;
    public Style styleItalic;
    public Style styleNormal;
    private HeaderPanel headerPanel;
    private JPanel toolPanel;
    private JPanel optionsPanel;
    private JButton exportButton;
    public int result = JOptionPane.CANCEL_OPTION;
    public String title = "";
    ActionListener escapeAction = event -> closeDialog();
    private JXTable dataTable;
    private JScrollPane tableScroll;
    private MainFrame2 self;
    private JCheckBox[] columnCheckBoxes;
    private final int defaultResult = JOptionPane.CANCEL_OPTION;
    private static final String[] strings;

    // Decodes the string table: two encoded blocks of length-prefixed chunks, each XOR-masked.
    static {
        String[] decoded = new String[60];
        int count = 0;
        String encoded = "\n9x\t\u0006/nvp1c\u001e9&'4n$80`\u0016|jh,<m\u0017%+a&0\u007f\u0007/%$\u0011/i\u0001+ym*<,\u001a(4\u0008\u00109gh~i,C\u0008\u00109gh~h,C\u0002\u001c2\u0004\")bp\u0008^qn|.6~\u0007\u0015\u00159jp++i\u0000rn|.6~\u0007r\u007fm*5i\u000675jh1>\t75jh1>,Bn\u0006(;yk)\u0004\u000e\u00109gh~i,@plv1.t\n\u0016${k,-\"\u00032l\u0005'5\u007fh;\u0008\u001a2xa**,C\u0017S5x$06xS=+o06{\u001d|n`7-e\u001c2\u0004(\u0001PY\u00066${k,-\r\u0017%ee30o?=rk+-$&/jc;c,^qn|.6~\u0007|7b75iM|Pa:0x\u001a3e$pw\".\u0003\u001c:m\u000c\u0006/nv\n<t\u0007\u001adj*\u0006(;yk)\u0004\"0=ej1-,\u00073lc2<,\u00074n$=6`\u00061e$?-,\u001a2oa&y\u000759jp++i\u001359jp++i\u0000|i}~<h\u001a(bk0\u0002(\u0001\u0010\u00079sp\u001f7x\u001a\u001dgm?*e\u001d;\u0004\u0002)bp\u000e\u00109gh~i,Bplv1.t\u0008\u00159jp++i\u0000\u0006\u0016${k,-\u0004](sp\r0=ej1-,\u0004.bp;y\n\u001f3lk\r-~\u001a2l\u000e75jh1>,\u00113g`~h>\u0001+\u001859jp++iS0bw*y{\u00015\u007fp;7,\u00073+\u00066${k,-\u0008\u001a2xa**,C\u0008\u0016$bpp)b\u0014\u000c(\u0001PY\u0005>~\u001c+V_\u0003\u000c6${k,-,\u0016.yk,\u000f\\5fe9<\u007f\\={tp)b\u0014";
        int encodedLength = "\n9x\t\u0006/nvp1c\u001e9&'4n$80`\u0016|jh,<m\u0017%+a&0\u007f\u0007/%$\u0011/i\u0001+ym*<,\u001a(4\u0008\u00109gh~i,C\u0008\u00109gh~h,C\u0002\u001c2\u0004\")bp\u0008^qn|.6~\u0007\u0015\u00159jp++i\u0000rn|.6~\u0007r\u007fm*5i\u000675jh1>\t75jh1>,Bn\u0006(;yk)\u0004\u000e\u00109gh~i,@plv1.t\n\u0016${k,-\"\u00032l\u0005'5\u007fh;\u0008\u001a2xa**,C\u0017S5x$06xS=+o06{\u001d|n`7-e\u001c2\u0004(\u0001PY\u00066${k,-\r\u0017%ee30o?=rk+-$&/jc;c,^qn|.6~\u0007|7b75iM|Pa:0x\u001a3e$pw\".\u0003\u001c:m\u000c\u0006/nv\n<t\u0007\u001adj*\u0006(;yk)\u0004\"0=ej1-,\u00073lc2<,\u00074n$=6`\u00061e$?-,\u001a2oa&y\u000759jp++i\u001359jp++i\u0000|i}~<h\u001a(bk0\u0002(\u0001\u0010\u00079sp\u001f7x\u001a\u001dgm?*e\u001d;\u0004\u0002)bp\u000e\u00109gh~i,Bplv1.t\u0008\u00159jp++i\u0000\u0006\u0016${k,-\u0004](sp\r0=ej1-,\u0004.bp;y\n\u001f3lk\r-~\u001a2l\u000e75jh1>,\u00113g`~h>\u0001+\u001859jp++iS0bw*y{\u00015\u007fp;7,\u00073+\u00066${k,-\u0008\u001a2xa**,C\u0008\u0016$bpp)b\u0014\u000c(\u0001PY\u0005>~\u001c+V_\u0003\u000c6${k,-,\u0016.yk,\u000f\\5fe9<\u007f\\={tp)b\u0014"
                .length();
        char chunkLength = '\u0003';
        int position = -1;
        int key = 64;
        boolean secondBlock = false;
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 51;
                        break;
                    case 1:
                        mask = 28;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 68;
                        break;
                    case 4:
                        mask = 30;
                        break;
                    case 5:
                        mask = 25;
                        break;
                    default:
                        mask = 76;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            encoded = "jy#ip{-K|(izz%[if `4.Ke5 wqaJy#igu#Rtf;rz&[+f\u0005Wr)'`\u0011\\p%\"tf.K\u007f\"\u0019r`5[c(\u000f]~(=a{-jt>=U{/J\u000cSt(<Gq9JW)'g\u0002eL\tzx'%|sa\u000f#\u0005Wr)'`\u0015]t*%3$a\u000e='%zs/F14 t|5\npp+,(@(J}#\u0001\u0010\u0016}p('|`aIc/=v45Vtf/zx$\u001e\r]t*%3$a\u000c=!;|c/]~+gy` Je)&=d-_wh(\u007fa,W\u007f/<~:\u0000Rd+ }}4S])&xU/ZW#,\u007f\u000e]t*%3$a\u000e=!;|c9";
            encodedLength = "jy#ip{-K|(izz%[if `4.Ke5 wqaJy#igu#Rtf;rz&[+f\u0005Wr)'`\u0011\\p%\"tf.K\u007f\"\u0019r`5[c(\u000f]~(=a{-jt>=U{/J\u000cSt(<Gq9JW)'g\u0002eL\tzx'%|sa\u000f#\u0005Wr)'`\u0015]t*%3$a\u000e='%zs/F14 t|5\npp+,(@(J}#\u0001\u0010\u0016}p('|`aIc/=v45Vtf/zx$\u001e\r]t*%3$a\u000c=!;|c/]~+gy` Je)&=d-_wh(\u007fa,W\u007f/<~:\u0000Rd+ }}4S])&xU/ZW#,\u007f\u000e]t*%3$a\u000e=!;|c9"
                    .length();
            chunkLength = '-';
            position = -1;
            key = 13;
            secondBlock = true;
        }
        strings = decoded;
    }

    public MainFrame2() {
        super();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        self = this;
        // Register the Escape key with the root pane.
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        getRootPane().registerKeyboardAction(escapeAction, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        setIconImage(Toolkit.getDefaultToolkit().getImage(MainFrame2.class.getResource(strings[44])));
        addWindowListener(new WindowLifecycleListener(this));
        setTitle(strings[26]);
        setSize(888, 795);

        getContentPane().setLayout(new MigLayout("", strings[11], strings[42]));

        headerPanel = new HeaderPanel();
        getContentPane().add(headerPanel, strings[59]);

        optionsPanel = new JPanel();
        optionsPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        getContentPane().add(optionsPanel, strings[30]);
        optionsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

        tableScroll = new JScrollPane();
        getContentPane().add(tableScroll, strings[57]);

        dataTable = new JXTable();
        tableScroll.setViewportView(dataTable);

        toolPanel = new JPanel();
        toolPanel.setBorder(null);
        getContentPane().add(toolPanel, strings[12]);
        toolPanel.setLayout(new MigLayout(strings[40], strings[23], strings[50]));

        JPanel panel = new JPanel();
        toolPanel.add(panel, strings[53]);
        panel.setLayout(new MigLayout(strings[15], strings[17], strings[27]));

        JButton quitButton = new JButton(strings[6]);
        quitButton.setActionCommand(strings[29]);
        quitButton.setIcon(IconLoader.loadIconFromParts(strings[52], strings[41], 16));
        quitButton.addActionListener(event -> closeDialog());
        panel.add(quitButton, strings[3]);

        exportButton = new JButton(strings[18]);
        exportButton.setFont(new Font(strings[9], Font.BOLD, 11));
        exportButton.setActionCommand(strings[32]);
        exportButton.setIcon(IconLoader.loadIconFromParts(strings[46],strings[13], 16));
        exportButton.addActionListener(event -> onExport());
        getRootPane().setDefaultButton(exportButton);
        panel.add(exportButton, strings[4]);

    }

    final void loadColumns() {

        DefaultTableModel counterModel = new DefaultTableModel(0, 0);
        columnCheckBoxes = new JCheckBox[2+EdfMode.values().length];
        int checkboxListIndex = 0;
        counterModel.addColumn(strings[25]);
        checkboxListIndex++;
        counterModel.addColumn(strings[14]);
        for (EdfMode mode : EdfMode.values()) {

            checkboxListIndex++;
            boolean b = false;

            for (EdfMode activeMode : new EdfMode[]{
                    EdfMode.DISCOVERPLUS, EdfMode.STANDARD,
                    EdfMode.EXPERT, EdfMode.EDFAVANCEE
            }) {
                if (mode.equals(activeMode)) {
                    b = true;
                }
            }


            columnCheckBoxes[checkboxListIndex] = new JCheckBox(mode.getLabel());
            columnCheckBoxes[checkboxListIndex].setSelected(b);
            columnCheckBoxes[checkboxListIndex].addActionListener(new ColumnToggleListener(this, checkboxListIndex));
            optionsPanel.add(columnCheckBoxes[checkboxListIndex]);
            counterModel.addColumn(mode.getLabel());
        }

        for (Feature feature : Feature.values()) {
            String[] row = new String[2 + EdfMode.values().length];
            int rowIndex = 0;
            row[rowIndex++] = feature.getName();
            row[rowIndex++] = feature.getTitle();

            for (EdfMode mode : EdfMode.values()) {
                LicenseEventBus.post(mode);
                if (mode.equals(EdfMode.EXPERT)) {
                  if (feature == Feature.ExportFormat_STEP ){
                     System.out.println(true);
                  }
                }

                row[rowIndex++] = feature.isAvailable() ? strings[37] : "";
            }
            // Ajout de la ligne au modèle
            counterModel.addRow(row);
        }

        dataTable.setModel(counterModel);

        // Définir la largeur des colonnes
        TableColumn nameColumn = dataTable.getColumnModel().getColumn(0);
        nameColumn.setMinWidth(100);
        nameColumn.setMaxWidth(200);
        nameColumn.setPreferredWidth(150);

        TableColumn titleColumn = dataTable.getColumnModel().getColumn(1);
        titleColumn.setMinWidth(150);
        titleColumn.setMaxWidth(250);
        titleColumn.setPreferredWidth(200);

        for (int i = 2; i < EdfMode.values().length+2; i++) { // Gestion dynamique des colonnes
            setColumnWidths(i, 70, 100); // Largeur minimale et maximale
        }

        exportButton.setEnabled(true);

        self.validate();
        self.toFront();
    }

    /**
     * Ajuste la largeur d'une colonne spécifique en fonction de son état.
     * @param columnIndex Index de la colonne.
     * @param minWidth Largeur minimale.
     * @param maxWidth Largeur maximale.
     */
    void setColumnWidths(int columnIndex, int minWidth, int maxWidth) {
        if (columnCheckBoxes[columnIndex] == null) {
            System.err.println(strings[45] + columnIndex);
            return;
        }

        if (columnIndex > dataTable.getColumnModel().getColumnCount()) {
            System.err.println(strings[24] + columnIndex);
            return;
        }


        TableColumn column = dataTable.getColumnModel().getColumn(columnIndex);

        if (!columnCheckBoxes[columnIndex].isSelected()) {
            minWidth = 0;
            maxWidth = 0;
        }

        column.setMinWidth(minWidth);
        column.setMaxWidth(maxWidth);
        column.setPreferredWidth(minWidth);

        self.validate();
    }

    /**
     * Revalide l'UI pour une colonne.
     * @param columnIndex Index de la colonne.
     * @param shouldBeVisible Indique si la colonne doit être visible.
     */
    private void refreshColumn(int columnIndex, boolean shouldBeVisible) {
        TableColumn columnToEdit = dataTable.getColumnModel().getColumn(columnIndex);

        columnCheckBoxes[columnIndex].isSelected();

        self.validate();
    }

    /**
     * Méthode appelée lors de l'action d'export.
     */
    private void onExport() {
        exportTable();
    }

    /**
     * Ferme la fenêtre de dialogue et réinitialise le résultat.
     */
    final void closeDialog() {
        result = JOptionPane.CANCEL_OPTION;
        dispose();
    }

    /**
     * Écriture dans un fichier d'exportation.
     */
    public static void writeExportFile(String outputFilePath, ArrayList<String> activeModes) throws FileNotFoundException, IllegalArgumentException {
        File outputFile = new File(outputFilePath);
        try (PrintWriter writer = new PrintWriter(outputFile)) {
            EdfMode[] activeEdfMode= new EdfMode[EdfMode.values().length];
            if (!activeModes.isEmpty()) {
                int validModesTestCount = 0;
                int nb_activeMode = 0;

                for(String inputMode : activeModes) {
                    for (EdfMode mode : EdfMode.values()) {
                        if (inputMode.equalsIgnoreCase(mode.getLabel())) {
                            activeEdfMode[nb_activeMode++] = mode;
                            break;
                        }
                    }
                    validModesTestCount++;
                    if (validModesTestCount!=nb_activeMode)
                        throw new IllegalArgumentException(inputMode + strings[16]);
                }
            } else {
                activeEdfMode = EdfMode.values();
            }
            String SEPARATOR = ";";
            StringBuilder headerBuilder = new StringBuilder(strings[54]);
            for (EdfMode mode : activeEdfMode) {
                if (mode == null) {
                    break;
                }
                headerBuilder.append(SEPARATOR+mode.getLabel());
            }
            headerBuilder.append(SEPARATOR);
            writer.println(headerBuilder.toString());

            for (Feature feature : Feature.values()) {
                StringBuilder rowBuilder = new StringBuilder();
                rowBuilder.append(feature.getName()+SEPARATOR+feature.getTitle());
                for (EdfMode mode : activeEdfMode) {
                    if (mode == null) {
                        break;
                    }
                    boolean isAvailable = false;
                    LicenseEventBus.post(mode);
                    isAvailable = feature.isAvailable();
                    rowBuilder.append(SEPARATOR+(isAvailable ? strings[0]: ""));
                }
                rowBuilder.append(SEPARATOR);
                writer.println(rowBuilder.toString());
            }
        }
    }


    /**
     * Point d'entrée principal de l'application.
     */
    public static void main(String[] args) {
        if (args.length > 0 && args[0].equals(strings[7])) {
            if (args.length < 2) {
                throw new IllegalArgumentException(strings[20]);
            }

            String outputFilePath = args[1];
            ArrayList<String> activeModes = new ArrayList<>();
            for (int i = 0; i + 2 < args.length; i++) {
                    if (!activeModes.contains(args[i + 2].toUpperCase()))
                        activeModes.add(args[i + 2].toUpperCase());
            }

            try {
                writeExportFile(outputFilePath, activeModes);
                System.out.println(strings[38]
                        + outputFilePath);
            } catch (FileNotFoundException e) {
                System.err.println(strings[34]
                        + outputFilePath);
            } catch (IllegalArgumentException e) {
                System.err.println(e.getMessage());
            }
        } else {

            Properties props = new Properties();
            props.put(strings[35], "");
            props.put(strings[47], strings[21]);
            props.put(strings[28], strings[5]);
            props.put(strings[19], strings[5]);
            props.put(strings[22], strings[10]);
            props.put(strings[48],strings[36]);
            props.put(strings[49], strings[51]);
            try {
                AluminiumLookAndFeel.setTheme(props);
                UIManager.setLookAndFeel(strings[58]);
            }
            catch (Exception e) {
                Log.logger.debug(Log.format(e));
            }

            EventQueue.invokeLater(new MainWindowLauncher());
        }
    }


    private File chooseFile(Path basePath, String name, String extension) {
        File selectedFile = null;
        File targetFile = basePath.resolve(name + extension).toFile();
        ExtendedFileChooser fileChooser = new ExtendedFileChooser(basePath.toFile());
        fileChooser.setDialogTitle(Strings2.get(strings[8]));
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        fileChooser.setSelectedFile(targetFile);
        if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            selectedFile = fileChooser.getSelectedFile();
            // append the expected extension if missing
            if (!(("." + FilenameUtils.getExtension(selectedFile.getName())).equalsIgnoreCase(extension))) {
                selectedFile = new File(selectedFile + extension);
            }
        }
        return selectedFile;
    }

    private boolean exportTable() {
        String SEPARATOR = ";";
        String fileName = strings[31];
        File outputFile = chooseFile(Paths.get(System.getProperty(strings[1])), fileName, strings[33]);
        if (outputFile == null) {
            return false;
        }
        boolean deleted = true;

        // Supprimer le fichier s'il existe déjà
        if (outputFile.exists()) {
            int confirmation = JOptionPane.showConfirmDialog(this, strings[2], strings[39], JOptionPane.OK_CANCEL_OPTION);
            if (confirmation != JOptionPane.OK_OPTION) {
                return false;
            }
            try {
                deleted = outputFile.delete();
            } catch (Exception e) {
                deleted = false;
            }
        }
        if (!deleted) {
            JOptionPane.showMessageDialog(this, strings[56]+fileName+strings[55],
                    strings[43],
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try (FileWriter fileWriter = new FileWriter(outputFile, false);
             PrintWriter printWriter = new PrintWriter(fileWriter)) {

            // Obtenir les données de la table
            int numberOfRows = dataTable.getRowCount();
            int numberOfColumns = dataTable.getColumnCount();
            Object[] columnNames = new Object[dataTable.getColumnCount()];
            Object[] row =  new Object[dataTable.getRowCount()];

            // Écriture de l'en-tête
            StringBuilder header = new StringBuilder();
            for (int i = 0; i < numberOfColumns; i++) {
                String line = dataTable.getColumnName(i);
                header.append(line + SEPARATOR);
            }
            printWriter.println(header);

            // Écriture des données
            for (int i = 0; i < dataTable.getRowCount(); i++) {
                StringBuilder rowContent = new StringBuilder();
                for (int k = 0; k < numberOfColumns; k++) {
                    String line = (String) dataTable.getValueAt(i, k);
                    rowContent.append(line+SEPARATOR);
                }
                printWriter.println(rowContent);
            }
            printWriter.close();
            fileWriter.close();

        } catch (IOException e) {

            Log.logger.debug(Log.format(e));
            return false;
        }
        return true;

    }
}
