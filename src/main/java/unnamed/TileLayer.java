package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import gfx.Matrix2;
import gfx.Vector3;

public class TileLayer extends BaseLayer {

    public final int cartesianXColumn;
    public final int cartesianYColumn;
    public final int cartesianZColumn;
    public final int rangeColumn;
    public final int azimuthColumn;
    public final int elevationColumn;
    public final int normalXColumn;
    public final int normalYColumn;
    public final int normalZColumn;
    public final boolean hasCartesianColumns;
    public final boolean hasSphericalColumns;
    public final boolean hasNormalColumns;
    public final boolean hasColorColumns;
    public final boolean hasIntensityColumn;
    public final int intensityColumn;
    public final int redColumn;
    public final int greenColumn;
    public final int blueColumn;
    public final int rowIndexColumn;
    public final int columnIndexColumn;
    private final String name;
    private final String description;
    public float intensityMaximum;
    public float intensityMinimum;
    private float scaleZ;
    private int columnMaximum;
    private int rowMaximum;
    Matrix2 transform;
    Vector3 offset;
    private Node node;
    private NumericValue params;
    final HookRegistry owner;
    private static final String[] strings;

    static {
        // strings are stored XOR-encoded in two packed blobs of length-prefixed chunks
        final int[] mask = {7, 20, 63, 92, 49, 86, 3};
        final String[] decoded = new String[37];
        int count = 0;
        String blob = "\u0017S\n[Jr\u0017k\u001aUYEX\u0008JDt\u0002z\u0000SV\u000bLYa\r}\u0005]LBo\r\u0004HDs\u0006\u0008[Dl\u000c|;Y\\\u000bVDrY`\u0006NUJl9\r[Dl\u0016c\u0007qYSi\u000e{\u0004\u0002\u0017\\\u0002\u0017Q\u000bLYa\r}\u0005]LBo\r\u0010QEt\u0006`\u001aULRM\u0002v\u0000QMF\n[Jr\u0017k\u001aUYEY\u000bVDrY`\u0006NUJl:\u0010QEt\u0006`\u001aULRM\n`\u0000QMF\u000bQEd\u0006v+SMEd\u0010\u000b[Dl\u0016c\u0007uVOe\u001b\u0004HDs\u0006\u0010QEt\u0006`\u001aULRM\u0002v\u0000QMF\tQEt\u0006`\u001aULR\u0008JDt\u0002z\u0000SV\u0010K[h\u0006|\u0000_YGA\u0019g\u0004ILC\u000fQEt\u0006`\u001aULRL\nc\u0000HK\nJDw.o\u0011UU^m\u0010QEt\u0006`\u001aULRM\n`\u0000QMF\u0002\u0017Q\t[Dl\u000c|+PMN\u000bVDrY`\u0006NUJl;\u000fQEt\u0006`\u001aULRL\nc\u0000HK\u0002\u0017S\n[Dl\u000c|.N]Nn\u000eK[h\u0006|\u0000_YGR\u0002`\u000eY\u0012K[h\u0006|\u0000_YGE\u000fk\u001f]LBo\r\n[Jr\u0017k\u001aUYEZ\u0002\u0017R";
        int blobLength = blob.length();
        int chunkLength = 2;
        int pos = -1;
        int key = 63;
        boolean secondBlob = false;
        while (true) {
            pos++;
            char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < blobLength) {
                chunkLength = blob.charAt(pos);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "ywD\u0019S>js\u0002$a";
            blobLength = blob.length();
            chunkLength = 8;
            pos = -1;
            key = 12;
            secondBlob = true;
        }
        strings = decoded;
    }

    public boolean fillOffsets(int[] arrOut){
        Marker[] markers = HookRegistry.getMarkers();
        boolean val = this.hasCartesianColumns;
        if(val) {
            arrOut[0] = this.cartesianXColumn;
            arrOut[1] = this.cartesianYColumn;
            arrOut[2] = this.cartesianZColumn;
            if(markers == null) return val;
        }
        arrOut[0] = this.rangeColumn;
        arrOut[1] = this.azimuthColumn;
        arrOut[2] = this.elevationColumn;
        return val;
    }

    public boolean isValid() {
        return columnMaximum >= 0 && rowMaximum >= 0;
    }

    public int getWidth() { return columnMaximum + 1; }
    public int getHeight() { return rowMaximum + 1; }
    public Matrix2 getTransform() { return this.transform; }
    public Vector3 getOffset() { return this.offset; }

    public LayerRenderer createRenderer(final Consumer<Double> consumer) {
        return createRenderer(consumer, HookRegistry.defaultSamples);
    }

    public TileLayer(final HookRegistry owner, final Element element, final Element settings, final String name, final String description) throws IOException {
        super(owner, element);
        Marker[] markers = HookRegistry.getMarkers();
        this.owner = owner;
        this.name = name;
        this.description = description;
        int primaryX = 0, primaryY = 1, primaryZ = 2;
        int dx = 3, dy = 4, dz = 5;
        int dxs = 6, dys = 7, dzs = 8;
        int sx1 = 9, sx2 = 10, sx3 = 11;
        int sx4 = 12, sx5 = 13, sx6 = 14;
        boolean hasPrimary = false;
        boolean hasSecondary = false, hasAux = false, hasXDerivative = false, hasTicks = false;
        if (markers != null) {
            int counter = Marker.getCounter();
            counter++;
            Marker.setCounter(counter);
        }
        // with markers present the first entry is read before the size check
        for (int idx = 0; (idx == 0 && markers != null) || (idx < this.fieldNames.size()); ++idx) {
            String keyStr = this.fieldNames.get(idx);

            int stage = -1;
            switch (keyStr.hashCode()) {
                case -1815290480:
                    if (keyStr.equals(strings[1])) stage = 0;
                    break;
                case -1815290479:
                    if (keyStr.equals(strings[12])) stage = 1;
                    break;
                case -1815290478:
                    if (keyStr.equals(strings[33])) stage = 2;
                    break;
                case -1121152945:
                    if (keyStr.equals(strings[21])) stage = 10;
                    break;
                case -855241956:
                    if (keyStr.equals(strings[16])) stage = 8;
                    break;
                case -628837842:
                    if (keyStr.equals(strings[5])) stage = 4;
                    break;
                case -194292568:
                    if (keyStr.equals(strings[27])) stage = 12;
                    break;
                case -194292567:
                    if (keyStr.equals(strings[13])) stage = 13;
                    break;
                case -194292566:
                    if (keyStr.equals(strings[6])) stage = 14;
                    break;
                case 23238424:
                    if (keyStr.equals(strings[35])) stage = 7;
                    break;
                case 28568704:
                    if (keyStr.equals(strings[32])) stage = 11;
                    break;
                case 499324979:
                    if (keyStr.equals(strings[19])) stage = 3;
                    break;
                case 997032160:
                    if (keyStr.equals(strings[31])) stage = 9;
                    break;
                case 1267455328:
                    if (keyStr.equals(strings[30])) stage = 5;
                    break;
                case 1980394077:
                    if (keyStr.equals(strings[26])) stage = 6;
                    break;
            }

            // without markers a match sets only its own slot; with markers it falls through to all later ones
            switch (stage) {
                case 0:
                    hasPrimary = true; primaryX = idx;
                    if (markers == null) break;
                case 1:
                    primaryY = idx;
                    if (markers == null) break;
                case 2:
                    primaryZ = idx;
                    if (markers == null) break;
                case 3:
                    dx = idx; hasTicks = true;
                    if (markers == null) break;
                case 4:
                    hasXDerivative = true; dy = idx;
                    if (markers == null) break;
                case 5:
                    dz = idx;
                    if (markers == null) break;
                case 6:
                    dxs = idx;
                    if (markers == null) break;
                case 7:
                    dys = idx;
                    if (markers == null) break;
                case 8:
                    dzs = idx;
                    if (markers == null) break;
                case 9:
                    hasSecondary = true; sx1 = idx;
                    if (markers == null) break;
                case 10:
                    sx2 = idx;
                    if (markers == null) break;
                case 11:
                    sx3 = idx;
                    if (markers == null) break;
                case 12:
                    hasAux = true; sx4 = idx;
                    if (markers == null) break;
                case 13:
                    sx5 = idx;
                    if (markers == null) break;
                case 14:
                    sx6 = idx;
                    break;
            }
        }

        this.cartesianXColumn = primaryX; this.cartesianYColumn = primaryY; this.cartesianZColumn = primaryZ;
        this.rangeColumn = sx1; this.azimuthColumn = sx2; this.elevationColumn = sx3;
        this.intensityColumn = dx; this.redColumn = dy; this.greenColumn = dz;
        this.blueColumn = dxs; this.rowIndexColumn = dys; this.columnIndexColumn = dzs;
        this.normalXColumn = sx4; this.normalYColumn = sx5; this.normalZColumn = sx6;
        this.hasCartesianColumns = hasPrimary;
        this.hasSphericalColumns = hasSecondary; this.hasNormalColumns = hasAux; this.hasColorColumns = hasXDerivative; this.hasIntensityColumn = hasTicks;

        Element scaleParams = (Element) settings.getElementsByTagName(strings[28]).item(0);

        if (scaleParams != null) {
            params = new NumericValue((Element) scaleParams.getElementsByTagName(strings[18]).item(0));
            this.intensityMaximum = params.stride;
            this.intensityMinimum = params.offset;
            this.scaleZ = (float) params.scale;
            this.intensityMinimum *= this.scaleZ;
            this.intensityMaximum *= this.scaleZ;
            if (this.intensityMaximum == 0.0f) {
                this.intensityMaximum = HookRegistry.parseFloat(scaleParams.getElementsByTagName(strings[11]).item(0).getTextContent(), String.valueOf(name) + "" + strings[22] + "" + strings[11], false);
                this.intensityMinimum = HookRegistry.parseFloat(scaleParams.getElementsByTagName(strings[24]).item(0).getTextContent(), String.valueOf(name) + "" + strings[22] + "" + strings[14], false);
                if (markers != null) {
                    this.intensityMaximum = 255.0f;
                    this.intensityMinimum = 0.0f;
                }
            }
        } else {
            this.intensityMaximum = 255.0f;
            this.intensityMinimum = 0.0f;
        }

        Element gridParams = (Element) settings.getElementsByTagName(strings[15]).item(0);

        if (gridParams != null) {
            this.columnMaximum = Integer.parseInt(gridParams.getElementsByTagName(strings[7]).item(0).getTextContent());
            this.rowMaximum = Integer.parseInt(gridParams.getElementsByTagName(strings[23]).item(0).getTextContent());
            if (markers != null) {
                this.rowMaximum = -1;
                this.columnMaximum = -1;
            }
        } else {
            this.columnMaximum = -1;
            this.rowMaximum = -1;
        }

        Element transformParams = null;
        Element translationParams = null;

        Element poseParams = (Element) settings.getElementsByTagName(strings[4]).item(0);
        if (poseParams != null) {
            transformParams = (Element) poseParams.getElementsByTagName(strings[2]).item(0);
            if (transformParams != null) {
                String firstText = transformParams.getElementsByTagName("w").item(0).getTextContent();
                String firstLabel = String.valueOf(name) + "" + strings[17] + "" + strings[20] + strings[8];
                float first = HookRegistry.parseFloat(firstText, firstLabel, false);
                String secondText = transformParams.getElementsByTagName("x").item(0).getTextContent();
                String secondLabel = String.valueOf(name) + "" + strings[17] + "" + strings[20] + strings[29];
                float second = HookRegistry.parseFloat(secondText, secondLabel, false);
                String thirdText = transformParams.getElementsByTagName("y").item(0).getTextContent();
                String thirdLabel = String.valueOf(name) + "" + strings[17] + "" + strings[20] + strings[36];
                float third = HookRegistry.parseFloat(thirdText, thirdLabel, false);
                String fourthText = transformParams.getElementsByTagName("z").item(0).getTextContent();
                String fourthLabel = String.valueOf(name) + "" + strings[17] + "" + strings[20] + strings[9];
                float fourth = HookRegistry.parseFloat(fourthText, fourthLabel, false);
                this.transform = HookRegistry.createMatrix(first, second, third, fourth);
            }

            translationParams = (Element) poseParams.getElementsByTagName(strings[10]).item(0);
            if (translationParams != null) {
                String xText = translationParams.getElementsByTagName("x").item(0).getTextContent();
                String xLabel = String.valueOf(name) + "" + strings[17] + "" + strings[3] + strings[0];
                double tx = HookRegistry.parseDouble(xText, xLabel, false);
                String yText = translationParams.getElementsByTagName("y").item(0).getTextContent();
                String yLabel = String.valueOf(name) + "" + strings[17] + "" + strings[3] + strings[34];
                double ty = HookRegistry.parseDouble(yText, yLabel, false);
                double tz = HookRegistry.parseDouble(translationParams.getElementsByTagName("z").item(0).getTextContent(), String.valueOf(name) + "" + strings[17] + "" + strings[3] + strings[25], false);
                this.offset = new Vector3(tx, ty, tz);
            }
        }

        if (transformParams == null) {
            this.transform = new Matrix2();
            this.transform.setIdentity();
        }

        if (translationParams == null) {
            this.offset = new Vector3(0.0D, 0.0D, 0.0D);
        }

    }

    public LayerRenderer createRenderer(final Consumer<Double> operation, final int samples) {
        if (operation == null) {
            return this.createRenderer(ignored -> {}, samples);
        }

        final int xOffset = hasCartesianColumns ? cartesianXColumn : this.rangeColumn;
        final int yOffset = hasCartesianColumns ? cartesianYColumn : this.azimuthColumn;
        final int zOffset = hasCartesianColumns ? cartesianZColumn : this.elevationColumn;
        final int xDerivative = redColumn;
        final int yDerivative = greenColumn;
        final int zDerivative = blueColumn;
        final int ticks = intensityColumn;
        final LayerRenderer renderer = new LayerRenderer(this,
                xOffset, yOffset, zOffset,
                xDerivative, yDerivative, zDerivative, ticks,
                rowIndexColumn, columnIndexColumn,
                operation, samples, hasCartesianColumns, hasColorColumns, hasIntensityColumn);

        return renderer;
    }

    public String getName() { return this.name; }
    public String getDescription() { return this.description; }
    public String getBaseName() { return FilenameUtils.getBaseName(this.owner.file.getName()); }

}
