package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import javax.swing.JToolBar;

public class OffsetRouteTool extends BaseTool
{
	static boolean recordMode;

	List<Hit> collected;

	private HistoryHelper stateHelper;

	private boolean bothSides;
	private static final String[] strings;
	public OffsetRouteTool()
	{

		stateHelper = new HistoryHelper(this, strings[24]);
		this.bothSides = true;

		setActive(false);
	}
	public OffsetRouteTool(int mode, List<ButtonFactory> factories)
	{
		super(mode, factories);
		this.stateHelper = new HistoryHelper(this, strings[14]);
		this.bothSides = true;

		setActive(false);
	}
	public OffsetRouteTool(List<MenuEntry> entries, int mode)
	{
		this(entries, mode, true);
	}
	public OffsetRouteTool(List<MenuEntry> entries, int mode, boolean bothSides)
	{
		super(entries, mode);
		this.stateHelper = new HistoryHelper(this, strings[24]);
		this.bothSides = true;

		this.bothSides = bothSides;
		setActive(false);
	}

	public OffsetRouteTool(JToolBar toolBar, int mode)
	{
		super(toolBar, mode);
		this.stateHelper = new HistoryHelper(this, strings[24]);
		this.bothSides = true;

		this.setActive(false);
	}

	@Override
	public List<ModuleDescriptor> getButtons()
	{
		if (recordMode)
		{
			ModuleDescriptor first = new ModuleDescriptor(PlacedItem.class, new Messages(strings[11]), null);
			ModuleDescriptor[] descriptors = new ModuleDescriptor[]{first, new ModuleDescriptor(PlacedItem.class, new Messages(strings[27]), null)};
			return CollectionUtils.listOf(descriptors);
		}
		else
		{
			return CollectionUtils.listOf(new ModuleDescriptor[]{
				new ModuleDescriptor(PlacedItem.class, new Messages(strings[9]), null), new ModuleDescriptor(PlacedItem.class, new Messages(strings[25]), null), new ModuleDescriptor(PlacedItem.class, new Messages(strings[27]), null), new ModuleDescriptor(PlacedItem.class, new Messages(strings[2]), null)});
		}
	}

	@Override
	public Messages getTitle()
	{
		return new Messages(strings[12]);
	}

	@Override
	public String getName()
	{
		return strings[19];
	}

	@Override
	public boolean acceptsCandidate(Object candidate)
	{
		if (!super.acceptsCandidate(candidate))
			return false;
		PlacedItem candidateItem = (PlacedItem) candidate;
		geometry.Geometry2 candidateCenter = candidateItem.center();

		// rejects a candidate whose center is already taken by a placed item
		for (int i = 0; i < nodeCount; i++)
		{
			if (this.getItem(i).center().equals(candidateCenter))
			{
				Log.logger.error(strings[1]);
				return false;
			}
		}

		return true;

	}

	@Override
	protected boolean acceptsNode(Node4 node)
	{
		if (!super.acceptsNode(node))
			return false;
        return true;
	}

	@Override
	protected boolean isExpandable()
	{
		return true;
	}

	@Override
	public void begin(Object text, Function<Object, Context2> context)
	{
		super.begin(text, context);
		this.stateHelper.start();
		this.collected = new ArrayList();
	}

	@Override
	protected void end()
	{
		super.end();
		this.stateHelper.finish();
		this.collected = null;
	}

	@Override
	protected boolean addItem(PlacedItem item)
	{
		try {
			addNode((Node4) item);
		}
		catch (Exception e)
		{
			Log.logger.error(Log.stackTrace(e));
            return true;
        }
        return true;
	}

	@Override
	protected boolean recordItem(PlacedItem item)
	{
		if (!recordMode)
			return false;
		if (size() > 0)
		{
			this.collected.add(item.toHit());

			if (item.marker != null)
				item.marker.remove();
		}

		return true;
	}

	@Override
	public Object computeResult()
	{
		List points = new ArrayList();
		if (recordMode)
		{
			points = this.collected;
		}
		else
		{
			Log.logger.debug(strings[15]);

			for (int i = 0; i < this.size(); ++i)
			{
				geometry.Geometry2 center = this.getItem(i).center();
				PointItem point = new PointItem(center);
				points.add(point);
			}
		}

		return this.buildRoute((List<Hit>) points);
	}

	private Sphere2 buildRoute(List<Hit> points)
	{
		ProgressPanel progress = Session.current() == null ? null : Session.current().progressPanel();
		ProgressPanel.begin(progress, Messages.format(strings[7], new Object[0]));
		if (progress != null)
		{
			progress.setIndeterminate(true);
		}
		Log.logger.debug(strings[0]);
		SphereFitter fitterSphere = new SphereFitter();
		boolean canFitdata = fitterSphere.fitFromPoints(points);
		Log.logger.debug(strings[3]);
		if (!canFitdata)
		{
			Log.logger.debug(strings[6]);
			DetectMessage.sendDetect();
			ProgressPanel.hideContent(progress);
			return null;
		}

		if (ProgressPanel.isFinished(progress))
		{
			DetectMessage.sendDetect();
			ProgressPanel.hideContent(progress);
			return null;
		}
		else
		{
			double[] params = fitterSphere.getParams();
			geometry.Geometry2 centerPt = new geometry.Geometry2(params[0], params[1], params[2]);
			double radius = params[3];
			if (radius > Constants2.maxRadius)
			{
				Log.logger.debug(strings[26]);
				DetectMessage.sendDetect();
				ProgressPanel.hideContent(progress);
				return null;
			}
			else
			{
				Document2 document = Workspace.activeDocument();
				if (document == null)
				{
					DetectMessage.sendDetect();
					ProgressPanel.hideContent(progress);
					return null;
				}
				else
				{
					Context ctx = document.getContext();
					geometry.Geometry2 localPt = Callback.toLocal(centerPt, ctx);
					Log.logger.debug(strings[4]);
					List blckPrim = AppContext.blockingPrimitives();
					Sphere2 sphereRadContr = new Sphere2(null, ctx);
					sphereRadContr.setCenter(localPt, ctx, false);
					sphereRadContr.setSize(radius, false);
					sphereRadContr.setName(strings[21], false);
					sphereRadContr.setVisible(true);
					sphereRadContr.rebuild();
					Constants loss = sphereRadContr.subtract(blckPrim, null, false, 0, null, 2);
					if (loss != null)
					{
						sphereRadContr.setAttribute(strings[22], loss.toString(), false);
					}

					Log.logger.debug(strings[13]);
					if (bothSides)
					{
						// refits the sphere to the hits found between 0.9 and 1.1 times the radius
						Log.logger.debug(strings[8]);
						Sphere2 sphereOutEnv = new Sphere2(null, ctx);
						sphereOutEnv.setCenter(localPt, ctx, false);
						sphereOutEnv.setSize(1.1D * radius, false);
						sphereOutEnv.rebuild();
						Sphere2 sphereInEnv = new Sphere2(null, ctx);
						sphereInEnv.setCenter(localPt, ctx, false);
						sphereInEnv.setSize(0.9D * radius, false);
						sphereInEnv.rebuild();
						List outerConstraints = new ArrayList();
						outerConstraints.add(new Constraint(sphereOutEnv));
						List innerConstraints = new ArrayList();
						innerConstraints.add(new Constraint(sphereInEnv, ConstraintMode.EXCLUDE));
						List candidates = Finder.find(outerConstraints, blckPrim, innerConstraints, ctx, 2, false, 0, null, 0, Wrapper::new, null);
						List outsideHits = new ArrayList();
						Iterator iterator = candidates.iterator();
						while (iterator.hasNext())
						{
							Hit hit = (Hit) iterator.next();
							if (!sphereInEnv.containsPoint(hit.getX(), hit.getY(), hit.getZ()))
							{
								outsideHits.add(hit);
							}
						}

						if (ProgressPanel.isFinished(progress))
						{
							DetectMessage.sendDetect();
							ProgressPanel.hideContent(progress);
							return null;
						}

						Log.logger.debug(strings[10]);
						Constants refined = SphereFitter.createFromPoints(centerPt, radius, outsideHits, null);
						if (refined != null)
						{
							Log.logger.debug(strings[20]);
							params = refined.getParams();
							localPt = Callback.toLocal(new geometry.Geometry2(params[0], params[1], params[2]), ctx);
							radius = params[3];
							sphereOutEnv = new Sphere2(null, ctx);
							sphereOutEnv.setCenter(localPt, ctx, false);
							sphereOutEnv.setSize(radius, false);
							sphereOutEnv.setName(sphereRadContr.getLabel(), false);
							sphereOutEnv.setVisible(true);
							sphereOutEnv.rebuild();
							Log.logger.debug(strings[16]);
							Constants lossNew = sphereOutEnv.subtract(blckPrim, null, false, 0, null, 2);
							if (lossNew != null)
							{
								sphereOutEnv.setAttribute(strings[5], lossNew.toString(), false);
							}
							if (loss == null || lossNew != null && (lossNew.getLoss() < loss.getLoss()))
							{
								Log.logger.debug(strings[18]);
								sphereRadContr = sphereOutEnv;
								loss = lossNew;
							}
							else
							{
								Log.logger.debug(strings[23]);
							}
						}
					}

					Log.logger.debug(strings[17]);
					document.add(sphereRadContr);
					DetectMessage.sendDetectSuccess(2.0F * sphereRadContr.getRadius(false));
					ProgressPanel.hideContent(progress);
					return sphereRadContr;
				}
			}
		}


	}

	public PlacedItem getItem(int i )
	{

		Node4 node = nodes.get(i);
		return node instanceof PlacedItem ? (PlacedItem)node : null;
	}
	public int size()
	{
		return nodes.size();
	}
	// decodes the string table
	static {
		String[] decoded = new String[28];
		int count = 0;
		String packed = "\u0018\u0002=\"M\u0018}~\ni%T\u001e\u007f,\u000ei\"KVn6\u000ei%A\u001a\u007f=\u001f,2\u0004\u0006u7\u0005=%\nX4\u001e\n\u0003 %\u0004\u0006u7\u0005=vM\u0005:?\u0007;3E\u0012c~\u0018,:A\u0015n;\u000f\u0018*\u0004&:\n\u0005j6\u000e;3\n\u0014o*\u001f&8\n\u0015v;\n;\u000f\r\u001b!3V\u0013:8\u0002=v@\u0019t;\u0013\u001d\u0019,7P\u001ft9K=>AVi.\u0003,$A\u00042\u0004:%\u001e\n\u0003,vW\u0006r;\u0019,vG\u0019o2\u000fi8K\u0002:<\u000ei0M\u0002n;\u000f\u0014*\u0004&:\n\u0005j6\u000e;3\n\u0006h1\u000c;3W\u0005";
		int packedLength = "\u0018\u0002=\"M\u0018}~\ni%T\u001e\u007f,\u000ei\"KVn6\u000ei%A\u001a\u007f=\u001f,2\u0004\u0006u7\u0005=%\nX4\u001e\n\u0003 %\u0004\u0006u7\u0005=vM\u0005:?\u0007;3E\u0012c~\u0018,:A\u0015n;\u000f\u0018*\u0004&:\n\u0005j6\u000e;3\n\u0014o*\u001f&8\n\u0015v;\n;\u000f\r\u001b!3V\u0013:8\u0002=v@\u0019t;\u0013\u001d\u0019,7P\u001ft9K=>AVi.\u0003,$A\u00042\u0004:%\u001e\n\u0003,vW\u0006r;\u0019,vG\u0019o2\u000fi8K\u0002:<\u000ei0M\u0002n;\u000f\u0014*\u0004&:\n\u0005j6\u000e;3\n\u0006h1\u000c;3W\u0005"
				.length();
		char chunkLength = '*';
		int offset = -1;
		outer:
		while (true)
		{
			int key = 111;
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true)
			{
				char[] chars = chunk.toCharArray();
				int charIndex = 0;
				// a chunk of one character or less is decoded before the bounds check
				boolean checkBounds = chars.length > 1;
				while (true)
				{
					if (checkBounds)
					{
						if (chars.length <= charIndex)
						{
							break;
						}
						checkBounds = false;
						continue;
					}
					int mask;
					switch (charIndex % 7)
					{
						case 0:
							mask = 49;
							break;
						case 1:
							mask = 4;
							break;
						case 2:
							mask = 38;
							break;
						case 3:
							mask = 57;
							break;
						case 4:
							mask = 75;
							break;
						case 5:
							mask = 25;
							break;
						default:
							mask = 117;
							break;
					}
					chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
					charIndex++;
					checkBounds = true;
				}
				String value = new String(chars).intern();
				switch (stage)
				{
					case 0:
						decoded[count++] = value;
						if ((offset += chunkLength) < packedLength)
						{
							chunkLength = packed.charAt(offset);
							break;
						}
						strings = decoded;
						recordMode = false;
						break outer;
					default:
						decoded[count++] = value;
						if ((offset += chunkLength) < packedLength)
						{
							chunkLength = packed.charAt(offset);
							continue outer;
						}
						packed = "*(\t\u0019l9R\u001fm\u001b\u0018gpO\u0008%\n\u0002gpS\u0016m\u001b\u0018gpO\u001b,\u0001Pj9H\u000bm\r\u0015v'Y\u001d#O@,i\u001c\u0019#\u000bP3~\rX\u001fA\u0017\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015,2I\u000c9\u0000\u001e, U\u001b&\u0014*(\t\u0019v$U\u0016*O\u0004j5\u001c\u000b=\u0007\u0015p5\u0019\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015,2I\u000c9\u0000\u001e,\"Y\u001b\"\u001d\u0014\u0011\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015,$U\u000c!\n\u000e+=\u0007\u0015p5\u001c\u001b?\n\u0011v5X\u0012\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015,\"Y\u001b\"\u001d\u0014\u001c;\"\u0003\u001cg3H\u0011#\u0008Pv8YX=\u0006\u0013i5XX=\u0000\u0019l$O\u001d5(\u000e\u0003w\"U\u0016*O\u0004j5\u001c\n(\t\u0019v$Y\u001cm\u001c\u0000j5N\u001d!9)\u000b\u0019l7\u001c\u000c%\nPq T\u001d?\nPv?\u001c\u000c%\nPf?_\r \n\u001ev\u001b,%\nPp5Z\u00119\u001b\u0015fpO\u0008%\n\u0002gpU\u000bm\u0004\u0015r$\n+=\u0007\u0015p5h\u0017\"\u0003\u000f+=\u0007\u0015p5\u001c\n(\t\u0019v$Y\u001c\u0006+=\u0007\u0015p5\u0004\u0014\"\u001c\u0003\u0018,%\nPd9N\u000b9O\u0003r8Y\n(O\u0019qpW\u001d=\u001b\u000b\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015\u0017\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015,2I\u000c9\u0000\u001e,%R\u001c\"\u001e,%\nPq T\u001d?\nPp1X\u00118\u001cPk#\u001c\u000c\"\u0000Pn1N\u001f(\u001a\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015,2I\u000c9\u0000\u001e,3S\u0015=\u001a\u0004g";
						packedLength = "*(\t\u0019l9R\u001fm\u001b\u0018gpO\u0008%\n\u0002gpS\u0016m\u001b\u0018gpO\u001b,\u0001Pj9H\u000bm\r\u0015v'Y\u001d#O@,i\u001c\u0019#\u000bP3~\rX\u001fA\u0017\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015,2I\u000c9\u0000\u001e, U\u001b&\u0014*(\t\u0019v$U\u0016*O\u0004j5\u001c\u000b=\u0007\u0015p5\u0019\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015,2I\u000c9\u0000\u001e,\"Y\u001b\"\u001d\u0014\u0011\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015,$U\u000c!\n\u000e+=\u0007\u0015p5\u001c\u001b?\n\u0011v5X\u0012\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015,\"Y\u001b\"\u001d\u0014\u001c;\"\u0003\u001cg3H\u0011#\u0008Pv8YX=\u0006\u0013i5XX=\u0000\u0019l$O\u001d5(\u000e\u0003w\"U\u0016*O\u0004j5\u001c\n(\t\u0019v$Y\u001cm\u001c\u0000j5N\u001d!9)\u000b\u0019l7\u001c\u000c%\nPq T\u001d?\nPv?\u001c\u000c%\nPf?_\r \n\u001ev\u001b,%\nPp5Z\u00119\u001b\u0015fpO\u0008%\n\u0002gpU\u000bm\u0004\u0015r$\n+=\u0007\u0015p5h\u0017\"\u0003\u000f+=\u0007\u0015p5\u001c\n(\t\u0019v$Y\u001c\u0006+=\u0007\u0015p5\u0004\u0014\"\u001c\u0003\u0018,%\nPd9N\u000b9O\u0003r8Y\n(O\u0019qpW\u001d=\u001b\u000b\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015\u0017\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015,2I\u000c9\u0000\u001e,%R\u001c\"\u001e,%\nPq T\u001d?\nPp1X\u00118\u001cPk#\u001c\u000c\"\u0000Pn1N\u001f(\u001a\u000c\"\u0000\u001c,#L\u0010(\u001d\u0015,2I\u000c9\u0000\u001e,3S\u0015=\u001a\u0004g"
								.length();
						chunkLength = ';';
						offset = -1;
						break;
				}
				key = 73;
				offset++;
				chunk = packed.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
	}

}
