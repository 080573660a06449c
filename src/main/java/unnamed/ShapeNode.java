package unnamed;

/**
 * A tree node that carries a shape, a paint and a label.
 */
public class ShapeNode extends TreeNode implements Fillable {

    protected gfx.Matrix4 shape;
    protected Document2 style;
    protected ColorMap paint;
    protected String label;

    @Override
    public String attributesString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.attributesString());
        sb.append(suffix);
        sb.append(AngleConverter.describe(shape));
        return sb.toString();
    };

    private static final String suffix;

    // XORs every char with a fixed key combined with a mask repeating every seven chars.
    static {
        char[] chars = "+>\u000cN4b-".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 83;
                    break;
                case 1:
                    mask = 21;
                    break;
                case 2:
                    mask = 60;
                    break;
                case 3:
                    mask = 119;
                    break;
                case 4:
                    mask = 28;
                    break;
                case 5:
                    mask = 95;
                    break;
                default:
                    mask = 72;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (88 ^ mask));
            index++;
        } while (index < chars.length);
        suffix = new String(chars).intern();
    }

    @Override
    public gfx.Matrix4 getShape(){
        return this.shape;
    }

    @Override
    public void setShape(gfx.Matrix4 shape){
        this.shape = shape;
    }
    @Override
    public boolean fillShape( float x, float y, float z, boolean accumulate ){
        if(shape==null){
            shape = AngleConverter.createTransform();
        }
        AngleConverter.translate(shape,x,y,z);
        return true;
    }
    @Override
    public geometry.Position2 getBounds() {
        if(shape==null){
            return new geometry.Position2();
        }
        return AngleConverter.toPosition(shape);
    }

    @Override
    public gfx.Matrix4 createShape(gfx.Matrix3 anchor, ConfigStore2 config, boolean closed, boolean preferIntersection, boolean preferArea, boolean shadow){
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean fillShape( double x, double y, double z, boolean accumulate ){
        if(shape==null){
            shape = AngleConverter.createTransform();
        }
        return Fillable.super.fillShape(x,y,z,accumulate);
    }


    public void setPaint(ColorMap paint) {
        this.paint = paint;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setStyle(Document2 style){
        this.style = style;
    }
    public String getLabel(){
        return this.label;
    }
    public Document2 getPaintStyle() {
        return this.getPaint().getDocument();
    }
    public ColorMap getPaint() {
        return this.paint;
    }

    /** A node with children is a group (it becomes a document of its own). */
    public boolean isGroup() {
        return hasChildren();
    }
}
