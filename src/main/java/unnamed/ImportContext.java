package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a node tree file (XML: one element a node, its attributes the node's attributes, a "name" attribute its
 * name, a "matrix" attribute its 16 shape values row by row) into {@link ShapeNode}s.
 */
public class ImportContext {

	private final ErrorReporter report;
	private final List<String> warnings = new ArrayList<>();
	private final List<String> errors = new ArrayList<>();
	private Map<String, String> readOptions;
	private Consumer<ShapeNode> handler;
	private ShapeNode root;
	private String name;

	public ImportContext(ErrorReporter report) {
		this.report = report;
	}

	public void setReadOptions(Map<String, String> readOptions) {
		this.readOptions = readOptions;
	}

	/** Called with each node read. */
	public void setHandler(Consumer<ShapeNode> handler) {
		this.handler = handler;
	}

	/** Reads the tree of the file. */
	public void load(File file) throws Exception {
		var document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		root = read(document.getDocumentElement());
	}

	private ShapeNode read(Element element) {
		ShapeNode node = new ShapeNode();
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			node.putAttribute(attribute.getNodeName(), attribute.getNodeValue());
		}
		node.setName(element.hasAttribute("name") ? element.getAttribute("name") : element.getTagName());
		if (element.hasAttribute("matrix")) {
			String[] values = element.getAttribute("matrix").trim().split("[\\s,;]+");
			if (values.length == 16) {
				float[] m = new float[16];
				for (int i = 0; i < 16; i++) {
					m[i] = Float.parseFloat(values[i]);
				}
				gfx.Matrix4 shape = new gfx.Matrix4();
				shape.set(m);
				node.setShape(shape);
			} else {
				String warning = "Node " + node.getName() + ": a matrix needs 16 values";
				warnings.add(warning);
				report.warn(warning);
			}
		}
		if (handler != null) {
			handler.accept(node);
		}
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i) instanceof Element child) {
				node.addChild(read(child));
			}
		}
		return node;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<String> getWarnings() {
		return warnings;
	}

	public List<String> getErrors() {
		return errors;
	}

	/** The root node read, or null. */
	public ShapeNode getRoot() {
		return root;
	}
}
