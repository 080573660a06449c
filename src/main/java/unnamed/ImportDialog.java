package unnamed;

import annotations.NonNull;

import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Dialog to filter and select the entries of an import.
 */
public class ImportDialog extends JDialog implements ValueListener, KeyFilter {

    private static final long serialVersionUID = 2627537664082565699L;

    @NonNull
    public final DialogRegistry host;

    boolean updating = false;


    private JPanel pathPanel;
    private JPanel optionsPanel;
    private JPanel detailPanel;

    private JTextField pathField;
    private JLabel iconLabel;
    private JCheckBox keepCheck;
    private JCheckBox replaceCheck;
    private JCheckBox filterCheck;
    private JLabel statusLabel;
    private JTextField filterField;
    private JRadioButton wholeWordRadio;
    private JRadioButton substringRadio;

    private JToggleButton collapseButton;
    
    public ImportDialog(@NonNull final DialogRegistry host) {
        super(host.getFrame(), Messages.format(strings[6]), true);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      
        this.host = Objects.requireNonNull(host);
        this.host.register(this);
      
        this.addWindowListener(new NoOpCloseListener(this));
        this.addComponentListener(new BoundsListener( this));
        try {
        this.addWindowListener(new CloseListener(this));
        final KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        this.rootPane.registerKeyboardAction(argument -> this.confirm(), escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        
        /* **************************************************
         * 
         * Swing construction: 
         * first, window and layouts, then buttons etc...
         * 
         */

        this.setSize(883, 486);

        /**
         * main panel
         */
        final JPanel mainPanel = new JPanel();
        
        final ButtonGroup buttonGroup = new ButtonGroup();
        
        this.getContentPane().setLayout(new MigLayout(strings[35], strings[60], strings[45]));
        mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        this.getContentPane().add(mainPanel, strings[61]);
        
        mainPanel.setLayout(new MigLayout(strings[39], strings[45], strings[38]));
        
        /* **************************************************
         * 
         * path panel
         * 
         * [icon] [ text row to show the path] [ button ]
         * 
         */
        
        
        this.pathPanel = new JPanel();
        mainPanel.add(this.pathPanel, strings[62]);
        this.pathPanel.setLayout(new MigLayout("", strings[53], strings[11]));
        
        this.iconLabel = new JLabel("");
        this.iconLabel.setIcon(IconLoader.load(strings[48], strings[51], 12));
        this.pathPanel.add(this.iconLabel, strings[10]);
        
        this.pathField = new JTextField();
        this.pathField.setEnabled(false);
        this.pathField.setEditable(false);
        this.pathPanel.add(this.pathField, strings[52]);
        
        final JButton btnOpenbutton = new JButton("");
        btnOpenbutton.addActionListener(e -> host.getController().getActions().get(1).perform());
        btnOpenbutton.setIcon(IconLoader.load(strings[8], strings[9], 12));
        this.pathPanel.add(btnOpenbutton, strings[42]);
        
        
        /* **************************************************
         * 
         * options panel (collapsible)
         * 
         */

        this.optionsPanel = new JPanel();
        mainPanel.add(this.optionsPanel, strings[14]);
        this.optionsPanel.setLayout(new MigLayout(strings[39], strings[15], strings[25]));
        
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new MigLayout(strings[26], strings[50], strings[18]));
        panel1.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        this.optionsPanel.add(panel1, strings[0]);
        
        /**
         * row filter
         */
        
        this.filterCheck = new JCheckBox(Strings2.text(strings[23]));
        this.filterCheck.setToolTipText(Messages.format(strings[27]));
        panel1.add(this.filterCheck, strings[16]);
        this.filterCheck.addActionListener(e -> {
            this.filterField.setEnabled(this.filterCheck.isSelected());
            this.wholeWordRadio.setEnabled(this.filterCheck.isSelected());
            this.substringRadio.setEnabled(this.filterCheck.isSelected());
            this.applyFilters();
        });
        
        this.filterField = new JTextField();
        this.filterField.setHorizontalAlignment(SwingConstants.LEFT);
        this.filterField.setEnabled(false);
        this.filterField.getDocument().addDocumentListener(new FilterDocumentListener(this));
        
        this.wholeWordRadio = new JRadioButton(Messages.format(strings[30]));
        this.wholeWordRadio.setToolTipText(Messages.format(strings[46]));
        this.wholeWordRadio.setSelected(true);
        this.wholeWordRadio.addActionListener( e -> this.applyFilters());
        buttonGroup.add(this.wholeWordRadio);
        panel1.add(this.wholeWordRadio, strings[13]);
        
        this.substringRadio = new JRadioButton(Strings2.text(strings[19]));
        this.substringRadio.setToolTipText(Messages.format(strings[20]));
        this.substringRadio.addActionListener(e -> this.applyFilters());
        buttonGroup.add(this.substringRadio);
        panel1.add(this.substringRadio, strings[41]);

        panel1.add(this.filterField, strings[43]);
        
        
        /**
         * keep option
         */
        this.keepCheck = new JCheckBox(Strings2.text(strings[40]));
        this.keepCheck.setToolTipText(Messages.format(strings[47]));
        this.optionsPanel.add(this.keepCheck, strings[1]);
        this.keepCheck.addActionListener(e -> this.applyFilters());
        this.keepCheck.setSelected(false);
        
        /**
         * replace option
         */
        this.replaceCheck = new JCheckBox(Strings2.text(strings[12]));
        this.replaceCheck.setToolTipText(Messages.format(strings[21]));
        this.optionsPanel.add(this.replaceCheck, strings[4]);
        this.replaceCheck.addActionListener(e -> this.applyFilters());
        this.replaceCheck.setSelected(true);
        
        
        /**
         * file table
         */
        final JPanel panel = new JPanel();
        panel.setBounds(0, 115, 584, 326);
        mainPanel.add(panel, strings[5]);
        panel.setLayout(new MigLayout(strings[39], strings[45], strings[17]));
        
        final JPanel panel2 = new JPanel();
        panel2.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        panel.add(panel2, strings[2]);
        panel2.setLayout(new MigLayout(strings[39], strings[59], strings[45]));
        
        final JButton btnSelectAllButton = new JButton("");
        btnSelectAllButton.setIcon(IconLoader.load(strings[8], strings[7], 16));
        btnSelectAllButton.addActionListener(e -> this.setSelectAll(false));
        btnSelectAllButton.setToolTipText(strings[57]);
        panel2.add(btnSelectAllButton, strings[34]);
        
        this.statusLabel = new JLabel(Strings2.text(strings[55]));
        panel2.add(this.statusLabel, strings[29]);

        final JScrollPane scrollPane = new JScrollPane();
        panel.add(scrollPane, strings[34]);

        final ThreadCheck model = this.getModel();
        final JTable table = model.table;
        scrollPane.setViewportView(table);
        
        model.hideColumn(ItemColumn.idColumn.index());
        model.hideColumn(ItemColumn.chargeColumn.index());
        model.hideColumn(ItemColumn.projectNameColumn.index());
        model.hideColumn(ItemColumn.projectIdColumn.index());

        model.hideColumn(ItemColumn.originUserColumn.index());
        model.hideColumn(ItemColumn.importedIdColumn.index());

        model.hideColumn(ItemColumn.filteredColumn.index());
        model.hideColumn(ItemColumn.ignoredColumn.index());
        
        table.getColumnModel().getColumn(ItemColumn.selectionColumn.index()).setMaxWidth(25);
        table.getColumnModel().getColumn(ItemColumn.stateColumn.index()).setPreferredWidth(90);
        table.getColumnModel().getColumn(ItemColumn.fileNameColumn.index()).setPreferredWidth(130);
        table.getColumnModel().getColumn(ItemColumn.nameColumn.index()).setPreferredWidth(130);
        table.getColumnModel().getColumn(ItemColumn.originColumn.index()).setPreferredWidth(100);
        table.getColumnModel().getColumn(ItemColumn.dateColumn.index()).setPreferredWidth(120);
        table.setAutoCreateRowSorter(true);
	
        
	/**
	 * button row
	 */
        
        
        final JPanel panel4 = new JPanel();
        panel.add(panel4, strings[3]);
        panel4.setLayout(new MigLayout(strings[39], strings[44], strings[45]));
        
        this.collapseButton = new JToggleButton("");
        this.collapseButton.setIcon(IconLoader.load(strings[8], strings[36], 16));
        this.collapseButton.setSelectedIcon(IconLoader.load(strings[8], strings[37], 16));
        this.collapseButton.setFocusPainted(false);
        this.collapseButton.addActionListener(e -> this.toggleDetails());
        panel4.add(this.collapseButton, strings[34]);
        
        this.filterField.setEnabled(this.filterCheck.isSelected());
        this.wholeWordRadio.setEnabled(this.filterCheck.isSelected());
        this.substringRadio.setEnabled(this.filterCheck.isSelected());

        this.checkPath();
        this.updateStatus();
        this.applyFilters();

        } catch (final Exception e) { Log.logger.error(Log.describe(e)); } 
        this.setLocationRelativeTo(host.getFrame());
      }

    public Settings getSettings() {
        return this.host.getController().getSettings();
    }
  
    public final ThreadCheck getModel() {
        return this.host.getSubscriptionTable();
      }

    @Override
    public void doLayout() {
        this.getModel().table.revalidate();
        super.doLayout();
    }


    private void toggleDetails() {
        final boolean collapsed =  this.collapseButton.isSelected();
        
        if ( collapsed)  {
          this.pathPanel.setVisible(false);
          this.optionsPanel.setVisible(false);
          if (this.detailPanel != null) {
            this.detailPanel.setVisible(false);
        }
          this.setSize(this.getWidth(), this.getHeight() - (this.pathPanel.getHeight() +                   this.optionsPanel.getHeight() +                   this.optionsPanel.getHeight()));
        } else {
          this.pathPanel.setVisible(true);
          this.optionsPanel.setVisible(true);
          if (this.detailPanel != null) {
              this.detailPanel.setVisible(true);
          }
          this.setSize(this.getWidth(), this.getHeight() + (this.pathPanel.getHeight() + this.optionsPanel.getHeight() + this.optionsPanel.getHeight()));
          }
    }

    /**
     * applies filters to table row visibility (triggered on user choice)
     */
    final void applyFilters() {
        
        if(this.updating)
            return;
        this.updating = true;
        String prefix = "";
        if( !this.keepCheck.isSelected() || !this.replaceCheck.isSelected())
            prefix = this.getSettings().getPrefix();
        
        this.replaceCheck.setEnabled( this.keepCheck.isSelected() || !this.replaceCheck.isSelected());
        this.keepCheck.setEnabled( !this.keepCheck.isSelected() || this.replaceCheck.isSelected());
      
        final ThreadCheck model = this.getModel();
        String filter = "";
        if(this.filterCheck.isSelected() && !this.filterField.getText().isEmpty()) {
            filter = this.filterField.getText();
            model.applyFilters(prefix, filter, this.wholeWordRadio.isSelected());
        } else {
            model.applyFilters(prefix, filter, this.replaceCheck.isSelected());
        }
        model.updateVisibility();
        
        this.updateStatus();
        this.updating = false;
    }
    
    private void updateStatus() {
        final int[] sum = this.getModel().countByState( ThreadCheck.exportOptions.pathSet);
        
        if( sum[ DocumentState.NEW.index()] + sum[ DocumentState.OUTDATED.index()] + sum[ DocumentState.DELETED.index()] == 0) {
            this.statusLabel.setText(Strings2.text(strings[56]));
            return;
        }
        
        String countNew = "";
        String countOutdated = "";
        String countDeleted = "";
        
        
        if( sum[ DocumentState.NEW.index()] > 0)
            countNew = sum[ DocumentState.NEW.index()] > 1 ? sum[ DocumentState.NEW.index()] + Strings2.text(strings[49]) : sum[ DocumentState.NEW.index()] + Strings2.text(strings[58]);
        if( sum[ DocumentState.OUTDATED.index()] > 0)
            countOutdated = sum[ DocumentState.OUTDATED.index()] > 1 ? sum[ DocumentState.OUTDATED.index()] + Strings2.text(strings[32]) : sum[ DocumentState.OUTDATED.index()] + Strings2.text(strings[22]);
        if( sum[ DocumentState.DELETED.index()] > 0)
            countDeleted = sum[ DocumentState.DELETED.index()] > 1 ? sum[ DocumentState.DELETED.index()] + Strings2.text(strings[54]) : sum[ DocumentState.DELETED.index()] + Strings2.text(strings[33]);
        
        final String display = countNew + countOutdated + countDeleted;
        this.statusLabel.setText(display.substring(0, display.length() - 2));
    }
    
    final void setSelectAll(final boolean checked) {
        this.getModel().refreshAll(checked);
    }

    final void checkPath() {
        this.updating = true;
        if ( this.getSettings().getImportPath().toFile().exists())
            this.applyPath();
        else
            Log.logger.warn(strings[31] + this.getSettings().getImportPath());
        this.updating = false;
    }

    
    private void applyPath() {
        final Path file = this.getSettings().getImportPath();
        ThreadCheck.exportOptions.path = file.toFile();
        this.pathField.setText(file.toString()); 
        this.pathField.setToolTipText(file.toString());

        
        Log.logger.info(strings[24] + this.getSettings().getImportPath());
        
        ThreadCheck.exportOptions.pathSet = true;
        ThreadCheck.exportOptions.discard = !this.keepCheck.isSelected();
    }


    /**
     * Removes deleted entries from the table and closes the dialog.
     */
    public void confirm() {
        this.getModel().removeDeleted();
        this.dispose();
    }
    
    /**
     * Starts processing all table entries.
     */
    public CompletableFuture<Boolean> startImport() {
        Log.logger.error(strings[28]);
        return this.host.getSubscriptionTable().processAll();
    }
    
    @Override
    public void dispose() {
        this.host.unregister(this);
        super.dispose();
    }
    
    @Override
    public void onChange(final ValueEvent evt) {
        this.applyFilters();
        this.getModel().resetModel();

    }
    
    
    @Override
    public boolean matches(final KeyEvent e) { return true; }

    @Deprecated
    public void importFiles( List<Document2> docs) {
        for (final Document2 doc : docs) {
            SaveAction.save(this, doc, this.getSettings(), host);
        }
    }

    public static void open(final DialogRegistry host) {
        new ImportDialog(host).setVisible(true);
    }


private static final String[] strings;

static {
  final String[] decoded = new String[63];
  int index = 0;
  // two packed blocks of length-prefixed chunks, each XOR-masked with its own base key
  final String[] blocks = { "GW\u001c?%\u0019\u000b\u0014\u001e\u0017!j^S\u0008E\u001d:k\t\u0018\u0014\u0002\u0000+\u0008GW\u001c?%\u0018\u000b\u0014\u000eGW\u001c?%\u0019\u000b\u0014\u001e\u0017!j^S\u000eGW\u001c?%\u0019\u000b\u0016\u001e\u0017!j^S\u0008GW\u001c?%\u0018\u000b\u0015\rGW\u001c?%\u0019\u000b\u0016\u001e\u0017!j^\rwG\u0012 f[BTF\u0019<kZ\u000eWW\u001c6f]tE^\u001c}uGL\rMQ\u001f=v\u0006JGF\u0019<kZ\u0008KB\u0015=+YEC\u0008GW\u001c?%\u0019\u000b\u0014\u0002\u007fo\u000bl[\u00146%YYAT\u0019+\u0013GW\u001c?%\u0018\u000b\u0014\u001e\u00172uENBFPb5\u000eGW\u001c?%\u0019\u000b\u0015\u001e\u0017!j^S\u0008\u007fU\u0002<rtpy\u0014GW\u001c?%\u0019\u000b\u0014\u001e\u0011?lNE\\\u0012\u001c6c]\u000f\u007fo+4wF\\\u0008T\u0019?itpy\u0008\u007fQ\u0015=qLYy\u0010tS\u0002'%FM\u0004F\u00186%GJIW", "oU\u00026k\u000fL\u0002D\u0017'w\u000fBD\u0014\u0002=f\u000fCCY\u0013{$j]\u00120#[EG\u0014\u0006'lEHA@V%qJKKLV<m\u000fYJQV;bBHQ\u0010\u0002[\u0003!gNYGPV3jCH\u000e\u0014\u0006d]\u001a!f]\rkY\u0006:q[\rRU\u0002=9\u000f\u0004yi-\u0008\u0008KZ\u00050w\\\r\u0010&q\\\u0019\"#@CNMV!kJ\rD]\u001a0p\u000fZJ[\u00050#ALOQV8b[NJQ\u0005(q@\u0017'wFCE\u0014\u0002=f\u000fDOD\u0019'w\u000fBD\u0014\u0002=f\u000f^WV\u00056qF]V]\u0019;p\u000eAQ\u001a9#\u001e\r\u0013\u0018\u0011'lXU\nu\\\u00199f\u000fZMF\u0012\u0017kY\u0006:q[\rRU\u0002=#ABV\u0014\u0010:vAI\u0018\u0014\u0011\u0002[\u0003!gNYGPV3jCHQ\u0018V\u000f\u0002P\u00139f[HF\u0014\u0010<oJ\u0001\u0002\rAQ\u001a9#\u001f\r\u0013\u0018\u0011'lX\u0008KZ\u00050w\\\r\u0017\u000cA[\u001a9b_^G\u001a\u0006;d\nGL\u00064mK\u0003RZ\u0011\nyi-\u0008XH_MC+\u0008KZ\u00050w\\\r\u0012\u0012iQ\u0013%#KHNQ\u00020g\u000fKKX\u0013&\u0008AQ\u001a9#\u001d\r\u0012\u000eAQ\u001a9#\u001d\r\u0012\u0018\u0001u1\u001b\u000c\u000eAQ\u001a9#\u001c\r\u0012\u0018\u0011'lXU\u000cyS\u0004:trv\u007fD\u0003&k\u0006yS\u0004:tr\u0014oU\u00026k\u000fYJQV\"k@AG\u0014\u00184nJ-iQ\u0013%#[EG\u0014\u0013;w]DGGV:e\u000fIGX\u0013!fK\rD]\u001a0p\u000fDL\u0014\u0002=f\u000fAKG\u0002\u000bKW\u0019;p\u0000KKX\u0013&\u000c\u0002Z\u0013\"#IDNQ\u0005y#\u000cyi-\u0008XrvEF\u0019\"^\nD[\u001a1f]\u0003RZ\u0011\u000eAQ\u001a9#\u001e\r\u0012\u0018\u0011'lXU\nyi-2q@Z\u007fo+\u0010\u0002P\u00139f[HF\u0014\u0010<oJ^\u000e\u0014\u0007l[V3jCH\u0018cX\u001aueFAGGV4qJ\rWDV!l\u000fIC@\u0013\nqQ\u001a0`[\rCX\u001a\u000b\u0002Z\u0013\"#IDNQZu\u0008yi-2q@Z\u007f\u000byS\u0004:t\u0003KKX\u001a\u0008\rAQ\u001a9#\u001f\r\u0012\u0018\u0011'lX\u001aAQ\u001a9#\u001f\r\u0012\u0018\u0011'lXU\u000eS\u0017%a@YV[\u001bu6" };
  final int[] baseKeys = { 14, 8 };
  for (int block = 0; block < blocks.length; block++) {
    final String packed = blocks[block];
    final int packedLength = packed.length();
    char chunkLength = '\u0019';
    int offset = -1;
    while (true) {
      offset++;
      final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        final int mask;
        switch (pos % 7) {
          case 0:
            mask = 42;
            break;
          case 1:
            mask = 60;
            break;
          case 2:
            mask = 126;
            break;
          case 3:
            mask = 93;
            break;
          case 4:
            mask = 11;
            break;
          case 5:
            mask = 39;
            break;
          default:
            mask = 37;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (baseKeys[block] ^ mask));
        pos++;
      } while (pos < chars.length);
      decoded[index++] = new String(chars).intern();
      offset += chunkLength;
      if (offset >= packedLength) {
        break;
      }
      chunkLength = packed.charAt(offset);
    }
  }
  strings = decoded;
}
}
