package overlay;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import unnamed.Log;

/** Helpers of the view overlays: icons read from files, colours and icons of items, icons that follow a state. */
public final class OverlayUtils {

	private OverlayUtils() {
	}

	/**
	 * The icon in the image file, at the given size; a blank icon if the file cannot be read.
	 * @param owner the view or panel that shows it
	 */
	public static IconPaint loadIcon(Path file, int size, Object owner) {
		BufferedImage image = null;
		if (file != null && Files.isRegularFile(file)) {
			try {
				image = ImageIO.read(file.toFile());
			} catch (IOException e) {
				Log.logger.warn("cannot read the icon " + file + ": " + e.getMessage());
			}
		}
		if (image == null) {
			image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		}
		return new IconPaint(image, size);
	}

	public static void setColor(Separator separator, Color color) {
		separator.color = color;
	}

	public static void setIcon(ToolButton button, Paint icon) {
		button.icon = icon;
	}

	public static void setPressedIcon(ToolButton button, Paint icon) {
		button.pressedIcon = icon;
	}

	/** A paint that is {@code ifTrue} while the condition holds and {@code ifFalse} otherwise. */
	public static Paint choose(Paint ifTrue, Paint ifFalse, BooleanSupplier condition) {
		return new Paint() {
			private Paint current() {
				return condition.getAsBoolean() ? ifTrue : ifFalse;
			}

			@Override
			public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
					AffineTransform xform, RenderingHints hints) {
				return current().createContext(cm, deviceBounds, userBounds, xform, hints);
			}

			@Override
			public int getTransparency() {
				return current().getTransparency();
			}
		};
	}
}
