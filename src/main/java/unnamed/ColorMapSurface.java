package unnamed;

import annotations.NonNull;

import geometry.Direction;
import geometry.Geometry2;
import geometry.Position2;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Switch;
import org.jogamp.java3d.Texture;
import org.jogamp.java3d.TextureAttributes;
import org.jogamp.java3d.Transform3D;

public class ColorMapSurface extends BranchGroup {

	private static final boolean verbose = false;
	private static final float defaultAlpha = 0.5f; 

	public static final int gridResolution = 50;
	private static final double scaleFactor = 100.0; 
	public static final double pixelScale = 100.0; 
	public static final double contourLevels[] = { 1.0, 0.5, 0.1, 0.05, 0.01, 0.005, 0.001 };

	private static final String[] stringTable;

	static {
		String[] table = new String[17];
		int count = decodeStrings( "\u0004fLojP<7ZUr~|>\"'Ba{v:5fUn|\u0005\u0001[oNL\u000c)lAr}n)\u0017fInl\u0004\u0005HcK\u0007\u0017[oFQQ\u0018\u0005\u0001[oNL\u0003/`T\u0005&gGl}\u0007\u0017[oFQQ\u0018\u0005&ePhy\u0004\u0005HcK", 26, 104, table, 0 );
		decodeStrings( "}?\u001563)en\u000f\r<90ql5&+&&\u0007Q\u0005-\u0015\u0008\nA\u0007Q\u0005-\u0015\u0008\nA\tj8\u000b<2,kr4\u0008}?\u001563)en\u0003v9\r", 20, 49, table, count );
		stringTable = table;
	}

	// splits a packed block into length-prefixed chunks and unscrambles each one
	private static int decodeStrings( String packed, int firstLength, int seed, String[] table, int count ) {
		int length = firstLength;
		int pos = -1;
		while( true ) {
			pos++;
			table[count++] = unscramble( packed.substring( pos, pos + length ), seed );
			pos += length;
			if( pos >= packed.length() )
				return count;
			length = packed.charAt( pos );
		}
	}

	private static String unscramble( String s, int seed ) {
		char[] chars = s.toCharArray();
		for( int i = 0; i < chars.length; i++ )
			chars[i] = (char) (chars[i] ^ (seed ^ keyAt( i )));
		return new String( chars ).intern();
	}

	private static int keyAt( int i ) {
		switch( i % 7 ) {
			case 0: return 47;
			case 1: return 97;
			case 2: return 72;
			case 3: return 104;
			case 4: return 112;
			case 5: return 117;
			default: return 53;
		}
	}

	private void configureTexture(Texture texture) { 
		if( texture != null ) {
			texture.setBoundaryModeS(Texture.WRAP);
			texture.setBoundaryModeT(Texture.WRAP);
			texture.setMagFilter (Texture.NICEST);
		}
	}
	
	private InspectedItem model = null; 
	private String quantityName; 
	private boolean invertSign; 
	
	private app.cache.Cache overrideA;
	private app.cache.Cache overrideB;
	
	private app.cache.TextureLoader topSurface = null;
	private app.cache.TextureLoader bottomSurface = null;
	
	private Switch surfaceSwitch = null;
	private ShaderAppearance shaderAppearance = null;
	private Appearance appearance = null;
	private boolean filtered = false;
	private boolean textured = true;
	private boolean mirrored = false;
	private boolean ready = true;

	public boolean isReady()	{ return ready; }

	public ColorMapSurface() {
		String[] flags = Resources2.getFlags();
		
		quantityName = "";
		invertSign = false;
		topSurface = null;
		bottomSurface = null;
		surfaceSwitch = null;
		shaderAppearance = null;
		appearance = null;
		filtered = false;
		textured = true;
		mirrored = false;
		ready = true;
		
		BranchGroup bg;

		// surface switch
		surfaceSwitch = new Switch();
		surfaceSwitch.setCapability(Switch.ALLOW_SWITCH_WRITE);
		surfaceSwitch.setCapability(Switch.ALLOW_CHILDREN_WRITE);
		addEmptyChildren( surfaceSwitch, 2 );

		// surface branch group
		bg = new BranchGroup();
		bg.setPickable(true);
		bg.setCapability(BranchGroup.ALLOW_DETACH);
		bg.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		bg.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		bg.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		bg.setCapability(BranchGroup.ALLOW_BOUNDS_READ);
		bg.setCapability(BranchGroup.ALLOW_BOUNDS_WRITE);
		bg.setUserData( stringTable[0] );
		bg.addChild( surfaceSwitch );
		this.addChild( bg );

		// shaders
		ShaderBuilder builder = ShaderBuilder.forName( stringTable[15] );
		shaderAppearance = builder.createAppearance( (Canvas3D) null );

		builder.setParameter( shaderAppearance, stringTable[9], Float.valueOf(defaultAlpha) );
		builder.setParameter( shaderAppearance, stringTable[14], Float.valueOf(0.05f) );
		builder.setParameter( shaderAppearance, stringTable[7], Float.valueOf(-60.0f) );

		appearance = new Appearance();
		appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);
		appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		appearance.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ);
		appearance.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
		appearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_READ);
		appearance.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_POINT_ATTRIBUTES_READ);
		appearance.setCapability(Appearance.ALLOW_POINT_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_READ);
		appearance.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
		appearance.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_TEXTURE_ATTRIBUTES_READ);
		appearance.setCapability(Appearance.ALLOW_TEXTURE_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_TEXTURE_READ);
		appearance.setCapability(Appearance.ALLOW_TEXTURE_WRITE);
		PolygonAttributes pa = new PolygonAttributes();
		pa.setPolygonMode(PolygonAttributes.POLYGON_FILL);
	
		pa.setCullFace(PolygonAttributes.CULL_NONE);
		pa.setBackFaceNormalFlip(true);
		appearance.setPolygonAttributes(pa);
		TextureAttributes ta = new TextureAttributes();
		ta.setPerspectiveCorrectionMode(TextureAttributes.NICEST);
		appearance.setTextureAttributes(ta);

		// initialize
		model = null;
		quantityName = "";
		invertSign = false;
		filtered = false;
		textured = true;
		mirrored = false;
		ready = false;
		topSurface = null;
		bottomSurface = null;
		surfaceSwitch.setWhichChild( 1 /* off */ );

		if( flags != null )
			Counter2.setCount(1 + Counter2.getCount());
	}


	public void update( 
		InspectedItem item, String quantity, boolean isTextured, boolean filtered, boolean mirrored, boolean invertSign) 
	{
		boolean reapply;

		if( model != item || ! quantityName.equals( quantity ) || this.invertSign != invertSign ) {
			load( item, quantity, isTextured, filtered, mirrored, invertSign );
			return;
		}

		reapply = ( this.textured != isTextured );
		boolean maskChanged = ( this.filtered != filtered );
		boolean mirrorChanged = ( this.mirrored != mirrored );

		this.textured = isTextured;
		this.filtered = filtered;
		this.mirrored = mirrored;

		if( (maskChanged || mirrorChanged) && model != null ) {			
			if( quantityName.equals( stringTable[1] ) || quantityName.equals( stringTable[10] ) ) {
				int index = quantity.equals( stringTable[5] ) ? 1 : 2;

				SavePaths surface = model.getSurface(index);
				Axes axes = model.getAxes(index);
				
				// generate surface texture
				topSurface = buildTexture( getImage( index ), this.filtered, true, maskChanged );

				// generate residual error texture
				bottomSurface = surface == null ? null : buildErrorMap( 
					axes, surface.bias, index, 0.5f, (float) ItemRules.settingBK );
			}			
		}

		if( reapply || maskChanged || mirrorChanged ) { 
			app.cache.TextureLoader texture = ( mirrored ? bottomSurface : topSurface );

			ShaderBuilder.forName( stringTable[11] );
			Texture tex = this.textured && texture != null ? texture.getTexture() : null;
			if( tex != null ) configureTexture(tex);
			appearance.setTexture(tex);
		}
	}

	
	public void setFieldData( InspectedItem data, String quantity, boolean textured, boolean filtered, boolean mirrored, boolean invertSign ) {

		load( data, quantity, textured, filtered, mirrored, invertSign );
		return;
	}

	private static app.cache.TextureLoader buildTexture( app.cache.Cache image, boolean maskExternal, boolean isSignedData, boolean erode) {
		app.cache.TextureLoader texture;
		BufferedImage src, dst;

		if( image == null || image.isLoaded() == false )
			return null;

		src = image.getImage();
		if( src == null ) return null;

		dst = isSignedData ? ImageUtil.filter( src, 5, erode ) : (erode ? ImageUtil.copy( src ) : src);
		if( maskExternal ) ImageUtil.applyThreshold( dst, ImageStats.threshold( ImageStats.of( dst ), 0.05, 50 ) );

		texture = app.cache.ResourceCache.registry.createTexture( app.cache.ImageWrapper.wrap( dst ) );
		return texture;
	}
	
	/** 
	 * Colors the pixels whose signed distance lies beyond the given step.
	 */
	private app.cache.TextureLoader buildErrorMap( Axes axes, double bias, int moduleFlag, float thickness, float nominalStep ) 
	{
		BufferedImage image; 
		BufferedImage modified; 
		BufferedImage errorOverlay;

		app.cache.Cache imageCache = getImage( moduleFlag );
		if( imageCache == null || imageCache.isLoaded() == false )
			return null;

		app.cache.Cache errorCache = getSecondaryImage( moduleFlag );
		if( !errorCache.isLoaded() && ! filtered )
			app.cache.ResourceCache.registry.request( errorCache );

		double gridDensity = bias / errorCache.getImageWidth();

		int alpha = 0xFF;
		boolean smoothedFinal = true;
		image = imageCache.getImage();
		if( image == null )
			return null;

		modified = (smoothedFinal ? ImageUtil.filter( image, 1, true ) : ImageUtil.copy( image ));
		if(modified == null) return null;
		if( filtered ) { 
			ImageUtil.applyThreshold( modified, ImageStats.threshold( ImageStats.of( modified ), 0.05, 50 ) );
		}

		errorOverlay = errorCache.getImage();
		if( errorOverlay != null ) {
			int srcW = errorOverlay.getWidth(), srcH = errorOverlay.getHeight();
			int destW = modified.getWidth(), destH = modified.getHeight();
			
			for(int x = 0; x < srcW; x++) {
				int dstX = Math.min( Math.round(x * (float) destW / srcW), destW-1 );
				for(int y = 0; y < srcH; y++) {
					int dstY = Math.min( Math.round(y * (float) destH / srcH), destH-1 );

					Geometry2 point = PixelSampler.sample( errorOverlay, axes, gridDensity, x, y );
					if( point != null ) {
						
						double signedError = model.signedDistance( point, moduleFlag );
						if( signedError == Double.POSITIVE_INFINITY )
							continue;
						Color c = ItemRules.settingT.colorAt((float) signedError);
						
						if( signedError > nominalStep) { /* contour */
							modified.setRGB( dstX, dstY, (alpha << 24) | (c.getRed() << 16) | (c.getGreen() << 8) | c.getBlue() );
						}
						
						if( signedError < -nominalStep) { /* contour */
							modified.setRGB( dstX, dstY, (alpha << 24) | (c.getRed() << 16) | (c.getGreen() << 8) | c.getBlue() ); 
						}
					}
				}
			}
		}

		return app.cache.ResourceCache.registry.createTexture( app.cache.ImageWrapper.wrap( modified ) );
	}


	private void setEmptyChild( Switch s, int i ) {
		BranchGroup bg;

		if( s == null || i >= s.numChildren() )
			return;

		bg = new BranchGroup();
		bg.setPickable(false);
		bg.setCapability(BranchGroup.ALLOW_DETACH);
		bg.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		bg.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		bg.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		bg.setCapability(BranchGroup.ALLOW_BOUNDS_READ);
		bg.setCapability(BranchGroup.ALLOW_BOUNDS_WRITE);
		s.setChild(bg, i);
	}


	private void addEmptyChildren( Switch s, int n ) {
		BranchGroup bg;

		if( s == null )
			return;

		for(int i = 0; i < n; i++) {

			bg = new BranchGroup();
			bg.setPickable(false);
			bg.setCapability(BranchGroup.ALLOW_DETACH);
			bg.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			bg.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			bg.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
			bg.setCapability(BranchGroup.ALLOW_BOUNDS_READ);
			bg.setCapability(BranchGroup.ALLOW_BOUNDS_WRITE);
			s.addChild(bg);
		}
	}


	private void load(InspectedItem m, String q, boolean textured, boolean filtered, boolean mirrored, boolean invertSign) 
	{
		Shape3D shape;
		BranchGroup bg;
		this.model = m;
		this.quantityName = q;
		this.invertSign = invertSign;
		this.filtered = filtered;
		this.textured = textured;
		this.mirrored = mirrored;			
		
		this.ready = false;
		this.topSurface = null;
		this.overrideA = this.overrideB = null;
		
		if(this.model == null) {
			setEmptyChild( this.surfaceSwitch, 1 /* off */ );
			return;
		}
		
		if( this.quantityName.equals( stringTable[12] ) || this.quantityName.equals( stringTable[4] ) ) {
			this.ready = true;
			this.surfaceSwitch.setWhichChild( 0 /* don't show */ );
			return;
		}
		if( ! this.quantityName.equals( stringTable[3] ) && ! this.quantityName.equals( stringTable[5] ) )
			return;

		int regionIndex = q.equals( stringTable[5] ) ? 1 : 2;
		
		SavePaths surface = this.model.getSurface(regionIndex);

		if(surface != null) {
			// generate surface texture
			this.topSurface = buildTexture( getImage( regionIndex ), this.filtered, true, true /* erode */ );

			// generate residual error texture  
			this.bottomSurface = buildErrorMap( model.getAxes(regionIndex), surface.bias, regionIndex, 0.5f, (float) ItemRules.settingBK );

			// update appearance
			if( this.textured) {
				app.cache.TextureLoader texture = ( this.mirrored ? this.bottomSurface : this.topSurface );

				Texture t = texture != null ? texture.getTexture() : null;
				if( t != null ) configureTexture(t);
				appearance.setTexture(t);
			}

			Axes axes = Resources2.findAxes( this.model, this.quantityName, this.invertSign );
			Direction normal = ( axes != null ? axes.getNormal() : null );
			if( normal == null )  
				return;
			
			Transform3D tf = new Transform3D();

			List<Position2> correctedPositions = new ArrayList<Position2>();
			tf.set( new Direction(-scaleFactor * normal.x , -scaleFactor * normal.y, -scaleFactor * normal.z) );
			for(Geometry2 pos : surface.positions) {
				Geometry2 xpos = new Geometry2( pos );
				tf.transform( xpos );
				correctedPositions.add( new Position2(xpos) );
			}

			shape = ShapeBuilder.build( correctedPositions, surface.segments, this.appearance, false );
			bg = new BranchGroup();
			bg.setPickable(true);
			bg.setCapability(BranchGroup.ALLOW_DETACH);
			bg.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			bg.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			bg.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
			bg.setCapability(BranchGroup.ALLOW_BOUNDS_READ);
			bg.setCapability(BranchGroup.ALLOW_BOUNDS_WRITE);
			bg.addChild( shape );

			this.surfaceSwitch.setChild( bg, 1 );
			this.surfaceSwitch.setWhichChild( 1 );

			this.ready = true;
		}
	}

	private app.cache.Cache getImage(int moduleFlag) {
		if (this.model == null)
			return null;

		return this.overrideA != null ? this.overrideA : model.getPrimaryImage( moduleFlag );
	}

	private app.cache.Cache getSecondaryImage(int moduleFlag) {
		if (this.model == null)
			return null;

		return this.overrideB != null ? this.overrideB : model.getSecondaryImage( moduleFlag );
	}
	
	public Callback getSpace() { return model != null ? model.getSpace() : null; }
	
	
	public double measureDistance( @NonNull Constraint3 cn, double length) {

		Axes ref = Resources2.findAxes( model, this.quantityName, this.invertSign );

		if(ref == null) {
			return 0.0;
		}

		return VectorMath.distance( cn.project( ref.localPoint(0.0f, 0.0f, 0.0f) ), cn.project( ref.localOffset(length, 0.0, 0.0) ) );
	}

	public ConfigStore2 probe( @NonNull Constraint3 cn, int attrIdx, int flags)
	{
		ConfigStore2 eval = new ConfigStore2();
		eval.put( stringTable[6], false );

		if( this.quantityName.equals( stringTable[13] ) || this.quantityName.equals( stringTable[8] ) )
			return eval;

		if( model == null )
			return eval;

		int moduleFlag;
		if (this.quantityName.equals( stringTable[5]))
			moduleFlag = 1;
		else if( this.quantityName.equals( stringTable[3])) 
			moduleFlag = 2;
		else
			moduleFlag = -1;

		if (moduleFlag == -1) return eval;

		SavePaths surface = model.getSurface(moduleFlag);

		app.cache.Cache imageFile = getSecondaryImage( moduleFlag );
		if( surface != null && imageFile != null && imageFile.isLoaded() ) {
			BufferedImage img;
			img = imageFile.getImage();
			if( img == null ) return eval;

			Axes ref = Resources2.findAxes( model, this.quantityName, this.invertSign );
			if(ref == null) return eval;

			double p, q;

			int sample_count_x = 2;
			int sample_count_y = 2;

			double textureSideLength = surface.bias;
			double textureAreaScale = textureSideLength / img.getWidth();
			Geometry2 query = cn.pick( attrIdx, flags );
			Geometry2 projected = VectorMath.projectOntoPlane( query, ref.getOrigin(), ref.getDirection(), false );
			Geometry2 local = ref.toLocal( projected.x, projected.y, projected.z );

			// texture coordinates of the query point
			p = local.x + textureSideLength * 0.5;
			q = surface.height * 0.5 - local.y;

			List<Geometry2> pts = new ArrayList<Geometry2>();

			for(int y = -sample_count_y; y <= sample_count_y; y++) {
				for (int x = -sample_count_x; x <= sample_count_x; x++) {
					
					Geometry2 sample = PixelSampler.sample( img, ref, textureAreaScale,
						(int) Math.round( p / textureAreaScale ) + x, (int) Math.round( q / textureAreaScale ) + y );
					if(sample != null) pts.add( sample );
				}
			}

			Direction viewDir = new Direction();
			Geometry2 camera = new Geometry2();
			cn.getView( viewDir, camera, new Direction(), null );
			Geometry2 found = null;
			boolean success;
			if( pts.size() == 0 )
				success = false;
			else {
				found = Finder.findNearest( pts, model.getSpace(), new Geometry2(camera), query, null);
				success = found != null;
			}

			eval.put( stringTable[2], found );
			eval.put( stringTable[16], success );
		}

		return eval;
	}
}
