package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Modal dialog for editing the settings.
 */
public class ProcessSettingsDialog extends JDialog {
  private static final long serialVersionUID = 1L;
  ActionListener cancelAction = event -> this.closeDialog();
  private final JPanel contentPanel = new JPanel();
  private ProcessSettings settings;
  private JCheckBox optionF;
  private JCheckBox optionG;
  private JCheckBox optionK;
  private JPanel groupPanel;
  private JPanel sizePanel;
  private JSpinner sizeSpinner;
  private JCheckBox optionX;
  private JCheckBox optionL;
  private JCheckBox optionM;
  private JCheckBox optionP;
  private JCheckBox optionS;
  private JSpinner heapSpinner;
  private JCheckBox lockedCheck;
  private JSpinner limitSpinner;
  private JCheckBox optionZ;
  private JCheckBox lockBox;
  private JCheckBox optionQ;
  private JCheckBox optionO;
  private JCheckBox optionR;
  private JCheckBox optionW;
  private JCheckBox optionH;
  private JTextField valueField;
  private JLabel hintLabel;
  private JCheckBox dependentBox;
  private JCheckBox optionE;
  private JPanel innerPanel;
  private JRadioButton angleLeft;
  private JRadioButton angleZero;
  private JLabel innerLabel;
  private JRadioButton angleRight;
  private JRadioButton anglePi;
  private final ButtonGroup angleGroup = new ButtonGroup();
  private JCheckBox optionA;
  private JSpinner countSpinner;
  private JCheckBox lockedOptionBox;
  private JSpinner lockedSpinner;
  private JLabel spinnerLabel;
  private JSpinner spinnerU;
  private JCheckBox optionC;
  private JLabel sizeLabel;
  private JSpinner maxSizeSpinner;
  private JCheckBox optionB;
  private JCheckBox lockedFlagBox;
  private JSpinner plainSpinner;
  private static final String[] strings;

  // Decodes the string table: each segment is XORed with its chunk key and a fixed 7-step pattern.
  static {
    final String[] decoded = new String[138];
    int count = 0;
    String data = "g\u0005\u001aq\t6m\u0008\u001c\u00008\u00044kMU\u0003y\r=>\\\u001d\u000b8\u0014-p\u0008\u0019\u0001v\u0001=l\u0006\u0008K\u0010\u0002tFi>\u001f\u0013z\u0010\u001dq\u001c=>D\u0014\u001c\u007f\u0003xwE\u0014\t}\u0015\u0005\u0014Z\u0007&F\tz\u001a\u001ay\u00121qFO\u0012{\u001d\u000fj\u0016=p\u0008\u0001\u0006}F1sI\u0012\u000bk1_\u001d\u0007{\u000exw[U\u0003m\u00050>N\u0014\u001dl\u0003*>\\\u001d\u000fvF7p\u0008\u0001\u0006}F(lG\u0016\u000bk\u00157l\u0008\u0014\u0002w\u0008=0\u0014K\u0010\u0002tFh>\u0018Y\u000ft\u000f?pPU\u0002}\u0000,\u0004\u0014Z\u001e&\u0008K\u0010\u0002tFh>\u001b\u0006{\u0016\u000ft\u0003b\u000fj\u0000\u0007t\u0002x\u007f\u0008\u0001\u000b`\u0012-lM\u0010o%;8\u0007;}M\u0019\u000bj\u0007,wG\u001b\u0008s(5\u007f\u00147iu\u0011}\u0006\u000b8\u00120{\u0008 &\\F4wE\u001c\u001a\u000fk\u001a\u0003h\u0013,{\u0008\u001b\u0001j\u000b9r[\u0008s\u0012\u001cw\u0011\u0005Eu\u0019K\u0010\u0002tFh>\u0019GBy\n1yF\rNl\u00149wD\u001c\u0000\u007f*z\u0010\nm\u0005=>\\\u001d\u000b8\u0008-sJ\u0010\u001c8\t>>\\\u0007\u0007y\u0008?rM\u0006Nw\u0000xj@\u0010Nu\u0003+v\u001ff\u001a\u001a8\u0007.\u007fA\u0019\u000fz\n=>_\u001c\u001apF,vA\u0006Nt\u000f;{F\u0016\u000b\u0016\u0014\u0005Nk\u0012!rMHL{\t4qZO\tj\u0007!<\u0016%\u007f\u001c\nl\u000exqNU\u001ap\u0003xlM\u0006\u0007b\u0003<>A\u0018\u000f\u007f\u0003+>A\u001bNh\u000f {D\u0006\u0011{\u001c\u0003h\n1xQU\u001ap\u0003xsM\u0006\u0006\u0008K\u0010\u0002tFh>\u001e\na\u0018\u000f\u007f\u0003xmA\u000f\u000b;c\u0010\u000bhF,vMU\u001a}\u000b(qZ\u0014\u001caF>wD\u0010\u001d8\t>>M\u0014\rpF+jM\u0005Nq\u0008xj@\u0010Nh\u00147tM\u0016\u001a8\u00007rL\u0010\u001c\u0008K\u0010\u0002tFh>\u0010\u0014m\u0004\u001by\n1mMU\u001ap\u0003x}G\u0019\u0001m\u0014+\u001ed\u0014\u001c\u007f\u0003+j\u0008\u0001\u000b`\u0012-lMU\u001dq\u001c=>A\u001bNh\u000f {D\u0006\u0004\u0019M^\u00a8\u0014K\u0010\u0002tFh>\u001aY\u000ft\u000f?pPU\u0002}\u0000,\u0008K\u0010\u0002tFj>\u0019\u0008K\u0010\u0002tFk>\u0019\u001as(5E=\u0005Eu.3C;\u0003Cs(5E=\u0005Eu.3C;\u0010d\u0014\u001c\u007f\u0003+j\u0008\u0001\u000b`\u0012-lMO\u0005{\u001a\u001bl\u000e\u0012\u0014\u0000PS\u00087iFU\u0007k\u0015-{\u0014Z\u001b&\u0006k\u0010\u0000l\u0003*\u0008\u0014\u0017\u001c&Z:l\u0016\u0008K\u0010\u0002tFi>\u0019\u001c}\u0006\u000b8\u00120{\u0008\u0007\u000b{\t5sM\u001b\n}\u0002xmM\u0001\u001aq\u0008?m\u0008K\u0010\u0002tFh>\u0011\u001dI\u001b\n8\u0014-p\u0008\u0001\u0006}F(lG\u0016\u000bk\u00151pOU\u000f\u007f\u00071p\u0006\u000eK\u0010\u0002tFi>\u001aY\tj\t/f\u001bk\u0019\u0001k\u0003xj@\u0010Np\t4{[U\u0001~F,vMU\u0003}\u00150\u000eK\u0010\u0002tFi>\u001bY\tj\t/f\tK\u0010\u0002tFh>\u0019D\nx\u0007\u0001{\u0003+mA\u001b\t\u0012l\u0010\u001a}\u0005,>\\\u001d\u000b8\u000b9lC\u0010\u001ck\u001ad\u001c\u0003q\u0012xj@\u0010Nv\u00135|M\u0007Nw\u0000xnG\u001c\u0000l\u0015\u0006K\u0014\u0000{\u00034\u0015\\\u0000\u001cvF,vA\u0006Nw\u0016,wG\u001bNw\u0000>>\u0014}\u0006\u000b8!\u0008K\u0008\u0014\r{\u00034{Z\u0014\u001aq\t6\u001bc\u0010\u000bhF,vMU\u0007v\u0012=lE\u0010\nq\u0007,{\u0008\u0013\u0007t\u0003+\u0008K\u0010\u0002tFl>\u0019\u0002G\u001e\u0012K\u0010\u0002tFi>\u0018UZ8WtyZ\u001a\u0019`\ns(5E=\u0005Eu.3\u0008K\u0010\u0002tFi>\u001a\u0008K\u0010\u0002tFh>\u001f\u000fK\u0010\u0002tFi>\u0019GB\u007f\u00147iP\u0014K\u0010\u0002tFi>\u0019Y\u000ft\u000f?pPU\u0002}\u0000,\u0002g>\u000eK\u0010\u0002tFj>\u0010Y\tj\t/f\u0011\\\u001d\u000b8\u00101zM\u001aNu\u00035qZ\u000c@\u000fK\u0010\u0002tFj>\u0019GB\u007f\u00147iP\u000b\u0014Z\u001e&Zw|G\u0011\u0017&%j\u0000\u0007t\u0002x\u007f\u0008\u0001\u001cq\u00076yD\u0010Nu\u0003+v\u0008\u0013\u001cw\u000bxj@\u0010Nh\t1p\\\u0006\u0018I\u001b\n8\u00036q]\u0012\u00068\u00101zM\u001aNu\u00035qZ\u000c@\u000cK\u0010\u0002tFh>\u0018U]8W\u0008K\u0010\u0002tFh>\u001d\u0005f\u001a\u001a}\\\tK\u0010\u0002tFh>\u0019E\u0003\u0014\u001cP\u001e|\u000c\u001e}F9>^\u0014\u0002m\u0003xqZU\u001bk\u0003xj@\u0010Ny\u0014*q_\u0006\u0014K\u0010\u0002tFh>\u0019Y\u000ft\u000f?pPU\u0002}\u0000,\u0008K\u0010\u0002tFi>\u001b\u0018K\u0010\u0002tFh>\u0019Y\u000ft\u000f?pPU\u001aj\u00071rA\u001b\t\u0004\u0014\u0017\u001c&\u000fK\u0010\u0002tFi>\u0019DB\u007f\u00147iP\u0004\u0014Z\u000c&\u0002\u0012U\u0008s(5E=\u0005Eu\u0010I\u0007\u000b8\n9lO\u0010\u001c8\u00120\u007fFU\u0004s(5E\u0008K\u0010\u0002tFi>\u001d\u0015}\u0006\u000b8\u00120{\u0008\u0016\u0002w\u0013<>[\u0010\u001cn\u000f;{\u000eK\u0010\u0002tFh>\u0018Y\tj\t/f\u0011K\u0010\u0002tFh>\u001cU]8WtyZ\u001a\u0019\u0006k\u0014\u0000{\u00034\u000eK\u0010\u0002tFi>\u0018Y\tj\t/f?}\u0006\u000b8\u00120{\u0008\u0007\u000b{\t5sM\u001b\n}\u0002xmM\u0001\u001aq\u0008?m\u0008\u0014\u0000|F4qK\u001eNl\u000e=>G\u0005\u001aq\t6m\u0008\u0001\u0006y\u0012xj@\u0010\u00178\u0015=j\u0003\u0011E\u00de\u0002\u0018\u00c5\u0019g\u0005\u000bvF,vMU\u001c}\u0015-r\\U\u0019p\u00036>L\u001a\u0000}\u0018K\u0010\u0002tFh>\u001bY\u000ft\u000f?pPU\u001aj\u00071rA\u001b\t\u0008K\u0010\u0002tFi>\u0010\u0008K\u0010\u0002tFh>\u001a\u000en\u001c\u0002tF,vMU\u0006w\n=m\n|\u001d\u001c}\u00150qD\u0011T\u000cj\u0000\u0007t\u0002x\u007f\u0008\u0018\u000bk\u000e3a\u0013Nl\u000e=>X\u0007\u0001{\u0003+mA\u001b\t8\u00009wD\u0006Nw\u0014xj@\u0010Nj\u0003+kD\u0001\u001d8\n7qCU\u0019j\t6y\u0004U\u0003\u0014\u0005P6z\u0010\u0003w\u0010=>\\\u001d\u000b8\n=p[U\nq\u0015,qZ\u0001\u0007w\u0008xiA\u0001\u00068\u00120{\u0008\u0016\u000fu\u0003*\u007f\u0008\u0016\u000ft\u000f:lI\u0001\u0007w\u0008 x\u0007\u0001r\u0003;j\u0008\u0001\u0006}F1sI\u0012\u000bkF7p\\\u001aNl\u000e=>E\u0010\u001dp\u0015c\u0010\u000bhF,vMU\u000fk\u0016=}\\U\u001cy\u00121q\u001bk\u001a\u001cj\u0003;j\u0008\u0001\u0006}F4{F\u0006N|\u000f+jG\u0007\u001aq\t6\u0008K\u0010\u0002tFi>\u0011\u0013{\u001a\u0003}F7rL\u0010\u001c8\u0002*w^\u0010\u001ckF\u001fk\u001a\u0003h\u0013,{\u0008\u0014Nv\t*sI\u0019N~\t*>M\u0014\rpF(qA\u001b\u001a\u000b{\u0014\u0018}F5{E\u001a\u001ca\"\u0008!\u001bj\u0008xj@\u0010Nw\u0016,wG\u001bNw\u0000>>A\u001bNl\u000e9j\u0008\u0016\u000fk\u0003v\u000eK\u0010\u0002tFh>\u0019Y\tj\t/f\u0008A\u001b\u001d}\u0012+>\u0018\u0010z\u0010\u0003w\u0010=>\\\u001d\u000b8\u00087w[\u0010\u0008K\u0010\u0002tFh>\u0019\u0003\u0019[^\u0008K\u0010\u0002tFi>\u001e\u0004\u0005L^\u00a8\u0013|\u001c\u001at\u0003<\\G\u0007\n}\u0014v|G\u0007\n}\u0014\u000fK\u0010\u0002tFj>\u0019DB\u007f\u00147iP\u0003\u0014\u0017P\u0018|\u001c\u001at\u0003<\\G\u0007\n}\u0014v\u007fY\u0000\u000fN\u0007*wI\u001b\u001a\u001fe\u0010\u0003w\u0014!>N\u001a\u001c8\u00120{\u0008\u0005\u001cw\u0005=m[\u001c\u0000\u007fF1p\u00088,\rK\u0010\u0002tFi>\u0019EN*Fi\u000bs\u0012\u001cw\u0011txA\u0019\u0002E*{\u0001\u0001hF/vM\u001bNl\u000e1m\u0008\u001b\u001bu\u0004=l\u0008\u001a\u00088\u00167wF\u0001\u001d8\u000f+>Z\u0010\u000f{\u000e=z!}\u0006\u000bkF4{[\u0006Nu\u00035qZ\u000cNz\u0013,>\\\u0014\u0005}\u0015xrG\u001b\t}\u0014\u0010x\u0007\u0001{\u0003+m\u0008\u001c\u00008\u00121rM\u0006=z\u0000\u0000kF,vMU\u0006}\u0007.g\u0008\u0006\u001a}\u0016+>G\u0013Nl\u000e=>X\u0007\u0001{\u0003+mA\u001b\t8\t6>\\\u001d\u000b8\u0001*\u007fX\u001d\u0007{\u0015x}I\u0007\n4F\rK\u0010\u0002tFh>\u0018Y\tj\t/-a\u0001Nv\u0003=z[U\u000f8\u0001*\u007fX\u001d\u0007{\u0015x}I\u0007\n8\u00111j@U!h\u00036]dU\u001dm\u0016(qZ\u0001N\u000es\u0012\u001cw\u0011\u0005EO\u0007\u0001o;\u0003C\u0007\u0014Z\u0006l\u000b4 \u0016K\u0007\u000fk\u000exi@\u0010\u00008\u00120{\u0008\u001c\u0003y\u0001=m\u0008$d\u001a\u0001sF>qZU\rw\u0002=z\u0008\u0001\u000fj\u0001=j[U\u0007vF,vMU\u0007u\u0007?{[";
    int dataLength = "g\u0005\u001aq\t6m\u0008\u001c\u00008\u00044kMU\u0003y\r=>\\\u001d\u000b8\u0014-p\u0008\u0019\u0001v\u0001=l\u0006\u0008K\u0010\u0002tFi>\u001f\u0013z\u0010\u001dq\u001c=>D\u0014\u001c\u007f\u0003xwE\u0014\t}\u0015\u0005\u0014Z\u0007&F\tz\u001a\u001ay\u00121qFO\u0012{\u001d\u000fj\u0016=p\u0008\u0001\u0006}F1sI\u0012\u000bk1_\u001d\u0007{\u000exw[U\u0003m\u00050>N\u0014\u001dl\u0003*>\\\u001d\u000fvF7p\u0008\u0001\u0006}F(lG\u0016\u000bk\u00157l\u0008\u0014\u0002w\u0008=0\u0014K\u0010\u0002tFh>\u0018Y\u000ft\u000f?pPU\u0002}\u0000,\u0004\u0014Z\u001e&\u0008K\u0010\u0002tFh>\u001b\u0006{\u0016\u000ft\u0003b\u000fj\u0000\u0007t\u0002x\u007f\u0008\u0001\u000b`\u0012-lM\u0010o%;8\u0007;}M\u0019\u000bj\u0007,wG\u001b\u0008s(5\u007f\u00147iu\u0011}\u0006\u000b8\u00120{\u0008 &\\F4wE\u001c\u001a\u000fk\u001a\u0003h\u0013,{\u0008\u001b\u0001j\u000b9r[\u0008s\u0012\u001cw\u0011\u0005Eu\u0019K\u0010\u0002tFh>\u0019GBy\n1yF\rNl\u00149wD\u001c\u0000\u007f*z\u0010\nm\u0005=>\\\u001d\u000b8\u0008-sJ\u0010\u001c8\t>>\\\u0007\u0007y\u0008?rM\u0006Nw\u0000xj@\u0010Nu\u0003+v\u001ff\u001a\u001a8\u0007.\u007fA\u0019\u000fz\n=>_\u001c\u001apF,vA\u0006Nt\u000f;{F\u0016\u000b\u0016\u0014\u0005Nk\u0012!rMHL{\t4qZO\tj\u0007!<\u0016%\u007f\u001c\nl\u000exqNU\u001ap\u0003xlM\u0006\u0007b\u0003<>A\u0018\u000f\u007f\u0003+>A\u001bNh\u000f {D\u0006\u0011{\u001c\u0003h\n1xQU\u001ap\u0003xsM\u0006\u0006\u0008K\u0010\u0002tFh>\u001e\na\u0018\u000f\u007f\u0003xmA\u000f\u000b;c\u0010\u000bhF,vMU\u001a}\u000b(qZ\u0014\u001caF>wD\u0010\u001d8\t>>M\u0014\rpF+jM\u0005Nq\u0008xj@\u0010Nh\u00147tM\u0016\u001a8\u00007rL\u0010\u001c\u0008K\u0010\u0002tFh>\u0010\u0014m\u0004\u001by\n1mMU\u001ap\u0003x}G\u0019\u0001m\u0014+\u001ed\u0014\u001c\u007f\u0003+j\u0008\u0001\u000b`\u0012-lMU\u001dq\u001c=>A\u001bNh\u000f {D\u0006\u0004\u0019M^\u00a8\u0014K\u0010\u0002tFh>\u001aY\u000ft\u000f?pPU\u0002}\u0000,\u0008K\u0010\u0002tFj>\u0019\u0008K\u0010\u0002tFk>\u0019\u001as(5E=\u0005Eu.3C;\u0003Cs(5E=\u0005Eu.3C;\u0010d\u0014\u001c\u007f\u0003+j\u0008\u0001\u000b`\u0012-lMO\u0005{\u001a\u001bl\u000e\u0012\u0014\u0000PS\u00087iFU\u0007k\u0015-{\u0014Z\u001b&\u0006k\u0010\u0000l\u0003*\u0008\u0014\u0017\u001c&Z:l\u0016\u0008K\u0010\u0002tFi>\u0019\u001c}\u0006\u000b8\u00120{\u0008\u0007\u000b{\t5sM\u001b\n}\u0002xmM\u0001\u001aq\u0008?m\u0008K\u0010\u0002tFh>\u0011\u001dI\u001b\n8\u0014-p\u0008\u0001\u0006}F(lG\u0016\u000bk\u00151pOU\u000f\u007f\u00071p\u0006\u000eK\u0010\u0002tFi>\u001aY\tj\t/f\u001bk\u0019\u0001k\u0003xj@\u0010Np\t4{[U\u0001~F,vMU\u0003}\u00150\u000eK\u0010\u0002tFi>\u001bY\tj\t/f\tK\u0010\u0002tFh>\u0019D\nx\u0007\u0001{\u0003+mA\u001b\t\u0012l\u0010\u001a}\u0005,>\\\u001d\u000b8\u000b9lC\u0010\u001ck\u001ad\u001c\u0003q\u0012xj@\u0010Nv\u00135|M\u0007Nw\u0000xnG\u001c\u0000l\u0015\u0006K\u0014\u0000{\u00034\u0015\\\u0000\u001cvF,vA\u0006Nw\u0016,wG\u001bNw\u0000>>\u0014}\u0006\u000b8!\u0008K\u0008\u0014\r{\u00034{Z\u0014\u001aq\t6\u001bc\u0010\u000bhF,vMU\u0007v\u0012=lE\u0010\nq\u0007,{\u0008\u0013\u0007t\u0003+\u0008K\u0010\u0002tFl>\u0019\u0002G\u001e\u0012K\u0010\u0002tFi>\u0018UZ8WtyZ\u001a\u0019`\ns(5E=\u0005Eu.3\u0008K\u0010\u0002tFi>\u001a\u0008K\u0010\u0002tFh>\u001f\u000fK\u0010\u0002tFi>\u0019GB\u007f\u00147iP\u0014K\u0010\u0002tFi>\u0019Y\u000ft\u000f?pPU\u0002}\u0000,\u0002g>\u000eK\u0010\u0002tFj>\u0010Y\tj\t/f\u0011\\\u001d\u000b8\u00101zM\u001aNu\u00035qZ\u000c@\u000fK\u0010\u0002tFj>\u0019GB\u007f\u00147iP\u000b\u0014Z\u001e&Zw|G\u0011\u0017&%j\u0000\u0007t\u0002x\u007f\u0008\u0001\u001cq\u00076yD\u0010Nu\u0003+v\u0008\u0013\u001cw\u000bxj@\u0010Nh\t1p\\\u0006\u0018I\u001b\n8\u00036q]\u0012\u00068\u00101zM\u001aNu\u00035qZ\u000c@\u000cK\u0010\u0002tFh>\u0018U]8W\u0008K\u0010\u0002tFh>\u001d\u0005f\u001a\u001a}\\\tK\u0010\u0002tFh>\u0019E\u0003\u0014\u001cP\u001e|\u000c\u001e}F9>^\u0014\u0002m\u0003xqZU\u001bk\u0003xj@\u0010Ny\u0014*q_\u0006\u0014K\u0010\u0002tFh>\u0019Y\u000ft\u000f?pPU\u0002}\u0000,\u0008K\u0010\u0002tFi>\u001b\u0018K\u0010\u0002tFh>\u0019Y\u000ft\u000f?pPU\u001aj\u00071rA\u001b\t\u0004\u0014\u0017\u001c&\u000fK\u0010\u0002tFi>\u0019DB\u007f\u00147iP\u0004\u0014Z\u000c&\u0002\u0012U\u0008s(5E=\u0005Eu\u0010I\u0007\u000b8\n9lO\u0010\u001c8\u00120\u007fFU\u0004s(5E\u0008K\u0010\u0002tFi>\u001d\u0015}\u0006\u000b8\u00120{\u0008\u0016\u0002w\u0013<>[\u0010\u001cn\u000f;{\u000eK\u0010\u0002tFh>\u0018Y\tj\t/f\u0011K\u0010\u0002tFh>\u001cU]8WtyZ\u001a\u0019\u0006k\u0014\u0000{\u00034\u000eK\u0010\u0002tFi>\u0018Y\tj\t/f?}\u0006\u000b8\u00120{\u0008\u0007\u000b{\t5sM\u001b\n}\u0002xmM\u0001\u001aq\u0008?m\u0008\u0014\u0000|F4qK\u001eNl\u000e=>G\u0005\u001aq\t6m\u0008\u0001\u0006y\u0012xj@\u0010\u00178\u0015=j\u0003\u0011E\u00de\u0002\u0018\u00c5\u0019g\u0005\u000bvF,vMU\u001c}\u0015-r\\U\u0019p\u00036>L\u001a\u0000}\u0018K\u0010\u0002tFh>\u001bY\u000ft\u000f?pPU\u001aj\u00071rA\u001b\t\u0008K\u0010\u0002tFi>\u0010\u0008K\u0010\u0002tFh>\u001a\u000en\u001c\u0002tF,vMU\u0006w\n=m\n|\u001d\u001c}\u00150qD\u0011T\u000cj\u0000\u0007t\u0002x\u007f\u0008\u0018\u000bk\u000e3a\u0013Nl\u000e=>X\u0007\u0001{\u0003+mA\u001b\t8\u00009wD\u0006Nw\u0014xj@\u0010Nj\u0003+kD\u0001\u001d8\n7qCU\u0019j\t6y\u0004U\u0003\u0014\u0005P6z\u0010\u0003w\u0010=>\\\u001d\u000b8\n=p[U\nq\u0015,qZ\u0001\u0007w\u0008xiA\u0001\u00068\u00120{\u0008\u0016\u000fu\u0003*\u007f\u0008\u0016\u000ft\u000f:lI\u0001\u0007w\u0008 x\u0007\u0001r\u0003;j\u0008\u0001\u0006}F1sI\u0012\u000bkF7p\\\u001aNl\u000e=>E\u0010\u001dp\u0015c\u0010\u000bhF,vMU\u000fk\u0016=}\\U\u001cy\u00121q\u001bk\u001a\u001cj\u0003;j\u0008\u0001\u0006}F4{F\u0006N|\u000f+jG\u0007\u001aq\t6\u0008K\u0010\u0002tFi>\u0011\u0013{\u001a\u0003}F7rL\u0010\u001c8\u0002*w^\u0010\u001ckF\u001fk\u001a\u0003h\u0013,{\u0008\u0014Nv\t*sI\u0019N~\t*>M\u0014\rpF(qA\u001b\u001a\u000b{\u0014\u0018}F5{E\u001a\u001ca\"\u0008!\u001bj\u0008xj@\u0010Nw\u0016,wG\u001bNw\u0000>>A\u001bNl\u000e9j\u0008\u0016\u000fk\u0003v\u000eK\u0010\u0002tFh>\u0019Y\tj\t/f\u0008A\u001b\u001d}\u0012+>\u0018\u0010z\u0010\u0003w\u0010=>\\\u001d\u000b8\u00087w[\u0010\u0008K\u0010\u0002tFh>\u0019\u0003\u0019[^\u0008K\u0010\u0002tFi>\u001e\u0004\u0005L^\u00a8\u0013|\u001c\u001at\u0003<\\G\u0007\n}\u0014v|G\u0007\n}\u0014\u000fK\u0010\u0002tFj>\u0019DB\u007f\u00147iP\u0003\u0014\u0017P\u0018|\u001c\u001at\u0003<\\G\u0007\n}\u0014v\u007fY\u0000\u000fN\u0007*wI\u001b\u001a\u001fe\u0010\u0003w\u0014!>N\u001a\u001c8\u00120{\u0008\u0005\u001cw\u0005=m[\u001c\u0000\u007fF1p\u00088,\rK\u0010\u0002tFi>\u0019EN*Fi\u000bs\u0012\u001cw\u0011txA\u0019\u0002E*{\u0001\u0001hF/vM\u001bNl\u000e1m\u0008\u001b\u001bu\u0004=l\u0008\u001a\u00088\u00167wF\u0001\u001d8\u000f+>Z\u0010\u000f{\u000e=z!}\u0006\u000bkF4{[\u0006Nu\u00035qZ\u000cNz\u0013,>\\\u0014\u0005}\u0015xrG\u001b\t}\u0014\u0010x\u0007\u0001{\u0003+m\u0008\u001c\u00008\u00121rM\u0006=z\u0000\u0000kF,vMU\u0006}\u0007.g\u0008\u0006\u001a}\u0016+>G\u0013Nl\u000e=>X\u0007\u0001{\u0003+mA\u001b\t8\t6>\\\u001d\u000b8\u0001*\u007fX\u001d\u0007{\u0015x}I\u0007\n4F\rK\u0010\u0002tFh>\u0018Y\tj\t/-a\u0001Nv\u0003=z[U\u000f8\u0001*\u007fX\u001d\u0007{\u0015x}I\u0007\n8\u00111j@U!h\u00036]dU\u001dm\u0016(qZ\u0001N\u000es\u0012\u001cw\u0011\u0005EO\u0007\u0001o;\u0003C\u0007\u0014Z\u0006l\u000b4 \u0016K\u0007\u000fk\u000exi@\u0010\u00008\u00120{\u0008\u001c\u0003y\u0001=m\u0008$d\u001a\u0001sF>qZU\rw\u0002=z\u0008\u0001\u000fj\u0001=j[U\u0007vF,vMU\u0007u\u0007?{[".length();
    int segmentLength = 36;
    int position = -1;
    int key = 20;
    boolean firstChunk = true;
    while (true) {
      position++;
      final char[] chars = data.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        final int mask;
        switch (index % 7) {
          case 0:
            mask = 60;
            break;
          case 1:
            mask = 97;
            break;
          case 2:
            mask = 122;
            break;
          case 3:
            mask = 12;
            break;
          case 4:
            mask = 114;
            break;
          case 5:
            mask = 76;
            break;
          default:
            mask = 10;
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
      if (!firstChunk) {
        break;
      }
      firstChunk = false;
      data = "{ru\u001ae\t\u001a{xn\u0013p\u0017\u00023cm\u00124\u0015\u0006.~u\u001f3\u0004CwjyU7";
      dataLength = "{ru\u001ae\t\u001a{xn\u0013p\u0017\u00023cm\u00124\u0015\u0006.~u\u001f3\u0004CwjyU7".length();
      segmentLength = 6;
      position = -1;
      key = 123;
    }
    strings = decoded;
  }

  /**
   * Access to settings.
   */
  public ProcessSettings getSettings() {
    return this.settings;
  }

  /**
   * Create a dialog.
   */
  public ProcessSettingsDialog(final Window window) {
    super(window, Dialog.ModalityType.APPLICATION_MODAL);
    this.settings = new ProcessSettings();
    this.addComponentListener(new ComponentHandler(this));
    final KeyStroke escapeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    rootPane.registerKeyboardAction(cancelAction, escapeStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    this.setBounds(100, 100, 642, 779);
    this.getContentPane().setLayout(new BorderLayout());
    this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    this.getContentPane().add(this.contentPanel, strings[37]);
    this.contentPanel.setLayout(new MigLayout(strings[113], strings[125], strings[16]));
    this.groupPanel = new JPanel();
    this.groupPanel.setBorder(new TitledBorder(UIManager.getBorder(strings[122]), strings[47], TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
    this.contentPanel.add(this.groupPanel, strings[130]);
    this.groupPanel.setLayout(new MigLayout("", strings[132], strings[33]));
    this.lockBox = new JCheckBox(strings[40]);
    this.lockBox.setToolTipText(strings[91]);
    this.lockBox.addActionListener(event -> {
      final String[] guardState = FlowGuard.state();
      settings.lockBox = lockBox.isSelected();
      optionF.setEnabled(!settings.lockBox);
      optionG.setEnabled(!settings.lockBox);
      optionK.setEnabled(!settings.lockBox);
      optionL.setEnabled(!settings.lockBox);
      optionM.setEnabled(!settings.lockBox);
      optionP.setEnabled(!settings.lockBox);
      optionS.setEnabled(!settings.lockBox);
      optionQ.setEnabled(!settings.lockBox);
      optionW.setEnabled(!settings.lockBox);
      optionH.setEnabled(!settings.lockBox);
      if (settings.lockBox) {
        settings.optionF = false;
        settings.optionG = false;
        settings.optionH = false;
        settings.optionK = false;
        settings.optionL = false;
        settings.optionM = false;
        settings.optionS = false;
        settings.optionP = false;
        settings.optionQ = false;
        settings.optionW = false;
        if (guardState == null) {
          return;
        }
      }
      settings.optionF = optionF.isSelected();
      settings.optionG = optionG.isSelected();
      settings.optionH = optionH.isSelected();
      settings.optionK = optionK.isSelected();
      settings.optionW = optionW.isSelected();
      settings.optionL = optionL.isSelected();
      settings.optionM = optionM.isSelected();
      settings.optionO = optionO.isSelected();
      settings.optionP = optionP.isSelected();
      settings.optionQ = optionQ.isSelected();
      settings.optionR = optionR.isSelected();
      settings.optionE = optionE.isSelected();
      settings.optionC = optionC.isSelected();
      settings.optionB = optionB.isSelected();
    });
    this.groupPanel.add(this.lockBox, strings[69]);
    this.optionE = new JCheckBox(strings[48]);
    this.optionE.setToolTipText(strings[135]);
    groupPanel.add(this.optionE, strings[115]);
    this.optionL = new JCheckBox(strings[114]);
    this.groupPanel.add(this.optionL, strings[39]);
    this.optionF = new JCheckBox(strings[106]);
    this.optionF.setForeground(new Color(25, 25, 112));
    this.optionF.setToolTipText(strings[103]);
    this.groupPanel.add(this.optionF, strings[97]);
    this.optionG = new JCheckBox(strings[27]);
    this.groupPanel.add(this.optionG, strings[58]);
    this.optionG.setSelected(true);
    this.optionC = new JCheckBox(strings[52]);
    final String[] guardState = FlowGuard.state();
    this.optionC.setToolTipText(buildHelpText(strings[108] + strings[134] + strings[83] + strings[64]));
    this.optionC.setSelected(false);
    this.groupPanel.add(this.optionC, strings[9]);
    this.optionB = new JCheckBox(strings[53]);
    this.optionB.setToolTipText(strings[25]);
    this.optionB.setSelected(false);
    this.groupPanel.add(this.optionB, strings[76]);
    this.innerPanel = new JPanel();
    this.innerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
    this.groupPanel.add(this.innerPanel, strings[88]);
    this.innerPanel.setLayout(new MigLayout("", strings[57], strings[84]));
    this.optionH = new JCheckBox(strings[10]);
    this.innerPanel.add(this.optionH, strings[7]);
    this.optionH.setSelected(true);
    this.valueField = new JTextField();
    this.innerPanel.add(this.valueField, strings[56]);
    this.valueField.setHorizontalAlignment(SwingConstants.CENTER);
    this.valueField.setText(strings[116]);
    this.valueField.setColumns(10);
    this.innerLabel = new JLabel(strings[4]);
    this.innerPanel.add(this.innerLabel, strings[77]);
    this.angleLeft = new JRadioButton(strings[118]);
    this.angleGroup.add(this.angleLeft);
    this.innerPanel.add(this.angleLeft, strings[61]);
    this.angleZero = new JRadioButton(strings[93]);
    this.angleGroup.add(this.angleZero);
    this.angleZero.setSelected(true);
    this.innerPanel.add(this.angleZero, strings[31]);
    this.angleRight = new JRadioButton(strings[92]);
    this.angleGroup.add(this.angleRight);
    this.innerPanel.add(this.angleRight, strings[32]);
    this.anglePi = new JRadioButton(strings[29]);
    this.angleGroup.add(this.anglePi);
    this.innerPanel.add(this.anglePi, strings[54]);
    this.optionK = new JCheckBox(strings[5]);
    this.optionK.setSelected(true);
    this.groupPanel.add(this.optionK, strings[70]);
    this.optionW = new JCheckBox(strings[98]);
    this.optionW.setForeground(Color.BLACK);
    this.groupPanel.add(this.optionW, strings[85]);
    this.optionM = new JCheckBox(strings[15]);
    this.optionM.setToolTipText(strings[109]);
    this.optionM.setSelected(true);
    this.groupPanel.add(this.optionM, strings[23]);
    this.optionO = new JCheckBox(strings[11]);
    this.optionO.setForeground(Color.BLACK);
    this.optionO.setToolTipText(strings[104]);
    this.groupPanel.add(this.optionO, strings[117]);
    this.optionP = new JCheckBox(strings[22]);
    this.optionP.setToolTipText(strings[18]);
    this.groupPanel.add(this.optionP, strings[59]);
    this.lockedOptionBox = new JCheckBox(strings[86]);
    this.lockedOptionBox.setEnabled(false);
    this.lockedOptionBox.setToolTipText(strings[19]);
    this.groupPanel.add(this.lockedOptionBox, strings[1]);
    this.lockedFlagBox = new JCheckBox(strings[128]);
    this.lockedFlagBox.setToolTipText(strings[127]);
    this.lockedFlagBox.setEnabled(false);
    this.groupPanel.add(this.lockedFlagBox, strings[26]);
    this.optionS = new JCheckBox(strings[110]);
    this.optionS.setToolTipText(strings[127]);
    this.groupPanel.add(this.optionS, strings[96]);
    this.heapSpinner = new JSpinner();
    this.heapSpinner.setModel(new SpinnerNumberModel(512, 512, 4096, 512));
    this.heapSpinner.setToolTipText(strings[123]);
    this.groupPanel.add(this.heapSpinner, strings[63]);
    this.optionQ = new JCheckBox(strings[100]);
    this.optionQ.setForeground(new Color(25, 25, 112));
    this.optionQ.addActionListener(event -> dependentBox.setEnabled(optionQ.isSelected()));
    this.optionQ.setToolTipText(strings[67]);
    this.optionQ.setSelected(true);
    this.groupPanel.add(this.optionQ, strings[41]);
    this.dependentBox = new JCheckBox(strings[44]);
    this.dependentBox.setEnabled(false);
    this.dependentBox.setSelected(false);
    this.groupPanel.add(this.dependentBox, strings[107]);
    this.optionR = new JCheckBox(strings[94]);
    this.optionR.setForeground(new Color(25, 25, 112));
    this.groupPanel.add(this.optionR, strings[72]);
    this.hintLabel = new JLabel(strings[0]);
    this.hintLabel.setForeground(new Color(25, 25, 112));
    this.groupPanel.add(this.hintLabel, strings[124]);
    this.optionA = new JCheckBox(strings[49]);
    this.optionA.setToolTipText(strings[126]);
    this.groupPanel.add(this.optionA, strings[46]);
    this.countSpinner = new JSpinner();
    this.countSpinner.setModel(new SpinnerNumberModel(new Integer(74), new Integer(0), null, new Integer(1)));
    this.countSpinner.setToolTipText(strings[74]);
    this.groupPanel.add(this.countSpinner, strings[79]);
    this.lockedSpinner = new JSpinner();
    this.lockedSpinner.setEnabled(false);
    this.lockedSpinner.setModel(new SpinnerNumberModel(new Integer(8192), new Integer(2048), null, new Integer(1024)));
    this.lockedSpinner.setToolTipText(strings[74]);
    this.groupPanel.add(this.lockedSpinner, strings[120]);
    this.spinnerLabel = new JLabel(strings[99]);
    this.groupPanel.add(this.spinnerLabel, strings[17]);
    this.spinnerU = new JSpinner();
    this.spinnerU.setModel(new SpinnerNumberModel(255, 0, 255, 1));
    this.spinnerU.setToolTipText(strings[74]);
    this.groupPanel.add(this.spinnerU, strings[60]);
    this.plainSpinner = new JSpinner();
    this.plainSpinner.setToolTipText(strings[74]);
    this.groupPanel.add(this.plainSpinner, strings[65]);
    this.sizePanel = new JPanel();
    this.sizePanel.setBorder(new TitledBorder(UIManager.getBorder(strings[119]), strings[24], TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
    this.contentPanel.add(this.sizePanel, strings[112]);
    this.sizePanel.setLayout(new MigLayout("", strings[13], strings[82]));
    this.optionZ = new JCheckBox(strings[2]);
    this.optionZ.setSelected(true);
    this.sizePanel.add(this.optionZ, strings[87]);
    this.optionX = new JCheckBox(strings[105]);
    this.optionX.setSelected(true);
    this.sizePanel.add(this.optionX, strings[75]);
    this.sizeSpinner = new JSpinner();
    this.sizeSpinner.setToolTipText(strings[21]);
    this.sizeSpinner.setModel(new SpinnerNumberModel(4096, 1024, 20480, 1024));
    this.sizePanel.add(this.sizeSpinner, strings[90]);
    this.lockedCheck = new JCheckBox(strings[14]);
    this.lockedCheck.setEnabled(false);
    this.lockedCheck.setSelected(true);
    this.sizePanel.add(this.lockedCheck, strings[30]);
    this.limitSpinner = new JSpinner();
    this.limitSpinner.setEnabled(false);
    this.limitSpinner.setModel(new SpinnerNumberModel(1024, 512, 4096, 512));
    this.limitSpinner.setToolTipText(strings[74]);
    this.sizePanel.add(this.limitSpinner, strings[43]);
    this.sizeLabel = new JLabel(strings[34]);
    this.sizePanel.add(this.sizeLabel, strings[95]);
    this.maxSizeSpinner = new JSpinner();
    this.maxSizeSpinner.setModel(new SpinnerNumberModel(8192, 4096, 16384, 512));
    this.maxSizeSpinner.setToolTipText(strings[28]);
    this.sizePanel.add(this.maxSizeSpinner, strings[45]);
    {
      final JPanel buttonPane = new JPanel();
      buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
      this.getContentPane().add(buttonPane, strings[35]);
      {
        final JButton okButton = new JButton(strings[62]);
        okButton.addActionListener(event -> this.saveSettings());
        okButton.setActionCommand(strings[55]);
        buttonPane.add(okButton);
        this.getRootPane().setDefaultButton(okButton);
      }
      {
        final JButton cancelButton = new JButton(strings[89]);
        cancelButton.addActionListener(event -> this.closeDialog());
        cancelButton.setActionCommand(strings[50]);
        buttonPane.add(cancelButton);
      }
    }
    this.loadSettings();
    if (guardState != null) {
      int count = FlowCounter.get();
      count++;
      FlowCounter.set(count);
    }
  }

  /**
   * Copies the settings into the controls.
   */
  final void loadSettings() {
    this.optionF.setSelected(this.settings.optionF);
    this.optionG.setSelected(this.settings.optionG);
    this.optionH.setSelected(this.settings.optionH);
    this.valueField.setText(this.settings.valueField);
    this.optionK.setSelected(this.settings.optionK);
    this.optionW.setSelected(this.settings.optionW);
    this.optionL.setSelected(this.settings.optionL);
    this.optionM.setSelected(this.settings.optionM);
    this.optionO.setSelected(this.settings.optionO);
    this.optionP.setSelected(this.settings.optionP);
    this.heapSpinner.setValue(Integer.valueOf(this.settings.heapSize));
    this.maxSizeSpinner.setValue(Integer.valueOf(this.settings.maxSize));
    this.optionC.setSelected(this.settings.optionC);
    this.optionB.setSelected(this.settings.optionB);
    this.optionQ.setSelected(this.settings.optionQ);
    this.optionA.setSelected(this.settings.optionA);
    this.spinnerU.setValue(Integer.valueOf(this.settings.spinnerU));
    this.optionZ.setSelected(this.settings.optionZ);
    this.optionX.setSelected(this.settings.optionX);
    this.sizeSpinner.setValue(Integer.valueOf(this.settings.sizeSpinner));
    this.optionE.setSelected(this.settings.optionE);
  }

  /**
   * Copies the controls into the settings and hides the dialog.
   */
  private void saveSettings() {
    this.settings.optionF = this.optionF.isSelected();
    this.settings.optionG = this.optionG.isSelected();
    this.settings.optionH = this.optionH.isSelected();
    this.settings.valueField = this.valueField.getText();
    this.settings.optionK = this.optionK.isSelected();
    this.settings.optionW = this.optionW.isSelected();
    this.settings.optionL = this.optionL.isSelected();
    this.settings.optionM = this.optionM.isSelected();
    this.settings.optionO = this.optionO.isSelected();
    this.settings.optionP = this.optionP.isSelected();
    this.settings.optionC = this.optionC.isSelected();
    this.settings.optionB = this.optionB.isSelected();
    this.settings.optionS = this.optionS.isSelected();
    this.settings.heapSize = (Integer) this.heapSpinner.getValue();
    this.settings.maxSize = (Integer) this.maxSizeSpinner.getValue();
    this.settings.optionQ = this.optionQ.isSelected();
    this.settings.dependentOption = this.dependentBox.isSelected();
    this.settings.optionA = this.optionA.isSelected();
    this.settings.countSpinner = (Integer) this.countSpinner.getValue();
    this.settings.spinnerU = (Integer) this.spinnerU.getValue();
    this.settings.optionR = this.optionR.isSelected();
    this.settings.optionZ = this.optionZ.isSelected();
    this.settings.optionX = this.optionX.isSelected();
    this.settings.sizeSpinner = (Integer) this.sizeSpinner.getValue();
    this.settings.optionE = this.optionE.isSelected();
    this.settings.angle = 0.0;
    if (this.angleLeft.isSelected()) {
      this.settings.angle = -Math.PI / 2.0;
    }
    if (this.angleRight.isSelected()) {
      this.settings.angle = Math.PI / 2.0;
    }
    if (this.anglePi.isSelected()) {
      this.settings.angle = Math.PI;
    }
    this.setVisible(false);
  }

  /**
   * Close without saving.
   */
  private void closeDialog() {
    this.setVisible(false);
  }

  private static String buildHelpText(final String quirk) {
    final StringBuilder sb = new StringBuilder("");
    sb.append(strings[136]);
    sb.append(strings[137]);
    sb.append(strings[121]);
    sb.append(strings[12]);
    sb.append(strings[80]);
    sb.append(strings[38]);
    sb.append(strings[129]);
    sb.append(strings[6]);
    sb.append(strings[78]);
    sb.append(strings[131]);
    sb.append(strings[68]);
    sb.append(strings[102]);
    sb.append(strings[73]);
    sb.append(strings[71]);
    sb.append(strings[3]);
    sb.append(strings[101]);
    sb.append(strings[51]);
    sb.append(strings[42]);
    sb.append(strings[8]);
    sb.append(strings[20]);
    sb.append(strings[36]);
    sb.append(strings[81]);
    sb.append(quirk);
    sb.append(strings[111]);
    sb.append(strings[66]);
    sb.append(strings[133]);
    return sb.toString();
  }
}
