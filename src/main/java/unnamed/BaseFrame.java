package unnamed;

import geometry.AngleResult;
import geometry.Direction;
import geometry.Geometry2;

import org.jogamp.vecmath.Tuple3d;

public class BaseFrame {
    private static final int precision = 3;
    public Geometry2 origin = null;
    public Direction axisA = null;
    public Direction axisB = null;
    public Direction normal = null;
    public Geometry2 upperPoint = null;
    public Geometry2 lowerPoint = null;
    public String labelA;
    public String labelB;
    public Axes frameTransform = null;
    public Geometry2 origin2 = null;
    public Direction axisA2 = null;
    public Direction axisB2 = null;
    public Direction normal2 = null;
    public Geometry2 upperPoint2 = null;
    public Geometry2 lowerPoint2 = null;
    public String labelC;
    public String labelD;
    public Axes frameTransform2 = null;
    public boolean valid = false;
    public Direction originCross = null;
    public Direction upperCross = null;
    public Direction lowerCross = null;
    public double dotA;
    public double dotB;
    public double dotNormal;
    public double originLength;
    public double upperDotA;
    public double upperDotB;
    public double upperLength;
    public double upperDotNormal;
    public double lowerDotA;
    public double lowerDotB;
    public double lowerLength;
    public double lowerDotNormal;
    public boolean complete = false;
    public BaseFrame(Axes axes, Axes axes2, double p1, Context context) {
        if (axes == null || context == null) return;
        this.origin = context.toPoint(axes.getOrigin(), true);
        this.axisA = context.toDirection(axes.getAxisA(), true);
        this.axisB = context.toDirection(axes.getAxisB(), true);
        this.frameTransform = new Axes();
        this.frameTransform.setOrigin((Tuple3d)this.origin);
        this.frameTransform.setAxes(this.axisA, this.axisB, false, false);
        this.normal = this.frameTransform.getNormal();
        this.upperPoint = VectorMath.offset(this.origin, this.axisA, 0.5 * p1);
        this.lowerPoint = VectorMath.offset(this.origin, this.axisA, -0.5 * p1);
        this.labelA = labels[10] + formatAngle(this.axisA, 3);
        this.labelB = labels[19] + formatAngle(this.normal, 3);
        this.valid = true;
        if (axes2 != null) {
            this.origin2 = context.toPoint(axes2.getOrigin(), true);
            this.axisA2 = context.toDirection(axes2.getAxisA(), true);
            this.axisB2 = context.toDirection(axes2.getAxisB(), true);
            this.frameTransform2 = new Axes();
            this.frameTransform2.setOrigin((Tuple3d)this.origin2);
            this.frameTransform2.setAxes(this.axisA2, this.axisB2, false, false);
            this.normal2 = this.frameTransform2.getNormal();
            this.upperPoint2 = VectorMath.offset(this.origin2, this.axisA2, 0.5 * p1);
            this.lowerPoint2 = VectorMath.offset(this.origin2, this.axisA2, -0.5 * p1);
            this.originCross = VectorMath.difference(this.origin, this.origin2);
            this.upperCross = VectorMath.difference(this.upperPoint, this.upperPoint2);
            this.lowerCross = VectorMath.difference(this.lowerPoint, this.lowerPoint2);
            this.dotA = VectorMath.dot(this.originCross, this.axisA);
            this.dotB = VectorMath.dot(this.originCross, this.axisB);
            this.dotNormal = VectorMath.dot(this.originCross, this.normal);
            this.upperDotA = VectorMath.dot(this.upperCross, this.axisA);
            this.upperDotB = VectorMath.dot(this.upperCross, this.axisB);
            this.upperLength = Math.sqrt(this.upperDotA * this.upperDotA + this.upperDotB * this.upperDotB);
            this.upperDotNormal = VectorMath.dot(this.upperCross, this.normal);
            this.lowerDotA = VectorMath.dot(this.lowerCross, this.axisA);
            this.lowerDotB = VectorMath.dot(this.lowerCross, this.axisB);
            this.lowerLength = Math.sqrt(this.lowerDotA * this.lowerDotA + this.lowerDotB * this.lowerDotB);
            this.lowerDotNormal = VectorMath.dot(this.lowerCross, this.normal);
            this.originLength = Math.sqrt(this.dotA * this.dotA + this.dotB * this.dotB);
            this.labelC = labels[7] + formatAngle(this.axisA2, 3);
            this.labelD = labels[15] + formatAngle(this.normal2, 3);
            this.complete = true;
        }
    }
    private static String formatAngle(final Direction value, final int formattingDecimalPlaces) {
        String ret = "";
        String formatSuffix = BaseFrame.getFormatSuffix();
        if (value == null) {
            return null;
        }
        final AngleResult thetaPhi = new AngleResult();
        AngleConverter.toSpherical(value.x, value.y, value.z, thetaPhi);
        final double theta = thetaPhi.x;
        final double phi = thetaPhi.y;
        final double degreesPerRadian = 57.29577951308232;
        final double azimuth = degreesPerRadian * thetaPhi.x;
        final double elevation = degreesPerRadian * thetaPhi.y;
        final double doubleGuard = Double.NEGATIVE_INFINITY;
        final double y = Double.NEGATIVE_INFINITY;
        if (elevation == 90.0) {
            return "";
        }
        if (elevation == -90.0) {
            return "";
        }
        build: {
            if (azimuth == 0.0) {
                ret = new StringBuilder(String.valueOf(ret)).append("").toString();
                if (formatSuffix == null) {
                    break build;
                }
            }
            if (azimuth < 90.0) {
                final double offset = azimuth;
                if (offset <= 45.0) {
                    ret = new StringBuilder(String.valueOf(ret)).append(labels[8]).append(String.format(String.valueOf(labels[0]) + formattingDecimalPlaces + "f", offset)).append(labels[16]).toString();
                    if (formatSuffix == null) {
                        break build;
                    }
                }
                ret = new StringBuilder(String.valueOf(ret)).append(labels[1]).append(String.format(String.valueOf(labels[11]) + formattingDecimalPlaces + "f", 90.0 - offset)).append(labels[2]).toString();
                if (formatSuffix == null) {
                    break build;
                }
            }
            if (azimuth == 90.0) {
                ret = new StringBuilder(String.valueOf(ret)).append("").toString();
                if (formatSuffix == null) {
                    break build;
                }
            }
            if (azimuth < 180.0) {
                final double offset = azimuth - 90.0;
                if (offset <= 45.0) {
                    ret = new StringBuilder(String.valueOf(ret)).append(labels[13]).append(String.format(String.valueOf(labels[11]) + formattingDecimalPlaces + "f", offset)).append(labels[22]).toString();
                    if (formatSuffix == null) {
                        break build;
                    }
                }
                ret = new StringBuilder(String.valueOf(ret)).append(labels[3]).append(String.format(String.valueOf(labels[11]) + formattingDecimalPlaces + "f", 90.0 - offset)).append(labels[4]).toString();
                if (formatSuffix == null) {
                    break build;
                }
            }
            if (azimuth == 180.0) {
                ret = new StringBuilder(String.valueOf(ret)).append("").toString();
                if (formatSuffix == null) {
                    break build;
                }
            }
            if (azimuth < 270.0) {
                final double offset = azimuth - 180.0;
                if (offset <= 45.0) {
                    ret = new StringBuilder(String.valueOf(ret)).append(labels[20]).append(String.format(String.valueOf(labels[11]) + formattingDecimalPlaces + "f", offset)).append(labels[18]).toString();
                    if (formatSuffix == null) {
                        break build;
                    }
                }
                ret = new StringBuilder(String.valueOf(ret)).append(labels[9]).append(String.format(String.valueOf(labels[11]) + formattingDecimalPlaces + "f", 90.0 - offset)).append(labels[14]).toString();
                if (formatSuffix == null) {
                    break build;
                }
            }
            if (azimuth == 270.0) {
                ret = new StringBuilder(String.valueOf(ret)).append("").toString();
                if (formatSuffix == null) {
                    break build;
                }
            }
            final double offset = azimuth - 270.0;
            if (offset <= 45.0) {
                ret = new StringBuilder(String.valueOf(ret)).append(labels[23]).append(String.format(String.valueOf(labels[11]) + formattingDecimalPlaces + "f", offset)).append(labels[21]).toString();
                if (formatSuffix == null) {
                    break build;
                }
            }
            ret = new StringBuilder(String.valueOf(ret)).append(labels[5]).append(String.format(String.valueOf(labels[11]) + formattingDecimalPlaces + "f", 90.0 - offset)).append(labels[6]).toString();
        }
        if (elevation == 0.0) {
            return ret;
        }
        if (elevation > 0.0) {
            ret = new StringBuilder(String.valueOf(ret)).append(" ").append(String.format(String.valueOf(labels[11]) + formattingDecimalPlaces + "f", elevation)).append(labels[17]).toString();
            if (formatSuffix == null) {
                return ret;
            }
        }
        if (elevation < 0.0) {
            ret = new StringBuilder(String.valueOf(ret)).append(" ").append(String.format(String.valueOf(labels[11]) + formattingDecimalPlaces + "f", -elevation)).append(labels[12]).toString();
        }
        return ret;
    }
    private static String formatSuffix;
    public static void setFormatSuffix(final String angleSuffix) {
        formatSuffix = angleSuffix;
    }
    public static String getFormatSuffix() {
        return formatSuffix;
    }



    private static final String[] labels;
    static {
        // decodes the obfuscated string table
        String[] decoded = new String[24];
        int count = 0;
        String blob = "=Q\u0005]1OI1\u0008\u00a8_DS~<x]\u0005K,OI1\u0008\u00a8_OS~<xK\u0005V1]I1\u0008\u00a8_]S~<xV\u000eH\u001ex\u0007\u007f?*8\u001er\u001ab`x\u0005V1OI1\u0005O,]I1\u0006Y\u0007c\u0000+z";
        int blobLength = blob.length();
        int segmentLength = 2;
        int position = -1;
        setFormatSuffix(null);
        int id = 40;
        boolean secondBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: mask = 48; break;
                    case 1: mask = 87; break;
                    case 2: mask = 34; break;
                    case 3: mask = 91; break;
                    case 4: mask = 57; break;
                    case 5: mask = 114; break;
                    default: mask = 112; break;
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
            blob = ")E\u0006\u00bcKz\u0008r \u0005I8[]%\u0008\u00bcKMGj(l[\u0010\\\nl\u0013k+>,\u0005q\u0015h/ 6K\u0008\u00bcK[Gj(lB\u0004\u00bcKk\u0017\u0008\u00bcKIGj(l_\u0008B\u0004l\nd\"v,\u0005_8I]%\u0008\u00bcKPGj(l[\u0008\u00bcKMGj(lI\u0005[%I]%";
            blobLength = blob.length();
            segmentLength = 2;
            position = -1;
            id = 60;
            secondBlob = true;
        }
        labels = decoded;
    }



}
