package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Display settings.
 *
 * Calling {@link #setViewDistance(float)} or other setters
 * causes object to use explicitly set values. Only then
 * when {@link #save(Element, String)} is called those values
 * are stored to {@link Element}s.
 */
public class DisplaySettings {

    public static final int MIN_DISTANCE = 20;

    public static final int MAX_DISTANCE = 250;

    public static final int MIN_HEIGHT = 20;

    public static final int MAX_HEIGHT = 250;

    public static final int MIN_SPACING = 10;

    public static final int MAX_DELAY = 300;

    public static final int MAX_SPACING = 30;

    private static final DisplaySettings INSTANCE;

    public static DisplaySettings getInstance() {
        return INSTANCE;
    }

    protected boolean useDefaults = true;
    
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getViewDistance() {
        return viewDistance;
    }

    public float getStep() {
        return step;
    }

    public float getDelay() {
        return delay;
    }

    public float getPercent() {
        return 0.01f * percent;
    }

    public float getSpeed() {
        return speed;
    }

    public String getTitle() {
        return title;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public float getSpacing() {
        return spacing;
    }

    public float getFontSize() {
        return fontSize;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public String getPath() {
        return path;
    }

    public int getMode() {
        return mode;
    }

    public float getZoom() {
        return zoom;
    }

    public int getOffset() {
        return offset;
    }

    protected boolean enabled = true;
    protected boolean locked = false;
    protected boolean visible = true;
    protected float viewDistance = 1.0f;
    protected float step = 0.1f;
    protected float delay = 10;
    protected float speed = 2.0f;
    protected float percent = 2.0f;
    protected float spacing = 5;
    protected float fontSize = 18;
    protected String title = null;
    protected int selectedIndex = -1;
    protected float scaleX = 1.0f;
    protected float scaleY = 1.0f;
    protected float strokeWidth = 8;
    protected String path = strings[24];
    protected int mode = -1;
    protected float zoom = 1.0f;
    protected int offset = 0;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        useDefaults = false;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        useDefaults = false;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        useDefaults = false;
    }

    public void setViewDistance(float viewDistance) {
        this.viewDistance = viewDistance;
        useDefaults = false;
    }

    public void setStep(float step) {
        this.step = step;
        useDefaults = false;
    }

    public void setDelay(float delay) {
        this.delay = delay;
        useDefaults = false;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        useDefaults = false;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        useDefaults = false;
    }

    public void setTitle(String title) {
        this.title = title;
        useDefaults = false;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        useDefaults = false;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        useDefaults = false;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
        useDefaults = false;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
        useDefaults = false;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
        useDefaults = false;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        useDefaults = false;
    }

    public void setPath(String path) {
        this.path = path;
        useDefaults = false;
    }

    public void setMode(int mode) {
        this.mode = mode;
        useDefaults = false;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        useDefaults = false;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        useDefaults = false;
    }
    
    public DisplaySettings() {
        useDefaults = true;
    }

    public void save(Element root, String elementName) {

        Document doc = root.getOwnerDocument();

        if (useDefaults)
            return;

        Element node = doc.createElement(elementName);
        root.appendChild(node);

        Element enabledNode = doc.createElement(strings[27]);
        enabledNode.appendChild(doc.createTextNode(String.valueOf(enabled ? 1 : 0)));
        node.appendChild(enabledNode);

        Element lockedNode = doc.createElement(strings[2]);
        lockedNode.appendChild(doc.createTextNode(String.valueOf(locked ? 1 : 0)));
        node.appendChild(lockedNode);

        Element visibleNode = doc.createElement(strings[10]);
        visibleNode.appendChild(doc.createTextNode(String.valueOf(visible ? 1 : 0)));
        node.appendChild(visibleNode);

        Element viewDistanceNode = doc.createElement(strings[6]);
        viewDistanceNode.appendChild(doc.createTextNode(String.valueOf(viewDistance)));
        node.appendChild(viewDistanceNode);

        Element stepNode = doc.createElement(strings[37]);
        stepNode.appendChild(doc.createTextNode(String.valueOf(step)));
        node.appendChild(stepNode);

        Element delayNode = doc.createElement(strings[36]);
        delayNode.appendChild(doc.createTextNode(String.valueOf(delay)));
        node.appendChild(delayNode);

        Element speedNode = doc.createElement(strings[3]);
        speedNode.appendChild(doc.createTextNode(String.valueOf(speed)));
        node.appendChild(speedNode);

        Element percentNode = doc.createElement(strings[21]);
        percentNode.appendChild(doc.createTextNode(String.valueOf(percent)));
        node.appendChild(percentNode);

        Element spacingNode = doc.createElement(strings[18]);
        spacingNode.appendChild(doc.createTextNode(String.valueOf(this.spacing)));
        node.appendChild(spacingNode);

        Element fontSizeNode = doc.createElement(strings[38]);
        fontSizeNode.appendChild(doc.createTextNode(String.valueOf(this.fontSize)));
        node.appendChild(fontSizeNode);

        Element offsetNode = doc.createElement(strings[13]);
        offsetNode.appendChild(doc.createTextNode(String.valueOf(offset)));
        node.appendChild(offsetNode);


        if (title != null) {
            Element titleNode = doc.createElement(strings[17]);
            titleNode.appendChild(doc.createTextNode(title));
            node.appendChild(titleNode);
        }

        Element selectedIndexNode = doc.createElement(strings[25]);
        selectedIndexNode.appendChild(doc.createTextNode(String.valueOf(selectedIndex)));
        node.appendChild(selectedIndexNode);

        Element scaleXNode = doc.createElement(strings[28]);
        scaleXNode.appendChild(doc.createTextNode(String.valueOf(scaleX)));
        node.appendChild(scaleXNode);

        Element scaleYNode = doc.createElement(strings[23]);
        scaleYNode.appendChild(doc.createTextNode(String.valueOf(scaleY)));
        node.appendChild(scaleYNode);

        Element strokeWidthNode = doc.createElement(strings[33]);
        strokeWidthNode.appendChild(doc.createTextNode(String.valueOf(strokeWidth)));
        node.appendChild(strokeWidthNode);

        if (path != null) {
            Element pathNode = doc.createElement(strings[7]);
            pathNode.appendChild(doc.createTextNode(path));
            node.appendChild(pathNode);
        }

        Element modeNode = doc.createElement(strings[19]);
        modeNode.appendChild(doc.createTextNode(String.valueOf(mode)));
        node.appendChild(modeNode);

        Element zoomNode = doc.createElement(strings[12]);
        zoomNode.appendChild(doc.createTextNode(String.valueOf(zoom)));
        node.appendChild(zoomNode);
    }

    public void load(Element root, String elementName) {

        // when this is null, the boolean flags are never loaded as true
        String activeValue = IconScaler.getActiveValue();
        
        Element node = XmlHelper.findChild(root, elementName);
        if (node == null)
            return; // no such element

        String s;

        s = XmlHelper.getChildText(node, strings[30]);
        if (s != null) {
            if (s.equals("1")) {
                enabled = true;
                if (activeValue == null) enabled = false;
            } else
                enabled = false;
        }
        s = XmlHelper.getChildText(node, strings[0]);
        if (s != null) {
            if (s.equals("1")) {
                locked = true;
                if (activeValue == null) locked = false;
            } else
                locked = false;
        }
        s = XmlHelper.getChildText(node, strings[14]);
        if (s != null) {
            if (s.equals("1")) {
                visible = true;
                if (activeValue == null) visible = false;
            } else
                visible = false;
        }
        s = XmlHelper.getChildText(node, strings[35]);
        if (s != null) {
            viewDistance = Float.parseFloat(s);

            float cm = new Measure<>(HorizontalAxis.METRE,
                    viewDistance).convertTo(
                    HorizontalAxis.CENTIMETER).floatValue();
            // validate range
            if (cm < MIN_DISTANCE || cm > MAX_DISTANCE) {
                // normalized
                viewDistance = new Measure<>(HorizontalAxis.CENTIMETER,
                        MIN_DISTANCE + (MAX_DISTANCE - MIN_DISTANCE) * (
                        viewDistance / 100)).convertTo(
                        HorizontalAxis.METRE).floatValue();
            }
        }

        // update step
        s = XmlHelper.getChildText(node, strings[4]);
        if (s != null) {
            step = Float.parseFloat(s);
            if (step < 0 || step > 1) {
                step = step / 100.f;
                if (step < 0.01f) {
                    // validate minimal
                    step = 0.01f;
                }
                if (step > 0.29999998f) {
                    // validate maximal
                    step = 0.29999998f;
                }
            }
        }

        // update delay
        s = XmlHelper.getChildText(node, strings[11]);
        if (s != null)
            delay = Float.parseFloat(s);

        // update speed
        s = XmlHelper.getChildText(node, strings[8]);
        if (s != null)
            speed = Float.parseFloat(s);

        //update percent
        s = XmlHelper.getChildText(node, strings[26]);
        if (s != null)
            percent = Float.parseFloat(s);

        //update font size
        s = XmlHelper.getChildText(node, strings[31]);
        if (s != null)
            setFontSize(Float.parseFloat(s));

        //update spacing
        s = XmlHelper.getChildText(node, strings[32]);
        if (s != null) {
            spacing = Float.parseFloat(s);
            if (spacing > 30.0f || spacing < 1.0f) {
                // normalized
                spacing = 1.0f + (30.0f - 1.0f) * (
                        spacing / 100);
            }
        }

        // update offset
        s = XmlHelper.getChildText(node, strings[9]);
        if (s != null)
            offset = Integer.parseInt(s);

        s = XmlHelper.getChildText(node, strings[1]);
        if (s != null)
            title = s;
        s = XmlHelper.getChildText(node, strings[34]);
        if (s != null)
            selectedIndex = Integer.parseInt(s);

        s = XmlHelper.getChildText(node, strings[5]);
        if (s != null)
            scaleX = Float.parseFloat(s);
        s = XmlHelper.getChildText(node, strings[22]);
        if (s != null) {
            scaleY = Float.parseFloat(s);
            if (scaleY > 2.5f || scaleY < 0.19999999f) {
                // normalized
                scaleY = 0.19999999f + (2.5f - 0.19999999f) * (
                        scaleY / 100);
            }
        }
        s = XmlHelper.getChildText(node, strings[29]);
        if (s != null)
            strokeWidth = Float.parseFloat(s);
        s = XmlHelper.getChildText(node, strings[15]);
        if (s != null)
            path = s;
        s = XmlHelper.getChildText(node, strings[16]);
        if (s != null)
            mode = Integer.parseInt(s);
        s = XmlHelper.getChildText(node, strings[20]);
        if (s != null)
            zoom = Float.parseFloat(s);

        useDefaults = false;
    }

    private static final String strings[];
    static {
        // decodes the string table from two length-prefixed blocks
        final String[] t = new String[39];
        int count = 0;
        String data = "I7\nV,icI:\u000cJFl\u007fZ=\u0008W\u0011I7\nV,icI:\u000cJFtyM:\u0008\u0012I7\nV,icI:\u000cJFl\u007fZ=\u0008W\u0011I7\nV,icI:\u000cJFs`\\3\t\u0010I7\nV,icI:\u000cJFsd\\&\u0012I7\nV,icI:\u000cJFssX:\u0008k\u0018I7\nV,icI:\u000cJFvy\\!)Z\u001btqW5\u0008\u0010I7\nV,icI:\u000cJFpqM>\u0011I7\nV,icI:\u000cJFs`\\3\t\u0012I7\nV,icI:\u000cJFov_%\u0008G\u0013I7\nV,icI:\u000cJFvyJ?\u000f_\r\u0011I7\nV,icI:\u000cJFduU7\u0014\u0010I7\nV,icI:\u000cJFz\u007fV;\u0012I7\nV,icI:\u000cJFov_%\u0008G\u0013I7\nV,icI:\u000cJFvyJ?\u000f_\r\u0010I7\nV,icI:\u000cJFpqM>\u0010I7\nV,icI:\u000cJFm\u007f]3\u0011I7\nV,icI:\u000cJFtyM:\u0008\u0013I7\nV,icI:\u000cJFs`X5\u0004]\u000f\u0010I7\nV,icI:\u000cJFm\u007f]3\u0010I7\nV,icI:\u000cJFz\u007fV;\u0013I7\nV,icI:\u000cJFpuK5\u0008]\u001c\u0012I7\nV,icI:\u000cJFssX:\u0008j\u0012I7\nV,icI:\u000cJFssX:\u0008j\tj7\u0003@;ebP0\u0019I7\nV,icI:\u000cJFsuU3\u000eG\rdYW2\u0008K\u0013I7\nV,icI:\u000cJFpuK5\u0008]\u001c\u0013I7\nV,icI:\u000cJFe~X4\u0001V\u000c\u0012I7\nV,icI:\u000cJFssX:\u0008k%I7\nV,icI:\u000cJFsdK9\u0006V?itM>\"U<huu7\u000fV\u0004LyW3\u0013I7\nV,icI:\u000cJFe~X4\u0001V\u000c\u0014I7\nV,icI:\u000cJFf\u007fW\">Z\u0012e\u0013I7\nV,icI:\u000cJFs`X5\u0004]\u000f";
        int dataLength = data.length();
        char partLength = 18;
        int pos = -1;
        int key = 14;
        boolean secondBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + partLength).toCharArray();
            int n = 0;
            do {
                int mask;
                switch (n % 7) {
                    case 0:
                        mask = 55;
                        break;
                    case 1:
                        mask = 88;
                        break;
                    case 2:
                        mask = 99;
                        break;
                    case 3:
                        mask = 61;
                        break;
                    case 4:
                        mask = 102;
                        break;
                    case 5:
                        mask = 14;
                        break;
                    default:
                        mask = 30;
                        break;
                }
                chars[n] = (char) (chars[n] ^ (key ^ mask));
                n++;
            } while (n < chars.length);
            t[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < dataLength) {
                partLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "\u0013mP\u000cv39\u0013`V\u0010\u001c)>\u0011c\\\u000ce3.\u0017dx\u000ff2//mU\u000c^\u0016#\ri\u0019\u0013mP\u000cv39\u0013`V\u0010\u001c)/\u000fiT\u001dW>\u0003\rhR\u0011\u0018\u0013mP\u000cv39\u0013`V\u0010\u001c,#\u0006{s\u0000A.+\roR\u0011\u0013mP\u000cv39\u0013`V\u0010\u001c>/\u000fmN\u0010\u0013mP\u000cv39\u0013`V\u0010\u001c)>\u0006|\u0014\u0013mP\u000cv39\u0013`V\u0010\u001c<%\rxd\u0000H?";
            dataLength = data.length();
            partLength = '%';
            pos = -1;
            key = 84;
            secondBlock = true;
        }

        strings = t;
        INSTANCE = new DisplaySettings();
    }
}
