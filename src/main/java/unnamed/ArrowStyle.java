package unnamed;

import app.cache.PointFilter;

import java.awt.Color;

/** How the axis arrows of a reference frame are drawn: colours and widths, offset, labels and values. */
public class ArrowStyle {

	public double offset;
	public boolean dashed;
	public boolean visible = true;
	public int precision = 3;
	public PointFilter filter;
	public boolean showLabels;
	public boolean showValues;
	public boolean showNames;
	public boolean showUnits;
	private Color color = Color.WHITE;
	private Color selectedColor = Color.YELLOW;
	private float width = 1f;
	private float selectedWidth = 2f;

	public void setColor(Color color) {
		this.color = color;
	}

	public void setSelectedColor(Color selectedColor) {
		this.selectedColor = selectedColor;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setSelectedWidth(float selectedWidth) {
		this.selectedWidth = selectedWidth;
	}

	/** The colour of the arrows, selected or not. */
	public Color getColor(boolean selected) {
		return selected ? selectedColor : color;
	}

	/** The line width of the arrows, selected or not. */
	public float getWidth(boolean selected) {
		return selected ? selectedWidth : width;
	}
}
