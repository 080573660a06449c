package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.Texture;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Tuple2i;

public abstract class FadingShape implements Comparable<FadingShape>
{
    public final TransformGroup transformGroup;
    
    protected final ShaderAppearance appearance;
    
    protected final Units owner;
    
    protected final ShaderFloatParam alpha;
    
    protected ShaderBuilder shader;
    
    protected static final float DURATION_MS = 800.0f;
    
    protected double sortKey;
    
    @NonNull
    protected VisibilityState state = VisibilityState.HIDDEN;
    
    protected boolean dirty;
    
    protected boolean fading = false;
    
    protected long startTime = -1L;
    
    protected boolean visible = false;
    
    private static final String[] strings;
    
    public abstract void setState(@NonNull final VisibilityState state);
    
    public abstract void markDirty();
    
    public abstract void setParams(final float selectHighlight, final float shakeT, final float shakeAmt, final float codeT, final float drawX);
    
    public void applyParams(final Float sz, final Float shake, final Float rot, final Float scale, final Tuple2i c, final Float highlight) {
    }
    
    protected void startFade() {
        if (Units.fadeEnabled) {
            this.startTime = System.currentTimeMillis();
            this.fading = true;
            this.alpha.set(0.0f);
            this.owner.registerFade(this);
        }
        else {
            this.startTime = 0L;
            this.alpha.set(1.0f);
        }
    }
    
    boolean updateFade(final long snapshotTime) {
        if (this.fading && this.visible) {
            final float t = (snapshotTime - this.startTime) / 800.0f;
            this.alpha.set(CollectionUtils.clamp(t, 0.0f, 1.0f));
            if (t >= 1.0f) {
                this.fading = false;
                return true;
            }
            return false;
        }
        return true;
    }
    
    protected void configureTexture(@Nullable2 final Texture texture) {
        if (texture == null) {
            Log.rendering.debug(FadingShape.strings[1]);
            return;
        }
        if (!texture.isLive()) {
            texture.setBoundaryModeS(4);
            texture.setBoundaryModeT(4);
            texture.setMagFilter(10);
            texture.setMinFilter(3);
        }
    }
    
    public final void setSortKey(final double skey) {
        this.sortKey = skey;
    }
    
    @Override
    public final int compareTo(final FadingShape o) {
        return Double.compare(this.sortKey, o.sortKey);
    }
    
    protected FadingShape(final String shaderName, final Units owner) {
        this.owner = owner;
        this.shader = ShaderBuilder.forShader(shaderName);
        this.appearance = this.shader.createAppearance(owner.appearanceBase);
        this.transformGroup = new TransformGroup();
        this.alpha = this.shader.bindParam(this.appearance, FadingShape.strings[0], Float.class);
        this.alpha.set(0.0f);
    }
    
    @Override
    public int hashCode() {
        return super.hashCode();
    }
    
    @Override
    public boolean equals(final Object obj) {
        return this == obj;
    }
    
    static {
        // string table: length-prefixed chunks, each xor-decoded
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "\u0005\u0015_\u0005-'H\u0000+Z\r=;\u000f$/A\u0010<0bP#JD'7k\u001c";
        final int packedLength = packed.length();
        int chunkLength = 13;
        int pos = -1;
        while (true) {
            pos++;
            final char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int n = 0;
            do {
                final int key;
                switch (n % 7) {
                    case 0: key = 99; break;
                    case 1: key = 89; break;
                    case 2: key = 42; break;
                    case 3: key = 119; break;
                    case 4: key = 90; break;
                    case 5: key = 81; break;
                    default: key = 20; break;
                }
                chars[n] = (char) (chars[n] ^ (19 ^ key));
                n++;
            } while (n < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            break;
        }
        strings = decoded;
    }
}
