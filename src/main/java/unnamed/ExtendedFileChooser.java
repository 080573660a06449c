package unnamed;

import annotations.NonNull;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;

import javafx.stage.FileChooser;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ExtendedFileChooser extends JFileChooser implements ChooserCallback {

  private JDialog dialog;

  private static File defaultDirectory;
  private static final String[] strings;

  static {
    String[] decoded = new String[2];
    int count = 0;
    String data = "%\u001aC\u0011kj2\u0001\u0005\u00104\u0017ATa-<\u0005\u0015DV\u007fl+\n\u0012";
    int dataLength = "%\u001aC\u0011kj2\u0001\u0005\u00104\u0017ATa-<\u0005\u0015DV\u007fl+\n\u0012".length();
    char chunkLength = '\t';
    int offset = -1;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      // XOR every character with a key that rotates over seven values
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 80;
            break;
          case 1:
            mask = 66;
            break;
          case 2:
            mask = 27;
            break;
          case 3:
            mask = 5;
            break;
          case 4:
            mask = 57;
            break;
          case 5:
            mask = 55;
            break;
          default:
            mask = 106;
            break;
        }
        chars[index] = (char) (chars[index] ^ (52 ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      break;
    }
    strings = decoded;
    defaultDirectory = null;
  }

  public static void setDefaultDirectory(File defaultDirectory) {
    ExtendedFileChooser.defaultDirectory = defaultDirectory;
  }

  public File getDefaultDirectory() {
    return defaultDirectory;
  }

  public ExtendedFileChooser(File defaultDirectory) {
    setCurrentDirectory(defaultDirectory);
    addComponentListener(new ResizeListener(this));
  }

  public ExtendedFileChooser() {
    this(defaultDirectory);
  }

  public void restoreCurrentDirectory() {
    try {
      if (defaultDirectory == null || !defaultDirectory.exists()) return;
      setCurrentDirectory(defaultDirectory);
    } catch (HeadlessException exception) {
      throw unwrap(exception);
    }
  }

  @Override
  protected JDialog createDialog(Component parent) throws HeadlessException {
    JDialog dialog = super.createDialog(parent);
    dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(Resources.getDefaultUrl()));
    this.dialog = dialog;
    return dialog;
  }

  @Override
  public int showOpenDialog(Component parent) {
    DialogGuard.setSuppressed(false);
    int answer = super.showOpenDialog(parent);
    DialogGuard.setSuppressed(true);
    return answer;
  }

  @Override
  public void approveSelection() {
    try {
      super.approveSelection();
      var file = getSelectedFile();
      if (file == null) return;
    } catch (HeadlessException exception) {
      throw unwrap(exception);
    }
  }

  @Override
  public void setFileSelectionMode(int mode) {
    try {
      super.setFileSelectionMode(mode);
      if (mode == DIRECTORIES_ONLY)
        addChoosableFileFilter(new DirectoriesOnlyFilter());
    } catch (HeadlessException exception) {
      throw unwrap(exception);
    }
  }

  @Override
  public int showDialog(Component parent, String approveButtonText) {
    DialogGuard.setSuppressed(false);
    int result = super.showDialog(parent, approveButtonText);
    DialogGuard.setSuppressed(true);
    return result;
  }

  @Override
  public int showSaveDialog(Component parent) {
    DialogGuard.setSuppressed(false);
    int result = super.showSaveDialog(parent);
    DialogGuard.setSuppressed(true);
    return result;
  }

  public void setDialogIcon(String iconName) {
    Image image = Toolkit.getDefaultToolkit().getImage(Resources.resolvePrefixed(iconName));
    dialog.setIconImage(image);
  }

  @Override
  public void updateUI() {
    LookAndFeel laf = UIManager.getLookAndFeel();
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Throwable error) {
      laf = null;
    }

    super.updateUI();
    if (laf != null) {
      setBackground(UIManager.getColor(strings[1]));
      setOpaque(true);
      try {
        UIManager.setLookAndFeel(laf);
      } catch (UnsupportedLookAndFeelException exception) {
        Log.logger.debug(Log.format(exception));
      }
    }
  }

  public File resolveSelectedFile(Checksum checksum, boolean isReverse) {
    return checksum.calculate(getSelectedFile(), isReverse);
  }

  public static Path chooseFile(
      String title, Path startFile, Component parent) {
    return chooseFileWithOptions(
        title, startFile, null, parent, JFileChooser.DIRECTORIES_ONLY, null, false);
  }

  public static Path chooseFileWithOptions(
      String title,
      Path startFile,
      String defaultFileName,
      Component parent,
      int openMode,
      List<ExtensionFilter> filters,
      boolean forcePrimaryExtension) {
    var fileChooser = new ExtendedFileChooser();

    try {
      if (startFile != null) fileChooser.setCurrentDirectory(startFile.toFile());
    } catch (HeadlessException exception) {
      throw unwrap(exception);
    }

    try {
      if (!CollectionUtils.isBlank(defaultFileName)) {
        if (forcePrimaryExtension && !CollectionUtils.isEmpty(filters))
          defaultFileName =
              defaultFileName + "." + filters.get(filters.size() - 1).getExtensions()[0];

        fileChooser.setSelectedFile(new File(defaultFileName));
      }
    } catch (HeadlessException exception) {
      throw unwrap(exception);
    }

    fileChooser.setDialogTitle(title);
    return fileChooser.runChooser(
        title, parent, openMode, filters, forcePrimaryExtension);
  }

  public Path runChooser(
          String approveButtonText,
          Component parent,
          int openMode,
          List<ExtensionFilter> filters,
          boolean forcePrimaryExtension) {
    var ignoreCase = FileUtil.getModes();
    setMultiSelectionEnabled(false);

    boolean acceptAll;

    try {
      setFileSelectionMode(openMode);
      acceptAll = filters == null;
    } catch (HeadlessException e) {
      throw unwrap(e);
    }

    setAcceptAllFileFilterUsed(acceptAll);
    if (filters != null) {
      Iterator<ExtensionFilter> iterator = filters.iterator();
      boolean checkNext = ignoreCase == null;
      while (true) {
        if (checkNext) {
          if (!iterator.hasNext()) {
            break;
          }
          checkNext = false;
        } else {
          setFileFilter(iterator.next());
          checkNext = true;
        }
      }
    }

    int answer = showDialog(parent, approveButtonText);

    try {
      if (answer != JFileChooser.APPROVE_OPTION) {
        return null;
      }
    } catch (HeadlessException e) {
      throw unwrap(e);
    }

    var selectedFile = getSelectedFile();
    ExtensionFilter filter;

    if (!(getFileFilter() instanceof ExtensionFilter && ignoreCase == null)) {
      filter = new ExtensionFilter(strings[0], Checksum.ALL_EXTENSIONS);
      forcePrimaryExtension = false;
    } else {
      filter = (ExtensionFilter) getFileFilter();
    }

    var resolvedPath = selectedFile.toPath();
    try {
      if (forcePrimaryExtension && !FileUtil.matches(resolvedPath, filter.getExtensions()))
        return FileUtil.resolvePath(resolvedPath, filter.getExtensions()[0], true);

      return resolvedPath.toAbsolutePath();
    } catch (HeadlessException e) {
      throw unwrap(e);
    }
  }

  @Override
  @NonNull
  public ChooserResult openChooser(
      FileLocation fileLocation,
      File defaultDirectory,
      String primaryExtension,
      List<FileChooser.ExtensionFilter> detailedFilters,
      Messages strings) {
    throw new NotSupportedException();
  }

  private static HeadlessException unwrap(HeadlessException exception) {
    return exception;
  }
}
