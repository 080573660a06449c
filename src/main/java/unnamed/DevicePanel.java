package unnamed;

import com.jogamp.opencl.CLDevice;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import app.oblevo.BenchmarkUtil;

import net.miginfocom.swing.MigLayout;

public class DevicePanel extends JPanel
{
   private static final long serialVersionUID = 1L;
   private static final String[] labels;
   BenchmarkUtil settings;
   AppController session;
   DeviceHandler handler;
   private transient List<CLDevice> devices;
   
   public DevicePanel()
   {
      setLayout(new MigLayout(labels[4],labels[20],labels[27]));
      session = AppController.getInstance();
      settings = BenchmarkUtil.getInstance();
      handler = DeviceHandler.getInstance();
   
      populateDevices();
      buildButtons();
   }
   
   private void populateDevices()
   {
      int selectedIndex = -1;
      devices = settings.hasDevices() ? settings.getDevices() : new ArrayList<>();
   
      Vector<String> deviceNames = new Vector<>();
      for (int i = 0; i < devices.size(); i++)
      {
         deviceNames.add(devices.get(i).getName());
         if (devices.get(i) == settings.getSelectedDevice())
         {
            selectedIndex = i;
         }
      }
   
      JPanel deviceSelectPanel = new JPanel();
      deviceSelectPanel.setBorder(new TitledBorder(null,labels[3],TitledBorder.LEADING,TitledBorder.TOP,null,null));
      deviceSelectPanel.setLayout(new MigLayout("",labels[26],labels[27]));
      add(deviceSelectPanel,labels[28]);
   
      String deviceLabel = Messages.get(labels[6]);
      JLabel deviceLabelLabel = new JLabel(deviceLabel+"");
      deviceSelectPanel.add(deviceLabelLabel,labels[29]);
   
      JComboBox<String> deviceComboBox = new JComboBox<>(deviceNames);
      deviceSelectPanel.add(deviceComboBox,labels[23]);
      deviceComboBox.setSelectedIndex(selectedIndex);
   
      deviceComboBox.addActionListener((ActionEvent e) ->
      {
         boolean test = Flags.isFlagTwo();
         if (!settings.hasDevices())
         {
            return;
         }
         int index = deviceComboBox.getSelectedIndex();
         if (index < 0 || index >= devices.size())
         {
            return;
         }
         AppContext2 app = AppContext2.getInstance();
         if (settings.selectDevice(devices.get(index)))
         {
            app.getWindowManager().getActive().reload();
            if(test)
            {
               return;
            }
         }
         
         JFrame mainFrame = app.getMainFrame();
         JOptionPane.showMessageDialog(mainFrame,
               labels[14],
               labels[25],
               JOptionPane.WARNING_MESSAGE);
      });
   
      if (devices.isEmpty())
      {
         UiHelper.setEnabledRecursive(deviceSelectPanel,false);
      }
   }
   
   private void buildButtons()
   {
      JPanel openFilesPanel = new JPanel();
      openFilesPanel.setBorder(new TitledBorder(null,Messages.get(labels[8]),TitledBorder.LEADING,TitledBorder.TOP,null,null));
      add(openFilesPanel,labels[5]);
      openFilesPanel.setLayout(new MigLayout("",labels[7],labels[2]));
   
      JLabel demoPatchHeader = new JLabel(Messages.get(labels[15])+"");
      openFilesPanel.add(demoPatchHeader,labels[19]);
   
      JButton openProjectButton = new JButton(Messages.get(labels[9])+labels[18]);
      openFilesPanel.add(openProjectButton,labels[12]);
      openProjectButton.addActionListener(e -> PatchSettingsDialog.showDialog(SwingUtilities.getWindowAncestor(this),PatchMode.DEMO_PATCH,true));
      
      JButton openHqdButton = new JButton(Messages.get(labels[17])+labels[10]);
      openFilesPanel.add(openHqdButton,labels[21]);
      openHqdButton.addActionListener(e -> PatchSettingsDialog.showDialog(SwingUtilities.getWindowAncestor(this),PatchMode.DEMO_HQ_FLATTEN,true));
      
      boolean demolEdit = Feature.DEMOL_EDIT.isEnabled();
      openProjectButton.setEnabled(demolEdit);
      openHqdButton.setEnabled(demolEdit);
      
      openFilesPanel.add(new JLabel(Messages.get(labels[16])+""),labels[24]);
      JButton openHqdExtButton = new JButton(Messages.get(labels[30])+labels[10]);
      openHqdExtButton.setEnabled(demolEdit);
      openFilesPanel.add(openHqdExtButton,labels[11]);
      openHqdExtButton.addActionListener(e -> PatchSettingsDialog.showDialog(SwingUtilities.getWindowAncestor(this),PatchMode.VIRTUAL,false));
      
      JLabel loadModelLabel = new JLabel(Messages.get(labels[1])+"");
      openFilesPanel.add(loadModelLabel,labels[0]);
      
      JButton openAugmentButton = new JButton(Messages.get(labels[22])+labels[10]);
      openFilesPanel.add(openAugmentButton,labels[13]);
      openAugmentButton.addActionListener(e -> PatchSettingsDialog.showDialog(SwingUtilities.getWindowAncestor(this),PatchMode.AUGMENT,false));
      
      loadModelLabel.setEnabled(false);
      openAugmentButton.setEnabled(false);
   
      if (devices.isEmpty())
      {
         UiHelper.setEnabledRecursive(openFilesPanel,false);
      }
   }
   
   static
   {
      // Decodes the packed UI strings: two blocks of length-prefixed entries,
      // each block XOR-decoded with its own key.
      String[] keys = new String[31];
      int next = 0;
      String str = ">\r\\An~BoDQA')\u000c%HBD)&\u0016\u0010\u001c\u001dW@+ \u00168\u000c\u0010@!*\u00071R\u0006\u00065kp\u0015\u0013\u0010\u001e\u0007]];:\u000b3\u000f\u0010I+8\u000b>\r\u000e4\u0006CH:=BhDVD\"\"\u001a\u000e>\r\\An~BlDW_!9\u001a\u0007\u0019\rFD-+X\u0018\u00065kJ<!\u0015q\u000eYA\"\u00139:\u001a_Zb(\u000b1\u0004m\u000e\r\tDN&n\u00118\u001cDD )\u0011\u0007\r\tDN&+\u0011\u000c}\u001bUY:'\u000c:\u001b\u001e\u0003`\u000e>\r\\An\u007fBlDW_!9\u001a\r>\r\\An\u007fBmDW_!9\u000e>\r\\An\u007fBoDW_!9\u001a@\t\u0000U\r*+\u00144\u000bU\r-!\u00171\u000c\u0010C!:B?\r\u0010^+\"\u0007>\u001cUI`n08\u001bDL<:B)\u0000U\r><\r:\u001aQ@n:\r}\u001dCHn'\u0016s\u0005\u0019\r]Bt\u0008\u000b\u0001BY;/\u000eg\n\u00159\u0010K\"/\u0016)\r^\u0003sF\u001e\u0015>\r\\An~BmDQA')\u000c%HBD)&\u0016\u000b\u0006\u000fBB9b\u00044\u0004\\p\u000e>\r\\An|BmDW_!9\u001a\u0007\u001c\u001dW@+ \u0016\u000e>\r\\An\u007fBmDW_!9\u001a\u0015>\r\\An~BlDQA')\u000c%HBD)&\u0016\u0012\u0019\rFD-+B3\u0007D\r-&\u00033\u000fUI\r\u00065kJ<!\u0015q\u000eYA\"\u0013\u0004\u00065kp";
      int len = str.length();
      int count = 21;
      int i = -1;
      int key = 54;
      boolean lastBlock = false;
      while(true)
      {
         i++;
         char[] chars = str.substring(i,i +count).toCharArray();
         int j = 0;
         do
         {
            int mask;
            switch(j % 7)
            {
               case 0:
                  mask = 107;
                  break;
               case 1:
                  mask = 94;
                  break;
               case 2:
                  mask = 6;
                  break;
               case 3:
                  mask = 27;
                  break;
               case 4:
                  mask = 120;
                  break;
               case 5:
                  mask = 120;
                  break;
               default:
                  mask = 84;
                  break;
            }
            chars[j] = (char) (chars[j] ^ (key ^ mask));
            j++;
         }
         while(j < chars.length);
         keys[next++] = new String(chars).intern();
         i += count;
         if(i < len)
         {
            count = str.charAt(i);
            continue;
         }
         if(lastBlock)
         {
            break;
         }
         str = ":\tXEjzFi@S[%=\u001e\u0008:\tXEjzFi\r\u000f\u0005F]?+\ny\u001cU])\""; len = str.length(); count = 14; i = -1;
         key = 50;
         lastBlock = true;
      }
      labels = keys;
   }
}
