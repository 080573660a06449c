/*
 * Draws the held image at the panel's top-left corner, scaled to the size ImageUtil.fitSize
 * derives from the image's dimensions and the current panel size, on top of whatever super.paint
 * has already drawn.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Панель со вставленным изображением определённого размера
 *
 */
final class ScaledImagePanel extends JPanel {
    private final BufferedImage image;

    ScaledImagePanel(BufferedImage image) {
        this.image = image;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        Dimension size = getSize();
        Dimension scaled = ImageUtil.fitSize(this.image.getWidth(), this.image.getHeight(), size);
        int width = this.image.getWidth();
        int height = this.image.getHeight();
        // The whole source image is mapped onto the fitted rectangle, with transparent pixels
        // filled black and no observer passed.
        g.drawImage(this.image, 0, 0, scaled.width, scaled.height, 0, 0, width, height, Color.black, null);
    }
}
