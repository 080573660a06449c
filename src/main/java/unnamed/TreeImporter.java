package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import gfx.Matrix4;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Date;
import java.util.Deque;
import java.util.Iterator;

import org.apache.commons.io.FilenameUtils;

/**
 * Imports a tree of nodes and builds a document from it.
 */
public class TreeImporter extends BaseTreeImporter {
	private static final String[] messages;

	// Decode the stored strings.
	static {
		String[] decoded = new String[9];
		int count = 0;
		String packed = ">/\u0008^\u007fr)\u0006\u0006?3\u001f^qp2\u0001\u0019%}qb>O[v3xt4\u0002^ `>s5\u000b\u001bw3;u";
		int packedLength = ">/\u0008^\u007fr)\u0006\u0006?3\u001f^qp2\u0001\u0019%}qb>O[v3xt4\u0002^ `>s5\u000b\u001bw3;u".length();
		char segmentLength = '\u0002';
		int position = -1;
		int key = 51;
		boolean lastPart = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 32;
						break;
					case 1:
						mask = 45;
						break;
					case 2:
						mask = 53;
						break;
					case 3:
						mask = 104;
						break;
					case 4:
						mask = 92;
						break;
					case 5:
						mask = 77;
						break;
					default:
						mask = 54;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += segmentLength) < packedLength) {
				segmentLength = packed.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			packed = "\u001b:8|@\u0015 7!mbAT*x!%u\u0004[!<0mdVP+x3$|A\u0015\u0014\u0016:)u\u0004\u0010=x=,c\u0004[!x6!qWF\u001e\u0016:)u\u0004\u0010=bu#\u007f\u0004[!<0mxEFn,=(0MQn}&\u001b\u0016:)u\u0004\u0010=x<>0EY<=4)i\u0004@ <0?0\u0001F\u0019\n:\"d\u0004[!<0m5W\u0015&9&m~K\u0015-44>c\u0017\u0019u#eHYn6:)u\u0004\\ x!%u\u0004A<=0";
			packedLength = "\u001b:8|@\u0015 7!mbAT*x!%u\u0004[!<0mdVP+x3$|A\u0015\u0014\u0016:)u\u0004\u0010=x=,c\u0004[!x6!qWF\u001e\u0016:)u\u0004\u0010=bu#\u007f\u0004[!<0mxEFn,=(0MQn}&\u001b\u0016:)u\u0004\u0010=x<>0EY<=4)i\u0004@ <0?0\u0001F\u0019\n:\"d\u0004[!<0m5W\u0015&9&m~K\u0015-44>c\u0017\u0019u#eHYn6:)u\u0004\\ x!%u\u0004A<=0".length();
			segmentLength = '"';
			position = -1;
			key = 120;
			lastPart = true;
		}
		messages = decoded;
	}

	public TreeImporter(FileSource f) {
		super(f);
	}

	public static Document2 loadFrom(FileSource source) {
		var importer = new TreeImporter(source);
		var model = importer.loadModel();
		source.setResults(importer.getWarnings(), importer.getErrors());

		return model;
	}

	@Override
	public Document2 loadModel() {
		ShapeNode root;
		ImportContext context;

		if ((context = buildContext()) == null || (root = context.getRoot()) == null) return null;

		prepare();
		return assembleDocument(root);
	}

	public ImportContext buildContext(){
		configure(getOptions());

		settings.setGenerator(AppContext.adapt(settings.getGenerator(), IdGenerator.class));
		var context = new ImportContext(getReport());
		context.setReadOptions(getOptions().getReadOptions());
		context.setHandler(handler);

		try {
			context.load(getFile());
		} catch (Exception x) {
			Log.logger.error(new StringBuilder(messages[3]).append(getFile()).toString());
			Log.logger.error(Log.toText(x));
			return null;
		}

		context.setName(FilenameUtils.getBaseName(getFile().getName()));

		warnings = context.getWarnings();
		errors = context.getErrors();
		processRoot((TreeNode) context.getRoot());

		return context;
	}

	private boolean processRoot(final TreeNode rootNode) {
		walkTree(rootNode);
		return true;
	}

	private boolean walkTree(final TreeNode rootNode) {
		TreeNode currentNode;
		final Deque<TreeNode> nodesToProcess = new ArrayDeque<TreeNode>();
		nodesToProcess.add(rootNode);

		while (!nodesToProcess.isEmpty()) {
			currentNode = nodesToProcess.pollFirst();
			checkEntry(currentNode, rootNode);

			nodesToProcess.addAll(currentNode.getChildren());
		}

		return true;
	}

	public static TreeNode resolvePath(final Collection<String> path, final TreeNode searchRoot) {
		int[] flags = FlagHolder.getFlags();
		if (searchRoot == null) {
			return null;
		}

		TreeNode treeNode = searchRoot;
		Iterator<String> iterator = path.iterator();
		// With flags set the first step is taken without checking for a next element.
		boolean skipCheck = flags != null;
		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			treeNode = treeNode.findByName(iterator.next(), false);

			if (treeNode == null) {
				return null;
			}
		}

		return treeNode;
	}

	private Outcome checkEntry(@Nullable TreeNode currentNode, @NonNull final TreeNode treeRoot) {
		final String nodeName;

		if (currentNode == null) {
			getReport().error(messages[8]);
			return Outcome.FAIL;
		}

		nodeName = currentNode.getClassName();

		if (CollectionUtils.isEmpty(nodeName)) {
			if (currentNode.hasParent()) {
				getReport().warn(String.format(messages[4],
						currentNode.getName()));
				return Outcome.FAIL;
			} else {
				getReport().info(String.format(messages[7],
						currentNode.getName()));
			}

			return Outcome.SKIP;
		}

		var parentElementId = currentNode.getParent() == null ? "" : currentNode.getParent().getId();

		if (parentElementId.equals(nodeName)) {
			getReport().info(String.format(messages[6],
					currentNode.getName(), currentNode.getClassName()));
			return Outcome.SKIP;
		}

		var parentElement = treeRoot.findById(nodeName, true);

		if (parentElement == null) {
			if (!messages[0].equals(nodeName)) {
				getReport().warn(String.format(messages[5], currentNode.getName(), nodeName));
			}

			return Outcome.FAIL;
		}

		Log.logger.warn(String.format(messages[2], currentNode.getName(), parentElementId, parentElement.getName()));
		currentNode.moveTo(parentElement);

		return Outcome.SUCCESS;
	}

	protected Document2 assembleDocument(final ShapeNode root) {
		if (root == null) {
			return null;
		}

		if (updatePaths) root.refreshPaths(true);

		final Document2 document = createRoot(root);

		new FileExporter(document, getFile(),
				ExportType.ATT,
				getOptions().isPlacing(),
				getOptions().getPlacement(),
				true,
				getOptions().getOutputMode(),
				getOptions().getUnit(),
				getOptions().getColorMap(),
				null,
				getOptions().getLayer(),
				getOptions().getOrigin(),
				null,
				true,
				null,
				null,
				null)
				.build();

		return document;
	}

	/**
	 * Creates the destination document.
	 */
	protected Document2 createRoot(final ShapeNode root) {

		final Document2 doc = new Document2(getOptions().getContext());

		copyChildren(root, doc, getOptions().getColorMap());
		return doc;
	}

	private ColorMap copyChildren(final ShapeNode node, final Document2 doc, ColorMap data) {
		int[] flags = FlagHolder.getFlags();
		final var paintBeforeChildren = prepareNode(node, doc, data);

		Iterator<?> iterator = node.getChildren().iterator();
		// With flags set the first child is taken without checking for a next element.
		boolean skipCheck = flags != null;
		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			copyNode(node, (ShapeNode) iterator.next());
		}

		return paintBeforeChildren;
	}

	protected void copyNode(final ShapeNode sourceParent, final ShapeNode sourceChild) {
		int[] flags = FlagHolder.getFlags();
		final var defaults = getOptions().getIdGenerator();
		final var idGenerator = getOptions().getContext();
		final var copyPaint = false;
		final var parentPaint = sourceParent.getPaint();

		if (!sourceChild.isGroup()) {
			sourceChild.setPaint(parentPaint);

			Sphere2 xsphere = new Sphere2(idGenerator, defaults);

			xsphere.setName(sourceChild.getName(), copyPaint);
			xsphere.setShape(sourceChild.getShape());
			xsphere.setSize(.2, copyPaint);

			xsphere.setCreated(
					TimeFormat.now(), copyPaint);

			if (getOptions().isPlacing() && defaults != null && defaults.getPlacer() != null) {
				CreateOptions userData = getOptions().getCreateOptions();
				userData.setPreview(false);
				userData.setSilent(true);
				userData.setInteractive(false);

				defaults.getPlacer().place(xsphere, parentPaint, userData, getOptions().getPlacement(), -1, null);
				if (flags == null) {
					return;
				}
			}

			parentPaint.getDocument().add(xsphere);

			if (flags == null) {
				return;
			}
		}

		// Groups get a document of their own.
		Document2 doc = new Document2(idGenerator);
		parentPaint.getDocument().addChild(doc, copyPaint);

		copyChildren(sourceChild, doc, parentPaint);
	}

	@Override
	public boolean shouldProcessChildren() {
		return true;
	}

	protected ColorMap prepareNode(final ShapeNode treeNode, final Document2 doc, final ColorMap data) {



		doc.setName(treeNode.getName(), false);
		int[] flags = FlagHolder.getFlags();

		treeNode.setPaint(data);
		var name = (String) null;
		@Nullable
		var columns = (Desktop2) null;

		Date created = TimeFormat.now();
		Date modified = created;
		var matrix = treeNode.getShape();
		var matrixDescription = (String) null;

		// Combine the parent's shape with the node's own shape.
		if (shouldProcessChildren()) {
			var parent = (ShapeNode) treeNode.getParent();

			var transformedMatrix = AngleConverter.multiply(new Matrix4[]{parent == null ?
					null : parent.getShape(),
					matrix}
			);

			treeNode.setShape(transformedMatrix);
			if (flags == null) {
				matrix = transformedMatrix;
			}
		}

		if (matrix != null) {
			matrixDescription = new StringBuilder(messages[1]).append(AngleConverter.describe(matrix)).toString();
		}

		doc.setCreated(created == null ? TimeFormat.now() : created);
		doc.setModified(modified == null ? TimeFormat.now() : modified);

		if (name != null)
			doc.setTitle(name, false);

		if (columns != null)
			doc.setDesktop(columns, false);

		doc.getProperties().setMatrixText(matrixDescription);

		ColorMap nodeCopy = ColorMap.derive(data, getOptions().isPlacing(), getOptions().getPlacement(), getOptions().getIdGenerator(), doc);
		treeNode.setPaint(nodeCopy);

		return nodeCopy;
	}
}
