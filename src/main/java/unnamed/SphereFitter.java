package unnamed;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jogamp.vecmath.Tuple3d;

public class SphereFitter
    extends Constants
{
    public static final double   TOLERANCE    = 0.1;
    public static final int      MAX_POINTS   = 100003;

    public static final int      FLAG_ONE     = 1;
    public static final int      FLAG_TWO     = 2;
    public static final int      FLAG_FOUR    = 4;
    public static final int      MODE_ZERO    = 0;
    public static final int      MODE_ONE     = 1;
    public static final int      MODE_TWO     = 2;
    public static final int      MODE_THREE   = 3;
    private static final String[] encodedStrings;

    static
    {
        String[] decoded = new String[ 68 ];
        int count = 0;
        String packed = "pSx\u0002\r\u0004U/S7C \u0012\u001c*\u0013\u0005\u000cN9S~\u000b\u001b\u0002U;\u001b*\u0017\u0001\u0008\u0000/\u0016o\u0007I\u001dO5\u001d~\u0010\u001d\u0012\u001c*\u0010\u000c\u0008D|\u0003e\n\u0007\u0019\u00002\u0016k\u0011I\u0019H9Si\u0006\u0007\u0019E.\n/\u0006h\u0017\u001b\u000cC(\u0016n\u0006pSxCTM\u000b\u0018\u0016|\n\u0008\u0019I3\u001dyY\u0018\u0019\u0000~\n\u0004\u000cT9\u0017*\u0011\u0008\tI)\u0000*\n\u001aMZ9\u0001e.\u000e\u0016l\n\u0007\u0004N;Sl\u0011\u0006\u0000\u0000=Sy\u0017\u0008\u001fT|\u0003e\n\u0007\u0019\u00002\u0016r\u0017I\u0019O|\u0007b\u0006I\u001eP4\u0016x\u0006\u001b|\u0016r\u0000\u000c\u0008D/S~\u000b\u000cMM=\u000bc\u000e\u001c\u0000\u0000.\u0012n\n\u001c\u001e\u0006?\u0016d\u0017\u000c\u001f\u0011\u0019\u0000~\n\u0004\u000cT9\u0017*\u0011\u0008\tI)\u0000*\npSx\u0002\r\u0004U/I*\u001a\u000e\u0012d\u0007\u0006\u0000\u0000h^z\u000c\u0000\u0003T|\u0007x\n\u0008\u0001S|\u0017e\r\u000c\u0004|\u0012~C\u0006/\u0003b\u0006\u001b\u00080\u0018\u0016~\u0006\n\u0019I2\u0014*\u0017\u0001\u0008\u0000/\u0003b\u0006\u001b\u0008\u0000:\u0001e\u000eI\u000c\u0000,\u001cc\r\u001dMO2Sc\u0017\u001aMS)\u0001l\u0002\n\u0008\r\u001b\u0016e\u000e\u000c\u0019R5\u0010*\u0005\u0000\u0019\u0003.\u001ey\u00064\u001an\u0007\u000c\u0003\u00058\u0016h\u0016\u000e%\u0012\u001c*\u0000\u0005\u0018S(\u0016x\u0010I\u001eA1\u0003f\u0006\rMA.\u001c\u007f\r\rMT4\u0016*\u0010\u0019\u0005E.\u0016\u0011\u0019\u000bk\u0000\u001dM\u0014q\u0003e\n\u0007\u0019\u0000:\u001a~+\u0008\u001ceC\u000f\u0008W|\u0003e\n\u0007\u0019S|\u001cdC\u001d\u0005E|\u0015c\u0017\u001d\u0008D|\u0000z\u000b\u000c\u001fE|\u0000\u007f\u0011\u000f\u000cC9\n/\u0016k\u0011\n\u0005S5\to\u0007\u000f\u0003b\u0006\u001b\u0008\r\npSo\u0011\u001b\u0002R|N*\u0006/\u0016f\u0006\n\u0019\u001f\u0010\u0016k\u0010\u001d@S-\u0006k\u0011\u000c\u001e\u0000:\u001a~C\u0006\u000b\u0000=\u001ffC\u0019\u0002I2\u0007y\u0004\u0018\u001cd\u0006\u0006.\u0012n\n\u001c\u001e%\u0012\u001c*\u0000\u000c\u0003T9\u0001*\u0017\u0006MS(\u0012x\u0017I\u0019H9Sn\u0006\u001d\u0008C(\u001ae\rI\u000bR3\u001e\u0017\u000f\u0003b\u0006\u001b\u0008\u00008\u0016~\u0006\n\u0019I3\u001d*\u0005\u0008\u0004L9\u0017\u0018\u001b\u0016e\u000e\u000c\u0019R5\u0010*\u0005\u0000\u0019\u001a|\u0010o\r\u001d\u0008R|N*\u0005pSxYI\u0007*\u0016x\u0001\u0006\u001eE\u0005:\u001ar\u0006\r\u0006(\u0012x\u0004\u000c\u0019\u0002pS\u00023\u0018\t?\u0016d\u0017\u000c\u001f\u0000aS\u0011\u0008\u0001c\u0002\u0005MD9\u0005c\u0002\u001d\u0004O2\u00000!\u0012\u001c*\u0013\u0006\u0004N(\u0000*\u0005\u0006\u0018N8Sk\u0011\u0006\u0018N8S~\u000b\u000cMC9\u001d~\u0006\u001b\u0016,\u0001e\u0004\u001b\u0008S/]n\u0006\u001d\u0008C(]y\u0013\u0001\u0008R9\u0008pSx\u000e\u001aM\u001d|,\u000e\u0012d\u0007\u0006\u0000\u0000h^z\u000c\u0000\u0003T|\u0007x\n\u0008\u0001S|\u001cdC\u0008MS,\u001bo\u0011\u000cMO:Sx\u0002\r\u0004U/S\u0016\u0012\u001c~C\u000c\u0003O)\u0014bC\u001a\u0008E8Sz\u000c\u0000\u0003T/\u000bfSi\u0006\u0007\u0019E.S7C\u000e\u000f\u0003b\u0006\u001b\u0008\u0000=\u0017n\u0006\rW\u0000\u0016\u001a\u001a~C\u0006\u000b\u0000hSy\u0002\u0004\u001dL9Sz\u000c\u0000\u0003T/\u0015\u000f\u0012g\u0013\u0005\u0008\u0000:\u001a~YI\u000eE2\u0007o\u0011IP\u0000\u0004.\u001ek\u001b\u00023\u0018\u0014\u001d\u001fm\u0006\u000b\u001fA5\u0010*\u0005\u0000\u0019\u0000:\u0012c\u000f\u000c\t\u0004.\u001ec\r\u0007/\u0003b\u0006\u001b\u0008S\u0006?\u0016d\u0017\u000c\u001f\u0006:\u0012c\u000f\u000c\t\u0006.\u0012n\n\u001c\u001e\"\u001e\u0006c\u000f\r\u0004N;Sb\n\u001d\u001e\u0000:\u0001e\u000eI\u0019H9Si\u000c\u0006\u001fD5\u001dk\u0017\u000c\u001e\r\u001d\u001fm\u0006\u000b\u001fA5\u0010*\u0005\u0000\u0019\u001b\u0018\u0016~\u0006\n\u0019I3\u001d*\u0001\u0010MR9\u0014c\u000c\u0007MG.\u001c}\n\u0007\n\u00060\u001ci\u0008\u000c\t\"\u000e\u0016m\n\u0006\u0003\u0000;\u0001e\u0014\u0000\u0003G|\u0010e\u000f\u0005\u0008C(\u0016nC\u0007\u0002\u0000,\u001cc\r\u001d\u001e\u0002gS\u0003.\u001ey\u0006\u0008\u0001c\u0002\u0005M\u0014\u001b\u0016e\u000e\u000c\u0019R5\u0010*\u0005\u0000\u0019\u0000:\u0012c\u000f\u000c\t";
        int packedLength = "pSx\u0002\r\u0004U/S7C \u0012\u001c*\u0013\u0005\u000cN9S~\u000b\u001b\u0002U;\u001b*\u0017\u0001\u0008\u0000/\u0016o\u0007I\u001dO5\u001d~\u0010\u001d\u0012\u001c*\u0010\u000c\u0008D|\u0003e\n\u0007\u0019\u00002\u0016k\u0011I\u0019H9Si\u0006\u0007\u0019E.\n/\u0006h\u0017\u001b\u000cC(\u0016n\u0006pSxCTM\u000b\u0018\u0016|\n\u0008\u0019I3\u001dyY\u0018\u0019\u0000~\n\u0004\u000cT9\u0017*\u0011\u0008\tI)\u0000*\n\u001aMZ9\u0001e.\u000e\u0016l\n\u0007\u0004N;Sl\u0011\u0006\u0000\u0000=Sy\u0017\u0008\u001fT|\u0003e\n\u0007\u0019\u00002\u0016r\u0017I\u0019O|\u0007b\u0006I\u001eP4\u0016x\u0006\u001b|\u0016r\u0000\u000c\u0008D/S~\u000b\u000cMM=\u000bc\u000e\u001c\u0000\u0000.\u0012n\n\u001c\u001e\u0006?\u0016d\u0017\u000c\u001f\u0011\u0019\u0000~\n\u0004\u000cT9\u0017*\u0011\u0008\tI)\u0000*\npSx\u0002\r\u0004U/I*\u001a\u000e\u0012d\u0007\u0006\u0000\u0000h^z\u000c\u0000\u0003T|\u0007x\n\u0008\u0001S|\u0017e\r\u000c\u0004|\u0012~C\u0006/\u0003b\u0006\u001b\u00080\u0018\u0016~\u0006\n\u0019I2\u0014*\u0017\u0001\u0008\u0000/\u0003b\u0006\u001b\u0008\u0000:\u0001e\u000eI\u000c\u0000,\u001cc\r\u001dMO2Sc\u0017\u001aMS)\u0001l\u0002\n\u0008\r\u001b\u0016e\u000e\u000c\u0019R5\u0010*\u0005\u0000\u0019\u0003.\u001ey\u00064\u001an\u0007\u000c\u0003\u00058\u0016h\u0016\u000e%\u0012\u001c*\u0000\u0005\u0018S(\u0016x\u0010I\u001eA1\u0003f\u0006\rMA.\u001c\u007f\r\rMT4\u0016*\u0010\u0019\u0005E.\u0016\u0011\u0019\u000bk\u0000\u001dM\u0014q\u0003e\n\u0007\u0019\u0000:\u001a~+\u0008\u001ceC\u000f\u0008W|\u0003e\n\u0007\u0019S|\u001cdC\u001d\u0005E|\u0015c\u0017\u001d\u0008D|\u0000z\u000b\u000c\u001fE|\u0000\u007f\u0011\u000f\u000cC9\n/\u0016k\u0011\n\u0005S5\to\u0007\u000f\u0003b\u0006\u001b\u0008\r\npSo\u0011\u001b\u0002R|N*\u0006/\u0016f\u0006\n\u0019\u001f\u0010\u0016k\u0010\u001d@S-\u0006k\u0011\u000c\u001e\u0000:\u001a~C\u0006\u000b\u0000=\u001ffC\u0019\u0002I2\u0007y\u0004\u0018\u001cd\u0006\u0006.\u0012n\n\u001c\u001e%\u0012\u001c*\u0000\u000c\u0003T9\u0001*\u0017\u0006MS(\u0012x\u0017I\u0019H9Sn\u0006\u001d\u0008C(\u001ae\rI\u000bR3\u001e\u0017\u000f\u0003b\u0006\u001b\u0008\u00008\u0016~\u0006\n\u0019I3\u001d*\u0005\u0008\u0004L9\u0017\u0018\u001b\u0016e\u000e\u000c\u0019R5\u0010*\u0005\u0000\u0019\u001a|\u0010o\r\u001d\u0008R|N*\u0005pSxYI\u0007*\u0016x\u0001\u0006\u001eE\u0005:\u001ar\u0006\r\u0006(\u0012x\u0004\u000c\u0019\u0002pS\u00023\u0018\t?\u0016d\u0017\u000c\u001f\u0000aS\u0011\u0008\u0001c\u0002\u0005MD9\u0005c\u0002\u001d\u0004O2\u00000!\u0012\u001c*\u0013\u0006\u0004N(\u0000*\u0005\u0006\u0018N8Sk\u0011\u0006\u0018N8S~\u000b\u000cMC9\u001d~\u0006\u001b\u0016,\u0001e\u0004\u001b\u0008S/]n\u0006\u001d\u0008C(]y\u0013\u0001\u0008R9\u0008pSx\u000e\u001aM\u001d|,\u000e\u0012d\u0007\u0006\u0000\u0000h^z\u000c\u0000\u0003T|\u0007x\n\u0008\u0001S|\u001cdC\u0008MS,\u001bo\u0011\u000cMO:Sx\u0002\r\u0004U/S\u0016\u0012\u001c~C\u000c\u0003O)\u0014bC\u001a\u0008E8Sz\u000c\u0000\u0003T/\u000bfSi\u0006\u0007\u0019E.S7C\u000e\u000f\u0003b\u0006\u001b\u0008\u0000=\u0017n\u0006\rW\u0000\u0016\u001a\u001a~C\u0006\u000b\u0000hSy\u0002\u0004\u001dL9Sz\u000c\u0000\u0003T/\u0015\u000f\u0012g\u0013\u0005\u0008\u0000:\u001a~YI\u000eE2\u0007o\u0011IP\u0000\u0004.\u001ek\u001b\u00023\u0018\u0014\u001d\u001fm\u0006\u000b\u001fA5\u0010*\u0005\u0000\u0019\u0000:\u0012c\u000f\u000c\t\u0004.\u001ec\r\u0007/\u0003b\u0006\u001b\u0008S\u0006?\u0016d\u0017\u000c\u001f\u0006:\u0012c\u000f\u000c\t\u0006.\u0012n\n\u001c\u001e\"\u001e\u0006c\u000f\r\u0004N;Sb\n\u001d\u001e\u0000:\u0001e\u000eI\u0019H9Si\u000c\u0006\u001fD5\u001dk\u0017\u000c\u001e\r\u001d\u001fm\u0006\u000b\u001fA5\u0010*\u0005\u0000\u0019\u001b\u0018\u0016~\u0006\n\u0019I3\u001d*\u0001\u0010MR9\u0014c\u000c\u0007MG.\u001c}\n\u0007\n\u00060\u001ci\u0008\u000c\t\"\u000e\u0016m\n\u0006\u0003\u0000;\u0001e\u0014\u0000\u0003G|\u0010e\u000f\u0005\u0008C(\u0016nC\u0007\u0002\u0000,\u001cc\r\u001d\u001e\u0002gS\u0003.\u001ey\u0006\u0008\u0001c\u0002\u0005M\u0014\u001b\u0016e\u000e\u000c\u0019R5\u0010*\u0005\u0000\u0019\u0000:\u0012c\u000f\u000c\t".length();
        char segmentLength = '\u000b';
        int position = -1;
        int key = 50;
        boolean secondBlock = false;
        while ( true )
        {
            position++;
            char[] chars = packed.substring( position, position + segmentLength ).toCharArray();
            int j = 0;
            do
            {
                int mask;
                switch ( j % 7 )
                {
                case 0:
                    mask = 110;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 81;
                    break;
                case 4:
                    mask = 91;
                    break;
                case 5:
                    mask = 95;
                    break;
                default:
                    mask = 18;
                    break;
                }
                chars[ j ] = (char)( chars[ j ] ^ ( key ^ mask ) );
                j++;
            }
            while ( j < chars.length );

            decoded[ count++ ] = new String( chars ).intern();
            position += segmentLength;
            if ( position < packedLength )
            {
                // each segment is preceded by its length
                segmentLength = packed.charAt( position );
                continue;
            }

            if ( secondBlock )
            {
                break;
            }

            packed = "q}\u001cxev~Dd\u0000=ev4Gn\u0000xs";
            packedLength = "q}\u001cxev~Dd\u0000=ev4Gn\u0000xs".length();
            segmentLength = '\u0013';
            position = -1;
            key = 76;
            secondBlock = true;
        }
        encodedStrings = decoded;
    }

    @Override
    public int maxPoints()
    {
        return MAX_POINTS;
    }

    public SphereFitter()
    {
        init( 4 );
    }

    @Override
    public double residual( double x, double y, double z, double[] params, double[] extra, double distance )
    {
        return distance - params[ 3 ];
    }

    @Override
    public double distanceTo( double x, double y, double z, double[] params, double[] extra )
    {
        double cx = params[ 0 ];
        double cy = params[ 1 ];
        double cz = params[ 2 ];
        return Math.sqrt( ( x - cx ) * ( x - cx ) + ( y - cy ) * ( y - cy ) + ( z - cz ) * ( z - cz ) );
    }

    @Override
    public double partialDerivative( int param, double x, double y, double z, double[] params, double[] extra, double distance )
    {
        double cx = params[ 0 ];
        double cy = params[ 1 ];
        double cz = params[ 2 ];
        double radius = params[ 3 ];
        double derivative = 0.0;
        switch ( param )
        {
        case 0:
            derivative = partialX( x, y, z, cx, cy, cz, radius, distance );
            break;
        case 1:
            derivative = partialY( x, y, z, cx, cy, cz, radius, distance );
            break;
        case 2:
            derivative = partialZ( x, y, z, cx, cy, cz, radius, distance );
            break;
        case 3:
            derivative = constantDerivative( x, y, z, cx, cy, cz, radius );
        }

        return derivative;
    }

    @Override
    public int paramCount()
    {
        return 4;
    }

    private static double partialX( double x, double y, double z, double cx, double cy, double cz, double radius, double distance )
    {
        double derivative = ( cx - x ) / distance;
        return derivative;
    }

    private static double partialY( double x, double y, double z, double cx, double cy, double cz, double radius, double distance )
    {
        double derivative = ( cy - y ) / distance;
        return derivative;
    }

    private static double partialZ( double x, double y, double z, double cx, double cy, double cz, double radius, double distance )
    {
        double derivative = ( cz - z ) / distance;
        return derivative;
    }

    private static double constantDerivative( double x, double y, double z, double cx, double cy, double cz, double radius )
    {
        double derivative = -1.0;
        return derivative;
    }

    private static void accumulateMoments( double x, double y, double z, boolean accumulate, double[] moments )
    {
        if ( accumulate )
        {
            moments[ 0 ] += x;
            moments[ 1 ] += y;
            moments[ 2 ] += z;
            moments[ 3 ] += x * x + y * y + z * z;
            return;
        }

        moments[ 0 ] = x;
        moments[ 1 ] = y;
        moments[ 2 ] = z;
        moments[ 3 ] = x * x + y * y + z * z;
    }

    private static void computeCentroid( double[] coords, int count, double[] centroid )
    {
        for ( int i = 0; i < centroid.length; i++ )
        {
            centroid[ i ] = 0.0;
        }

        if ( count == 0 )
        {
            return;
        }

        for ( int i = 0; i < count; i++ )
        {
            accumulateMoments( coords[ 3 * i ], coords[ 3 * i + 1 ], coords[ 3 * i + 2 ], true, centroid );
        }

        for ( int i = 0; i < centroid.length; i++ )
        {
            centroid[ i ] /= count;
        }
    }

    private static Matrix buildScatterMatrix( double[] coords, int count )
    {
        double[] centroid = new double[ 4 ];
        computeCentroid( coords, count, centroid );
        double[][] scatter = new double[ 4 ][ 4 ];
        for ( int i = 0; i < 4; i++ )
        {
            for ( int j = 0; j < 4; j++ )
            {
                scatter[ i ][ j ] = 0.0;
            }
        }

        double[] moments = new double[ 4 ];
        double[] centered = new double[ 4 ];
        for ( int p = 0; p < count; p++ )
        {
            accumulateMoments( coords[ 3 * p ], coords[ 3 * p + 1 ], coords[ 3 * p + 2 ], false, moments );
            for ( int i = 0; i < moments.length; i++ )
            {
                centered[ i ] = moments[ i ] - centroid[ i ];
            }

            scatter[ 0 ][ 0 ] += centered[ 0 ] * centered[ 0 ];
            scatter[ 0 ][ 1 ] += centered[ 0 ] * centered[ 1 ];
            scatter[ 0 ][ 2 ] += centered[ 0 ] * centered[ 2 ];
            scatter[ 0 ][ 3 ] += centered[ 0 ] * centered[ 3 ];
            scatter[ 1 ][ 1 ] += centered[ 1 ] * centered[ 1 ];
            scatter[ 1 ][ 2 ] += centered[ 1 ] * centered[ 2 ];
            scatter[ 1 ][ 3 ] += centered[ 1 ] * centered[ 3 ];
            scatter[ 2 ][ 2 ] += centered[ 2 ] * centered[ 2 ];
            scatter[ 2 ][ 3 ] += centered[ 2 ] * centered[ 3 ];
            scatter[ 3 ][ 3 ] += centered[ 3 ] * centered[ 3 ];
        }

        // mirror the upper triangle
        scatter[ 1 ][ 0 ] = scatter[ 0 ][ 1 ];
        scatter[ 2 ][ 0 ] = scatter[ 0 ][ 2 ];
        scatter[ 3 ][ 0 ] = scatter[ 0 ][ 3 ];
        scatter[ 2 ][ 1 ] = scatter[ 1 ][ 2 ];
        scatter[ 3 ][ 1 ] = scatter[ 1 ][ 3 ];
        scatter[ 3 ][ 2 ] = scatter[ 2 ][ 3 ];
        for ( int i = 0; i < 4; i++ )
        {
            for ( int j = 0; j < 4; j++ )
            {
                scatter[ i ][ j ] /= count;
            }
        }

        return new Matrix( scatter );
    }

    public static double rmsError( geometry.Geometry2 center, double radius, double[] coords, int count )
    {
        double sum = 0.0;
        for ( int i = 0; i < count; i++ )
        {
            double x = coords[ 3 * i ];
            double y = coords[ 3 * i + 1 ];
            double z = coords[ 3 * i + 2 ];
            double deviation = Math.sqrt( ( x - center.x ) * ( x - center.x ) + ( y - center.y ) * ( y - center.y ) + ( z - center.z ) * ( z - center.z ) ) - radius;
            sum += deviation * deviation;
        }

        return Math.sqrt( sum / count );
    }

    public static ConfigStore2 fitSphere( double[] coords, int count )
    {
        Matrix scatter = buildScatterMatrix( coords, count );
        EigenvalueDecomposition decomposition = scatter.eig();
        if ( decomposition == null )
        {
            return null;
        }

        Matrix eigenvalues = decomposition.getD();
        if ( eigenvalues == null )
        {
            return null;
        }

        double[] diagonal = new double[ 4 ];
        for ( int i = 0; i < 4; i++ )
        {
            diagonal[ i ] = eigenvalues.get( i, i );
        }

        double smallest = Double.POSITIVE_INFINITY;
        int smallestIndex = -1;
        for ( int i = 0; i < 4; i++ )
        {
            if ( diagonal[ i ] < smallest )
            {
                smallest = diagonal[ i ];
                smallestIndex = i;
            }
        }

        double[] vector = new double[ 4 ];
        Matrix eigenvectors = decomposition.getV();
        for ( int i = 0; i < 4; i++ )
        {
            vector[ i ] = eigenvectors.get( i, smallestIndex );
        }

        double ax = vector[ 0 ];
        double ay = vector[ 1 ];
        double az = vector[ 2 ];
        double aw = vector[ 3 ];
        double absW = Math.abs( aw );
        if ( absW < Constants2.EPSILON )
        {
            return null;
        }

        double[] centroid = new double[ 4 ];
        computeCentroid( coords, count, centroid );
        double offset = 0.0;
        for ( int i = 0; i < 4; i++ )
        {
            offset += centroid[ i ] * vector[ i ];
        }

        double scale = -1.0 / ( 2.0 * aw );
        geometry.Geometry2 center = new geometry.Geometry2( scale * ax, scale * ay, scale * az );
        double radius = Math.sqrt( ax * ax + ay * ay + az * az + 4.0 * offset * aw ) / ( 2.0 * absW );
        ConfigStore2 result = new ConfigStore2();
        result.put( encodedStrings[ 38 ], Boolean.valueOf( true ) );
        result.put( encodedStrings[ 55 ], center );
        result.put( encodedStrings[ 57 ], Double.valueOf( radius ) );
        result.put( encodedStrings[ 64 ], Double.valueOf( rmsError( center, radius, coords, count ) ) );
        return result;
    }

    private static Matrix buildQuadricMatrix( double[] coords, int count )
    {
        double sxx = 0.0;
        double syy = 0.0;
        double szz = 0.0;
        double sxy = 0.0;
        double sxz = 0.0;
        double syz = 0.0;
        double sx = 0.0;
        double sy = 0.0;
        double sz = 0.0;
        double sxq = 0.0;
        double syq = 0.0;
        double szq = 0.0;
        double sq = 0.0;
        double sqq = 0.0;
        for ( int i = 0; i < count; i++ )
        {
            double x = coords[ 3 * i ];
            double y = coords[ 3 * i + 1 ];
            double z = coords[ 3 * i + 2 ];
            double xx = x * x;
            double yy = y * y;
            double zz = z * z;
            double q = ( xx + yy + zz ) / 2.0;
            sxx += xx;
            syy += yy;
            szz += zz;
            sxy += x * y;
            sxz += x * z;
            syz += y * z;
            sx += x;
            sy += y;
            sz += z;
            sxq += q * x;
            syq += q * y;
            szq += q * z;
            sq += q;
            sqq += q * q;
        }

        double[][] moments = new double[ 5 ][ 5 ];
        moments[ 0 ][ 0 ] = sxx;
        moments[ 1 ][ 0 ] = sxy;
        moments[ 2 ][ 0 ] = sxz;
        moments[ 3 ][ 0 ] = sx;
        moments[ 4 ][ 0 ] = sxq;
        moments[ 0 ][ 1 ] = sxy;
        moments[ 1 ][ 1 ] = syy;
        moments[ 2 ][ 1 ] = syz;
        moments[ 3 ][ 1 ] = sy;
        moments[ 4 ][ 1 ] = syq;
        moments[ 0 ][ 2 ] = sxz;
        moments[ 1 ][ 2 ] = syz;
        moments[ 2 ][ 2 ] = szz;
        moments[ 3 ][ 2 ] = sz;
        moments[ 4 ][ 2 ] = szq;
        moments[ 0 ][ 3 ] = sx;
        moments[ 1 ][ 3 ] = sy;
        moments[ 2 ][ 3 ] = sz;
        moments[ 3 ][ 3 ] = count;
        moments[ 4 ][ 3 ] = sq;
        moments[ 0 ][ 4 ] = sxq;
        moments[ 1 ][ 4 ] = syq;
        moments[ 2 ][ 4 ] = szq;
        moments[ 3 ][ 4 ] = sq;
        moments[ 4 ][ 4 ] = sqq;
        double[][] constraint = new double[ 5 ][ 5 ];
        constraint[ 0 ][ 0 ] = 1.0;
        constraint[ 1 ][ 1 ] = 1.0;
        constraint[ 2 ][ 2 ] = 1.0;
        constraint[ 3 ][ 4 ] = -1.0;
        constraint[ 4 ][ 3 ] = -1.0;
        double[][] product = new double[ 5 ][ 5 ];
        for ( int i = 0; i < 5; i++ )
        {
            for ( int j = 0; j < 5; j++ )
            {
                product[ i ][ j ] = 0.0;
                for ( int k = 0; k < 5; k++ )
                {
                    product[ i ][ j ] += moments[ i ][ k ] * constraint[ k ][ j ];
                }

                product[ i ][ j ] /= count;
            }
        }

        return new Matrix( product );
    }

    public static ConfigStore2 fitSphereAlgebraic( double[] coords, int count )
    {
        Matrix quadric = buildQuadricMatrix( coords, count );
        EigenvalueDecomposition decomposition = quadric.eig();
        if ( decomposition == null )
        {
            return null;
        }

        Matrix eigenvalues = decomposition.getD();
        if ( eigenvalues == null )
        {
            return null;
        }

        double[] diagonal = new double[ 5 ];
        for ( int i = 0; i < 5; i++ )
        {
            diagonal[ i ] = eigenvalues.get( i, i );
        }

        double smallest = Double.POSITIVE_INFINITY;
        int smallestIndex = -1;
        // the constraint has one negative eigenvalue: the fit is the smallest non-negative one (up to rounding)
        double largest = 0.0;
        for ( int i = 0; i < 5; i++ )
        {
            largest = Math.max( largest, Math.abs( diagonal[ i ] ) );
        }
        for ( int i = 0; i < 5; i++ )
        {
            if ( diagonal[ i ] >= -1e-9 * largest && diagonal[ i ] < smallest )
            {
                smallest = diagonal[ i ];
                smallestIndex = i;
            }
        }

        double[] vector = new double[ 5 ];
        Matrix eigenvectors = decomposition.getV();
        for ( int i = 0; i < 5; i++ )
        {
            vector[ i ] = eigenvectors.get( i, smallestIndex );
        }

        if ( Math.abs( vector[ 3 ] ) < Constants2.EPSILON )
        {
            return null;
        }

        vector[ 0 ] /= vector[ 3 ];
        vector[ 1 ] /= vector[ 3 ];
        vector[ 2 ] /= vector[ 3 ];
        vector[ 4 ] /= vector[ 3 ];
        vector[ 3 ] = 1.0;
        geometry.Geometry2 center = new geometry.Geometry2( vector[ 0 ], vector[ 1 ], vector[ 2 ] );
        double radius = Math.sqrt( vector[ 0 ] * vector[ 0 ] + vector[ 1 ] * vector[ 1 ] + vector[ 2 ] * vector[ 2 ] - 2.0 * vector[ 4 ] );
        ConfigStore2 result = new ConfigStore2();
        result.put( encodedStrings[ 51 ], Boolean.valueOf( true ) );
        result.put( encodedStrings[ 9 ], center );
        result.put( encodedStrings[ 29 ], Double.valueOf( radius ) );
        result.put( encodedStrings[ 17 ], Double.valueOf( rmsError( center, radius, coords, count ) ) );
        return result;
    }

    public static Constants createFromPoints( geometry.Geometry2 center, double radius, List<Hit> points, short[] weights )
    {
        if ( center == null || CollectionUtils.isEmpty( points ) )
        {
            return null;
        }
        else
        {
            Constants fitter = new SphereFitter();
            fitter.setParams( makeParams( center.x, center.y, center.z, radius ) );
            fitter.refine( points, weights, new double[ points.size() ] );
            return fitter;
        }
    }

    public static double[] makeParams( double x, double y, double z, double radius )
    {
        double[] params = new double[ 4 ];
        params[ 0 ] = x;
        params[ 1 ] = y;
        params[ 2 ] = z;
        params[ 3 ] = radius;
        return params;
    }

    public static String runDetection( List<AbstractLayout> layouts, geometry.Geometry2 center, geometry.Direction direction, Context context, int index, boolean flag, int count, Path outputDir, Object settings, ColorMap colorMap, int idNumber )
    {
        boolean limited = Constants2.RADIUS_LIMITED;
        double minRadius = Constants2.RADIUS_MIN;
        double maxRadius = Constants2.RADIUS_MAX;
        DetectionState state = new DetectionState( limited, minRadius, maxRadius );
        state.setCenter( center, context );
        state.direction = direction;
        state.setPoints( layouts );
        state.outputDir = outputDir;
        state.progress = Session.current() != null ? Session.current().progressPanel() : null;
        ProgressPanel.begin( state.progress, Messages.format( encodedStrings[ 42 ], new Object[ 0 ] ) );
        state.progressMax = 100.0F;
        if ( state.progress != null ) state.progress.setDisposeOnClose( true );
        boolean failureMarker = false;
        boolean firstOption = true;
        boolean secondOption = false;
        boolean thirdOption = false;
        double size = 2.0;
        boolean removeAfterAdd = false;
        if ( settings instanceof String )
        {
            ConfigStore2 parsed = Drawing.parseEntries( ( String )settings );
            if ( parsed != null )
            {
                Iterator entries = parsed.entries().iterator();
                while ( entries.hasNext() )
                {
                    Map.Entry entry = ( Map.Entry )entries.next();
                    String key = ( String )entry.getKey();
                    String value = ( String )entry.getValue();
                    String lowerKey = key.toLowerCase();
                    switch ( lowerKey.hashCode() )
                    {
                    case -1857729960:
                        if ( lowerKey.equals( encodedStrings[ 35 ] ) )
                        {
                            thirdOption = value == null || "true".equals( value );
                        }
                        break;
                    case -1107236262:
                        if ( lowerKey.equals( encodedStrings[ 61 ] ) )
                        {
                            secondOption = value == null || "true".equals( value );
                        }
                        break;
                    case -906021636:
                        if ( lowerKey.equals( encodedStrings[ 26 ] ) )
                        {
                            removeAfterAdd = value == null || "true".equals( value );
                        }
                        break;
                    case -709545559:
                        if ( lowerKey.equals( encodedStrings[ 23 ] ) )
                        {
                            size = Double.parseDouble( value.trim() );
                        }
                        break;
                    case -338201869:
                        if ( lowerKey.equals( encodedStrings[ 18 ] ) )
                        {
                            firstOption = value == null || "true".equals( value );
                        }
                        break;
                    case 3504050:
                        if ( lowerKey.equals( encodedStrings[ 50 ] ) )
                        {
                            limited = true;
                            maxRadius = Double.parseDouble( value.trim() );
                        }
                        break;
                    case 3504288:
                        if ( lowerKey.equals( encodedStrings[ 53 ] ) )
                        {
                            limited = true;
                            minRadius = Double.parseDouble( value.trim() );
                        }
                        break;
                    case 351107458:
                        if ( lowerKey.equals( encodedStrings[ 34 ] ) )
                        {
                            failureMarker = value == null || "true".equals( value );
                        }
                        break;
                    default:
                        break;
                    }
                }

                if ( limited )
                {
                    state.radiusRange.configure( limited, minRadius, maxRadius );
                }
            }
        }

        ProgressState started = new ProgressState();
        started.setStage( Stage.DETECT );
        started.setStatus( Status.ONGOING );
        TaskQueue.submit( new TaskRequest( started ) );
        Map<Settings3, Settings3> created = new HashMap<>();
        List<Item> candidates = null;
        String id = encodedStrings[ 24 ] + idNumber;
        Constants fit = detectSphere( state, candidates, flag, count, colorMap, ( float )size, 2, created, index );
        for ( Map.Entry<Settings3, Settings3> entry : created.entrySet() )
        {
            Settings3 value = entry.getValue();
            if ( value != null )
            {
                value.release();
            }
        }

        if ( fit == null )
        {
            ProgressState failed = new ProgressState();
            failed.setStage( Stage.DETECT );
            failed.setStatus( Status.DONE_FAIL );
            TaskQueue.submit( new TaskRequest( failed ) );
            Log.logger.error( encodedStrings[ 31 ] );
            ProgressPanel.hideContent( state.progress );
            return failureMarker ? encodedStrings[ 56 ] : null;
        }

        Context target = colorMap != null ? colorMap.getContext() : state.context;
        Sphere2 sphere = new Sphere2( null, target );
        double[] params = fit.getParams();
        sphere.setCenter( new geometry.Geometry2( params[ 0 ], params[ 1 ], params[ 2 ] ), target, false );
        sphere.setSize( params[ 3 ], false );
        sphere.finish();
        sphere.setId( id, false );
        sphere.setCreated( new Date() );
        boolean select = true;
        Constants subtracted = sphere.subtract( layouts, candidates, flag, count, created, index );
        if ( subtracted != null )
        {
            sphere.setAttribute( encodedStrings[ 3 ], subtracted.toString(), false );
        }

        Callback callback = Workspace.getCallback( colorMap );
        if ( callback == null )
        {
            callback = Workspace.getActive();
        }

        Registry registry = callback.getRegistry();
        Store store = callback.getStore();
        registry.addItem( sphere, colorMap, new CreateOptions( firstOption, secondOption, thirdOption ), select, -1, null );
        if ( removeAfterAdd )
        {
            registry.remove( sphere );
        }

        ProgressState done = new ProgressState();
        done.setStage( Stage.DETECT );
        done.setStatus( Status.DONE_SUCCESS );
        done.setAmount( 2.0F * sphere.getRadius( false ) );
        TaskQueue.submit( new TaskRequest( done ) );
        ProgressPanel.hideContent( state.progress );
        Log.logger.debug( encodedStrings[ 47 ] + sphere.getId() );
        store.fire( ModelEventType.ITEM_ADDED, colorMap, false, sphere );
        return null;
    }

    public static Constants detectSphere( DetectionState state, List<Item> candidates, boolean flag, int count, ColorMap colorMap, float size, int mode, Map<Settings3, Settings3> created, int index )
    {
        Context context = colorMap != null ? colorMap.getContext() : state.context;
        geometry.Geometry2 center = state.getCenter() != null ? Workspace.locate( state.getCenter(), state.context, context ) : null;
        if ( center == null )
        {
            Log.logger.debug( encodedStrings[ 30 ] );
            return null;
        }

        double diameter = 2.0F * size;
        Sphere2 probe = new Sphere2( null, context );
        probe.setCenter( center, context, false );
        probe.setSize( 0.5 * diameter, false );
        probe.finish();
        List constraints = new ArrayList<>();
        constraints.add( new Constraint( probe ) );
        List hits = Finder.find( constraints, state.getSceneItems(), candidates, context, index, flag, count, null, 0, Wrapper::new, created );
        if ( CollectionUtils.isEmpty( hits ) )
        {
            Log.logger.debug( encodedStrings[ 41 ] );
            return null;
        }

        PointOctree octree = new PointOctree( 100, 0.01F, hits, context );
        SeedResult seed = octree.nearest( center.x, center.y, center.z, 0.5 * size );
        if ( seed == null )
        {
            Log.logger.error( encodedStrings[ 2 ] );
            return null;
        }

        SearchState search = new SearchState( octree, seed );
        List seedPoints = search.collect( Constants2.SEED_SIZE );
        if ( seedPoints == null )
        {
            Log.logger.error( encodedStrings[ 45 ] );
            return null;
        }

        CircleFit plane = CircleFit.fit( seedPoints, Constants2.SEED_SIZE, false );
        if ( plane == null || plane.normal == null )
        {
            Log.logger.debug( encodedStrings[ 1 ] );
            return null;
        }

        search.setLimit( 1000 );
        List region = search.drain();
        if ( region == null )
        {
            Log.logger.error( encodedStrings[ 62 ] );
            return null;
        }

        geometry.Direction normal = new geometry.Direction( plane.normal );
        geometry.Direction estimate = SphereHelper.computeCenter( center, normal, region );
        if ( SphereHelper.orientation( estimate.x, estimate.y ) == 2 )
        {
            normal.negate();
            estimate = SphereHelper.computeCenter( center, normal, region );
        }

        double radius = estimate.z;
        if ( radius == 0.0 )
        {
            Log.logger.error( encodedStrings[ 6 ] );
            return null;
        }

        double factor = 3.0;
        double maxClusterRadius = factor * radius;
        if ( radius / factor > state.radiusRange.getMax() )
        {
            Log.logger.error( encodedStrings[ 10 ] + radius + encodedStrings[ 8 ] );
            return null;
        }

        geometry.Direction inward = new geometry.Direction( normal );
        inward.negate();
        Axes axes = new Axes();
        axes.setOrigin( ( Tuple3d )center );
        axes.setDirection( ( Tuple3d )inward, false );
        List<Hit> points;
        Constants fit;
        if ( mode == 1 )
        {
            if ( radius <= 0.1 )
            {
                geometry.Geometry2 shifted = VectorMath.offset( center, normal, -radius );
                double[] params = new double[ 4 ];
                params[ 0 ] = shifted.x;
                params[ 1 ] = shifted.y;
                params[ 2 ] = shifted.z;
                params[ 3 ] = radius;
                Constants small = new SphereFitter();
                small.setParams( params );
                return small;
            }

            String label = encodedStrings[ 14 ];
            double extent = 3.0 * radius;
            double sampleTolerance = 0.001;
            int rings = 12;
            double step = 2.0 * radius / rings;
            List clusters = SphereSampler.sample( axes, extent, extent, hits, label, 0.0, VectorMath.DIAGONAL_FACTOR * extent / 2.0, null, null, 0.0, state.outputDir, Constants2.SAMPLER_MODE, step,
                    0.3 * step, sampleTolerance, rings, 0.0, Double.POSITIVE_INFINITY, Constants2.SAMPLER_OPTIONS );
            if ( CollectionUtils.isEmpty( clusters ) )
            {
                Log.logger.debug( encodedStrings[ 20 ] );
                return null;
            }

            points = new ArrayList<>();
            for ( Object group : clusters )
            {
                List groupClusters = ( List )group;
                if ( groupClusters == null )
                {
                    continue;
                }

                for ( Object element : groupClusters )
                {
                    PointCluster cluster = ( PointCluster )element;
                    // keep only clusters that are no larger than the expected sphere
                    if ( cluster != null && !( cluster.radius > maxClusterRadius ) && !CollectionUtils.isEmpty( cluster.pointIds ) )
                    {
                        for ( Object member : cluster.pointIds )
                        {
                            points.add( ( Hit )hits.get( ( ( Integer )member ).intValue() ) );
                        }
                    }
                }
            }

            if ( CollectionUtils.isEmpty( points ) )
            {
                Log.logger.debug( encodedStrings[ 67 ] );
                return null;
            }

            VectorMath.offset( center, normal, -radius );
            fit = new SphereFitter();
            if ( !( ( SphereFitter )fit ).fitFromPoints( points ) )
            {
                return null;
            }
        }
        else
        {
            int batch = 100000;
            double tolerance = 0.005;
            points = region;
            Constants first = new SphereFitter();
            if ( !( ( SphereFitter )first ).fitFromPoints( points ) )
            {
                Log.logger.debug( encodedStrings[ 67 ] );
                return null;
            }

            double[] params = first.getParams();
            first.getError();
            double cx = params[ 0 ];
            double cy = params[ 1 ];
            double cz = params[ 2 ];
            double r = params[ 3 ];
            double x = center.x;
            double y = center.y;
            double z = center.z;
            if ( Math.abs( Math.sqrt( ( x - cx ) * ( x - cx ) + ( y - cy ) * ( y - cy ) + ( z - cz ) * ( z - cz ) ) - r ) > tolerance * r )
            {
                Log.logger.debug( encodedStrings[ 67 ] );
                return null;
            }

            int maxWorse = 10;
            int worse = 0;
            Constants best = first;
            // grow the region until the fit stops improving
            while ( true )
            {
                Constants next = growAndRefit( search, batch, points, best, context );
                if ( next == null )
                {
                    break;
                }

                if ( next.getError() > best.getError() )
                {
                    if ( worse > maxWorse )
                    {
                        break;
                    }

                    worse++;
                    continue;
                }

                double[] nextParams = next.getParams();
                double nx = nextParams[ 0 ];
                double ny = nextParams[ 1 ];
                double nz = nextParams[ 2 ];
                double nr = nextParams[ 3 ];
                if ( !( Math.abs( Math.sqrt( ( x - nx ) * ( x - nx ) + ( y - ny ) * ( y - ny ) + ( z - nz ) * ( z - nz ) ) - nr ) > tolerance * nr ) )
                {
                    best = next;
                }
            }

            fit = best;
        }

        if ( fit == null )
        {
            return null;
        }

        Sphere2 fitted = new Sphere2( null, context );
        double[] params = fit.getParams();
        fitted.setCenter( new geometry.Geometry2( params[ 0 ], params[ 1 ], params[ 2 ] ), context, false );
        double fittedRadius = params[ 3 ];
        fitted.setSize( fittedRadius, false );
        fitted.finish();
        double minCoverage = 0.05;
        int expected = ( int )( 12.566370614359172 * fittedRadius * fittedRadius / ( Constants2.POINT_SPACING * Constants2.POINT_SPACING ) );
        int onSurface = 0;
        for ( Hit hit : points )
        {
            if ( Math.abs( fitted.distanceTo( hit.getX(), hit.getY(), hit.getZ() ) ) < Constants2.SURFACE_TOLERANCE )
            {
                onSurface++;
            }
        }

        if ( ( double )onSurface / expected < minCoverage )
        {
            Log.logger.debug( encodedStrings[ 22 ] );
            return null;
        }

        return fit;
    }

    private static Constants growAndRefit( SearchState search, int batch, List<Hit> points, Constants current, Context context )
    {
        if ( search.isExhausted() )
        {
            return null;
        }

        search.grow( batch );
        List added = search.takeNew();
        if ( CollectionUtils.isEmpty( added ) )
        {
            return null;
        }

        points.addAll( added );
        double[] params = current.getParams();
        geometry.Geometry2 center = new geometry.Geometry2( params[ 0 ], params[ 1 ], params[ 2 ] );
        double radius = params[ 3 ];
        Sphere2 outer = new Sphere2( null, context );
        outer.setCenter( center, context, false );
        outer.setSize( 1.2 * radius, false );
        outer.finish();
        Sphere2 inner = new Sphere2( null, context );
        inner.setCenter( center, context, false );
        inner.setSize( 0.8 * radius, false );
        inner.finish();
        List<Hit> shell = new ArrayList<>();
        for ( Hit hit : points )
        {
            double x = hit.getX();
            double y = hit.getY();
            double z = hit.getZ();
            if ( !outer.containsPoint( x, y, z ) || inner.containsPoint( x, y, z ) )
            {
                continue;
            }

            shell.add( hit );
        }

        return createFromPoints( center, radius, shell, null );
    }

    public static void main( String[] args )
    {
        Random random = new Random( 0L );
        geometry.Geometry2 center = new geometry.Geometry2( 100.0, 0.0, 0.0 );
        double radius = 1.0;
        double area = 12.566370614359172 * radius * radius;
        double spacing = 0.005;
        int count = ( int )( area / ( spacing * spacing ) );
        double noise = 0.001;
        double[] coords = new double[ 3 * count ];
        double coverage = 1.0;
        int offset = 0;
        for ( int i = 0; i < count; i++ )
        {
            double theta = ( -0.5 + random.nextDouble() ) * coverage * 2.0 * 3.141592653589793;
            double phi = ( -0.5 + random.nextDouble() ) * coverage * 3.141592653589793;
            double jitter = noise * ( -0.5 + random.nextDouble() ) * 2.0;
            coords[ offset + 0 ] = center.x + ( radius + jitter ) * Math.cos( theta ) * Math.cos( phi );
            coords[ offset + 1 ] = center.y + ( radius + jitter ) * Math.sin( theta ) * Math.cos( phi );
            coords[ offset + 2 ] = center.z + ( radius + jitter ) * Math.sin( phi );
            offset += 3;
        }

        System.out.println( encodedStrings[ 16 ] );
        ConfigStore2 geometric = fitSphere( coords, count );
        if ( geometric == null )
        {
            System.out.println( encodedStrings[ 66 ] );
        }

        if ( geometric != null )
        {
            geometric.getBoolean( encodedStrings[ 38 ], false );
            geometry.Geometry2 fittedCenter = ( geometry.Geometry2 )geometric.get( encodedStrings[ 55 ] );
            double fittedRadius = geometric.getDouble( encodedStrings[ 57 ], 0.0 );
            double rms = geometric.getDouble( encodedStrings[ 64 ], 0.0 );
            System.out.println( encodedStrings[ 32 ] + fittedCenter + encodedStrings[ 0 ] + fittedRadius + encodedStrings[ 43 ] + rms );
        }

        System.out.println( encodedStrings[ 59 ] );
        ConfigStore2 algebraic = fitSphereAlgebraic( coords, count );
        if ( algebraic == null )
        {
            System.out.println( encodedStrings[ 52 ] );
        }

        if ( algebraic != null )
        {
            algebraic.getBoolean( encodedStrings[ 51 ], false );
            geometry.Geometry2 fittedCenter = ( geometry.Geometry2 )algebraic.get( encodedStrings[ 9 ] );
            double fittedRadius = algebraic.getDouble( encodedStrings[ 29 ], 0.0 );
            double rms = algebraic.getDouble( encodedStrings[ 17 ], 0.0 );
            System.out.println( encodedStrings[ 39 ] + fittedCenter + encodedStrings[ 4 ] + fittedRadius + encodedStrings[ 25 ] + rms );
        }

        System.out.println( encodedStrings[ 58 ] );
        List<Hit> hits = new ArrayList<>();
        for ( int i = 0; i < count; i++ )
        {
            hits.add( new PointHit( coords[ 3 * i + 0 ], coords[ 3 * i + 1 ], coords[ 3 * i + 2 ] ) );
        }

        System.out.println( encodedStrings[ 21 ] );
        List<Hit> four = new ArrayList<>();
        four.add( hits.get( 0 ) );
        four.add( hits.get( 1 ) );
        four.add( hits.get( 2 ) );
        four.add( hits.get( 3 ) );
        SphereFitter exact = new SphereFitter();
        exact.fitFromPoints( four );
        if ( exact != null )
        {
            double[] params = exact.getParams();
            Constants refined = createFromPoints( new geometry.Geometry2( params[ 0 ], params[ 1 ], params[ 2 ] ), params[ 3 ], four, null );
            refined.getError();
            double[] refinedParams = refined.getParams();
            Log.logger.debug( encodedStrings[ 39 ] + refinedParams[ 0 ] + encodedStrings[ 63 ] + refinedParams[ 1 ] + encodedStrings[ 37 ] + refinedParams[ 2 ] + encodedStrings[ 4 ] + refinedParams[ 3 ]
                    + encodedStrings[ 25 ] + exact.getError() );
        }

        System.out.println( encodedStrings[ 27 ] );
        SphereFitter all = new SphereFitter();
        all.fitFromPoints( hits );
        if ( all != null )
        {
            double[] params = all.getParams();
            Log.logger.debug( encodedStrings[ 39 ] + params[ 0 ] + encodedStrings[ 37 ] + params[ 1 ] + encodedStrings[ 37 ] + params[ 2 ] + encodedStrings[ 4 ] + params[ 3 ] + encodedStrings[ 25 ]
                    + all.getError() );
        }

        System.out.println( encodedStrings[ 48 ] );
        List<Hit> sample = new ArrayList<>();
        sample.add( new PointHit( -20.933936501996442, 0.9287282470814026, 6.548711827855398 ) );
        sample.add( new PointHit( -21.51858421167419, 0.011133721687282216, 6.598995239586808 ) );
        sample.add( new PointHit( -19.81517871410115, 0.1546376737120947, 5.849390354664491 ) );
        sample.add( new PointHit( -23.537619431789544, 0.002103257255721802, 3.064570158566127 ) );
        SphereFitter sampleFit = new SphereFitter();
        sampleFit.fitFromPoints( sample );
        double[] sampleParams = sampleFit.params;
        double sx = sampleParams[ 0 ];
        double sy = sampleParams[ 1 ];
        double sz = sampleParams[ 2 ];
        double sr = sampleParams[ 3 ];
        String summary = encodedStrings[ 49 ] + sx + encodedStrings[ 37 ] + sy + encodedStrings[ 37 ] + sz + encodedStrings[ 33 ] + sr + encodedStrings[ 25 ] + sampleFit.error;
        String deviations = encodedStrings[ 5 ];
        int outliers = 0;
        for ( Hit hit : sample )
        {
            double deviation = Math.abs( VectorMath.distance( hit.getX(), hit.getY(), hit.getZ(), sx, sy, sz ) - sr );
            if ( deviation > 0.001 )
            {
                deviations = deviations + " " + deviation;
                outliers++;
            }
        }

        if ( outliers > 0 )
        {
            System.out.println( summary );
            System.out.println( deviations );
        }

        int trials = 1000;
        double testRadius = 20.0;
        double testX = -500.0;
        double testY = 1000.0;
        double testZ = 20.0;
        System.out.println( encodedStrings[ 44 ] + testRadius + encodedStrings[ 13 ] + testX + encodedStrings[ 37 ] + testY + encodedStrings[ 37 ] + testZ + "" );
        for ( int trial = 0; trial < trials; trial++ )
        {
            long seed = trial;
            Random trialRandom = new Random( seed );
            List<Hit> trialPoints = new ArrayList<>();
            for ( int j = 0; j < 4; j++ )
            {
                double theta = ( -0.5 + trialRandom.nextDouble() ) * 2.0 * 3.141592653589793;
                double phi = ( -0.5 + trialRandom.nextDouble() ) * 3.141592653589793;
                trialPoints.add( new PointHit( testX + testRadius * Math.cos( theta ) * Math.cos( phi ),
                        testY + testRadius * Math.sin( theta ) * Math.cos( phi ),
                        testZ + testRadius * Math.sin( phi ) ) );
            }

            SphereFitter trialFit = new SphereFitter();
            trialFit.fitFromPoints( trialPoints );
            double[] trialParams = trialFit.params;
            double tx = trialParams[ 0 ];
            double ty = trialParams[ 1 ];
            double tz = trialParams[ 2 ];
            double tr = trialParams[ 3 ];
            String trialSummary = encodedStrings[ 65 ] + seed + encodedStrings[ 46 ] + tx + encodedStrings[ 37 ] + ty + encodedStrings[ 37 ] + tz + encodedStrings[ 11 ] + tr + encodedStrings[ 25 ]
                    + trialFit.error;
            String trialDeviations = encodedStrings[ 40 ];
            int trialOutliers = 0;
            for ( Hit hit : trialPoints )
            {
                double deviation = Math.abs( VectorMath.distance( hit.getX(), hit.getY(), hit.getZ(), tx, ty, tz ) - tr );
                if ( deviation > 0.001 )
                {
                    trialDeviations = trialDeviations + " " + deviation;
                    trialOutliers++;
                }
            }

            if ( trialOutliers > 0 )
            {
                System.out.println( trialSummary );
                System.out.println( trialDeviations );
            }
        }

        System.out.println( encodedStrings[ 12 ] );
        geometry.Geometry2 start = new geometry.Geometry2( center.x + radius, center.y, center.z );
        double startRadius = 0.01;
        System.out.println( encodedStrings[ 7 ] );
        Constants fromStart = createFromPoints( start, startRadius, hits, null );
        double startError = fromStart.getError();
        double[] startParams = fromStart.getParams();
        System.out.println( encodedStrings[ 39 ] + startParams[ 0 ] + encodedStrings[ 37 ] + startParams[ 1 ] + encodedStrings[ 37 ] + startParams[ 2 ] + encodedStrings[ 4 ] + startParams[ 3 ]
                + encodedStrings[ 25 ] + startError );
        System.out.println( encodedStrings[ 15 ] );
        Context noContext = null;
        PointOctree octree = new PointOctree( 100, 0.05, hits, noContext );
        ColorMap noColorMap = null;
        DetectionState state = new DetectionState( true, 0.0, 2.0 );
        state.setOctree( octree );
        state.setCenter( new geometry.Geometry2( center.x + radius, center.y, center.z ), noContext );
        state.direction = null;
        state.outputDir = Paths.get( encodedStrings[ 36 ], encodedStrings[ 19 ], encodedStrings[ 54 ] );
        double size = 2.0;
        Constants sampled = detectSphere( state, null, false, 0, noColorMap, ( float )size, 1, null, 0 );
        if ( sampled != null )
        {
            double[] params = sampled.getParams();
            Log.logger.debug( encodedStrings[ 39 ] + params[ 0 ] + encodedStrings[ 37 ] + params[ 1 ] + encodedStrings[ 37 ] + params[ 2 ] + encodedStrings[ 4 ] + params[ 3 ] + encodedStrings[ 25 ]
                    + sampled.getError() );
        }

        System.out.println( encodedStrings[ 60 ] );
        Constants grown = detectSphere( state, null, false, 0, noColorMap, ( float )size, 2, null, 0 );
        if ( grown != null )
        {
            double[] params = grown.getParams();
            Log.logger.debug( encodedStrings[ 39 ] + params[ 0 ] + encodedStrings[ 37 ] + params[ 1 ] + encodedStrings[ 37 ] + params[ 2 ] + encodedStrings[ 4 ] + params[ 3 ] + encodedStrings[ 25 ]
                    + grown.getError() );
        }

        System.out.println( encodedStrings[ 28 ] );
    }

    public boolean fitFromPoints( List<Hit> points )
    {
        if ( !CollectionUtils.isEmpty( points ) && points.size() >= 4 )
        {
            double[] params;
            if ( points.size() != 4 )
            {
                double sumX = 0.0;
                double sumY = 0.0;
                double sumZ = 0.0;
                int n = 0;
                for ( Hit hit : points )
                {
                    sumX += hit.getX();
                    sumY += hit.getY();
                    sumZ += hit.getZ();
                    n++;
                }

                double meanX = sumX / n;
                double meanY = sumY / n;
                double meanZ = sumZ / n;
                double[][] a = new double[ 3 ][ 3 ];
                double[][] b = new double[ 3 ][ 1 ];
                for ( Hit hit : points )
                {
                    double x = hit.getX();
                    double y = hit.getY();
                    double z = hit.getZ();
                    double squared = x * x + y * y + z * z;
                    a[ 0 ][ 0 ] += x * ( x - meanX );
                    a[ 0 ][ 1 ] += x * ( y - meanY );
                    a[ 0 ][ 2 ] += x * ( z - meanZ );
                    a[ 1 ][ 0 ] += y * ( x - meanX );
                    a[ 1 ][ 1 ] += y * ( y - meanY );
                    a[ 1 ][ 2 ] += y * ( z - meanZ );
                    a[ 2 ][ 0 ] += z * ( x - meanX );
                    a[ 2 ][ 1 ] += z * ( y - meanY );
                    a[ 2 ][ 2 ] += z * ( z - meanZ );
                    b[ 0 ][ 0 ] += squared * ( x - meanX );
                    b[ 1 ][ 0 ] += squared * ( y - meanY );
                    b[ 2 ][ 0 ] += squared * ( z - meanZ );
                }

                double scale = 2.0 / n;
                for ( int i = 0; i < 3; i++ )
                {
                    for ( int j = 0; j < 3; j++ )
                    {
                        a[ i ][ j ] *= scale;
                    }
                }

                for ( int i = 0; i < 3; i++ )
                {
                    b[ i ][ 0 ] /= n;
                }

                // least squares solution of a * center = b
                Matrix matrix = new Matrix( a );
                Matrix transposed = matrix.transpose();
                Matrix solution = transposed.times( matrix ).inverse().times( transposed ).times( new Matrix( b ) );
                double cx = solution.get( 0, 0 );
                double cy = solution.get( 1, 0 );
                double cz = solution.get( 2, 0 );
                double sumSquares = 0.0;
                for ( Hit hit : points )
                {
                    double x = hit.getX();
                    double y = hit.getY();
                    double z = hit.getZ();
                    sumSquares += ( x - cx ) * ( x - cx ) + ( y - cy ) * ( y - cy ) + ( z - cz ) * ( z - cz );
                }

                params = makeParams( cx, cy, cz, Math.sqrt( sumSquares / n ) );
            }
            else
            {
                params = solveFromFourPoints( points.get( 0 ).getPoint(), points.get( 1 ).getPoint(), points.get( 2 ).getPoint(), points.get( 3 ).getPoint() );
            }

            if ( params == null )
            {
                return false;
            }

            setParams( params );
            fitSamples( points, null );
            return true;
        }

        return false;
    }

    private static double[] solveFromFourPoints( geometry.Geometry2 p0, geometry.Geometry2 p1, geometry.Geometry2 p2, geometry.Geometry2 p3 )
    {
        double x0 = p0.x;
        double y0 = p0.y;
        double z0 = p0.z;
        double x1 = p1.x;
        double y1 = p1.y;
        double z1 = p1.z;
        double x2 = p2.x;
        double y2 = p2.y;
        double z2 = p2.z;
        double x3 = p3.x;
        double y3 = p3.y;
        double z3 = p3.z;
        double q0 = x0 * x0 + y0 * y0 + z0 * z0;
        double q1 = x1 * x1 + y1 * y1 + z1 * z1;
        double q2 = x2 * x2 + y2 * y2 + z2 * z2;
        double q3 = x3 * x3 + y3 * y3 + z3 * z3;
        gfx.Matrix3 base = new gfx.Matrix3();
        base.m00 = x0;
        base.m01 = y0;
        base.m02 = z0;
        base.m03 = 1.0;
        base.m10 = x1;
        base.m11 = y1;
        base.m12 = z1;
        base.m13 = 1.0;
        base.m20 = x2;
        base.m21 = y2;
        base.m22 = z2;
        base.m23 = 1.0;
        base.m30 = x3;
        base.m31 = y3;
        base.m32 = z3;
        base.m33 = 1.0;
        gfx.Matrix3 forX = new gfx.Matrix3();
        forX.m00 = q0;
        forX.m01 = y0;
        forX.m02 = z0;
        forX.m03 = 1.0;
        forX.m10 = q1;
        forX.m11 = y1;
        forX.m12 = z1;
        forX.m13 = 1.0;
        forX.m20 = q2;
        forX.m21 = y2;
        forX.m22 = z2;
        forX.m23 = 1.0;
        forX.m30 = q3;
        forX.m31 = y3;
        forX.m32 = z3;
        forX.m33 = 1.0;
        gfx.Matrix3 forY = new gfx.Matrix3();
        forY.m00 = q0;
        forY.m01 = x0;
        forY.m02 = z0;
        forY.m03 = 1.0;
        forY.m10 = q1;
        forY.m11 = x1;
        forY.m12 = z1;
        forY.m13 = 1.0;
        forY.m20 = q2;
        forY.m21 = x2;
        forY.m22 = z2;
        forY.m23 = 1.0;
        forY.m30 = q3;
        forY.m31 = x3;
        forY.m32 = z3;
        forY.m33 = 1.0;
        gfx.Matrix3 forZ = new gfx.Matrix3();
        forZ.m00 = q0;
        forZ.m01 = x0;
        forZ.m02 = y0;
        forZ.m03 = 1.0;
        forZ.m10 = q1;
        forZ.m11 = x1;
        forZ.m12 = y1;
        forZ.m13 = 1.0;
        forZ.m20 = q2;
        forZ.m21 = x2;
        forZ.m22 = y2;
        forZ.m23 = 1.0;
        forZ.m30 = q3;
        forZ.m31 = x3;
        forZ.m32 = y3;
        forZ.m33 = 1.0;
        gfx.Matrix3 forConstant = new gfx.Matrix3();
        forConstant.m00 = q0;
        forConstant.m01 = x0;
        forConstant.m02 = y0;
        forConstant.m03 = z0;
        forConstant.m10 = q1;
        forConstant.m11 = x1;
        forConstant.m12 = y1;
        forConstant.m13 = z1;
        forConstant.m20 = q2;
        forConstant.m21 = x2;
        forConstant.m22 = y2;
        forConstant.m23 = z2;
        forConstant.m30 = q3;
        forConstant.m31 = x3;
        forConstant.m32 = y3;
        forConstant.m33 = z3;
        double detBase = base.determinant();
        double detX = -forX.determinant();
        double detY = forY.determinant();
        double detZ = -forZ.determinant();
        double detConstant = forConstant.determinant();
        if ( Math.abs( detBase ) < Constants2.EPSILON )
        {
            return null;
        }
        else
        {
            double cx = -detX / ( 2.0 * detBase );
            double cy = -detY / ( 2.0 * detBase );
            double cz = -detZ / ( 2.0 * detBase );
            double radiusSquared = ( detX * detX + detY * detY + detZ * detZ - 4.0 * detBase * detConstant ) / ( 4.0 * detBase * detBase );
            return radiusSquared < 0.0 ? null : makeParams( cx, cy, cz, Math.sqrt( radiusSquared ) );
        }
    }

    public static RayHit intersectRay( geometry.Geometry2 origin, geometry.Direction direction, geometry.Geometry2 center, double radius )
    {
        double distance = raySphereDistance( origin.x, origin.y, origin.z, direction.x, direction.y, direction.z, center.x, center.y, center.z, radius );
        if ( distance == Double.POSITIVE_INFINITY )
        {
            return null;
        }
        else
        {
            double hitX = origin.x + distance * direction.x;
            double hitY = origin.y + distance * direction.y;
            double hitZ = origin.z + distance * direction.z;
            double normalX = ( hitX - center.x ) / radius;
            double normalY = ( hitY - center.y ) / radius;
            double normalZ = ( hitZ - center.z ) / radius;
            RayHit hit = new Counter();
            hit.setPoint( ( float )hitX, ( float )hitY, ( float )hitZ, 0 );
            hit.setNormal( Vector3dUtil.of( normalX, normalY, normalZ, 10 ) );
            return hit;
        }
    }

    public static double raySphereDistance( double ox, double oy, double oz, double dx, double dy, double dz, double cx, double cy, double cz, double radius )
    {
        double rx = ox - cx;
        double ry = oy - cy;
        double rz = oz - cz;
        double projection = dx * rx + dy * ry + dz * rz;
        double lengthSquared = rx * rx + ry * ry + rz * rz;
        double radiusSquared = radius * radius;
        double discriminant = projection * projection - ( lengthSquared - radiusSquared );
        if ( discriminant < 0.0 )
        {
            return Double.POSITIVE_INFINITY;
        }
        else
        {
            double root = Math.sqrt( discriminant );
            double near = -projection - root;
            if ( near < 0.0 )
            {
                near = Double.POSITIVE_INFINITY;
            }

            double far = -projection + root;
            if ( far < 0.0 )
            {
                far = Double.POSITIVE_INFINITY;
            }

            double closest = Math.min( near, far );
            if ( closest == Double.POSITIVE_INFINITY )
            {
                return Double.POSITIVE_INFINITY;
            }
            else
            {
                return closest;
            }
        }
    }

    public static boolean isInsideBox( BlockStore box, double x, double y, double z, double radius )
    {
        geometry.Geometry2 min = new geometry.Geometry2();
        geometry.Geometry2 max = new geometry.Geometry2();
        box.getBounds( min, max );
        double radiusSquared = radius * radius;
        double distanceSquared = 0.0;
        double[] point = new double[ 3 ];
        point[ 0 ] = x;
        point[ 1 ] = y;
        point[ 2 ] = z;
        double[] lower = new double[ 3 ];
        lower[ 0 ] = ( float )min.x;
        lower[ 1 ] = ( float )min.y;
        lower[ 2 ] = ( float )min.z;
        double[] upper = new double[ 3 ];
        upper[ 0 ] = ( float )max.x;
        upper[ 1 ] = ( float )max.y;
        upper[ 2 ] = ( float )max.z;
        for ( int i = 0; i < 3; i++ )
        {
            if ( point[ i ] < lower[ i ] )
            {
                distanceSquared += ( point[ i ] - lower[ i ] ) * ( point[ i ] - lower[ i ] );
            }
            else if ( point[ i ] > upper[ i ] )
            {
                distanceSquared += ( point[ i ] - upper[ i ] ) * ( point[ i ] - upper[ i ] );
            }
        }

        boolean inside = distanceSquared <= radiusSquared;
        return inside;
    }
}
