package unnamed;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class PatchSettingsDialog extends JDialog {

   private static final long serialVersionUID = 1L;
   private JColorChooser colorChooser;
   private JButton primaryColorButton;
   private JButton secondaryColorButton;
   private int colorTarget;
   private Settings3 settings = null;
   private final ButtonGroup modeGroup = new ButtonGroup();
   private PatchMode mode = PatchMode.VIRTUAL;
   private int result = JOptionPane.CANCEL_OPTION;
   private JSlider levelSlider;
   private JRadioButton offRadio;
   private JRadioButton patchRadio;
   private JRadioButton hqRadio;
   private JRadioButton fullRadio;
   private JTextField percentField;
   private JLabel percentLabel;
   private JTextField fractionField;
   private JLabel fractionLabel;
   private DoubleSlider gammaSlider;
   private DoubleSlider contrastSlider;
   private DoubleSlider brightnessSlider;
   private JSlider qualitySlider;
   private JTextArea infoArea;
   private JLabel warningLabel;
   private int state = 0;
   private JButton applyButton;
   private JButton demoButton;
   private JButton cancelButton;
   private String applyLabel;
   private String demoLabel;
   private AppController manager;
   private static final String[] STRINGS;

   // Decodes the string table used by this class.
   static {
      String[] decoded = new String[84];
      int index = 0;
      String data = "HSW\teg^x\u0001S\u0007i>OeO[\u001d-;\\kLS\u000f-fK*UQN&\"\u0015:\u00084XDN\u0002lp^*UV\u000b-~RyRW\u0000j3KkSJ\u001d-|]*UV\u000b-zVkF[\u001d-dR~I\u001e\u001elgXbDM\u0005r\u0004\u0010_k\u001dkMW\tcj\u001biDP\u001aha\u0017kMW\tck\u001b~S_\u0007azUm\u0017dDI\u0002d}^&@R\u0007j}C*UL\u000fd\u007fRdF\u001ayQ_\u0000- \u0017mSQ\u0019u?\\kQJ\u0001}3\u000e&VL\u000f}\u0010yQ_\u0000-'\u0017mSQ\u0019!dIkQ\u0005kQN\u0002t=Z@L\u001a-|]*UV\u000b-cZ~BVNy{Z~\u0001W\u001d-qWoOZ\u000bi3LcUVNy{^*HS\u000fjv\u0017*GL\u0001`3\u000b*UQN<\u0005KQN\u0002t\u0010Q|e\t\u007f|LWzc5jaT}|\u001cDN\u001e\u001elgXb\u0001M\u0001xaXo\u0001W\u001d-`^fD]\u001ahw\u0015\u0008INR\u0001xaH0\u0017INP\u001a\u007frH~\u0001Q\u0008-gSo\u0001N\u000fypSoR\u0018kMW\tck\u001b~S_\u0007azUm\rY\u000f}gTz\u0001\u000b\u000ckMW\tck\u001bxHY\u0006y\u000eZSW\u0003laB*BQ\u0002bfI\u001akMW\tck\u001bxHY\u0006y?ZfHY\u0000t3XoOJ\u000b\u007f\u001bNDJ\u000fd\u007f\u001bfDH\u000ba3Tl\u0001J\u0006h3KkU]\u0006h`\u0012KQN\u0002t3ObD\u001e\u001dhgOcOY\u001d\u0005Z@J\re\u0016[T_\u0002dgB*NXNy{^*Q_\u001an{^y\u000eYU_\u001cy3ObD\u001e\nh~T\u001fyQ_\u0000- \u0017mSQ\u0019u?Lx@NBl\u007fRmOGNnvU~DL\u0015Z@J\re3ObD\u001e\u0019e|Wo\u0001W\u0003lt^\nDN\u001e\u001elgXbDM\u0015mSQ\u0019u?Hc[[\t\u007f|Nz\u0001]\u0001a|I\u000bHSW\tegUoRMT\u0008[T_\u0002dgB0\u001f*UV\u000b-|IcFW\u0000l\u007f\u001bcL_\th`\u001bkS[N~{T}O\u0012\u0003EGX\tINP\u001a\u007frH~\u001b\u0018_OM\u001b}cTxU[\n-cZ~BVN`|_o\u001b\u001e6KQN\u0002t3ObD\u001e\u0000hd\u001bz@J\re3HoUJ\u0007ctH5\u0001j\u0006h3McDINd`\u001bhTW\u0002y3Zm@W\u0000#\u000cBHY\u0006-bNkMW\u001at\u001fyQ_\u0000- \u0017mSQ\u0019u?ZfHY\u0000t3XoOJ\u000b\u007f?Lx@N\u001fM@S\u0003l3XeSL\u000bngReO\u001e\u0001k3ObD\u001e\u001elgXbDM\u0005HM[\u0000i\t*R[\u001ayzUmR\nm@N\u0002huO*\u0010\u000e\u0004LTR\u0002\u0014YU_\u001cyzUm\u0001J\u0006h3_oLQ@#=\tYD]\u0001cwZxX\rcBQ\u0000~<Y\u007fUJ\u0001c`\u0011yQ_\u0000- \u0017mSQ\u0019u?Lx@N\u0004/\u000f\u000c\u0008\u0006M@S\u0003l)\u001dkMW\tck\u001b~S_\u0007azUm\r_\u0002dtUs\u0001]\u000bcg^x\u001byHD\u000bjaT\u007fQ\u001e\u000cxgOeO\u0012\tlcWoGJN<&4Z@L\u001a-|]*UV\u000b-zVkF[Ny{Z~\u0001_N}rOiI\u001e\u0003lj\u001biNH\u000b\u007f?\u001bcO\u001e\u001ehaXoOJ\u0005mSQ\u0019u\u001akMW\tck\u001b~S_\u0007azUm\r_\u0002dtUs\u0001J\u0001}\u001bLHL\u001dy3XeMQ\u001b\u007f3Tl\u0001J\u0006h3KkU]\u0006h`\u0005XDM\u000by\u0014yQ_\u0000- \u0017mSQ\u0019u?Lx@NN<&\u0003*QF\u0004zM_\u0017!LM_\u001ayvUoE\u001e\u001elgXbDMNbu\u001bbHY\u0006-bNkMW\u001at\u001cYD]\u0001cw\u001biNR\u0001xa\u001beG\u001e\u001aev\u001bz@J\revH\u001am@N\u0002huO*\u0010\u000eBl\u007fRmOFNyaZcMW\u0000j\u0010YD]\u0001cwZxX\u001e\rb\u007fT\u007fS\u000fkMW\tck\u001b~S_\u0007azUm%N@L\u0005ha\u001bgHZCy|UoR\u001eFjrVg@\u001e\nbdU*UQN \"\u0015:\u0008\u001a*Q_\u001an{^y\u0001S\u000fypS*UV\u0007~3WoW[\u0002#\u001dQFL\u0001z?]cMR3VN`Wzc5PHfQ|e3VN`W\u0005*\t\u001bG7\tm@N\u0002huO*\u0014\u0006*oQ\u001ah)\u0008INH\u000b\u007fr\\o\u0005GNZ\u000b7\u0007*\t\u000eC<:\u0001";
      int dataLength = "HSW\teg^x\u0001S\u0007i>OeO[\u001d-;\\kLS\u000f-fK*UQN&\"\u0015:\u00084XDN\u0002lp^*UV\u000b-~RyRW\u0000j3KkSJ\u001d-|]*UV\u000b-zVkF[\u001d-dR~I\u001e\u001elgXbDM\u0005r\u0004\u0010_k\u001dkMW\tcj\u001biDP\u001aha\u0017kMW\tck\u001b~S_\u0007azUm\u0017dDI\u0002d}^&@R\u0007j}C*UL\u000fd\u007fRdF\u001ayQ_\u0000- \u0017mSQ\u0019u?\\kQJ\u0001}3\u000e&VL\u000f}\u0010yQ_\u0000-'\u0017mSQ\u0019!dIkQ\u0005kQN\u0002t=Z@L\u001a-|]*UV\u000b-cZ~BVNy{Z~\u0001W\u001d-qWoOZ\u000bi3LcUVNy{^*HS\u000fjv\u0017*GL\u0001`3\u000b*UQN<\u0005KQN\u0002t\u0010Q|e\t\u007f|LWzc5jaT}|\u001cDN\u001e\u001elgXb\u0001M\u0001xaXo\u0001W\u001d-`^fD]\u001ahw\u0015\u0008INR\u0001xaH0\u0017INP\u001a\u007frH~\u0001Q\u0008-gSo\u0001N\u000fypSoR\u0018kMW\tck\u001b~S_\u0007azUm\rY\u000f}gTz\u0001\u000b\u000ckMW\tck\u001bxHY\u0006y\u000eZSW\u0003laB*BQ\u0002bfI\u001akMW\tck\u001bxHY\u0006y?ZfHY\u0000t3XoOJ\u000b\u007f\u001bNDJ\u000fd\u007f\u001bfDH\u000ba3Tl\u0001J\u0006h3KkU]\u0006h`\u0012KQN\u0002t3ObD\u001e\u001dhgOcOY\u001d\u0005Z@J\re\u0016[T_\u0002dgB*NXNy{^*Q_\u001an{^y\u000eYU_\u001cy3ObD\u001e\nh~T\u001fyQ_\u0000- \u0017mSQ\u0019u?Lx@NBl\u007fRmOGNnvU~DL\u0015Z@J\re3ObD\u001e\u0019e|Wo\u0001W\u0003lt^\nDN\u001e\u001elgXbDM\u0015mSQ\u0019u?Hc[[\t\u007f|Nz\u0001]\u0001a|I\u000bHSW\tegUoRMT\u0008[T_\u0002dgB0\u001f*UV\u000b-|IcFW\u0000l\u007f\u001bcL_\th`\u001bkS[N~{T}O\u0012\u0003EGX\tINP\u001a\u007frH~\u001b\u0018_OM\u001b}cTxU[\n-cZ~BVN`|_o\u001b\u001e6KQN\u0002t3ObD\u001e\u0000hd\u001bz@J\re3HoUJ\u0007ctH5\u0001j\u0006h3McDINd`\u001bhTW\u0002y3Zm@W\u0000#\u000cBHY\u0006-bNkMW\u001at\u001fyQ_\u0000- \u0017mSQ\u0019u?ZfHY\u0000t3XoOJ\u000b\u007f?Lx@N\u001fM@S\u0003l3XeSL\u000bngReO\u001e\u0001k3ObD\u001e\u001elgXbDM\u0005HM[\u0000i\t*R[\u001ayzUmR\nm@N\u0002huO*\u0010\u000e\u0004LTR\u0002\u0014YU_\u001cyzUm\u0001J\u0006h3_oLQ@#=\tYD]\u0001cwZxX\rcBQ\u0000~<Y\u007fUJ\u0001c`\u0011yQ_\u0000- \u0017mSQ\u0019u?Lx@N\u0004/\u000f\u000c\u0008\u0006M@S\u0003l)\u001dkMW\tck\u001b~S_\u0007azUm\r_\u0002dtUs\u0001]\u000bcg^x\u001byHD\u000bjaT\u007fQ\u001e\u000cxgOeO\u0012\tlcWoGJN<&4Z@L\u001a-|]*UV\u000b-zVkF[Ny{Z~\u0001_N}rOiI\u001e\u0003lj\u001biNH\u000b\u007f?\u001bcO\u001e\u001ehaXoOJ\u0005mSQ\u0019u\u001akMW\tck\u001b~S_\u0007azUm\r_\u0002dtUs\u0001J\u0001}\u001bLHL\u001dy3XeMQ\u001b\u007f3Tl\u0001J\u0006h3KkU]\u0006h`\u0005XDM\u000by\u0014yQ_\u0000- \u0017mSQ\u0019u?Lx@NN<&\u0003*QF\u0004zM_\u0017!LM_\u001ayvUoE\u001e\u001elgXbDMNbu\u001bbHY\u0006-bNkMW\u001at\u001cYD]\u0001cw\u001biNR\u0001xa\u001beG\u001e\u001aev\u001bz@J\revH\u001am@N\u0002huO*\u0010\u000eBl\u007fRmOFNyaZcMW\u0000j\u0010YD]\u0001cwZxX\u001e\rb\u007fT\u007fS\u000fkMW\tck\u001b~S_\u0007azUm%N@L\u0005ha\u001bgHZCy|UoR\u001eFjrVg@\u001e\nbdU*UQN \"\u0015:\u0008\u001a*Q_\u001an{^y\u0001S\u000fypS*UV\u0007~3WoW[\u0002#\u001dQFL\u0001z?]cMR3VN`Wzc5PHfQ|e3VN`W\u0005*\t\u001bG7\tm@N\u0002huO*\u0014\u0006*oQ\u001ah)\u0008INH\u000b\u007fr\\o\u0005GNZ\u000b7\u0007*\t\u000eC<:\u0001"
              .length();
      char chunkLength = '%';
      int position = -1;
      outer: while (true) {
         int key = 55;
         position++;
         String chunk = data.substring(position, position + chunkLength);
         int stage = -1;
         while (true) {
            int currentStage = stage;
            int stageCopy = stage;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int charIndex = 0;
            int limit = charCount;
            char[] buffer = chars;
            int keyValue = key;
            int pending;
            if (charCount <= 1) {
               pending = 0;
            } else {
               pending = 1;
            }
            while (true) {
               if (pending != 0) {
                  int limitCopy = limit;
                  char[] bufferCopy = buffer;
                  int keyCopy = keyValue;
                  limit = limitCopy;
                  if (limitCopy <= charIndex) {
                     String value = new String(buffer).intern();
                     int limitAgain = limit;
                     switch (currentStage) {
                        case 0:
                           decoded[index++] = value;
                           if ((position += chunkLength) < dataLength) {
                              chunkLength = data.charAt(position);
                              break;
                           }
                           STRINGS = decoded;
                           break outer;
                        default:
                           decoded[index++] = value;
                           if ((position += chunkLength) < dataLength) {
                              chunkLength = data.charAt(position);
                              continue outer;
                           }
                           data = "\u000b#-r_Se\u001f!#k\u0007M:\u0011)){\r\u000e<\u0008s/s\u0013\u000e;T$>}\u000f\u000646:y\u0013[\u000e\u000b#-r_Re\u000b# u\u000bA}\u0004]}}z\n\u001f!#k\u0007M>\n2<\u0007(!%q\u001e\u00130\u0004]}|z\u0005]xb-\u0019\u0019:!%{\u0017\u0015'\u001d ?<\u0010\u0007i\u000c;)<\u000f\u0000=\u001b;)o\r\u00110#r\u000cN(\u001b'%s\u0011\u0012%X #<\u000b\t,X7)q\u0010A9\u0019'/t\u001a\u0012i\u0019!)<\u0011\u000e=X%%o\u0016\u0003%\u001d},\u000b#-r_Ue\u000b# u\u000bAzT2 u\u0018\u000f1X!%{\u0017\u0015e\u000b:6y\u0018\u0013&\r#l~\n\u0015=\u0017=\u0010\u000b:6y\u0018\u0013&\r#l~\n\u0015=\u0017=";
                           dataLength = "\u000b#-r_Se\u001f!#k\u0007M:\u0011)){\r\u000e<\u0008s/s\u0013\u000e;T$>}\u000f\u000646:y\u0013[\u000e\u000b#-r_Re\u000b# u\u000bA}\u0004]}}z\n\u001f!#k\u0007M>\n2<\u0007(!%q\u001e\u00130\u0004]}|z\u0005]xb-\u0019\u0019:!%{\u0017\u0015'\u001d ?<\u0010\u0007i\u000c;)<\u000f\u0000=\u001b;)o\r\u00110#r\u000cN(\u001b'%s\u0011\u0012%X #<\u000b\t,X7)q\u0010A9\u0019'/t\u001a\u0012i\u0019!)<\u0011\u000e=X%%o\u0016\u0003%\u001d},\u000b#-r_Ue\u000b# u\u000bAzT2 u\u0018\u000f1X!%{\u0017\u0015e\u000b:6y\u0018\u0013&\r#l~\n\u0015=\u0017=\u0010\u000b:6y\u0018\u0013&\r#l~\n\u0015=\u0017="
                                   .length();
                           chunkLength = '!';
                           position = -1;
                           break;
                     }
                     key = 69;
                     position++;
                     chunk = data.substring(position, position + chunkLength);
                     stage = 0;
                     break;
                  }
                  pending = 0;
                  continue;
               }
               int mixKey = keyValue;
               char[] target = buffer;
               int targetIndex = charIndex;
               while (true) {
                  char[] targetRef = target;
                  int slot = targetIndex;
                  int mix = mixKey;
                  char original = target[targetIndex];
                  int salt;
                  switch (charIndex % 7) {
                     case 0:
                        salt = 61;
                        break;
                     case 1:
                        salt = 22;
                        break;
                     case 2:
                        salt = 9;
                        break;
                     case 3:
                        salt = 89;
                        break;
                     case 4:
                        salt = 58;
                        break;
                     case 5:
                        salt = 36;
                        break;
                     default:
                        salt = 12;
                        break;
                  }
                  targetRef[slot] = (char) (original ^ (mix ^ salt));
                  charIndex++;
                  if (keyValue != 0) {
                     pending = 1;
                     break;
                  }
                  mixKey = keyValue;
                  target = buffer;
                  targetIndex = keyValue;
               }
            }
         }
      }
   }

   public PatchSettingsDialog(Window owner, PatchMode mode) {
      super(owner, mode.displayName() + Messages.get(STRINGS[38]),
        Dialog.ModalityType.APPLICATION_MODAL);

      this.mode = mode;
      this.manager = AppController.instance();
      this.applyLabel = Messages.get(STRINGS[9]);
      this.demoLabel = Messages.get(STRINGS[22]);
      this.colorChooser = new JColorChooser();
      this.colorChooser.setPreviewPanel(new JPanel());
      getContentPane().setLayout(new MigLayout("", STRINGS[10], STRINGS[64]));
      buildInfoArea();
      buildLevelControls();
      buildPercentControls();
      buildModeRadios();
      buildColorButtons();
      buildContrastControls();
      buildBrightnessControls();
      buildQualityControls();
      buildGammaControls();
      buildButtons();
      pack();
      setLocationRelativeTo(owner);
      loadSettings(new Settings3(Environment.current().settingsFor(this.mode)));
      updateInfo();
      refreshState();
   }

   private void buildLevelControls() {
      String tooltip = Messages.get(STRINGS[18]);
      this.warningLabel = new JLabel(Messages.get(STRINGS[72]) + "");
      getContentPane().add(this.warningLabel, STRINGS[61]);
      this.warningLabel.setToolTipText(tooltip);
      this.levelSlider = new JSlider(1, 128);
      this.levelSlider.setToolTipText(tooltip);
      this.levelSlider.setValue(0);
      getContentPane().add(this.levelSlider, STRINGS[44]);

      SliderBinder.bind(this.levelSlider, (i) -> i + STRINGS[55]);
      this.levelSlider.addChangeListener(new ControllerChangeListener(this));
   }

   private void buildPercentControls() {
      String tooltip = Messages.get(STRINGS[49]);
      this.percentLabel = new JLabel(Messages.get(STRINGS[68]) + STRINGS[65]);
      getContentPane().add(this.percentLabel, STRINGS[15]);
      this.percentLabel.setToolTipText(tooltip);
      this.percentField = new JTextField();
      this.percentField.setToolTipText(tooltip);
      this.percentField.setColumns(10);
      getContentPane().add(this.percentField, STRINGS[50]);
      tooltip = Messages.get(STRINGS[8]);
      this.fractionLabel = new JLabel(Messages.get(STRINGS[37]) + STRINGS[70]);
      this.fractionLabel.setToolTipText(tooltip);
      getContentPane().add(this.fractionLabel, STRINGS[59]);
      this.fractionField = new JTextField();
      this.fractionField.setToolTipText(tooltip);
      this.fractionField.setColumns(10);
      getContentPane().add(this.fractionField, STRINGS[75]);
   }

   private void buildModeRadios() {
      JLabel label = new JLabel(Messages.get(STRINGS[69]) + "");
      getContentPane().add(label, STRINGS[3]);
      this.offRadio = new JRadioButton(Messages.get(STRINGS[30]));
      this.offRadio.setToolTipText(Messages.get(STRINGS[25]));
      this.modeGroup.add(this.offRadio);
      this.offRadio.addActionListener((e) -> updateControlStates());
      getContentPane().add(this.offRadio, STRINGS[73]);
      this.patchRadio = new JRadioButton(Messages.get(STRINGS[20]));
      this.patchRadio.setToolTipText(Messages.get(STRINGS[1]));
      this.modeGroup.add(this.patchRadio);
      this.patchRadio.addActionListener((e) -> updateControlStates());
      getContentPane().add(this.patchRadio, STRINGS[66]);
      this.hqRadio = new JRadioButton(Messages.get(STRINGS[34]));
      this.hqRadio.setToolTipText(Messages.get(STRINGS[57]));
      this.modeGroup.add(this.hqRadio);
      this.hqRadio.addActionListener((e) -> updateControlStates());
      getContentPane().add(this.hqRadio, STRINGS[39]);
      this.fullRadio = new JRadioButton(Messages.get(STRINGS[40]));
      this.fullRadio.setToolTipText(Messages.get(STRINGS[24]));
      this.modeGroup.add(this.fullRadio);
      this.fullRadio.addActionListener((e) -> updateControlStates());
      getContentPane().add(this.fullRadio, STRINGS[39]);
   }

   private void buildColorButtons() {
      JLabel label = new JLabel(Messages.get(STRINGS[12]) + "");
      getContentPane().add(label, STRINGS[4]);
      ActionListener okListener = (e) -> {
         boolean imperial = BranchFlags.secondary();
         Color selected = this.colorChooser.getColor();
         if (selected != null) {
            int alpha = Math.max(1, ImageUtil.alphaFor(selected));
            Color color = new Color(selected.getRed(), selected.getGreen(),
              selected.getBlue(), alpha);
            if (this.colorTarget == 0) {
               this.settings.setPrimaryColor(color);
               this.primaryColorButton.setBackground(color);
               if(imperial)
                  return;
            }

            this.settings.setSecondaryColor(color);
            this.secondaryColorButton.setBackground(color);
         }
      };
      ActionListener cancelListener = null;
      this.primaryColorButton = new JButton(Messages.get(STRINGS[76]));
      this.primaryColorButton.setToolTipText(Messages.get(STRINGS[52]));
      this.primaryColorButton.addActionListener((e) -> {
         this.colorTarget = 0;
         JColorChooser.createDialog(this, STRINGS[16], true,
           this.colorChooser, okListener, cancelListener).setVisible(true);
      });
      getContentPane().add(this.primaryColorButton, STRINGS[26]);
      this.secondaryColorButton = new JButton(Messages.get(STRINGS[42]));
      this.secondaryColorButton.setToolTipText(Messages.get(STRINGS[58]));
      this.secondaryColorButton.addActionListener((e) -> {
         this.colorTarget = 1;
         JColorChooser.createDialog(this, STRINGS[60], true,
           this.colorChooser, okListener, cancelListener).setVisible(true);
      });
      getContentPane().add(this.secondaryColorButton, STRINGS[71]);
      UiHelper.resetDefaultForeground();
   }

   private void buildContrastControls() {
      String tooltip = Messages.get(STRINGS[13]);
      JLabel label = new JLabel(Messages.get(STRINGS[31]) + "");
      label.setToolTipText(tooltip);
      getContentPane().add(label, STRINGS[14]);
      this.contrastSlider = new DoubleSlider(0.10000000149011612D, 4.099999904632568D, 0.10000000149011612D);
      this.contrastSlider.setToolTipText(tooltip);
      getContentPane().add(this.contrastSlider, STRINGS[5]);
      SliderBinder.bind(this.contrastSlider, this.contrastSlider.formatter().andThen((d) -> {
         return String.format(STRINGS[74], d);
      }));
   }

   private void buildBrightnessControls() {
      String tooltip = Messages.get(STRINGS[79]);
      JLabel label = new JLabel(Messages.get(STRINGS[27]) + "");
      label.setToolTipText(tooltip);
      getContentPane().add(label, STRINGS[17]);
      this.brightnessSlider = new DoubleSlider(0.10000000149011612D, 6.099999904632568D, 0.10000000149011612D);
      this.brightnessSlider.setToolTipText(tooltip);
      getContentPane().add(this.brightnessSlider, STRINGS[23]);
      SliderBinder.bind(this.brightnessSlider, this.brightnessSlider.formatter().andThen((d) -> {
         return String.format(STRINGS[2], d);
      }));
   }

   private void buildQualityControls() {
      String tooltip = Messages.get(STRINGS[21]);
      JLabel label = new JLabel(Messages.get(STRINGS[28]) + "");
      label.setToolTipText(tooltip);
      getContentPane().add(label, STRINGS[47]);
      this.qualitySlider = new JSlider(1, 2);
      this.qualitySlider.setToolTipText(tooltip);
      this.qualitySlider.setValue(1);
      getContentPane().add(this.qualitySlider, STRINGS[35]);
      SliderBinder.bind(this.qualitySlider, (i) -> i + "");
   }

   private void buildGammaControls() {
      String tooltip = Messages.get(STRINGS[36]);
      JLabel label = new JLabel(Messages.get(STRINGS[46]) + "");
      label.setToolTipText(tooltip);
      getContentPane().add(label, STRINGS[51]);
      this.gammaSlider = new DoubleSlider(-1.0D, 1.0D, 0.1D);
      this.gammaSlider.setToolTipText(tooltip);
      Hashtable labels = new Hashtable();
      labels.put(Integer.valueOf(0), new JLabel(Messages.get(STRINGS[62])));
      labels.put(Integer.valueOf(20), new JLabel(Messages.get(STRINGS[0])));
      this.gammaSlider.setLabelTable(labels);
      this.gammaSlider.setPaintLabels(true);
      getContentPane().add(this.gammaSlider, STRINGS[54]);
      SliderBinder.bind(this.gammaSlider, this.gammaSlider.formatter().andThen((d) -> {
         return String.format(STRINGS[78], d);
      }));
   }

   private void buildInfoArea() {
      this.infoArea = new JTextArea();
      this.infoArea.setWrapStyleWord(true);
      this.infoArea.setLineWrap(true);
      this.infoArea.setEditable(false);
      getContentPane().add(this.infoArea, STRINGS[6]);
   }

   private void buildButtons() {
      this.cancelButton = new JButton(Messages.get(STRINGS[53]));
      this.cancelButton.addActionListener((e) -> {
         resetSettings();
      });
      getContentPane().add(this.cancelButton, STRINGS[82]);
      this.applyButton = new JButton(this.applyLabel);
      this.applyButton.setIcon(IconLoader.loadIconFromParts(STRINGS[43], STRINGS[7], 12));
      this.applyButton.addActionListener((e) -> {
         boolean closing = true;
         if (!applySettings()) {
            closing = false;
         }

         if (closing) {
            saveSettings(this.settings, this.manager.notifyChanges());
            refreshState();
            if (true) {
               this.result = JOptionPane.OK_OPTION;
               setVisible(false);
            }
         }
      });
      getContentPane().add(this.applyButton, STRINGS[83]);
      this.demoButton = new JButton(this.demoLabel);
      this.demoButton.setIcon(IconLoader.loadIconFromParts(STRINGS[80], STRINGS[56], 12));
      this.demoButton.addActionListener((e) -> {
         this.demoButton.setText(Messages.get(STRINGS[41]));
         boolean imperial = BranchFlags.primary();
         this.demoButton.setEnabled(false);
         if (mode == PatchMode.DEMO_HQ_FLATTEN && this.state == 1) {
         }
         else {
            setVisible(false);
            if(!imperial)
               return;
         }
         AppController.instance().startDemo();
      });
      getContentPane().add(this.demoButton, STRINGS[48]);
   }

   private void updateInfo() {
      PatchSource source = this.manager.currentSource();
      if (source == null) {
         JOptionPane.showMessageDialog(null, Messages.get(STRINGS[11]), "", JOptionPane.WARNING_MESSAGE);
      }

      String text = AppController.describe(source);
      if (text != null) {
         if (source == PatchSource.ORIG && this.mode == PatchMode.DEMO_PATCH) {
            text = text + Messages.get(STRINGS[67]) + Messages.get(STRINGS[29]) + Messages.get(STRINGS[81]);
         }

         this.infoArea.setText(text);
         UiHelper.setForegroundForLevel(this.infoArea, 2);
      }
   }

   private void refreshState() {
      boolean working = this.state == 0;
      UiHelper.setEnabledRecursive(this, working);
      this.applyButton.setEnabled(this.state != 1);
      this.cancelButton.setEnabled(working);
      this.demoButton.setEnabled(!AppController.instance().isDemoLocked() && this.state != 2);
      if (working) {
         updateControlStates();
      }

      boolean patchEnabled = this.mode != PatchMode.VIRTUAL;
      this.warningLabel.setEnabled(patchEnabled);
      this.levelSlider.setEnabled(patchEnabled);
      this.gammaSlider.setEnabled(!AppController.readOnly);
   }

   private void resetSettings() {
      loadSettings((Settings3) null);
   }

   private void loadSettings(Settings3 settings) {
      boolean imperial = BranchFlags.secondary();
      this.settings = settings == null ? new Settings3(this.mode) : settings;
      this.modeGroup.clearSelection();
      switch (this.settings.getMode()) {
         case 0:
            this.offRadio.setSelected(true);
            if(imperial)
               break;
         case 1:
            this.patchRadio.setSelected(true);
            if(imperial)
               break;
         case 2:
            this.hqRadio.setSelected(true);
            if(imperial)
               break;
         case 3:
            this.fullRadio.setSelected(true);
      }

      updateControlStates();
      this.primaryColorButton.setBackground(this.settings.getPrimaryColor());
      this.secondaryColorButton.setBackground(this.settings.getSecondaryColor());
      this.percentField.setText(String.format(STRINGS[77], this.settings.getPercent()));
      this.fractionField.setText(String.format(STRINGS[45], this.settings.getFraction()));
      this.gammaSlider.setValue(this.settings.getGamma());
      this.contrastSlider.setValue(this.settings.getContrast());
      this.brightnessSlider.setValue(this.settings.getBrightness());
      this.qualitySlider.setValue(this.settings.getQuality());
      this.levelSlider.setValue(this.settings.getLevel());
      refreshWarning();
   }

   final void refreshWarning() {
      boolean imperial = BranchFlags.secondary();
      if(mode == PatchMode.DEMO_PATCH || mode == PatchMode.DEMO_HQ_FLATTEN) {
         float level = this.levelSlider.getValue();
         int count = this.manager.patchesFor(null, level).size();
         int severity = 0;
         if (count <= 0) {
            severity = this.mode == PatchMode.DEMO_PATCH ? 2 : 3;
            if(!imperial)
               severity = 0;
         }

         UiHelper.setForegroundForLevel(this.warningLabel, severity);
         UiHelper.setForegroundForLevel(this.infoArea, severity);
         this.infoArea.setText(count + Messages.get(STRINGS[63]));
      }
   }

   private void updateControlStates() {
      this.secondaryColorButton.setEnabled(!this.offRadio.isSelected());
      this.percentField.setEnabled(!this.offRadio.isSelected());
      this.percentLabel.setEnabled(!this.offRadio.isSelected());
      this.fractionField.setEnabled(this.patchRadio.isSelected());
      this.fractionLabel.setEnabled(this.patchRadio.isSelected());
   }

   public boolean applySettings() {
      boolean imperial = BranchFlags.primary();
      modeSet: {
         if (this.offRadio.isSelected()) {
            this.settings.setMode((byte) 0);
            if(!imperial)
               break modeSet;
         }

         if (this.patchRadio.isSelected()) {
            this.settings.setMode((byte) 1);
            if(!imperial)
               break modeSet;
         }

         if (this.hqRadio.isSelected()) {
            this.settings.setMode((byte) 2);
            if(!imperial)
               break modeSet;
         }

         if (this.fullRadio.isSelected()) {
            this.settings.setMode((byte) 3);
         }
      }

      try {
         this.settings.setPercent(Parser.parse(this.percentField.getText(), 0.0D, 100.0D).floatValue());
         this.settings.setFraction(Parser.parse(this.fractionField.getText(), 0.0D, 1.0D).floatValue());
      }
      catch (Exception e) {
         Toolkit.getDefaultToolkit().beep();
         Log.logger.error(Log.describe(e));
         return false;
      }

      this.settings.setGamma((float)this.gammaSlider.value());
      this.settings.setContrast((float)this.contrastSlider.value());
      this.settings.setBrightness((float)this.brightnessSlider.value());
      this.settings.setQuality((byte) this.qualitySlider.getValue());
      this.settings.setLevel((byte) this.levelSlider.getValue());
      AppController.instance();
      int choice = JOptionPane.showConfirmDialog(SwingUtilities.getWindowAncestor(this),
        Messages.get(STRINGS[33]), Messages.get(STRINGS[19]),
        JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
      return choice != 1;
   }

   public Settings3 getSettings() {
      return this.settings;
   }

   public int showAndGetResult() {
      setVisible(true);
      return this.result;
   }

   public static boolean showDialog(final Window owner, PatchMode mode, boolean async) {
      boolean imperial = BranchFlags.secondary();
      switch (mode) {
         case VIRTUAL:
            if(imperial)
               break;
         case DEMO_PATCH:
         case DEMO_HQ_FLATTEN:
            if(imperial)
               break;
         default:
            Log.logger.error(STRINGS[32] + mode);
            return false;
      }

      PatchSettingsDialog dialog = new PatchSettingsDialog(owner, mode);
      if (dialog.showAndGetResult() == JOptionPane.OK_OPTION) {
         Settings3 result = dialog.getSettings();
         AppController.instance().refresh();
         saveSettings(result, false);

         return true;
      }
      else {
         return false;
      }
   }

   private static void saveSettings(Settings3 settings, boolean reload) {
      AppController.instance().applySettings(settings, reload);
      DialogRegistry.context().windows().main().refresh();
   }
}
