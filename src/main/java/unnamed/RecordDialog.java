package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;

public class RecordDialog extends JDialog
{

  private static final String EMPTY_STRING = "";
  protected static final String statusPrefix;
  protected static final String expectedExtension;
  protected static final String defaultSuffix;
  private final JPanel contentPanel = new JPanel();
  private PathChooserPanel pathField;
  private JComboBox<String> deviceSelector;
  private Recorder recorder;
  private final ButtonGroup modeGroup = new ButtonGroup();
  private AbstractButton stopButton = new JButton();
  private AbstractButton pauseButton = new JToggleButton();
  private AbstractButton recordButton = new JToggleButton();
  private RecordState state = RecordState.READY;
  private Map<String, AudioDevice> devicesByName = new HashMap<>();
  private ProgressPanel levelMeter = new ProgressPanel();

  /**
   * Create the dialog.
   */
  public RecordDialog(Window parent)
  {
    super(parent);
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    setSize(new Dimension(650, 530));
    if (parent != null)
    {
      setLocationRelativeTo(parent);
    }

    getContentPane().setLayout(
      new MigLayout(EMPTY_STRING, strings[2],
        strings[16]));
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    getContentPane().add(contentPanel, strings[29]);
    contentPanel.setLayout(
      new MigLayout(EMPTY_STRING, strings[1],
        strings[12]));

    addWindowFocusListener(new WindowFocusListener2(this));
    addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowClosing(WindowEvent e)
      {
        closeDialog();
      }
    });
    {
      JPanel panel = new JPanel();
      panel.setBorder(
        new TitledBorder(null, strings[10], TitledBorder.LEADING,
          TitledBorder.TOP, null, null));
      contentPanel.add(panel, strings[35]);
      panel.setLayout(
        new MigLayout(EMPTY_STRING, strings[32],
          strings[4]));
      {
        JLabel lblRecordingDevice = new JLabel(strings[18]);
        panel.add(lblRecordingDevice, strings[22]);
      }
      for (AudioDevice device : DeviceRegistry.getInstance().getDevices()
        .toArray(new AudioDevice[0]))
      {
        devicesByName.put(device.getName(), device);
      }
      DefaultComboBoxModel<String> defaultComboBoxModel = new DefaultComboBoxModel<>(
        devicesByName.keySet().toArray(new String[0]));
      deviceSelector = new JComboBox<>(defaultComboBoxModel);
      deviceSelector
        .addActionListener(l -> setDevice(devicesByName.get(deviceSelector
          .getSelectedItem())));
      panel.add(deviceSelector, strings[27]);
    }
    {
      Callback callback = Application.getInstance().getCallback();
      String defaultDir = Environment.getInstance().getDirectory(callback)
        .resolve(strings[33]).toString();
      new File(defaultDir).mkdirs();
      pathField = new PathChooserPanel(this, null, null,
        strings[45], defaultDir, strings[46], false,
        false, true);
      pathField.setTitle(strings[21]);
      pathField.setPath(defaultDir);
      contentPanel.add(pathField, strings[28]);
    }
    {
      JPanel levelMeterCarrier = new JPanel();
      levelMeterCarrier
        .setLayout(
          new MigLayout(EMPTY_STRING, strings[24],
            strings[25]));
      levelMeter.setStatusText(strings[26]);
      levelMeter.setContentVisible(false);
      levelMeter.setProgressValue(0);
      levelMeterCarrier.add(levelMeter, strings[35]);
      contentPanel.add(levelMeterCarrier, strings[30]);
    }
    {
      JPanel flowPanel = new JPanel();
      FlowLayout flowLayout = (FlowLayout) flowPanel.getLayout();
      flowLayout.setVgap(0);
      flowLayout.setHgap(0);
      contentPanel.add(flowPanel, strings[42]);

      {
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setBorder(
          new TitledBorder(null, strings[36], TitledBorder.LEADING,
            TitledBorder.TOP, null, null));
        flowPanel.add(buttonsPanel);
        {
          modeGroup.add(recordButton);
          recordButton.setBounds(new Rectangle(2, 2, 2, 2));
          buttonsPanel.add(recordButton);
          recordButton.setPreferredSize(new Dimension(100, 100));
          recordButton.setToolTipText(strings[11]);
          recordButton.setIcon(
            IconLoader.loadIconFromParts(strings[48],
              strings[14], 100));
          recordButton.setSelectedIcon(
            IconLoader.loadIconFromParts(strings[44],
              strings[37], 100));
          recordButton.addActionListener(l -> startRecording());
        }
        {
          modeGroup.add(pauseButton);
          pauseButton.setBounds(new Rectangle(2, 2, 2, 2));
          buttonsPanel.add(pauseButton);
          pauseButton.setPreferredSize(new Dimension(100, 100));
          pauseButton.setToolTipText(strings[43]);
          pauseButton.setIcon(
            IconLoader.loadIconFromParts(strings[44],
              strings[31], 100));
          pauseButton.setSelectedIcon(
            IconLoader.loadIconFromParts(strings[44],
              strings[19], 100));
          pauseButton.addActionListener(l -> pauseRecording());
        }
        {
          modeGroup.add(stopButton);
          stopButton.setBounds(new Rectangle(2, 2, 2, 2));
          buttonsPanel.add(stopButton);
          stopButton.setPreferredSize(new Dimension(100, 100));
          stopButton.setToolTipText(strings[5]);
          stopButton.setIcon(
            IconLoader.loadIconFromParts(strings[44],
              strings[34], 100));
          stopButton.setPressedIcon(
            IconLoader.loadIconFromParts(strings[44],
              strings[9], 100));
          stopButton.addActionListener(l -> stopRecording());
        }
      }
    }
    {
      JPanel buttonPanel = new JPanel();
      getContentPane().add(buttonPanel, strings[23]);
      buttonPanel.setLayout(
        new MigLayout(EMPTY_STRING, strings[40],
          strings[8]));
      JButton button = new JButton(strings[0]);
      button.setActionCommand(strings[38]);
      button.addActionListener(l -> closeDialog());
      buttonPanel.add(button, strings[13]);
    }

    setState(null);
    setVisible(true);
  }

  /**
   * Sets the device to use for recording. If the device is already set to that
   * device, this method has no effect.
   */
  private void setDevice(AudioDevice device)
  {
    if (recorder != null && !recorder.getDevice().equals(device))
    {
      recorder.setDevice(device);
    }
  }

  private void setState(RecordState newState)
  {
    if (newState != null)
    {
      state = newState;
    }
    pauseButton.setVisible(false);

    switch (state)
    {
      case READY:
        deviceSelector.setEnabled(true);
        pathField.setEnabled(true);
        recordButton.setEnabled(true);
        pauseButton.setEnabled(false);
        stopButton.setEnabled(false);
        recordButton.setSelected(false);
        pauseButton.setSelected(false);
        stopButton.setSelected(false);
      break;

      case RECORDING:
        recordButton.setEnabled(true);
        recordButton.setDisabledIcon(recordButton.getSelectedIcon());
        pauseButton.setEnabled(true);
        stopButton.setEnabled(true);
        recordButton.setSelected(true);
        pauseButton.setSelected(false);
        stopButton.setSelected(false);
        pathField.setEnabled(false);
      break;

      case PAUSED:
        recordButton.setEnabled(true);
        pauseButton.setEnabled(false);
        stopButton.setEnabled(true);
        recordButton.setSelected(false);
        pauseButton.setSelected(true);
        stopButton.setSelected(false);
      break;

      case FINALIZING:
        levelMeter.setVisible(true);
        levelMeter.setStatusVisible(true);
        setControlsEnabled(false);
        recordButton.setDisabledIcon(recordButton.getIcon());
        recordButton.setSelected(false);
        pauseButton.setSelected(false);
        stopButton.setSelected(false);
      break;

      case REINITIALIZING:
        levelMeter.setProgressValue(0);
        levelMeter.setContentVisible(false);
        recordButton.setEnabled(false);
        pauseButton.setEnabled(false);
        stopButton.setEnabled(false);
        recordButton.setSelected(false);
        pauseButton.setSelected(false);
        stopButton.setSelected(false);
        setState(RecordState.READY);
      break;

      default:
        Log.logger.error(strings[7]);
    }

    revalidate();
    repaint();
  }

  private void startRecording()
  {
    if (startRecorder())
    {
      setState(RecordState.RECORDING);
      return;
    }

    modeGroup.clearSelection();
  }

  private boolean startRecorder()
  {
    Path file = pathField.getPath();

    if (file.toFile().isDirectory())
    {
      File tempFile;
      int i = 0;
      String append = EMPTY_STRING;
      do
      {
        tempFile = new File(new StringBuilder(file.toString())
          .append(strings[20])
          .append(append)
          .append(strings[3]
            .toLowerCase()).toString());
        i++;
        append = String.valueOf(i);
      }
      while (tempFile.exists());
      file = Paths.get(tempFile.toString());
    }
    else if (file.toFile().exists())
    {
      File tempFile;
      int i = 0;
      String append = EMPTY_STRING;
      do
      {
        tempFile = new File(new StringBuilder(
          FilenameUtils.getFullPath(file.toString()))
            .append(
              FilenameUtils.getBaseName(file.toString()))
            .append(append)
            .append(strings[41]).toString());
        i++;
        append = String.valueOf(i);
      }
      while (tempFile.exists());
      file = Paths.get(tempFile.toString());
    }
    else
    {
      String ext = FilenameUtils.getExtension(file.toString());
      if (!ext.equalsIgnoreCase(strings[17]))
      {
        if (EMPTY_STRING.equals(FilenameUtils.getExtension(file.toString()))) 
        {
          JOptionPane.showMessageDialog(this,
            strings[15],
            strings[47],
            JOptionPane.ERROR_MESSAGE);
          return false;
        }
        file = Paths.get(FilenameUtils.getFullPath(file.toString()) 
          + FilenameUtils.getBaseName(file.toString()) + strings[6]);
      }
    }

    Consumer<Float> progressCallback = p -> {
      levelMeter.setProgress(p);
      if (p >= 100f)
      {
        setState(RecordState.REINITIALIZING);
      }
    };

    if (recorder == null)
    {
      recorder = new Recorder(
        devicesByName.get(deviceSelector.getSelectedItem().toString()),
        progressCallback);
      return recorder.start(file);
    }

    return false;
  }

  /**
   * Stops the current recording.
   * 
   */
  private void stopRecording()
  {
    modeGroup.clearSelection();
    if (finishRecorder())
    {
      setState(RecordState.FINALIZING);
    }
  }

  private boolean finishRecorder()
  {
    if (recorder.stop())
    {
      recorder = null;
      return true;
    }
    return false;
  }

  /**
   * Pauses the current recording.
   * 
   */
  private void pauseRecording()
  {
    setState(RecordState.PAUSED);
    isResumable();
  }

  private boolean isResumable()
  {
    return false;
  }

  private void closeDialog()
  {
    state = RecordState.READY;
    if (recorder != null)
    {
      recorder.stop();
    }
    this.setVisible(false);
  }

  private void setControlsEnabled(boolean enabled)
  {
    Enumeration<AbstractButton> buttons = modeGroup.getElements();
    while (buttons.hasMoreElements())
    {
      buttons.nextElement().setEnabled(enabled);
    }
    deviceSelector.setEnabled(enabled);
  }

  private static String[] pendingStrings;

  public static void setStrings(String[] newStrings)
  {
    pendingStrings = newStrings;
  }

  public static String[] getStrings()
  {
    return pendingStrings;
  }

  private static final String[] strings;

  // Decodes the string table from two blocks of length-prefixed parts.
  static
  {
    String[] decodedStrings = new String[49];
    int stringCount = 0;
    setStrings(new String[3]);
    String workingString = "ue}tN?\u0006mcax\\\u000e\u000bmcax\\\u007fO_h\u007fJ\u0004\u0018SRA\u0008mgvy_6[k\u0004ep|g\u0004\u0018sra\u0017cjxyD$G\u0016vvtD!M_jt7X'HBa\u0002mY\u000cEp|gt#[Sw`rO\u0006rae~H6\u0006dapxY7\u000cmYHJp4[YsNLv\u0008Ua\u007f{\u000bb\t\u0006\u0006DapxY7";
    int workingLength = workingString.length();
    char partLength = '\u0006';
    int stringIndex = -1;
    int keyValue = 95;
    boolean lastBlock = false;
    while (true)
    {
      stringIndex++;
      char[] charArray = workingString
        .substring(stringIndex, stringIndex + partLength).toCharArray();
      int j = 0;
      do
      {
        int mask;
        switch (j % 7)
        {
          case 0:
            mask = 105;
          break;
          case 1:
            mask = 91;
          break;
          case 2:
            mask = 76;
          break;
          case 3:
            mask = 72;
          break;
          case 4:
            mask = 116;
          break;
          case 5:
            mask = 12;
          break;
          default:
            mask = 118;
          break;
        }
        charArray[j] ^= keyValue ^ mask;
        j++;
      }
      while (charArray.length > j);
      decodedStrings[stringCount++] = new String(charArray).intern();
      stringIndex += partLength;
      if (stringIndex < workingLength)
      {
        partLength = workingString.charAt(stringIndex);
        continue;
      }
      if (lastBlock)
      {
        break;
      }
      workingString = "/!;z\u0000w\u0008\u001ei0;\u000b{D\u0016<-.Fv\u0005\r,~;\u0008>\u0001\u0003=;4\u0015w\u000b\u0015g\u0008 .,5\u0011C?&\u0003\u000c((\u0011),=5\u0014z\r\u0015.~>\u0003h\r\u0018,d\u000c\u000b(+)\u0003A\u0005\u0018=7,\u0003\nT;;9\tl\u0000\u0012'9\u000b4<**\u0013jD\u001d 2?\u0018\u0018,26F.DKe?6\u000fy\n\u0003i*(\u0007w\u0008\u0012'9\r\u0018,26F.DJe9(\ti\r .,5\u00112\u0007\u001e'*?\u0014C\u0006 /76\nC\u000b2'./\u0012>\u0008\u001e?;6\u000e\u0018,26F/DKe9(\ti\u001c\u000e\u0018,26F.DJe9(\ti\u001c\r\u0018,26F.DKe9(\ti\r\u0018,26F.DIe9(\ti\u0005\u000b(+)\u0003\u0008 \u0014\u0005=\u0014q\u0013&\n\t,=5\u0014z\r\u0015.-\u0004\u0008=1*\u000e\u0018,26F.DKe9(\ti\u001c\u00088&0.\u0014q\u0008\u0008\r\t,=5\u0014z;\u001a**3\u0010{\u0006\u0018(09\u0003r\u000b),=5\u0014z\r\u0015.dz\t .,5\u0011C?&y\u0008$;;9Hi\u0005\r\u0016\u0018,26F.DHe?6\u000fy\n\u0003i=?\u0008j\u0001\t\u0005+(+)\u0003\u000b\u0012*14\u00151\t\u001e-7;\u0016(,2?\u0005jD\u000f!;z\tk\u0010\u000b<*z\u0000w\u0008\u001e*= 2?Fq\u0016[/16\u0002{\u0016[=6?Fl\u0001\u0018&,>\u000fp\u0003[ -z\u0011l\r\u000f=;4Fj\u000b\u00112'(;\nw\u0000[/76\u0003>\n\u001a$;\u000f\u0012*14\u00151\u0016\u001e*1(\u0002w\n\u001c";
      workingLength = workingString.length();
      partLength = '%';
      stringIndex = -1;
      keyValue = 18;
      lastBlock = true;
    }
    strings = decodedStrings;
    defaultSuffix = strings[6];
    expectedExtension = strings[17];
    statusPrefix = strings[39];
  }
}
