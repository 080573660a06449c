package unnamed;

import annotations.NonNull;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import gfx.Point32;
import gfx.Point33;

import net.miginfocom.swing.MigLayout;

public class UnitPanel extends JPanel
{
   private JLabel titleLabel;
   private JLabel nameLabel;
   private JLabel sizeLabel;
   private JLabel pathLabel;
   private JLabel extraLabel;
   
   @NonNull
   private final Item2[] units;
   @NonNull
   private final ComboBoxModel<Item2> unitModel;
   
   private JComboBox<Item2> unitCombo;
   private JCheckBox checkBox;
   private JLabel typeLabel;
   private JComboBox scaleCombo;
   
   private boolean updating = false;
   private UnitListener listener;
   
   // Falls back to the first entry when no unit has the given key.
   private int indexOf(long key)
   {
      for(int i = 0; i < units.length; i++)
      {
         if(key == units[i].getKey())
         {
            return i;
         }
      }
      return 0;
   }
   
   public void setUpdating(boolean updating)
   {
      this.updating = updating;
   }

   public boolean isUpdating()
   {
      return updating;
   }

   public boolean isChecked()
   {
      return checkBox.isSelected();
   }
   
   public UnitPanel(@NonNull UnitListener listener)
   {
      this.listener = listener;
      setLayout(new MigLayout("",labels[7],labels[8]));
      
      titleLabel = new JLabel(labels[5]);
      add(titleLabel,labels[14]);
      
      nameLabel = new JLabel(labels[16]);
      add(nameLabel,labels[1]);
      
      sizeLabel = new JLabel(labels[11]);
      add(sizeLabel,labels[13]);
      
      pathLabel = new JLabel(labels[4]);
      add(pathLabel,labels[0]);
      
      extraLabel = new JLabel(labels[17]);
      add(extraLabel,labels[9]);
      
      units = new Item2[3];
      units[0] = Item2.empty();
      units[1] = Item2.of(new Point32());
      units[2] = Item2.of(new Point33());
      unitModel = new DefaultComboBoxModel<>(units);
      
      unitCombo = new JComboBox<>(unitModel);
      unitCombo.addActionListener(evt ->
      {
         if(isUpdating())
         {
            return;
         }
         listener.notifyChanged();
      });
      add(unitCombo,labels[15]);
      
      checkBox = new JCheckBox(labels[6]);
      checkBox.addActionListener(evt ->
      {
         if(isUpdating())
         {
            return;
         }
         listener.notifyChanged();
      });
      add(checkBox,labels[10]);
      
      typeLabel = new JLabel(labels[2]);
      add(typeLabel,labels[12]);
      
      scaleCombo = new JComboBox();
      scaleCombo.setModel(new DefaultComboBoxModel<>(HorizontalAxis.values()));
      scaleCombo.setSelectedItem(HorizontalAxis.METRE);
      scaleCombo.addActionListener(evt ->
      {
         if(isUpdating())
         {
            return;
         }
         listener.notifyChanged();
      });
      add(scaleCombo,labels[3]);
      
      showDetails(null);
   }

   public long getSelectedUnit()
   {
      int index = unitCombo.getSelectedIndex();
      if(index == -1)
      {
         index = 0;
      }
      return units[index].getKey();
   }
   
   public HorizontalAxis getSelectedScale()
   {
      return (HorizontalAxis) scaleCombo.getSelectedItem();
   }
   
   public void showDetails(UnitInfo info)
   {
      if(isUpdating())
      {
         return;
      }
      
      if(info == null)
      {
         titleLabel.setVisible(false);
         nameLabel.setVisible(false);
         sizeLabel.setVisible(false);
         pathLabel.setVisible(false);
         extraLabel.setVisible(false);
         
         unitCombo.setVisible(false);
         checkBox.setVisible(false);
         typeLabel.setVisible(false);
         scaleCombo.setVisible(false);
         
         return;
      }
      
      String name = info.getLabel(false);
      
      titleLabel.setVisible(true);
      nameLabel.setVisible(true);
      nameLabel.setText(name != null ? name : "");
      sizeLabel.setVisible(true);
      pathLabel.setVisible(true);
      pathLabel.setText(info.getPath() != null ? info.getPath() : "");
      Document2 doc = info.getAmount();
      extraLabel.setVisible(doc != null);
      
      unitCombo.setVisible(doc != null);
      setUpdating(true);
      unitCombo.setSelectedIndex(indexOf(info.getKey()));
      setUpdating(false);
      
      checkBox.setVisible(doc != null);
      checkBox.setEnabled(true);
      setUpdating(true);
      checkBox.setSelected(info.isChecked());
      setUpdating(false);
      
      typeLabel.setVisible(doc != null);
      scaleCombo.setVisible(doc != null);
      checkBox.setEnabled(true);

      setUpdating(true);
      scaleCombo.setSelectedItem(info.getScale());
      setUpdating(false);
   }
   
   private static final String[] labels;

   static
   {
      // Decodes the packed UI strings: two blocks of length-prefixed entries,
      // each block XOR-decoded with its own key.
      String[] keys = new String[18];
      int next = 0;
      String str = "\u001fT7\u0014dtcM\u0011jXu\u0008\u001fT7\u0014dtcL\u0006/R:\u0014!\u007f\u000e\u001fT7\u0014dtcH\u001d<\n+2;\u0003R\u001fu\u00052P6\u001d~\u0007*X(\u0011&)&\r'l\u0000\u001f6*4PW2\u0014(\u0018\n'l\u0000%\u001f\u0018\u0018!j\u0006\u0008\u001fT7\u0014ducN\u0008\u001fT7\u0014dtcO\u0005,P/\u0010~\u0008\u001fT7\u0014ducH\u0008\u001fT7\u0014ducM\u0008\u001fT7\u0014ducL\u000e\u001fT7\u0014dtcN\u001d<\n+2;";
      int len = str.length();
      int count = 12;
      int i = -1;
      int key = 108;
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
                  mask = 16;
                  break;
               case 1:
                  mask = 93;
                  break;
               case 2:
                  mask = 55;
                  break;
               case 3:
                  mask = 20;
                  break;
               case 4:
                  mask = 40;
                  break;
               case 5:
                  mask = 41;
                  break;
               default:
                  mask = 47;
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
         str = "\u0003\u0008c\u000f}syNO\n~\u0008e[3y}E\u00026"; len = str.length(); count = 9; i = -1;
         key = 59;
         lastBlock = true;
      }
      labels = keys;
   }
}
