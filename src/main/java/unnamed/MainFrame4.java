package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MainFrame4 implements KeyFilter, Supplier<JFrame>, ActionListener {
   private static File lastDirectory;
   static boolean alwaysOnTop;
   private DialogRegistry owner = null;
   boolean locked = false;
   JRadioButton toggleButton = null;
   private static MainFrame4 instance;
   static Dimension windowSize;
   private static final String[] fallbackNames;
   JFrame frame;
   private FileResult manager;
   private JToolBar toolBar;
   private SearchTreeTable table;
   private boolean checkBoxSelected;
   private static int[] sizes;
   private static final String[] strings;

   public DialogRegistry getEditor() {
      return this.owner;
   }

   public static void show(Session session) {
      if (instance == null || instance.owner != session) {
         instance = new MainFrame4(session);
      }

      instance.display();
   }

   private MainFrame4(Session session) {
      Context context = Workspace.getContext();
      Registry registry = context.getRegistry();
      context.prepare();
      context.refresh();
      JFrame parent = session.getFrame();
      this.frame = new KeyFilterFrame(this);
      this.owner = (DialogRegistry)session;
      this.frame.addWindowFocusListener(new WindowFocusTracker(this));
      this.manager = new FileResult(this.owner, context);
      URL iconUrl = Resources.resolvePrefixed(strings[39]);
      ArrayList icons = new ArrayList();
      icons.add(SvgRenderer.renderUrlSquare(iconUrl, 10));
      icons.add(SvgRenderer.renderUrlSquare(iconUrl, 12));
      icons.add(SvgRenderer.renderUrlSquare(iconUrl, 14));
      icons.add(SvgRenderer.renderUrlSquare(iconUrl, 16));
      icons.add(SvgRenderer.renderUrlSquare(iconUrl, 18));
      icons.add(SvgRenderer.renderUrlSquare(iconUrl, 20));
      this.frame.setIconImages(icons);
      String appName = Messages.format(strings[3]);
      String infoText = strings[72];
      Tree tree = registry.getTree();
      tree.setLoading(true);
      DataSet snapshot = tree.getSnapshot();
      String[] names = GameConfig.getNames();
      boolean enabled = GameConfig.isEnabled();
      int pageSize = GameConfig.getPageSize();
      GameConfig.getTitle();
      ConfigStore2 settings = ConfigParser.parseSettings(names);
      ConfigStore2 config = ConfigParser.parseConfig(names);
      ArrayList entries = GameConfig.getEntries();
      ConfigStore2 extras = GameConfig.getExtras();
      DataTreeModel model = new DataTreeModel(snapshot, names);
      model.addTreeModelListener(new ModelListener());
      SearchTreeTable table = new SearchTreeTable(tree, model, GameConfig.data, enabled, pageSize, settings, config, entries, extras);
      this.table = table;
      Workspace.getCurrent().register(table);
      AppContext.getInstance().register(table);
      table.setSource(this.owner.getSource());
      table.setAutoCreateRowSorter(true);
      table.setHorizontalScrollEnabled(true);
      table.expandAll();
      String[] filterNames = fallbackNames;
      String version = GameConfig.getVersion();
      if (version != null) {
         filterNames = version.split("");
      }

      FilterSearchPanel searchPanel = new FilterSearchPanel(this.owner, filterNames);
      searchPanel.addListener(table);
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(searchPanel, strings[34]);
      panel.add(new JScrollPane(table), strings[43]);
      ConfigStore2 components = new ConfigStore2();
      components.put(strings[87], tree);
      components.put(strings[99], table);
      components.put(strings[103], panel);
      components.put((Object)strings[48], (Object)appName);
      components.put((Object)strings[106], (Object)infoText);
      GameConfig.extras = components;
      tree.setRoot((TreeNode2)null);
      JToolBar bar = this.createToolBar();
      this.toolBar = bar;
      if (this.manager.getResult() == null) {
         for (Component component : bar.getComponents()) {
            if (component.getName() == strings[21]) {
               component.setEnabled(false);
            }
         }
      }

      this.frame.getContentPane().add(strings[34], bar);
      this.frame.getContentPane().add(strings[83], panel);
      this.frame.setTitle(Messages.format(strings[20]));
      this.frame.setDefaultCloseOperation(2);
      this.frame.pack();
      this.frame.setSize(windowSize);
      this.frame.setLocationRelativeTo(parent);
      this.frame.setAlwaysOnTop(alwaysOnTop);
      this.frame.toFront();
   }

   final void refreshToolBar() {
      if (this.toolBar != null) {
         this.frame.getContentPane().remove(this.toolBar);
      }

      this.toolBar = this.createToolBar();
      this.frame.getContentPane().add(strings[104], this.toolBar);
   }

   public void display() {
      this.frame.setVisible(true);
      this.frame.revalidate();
      this.frame.repaint();
   }

   private JToolBar createToolBar() {
      JToolBar bar = new JToolBar(0);
      bar.setFloatable(false);
      String commonText = strings[86];
      String commonExtra = null;
      int iconSize = Project.getIconSize();
      if (iconSize <= 0) {
         iconSize = 32;
      }

      String normalIcon = strings[74];
      String rolloverIcon = strings[80];
      String pressedIcon = strings[14];
      String disabledIcon = strings[93];
      Messages label = new Messages(strings[36]);
      ToggleAction toggleAction = new ToggleAction(this, "");
      this.toggleButton = ButtonFactory.createRadioButton(Messages.defaultIcon, normalIcon, rolloverIcon, pressedIcon, disabledIcon, commonText, commonExtra, toggleAction, label, iconSize);
      this.toggleButton.setSelected(alwaysOnTop);
      bar.add(this.toggleButton);
      bar.add(this.createSeparator());
      normalIcon = strings[60];
      rolloverIcon = strings[82];
      pressedIcon = strings[81];
      disabledIcon = strings[68];
      label = new Messages(strings[53]);
      bar.add(ButtonFactory.createButton(null, normalIcon, rolloverIcon, pressedIcon, disabledIcon, commonText, commonExtra, ButtonFactory.createAction(this::chooseDirectory), label, iconSize));
      if (DebugFlags.isEnabled()) {
         label = new Messages(strings[101]);
         bar.add(ButtonFactory.createButton(null, normalIcon, rolloverIcon, pressedIcon, disabledIcon, commonText, commonExtra, ButtonFactory.createAction(this::openFile), label, iconSize));
      }

      bar.add(this.createSeparator());
      normalIcon = strings[56];
      rolloverIcon = strings[111];
      pressedIcon = strings[1];
      disabledIcon = strings[0];
      label = new Messages(strings[24]);
      JButton resultButton = ButtonFactory.createButton(null, normalIcon, rolloverIcon, pressedIcon, disabledIcon, commonText, commonExtra, ButtonFactory.createAction(() -> {
         (new ResultDialog(this.frame, this.manager)).show();
      }), label, iconSize);
      resultButton.setName(strings[28]);
      if (this.manager.getResult() == null) {
         resultButton.setEnabled(false);
      }

      bar.add(resultButton);
      this.checkBoxSelected = false;
      JCheckBox checkBox = new JCheckBox(strings[33]);
      checkBox.addActionListener(event -> {
         this.checkBoxSelected = checkBox.isSelected();
      });
      bar.add(checkBox);
      bar.add(Box.createHorizontalGlue());
      double value = Globals.getScale();
      SpinnerNumberModel scaleModel = new SpinnerNumberModel(value, 1.0D, 10.0D, 1.0D);
      scaleModel.addChangeListener(event -> {
         this.applyScale(scaleModel.getValue().toString());
      });
      bar.add(new JLabel(strings[100]));
      JSpinner scaleSpinner = new JSpinner(scaleModel);
      scaleSpinner.setMaximumSize(new Dimension(150, 25));
      bar.add(scaleSpinner);
      value = Globals.getRate();
      SpinnerNumberModel rateModel = new SpinnerNumberModel(value, 1.0D, 20.0D, 1.0D);
      rateModel.addChangeListener(event -> {
         this.applyRate(rateModel.getValue().toString());
      });
      bar.add(new JLabel(strings[88]));
      JSpinner rateSpinner = new JSpinner(rateModel);
      rateSpinner.setMaximumSize(new Dimension(150, 25));
      bar.add(rateSpinner);
      normalIcon = strings[59];
      rolloverIcon = strings[75];
      pressedIcon = strings[75];
      disabledIcon = strings[75];
      label = new Messages(strings[52]);
      bar.add(ButtonFactory.createButton(Messages.defaultIcon, normalIcon, rolloverIcon, pressedIcon, disabledIcon, commonText, commonExtra, null, label, iconSize));
      return bar;
   }

   private void applyRate(String text) {
      try {
         Globals.setRate(Double.parseDouble(text));
      } catch (NumberFormatException e) {
         Log.logger.error(strings[102] + text + strings[76]);
      }

   }

   private void applyScale(String text) {
      try {
         Globals.setScale(Double.parseDouble(text));
      } catch (NumberFormatException e) {
         Log.logger.error(strings[78] + text + strings[27]);
      }

   }

   private JToolBar.Separator createSeparator() {
      return new JToolBar.Separator(new Dimension(30, 10));
   }

   @Override
   public boolean matches(KeyEvent event) {
      if (!this.locked) {
         return false;
      } else {
         switch(event.getKeyCode()) {
         case 35:
         case 36:
         case 37:
         case 38:
         case 39:
         case 40:
            return true;
         default:
            return false;
         }
      }
   }

   @Override
   public boolean isEnabled() {
      return this.locked;
   }

   /** The always-on-top toggle (its ToggleAction): keeps the window in front of the others, or not. */
   @Override
   public void actionPerformed(ActionEvent event) {
      alwaysOnTop = !alwaysOnTop;
      this.frame.setAlwaysOnTop(alwaysOnTop);
      this.toggleButton.setSelected(alwaysOnTop);
   }

   @Override
   public JFrame get() {
      return this.frame;
   }

   private void openFile() {
      ExtendedFileChooser chooser = new ExtendedFileChooser(lastDirectory);
      chooser.setDialogTitle(strings[64]);
      chooser.setFileSelectionMode(0);
      chooser.setAcceptAllFileFilterUsed(false);
      chooser.addChoosableFileFilter(new FileNameExtensionFilter(strings[49], new String[]{strings[97], strings[47]}));
      if (0 == chooser.showDialog(this.frame, strings[9])) {
         Context context = Workspace.getContext();
         File file = chooser.getSelectedFile();
         if (file == null || !file.isFile() || !file.exists()) {
            return;
         }

         List entries = FileEntry.read(file.toPath());
         if (!CollectionUtils.isEmpty((Collection)entries)) {
            HashMap byKind = new HashMap();
            ColorMap colorMap = this.createMap(context);
            ArrayList unmatched = new ArrayList();
            int missing = 0;

            for(Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
               FileEntry entry = (FileEntry)iterator.next();
               if (entry == null) {
                  ++missing;
               } else if (!this.manager.accept(entry, context, byKind)) {
                  unmatched.add(entry.getName());
               }
            }

            ItemKind[] kinds = ItemKind.values();
            int kindCount = kinds.length;

            for(int index = 0; index < kindCount; ++index) {
               ItemKind kind = kinds[index];
               List kindEntries = (List)byKind.get(kind);
               this.manager.assign(kind, colorMap, kindEntries);
            }

            if (missing > 0) {
               Log.logger.warn(missing + strings[94]);
            }

            int unmatchedCount = unmatched.size();
            if (unmatchedCount > 0) {
               Log.logger.warn(unmatchedCount + strings[50]);
               String preview = (String)unmatched.stream().limit(5L).collect(Collectors.joining(strings[69]));
               if (unmatchedCount > 5) {
                  Log.logger.warn(CollectionUtils.format(strings[105], preview, unmatchedCount - 5));
               } else {
                  Log.logger.warn(strings[61] + preview + "");
               }
            }

            Log.logger.info(strings[71] + file.toString());
            Store store = colorMap.getStore();
            store.fire(ModelEventType.STRUCTURE_MODIFIED, colorMap, false, null);
            return;
         }

         Log.logger.error(CollectionUtils.format(strings[85], file));
      }

   }

   private void chooseDirectory() {
      ExtendedFileChooser chooser = new ExtendedFileChooser(lastDirectory);
      chooser.setDialogTitle(strings[54]);
      chooser.setFileSelectionMode(1);
      chooser.setAcceptAllFileFilterUsed(false);
      if (0 == chooser.showDialog(this.frame, strings[110])) {
         File directory = chooser.getSelectedFile();
         if (directory != null && directory.isDirectory()) {
            Context context = Workspace.getContext();
            context.prepare();
            context.refresh();
            lastDirectory = directory;
            ColorMap colorMap = this.createMap(context);
            Sizes host = (Sizes)this.owner.getHost();
            ProgressDialog dialog = new ProgressDialog(host);
            dialog.setTitle(Messages.format(strings[107]));
            Consumer<Float> progress = value -> {
               dialog.setProgress(value);
               dialog.setMessage(Messages.format(strings[92]));
            };
            if (this.manager != null) {
               host.attach(dialog);
               dialog.show();
               CompletableFuture.runAsync(() -> {
                  this.manager.load(directory, colorMap, this.checkBoxSelected, progress);
               }).thenApplyAsync(ignored -> {
                  (new ResultDialog(this.frame, this.manager)).show();
                  this.manager.getResult().finish(this.manager.getCount(), this.manager.getTotal(), this.manager.getStatus());
                  for (Component component : this.toolBar.getComponents()) {
                     if (strings[21].equals(component.getName()) && !component.isEnabled()) {
                        component.setEnabled(true);
                     }
                  }

                  dialog.setMessage(Messages.format(strings[66]));
                  host.detach(dialog);
                  SwingUtilities.invokeLater(() -> this.table.load(context.getRegistry().getTree().getSnapshot(), true, true));
                  return true;
               });
            }
         }
      }

   }

   private ColorMap createMap(Context context) {
      SourceKind kind = SourceKind.TagElements;
      ConfigStore2 options = DialogGuard.create(kind);
      return context.getRegistry().createMap(kind.getKey(), kind.getLabel(), 0L, options).build();
   }

   public String buildHelpText() {
      String inserted = strings[46];
      int[] flags = getSizes();
      String prefix = strings[73];
      String prefixLine = prefix + strings[109];
      String text = strings[13] + strings[26] + strings[40] + strings[15] + strings[58];
      text = text + strings[11] + strings[23] + strings[37] + strings[98] + inserted + strings[8] + strings[67] + strings[5] + strings[22];
      text = text + prefixLine + strings[18];
      String speed = String.format(strings[12], GameConfig.getSpeed());
      String threshold = String.format(strings[32], GameConfig.getThreshold());
      String description = this.lookupDescription(strings[57]);
      text = text + strings[25] + description + strings[84] + prefix;
      text = text + strings[55] + strings[29] + threshold + strings[30] + prefixLine;
      description = this.lookupDescription(strings[31]);
      text = text + strings[19] + description + strings[89] + prefix;
      text = text + strings[10] + speed + strings[41] + threshold + strings[35] + strings[62] + prefixLine;
      description = this.lookupDescription(strings[2]);
      text = text + strings[19] + description + strings[89] + prefix;
      text = text + strings[16] + speed + strings[90] + prefixLine + strings[91] + strings[63] + strings[70] + strings[108] + strings[77] + prefixLine + strings[79];
      description = this.lookupDescription(strings[44]);
      text = text + strings[19] + description + strings[89] + prefix;
      text = text + strings[95] + prefixLine;
      description = this.lookupDescription(strings[7]);
      text = text + strings[19] + description + strings[89] + prefix;
      text = text + strings[38] + prefixLine + strings[63] + strings[63] + strings[70] + strings[108] + strings[45] + strings[63] + strings[65] + prefixLine + strings[42] + strings[6];
      if (flags != null) {
         int count = Counter2.read();
         ++count;
         Counter2.write(count);
      }

      return text;
   }

   private String lookupDescription(String key) {
      int[] flags = getSizes();
      String iconPath = (String)GameConfig.data.get(key);
      String description = IconLoader.loadIconFromParts("", iconPath, 32).getDescription();
      if (description != null) {
         String cleaned = description.replace(strings[96], strings[17]);
         if (flags == null) {
            return cleaned;
         }
      }

      Log.logger.error(strings[4] + key);
      return "";
   }

   public static void setSizes(int[] values) {
      sizes = values;
   }

   public static int[] getSizes() {
      return sizes;
   }

   static {
      String[] decoded = new String[112];
      int count = 0;
      setSizes((int[])null);
      // The string table is stored in two encoded blocks; each chunk is followed by the length of the next one.
      String block = "Y;1W\u0013\u00104t:+Q\u001e\u0006+N:\u001d\u0010KJ4]9\u0016Y;1W\u0013\u00104t.0G\u000c\u0017\"O\u0001p\u0016Q\u00171L\u0017_?%g\u0013\u0001*N06QQ\r$D0lP\u001a\u00172G*\u0013_?%g\u0013\u0001*N06QQ\u00057[\u0010#O\u001a\u0018e1bK\u001c\u000b)\u000b:'Q\u001c\u0016.[*+M\u0011D!D,b\u001c\u000b*-\u0002\u000b\u000c\"\u000b76G\u0012\u0017gD8bV\u0017\u0001g[,-H\u001a\u00073\u0007\u0017q*V\u0012\u0008y\u0015_?%g\u0013\u0001*N06QQ\r$D0lJ\u001a\u00087\u0004\u000b?,F\u0004d.'L\u001bb32M\r\u00104\u000b**G_\u0002.G;1\u0002\u001e\u0010gX.'G\u001bD\u0014h6-M\u000c\u0001g_6'\u0002\u001b\r5N=6M\r\u001d\u0004\u000epsD\u0006\u001766O\u0013Z\u000f[7,}\u000f\u0016\"X-'FQ\u00171L\u001d\u000b1$\u0002\u001a\u0012\"Y'bD\u0016\u0008\"\u000b7,\u0002\u001eD#B,'A\u000b\u000b5R\u0019\u007f6'\u0002\u0016\t7D,6\u0002\r\u0011)X~#V_\u00177N;&\u0002\u0001\u0004\u000e\u0017<|v\u0010\u000b+I?0\u001eP\u0006y\n\u00177/E_\u00175Hc`\u0011_?%g\u0013\u0001*N06QQ\u0010._2'\u000cY;1W\u0013\u0010\u0005^*6M\u0011\u0001\u0005\u0018\u000b)+V\u0017D3C;bV\u0010\u000b+I?0\u0002\u001d\u00113_1,\u0012_?%g\u0013\u0001*N06QQ\u0016\"X+.V\u0015\u00177/E_\u0013.O**\u001f]Wu\t~1P\u001cYe\u001b\u00176q\u001c+\u0005 n2'O\u001a\n3X~+O\u000f\u000b5_bmJLZ\u000f\u000bv,M\u000bD&\u000b07O\u001d\u00015\u0002\u000cY;1W\u0013\u0010\u0005^*6M\u0011\u001b\u000b)*G\u0011D3C;+P_\u0017$D,'\u0002\u0016\u0017gJ<-T\u001aD\u0001\u0005\u001a_?%g\u0013\u0001*N06QQ\r$D0lF\u0016\u0016\"H*-P\u0006\u0004\u000eppD\u0012b0!N\n\u0000\"\u000b-7@\u0019\u000b+O;0Q\u0005e10V\u0017\u0001\u0005\u0017_?%g\u0013\u0001*N06QQ\u0005+\\?;Q0\n\u0013D.\u000b\u0010~'C\u001c\u000cgM7.G\u000fx6-U\u000cD3C;bJ\u001a\u00087\u0005\u000f_?%g\u0013\u0001*N06QQ\u00171L\u0018b32M\r\u00104\u000b**G_\u0010&L~'N\u001a\t\"E*1\u0014\u000b)+V\u0017D3C;bV\u0017\u0016\"X6-N\u001bD&\u00177|q\u001a\u0001g_6'\u0002\n\u0017\"Y~%W\u0016\u0000\"\u000b8-P_\u0000\"_?+N\u000cJ{\u00047|\u0006h;,V\u001a\u0016\u0016_?%g\u0013\u0001*N06QQ\r$D0lQ\u001c\u0005+N\u001ec7%J\u001a\u0016g]?.W\u001a\u0017gX6-U_\t(Y;bF\u001a\u0010&B2\u0012\u0017<|v\u001e\u0003\u0002G;/G\u0011\u00104\u0017q \u001c\u0003_&6\u0007J.2l\u001e\t\" \u007f?%g\u0013\u0001*N06Q_\u0002.G;1\u0002WNiS3.\u000e_Ni_&6\u000b\u001e\u000b;,V\r\r\"X~&M_\n(_~/C\u000b\u0007/\u000b?,[_\u000f.E:5M7'N\u001bY)J3'\u0019\u000b\u0001?_c1V\u001e\u00163X\u00015K\u000b\u000c|[?6V\u001a\u0016)\u0016-6P\u0016\n \u00102#@\u001a\u0008ze?/G\u0010_?%g\u0013\u0001*N06QQ\u000c\"G.\u001b_?%g\u0013\u0001*N06QQ\u0007/D11G;\r5N=6M\r\u001d";
      int blockLength = "Y;1W\u0013\u00104t:+Q\u001e\u0006+N:\u001d\u0010KJ4]9\u0016Y;1W\u0013\u00104t.0G\u000c\u0017\"O\u0001p\u0016Q\u00171L\u0017_?%g\u0013\u0001*N06QQ\r$D0lP\u001a\u00172G*\u0013_?%g\u0013\u0001*N06QQ\u00057[\u0010#O\u001a\u0018e1bK\u001c\u000b)\u000b:'Q\u001c\u0016.[*+M\u0011D!D,b\u001c\u000b*-\u0002\u000b\u000c\"\u000b76G\u0012\u0017gD8bV\u0017\u0001g[,-H\u001a\u00073\u0007\u0017q*V\u0012\u0008y\u0015_?%g\u0013\u0001*N06QQ\r$D0lJ\u001a\u00087\u0004\u000b?,F\u0004d.'L\u001bb32M\r\u00104\u000b**G_\u0002.G;1\u0002\u001e\u0010gX.'G\u001bD\u0014h6-M\u000c\u0001g_6'\u0002\u001b\r5N=6M\r\u001d\u0004\u000epsD\u0006\u001766O\u0013Z\u000f[7,}\u000f\u0016\"X-'FQ\u00171L\u001d\u000b1$\u0002\u001a\u0012\"Y'bD\u0016\u0008\"\u000b7,\u0002\u001eD#B,'A\u000b\u000b5R\u0019\u007f6'\u0002\u0016\t7D,6\u0002\r\u0011)X~#V_\u00177N;&\u0002\u0001\u0004\u000e\u0017<|v\u0010\u000b+I?0\u001eP\u0006y\n\u00177/E_\u00175Hc`\u0011_?%g\u0013\u0001*N06QQ\u0010._2'\u000cY;1W\u0013\u0010\u0005^*6M\u0011\u0001\u0005\u0018\u000b)+V\u0017D3C;bV\u0010\u000b+I?0\u0002\u001d\u00113_1,\u0012_?%g\u0013\u0001*N06QQ\u0016\"X+.V\u0015\u00177/E_\u0013.O**\u001f]Wu\t~1P\u001cYe\u001b\u00176q\u001c+\u0005 n2'O\u001a\n3X~+O\u000f\u000b5_bmJLZ\u000f\u000bv,M\u000bD&\u000b07O\u001d\u00015\u0002\u000cY;1W\u0013\u0010\u0005^*6M\u0011\u001b\u000b)*G\u0011D3C;+P_\u0017$D,'\u0002\u0016\u0017gJ<-T\u001aD\u0001\u0005\u001a_?%g\u0013\u0001*N06QQ\r$D0lF\u0016\u0016\"H*-P\u0006\u0004\u000eppD\u0012b0!N\n\u0000\"\u000b-7@\u0019\u000b+O;0Q\u0005e10V\u0017\u0001\u0005\u0017_?%g\u0013\u0001*N06QQ\u0005+\\?;Q0\n\u0013D.\u000b\u0010~'C\u001c\u000cgM7.G\u000fx6-U\u000cD3C;bJ\u001a\u00087\u0005\u000f_?%g\u0013\u0001*N06QQ\u00171L\u0018b32M\r\u00104\u000b**G_\u0010&L~'N\u001a\t\"E*1\u0014\u000b)+V\u0017D3C;bV\u0017\u0016\"X6-N\u001bD&\u00177|q\u001a\u0001g_6'\u0002\n\u0017\"Y~%W\u0016\u0000\"\u000b8-P_\u0000\"_?+N\u000cJ{\u00047|\u0006h;,V\u001a\u0016\u0016_?%g\u0013\u0001*N06QQ\r$D0lQ\u001c\u0005+N\u001ec7%J\u001a\u0016g]?.W\u001a\u0017gX6-U_\t(Y;bF\u001a\u0010&B2\u0012\u0017<|v\u001e\u0003\u0002G;/G\u0011\u00104\u0017q \u001c\u0003_&6\u0007J.2l\u001e\t\" \u007f?%g\u0013\u0001*N06Q_\u0002.G;1\u0002WNiS3.\u000e_Ni_&6\u000b\u001e\u000b;,V\r\r\"X~&M_\n(_~/C\u000b\u0007/\u000b?,[_\u000f.E:5M7'N\u001bY)J3'\u0019\u000b\u0001?_c1V\u001e\u00163X\u00015K\u000b\u000c|[?6V\u001a\u0016)\u0016-6P\u0016\n \u00102#@\u001a\u0008ze?/G\u0010_?%g\u0013\u0001*N06QQ\u000c\"G.\u001b_?%g\u0013\u0001*N06QQ\u0007/D11G;\r5N=6M\r\u001d".length();
      char chunkLength = '\u0017';
      int key = 17;
      boolean lastBlock = false;
      int position = -1;

      while(true) {
         ++position;
         char[] chars = block.substring(position, position + chunkLength).toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 58;
               break;
            case 1:
               mask = 79;
               break;
            case 2:
               mask = 83;
               break;
            case 3:
               mask = 51;
               break;
            case 4:
               mask = 110;
               break;
            case 5:
               mask = 117;
               break;
            default:
               mask = 86;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         position += chunkLength;
         if (position < blockLength) {
            chunkLength = block.charAt(position);
            continue;
         }

         if (lastBlock) {
            break;
         }

         block = "r,7W\u0016\u001b}E,=\u00181\u001f:t(=U\u0000\u0010)Bd<Q\u0017\u001b>E+*AK\u0014t(=U\u0000\u0010)Bd9J\u0000^0P0;P\u0000\u001a\u000eC!+M\t\n.nvl\u0016\u0016\u0008:\u0014E%?}\t\u001b0T*,KK\u0017>^*vH\u000c\u0010\u0008\r&*\u0006Y\u001c/\u000f\u0008Y!4HK\r+V\nW+4\\\u0000\u000csB2?\u000bd*5Y\u0011\u001d5T b\u0018#\u0011\u0005xH\u0017\u0011:C!+KE\t4_ 7OE\r5^3+\u0018\u0011\u00168\u00117,Y\u0011\u001bs\u000c\u0017*:K\u0015E{_&+H^\u0017~4=VE\u001f}e%?}\t\u001b0T*,KE\u00184]!\u0018}+/]\u0017^+P(-]\u0016^<C!x^\u0004\r)T6v\u0017E%?}\t\u001b0T*,KK\u00170A+*LK\u001a2_!\u0019\u0011-,KE\u001b1T)=V\u0011\r}P6=\u0018\u0008\u001f)R,=\\\u0013W+4\\\u0000\u000c\u0002U-+Y\u0007\u00128Uj+N\u0002\u0002\u001dd\u0007\u0017&-T\tE}\u0016c!9\\E*<V\u00014]\u0008\u001b3E7x^\u000c\u00128\u0011\u001bx)(W\u0017\n}^\"xl\u0004\u0019\u0018]!5]\u000b\n.\u0011\"1T\u0000\r\u0004\r&*\u0006\u0007A-6\u0016\u0016\u0008:\rY!4H:\u0011+T6vK\u0013\u0019\u000f\u0011l6W\u0011^<\u0011*-U\u0007\u001b/\u00180r,9V\u0002\u001b}E,=\u0018\u0016\u001d<]!xY\u000b\u001a}E,=\u0018\u0017\u001f)Td/Q\u0011\u0016}E,=\u0018\u0016\u000e4_*=J\u0016P\u000fx*.Y\t\u00179\u00117;Y\t\u001bg\u0011.~4=VE\n5Td*]\u0016\u000b1E7xY\u0002\u001f4_d/Q\u0011\u0016}E,=\u0018\u0017\u001b.D(,\u0018\u0007\u000b)E+6\u0016\u000cA-6g\n\u00088Cj+N\u0002\u0012W+4\\\u0000\u000c\u0002A6=K\u0016\u001b9\u001f7._\u000fW+4\\\u0000\u000c\u0002^2=JK\r+V\u0006r!6L\u0000\u000c*\u0013zxs\u0000\u001b-\u001100]E\t4_ 7OE\u00173\u0011\"*W\u000b\n}^\"xL\r\u001b}^00]\u0017\rs\u0011\u007f+x]\u000b\n/X!+\u0018\u000c\u0010}Jt%\u0007E+7T\u0007\u001f/\u0004E6=]\u0005c%,]_\u0003\u0013zx0\nd,P\u0000^/P0=\u0018\u0016\u001b)Bd0W\u0012^2W0=VE\n5Td.Q\u0000\t}X7xJ\u0000\u0018/T70]\u0001P\u0005e-(K_\u001bE%?}\t\u001b0T*,KK\u00170A+*LK\u000e/^#*]\u0016\r\u0010A-6g\u0001\u0017.P&4]\u0001P.G#\u001a\u0011!6L\u0017\u00178Bd;W\u0010\u00129\u0011*7LE\u001c8\u00116=Y\u0001\u001bb!,KE\n5Td+[\u0004\u00128\u0011+>\u0018\u0011\u00168\u001121]\u0012P\u0001m\u0003I)4\u000c\u0011-+\u0018\u0017\u001b<Ud9KE\u0005E%:T\u0000\u0006b'9T\u0000D\u0014E%?}\t\u001b0T*,KK\u0011-T*\u001eQ\t\u001b\u000ex*.Y\t\u00179\u001169L\u0000D}\u0005A%6]\t\u0005\u007f+*L\r\u001bd*5Y\u0011\u001d5T b\u0018\u001eN \u0011%6\\E\u0005lLd5W\u0017\u001b\u0008X*>W1\u001b%E\u0018E%?}\t\u001b0T*,KK\u00170A+*LK\n4E(=\u0005e-(\u0002E\u0004\r&*\u0006\u0006b!4]\u0006\n\u0013C!+M\t\n.n+.]\u0017!o\u0005j+N\u0002";
         blockLength = "r,7W\u0016\u001b}E,=\u00181\u001f:t(=U\u0000\u0010)Bd<Q\u0017\u001b>E+*AK\u0014t(=U\u0000\u0010)Bd9J\u0000^0P0;P\u0000\u001a\u000eC!+M\t\n.nvl\u0016\u0016\u0008:\u0014E%?}\t\u001b0T*,KK\u0017>^*vH\u000c\u0010\u0008\r&*\u0006Y\u001c/\u000f\u0008Y!4HK\r+V\nW+4\\\u0000\u000csB2?\u000bd*5Y\u0011\u001d5T b\u0018#\u0011\u0005xH\u0017\u0011:C!+KE\t4_ 7OE\r5^3+\u0018\u0011\u00168\u00117,Y\u0011\u001bs\u000c\u0017*:K\u0015E{_&+H^\u0017~4=VE\u001f}e%?}\t\u001b0T*,KE\u00184]!\u0018}+/]\u0017^+P(-]\u0016^<C!x^\u0004\r)T6v\u0017E%?}\t\u001b0T*,KK\u00170A+*LK\u001a2_!\u0019\u0011-,KE\u001b1T)=V\u0011\r}P6=\u0018\u0008\u001f)R,=\\\u0013W+4\\\u0000\u000c\u0002U-+Y\u0007\u00128Uj+N\u0002\u0002\u001dd\u0007\u0017&-T\tE}\u0016c!9\\E*<V\u00014]\u0008\u001b3E7x^\u000c\u00128\u0011\u001bx)(W\u0017\n}^\"xl\u0004\u0019\u0018]!5]\u000b\n.\u0011\"1T\u0000\r\u0004\r&*\u0006\u0007A-6\u0016\u0016\u0008:\rY!4H:\u0011+T6vK\u0013\u0019\u000f\u0011l6W\u0011^<\u0011*-U\u0007\u001b/\u00180r,9V\u0002\u001b}E,=\u0018\u0016\u001d<]!xY\u000b\u001a}E,=\u0018\u0017\u001f)Td/Q\u0011\u0016}E,=\u0018\u0016\u000e4_*=J\u0016P\u000fx*.Y\t\u00179\u00117;Y\t\u001bg\u0011.~4=VE\n5Td*]\u0016\u000b1E7xY\u0002\u001f4_d/Q\u0011\u0016}E,=\u0018\u0017\u001b.D(,\u0018\u0007\u000b)E+6\u0016\u000cA-6g\n\u00088Cj+N\u0002\u0012W+4\\\u0000\u000c\u0002A6=K\u0016\u001b9\u001f7._\u000fW+4\\\u0000\u000c\u0002^2=JK\r+V\u0006r!6L\u0000\u000c*\u0013zxs\u0000\u001b-\u001100]E\t4_ 7OE\u00173\u0011\"*W\u000b\n}^\"xL\r\u001b}^00]\u0017\rs\u0011\u007f+x]\u000b\n/X!+\u0018\u000c\u0010}Jt%\u0007E+7T\u0007\u001f/\u0004E6=]\u0005c%,]_\u0003\u0013zx0\nd,P\u0000^/P0=\u0018\u0016\u001b)Bd0W\u0012^2W0=VE\n5Td.Q\u0000\t}X7xJ\u0000\u0018/T70]\u0001P\u0005e-(K_\u001bE%?}\t\u001b0T*,KK\u00170A+*LK\u000e/^#*]\u0016\r\u0010A-6g\u0001\u0017.P&4]\u0001P.G#\u001a\u0011!6L\u0017\u00178Bd;W\u0010\u00129\u0011*7LE\u001c8\u00116=Y\u0001\u001bb!,KE\n5Td+[\u0004\u00128\u0011+>\u0018\u0011\u00168\u001121]\u0012P\u0001m\u0003I)4\u000c\u0011-+\u0018\u0017\u001b<Ud9KE\u0005E%:T\u0000\u0006b'9T\u0000D\u0014E%?}\t\u001b0T*,KK\u0011-T*\u001eQ\t\u001b\u000ex*.Y\t\u00179\u001169L\u0000D}\u0005A%6]\t\u0005\u007f+*L\r\u001bd*5Y\u0011\u001d5T b\u0018\u001eN \u0011%6\\E\u0005lLd5W\u0017\u001b\u0008X*>W1\u001b%E\u0018E%?}\t\u001b0T*,KK\u00170A+*LK\n4E(=\u0005e-(\u0002E\u0004\r&*\u0006\u0006b!4]\u0006\n\u0013C!+M\t\n.n+.]\u0017!o\u0005j+N\u0002".length();
         chunkLength = '!';
         key = 11;
         lastBlock = true;
         position = -1;
      }

      strings = decoded;
      lastDirectory = null;
      alwaysOnTop = false;
      windowSize = new Dimension(1000, 800);
      fallbackNames = new String[]{strings[51]};
   }
}
