package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class EntryComboBox extends JComboBox<Object>
{
	private static final long serialVersionUID = 1L;
	
	private ComboBoxModel<Object> model;
	String[][] entries;
    
    public EntryComboBox()
    {
        entries = new String[][]{
		    {texts[7], texts[8], texts[2]},
	        {texts[3], texts[0], texts[6]},
	        {texts[5], texts[1], texts[9]}
        };
        
        setModel(model = new DefaultComboBoxModel<Object>());
        setRenderer(new EntryRenderer());
	    this.addEntries(entries);
    }
    
    public void addEntries(String[][] entries)
    {
        int[] flowState = EntryFlowFlags.get();
        // Without flow state the first entry is added before the bounds check
        for (int i = 0; (i == 0 && flowState == null) || i < entries.length; i++) {
            ((DefaultComboBoxModel<Object>) model).addElement(entries[i]);
        }
    }
    
    public void selectByName(String name)
    {
    	int[] flowState = EntryFlowFlags.get();
    	boolean found = false;
    	String nameNow = name.toLowerCase();
    	
    	int size = this.getItemCount();
    	// Without flow state the first item is read before the bounds check
    	// and the search goes on after a match
    	for (int i = 0; (i == 0 && flowState == null) || i < size; i++)
    	{
    		String[] item = (String[]) this.getItemAt(i);
    		if (nameNow.equals(item[2])) {
    			this.setSelectedItem(item);
    			found = true;
    			if (flowState != null) {
    				break;
    			}
    		}
    	}
    	
    	if (!found && nameNow != texts[4]) {
    		selectByName(texts[2]);
    	}
    }
    
    public String getSelectedKey()
    {
    	String[] item = (String[]) this.getSelectedItem();
    	return item[2];
    }
    
    private static final String[] texts;
    
    static {
	    String[] decrypted = new String[10];
	    int m = 0;
	    int[] mask = {106, 45, 82, 59, 24, 36, 106};
	    
	    String encrypted = "a\u0007h\u0000$\u0008M\u0005JY\u0011\"\u001fVF\nq\u00159\u000f\u000c\u0011c\u0010|\u001a\u00b0\nLVB52%\nKF\u00074\u0002@\u000c\u0007a\u0007h\u0000$\u0008M\u0002@\u000c\u0008c\u0010|\u001a\u00b0\nLV\u0002A\u0007\u0007`\u000cz\u0018>\u0018M";
	    int target = encrypted.length();
	    // Length of the next chunk and position in the encrypted text
	    int n = 21;
	    int e = -1;
	    int key = 79;
	    boolean secondPart = false;
	    
	    while (true) {
	    	e++;
	    	char[] data = encrypted.substring(e, e + n).toCharArray();
	    	
	    	// Chunks of at most one character are decoded before the bounds check
	    	int c = 0;
	    	boolean decodeFirst = data.length <= 1;
	    	while (decodeFirst || c < data.length) {
	    		decodeFirst = false;
	    		data[c] = (char) (data[c] ^ (key ^ mask[c % 7]));
	    		c++;
	    	}
	    	decrypted[m++] = new String(data).intern();
	    	
	    	e += n;
	    	if (e < target) {
	    		n = encrypted.charAt(e);
	    	} else if (!secondPart) {
	    		// Continue with the second encrypted text
	    		encrypted = "e\t\u007f\u001d;\u001dH\u0000OM\u001f;\u001aEDGK\u00053\u001aESN\u0002F\u0015";
	    		target = encrypted.length();
	    		n = 23;
	    		e = -1;
	    		key = 74;
	    		secondPart = true;
	    	} else {
	    		break;
	    	}
	    }
	    texts = decrypted;
    }
}
