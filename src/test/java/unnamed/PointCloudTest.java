package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.jogamp.java3d.PointArray;
import org.jogamp.java3d.Shape3D;
import org.junit.jupiter.api.Test;

import gfx.Vec2;
import gfx.Vec3;

/** PointCloud builds a shader-drawn point node from hits (shader /shaders/pointcloud) and sets its uniforms. */
class PointCloudTest {

	@Test
	void buildsPointNodeFromHits() {
		List<Hit> hits = List.of(new Hit(0, 0, 0, 0xFF0000), new Hit(1, 0, 0, 0x00FF00), new Hit(0, 2, 0, 0x0000FF));
		PointCloud cloud = new PointCloud(hits, null);

		Shape3D shape = (Shape3D) cloud.getChild(0);
		PointArray points = (PointArray) shape.getGeometry();
		assertEquals(3, points.getVertexCount());
		assertEquals("3 points", shape.getUserData());
		assertNotNull(ShaderBuilder.class.getResource("/shaders/pointcloud.vert"));

		cloud.setAttributes(new Vec2(), 0.5f, 0.8f, 640f, 480f, 3);
		cloud.setSize(4f);
		assertTrue(cloud.moveTo(new Vec3(0, 1, 0)));
		cloud.setHighlighted(true);
		cloud.refresh();
		PointCloud.configurePoints(3f, true);
		assertEquals(3f, PointCloud.getSharedPoints().getPointSize());
		assertTrue(PointCloud.isAntialiased());
	}
}
