package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class OptionsDialog extends JDialog {
   private final JPanel mainPanel = new JPanel();
   private JCheckBox firstCheckBox;
   private JCheckBox secondCheckBox;
   private JCheckBox thirdCheckBox;
   private JRadioButton firstRadio;
   private JRadioButton secondRadio;
   private int result = 2;
   private final ButtonGroup radioGroup = new ButtonGroup();
   private static final String[] strings;

   public static void main(String[] args) {
      try {
         OptionsDialog dialog = new OptionsDialog(null);
         dialog.setDefaultCloseOperation(2);
         dialog.setVisible(true);
         dialog.dispose();
      } catch (Exception e) {
         Log.logger.error(Log.stackTrace(e));
      }

   }

   public boolean isOptionSelected(String option) {
      if (option.equals(strings[12])) {
         return this.secondCheckBox.isSelected();
      }
      if (option.equals(strings[14])) {
         return this.thirdCheckBox.isSelected();
      }
      if (option.equals(strings[0])) {
         return this.firstCheckBox.isSelected();
      }
      return false;
   }

   public boolean isFirstRadioSelected() {
      return this.firstRadio.isSelected();
   }

   public OptionsDialog(Window owner) {
      super(owner, Dialog.ModalityType.APPLICATION_MODAL);
      this.setLocationRelativeTo(owner);
      String[] texts = strings;
      this.setTitle(Messages.format(texts[10], new Object[0]));
      this.getContentPane().setLayout(new BorderLayout());
      this.mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
      this.getContentPane().add(this.mainPanel, texts[4]);
      this.mainPanel.setLayout(new MigLayout("", texts[28], texts[8]));
      JPanel optionsPanel = new JPanel();
      optionsPanel.setBorder(new TitledBorder(null, (new Messages(texts[18])).toString(), 4, 2, null, null));
      this.mainPanel.add(optionsPanel, texts[3]);
      optionsPanel.setLayout(new MigLayout("", texts[13], texts[19]));
      this.firstCheckBox = new JCheckBox((new Messages(texts[7])).toString());
      optionsPanel.add(this.firstCheckBox, texts[22]);
      this.secondCheckBox = new JCheckBox((new Messages(texts[17])).toString());
      optionsPanel.add(this.secondCheckBox, texts[5]);
      this.thirdCheckBox = new JCheckBox((new Messages(texts[26])).toString());
      optionsPanel.add(this.thirdCheckBox, texts[11]);
      JPanel modePanel = new JPanel();
      this.mainPanel.add(modePanel, texts[6]);
      modePanel.setLayout(new MigLayout("", texts[27], texts[1]));
      this.firstRadio = new JRadioButton((new Messages(texts[24])).toString());
      this.radioGroup.add(this.firstRadio);
      String[] flags = Resources2.getFlags();
      modePanel.add(this.firstRadio, texts[15]);
      this.secondRadio = new JRadioButton((new Messages(texts[25])).toString());
      this.radioGroup.add(this.secondRadio);
      modePanel.add(this.secondRadio, texts[16]);
      this.firstRadio.setSelected(true);
      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new FlowLayout(2));
      this.getContentPane().add(buttonPanel, texts[2]);
      JButton okButton = new JButton(texts[23]);
      okButton.addActionListener((event) -> {
         this.confirm();
      });
      okButton.setActionCommand(texts[9]);
      buttonPanel.add(okButton);
      String[] flagsCopy = flags;
      this.getRootPane().setDefaultButton(okButton);
      JButton cancelButton = new JButton(texts[20]);
      cancelButton.addActionListener((event) -> {
         this.cancel();
      });
      cancelButton.setActionCommand(texts[21]);
      buttonPanel.add(cancelButton);
      this.pack();
      if (Counter2.count() != 0) {
         Resources2.setFlags(new String[5]);
      }

   }

   public int showDialog(Component parent) {
      this.setLocationRelativeTo(parent);
      this.setVisible(true);
      return this.result;
   }

   public void confirm() {
      this.result = 0;
      this.setVisible(false);
   }

   public void cancel() {
      this.result = 2;
      this.setVisible(false);
   }

   static {
      // Decodes the packed string table: two parts, each a run of length-prefixed chunks.
      String[] decoded = new String[29];
      int count = 0;
      String packed = "\\mCv;\u0015|Zt]W&\u0005JJ\u0002bH\u0005jzFm!\rZp_uiQ\u000f\t9Tk&\u0016\u0006zp]m,\u0013\u0008Zp_uiQ\u000f\u0008\rZp_uiQ\u000f\u00089Tk&\u0016\u0014jvRw:ANWq\u0013L\u0001%\u000fPxR~,\u0012\u0004bHhD\u0002V~\u0010|mCv;\u0015\u000fJp_|*\u0015FV{\u0008Zp_uiQ\u000f\u000b\u000e\\mCv;\u0015h\\z^|=\u0013V\u0006brAv><\u0011\\mCv;\u0015nW{\\m(\u0015FV{@\u0014Zp_uiQ\u000f\t9Ru \u0006AA5_|/\u0015\u0008Zp_uiP\u000f\t\u0008~p\\t,\u0015]@\u000cvwY|*\u0015\u000fMlC|:\u0006bHhD\u0012<\u0006zt]z,\r";
      int packedLength = "\\mCv;\u0015|Zt]W&\u0005JJ\u0002bH\u0005jzFm!\rZp_uiQ\u000f\t9Tk&\u0016\u0006zp]m,\u0013\u0008Zp_uiQ\u000f\u0008\rZp_uiQ\u000f\u00089Tk&\u0016\u0014jvRw:ANWq\u0013L\u0001%\u000fPxR~,\u0012\u0004bHhD\u0002V~\u0010|mCv;\u0015\u000fJp_|*\u0015FV{\u0008Zp_uiQ\u000f\u000b\u000e\\mCv;\u0015h\\z^|=\u0013V\u0006brAv><\u0011\\mCv;\u0015nW{\\m(\u0015FV{@\u0014Zp_uiQ\u000f\t9Ru \u0006AA5_|/\u0015\u0008Zp_uiP\u000f\t\u0008~p\\t,\u0015]@\u000cvwY|*\u0015\u000fMlC|:\u0006bHhD\u0012<\u0006zt]z,\r".length();
      char chunkLength = '\u000f';
      int position = -1;
      int key = 64;
      boolean secondPart = false;
      while (true) {
         position++;
         char[] chars = packed.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
            case 0:
               mask = 121;
               break;
            case 1:
               mask = 85;
               break;
            case 2:
               mask = 115;
               break;
            case 3:
               mask = 89;
               break;
            case 4:
               mask = 9;
               break;
            case 5:
               mask = 33;
               break;
            default:
               mask = 111;
               break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((position += chunkLength) < packedLength) {
            chunkLength = packed.charAt(position);
            continue;
         }
         if (secondPart) {
            break;
         }
         secondPart = true;
         packed = "dJcD\u00123\u0008dNaKWo17\u0002H`\u0012BS}H\u0005+1sD-H\u0019:1aBaB\u0018BS}H\u0005+1sD-T\u0012/puJyBW9xkN~\u000bFEcH\u0003>enDcT\u0008\\vVz\u0007*bo\u000b\\L\u007fH\u0000swnGaz";
         packedLength = "dJcD\u00123\u0008dNaKWo17\u0002H`\u0012BS}H\u0005+1sD-H\u0019:1aBaB\u0018BS}H\u0005+1sD-T\u0012/puJyBW9xkN~\u000bFEcH\u0003>enDcT\u0008\\vVz\u0007*bo\u000b\\L\u007fH\u0000swnGaz".length();
         chunkLength = '\u0006';
         position = -1;
         key = 126;
      }
      strings = decoded;
   }
}
