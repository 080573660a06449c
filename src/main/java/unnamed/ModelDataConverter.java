/*
 * Converts graphics-library points and vectors into cadex model-data points, float vectors and
 * directions, and keeps one static initialized flag that other classes read through needsInit()
 * and isInitialized(). Point conversion and addPoints also read and update counters in Counter2
 * depending on that flag. addPoints pulls each source point through an optional matrix before
 * handing it to toPoint.
 */
package unnamed;

import gfx.FloatVector3;
import gfx.Matrix3;
import gfx.Point3;
import gfx.Point32;
import gfx.Vector3;

import cadex.ModelData_Direction;
import cadex.ModelData_Point;
import cadex.ModelData_PointList;
import cadex.ModelData_Vectorf;
import cadex.ModelData_VectorfList;

public class ModelDataConverter {
    private static boolean initialized;

    static {
        // At class load the field still holds its default false, so needsInit() returns true, this
        // value is 0 and the flag stays false.
        int modelDataInitialized = (ModelDataConverter.needsInit() ? 0 : 1);
        if(modelDataInitialized != 0) {
            ModelDataConverter.setInitialized(true);
        }
    }

    public static void addVectors(ModelData_VectorfList vectorList, FloatVector3[] vectors) {
        // skipCheck is true only when the flag is already set.
        boolean skipCheck = !ModelDataConverter.needsInit();
        int vectorsLength = vectors.length;
        int vectorsIndex = 0;
        // when initialized, the first element is added without a bounds check
        while(skipCheck || vectorsIndex < vectorsLength) {
            skipCheck = false;
            vectorList.add(ModelDataConverter.toVectorf(vectors[vectorsIndex]));
            ++vectorsIndex;
        }
    }

    public static void addPoints(ModelData_PointList pointList, Point32[] fPoint32s, Matrix3 transformMatrix) {
        boolean wasInitialized = ModelDataConverter.isInitialized();
        // One Point32 buffer is filled from each element in turn and transformed there, so toPoint
        // receives the transformed coordinates.
        Point32 fPoint32 = new Point32();
        int pointsLength = fPoint32s.length;
        int pointsIndex = 0;
        // when initialized, the first element is added without a bounds check
        boolean skipCheck = wasInitialized;
        while(skipCheck || pointsIndex < pointsLength) {
            skipCheck = false;
            fPoint32.set(fPoint32s[pointsIndex]);
            // With a null matrix the coordinates are converted unchanged.
            if(transformMatrix != null) {
                transformMatrix.transform(fPoint32);
            }

            pointList.add(ModelDataConverter.toPoint(fPoint32));
            ++pointsIndex;
        }

        // A nonzero Counter2.getCounter() sets the flag to the opposite of its value on entry, so
        // true on entry becomes false.
        if(Counter2.getCounter() != 0) {
            ModelDataConverter.setInitialized(!wasInitialized);
        }
    }

    public static ModelData_Point toPoint(Point3 point) {
        boolean needsInit = ModelDataConverter.needsInit();
        Point32 point32 = new Point32(point.getX(), point.getY(), point.getZ());
        ModelData_Point result = new ModelData_Point(point32.x, point32.y, point32.z);
        if(needsInit) {
            return result;
        }

        // This runs only while the flag is set, adding one to Counter2's count per converted
        // point.
        Counter2.setCount(Counter2.getCount() + 1);
        return result;
    }

    public static ModelData_Vectorf toVectorf(FloatVector3 vector3f) {
        return new ModelData_Vectorf(vector3f.x, vector3f.y, vector3f.z);
    }

    public static ModelData_Direction toDirection(Vector3 vector3) {
        return new ModelData_Direction(vector3.x, vector3.y, vector3.z);
    }

    public static void setInitialized(boolean init) {
        ModelDataConverter.initialized = init;
    }

    public static boolean isInitialized() {
        return ModelDataConverter.initialized;
    }

    public static boolean needsInit() {
        if(!ModelDataConverter.isInitialized()) {
            return true;
        }

        return false;
    }
}
