package unnamed;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class FontFamilyComboBox extends JComboBox<Object> implements ItemListener
{
	private static final long serialVersionUID = 1L;
	private static final String fallbackName;

	/** The current font name and size **/
	String fontName = fallbackName;
	int fontSize;
	
	/** The maximum number of recent fonts **/
	private int maxRecent = 5;
	
	/** The list of available font names **/
	List<String> fontFamilies;
	private HashMap<String, FontItem> availableItems = new HashMap<String, FontItem>();
	
	/** The list of recently-used fonts **/
	private LinkedList<String> recentFonts;
	private HashMap<String, FontItem> recentItems = new HashMap<String, FontItem>();
	
	public FontFamilyComboBox()
	{
		// Get the list of available fonts as an array for sorting
		String[] tempList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		Arrays.sort(tempList);
		
		// Now store it as a list instead
		this.fontFamilies = Arrays.asList(tempList);
		
		// Initialize the recent fonts list
		this.recentFonts = new LinkedList<String>();
		
		// Get the current font size for a reasonable default
		this.fontSize = (new JLabel()).getFont().getSize();
		
		// Populate all the items in the combobox
		this.rebuildItems(null);
		
		// Now we actually set up as a combobox
		
		// Make it editable
		this.setEditable(true);
		
		// Add the editor in
		this.setEditor(new FontEditor(this));
		
		// And the renderer
		this.setRenderer(new ListCellStyler(this));
		
		// Add ourselves as an item listener so we can track when the user selects a different font
		this.addItemListener(this);
	}
	
	private boolean isFontAvailable(String name)
	{
		if (FontLookup.find(name) == null) {
			return false;
		} else {
			return true;
		}
	}
	
	public int getFontSize()
	{
		return this.fontSize;
	}
	
	public void setFontSize(int size) {
		this.fontSize = size;
		this.rebuildItems(this.getSelectedFontName());
	}
	
	public String getFontName()
	{
		return this.fontName;
	}
	
	public void setFontName(String name)
	{
		this.fontName = (name == null || name.length() <= 0) ? null : name;
		this.rebuildItems(this.getSelectedFontName());
	}
	
	public int getMaxRecent()
	{
		return this.maxRecent;
	}
	
	public void setMaxRecent(int max)
	{
		int[] flowState = FontFlowFlags.get();
		this.maxRecent = max;
		
		int removeCount = 0;
		// With flow state present the first removal happens before the size check
		while ((removeCount == 0 && flowState != null) || this.recentFonts.size() > max)
		{
			this.recentFonts.removeLast();
			removeCount++;
		}
		
		// If we've chopped some off, we need to rebuild items
		if (removeCount > 0) {
			this.rebuildItems(this.getSelectedFontName());
		}
	}
	
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		// Get the new font name
		String newName = this.getSelectedFontName();
		
		// Make sure it's a valid font we can store
		if (newName == null) {
			return;
		}
		
		// Ignore if we're not using recent fonts
		if (this.maxRecent <= 0) {
			return;
		}
		
		// Don't store if it's already at the head
		if (!(this.recentFonts.size() > 0) || !this.recentFonts.getFirst().equals(newName))
		{
			// Remove it if it's anywhere in the list
			this.recentFonts.remove(newName);
			
			// Add it to the head
			this.recentFonts.addFirst(newName);
			
			// Trim off one entry if over the maximum
			if (this.recentFonts.size() > maxRecent) {
				this.recentFonts.removeLast();
			}
			
			// Rebuild our items
			this.rebuildItems(newName);
		}
	}
	
	/**
	 * Rebuild the items in the combo box.
	 * This is necessary any time we need to trim off or add new entries
	 * to recentFonts, etc.
	 */
	private void rebuildItems(String selectionName)
	{
		// Clear everything out
		this.removeAllItems();
		int[] flowState = FontFlowFlags.get();
		this.availableItems.clear();
		this.recentItems.clear();
		
		// If there are no saved fonts, skip all this
		if (this.recentFonts.size() > 0)
		{
			// Lets add the recent fonts
			for (String font : this.recentFonts)
			{
				// Build the entry's value using its name and size
				FontItem readyItem = new FontItem(this, font);
				
				// Add it to the list and track the actual FontItem instance
				this.addItem(readyItem);
				this.recentItems.put(font, readyItem);
			}
			
			// Add an item without a font at the end of the recent list
			// to separate it from the full list
			this.addItem(new FontItem(this, null));
		}
		
		// Add the full list of fonts; with flow state present the first
		// font is taken before checking for more
		Iterator<String> families = this.fontFamilies.iterator();
		boolean skipCheck = flowState != null;
		while (skipCheck || families.hasNext())
		{
			skipCheck = false;
			String font = families.next();
			
			// Make sure the font is actually available
			if (isFontAvailable(font)) {
				FontItem readyItem = new FontItem(this, font);
				this.addItem(readyItem);
				this.availableItems.put(font, readyItem);
			}
		}
		
		// Finally select the font that we had before
		if (selectionName != null) {
			selectFont(selectionName);
		}
	}

	/**
	 * Retrieve the selected font's actual name
	 */
	public String getSelectedFontName()
	{
		if (this.getSelectedItem() != null) {
			return ((FontItem) this.getSelectedItem()).font == null ? null : ((FontItem) this.getSelectedItem()).font.getFamily();
		} else {
			return null;
		}
	}
	
	/**
	 * Use the default width with the height of a plain combo box
	 */
	@Override
	public Dimension getPreferredSize()
	{
		Dimension defaultSize = super.getPreferredSize();
		Dimension normalCbSize = new JComboBox<Object>().getPreferredSize();
		
		// X size from default, Y size from normal
		Dimension newSize = new Dimension(defaultSize.width, normalCbSize.height);
		return newSize;
	}
	
	/** Just a flag to prevent recursive calls to selectFont **/
	private boolean selecting;
	
	/**
	 * Attempt to select the font with the given name
	 */
	public void selectFont(String fontName)
	{
		// Prevent recursive calls; a recursive call only resets the flag
		if (!selecting)
		{
			selecting = true;
			
			// Try to retrieve the specified font from the cache
			FontItem target = this.recentItems.get(fontName);
			
			// If that was null, try the main list of entries
			if (target == null) {
				target = this.availableItems.get(fontName);
			}
			
			// Nothing to do if it is already selected
			if (target != null && target.equals(this.getSelectedItem())) {
				selecting = false;
				return;
			}
			
			// Now if we got a font record, select it
			if (target != null) {
				this.setSelectedItem(target);
			}
		}
		
		// Reset our recursion prevention flag and we're done
		selecting = false;
	}
	
	static {
		int[] mask = {38, 108, 30, 29, 80, 82, 3};
		char[] chars = "\ru\u0008\u0016{O\t7r".toCharArray();
		
		// Texts of at most one character are decoded before the bounds check
		int index = 0;
		boolean decodeFirst = chars.length <= 1;
		while (decodeFirst || index < chars.length) {
			decodeFirst = false;
			chars[index] = (char) (chars[index] ^ (120 ^ mask[index % 7]));
			index++;
		}
		
		fallbackName = new String(chars).intern();
	}
}
