package unnamed;

import annotations.NonNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import net.miginfocom.swing.MigLayout;

public class PathChooserPanel extends JPanel {
  
  private static final long serialVersionUID = 1L;
  public static final int DEFAULT_MAX = 2000;
  private boolean showAdvanced = false;
  private Component owner=null;
  private JPanel innerPanel;
  private boolean initialized=false;
  private boolean refreshing=false;
  private JPanel middlePanel;
  private JPanel optionsPanel;
  private File appDir = null;
  private File projectDir = null;
  private JRadioButton appButton;
  private JRadioButton projectButton;
  JRadioButton customButton;
  private JTextField pathField;
  private JButton browseButton;
  private final ButtonGroup buttonGroup = new ButtonGroup();
  private String basePath;
  private JPanel pathRow;
  private JLabel statusLabel;
  private boolean validateExists;
  private boolean validateWritable;
  private static String okIcon;
  private static String warnIcon;
  private static String errorIcon;
  private boolean relative;
  private Path path = FileUtil.EMPTY_PATH;
  private String subPath = "";
  private String title = "";
  private String tooltip = "";
  private JLabel emptyLabel;
  private static final String defaultLayout;
  private static final String emptyPath;
  private String lastEdited = "";
  
  public boolean pathExists()
  {
    if(CollectionUtils.isEmpty(this.getPath()))
    {
      return false;
    }
    return Files.exists(this.getPath());
  }
  
  public boolean isEmptyDirectory()
  {
    Path path = this.getPath();
    if(!CollectionUtils.isEmpty(path))
    {
      File dir = path.toFile();
      if(dir.isDirectory() && dir.list().length==0)
      {
        return true;
      }
    }
    return false;
  }

  public boolean isRelative() {
    return relative;
  }
  
  private String appPath;
  private String projectPath = "";
  private boolean useSubfolder = false;
  private JLabel customLabel;

  public void setUseSubfolder(boolean b) {
    useSubfolder = b;
  }

  public void setDirectories(String appRoot, String appDir) {
    if(appRoot!=null) {
      this.appDir = new File(appRoot);
    }
    if(appDir!=null) {
      this.projectDir = new File(appDir);
    }
  }

  public TitledBorder titledBorder;
  
  public Path getPath() {
    return path;
  }

  @SuppressWarnings("deprecation")
  @Deprecated
  public void setPath(String path) {
    this.path = Paths.get(path);
    pathField.setText(path);
    refresh();
  }
  
  public void setPath(@NonNull Path path) {
    this.path = path;
    pathField.setText(path.toString());
    refresh();
  }
  
  public PathMode getMode() {
    if(pathField.getText().equals(appPath)) {
      return PathMode.APPLICATION;
    }
    if(pathField.getText().equals(projectPath)) {
      return PathMode.PROJECT;
    }
    return PathMode.CUSTOM;
  }
    
  private Path readPathField() {
    return Paths.get(pathField.getText());
  }

  public void setMode(PathMode mode) {
    if(mode.equals(PathMode.APPLICATION)) {
      appButton.setSelected(true);
    }
    if(mode.equals(PathMode.PROJECT)) {
      projectButton.setSelected(true);
    }
    if(mode.equals(PathMode.CUSTOM)) {
      customButton.setSelected(true);
    }
    refresh();
  }

  public void addPathListener(ValueListener listener){
    listenerList.add(ValueListener.class, listener);
  }
  
  public void removePathListener(ValueListener listener){
    listenerList.remove(ValueListener.class, listener);
  }

  public void addPathFilter(PathFilter listener){
    listenerList.add(PathFilter.class, listener);
  }
  
  public void removePathFilter(PathFilter listener){
    listenerList.remove(PathFilter.class, listener);
  }

  public ValueListener[] getPathListeners(){
    return listenerList.getListeners(ValueListener.class);
  }

  public void showStatus(boolean success, String borderTitle, String description) {
    EventQueue.invokeLater(() -> {
        try {
          statusLabel.setIcon(new ImageIcon(Resources.resolvePrefixed(success ? okIcon : errorIcon)));
          statusLabel.setToolTipText(description);
          TitledBorder tb = (TitledBorder) innerPanel.getBorder();
          if (tb != null) {
            Color color = success ? Color.GREEN.darker() : Color.RED;
            tb.setTitle(borderTitle);
            tb.setTitleColor(color);
          }
          innerPanel.validate();
          innerPanel.updateUI();
        } catch (Exception ex) {
          Log.logger.error(ex);
        }

      });
  }

  private void onPathEdited(ChangeEvent e) {
    Path pathToUse = relative ? path : readPathField();
    Path filtered = applyPathFilters(pathToUse);
    if(!filtered.equals(pathToUse)) {
      setPath(filtered);
    }
  }

  public PathChooserPanel(Component owner, String appRoot, String appDir, String title, String subPath, String tooltip, boolean showApp, boolean validateExists, boolean validateWritable) {
    try {
      innerPanel = new JPanel();
      if(appRoot!=null) {
        this.appDir = new File(appRoot);
      }
      if(appDir!=null) {
        this.projectDir = new File(appDir);
      }
      this.owner = owner;
      this.subPath = subPath;
      this.title = title;
      this.tooltip = tooltip;

      this.validateExists = validateExists;
      this.validateWritable = validateWritable;
      setLayout(new MigLayout(strings[39], strings[20], strings[16]));
      setPreferredSize(new Dimension(425,58));
      if(!this.title.equals("")) {
        titledBorder = new TitledBorder(null, title, TitledBorder.LEADING, TitledBorder.TOP, null, null);
        innerPanel.setBorder(titledBorder);
      }
      innerPanel.setLayout(new MigLayout(defaultLayout, strings[18], strings[29]));
      add(innerPanel,strings[30]);
      
      middlePanel = new JPanel();
      innerPanel.add(middlePanel, strings[23]);
      middlePanel.setLayout(new MigLayout(defaultLayout, strings[18], strings[8]));
      
      optionsPanel = new JPanel();
      optionsPanel.setBorder(null);
      middlePanel.add(optionsPanel,strings[12]);
      optionsPanel.setLayout(new MigLayout(defaultLayout, strings[21], strings[29]));
      
      emptyLabel = new JLabel("");
      optionsPanel.add(emptyLabel, strings[36]);
      
      customButton = new JRadioButton(Strings2.translate(strings[4]));
      customButton.setSelected(true);
      buttonGroup.add(customButton);
      customButton.addActionListener((ActionEvent evt)-> {
          if(!lastEdited.equals("")) {
            pathField.setText(lastEdited);
          }
          refresh();
        });
      customButton.setEnabled(false);
      
      appButton = new JRadioButton(Strings2.translate(strings[32]));
      buttonGroup.add(appButton);
      appButton.addActionListener((ActionEvent evt)-> {
          refresh();
        });
      appButton.setVisible(showApp);
      
      projectButton = new JRadioButton(Strings2.translate(strings[11]));
      projectButton.setSelected(true);
      buttonGroup.add(projectButton);
      projectButton.addActionListener((ActionEvent evt)-> {
          refresh();
        });
      optionsPanel.add(projectButton,strings[7]);
      
      optionsPanel.add(appButton,strings[15]);
      customButton.setAlignmentX(Component.CENTER_ALIGNMENT);
      optionsPanel.add(customButton,strings[34]);
      
      customLabel = new JLabel(Strings2.translate(strings[0]));
      optionsPanel.add(customLabel,strings[19]);
      optionsPanel.setVisible(showAdvanced);
      
      pathRow = new JPanel();
      middlePanel.add(pathRow,strings[17]);
      pathRow.setLayout(new MigLayout(defaultLayout, strings[40], strings[29]));
      
      statusLabel = new JLabel(strings[38]);
      pathRow.add(statusLabel,strings[37]);
      
      pathField = new JTextField();
      pathRow.add(pathField,strings[22]);
      pathField.setColumns(10);
      UiHelper.addTextChangeListener(pathField, this::onPathEdited);
      pathField.addKeyListener(new PathKeyListener(this));
      
      pathField.setToolTipText(tooltip);
      pathField.setFont(new Font(strings[10], Font.PLAIN, 11));
      pathField.setColumns(10);
      
      // browse button
      browseButton = new JButton();
      browseButton.setIcon(IconLoader.loadIconFromParts(strings[35],strings[9],24));
      browseButton.setMaximumSize(new Dimension(30, 30));
      browseButton.setFocusPainted(false);
      pathRow.add(browseButton, strings[31]);
      browseButton.addActionListener((ActionEvent evt)-> {
          File file = new File(pathField.getText());
          ExtendedFileChooser fileChooser = new ExtendedFileChooser();
          fileChooser.setFileSelectionMode(ExtendedFileChooser.FILES_AND_DIRECTORIES);
          fileChooser.setCurrentDirectory(file.getAbsoluteFile());
          fileChooser.setSelectedFile(file.getAbsoluteFile());
          fileChooser.setDialogTitle(Strings2.translate(strings[25]));
          fileChooser.setApproveButtonText(Strings2.translate(strings[24]));
          int result = fileChooser.showOpenDialog(owner);
          if (owner!=null) {
            owner.requestFocus();
          }
          switch(result) {
            case ExtendedFileChooser.APPROVE_OPTION:
                if(fileChooser.getSelectedFile()!=null) {
                  File baseFile = fileChooser.getSelectedFile().exists() ? fileChooser.getSelectedFile() : new File(fileChooser.getSelectedFile().getParent());
                  pathField.setText(baseFile.getAbsolutePath());
                  lastEdited = pathField.getText();
                }
                break;
              default:
                break;
          }
          fileChooser.removeAll();
          fileChooser = null;
          if(!customButton.isSelected()) {
            customButton.setSelected(true);
          }
          refresh();
        });
      initialized = true;
      refresh();
    } catch(Exception e) {
      Log.logger.error(e);
    }
  }

  public String getSubPath() {
    return subPath;
  }

  public void setSubPath(String subPath) {
    this.subPath = subPath;
  }

  public static Boolean validatePath(JTextField pathField, JLabel statusLabel, String basePath, String subPath, boolean validateExists, boolean validateWritable) {
    Boolean valid = null;
    try {
      String pathText = basePath;
      if(pathText.equals("")) {
        pathText = pathField.getText();
        if(pathText.endsWith(File.separator)) {
          pathText = pathText.substring(0, pathText.lastIndexOf(File.separator));
        }
      } else if(!new File(pathText).exists() && subPath!=null && !(subPath.equals("") && pathText.endsWith(subPath))) {
        pathText = pathText.substring(0, pathText.lastIndexOf(File.separator));
      }
      File dir = new File(pathText);
      String iconName = "";
      String description = "";
      statusLabel.setText("");
      if(validateExists) {
        if (new File(pathField.getText()).exists()) {
          iconName = okIcon;
          description = Strings2.translate(strings[1]);
          pathField.setForeground(statusLabel.getForeground());
          valid = true;
        } else {
          iconName = errorIcon;
          description = Strings2.translate(strings[26]);
          pathField.setForeground(Color.RED);
          valid = false;
        }
      } else {
        if((dir.toString().equals("")) || dir.getParent()==null || new File(dir.getParent()).canWrite()==false) {
          iconName = errorIcon;
          description = Strings2.translate(strings[27]);
          pathField.setForeground(Color.RED);
        } else {
          if (new File(pathField.getText()).exists()) {
            iconName = okIcon;
            description = Strings2.translate(strings[2]);
            pathField.setForeground(Color.BLACK);
            valid = true;
          } else {
            iconName = warnIcon;
            description = Strings2.translate(strings[28]);
            pathField.setForeground(Palette.WARNING);
            valid = false;
          }
        }
      }
      statusLabel.setIcon(IconLoader.loadIconFromParts(strings[33],iconName,14));
      statusLabel.setToolTipText(description);
    } catch(Exception ex) {
      Log.logger.error(Log.describe(ex));
    }
    return valid;
  }

  final void refresh() {
    if(!(initialized && !refreshing)) {
      refreshing = false;
      return;
    }
    try {
      refreshing = true;
      relative = false;
      Boolean valid = false;
      appButton.setEnabled(true);
      projectButton.setEnabled(true);
      customButton.setEnabled(true);
      String subPath3 = subPath;
      if(useSubfolder) {
        subPath3 = subPath+File.separator+projectDir.getName();
      }
      String subPath2 = "";
      if(appButton.isSelected()) {
        basePath = appDir.getAbsolutePath();
        subPath2 = subPath3;
        appPath = basePath+subPath2;
        pathField.setText(appPath);
      }
      if(projectButton.isSelected()) {
        basePath = projectDir.getAbsolutePath();
        subPath2 = subPath;
        projectPath = basePath+subPath2;
        pathField.setText(projectPath);
      }
      if(customButton.isSelected()) {
        lastEdited = pathField.getText();
        basePath = pathField.getText();
        if(appDir!=null && basePath.toLowerCase().startsWith(appDir.getAbsolutePath().toLowerCase())) {
          subPath2 = basePath.substring(appDir.getAbsolutePath().length());
          basePath = appDir.getAbsolutePath();
        } else {
          subPath2 = "";
        }
      }
      valid = PathChooserPanel.validatePath(pathField, statusLabel, basePath, subPath2, validateExists, validateWritable);
      if(validateExists) {
        if(valid) {
          path = Paths.get(basePath, subPath2);
          relative = true;
        } else {
          path = FileUtil.EMPTY_PATH;
          relative = false;
        }
      } else {
        if(valid==null) {
          path = FileUtil.EMPTY_PATH;
          relative = false;
        } else {
          path = Paths.get(basePath, subPath2);
          relative = true;
        }
      }
      String text = pathField.getText();
      pathField.setToolTipText(text);
      // a single event, created on first use, is shared by all listeners
      ValueEvent event = null;
      for(ValueListener listener: getPathListeners()) {
        if(event==null) {
          event=new ValueEvent(this);
        }
        listener.valueChanged(event);
      }
      refreshing = false;
    } catch(Exception e) {
      Log.logger.error(strings[13]+e.getMessage());
    } finally {
      refreshing = false;
    }
  }

  private Path applyPathFilters(Path pathToUse) {
    for(PathFilter listener: listenerList.getListeners(PathFilter.class)) {
            pathToUse = listener.filter(pathToUse);
          }
    return pathToUse;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
    if(titledBorder==null) {
      titledBorder = new TitledBorder(null, title, TitledBorder.LEADING, TitledBorder.TOP, null, null);
      innerPanel.setBorder(titledBorder);
    }
    titledBorder.setTitle(title);
  }
  
  // Decodes the packed string table.
  static {
    String[] decoded = new String[41];
    int count = 0;
    String packed = "#+0\u0012`%hF5%\u0003z%f\u0014e&\u0005}rz\u0003\u007f\u000f2-!Wbd}\u000ee!\u000f{v}\u0015\u00112-!Wtje\u0002 6Ww}`\u001517\u000e\u00151%\u0003gvV\u0011$6\u0019{kn\u0006%07\u0003}h\u0005\u000f+7W\"\u000c\u00151%\u0003gvV\u000376\u0018`\u0008\u0005 (\u001b24)V\u0004=\u0018\u001f*\u000b\u0000*(\u0013wwV\t5!\u0019\u00062$,\u0018\u007fd\u000767+\u001dwf}\u001b\u0005 (\u001b25)Vid\u0010`j~\u001eid\u001f{al\u000b* \u001226$%*1\u001bv%g\t1d\u0005wc{\u00036,WfmlF5%\u0003z%j\u000e*+\u0004ww3F\t\u00151%\u0003gvV\t.\u0014\u0005 (\u001b27)Vid\u001f{al\u000b* \u001226\u0005=1+\u0007O\u000f\u0005 (\u001b25)Wid\u0010`j~\u001e\u0006=\"6\u0018eX\u000f\u0005 (\u001b21)Vid\u0010`j~\u001e\u000b=\"6\u0018e)o\u000f)(*\u000e=\u0018\u001f*IXR;\u001e#\u0005}rT\u0005\u00017+\u0000j\n\u00017+\u0000>%~\u0014$4\u00065 (\u0012qq\u000f5 (\u0012qq)\u0007e\"\u0018~al\u0014\u00172-!Wbd}\u000ee \u0018wv)\u0008*0Ww}`\u00151\u001a2-!Wtje\u0002 6W{v)\u0008*0Wew`\u0012$&\u001bw\u001a2-!Wtje\u0002 6Wele\ne&\u00122f{\u0003$0\u0012v\u0002=\u0018\u0004\u00017+\u0000\u000c\u0011ewG3))\u000eewG3\u000b'54\u001b{fh\u0012,+\u0019\u0006\u00151%\u0003gv\u0008\u0005 (\u001b26)V\u0007\u0012*+\u001bpd{\u0008\u0005 (\u001b25)V";
    int packedLength = "#+0\u0012`%hF5%\u0003z%f\u0014e&\u0005}rz\u0003\u007f\u000f2-!Wbd}\u000ee!\u000f{v}\u0015\u00112-!Wtje\u0002 6Ww}`\u001517\u000e\u00151%\u0003gvV\u0011$6\u0019{kn\u0006%07\u0003}h\u0005\u000f+7W\"\u000c\u00151%\u0003gvV\u000376\u0018`\u0008\u0005 (\u001b24)V\u0004=\u0018\u001f*\u000b\u0000*(\u0013wwV\t5!\u0019\u00062$,\u0018\u007fd\u000767+\u001dwf}\u001b\u0005 (\u001b25)Vid\u0010`j~\u001eid\u001f{al\u000b* \u001226$%*1\u001bv%g\t1d\u0005wc{\u00036,WfmlF5%\u0003z%j\u000e*+\u0004ww3F\t\u00151%\u0003gvV\t.\u0014\u0005 (\u001b27)Vid\u001f{al\u000b* \u001226\u0005=1+\u0007O\u000f\u0005 (\u001b25)Wid\u0010`j~\u001e\u0006=\"6\u0018eX\u000f\u0005 (\u001b21)Vid\u0010`j~\u001e\u000b=\"6\u0018e)o\u000f)(*\u000e=\u0018\u001f*IXR;\u001e#\u0005}rT\u0005\u00017+\u0000j\n\u00017+\u0000>%~\u0014$4\u00065 (\u0012qq\u000f5 (\u0012qq)\u0007e\"\u0018~al\u0014\u00172-!Wbd}\u000ee \u0018wv)\u0008*0Ww}`\u00151\u001a2-!Wtje\u0002 6W{v)\u0008*0Wew`\u0012$&\u001bw\u001a2-!Wtje\u0002 6Wele\ne&\u00122f{\u0003$0\u0012v\u0002=\u0018\u0004\u00017+\u0000\u000c\u0011ewG3))\u000eewG3\u000b'54\u001b{fh\u0012,+\u0019\u0006\u00151%\u0003gv\u0008\u0005 (\u001b26)V\u0007\u0012*+\u001bpd{\u0008\u0005 (\u001b25)V".length();
    int segmentLength = 23;
    setGuardFlag(32);
    int position = -1;
    int salt = 76;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + segmentLength).toCharArray();
      for (int index = 0; index < chars.length; index++) {
        int key;
        switch (index % 7) {
          case 0:
            key = 42;
            break;
          case 1:
            key = 9;
            break;
          case 2:
            key = 8;
            break;
          case 3:
            key = 59;
            break;
          case 4:
            key = 94;
            break;
          case 5:
            key = 73;
            break;
          default:
            key = 69;
            break;
        }
        chars[index] = (char) (chars[index] ^ (salt ^ key));
      }
      decoded[count++] = new String(chars).intern();
      position += segmentLength;
      if (position < packedLength) {
        segmentLength = packed.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "\u0010dt@2\u0001G\u000e\u000e*6\u0013gw(Whe\u0010zhd\n<\u0019\u001e\u0011ak\u007f:\u001f\u0018";
      packedLength = "\u0010dt@2\u0001G\u000e\u000e*6\u0013gw(Whe\u0010zhd\n<\u0019\u001e\u0011ak\u007f:\u001f\u0018".length();
      segmentLength = 5;
      position = -1;
      salt = 77;
      lastBlock = true;
    }
    strings = decoded;
    defaultLayout = decoded[5];
    emptyPath = decoded[18];
    okIcon = decoded[14];
    warnIcon = decoded[3];
    errorIcon = decoded[6];
  }
  private static int guardFlag;
  private static final String[] strings;
  
  public static void setGuardFlag(int value) {
    guardFlag = value;
  }
  
  public static int getGuardFlag()
  {
    return guardFlag;
  }
  
  public static int guardCode() {
    if (PathChooserPanel.getGuardFlag() == 0) {
      return 67;  
    } else {
      return 0;  
    }
  }

}
