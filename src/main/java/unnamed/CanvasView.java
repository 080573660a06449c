/*
 * Paints annotations over an image and routes mouse input to them through the owning dialog, which
 * holds all shared state: the annotation list, the current tool, the pending-draw flag and the
 * view transform. Each paint stores the view transform on the host, maps the mouse into model
 * coordinates for hover feedback and draws every annotation. Mouse moves refresh the current tool
 * and repaint. Clicks either select a hovered annotation or pass the click, mapped through the
 * inverse view transform, to the current tool.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Iterator;

final class CanvasView extends BaseCanvas
{
    final AnnotationDialog host;
    
    CanvasView(AnnotationDialog owner, BufferedImage image, String overlayText, String zoomText)
    {
        super(image, overlayText, zoomText);
        host = owner;
    }
    
    @Override
    public void update(Graphics g) {
        String[] sharedStrings = AnnotationDialog.getSharedStrings();
        super.update(g);
        String[] firstSkip;
        if (sharedStrings == null)
            firstSkip = new String[] { null };
        else
            firstSkip = null;
        // non-null while the next element is taken without a hasNext() check
        String[] skipCheck = firstSkip;
        Point point = getMousePosition();
        // The loop below uses this stored transform both for inverse-mapping the mouse and for
        // drawing, so it must be set before iterating.
        host.transform = getViewTransform();
        Iterator iterator = host.annotations.iterator();
        while (skipCheck != null || iterator.hasNext()) {
            Annotation annotation = (Annotation) iterator.next();
            if (annotation instanceof FocusableElement && point != null) {
                Point2D.Double screenPoint = new Point2D.Double(point.getX(), point.getY());
                Point2D modelPoint = new Point2D.Double();
                try {
                    // If the transform cannot be inverted, the error is logged and the hover test
                    // receives the default model point (0, 0).
                    modelPoint = host.transform.inverseTransform(screenPoint, null);
                } catch (NoninvertibleTransformException e) {
                    Log.logger.error(e);
                }
                ((FocusableElement) annotation).hoverAt(modelPoint);
            }
            // An annotation is highlighted only when it is the host's current tool and is also
            // selectable.
            boolean highlighted = host.currentTool == annotation && annotation.isSelectable();
            annotation.draw(g, host.transform, highlighted);
            skipCheck = null;
        }
    }
    
    @Override
    public void mouseMoved(MouseEvent mouseevent) {
        super.mouseMoved(mouseevent);
        if (host.currentTool != null)
            host.currentTool.refresh();
        revalidate();
        repaint();
    }
    
    @Override
    public void mouseClicked(MouseEvent mouseevent) {
        String[] sharedStrings = AnnotationDialog.getSharedStrings();
        super.mouseClicked(mouseevent);
        AffineTransform affinetransform = host.canvas.getViewTransform();
        // Every break out of this labeled block still reaches refreshControls, so the controls
        // refresh after each click.
        done: {
            if (host.currentTool == null) {
                tryActivateNext();
                if (sharedStrings != null)
                    break done;
            }
            // With no draw pending, the current tool is reactivated and refreshed before it
            // receives the click.
            if (!host.pendingDraw) {
                host.activateTool(host.currentTool.getTool());
                host.currentTool.refresh();
                if (!(host.currentTool instanceof FocusableElement))
                    break done;
                Point2D.Double clickPoint = new Point2D.Double(mouseevent.getX(), mouseevent.getY());
                Point2D point2d = clickPoint;
                try {
                    // If inversion fails, the raw screen coordinates are passed on instead.
                    point2d = affinetransform.inverseTransform(clickPoint, null);
                } catch (NoninvertibleTransformException e) {
                    Log.logger.error(e);
                }
                ((FocusableElement) host.currentTool).clickAt(point2d);
                if (sharedStrings != null)
                    break done;
            }
            // When no hovered selectable annotation can be activated, the host removes its
            // finished tools.
            if (!tryActivateNext())
                host.removeFinishedTools();
        }
        host.refreshControls();
    }
    
    /**
     * Scans annotations in list order and makes the first one that is both selectable and hovered
     * the current tool, sets pendingDraw and selects it. Returns true on a match and false
     * otherwise.
     */
    private boolean tryActivateNext() {
        String[] sharedStrings = AnnotationDialog.getSharedStrings();
        Iterator iterator = host.annotations.iterator();
        // without shared strings the first element is taken without a hasNext() check
        boolean skipCheck = sharedStrings == null;
        while (skipCheck || iterator.hasNext()) {
            Annotation annotation = (Annotation) iterator.next();
            if (!annotation.isSelectable() || !annotation.isHovered())
                skipCheck = false;
            else {
                host.currentTool = annotation;
                host.pendingDraw = true;
                annotation.select();
                return true;
            }
        }
        return false;
    }
}
