package unnamed;

import gfx.Point32;

import java.util.List;

/**
 * One cylinder fit asked for by the user ({@link ShapeFitter#runJob}): the point sources, the picked point in its
 * context, the search options, the tag string of options and the scene the shape goes into.
 */
public class FitJob {

	/** The point sources searched. */
	public List<AbstractLayout> items;

	/** The picked point, in the coordinates of {@link #context}. */
	public Point32 start;

	public Context context;

	/** Whether the search stays within the picked segment. */
	public boolean addToDocument;

	/** The refine range of the search. */
	public int index;

	/** The debug output folder (null for none). */
	public String path;

	/** The options as a tag string (see {@link Drawing#lookup}). */
	public Object source;

	/** The scene the fitted shape goes into (null: the active one). */
	public ColorMap colors;

	/** The name of the shape, a {@link java.text.MessageFormat} pattern of its width. */
	public String name;
}
