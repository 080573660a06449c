/*
 * Fits the points of a sampled curve in three stages that the constructor runs once.
 * computeCurvatures projects the points onto an estimated plane and derives arc length, tangents
 * and signed curvature. computeSegments splits the sequence into runs that stay within tolerance
 * of a fitted straight line. fitArcs fits an arc to each window of eight consecutive points, then
 * refits groups of neighbouring window arcs whose positions stay within tolerance. Each stage
 * resets and fills its own public fields from points and tolerance without reading the other
 * stages' output.
 */
package unnamed;

import gfx.Point32;
import gfx.Vector2;
import gfx.Vector3;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Tuple3d;

public class CurveFitter
{
    
    /**
     * Same value that analyze checks: with fewer points no stage runs and every result field stays
     * null.
     */
    public static final int MIN_POINTS = 10;
    
    private static final int WINDOW_SIZE = 8;
    
    private static final int MIN_SEGMENT_POINTS = 2;
    
    private static final double MAX_ANGLE = VectorMath.toRadians(5.0F);
    
    /**
     * Caps the arc radius in fitArcs: a chord c of a circle of radius R spans 2·asin(c/(2R)), so R
     * = c/(2 sin 5°) is the radius at which the window's end-to-end chord turns through ten
     * degrees; a chord of 1 gives about 5.74.
     */
    private static final double SIN_MAX_ANGLE = Math.sin(MAX_ANGLE);
    
    private static final double MAX_FLATNESS = 0.1D;
    
    /**
     * Input points in curve order, held as passed in; the indices in segmentIds, fittedArcs and
     * arc point ids all refer to this list.
     */
    public List<Point32> points;
    
    /**
     * One local-frame point per input point, in the same order; the derivative steps use only
     * their x and y.
     */
    public List<Point32> transformedPoints;
    
    public Axes frame;
    
    /**
     * Cumulative in-plane distance from the first point, one entry per point, starting at 0.
     */
    public List<Double> arcLengths;
    
    /**
     * Unit tangent of each step between neighbours, so one entry fewer than the points.
     */
    public List<Vector2> firstDerivatives;
    
    /**
     * Two entries fewer than the points; entry k is built from tangents k and k+1.
     */
    public List<Vector2> secondDerivatives;
    
    /**
     * Same length as secondDerivatives, entry k using tangent k and second derivative k.
     */
    public List<Double> curvatures;
    
    /**
     * Serves both as the largest allowed distance from a segment's line and as the largest
     * bounding width of a group of window arcs.
     */
    public double tolerance;
    
    /**
     * One id per point; consecutive points sharing an id form one straight run, ids rise along the
     * curve, and -1 marks points left out of every run.
     */
    public int[] segmentIds;
    
    /**
     * Indexed by window start: entry i holds the arc fitted to points i to i+7, or null when that
     * window was skipped or rejected; the last seven entries are never filled.
     */
    public PointCluster[] fittedArcs;
    
    /**
     * One refit arc per group of at least two neighbouring window arcs, in curve order.
     */
    public List<PointCluster> arcList;
    
    public CurveFitter(List<Point32> points, double tolerance)
    {
        this.points = points;
        this.tolerance = tolerance;
        // All analysis runs here, so the result fields are final once construction returns.
        analyze();
    }
    
    private void analyze()
    {
        if (points == null || points.size() < 10)
            return;
        // The stages' boolean results are ignored, so a failed plane estimate still lets segments
        // and arcs be computed.
        computeCurvatures();
        computeSegments();
        fitArcs();
    }
    
    /**
     * Returns false, with every curvature field null, when no plane normal can be estimated from
     * the points.
     */
    private boolean computeCurvatures()
    {
        frame = null;
        
        transformedPoints = null;
        
        arcLengths = null;
        
        firstDerivatives = null;
        
        secondDerivatives = null;
        
        curvatures = null;
        
        Vector3 planeNormal = PlaneEstimator.estimateNormal(points);
        if (planeNormal == null)
            return false;
        
        frame = new Axes();
        frame.setNormal((Tuple3d) planeNormal, false);
        // With the first point as origin it maps to the local origin, and later steps measure in
        // the plane's local x and y.
        frame.setOrigin((Tuple3d) points.get(0));
        
        transformedPoints = new ArrayList<Point32>();
        for (Point32 point : points)
        {
            Point32 transformedPoint = frame.toLocal(point);
            transformedPoints.add(transformedPoint);
        }
        
        arcLengths = new ArrayList<Double>();
        double totalLength = 0.0D;
        Point32 previousPoint = null;
        Point32 currentPoint = null;
        // Only local x and y add to length, so distance along the normal is dropped; the first
        // point gets length 0.
        for (Point32 point : transformedPoints)
        {
            previousPoint = currentPoint;
            currentPoint = point;
            
            if (previousPoint != null)
            {
                double dx = currentPoint.x - previousPoint.x;
                double dy = currentPoint.y - previousPoint.y;
                double dr = Math.sqrt(dx * dx + dy * dy);
                totalLength += dr;
            }
            
            arcLengths.add(Double.valueOf(totalLength));
        }
        
        firstDerivatives = new ArrayList<Vector2>();
        int i = 0;
        for (;;)
        {
            if (i >= transformedPoints.size() - 1)
                break;
            Point32 previousPoint2 = transformedPoints.get(i);
            Point32 currentPoint2 = transformedPoints.get(i + 1);
            double dx = currentPoint2.x - previousPoint2.x;
            double dy = currentPoint2.y - previousPoint2.y;
            // dr is the step's own length, so each derivative is a unit tangent; two consecutive
            // points with equal x and y give dr of 0 and NaN components under double division.
            double dr = arcLengths.get(i + 1).doubleValue() - arcLengths.get(i).doubleValue();
            Vector2 derivative = new Vector2(dx / dr, dy / dr);
            firstDerivatives.add(derivative);
            
            i++;
        }
        
        secondDerivatives = new ArrayList<Vector2>();
        int i2 = 0;
        for (;;)
        {
            if (i2 >= transformedPoints.size() - 2)
                break;
            Vector2 previousDerivative = firstDerivatives.get(i2);
            Vector2 currentDerivative = firstDerivatives.get(i2 + 1);
            double ddx = currentDerivative.x - previousDerivative.x;
            double ddy = currentDerivative.y - previousDerivative.y;
            // The change between tangents k and k+1 is divided by the length of step k, the step
            // between points k and k+1.
            double dr = arcLengths.get(i2 + 1).doubleValue() - arcLengths.get(i2).doubleValue();
            Vector2 secondDerivative = new Vector2(ddx / dr, ddy / dr);
            secondDerivatives.add(secondDerivative);
            
            i2++;
        }
        
        curvatures = new ArrayList<Double>();
        int i3 = 0;
        for (;;)
        {
            if (i3 >= transformedPoints.size() - 2)
                break;
            Vector2 derivative = firstDerivatives.get(i3);
            Vector2 secondDerivative = secondDerivatives.get(i3);
            double dx = derivative.x;
            double dy = derivative.y;
            double ddx = secondDerivative.x;
            double ddy = secondDerivative.y;
            // Signed curvature, positive for a left turn in the local plane, with a denominator of
            // 1 for unit tangents. Example: points (0,0), (1,0), (1,1) give tangents (1,0) and
            // (0,1), second derivative (-1,1) and curvature 1.
            double curvature = (dx * ddy - dy * ddx) / Math.pow(dx * dx + dy * dy, 1.5D);
            curvatures.add(Double.valueOf(curvature));
            
            i3++;
        }
        
        return true;
    }
    
    /**
     * Returns false, leaving segmentIds null, when fewer than two points are given or the first
     * two yield no direction.
     */
    private boolean computeSegments()
    {
        segmentIds = null;
        
        if (points == null || points.size() < 2)
            return false;
        
        int segmentId = 0;
        
        Point32 p1 = points.get(0);
        Point32 p2 = points.get(1);
        
        List<Point32> subset = new ArrayList<Point32>();
        subset.add(p1);
        subset.add(p2);
        
        // The direction from p1 to p2 is the starting line through p1; accepted points replace it
        // with the fitted line's direction.
        Vector3 planeNormal = VectorMath.direction(p1, p2);
        if (planeNormal == null)
            return false;
        
        Point32 planeCenter = p1;
        
        segmentIds = new int[points.size()];
        int i = 0;
        for (;;)
        {
            if (i >= segmentIds.length)
                break;
            segmentIds[i] = -1;
            i++;
        }
        
        segmentIds[0] = segmentId;
        segmentIds[1] = segmentId;
        
        int currentSegmentLength = 2;
        int p3id = 2;
        for (;;)
        {
            if (p3id >= points.size())
                break;
            Point32 p3 = points.get(p3id);
            // A single distance check against the current line comes first, so only close points
            // pay for a full refit.
            double distance = VectorMath.distanceFromAxis(p3, planeCenter, planeNormal);
            boolean isClose = distance < tolerance;
            boolean accepted = false;
            if (isClose)
            {
                List<Point32> testSubset = new ArrayList<Point32>();
                testSubset.addAll(subset);
                testSubset.add(p3);
                
                FitResult fitInfo = PointSetFitter.fit(testSubset, null);
                Vector3 testPlaneNormal = fitInfo.axes[fitInfo.axisIndex];
                // The fitted axis has no fixed sign, so it is flipped to point the same way as the
                // previous direction.
                if (VectorMath.dot(testPlaneNormal, planeNormal) < 0.0D)
                {
                    testPlaneNormal = new Vector3(testPlaneNormal);
                    testPlaneNormal.negate();
                }
                
                Point32 testPlaneCenter = fitInfo.center;
                
                // Every member must stay within tolerance of the refit line, not just the
                // candidate; a distance equal to tolerance passes here, while the first check
                // needs strictly less.
                boolean allInTolerance = true;
                for (Point32 point : testSubset)
                {
                    double distance2 = VectorMath.distanceFromAxis(point, testPlaneCenter, testPlaneNormal);
                    boolean thisInTolerance = !(distance2 > tolerance);
                    if (!thisInTolerance)
                    {
                        allInTolerance = false;
                        break;
                    }
                }
                
                if (allInTolerance)
                {
                    subset = testSubset;
                    planeNormal = testPlaneNormal;
                    planeCenter = testPlaneCenter;
                    
                    segmentIds[p3id] = segmentId;
                    
                    currentSegmentLength++;
                    accepted = true;
                }
            }
            
            // Start a new segment from the previous point and this one
            if (!accepted)
            {
                // The new segment starts from the previous point and the rejected one, overwriting
                // the previous point's old id below.
                segmentId++;
                
                Point32 p1b = points.get(p3id - 1);
                Point32 p2b = points.get(p3id);
                subset = new ArrayList<Point32>();
                subset.add(p1b);
                subset.add(p2b);
                planeNormal = VectorMath.direction(p1b, p2b);
                
                // The previous point leaves the old run, so it keeps one point fewer. Example: run
                // 5,6,7 with point 8 rejected leaves 5,6, which both become -1; run 6,7 leaves
                // only 6, which becomes -1.
                int previousSegmentLength = currentSegmentLength - 1;
                if (previousSegmentLength <= 2)
                {
                    if (previousSegmentLength == 2 && p3id - 3 >= 0)
                        segmentIds[p3id - 3] = -1;
                    if (p3id - 2 >= 0)
                        segmentIds[p3id - 2] = -1;
                }
                
                segmentIds[p3id - 1] = segmentId;
                segmentIds[p3id] = segmentId;
                currentSegmentLength = 2;
            }
            
            p3id++;
        }
        
        // Drop segments that keep two points or fewer
        int i2 = 0;
        // Clears any run still of two points or fewer, such as a final two-point run that no later
        // rejection trimmed; runs are contiguous because ids only grow.
        for (;;)
        {
            if (i2 >= segmentIds.length - 1)
                break;
            if (segmentIds[i2] == -1)
            {
                i2++;
                continue;
            }
            int segmentId2 = segmentIds[i2];
            int segmentLength = 1;
            for (int j = i2 + 1; j < segmentIds.length; j++)
            {
                if (segmentIds[j] == segmentId2)
                {
                    segmentLength++;
                }
                else
                    break;
            }
            
            if (segmentLength <= 2)
                for (int j = 0; j < segmentLength; j++)
                {
                    segmentIds[i2 + j] = -1;
                }
            
            i2 += segmentLength;
        }
        
        return true;
    }
    
    /**
     * Returns false, leaving fittedArcs and arcList null, below eight points.
     */
    private boolean fitArcs()
    {
        // A non-null result turns each window test below true and makes the grouping loop flush
        // and restart its group at each window it reaches past the first.
        Counter2[] flags = PlaneEstimator.getFlags();
        
        fittedArcs = null;
        
        arcList = null;
        
        if (points == null || points.size() < 8)
            return false;
        
        // Fit an arc to every window of 8 consecutive points
        fittedArcs = new PointCluster[points.size()];
        int i = 0;
        for (;;)
        {
            // Window starts run from 0 to size-8, so 12 points give 5 windows.
            if (i >= points.size() - 8 + 1)
                break;
            List<Point32> samplePoints = new ArrayList<Point32>();
            int j = 0;
            for (;;)
            {
                if (j >= 8)
                    break;
                Point32 samplePoint = points.get(i + j);
                samplePoints.add(samplePoint);
                
                j++;
            }
            
            Axes sampleAxes = Axes.fromPoints(samplePoints, false);
            if (sampleAxes != null || flags != null)
            {
                List<PlanarHit> pointsOnAxes = new ArrayList<PlanarHit>();
                List<Integer> pointIds = new ArrayList<Integer>();
                
                BlockStore aabb = new BlockStore();
                for (int jj = 0; jj < samplePoints.size(); jj++)
                {
                    Point32 unprojected = samplePoints.get(jj);
                    Point32 pointOnAxes = sampleAxes.toLocal(unprojected);
                    aabb.addPoint(pointOnAxes);
                    PlanarHit point2 = new PlanarHit(pointOnAxes.x, pointOnAxes.y);
                    pointsOnAxes.add(point2);
                    // Ids are indices into points, which lets later groups merge windows through
                    // the points they share.
                    pointIds.add(Integer.valueOf(i + jj));
                }
                
                Hit p1 = pointsOnAxes.get(0);
                Hit p2 = pointsOnAxes.get(pointsOnAxes.size() - 1);
                double maxRadius = 0.5D * VectorMath.distance(p1.getPosition(), p2.getPosition()) / SIN_MAX_ANGLE;
                
                double aabbWidth = aabb.getWidth();
                double minimumElongation = 0.1D;
                double immediateTestThresholdHeight = minimumElongation * aabbWidth;
                double aabbHeight = aabb.getHeight();
                // A window is fitted only when its box height is at most a tenth of its width:
                // with width 10, a height of 0.8 is fitted and 1.2 is skipped.
                if (!(aabbHeight > immediateTestThresholdHeight) || flags != null)
                {
                    PointCluster arc = SphereSampler.fitArc(pointsOnAxes, pointIds, sampleAxes, Constants2.ARC_TYPE, 0.0D,
                            maxRadius);
                    boolean success2 = arc != null;
                    if (success2)
                    {
                        // The arc is kept when its error is not above maxRadius; otherwise the
                        // entry stays null.
                        boolean fitIsBad = arc.error > maxRadius;
                        if (!fitIsBad || flags != null)
                        {
                            fittedArcs[i] = arc;
                        }
                    }
                }
            }
            
            i++;
        }
        
        // Group neighbouring window arcs that stay within tolerance and refit each group
        arcList = new ArrayList<PointCluster>();
        
        // Holds the open group of window arcs; null between groups.
        List<PointCluster> samplePoints = null;
        int i2 = 0;
        boolean done = false;
        for (;;)
        {
            if (done == true)
                break;
            PointCluster arc = fittedArcs[i2];
            boolean processSample = false;
            boolean restartSample = false;
            boolean handled = false;
            
            // A missing window arc closes the open group, so groups never span a gap.
            if (arc == null)
            {
                processSample = true;
                handled = flags == null;
            }
            
            if (!handled)
            {
                if (samplePoints == null)
                {
                    samplePoints = new ArrayList<PointCluster>();
                }
                
                // The first arc after a gap opens a new group and needs no range test.
                if (samplePoints.size() == 0)
                {
                    samplePoints.add(arc);
                    handled = flags == null;
                }
            }
            
            if (!handled)
            {
                BlockStore bounds = new BlockStore();
                for (PointCluster member : samplePoints)
                {
                    bounds.add(member.getX(), member.getY(), member.getZ());
                }
                bounds.add(arc.getX(), arc.getY(), arc.getZ());
                // The group stays in range while the box around its arcs' positions, including the
                // new one, is narrower than tolerance.
                boolean inRange = bounds.getWidth() < tolerance;
                
                if (inRange)
                {
                    samplePoints.add(arc);
                }
                
                // An out-of-range arc closes the group, which is flushed before this arc opens the
                // next one, so the arc never joins the group it broke from.
                if (!inRange || flags != null)
                {
                    processSample = true;
                    restartSample = true;
                }
            }
            
            i2++;
            // Reaching the last window start flushes whatever group is open; a group reopened at
            // that final step holds one arc and would be skipped anyway.
            if (i2 >= points.size() - 8 + 1)
            {
                done = true;
                
                processSample = true;
            }
            
            if (processSample)
            {
                // Single-arc groups are dropped, so only two or more neighbouring windows are
                // merged and refit.
                if (samplePoints != null && samplePoints.size() >= 2)
                {
                    List<Integer> pointIds = new ArrayList<Integer>();
                    for (PointCluster member : samplePoints)
                    {
                        for (int pointId : member.pointIds)
                        {
                            // Point ids are merged without duplicates in first-seen order; windows
                            // starting at 3 and 4 together give ids 3 to 11.
                            if (!pointIds.contains(Integer.valueOf(pointId)))
                            {
                                pointIds.add(Integer.valueOf(pointId));
                            }
                        }
                    }
                    
                    List<Point32> finalPoints = new ArrayList<Point32>();
                    for (int pointId : pointIds)
                    {
                        Point32 finalPoint = points.get(pointId);
                        finalPoints.add(finalPoint);
                    }
                    
                    // The group gets its own plane from all its points, and the arc is refit there
                    // with no radius cap.
                    Axes finalPlane = Axes.fromPoints(finalPoints, false);
                    
                    List<PlanarHit> finalSamplePoints = new ArrayList<PlanarHit>();
                    List<Integer> finalPointIds = new ArrayList<Integer>();
                    
                    for (int j = 0; j < finalPoints.size(); j++)
                    {
                        Point32 unprojected = finalPoints.get(j);
                        
                        Point32 pointOnPlane = finalPlane.toLocal(unprojected);
                        
                        PlanarHit point2 = new PlanarHit(pointOnPlane.x, pointOnPlane.y);
                        finalSamplePoints.add(point2);
                        
                        int pointId = pointIds.get(j);
                        finalPointIds.add(pointId);
                    }
                    
                    PointCluster finalArc = SphereSampler.fitArc(finalSamplePoints, finalPointIds, finalPlane,
                            Constants2.ARC_TYPE, 0.0D, Double.POSITIVE_INFINITY);
                    
                    arcList.add(finalArc);
                }
                
                // Clearing the group here means a restart below begins from an empty group holding
                // only the new arc.
                samplePoints = null;
            }
            
            if (restartSample)
            {
                samplePoints = new ArrayList<PointCluster>();
                samplePoints.add(arc);
            }
        }
        
        return true;
    }
    
}
