package unnamed;

import annotations.NonNull;

import app.cache.CacheEvent;
import app.cache.ImageHolder;
import app.cache.TextureLoader;

import gfx.Point32;
import gfx.Vector3;

import java.util.Objects;

import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.QuadArray;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Texture;
import org.jogamp.vecmath.Matrix4d;

public class TexturedQuad extends FadingShape implements ImageHolder<Texture>
{
    private final TextureLoader shownTexture;
    private static final TextureLoader defaultTexture;
    private static final int OFF = 0;
    private static final int ON = 1;
    static final Matrix4d rotation;
    private final Point32[] corners;
    private final Point32 center;
    static final int SLOT_0 = 0;
    static final int SLOT_1 = 1;
    static final int SLOT_2 = 2;
    static final int SLOT_3 = 3;
    static final int SLOT_4 = 4;
    static final int SLOT_5 = 5;
    private static final String[] strings;
    
    public Point32[] getCorners() {
        return this.corners;
    }
    
    public Point32 getCenter() {
        return this.center;
    }
    
    TexturedQuad(@NonNull final TileGrid tileGrid, final int k, final int l) {
        super(TexturedQuad.strings[1], tileGrid.units);
        this.corners = new Point32[4];
        final QuadArray shape = tileGrid.createQuad(k, l, this.corners);
        this.center = VectorMath.add(this.corners[0], this.corners[2]).half();
        final Shape3D shape3D = new Shape3D(shape);
        this.shader.setTexture(this.appearance, 0, tileGrid.baseLoader().request(this));
        this.shownTexture = tileGrid.textureAt(k, l);
        this.shader.bindUniform(this.appearance, "u_tile", Integer.class).set(1); // the shader's sampler of texture unit 1
        this.alpha.set(0.0f);
        final PolygonAttributes polyAttrs = new PolygonAttributes();
        polyAttrs.setCullFace(0);
        this.appearance.setPolygonAttributes(polyAttrs);
        shape3D.setAppearance(this.appearance);
        this.transformGroup.addChild(shape3D);
        this.loadTexture(TexturedQuad.defaultTexture);
    }
    
    @Override
    public final void setState(@NonNull final VisibilityState state) {
        TextureLoader textureLoader;
        switch (state) {
            case HIDDEN: {
                textureLoader = TexturedQuad.defaultTexture;
                break;
            }
            case SHOWN: {
                textureLoader = this.shownTexture;
                break;
            }
            case DEBUG: {
                textureLoader = DebugTextures.loader;
                break;
            }
            default: {
                throw new IllegalArgumentException(TexturedQuad.strings[6] + state);
            }
        }
        final TextureLoader textureLoader2 = textureLoader;
        this.loadTexture(textureLoader2);
    }
    
    private synchronized void loadTexture(@NonNull final TextureLoader textureLoader) {
        textureLoader.request(this).future().thenAccept(texture -> this.applyTexture(textureLoader, texture));
    }
    
    private synchronized void applyTexture(final TextureLoader textureLoader, final Texture texture) {
        Objects.requireNonNull(textureLoader);
        Objects.requireNonNull(texture);
        final boolean nextVisible = textureLoader != TexturedQuad.defaultTexture;
        if (nextVisible == this.visible) {
            return;
        }
        this.visible = nextVisible;
        if (this.visible) {
            this.shader.setTexture(this.appearance, 1, textureLoader);
            this.startFade();
        }
        else {
            this.shader.setTexture(this.appearance, 1, null);
            this.startTime = 0L;
            this.alpha.set(0.0f);
        }
    }
    
    @Override
    public synchronized void markDirty() {
        this.dirty = true;
    }
    
    @Override
    public void setParams(final float selectHighlight, final float shakeT, final float shakeAmt, final float codeT, final float drawX) {
        this.shader.setUniform(this.appearance, TexturedQuad.strings[0], selectHighlight, false);
        this.shader.setUniform(this.appearance, TexturedQuad.strings[3], shakeT, false);
        this.shader.setUniform(this.appearance, TexturedQuad.strings[4], shakeAmt, false);
        this.shader.setUniform(this.appearance, TexturedQuad.strings[2], codeT, false);
        this.shader.setUniform(this.appearance, TexturedQuad.strings[5], drawX, false);
    }
    
    @Override
    public boolean matches(final CacheEvent<? extends Texture> event) {
        return this.transformGroup.isLive();
    }
    
    @Override
    public boolean equals(final Object obj) {
        return super.equals(obj);
    }
    
    @Override
    public int hashCode() {
        return super.hashCode();
    }
    
    static {
        // string table: two packed blocks of length-prefixed chunks, xor-decoded with different key bases
        final String[] decoded = new String[7];
        int count = 0;
        String packed = "tHz\u000c pSnJ~\u0005*css";
        int packedLength = packed.length();
        int chunkLength = 15;
        int keyBase = 102;
        boolean secondBlock = false;
        int pos = -1;
        while (true) {
            pos++;
            final char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int n = 0;
            do {
                final int key;
                switch (n % 7) {
                    case 0: key = 97; break;
                    case 1: key = 75; break;
                    case 2: key = 112; break;
                    case 3: key = 15; break;
                    case 4: key = 37; break;
                    case 5: key = 98; break;
                    default: key = 125; break;
                }
                chars[n] = (char) (chars[n] ^ (keyBase ^ key));
                n++;
            } while (n < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            packed = "5\u000e([p08%4$Fi'\u0005\"\u00044JQ\u00062\u00031D`\u0016\u00082\u00031D`\u000305\u0005%\u00191X]\u001a\u0014\u0005;Aj53a\u001d9\\l 4-\u0002$V%1) \u001f5\u0015%";
            packedLength = packed.length();
            chunkLength = 13;
            keyBase = 32;
            secondBlock = true;
            pos = -1;
        }
        strings = decoded;
        defaultTexture = TextureLoader.blank();
        rotation = MathUtil.rotate(MathUtil.identity(), new Vector3(0.0, 1.5707963267948966, 0.0));
    }
}
