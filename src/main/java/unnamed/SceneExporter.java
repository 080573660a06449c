package unnamed;

import gfx.ColoredPoint;
import gfx.FloatVector3;
import gfx.Matrix3;
import gfx.Point32;
import gfx.Point33;
import gfx.Vector3;

import app.cache.PointFilter;
import cache.FileFormat;
import app.cache.Defaults;
import cache.PointCloudWriter;

import java.awt.Color;
import java.awt.Dimension;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.DoubleSupplier;

import org.jogamp.vecmath.Tuple3d;

public class SceneExporter {

	private static final int TILE_SIZE = 512;

	private static void renderScene(Loader scene, Path rootPath, String baseName, Matrix3 orientation, int resolutionFactor, boolean doSuperSample, boolean randomSuperSample, Vector3 lightBoost, double sunLight) {
		int pixelWidth = TILE_SIZE * resolutionFactor;
		int pixelHeight = pixelWidth / 2;
		double invZoom = -1.57;
		
		Matrix3 inverseOrientation=null;
		if(orientation!=null) {
			inverseOrientation = new Matrix3(orientation);
			inverseOrientation.invert();
		}
		
		Point32 projectionLensCenter = new Point32();
		if(orientation!=null)
			orientation.transform(projectionLensCenter);

		RenderBuffer renderData = new RenderBuffer();
		int size = pixelWidth * pixelHeight;
		List<ColoredPoint> vectorHits = new ArrayList<>();
		renderData.height = pixelHeight;
		renderData.width = pixelWidth;
		renderData.gridHeight = pixelHeight;
		renderData.gridWidth = pixelWidth;
		renderData.pixelX = new int[size];
		renderData.pixelY = new int[size];
		renderData.grayBuffer = renderData.gray = new byte[size];
		renderData.colorBuffer = renderData.colors = new int[size];
		renderData.pixelData = new int[size];
		renderData.hitMask = new boolean[size];
		renderData.panorama = Panorama.create(pixelHeight, invZoom);
		renderData.columnHeights = new int[size];

		for (int x = 0; x < pixelWidth; x++) {
			renderData.columnHeights[x] = pixelHeight;
		}

		double panTheta = Math.PI;
		double panPhi = Math.PI / 2;
		double deltaTheta = 2 * panTheta / pixelWidth;
		double deltaPhi = panTheta / pixelHeight;
		FloatVector3 directionBuffer = new FloatVector3();
		Vector3 rayDirection = new Vector3();
		Point33 localHitPoint = new Point33();
		DoubleSupplier jitterGenerator;
		if (!doSuperSample || randomSuperSample)
			jitterGenerator = () -> doSuperSample ? Math.random() : 0;
		else
			jitterGenerator = () -> 0.5; // Fixed subsampling offset

		for (int y = 0; ; y++) {
			if (y >= pixelHeight) {
				Dimension renderImageSize = new Dimension(pixelWidth, pixelHeight);
				Dimension outputImageSize = new Dimension(pixelWidth, pixelHeight);
				int vectorColorHex = 0;
				int levelProperty = 0;
				Date generation = new Date();
				Matrix3 bakeCenter = CoordinateConverter.convertMatrix(orientation);
				Counter2Unused.writeScan(0, RenderMode.SCAN, rootPath.resolve(baseName + strings[8]), baseName, bakeCenter, renderImageSize, outputImageSize, resolutionFactor, 0, invZoom, vectorColorHex, true, "", strings[2], 0, 128, 255, "", "", levelProperty, "", generation, null, ColorFormat.PTXRGBBW, "", FileFormat.FORMAT_V1, new ConfigStore2());
				new ImageWriter(); // Create image writer instance
				ImageWriter.write(progress -> {
				}, 0.0, 0.0, null, 0.0F, renderData, resolutionFactor, invZoom, rootPath.resolve(strings[6]), baseName, false, 0, true, false, 255, false, null);
				PointCloudWriter.write(null, 0.0F, vectorHits, rootPath.resolve(strings[3]).resolve(baseName).toString(), "", pixelWidth, false, Defaults.DEFAULT, PointFilter.STANDARD);
				return;
			}
			if (y % 100 == 0) {
				System.out.println(strings[4] + y);
			}
			for (int x = 0; ; x++) {
				if (x >= pixelWidth)
					break;
				int pixelIndex = x + pixelWidth * y;
				Projector.pixelToDirection(x + jitterGenerator.getAsDouble(), y + jitterGenerator.getAsDouble(), pixelWidth, pixelHeight, directionBuffer);
				rayDirection.set(directionBuffer);
				if (orientation != null)
					orientation.transform(rayDirection);

				double closestDistance = Double.POSITIVE_INFINITY;
				boolean hitRegistered=false;
				int hitColorHex=0;
				Hit bestHit = null;
				for (SceneItem object : scene.findCandidates(projectionLensCenter, rayDirection)) {
					if (!(object instanceof Constraint2)) {
						continue;
					}
					Constraint2 geometry = (Constraint2) object;
					Hit hit = geometry.intersect(projectionLensCenter, rayDirection);
					if (hit == null) {
						continue;
					}
					double distance = VectorMath.distance(projectionLensCenter, hit.getPoint());
					if (bestHit != null && !(distance < closestDistance)) {
						continue;
					}
					bestHit = hit;
					closestDistance = distance;
				}

				if (bestHit != null) {
					localHitPoint.set(0, 0, 0);
					hitRegistered = true;
					localHitPoint.set(bestHit.getPoint());
					if (inverseOrientation != null) {
						inverseOrientation.transform(localHitPoint);
					}
					FloatVector3 hitNormal = bestHit.getNormal();
					Vector3 normalVector = (hitNormal != null) ? new Vector3(hitNormal) : null;
					Vector3 worldPos = (directionBuffer != null) ? new Vector3(directionBuffer) : null;
					Color hitColor = ColorPacker.shade(bestHit.getColor(), normalVector, lightBoost, worldPos);
					hitColorHex = hitColor.getRGB();
					vectorHits.add(new ColoredPoint(localHitPoint.x, localHitPoint.y, localHitPoint.z, hitColorHex));
				}

				renderData.pixelX[pixelIndex] = x;
				renderData.pixelY[pixelIndex] = y;

				if (hitRegistered) {
					renderData.gray[pixelIndex] = (byte) ImageUtil.toGray(hitColorHex);
					renderData.colors[pixelIndex] = hitColorHex;
					renderData.hitMask[pixelIndex] = hitRegistered;
				} else {
					renderData.gray[pixelIndex] = (byte) 0;
					renderData.colors[pixelIndex] = 0;
					renderData.hitMask[pixelIndex] = hitRegistered;
				}
			}
		}
	}

	public static void main(String[] args) {
		// Create directional light vector
		Vector3 lightDirection = CoordinateConverter.convert(new Vector3(0.5, 0.1, -0.5));
		lightDirection.normalize();
		double lightIntensity = 0.2;

		List<Constraint2> sceneObjects = new ArrayList<>();

		// Sphere geometry
		Constraint2 sphere = new Sphere2(null, null);
		((Sphere2) sphere).setCenter(CoordinateConverter.convert(new Point33(5, 0, 0)), null, false);
		((Sphere2) sphere).setSize(1.1, false);
		sphere.refresh();
		sphere.setColor(Color.RED, false, false);
		sceneObjects.add(sphere);

		// Shape between two points
		Constraint2 cube = new BoxShape(null, null);
		((BoxShape) cube).setEndpoints(CoordinateConverter.convert(new Point32(5, 1, -2)), CoordinateConverter.convert(new Point32(5, 1, 2)), 1);
		cube.refresh();
		cube.setColor(Color.GREEN, false, false);
		sceneObjects.add(cube);

		// Axes-based object
		Axes lookDirection = new Axes();
		lookDirection.setOrigin((Tuple3d) CoordinateConverter.convert(new Point33(0, 1, 1)));
		Constraint2 axesObject = ShapeFactory.create(lookDirection, null, 0.5, 0.2, 0.5, "", -1, false, false, false, false, false);
		axesObject.setColor(Color.BLUE, false, false);
		sceneObjects.add(axesObject);

		// Large plane
		Constraint2 plane = new GroupNode(null, null);
		Axes originLook = new Axes();
		originLook.setOrigin((Tuple3d) CoordinateConverter.convert(new Point32(0, 0, 0)));
		originLook.setAxes(CoordinateConverter.convert(new Vector3(1.0, 0, 0)), CoordinateConverter.convert(new Vector3(0, 1.0, 0)), false, false);
		((GroupNode) plane).setFrame(originLook, 100, 100);
		plane.refresh();
		plane.setColor(Color.YELLOW, false, false);
		sceneObjects.add(plane);

		// Wall at x = 5
		Constraint2 yzWall = new GroupNode(null, null);
		lookDirection = new Axes();
		lookDirection.setOrigin((Tuple3d) CoordinateConverter.convert(new Point32(5, 0, 2)));
		lookDirection.setDirection((Tuple3d) CoordinateConverter.convert(new Vector3(-1, 0, 0)), false);
		((GroupNode) yzWall).setFrame(lookDirection, 10, 4);
		yzWall.refresh();
		yzWall.setColor(Color.MAGENTA, false, false);
		sceneObjects.add(yzWall);

		// Wall at x = -5
		Constraint2 xzWall = new GroupNode(null, null);
		lookDirection = new Axes();
		lookDirection.setOrigin((Tuple3d) CoordinateConverter.convert(new Point32(-5, 0, 2)));
		lookDirection.setDirection((Tuple3d) CoordinateConverter.convert(new Vector3(1, 0, 0)), false);
		((GroupNode) xzWall).setFrame(lookDirection, 10, 4);
		xzWall.refresh();
		xzWall.setColor(Color.MAGENTA, false, false);
		sceneObjects.add(xzWall);

		// Wall at y = 3
		Constraint2 xyWall = new GroupNode(null, null);
		lookDirection = new Axes();
		lookDirection.setOrigin((Tuple3d) CoordinateConverter.convert(new Point32(0, 3, 2)));
		lookDirection.setDirection((Tuple3d) CoordinateConverter.convert(new Vector3(0, -1, 0)), false);
		((GroupNode) xyWall).setFrame(lookDirection, 10, 4);
		xyWall.refresh();
		xyWall.setColor(Color.MAGENTA, false, false);
		sceneObjects.add(xyWall);

		// Wall at y = -3
		Constraint2 opXyWall = new GroupNode(null, null);
		lookDirection = new Axes();
		lookDirection.setOrigin((Tuple3d) CoordinateConverter.convert(new Point32(0, -3, 2)));
		lookDirection.setDirection((Tuple3d) CoordinateConverter.convert(new Vector3(0, 1, 0)), false);
		((GroupNode) opXyWall).setFrame(lookDirection, 10, 4);
		opXyWall.refresh();
		opXyWall.setColor(Color.MAGENTA, false, false);
		sceneObjects.add(opXyWall);

		// Creates an extruded polygon
		Constraint2 polygonObject = new ExtrudedPolygon(null, null);
		List<Point33> polygonVertices = new ArrayList<>();
		polygonVertices.add(new Point33(CoordinateConverter.convert(new Point32(-1.0, -1.0, 0.0))));
		polygonVertices.add(new Point33(CoordinateConverter.convert(new Point32(0.0, -0.5, 0.0))));
		polygonVertices.add(new Point33(CoordinateConverter.convert(new Point32(1.0, -1.0, 0.0))));
		polygonVertices.add(new Point33(CoordinateConverter.convert(new Point32(1.0, 1.0, 0.0))));
		polygonVertices.add(new Point33(CoordinateConverter.convert(new Point32(0.0, 1.5, 0.0))));
		polygonVertices.add(new Point33(CoordinateConverter.convert(new Point32(-1.0, 1.0, 0.0))));
		((ExtrudedPolygon) polygonObject).setOutline(polygonVertices, null, null, 1, true);
		Axes transform = new Axes();
		transform.setOrigin((Tuple3d) CoordinateConverter.convert(new Point32(-3.0, -2.0, 0.0)));//translate
		transform.setDirection((Tuple3d) CoordinateConverter.convert(new Vector3(0.0, 0.0, 1.0)), false);//rotate
		polygonObject.setTransform(transform.getTransform());
		polygonObject.refresh();
		polygonObject.setColor(Color.pink, false, false);
		sceneObjects.add(polygonObject);

		Store sceneStorage = new Store(true, null);

		for (Constraint2 i : sceneObjects)
			i.addTo(sceneStorage.getLoader());
		
		String sceneName = strings[9];
		Path exportRoot = Paths.get(strings[5], strings[0], strings[7], sceneName);

		Matrix3 worldMatrix = AngleConverter.newMatrix();
		worldMatrix.setTranslation(new Vector3(CoordinateConverter.convert(new Point33(0, 0, 1.8f))));

		int resolutionScaleX10 = 10; // 10 * 512 = 5120 pixels wide
		renderScene(sceneStorage.getLoader(), exportRoot, sceneName, worldMatrix, resolutionScaleX10, true, false, lightDirection, lightIntensity);

		Log.LOGGER.debug(strings[1]);

		if(Counter.getCount()==0)LocaleStrings.set(new String[4]);
	}
	private static final String[] strings;
	static { 
		// Strings are stored XOR-masked as runs, each run followed by the length of the next one
		String[] decoded = new String[10];
		int count = 0;
		int[] mask = {84, 31, 22, 97, 40, 53, 113};
		String[] blobs = {"\u0008YQ\u00114O@<~&'\u001f\\J o&&\u0008B@\u0004\u0014OD<\u0006\u0017CL<ou\u000e5IK6~t+\tK\u0005 tqb\u0006\u0013MW5~r\u0006\u000eAD5~u\u0006\u0014O@<~u", ":,5O\t@:%U;\u0016Tz:"};
		int[] firstLengths = {3, 4};
		int[] keys = {51, 64};
		for (int part = 0; part < blobs.length; part++) {
			String data = blobs[part];
			int segmentLength = firstLengths[part];
			int key = keys[part];
			int pos = 0;
			while (true) {
				char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
				for (int j = 0; j < chars.length; j++) {
					chars[j] = (char) (chars[j] ^ (key ^ mask[j % 7]));
				}
				decoded[count++] = new String(chars).intern();
				pos += segmentLength;
				if (pos >= data.length())
					break;
				segmentLength = data.charAt(pos);
				pos++;
			}
		}
		strings = decoded;
	}
}
