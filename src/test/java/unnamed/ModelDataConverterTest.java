package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import cadex.ModelData_PointList;
import cadex.ModelData_VectorfList;
import gfx.FloatVector3;
import gfx.Matrix3;
import gfx.Point32;
import gfx.Vector3;

/** Points (moved by a matrix) and vectors are converted into the CAD library's lists (cadex stand-in). */
class ModelDataConverterTest {

	@Test
	void convertsPointsAndVectors() {
		ModelData_PointList points = new ModelData_PointList();
		Matrix3 m = new Matrix3();
		m.setIdentity();
		ModelDataConverter.addPoints(points, new Point32[] { new Point32(1, 2, 3), new Point32(4, 5, 6) }, m);
		ModelDataConverter.addPoints(points, new Point32[] { new Point32(7, 8, 9) }, null);
		assertEquals(3, points.size());

		ModelData_VectorfList vectors = new ModelData_VectorfList();
		ModelDataConverter.addVectors(vectors, new FloatVector3[] { new FloatVector3(0, 0, 1), new FloatVector3(1, 0, 0) });
		assertEquals(2, vectors.size());

		assertNotNull(ModelDataConverter.toDirection(new Vector3()));
		assertTrue(ModelDataConverter.needsInit());
	}
}
