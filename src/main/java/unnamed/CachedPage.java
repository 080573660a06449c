package unnamed;

import annotations.Nullable2;
import gfx.Point32;
import gfx.Point33;
import gfx.Segment;
import gfx.Transform;
import gfx.Matrix3;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;

public class CachedPage extends PageNode {
    @Nullable2 protected PageNode delegate;
    private static final String[] messages = unpack("E`R6T*\u000f{|\u0013\u001cYj\u0013!\r*\u0013ra\u0013!\r$\u0015r%G=Y7\u0004dq\\ \u001c\u007fA\u000c7fR<\u0017*\u00157vV&Y");

    // Splits the packed table into its entries and undoes the per-character XOR
    private static String[] unpack(String packed) {
        String[] entries = new String[3];
        int count = 0;
        int length = packed.length();
        int chunkLength = 10;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 116;
                        break;
                    case 1:
                        mask = 102;
                        break;
                    case 2:
                        mask = 80;
                        break;
                    case 3:
                        mask = 49;
                        break;
                    case 4:
                        mask = 26;
                        break;
                    case 5:
                        mask = 38;
                        break;
                    default:
                        mask = 2;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (99 ^ mask));
            }
            entries[count++] = new String(chars).intern();
            if ((offset += chunkLength) < length) {
                chunkLength = packed.charAt(offset);
            } else {
                return entries;
            }
        }
    }

    CachedPage() {}

    CachedPage(Model2 model, String name, ScanPage page) {
        super(model, name, page);
        delegate = null;
    }

    CachedPage(PageNode node) {
        overwrite(node);
        delegate = node;
    }

    CachedPage(CachedPage cachedPage) {
        this();
        overwriteCache(cachedPage);
    }

    public void overwriteCache(CachedPage cachedPage) {
        super.overwrite(cachedPage);
        this.delegate = cachedPage.delegate;
    }

    @Override
    public boolean validate() {
        return valid = delegate == null ? true : isInSyncWith(delegate);
    }

    @Override
    public void setName(String name, boolean notify) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTransform(Transform transform) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean move(float newX, float newY, float newRotation, boolean notify) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Transform computeTransform(Matrix3 parentTransform, ConfigStore2 config, boolean parentUpdated, boolean forceUpdate, boolean isFixedToPlayer, boolean renderToFullscreen) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFixed() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDefaultAltitude(double defaultAltitude, boolean notify) {
        super.setDefaultAltitude(defaultAltitude, notify);
    }

    @Override
    public void setCurrentAltitude(double currentAltitude, boolean notify) {
        super.setCurrentAltitude(currentAltitude, notify);
    }

    @Override
    public boolean setModified(Date modified) {
        return super.setModified(modified);
    }

    @Override
    public void setPath(String path) {
        super.setPath(path);
    }

    @Override
    public void setImageFilters(ArrayList<String> imageFilters) {
        super.setImageFilters(imageFilters);
    }

    @Override
    public void appendText(String text, boolean addSpace) {
        super.appendText(text, addSpace);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean setParent(Ancestor parent) {
        return super.setParent(parent);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void setFormula(String formula) {
        super.setFormula(formula);
    }

    @Override
    public boolean checkFormula(String formula) {
        return super.checkFormula(formula);
    }

    @Override
    public boolean matches(PageNode page) {
        return super.matches(page);
    }

    @Override
    public boolean setAttribute(AttributeKey attribute, Object value, boolean notify) {
        PageAttribute key = attribute.as(PageAttribute.class);
        if (key == null) {
            return super.setAttribute(attribute, value, notify);
        }
        Object oldValue = getAttribute(attribute);
        switch (key) {
            case DEFAULT_ALTITUDE:
                {
                    if(!(value instanceof Measure)) return false;
                    Measure<?> measurable = (Measure<?>) value;
                    if(measurable.hasDimension(ChannelGroup.LENGTH)) {
                        double metre = convertAltitude(measurable.getValue(HorizontalAxis.METRE).doubleValue());
                        setDefaultAltitude(metre, notify);
                        break;
                    }
                    return false;
                }
            case DEFAULT_ALTITUDE_COMMON:
                return false;
            case CURRENT_ALTITUDE:
                {
                    if(!(value instanceof Measure)) return false;
                    Measure<?> measurable = (Measure<?>) value;
                    if(measurable.hasDimension(ChannelGroup.LENGTH)) {
                        double metre = convertAltitude(measurable.getValue(HorizontalAxis.METRE).doubleValue());
                        setCurrentAltitude(metre, notify);
                        break;
                    }
                    return false;
                }
            case IMAGE_PATH:
                {
                    Path path = null;
                    if(value instanceof PathHolder) {
                        path = ((PathHolder)value).getPath();
                    } else if(value instanceof String) {
                        path = new PathHolder((String)value, Path.class).getPath();
                    } else if(value instanceof Path) {
                        path = (Path)value;
                    }
                    calibration.setPath(path, this);
                    putAttribute(PageAttribute.PIXEL_COORD_ONE, null);
                    putAttribute(PageAttribute.PIXEL_COORD_TWO, null);
                    putAttribute(PageAttribute.MOTOR_COORD_ONE, null);
                    putAttribute(PageAttribute.MOTOR_COORD_TWO, null);
                    validate();
                    break;
                }
            case MOTOR_COORD_ONE:
                if(value instanceof Point32) {
                    Point32 point = (Point32) value;
                    calibration.setSecondaryPoint(new Point33(point));
                }
                break;
            case MOTOR_COORD_TWO:
                if(value instanceof Point32) {
                    Point32 point = (Point32) value;
                    calibration.setSecondaryPoint2(new Point33(point));
                }
                break;
            case PIXEL_COORD_ONE:
                if(value instanceof Point32) {
                    Point32 point = (Point32) value;
                    calibration.setSecondaryCorner(new Segment(point.getX(), point.getY()));
                }
                break;
            case PIXEL_COORD_TWO:
                if(value instanceof Point32) {
                    Point32 point = (Point32) value;
                    calibration.setSecondaryCorner2(new Segment(point.getX(), point.getY()));
                }
                break;
            case RESTORE:
                reset();
                break;
            case APPLY:
                setEditing(false);
                commit();
                break;
            default:
                Log.logger.error(messages[0] + getClass().getSimpleName() + messages[2] + attribute + "");
                return false;
        }
        notifyAttributeChanged(attribute, oldValue, notify);
        return true;
    }

    @Override
    protected FrameLayer loadFrame(FrameLoader frameLoader) {
        return super.loadFrame(frameLoader);
    }

    @Override
    public boolean storeState() {
        if(delegate == null) {
            delegate = new PageNode(this);
        } else {
            delegate.overwrite(this);
        }
        setUnsaved(false);
        return true;
    }

    public boolean restoreState() {
        if(delegate == null) {
            Log.logger.error(messages[1] + getLabel());
            return true;
        }
        overwrite(delegate);
        setUnsaved(false);
        return true;
    }
}
