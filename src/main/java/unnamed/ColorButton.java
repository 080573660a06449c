package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * A button that shows a colour and lets the user choose another one; its action listeners are told after the
 * choice.
 */
public class ColorButton extends JButton {

	private static final long serialVersionUID = 1L;

	/** The colour last chosen with any colour button (null before the first choice). */
	private static Color state;

	private Color color = Color.BLACK;

	public ColorButton() {
		super(" ");
	}

	/** Let the user choose the colour first, then tell the listeners. */
	@Override
	protected void fireActionPerformed(ActionEvent event) {
		Color chosen = JColorChooser.showDialog(this, getToolTipText(), color);
		if (chosen != null) {
			setColor(chosen);
			state = chosen;
		}
		super.fireActionPerformed(event);
	}

	/** The colour last chosen with any colour button, or null. */
	public static Color getState() {
		return state;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (color != null) {
			g.setColor(color);
			g.fillRect(4, 4, getWidth() - 8, getHeight() - 8);
		}
	}
}
