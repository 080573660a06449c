package unnamed;

/**
 * A box of the given sizes centred on the origin of a local frame ({@link Axes}), in a context.
 */
public class Volume extends Shape {

	private final Axes axes;
	private final Context context;
	private final double sizeX;
	private final double sizeY;
	private final double sizeZ;

	private Volume(Axes axes, Context context, double sizeX, double sizeY, double sizeZ) {
		this.axes = axes;
		this.context = context;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.sizeZ = sizeZ;
	}

	public static Volume create(Axes axes, Context context, double sizeX, double sizeY, double sizeZ) {
		return new Volume(axes, context, sizeX, sizeY, sizeZ);
	}

	public Context getContext() {
		return context;
	}

	@Override
	public boolean contains(double x, double y, double z) {
		return Math.abs(axes.localX(x, y, z)) <= sizeX / 2 && Math.abs(axes.localY(x, y, z)) <= sizeY / 2
				&& Math.abs(axes.localZ(x, y, z)) <= sizeZ / 2;
	}
}
