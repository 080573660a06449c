package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import geometry.Direction;
import geometry.Geometry2;
import org.jogamp.vecmath.Tuple3d;

class ClusterGenerationWorker extends Task {

    private final Project context;

    private final BlockStore settings;

    private final int gridX;

    private final int gridY;

    private final int gridZ;

    private final Direction[] seedPoints;

    private final int[] seedCounts;

    private final Geometry2[] transforms;

    private final double stepSize;

    private final Direction[] startDirs;

    private final Direction[] endDirs;

    private final Direction[] voxelSizes;

    private final Context bounds;

    private final String[] names;

    private final Path outputPath;

    private final double minLength;

    private final double maxLength;

    private final double minAngle;

    private final double maxAngle;

    private final int maxIterations;

    private final Document2 options;

    private static final String[] strings;

    static {
        String[] decoded = new String[9];
        int count = 0;
        // two packed segments; every piece after the first of a segment is prefixed by its length
        String[] segments = {"q,O8Eip\u0008\u00123_.U\u007f,q", "\u0014,Y/D,!)i[9Xy8}i\u0011\u0017;S(R\u007f;.'[kUm<$!\u001c\u0017\u0004%I8Ci:g.Y%R~)3 S%\u0017h'),\u001f\u0014=]9Ce& iH#R,++<O?R~h ,R.Em<.&R\u001b7;S,Ei;4g_'B\u007f<\";\u0012,Rb-5(H\"Xb\u0011\u0017;S(R\u007f;.'[kP~'29\u001c\u0008$%I8Ci:4"};
        int[] firstLengths = {7, 16};
        int[] seeds = {7, 17};
        int[] masks = {86, 88, 45, 90, 38, 29, 89};
        for (int seg = 0; seg < segments.length; seg++) {
            String data = segments[seg];
            int pieceLength = firstLengths[seg];
            int pos = -1;
            while (true) {
                pos++;
                char[] chars = data.substring(pos, pos + pieceLength).toCharArray();
                int k = 0;
                do {
                    chars[k] = (char) (chars[k] ^ (seeds[seg] ^ masks[k % 7]));
                    k++;
                } while (k < chars.length);
                decoded[count++] = new String(chars).intern();
                pos += pieceLength;
                if (pos >= data.length()) {
                    break;
                }
                pieceLength = data.charAt(pos);
            }
        }
        strings = decoded;
    }

    ClusterGenerationWorker(ProgressPanel ancestor, Project context, BlockStore settings, int gridX, int gridY, int gridZ, Direction[] seedPoints, int[] seedCounts, Geometry2[] transforms, double stepSize, Direction[] startDirs, Direction[] endDirs, Direction[] voxelSizes, Context bounds, String[] names, Path outputPath, double minLength, double maxLength, double minAngle, double maxAngle, int maxIterations, Document2 options) {
        super(ancestor);
        this.context = context;
        this.settings = settings;
        this.gridX = gridX;
        this.gridY = gridY;
        this.gridZ = gridZ;
        this.seedPoints = seedPoints;
        this.seedCounts = seedCounts;
        this.transforms = transforms;
        this.stepSize = stepSize;
        this.startDirs = startDirs;
        this.endDirs = endDirs;
        this.voxelSizes = voxelSizes;
        this.bounds = bounds;
        this.names = names;
        this.outputPath = outputPath;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        this.maxIterations = maxIterations;
        this.options = options;
    }

    @Override
    public Integer doInBackground() {
        super.doInBackground();
        String[] flags = Constants.getFlags();

        ProgressPanel pp = getProgressPanel();
        ProgressPanel.begin(pp, Messages.get(strings[6], new Object[0]));
        if (pp != null)
            pp.setIndeterminate(false);
        reportProgress(0);

        Workspace ws = new Workspace(this.context, null, true, strings[8]);
        settings.prepare();
        Log.logger.debug(strings[5]);
        boolean removeAll = true;
        List<Face> clusters = new ArrayList<>();
        int counter = -1;
        int totalCount = this.gridX + this.gridY + this.gridZ;

        for (int gidx = 0; gidx < 3; gidx++) {
            Log.logger.debug(strings[7] + (gidx + 1));
            Direction gridCenter = this.seedPoints[gidx];
            Log.logger.debug(strings[2] + this.seedCounts[gidx] + strings[0]);

            // with flags set, the first bundle point is processed without the bound check
            for (int bidx = 0; (bidx == 0 && flags != null) || bidx < this.seedCounts[gidx]; bidx++) {
                counter++;
                int perc = (int) (100.0F * counter / totalCount);
                reportProgress(perc);
                Log.logger.debug(strings[3] + (bidx + 1));
                Axes gridRef = new Axes();
                gridRef.setOrigin((Tuple3d) VectorMath.offset(this.transforms[gidx], gridCenter, bidx * this.stepSize));
                gridRef.setAxes(this.startDirs[gidx], this.endDirs[gidx], false, false);
                double gridOffsetX = 0.6D * this.voxelSizes[gidx].x;
                double gridOffsetY = 0.6D * this.voxelSizes[gidx].y;
                double gridOffsetZ = 0.5D * this.voxelSizes[gidx].z;
                Volume v = Volume.create(gridRef, this.bounds, gridOffsetX, gridOffsetY, gridOffsetZ);
                Shape piv = v;
                ws.addShape(v, this.bounds, Mode.ISOLATE, 0.0F);
                List senslist = Finder.find(ws, this.bounds, 2, null, 0, Wrapper::new, null);
                ws.removeShape(piv);

                if (CollectionUtils.isEmpty(senslist) && flags == null)
                    continue;
                String groupName = this.names[gidx] + (bidx + 1);
                double sql = 2.0D * gridOffsetX;
                double sqm = 2.0D * gridOffsetY;
                SphereSampler cc = SphereSampler.sampleSlice(gridRef, sql, sqm, this.bounds, senslist, Constants2.sliceDepth, 0.0D, 0.0D, this.outputPath, groupName, true, null, this.minLength, this.maxLength, this.minAngle, this.maxAngle, Constants2.fitTolerance);
                if (cc == null || CollectionUtils.isEmpty(cc.clusters))
                    continue;
                int pcnt = 0;
                for (Object item : cc.clusters) {
                    PointCluster pc = (PointCluster) item;
                    pcnt++;
                    Geometry2 pl = new Geometry2(pc.getX(), pc.getY(), pc.getZ());

                    Direction direction = pc.getOrientation().getDirection();
                    Map myReps = new HashMap<>();
                    Face measurement = ClusterBuilder.build(pl, direction, pc.points, ws, this.maxIterations, this.outputPath, strings[1] + (counter + 1) + "" + pcnt, myReps, removeAll, this.options);
                    for (Object en : myReps.entrySet()) {
                        Settings3 cl = (Settings3) ((Map.Entry) en).getValue();
                        if (cl != null)
                            cl.release();
                    }
                    if (measurement != null) {
                        if (!removeAll)
                            measurement.applyOptions(this.options, "", true, true, false, true);
                        double boxSize = measurement.getSize(false) * 1.2D;
                        ws.addShape(measurement.boundingShape(boxSize), this.bounds, Mode.EXCLUDE, 0F);
                        clusters.add(measurement);
                    }
                }
            }
        }

        // the fitted clusters go to the session's scene: the project's items
        Context target = this.bounds != null ? this.bounds : Workspace.getContext();
        if (target != null) {
            for (Face cluster : clusters) {
                target.getRegistry().addItem(cluster, null, null, false, -1, null);
                target.getStore().fire(ModelEventType.ITEM_ADDED, target.getRegistry().getDocument().getColorMap(), false, cluster);
            }
        }
        Log.logger.debug(strings[4]);
        reportProgress(Math.min(100, 100));
        ProgressPanel.hideContent(pp);
        return null;
    }

}
