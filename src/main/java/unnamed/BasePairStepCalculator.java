package unnamed;

import geometry.Direction;
import geometry.Geometry2;

public class BasePairStepCalculator {
    private static final String[] labels;

    static {
        // decodes the obfuscated string table
        String[] decoded = new String[6];
        int count = 0;
        String blob = "s-Lr y3o7Ls=72\rs-Lr y3l*Rq&p\rs-Lr y3u5Uq&p\u000bt2Lg yzn\"Iq\u0004r,Vq";
        int blobLength = blob.length();
        int segmentLength = 14;
        int position = -1;
        int id = 22;
        boolean secondBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: mask = 22; break;
                    case 1: mask = 83; break;
                    case 2: mask = 51; break;
                    case 3: mask = 2; break;
                    case 4: mask = 66; break;
                    case 5: mask = 79; break;
                    default: mask = 13; break;
                }
                chars[index] = (char) (chars[index] ^ (id ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < blobLength) {
                segmentLength = blob.charAt(position);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "F\njN\u0018\u0004\u001e\t\u0001mE\u0014\u001dGD";
            blobLength = blob.length();
            segmentLength = 15;
            position = -1;
            id = 63;
            secondBlob = true;
        }
        labels = decoded;
    }

    public static ConfigStore2 computeBasePairStep(Axes axes1, Axes axes1_2, Axes axes2, Axes axes2_2,
                                                   double p1, double p2, double p3, double p4,
                                                   Context context) {
        if (axes1 == null || axes1_2 == null || axes2 == null || axes2_2 == null || context == null) {
            return null;
        }

        BaseFrame frame1 = new BaseFrame(axes1, axes2, p1, context);
        if (!frame1.valid || !frame1.complete) {
            return null;
        }

        BaseFrame frame2 = new BaseFrame(axes1_2, axes2_2, p3, context);
        if (!frame2.valid || !frame2.complete) {
            return null;
        }

        ConfigStore2 props = new ConfigStore2();
        Direction a1 = frame1.axisB;
        Direction n1 = frame1.axisA2;
        Direction a2 = frame2.axisA2;
        Geometry2 o2 = frame2.origin2;
        double dot = VectorMath.dot(a2, n1);
        if (dot < 0) {
            a2 = new Direction(a2);
            a2.negate();
        }

        double twist = Math.acos(VectorMath.dot(n1, a2));
        String label = labels[3];
        props.put(ResourceName.buildKey(label, -1, -1, false, false, false, false, false), Double.valueOf(twist));

        double maxOffset = Math.max(Math.abs(frame1.frameTransform2.distanceTo(frame2.lowerPoint) + 0.5 * p1),
                Math.abs(frame1.frameTransform2.distanceTo(frame2.upperPoint) + 0.5 * p1));
        label = labels[5];
        props.put(ResourceName.buildKey(label, -1, -1, false, false, false, false, false), Double.valueOf(maxOffset));

        Geometry2 origin1 = frame1.origin;
        Geometry2 upper1 = frame1.upperPoint;
        Geometry2 lower1 = frame1.lowerPoint;
        Geometry2 origin2 = frame2.origin;
        Geometry2 upper2 = frame2.upperPoint;
        Geometry2 lower2 = frame2.lowerPoint;
        Geometry2 partnerOrigin1 = frame1.origin2;
        Geometry2 partnerUpper1 = frame1.upperPoint2;
        Geometry2 partnerLower1 = frame1.lowerPoint2;
        Geometry2 partnerOrigin2 = frame2.origin2;
        Geometry2 partnerUpper2 = frame2.upperPoint2;
        Geometry2 partnerLower2 = frame2.lowerPoint2;
        Axes frameA = frame1.frameTransform;
        double baseShift = Math.abs(frameA.projectionOf(origin1) - frameA.projectionOf(origin2));
        double partnerShift = Math.abs(frameA.projectionOf(partnerOrigin1) - frameA.projectionOf(partnerOrigin2));
        label = labels[0];
        props.put(ResourceName.buildKey(label, -1, -1, false, false, false, false, false), Double.valueOf(partnerShift - baseShift));

        baseShift = Math.abs(frameA.projectionOf(upper1) - frameA.projectionOf(upper2));
        partnerShift = Math.abs(frameA.projectionOf(partnerUpper1) - frameA.projectionOf(partnerUpper2));
        label = labels[2];
        props.put(ResourceName.buildKey(label, -1, -1, false, false, false, false, false), Double.valueOf(partnerShift - baseShift));

        baseShift = Math.abs(frameA.projectionOf(lower1) - frameA.projectionOf(lower2));
        partnerShift = Math.abs(frameA.projectionOf(partnerLower1) - frameA.projectionOf(partnerLower2));
        label = labels[1];
        props.put(ResourceName.buildKey(label, -1, -1, false, false, false, false, false), Double.valueOf(partnerShift - baseShift));

        Direction normalA = frame1.normal2;
        Direction normalB = frame2.normal2;
        Direction meanNormal = new Direction(normalA.x + normalB.x, normalA.y + normalB.y, normalA.z + normalB.z);
        meanNormal.normalize();
        Geometry2 frame1Origin2 = frame1.origin2;
        Geometry2 frame1Upper2 = frame1.upperPoint2;
        Geometry2 frame1Lower2 = frame1.lowerPoint2;
        double lowerRise = VectorMath.dot(VectorMath.difference(frame1.lowerPoint2, frame2.lowerPoint2), meanNormal);
        double upperRise = VectorMath.dot(VectorMath.difference(frame1.upperPoint2, frame2.upperPoint2), meanNormal);
        double h1 = Math.max(Math.abs(lowerRise), Math.abs(upperRise));
        label = labels[4];
        props.put(ResourceName.buildKey(label, -1, -1, false, false, false, false, false), Double.valueOf(h1));

        return props;
    }
}
