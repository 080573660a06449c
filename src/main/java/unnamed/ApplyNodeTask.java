package unnamed;

import gfx.Point32;

/**
 * Shows a page in a page view ({@link DocumentPanel}), centred on a point: handed to the session as
 * {@link ApplyAction#APPLY_NODE_IN_SITE_LEVEL_VIEW_PANEL} by {@link DocumentPanel#applyNode}.
 */
public class ApplyNodeTask implements SyncTask {

	private final DocumentPanel panel;
	private final PageNode node;
	private final long revision;
	private final boolean sync;
	private final Point32 position;
	private final Callback callback;

	/**
	 * @param panel    the page view
	 * @param node     the page
	 * @param revision the page's revision when the task was made (a later change reloads the view)
	 * @param sync     whether the session runs the task before it returns
	 * @param position the point to centre on, or null
	 * @param callback the site of the page; null: the site that holds it
	 */
	public ApplyNodeTask(DocumentPanel panel, PageNode node, long revision, boolean sync, Point32 position, Callback callback) {
		this.panel = panel;
		this.node = node;
		this.revision = revision;
		this.sync = sync;
		this.position = position;
		this.callback = callback;
	}

	@Override
	public boolean isSync() {
		return sync;
	}

	@Override
	public void run() {
		Callback site = callback != null ? callback : AppContext.findSite(node);
		panel.showNode(site, node, position);
		if (node.getRevision() != revision)
			panel.reload();
	}
}
