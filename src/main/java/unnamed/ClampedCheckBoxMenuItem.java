/*
 * A checkbox menu item whose preferred size is kept, axis by axis, between its own minimum and
 * maximum sizes.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

public class ClampedCheckBoxMenuItem extends JCheckBoxMenuItem
{
	private static final long serialVersionUID = 1L;
	
	public ClampedCheckBoxMenuItem(String aLabel, Icon anIcon)
	{
		super(aLabel, anIcon);
	}
	
	@Override
	public Dimension getPreferredSize()
	{
		Dimension prefSize = super.getPreferredSize();
		
		Dimension minSize = this.getMinimumSize();
		Dimension maxSize = this.getMaximumSize();
		// Example: preferred width 40, minimum 60, maximum 200 gives min(max(40, 60), 200) = 60;
		// if the minimum exceeds the maximum, the maximum wins.
		prefSize.width = Math.min(Math.max(prefSize.width, minSize.width), maxSize.width);
		prefSize.height = Math.min(Math.max(prefSize.height, minSize.height), maxSize.height);
		
		return prefSize;
	}
}
