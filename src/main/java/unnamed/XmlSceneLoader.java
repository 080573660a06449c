package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import gfx.Matrix3;

public class XmlSceneLoader {
		
	private KeyedLineStore handler = null;
	private Session context;
	
	public XmlSceneLoader(Session context, KeyedLineStore stringHandler)
	{
		String[] table = getStringTable();
		this.context = context;
		setHandler(stringHandler);
		
		if(table != null)
		{
			int count = Counter2.getCount();
			count++;
			Counter2.setCount(count);
		}
	}
	
	public void setHandler(KeyedLineStore stringHandler)
	{
		handler = stringHandler;
	}
	
	private static boolean hasContent(TreeNode node)
	{
		if(node == null)
			return false;
		
		// If top node, always has content
		if(node.getParent() == null)
			return true;
	
		List<ObjectSpec> texts = node.getTexts();
		
		if(texts != null && texts.size() > 0)
			return true;
		
		if(node.getChildren() == null || node.getChildren().size() == 0)
			return false;
		
		for(TreeNode child : node.getChildren())
		{
			if(hasContent(child))
				return true;
		}
		
		return false;
	}
	
	private void collectEntries(TreeNode current, List<ConfigStore2> entries)
	{
		if(current == null)
			return;
		
		if(!hasContent(current))
		{
			// Create link config
			ConfigStore2 linkConfig = new ConfigStore2();
			linkConfig.put(keys[37], current.getParent());
			linkConfig.put(keys[1], current);
			entries.add(linkConfig);
		}
		
		if(current.getChildren() != null)
		{
			for(TreeNode child : current.getChildren())
			{
				collectEntries(child, entries);
			}
		}
	}
	
	public boolean loadScene(String filename, ColorMap stickingPoint, String type)
	{
		TreeNode root = parseFile(filename, type);
	
		if(root == null)
			return false;
		
		
		List<ConfigStore2> linkEntries = new ArrayList<ConfigStore2>();
		collectEntries(root, linkEntries);
		
		for(ConfigStore2 config : linkEntries)
		{
			TreeNode parent = (TreeNode) config.get(keys[15]);
			TreeNode child = (TreeNode) config.get(keys[22]);
			
			if(parent == null || child == null)
				continue;
			
			parent.removeChild(child);
		}
		
		if(root.getChildren() != null)
		{
			
			Map<String, Constraint2> instantiationReferences = new HashMap<String, Constraint2>();
			
			// Instantiate constraints
			for(TreeNode node : root.getChildren())
			{
				instantiateNodes(node, stickingPoint, instantiationReferences);
			}	
			
			// Collect constraints whose id now belongs to a newly instantiated one
			List<Constraint2> crossReferenceRestorations = new ArrayList<Constraint2>();
			stickingPoint.forEachConstraint(constraint -> {
					
				Constraint2 validReference = instantiationReferences.get(constraint.getId());
				
				// In case reference is the same
				if(validReference == null || constraint == validReference)
					return;
				
				crossReferenceRestorations.add(constraint);
			});
			
			if(!CollectionUtils.isEmpty(crossReferenceRestorations))
			{
				// Restore references
				ConfigStore2 config = new ConfigStore2();
				config.put(keys[18], crossReferenceRestorations);
				config.put(keys[12], true);
				
				this.context.submit(config);
			}
		}
		
		ItemRules.update();
		stickingPoint.getEvents().fire(ModelEventType.STRUCTURE_MODIFIED, stickingPoint, false, null);
		
		return true;
	}
	
	public void instantiateNodes(TreeNode node, ColorMap stickingPoint, Map<String, Constraint2> instantiationReferences)
	{
		if(node == null)
			return;
		
		Context ctx = AppContext.lookup(stickingPoint, Context.class);
		Date now = new Date();
		
		ColorMap target = null;
		String documentName = (String)node.getSettings().get(keys[19]);
		List<ObjectSpec> elements = node.getTexts();

		target = stickingPoint.findChild(documentName, null);
		
		if(target == null || target.getDocument() == null)
		{		
			Document2 doc = new Document2(this.context);
			doc.setName(documentName, false);
			doc.setCreated(now);
			doc.setModified(now, false);
			
			target = ctx.getModel().insert(doc, stickingPoint, true);
		}
		
		if(elements != null)
		{
			Constraint2 e = null;
			for(int i=0; i<elements.size(); i++)
			{
				Ancestor item = elements.get(i).instantiateItem(this.context, ctx, ctx.getModel());
				if(item != null && !(item instanceof Constraint2))
				{
					// an inspected item (plate, frame, planar shape) goes to the views that follow the scene model
					if(this.context != null)
						this.context.fireModelEvent(new ModelEvent(ModelEventType.ITEM_ADDED, this, List.of(item), false, false));
					continue;
				}
				e = item != null ? (Constraint2) item : elements.get(i).instantiate(true, this.context, ctx, false, false);
			
				if(e != null)
				{
					e.setCreated(now);
					e.setModified(now);
	
					ctx.getModel().addItem(e, target, new CreateOptions(false, false, false), true, -1, null);
					
					// Save instantiation reference
					instantiationReferences.put(e.getId(), e);
				}
			}
		}

		if(node.getChildren() != null)
		{
			for(TreeNode child : node.getChildren())
			{
				instantiateNodes(child, target, instantiationReferences);
			}
		}
		
	}
	
	public TreeNode parseFile(String filename, String type)
	{
		TreeNode root = null;
		
		try {
			
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			
			Document doc = null;
			
			File file = new File(filename);
			
			try {
				// Keep external entities and DTDs out of the parse
				docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
				doc = docBuilder.parse(file);
			} catch (Exception ex)
			{
				Log.logger.error(keys[2] + filename);
				report(keys[2] + filename + ": " + ex.getMessage());
			}
			
			if(doc == null)
				return null;
			
			doc.getDocumentElement().normalize();
			
			Element root_el = doc.getDocumentElement();
			
			ConfigStore2 linkEntries = new ConfigStore2();
			
			NodeList linkNodes = root_el.getElementsByTagName(keys[11]);
			
			if(linkNodes != null && linkNodes.getLength() > 0)
			{
				for(int i=0; i<linkNodes.getLength(); i++)
				{
					Element linkNode = (Element)linkNodes.item(i);
					
					String parent = XmlHelper.getAttribute(linkNode, keys[27]);
					String child = XmlHelper.getAttribute(linkNode, keys[31]);
					String documentName = XmlHelper.getAttribute(linkNode, keys[23]);
					
					TreeNode node = new TreeNode();
					ConfigStore2 settings = new ConfigStore2();
					
					node.setName(parent);
					settings.put((Object) keys[28], (Object) child);
					settings.put((Object) keys[47], (Object) documentName);

					node.setSettings(settings);
					
					linkEntries.put(parent, node);
				}
			}
			
			ConfigStore2 settings = new ConfigStore2();

			if(type == null)
			{
				root = new TreeNode();
				root.setName(keys[50]);
				settings.put((Object) keys[19], (Object) keys[4]);
				root.setSettings(settings);
			}
			else if(type.equals(keys[16]))
			{
				root = new TreeNode();
				root.setName(keys[36]);
				settings.put((Object) keys[19], (Object) keys[7]);
				root.setSettings(settings);
			}
			else if(type.equals(keys[39]))
			{
				root = new TreeNode();
				root.setName(keys[6]);
				ConfigStore2 node3Settings = new ConfigStore2();
				node3Settings.put((Object) keys[19], (Object) keys[9]);
				root.setSettings(node3Settings);
			}
			else if(type.equals(keys[32]))
			{
				root = new TreeNode();
				root.setName(keys[46]);
				settings.put((Object) keys[19], (Object) keys[29]);
				root.setSettings(settings);
			}
			else if(type.equals(keys[43]))
			{
				root = new TreeNode();
				root.setName(keys[5]);
				settings.put((Object) keys[19], (Object) keys[20]);
				root.setSettings(settings);
			}
			else if(type.equals(keys[45]))
			{
				root = new TreeNode();
				root.setName(keys[41]);
				settings.put((Object) keys[19], (Object) keys[33]);
				root.setSettings(settings);
			}
			else
			{
				root = new TreeNode();
				root.setName(keys[4]);
				settings.put((Object) keys[19], (Object) keys[4]);
				root.setSettings(settings);
			}
			
			for(int i=0; i<linkEntries.size(); i++)
			{
				TreeNode node = (TreeNode) linkEntries.get((String) linkEntries.keyAt(i));
				TreeNode parent = (TreeNode) linkEntries.get((String) node.getSettings().get(keys[17]));
				
				if(parent == null)
				{
					root.addChild(node);
				} else {
					parent.addChild(node);
				}
			}
			
			NodeList textNodes = root_el.getElementsByTagName(keys[40]);
			
			if(textNodes != null && textNodes.getLength() > 0)
			{
				for(int i=0; i<textNodes.getLength(); i++)
				{
					Element current = (Element)textNodes.item(i);
				
					String documentName = XmlHelper.getAttribute(current, keys[44]);
					String documentText = XmlHelper.getAttribute(current, keys[26]);
					String parent = XmlHelper.getAttribute(current, keys[51]);
					String elementType = null;
					
					double scaleX = 0;
					double scaleY = 0;
					double scaleZ = 0;
					double opacity = 0;
					
					Matrix3 transMat = new Matrix3();
					
					String transX = XmlHelper.getChildText(current, keys[34]);
					transX = transX.trim();
					
					String[] transComps = transX.split(" ");
					
					transMat.m00 = Double.parseDouble(transComps[0].trim());
					transMat.m10 = Double.parseDouble(transComps[1].trim());
					transMat.m20 = Double.parseDouble(transComps[2].trim());
					
					String transY = XmlHelper.getChildText(current, keys[10]);
					transY = transY.trim();
					String[] yComps = transY.split(" ");
					
					transMat.m01 = Double.parseDouble(yComps[0].trim());
					transMat.m11 = Double.parseDouble(yComps[1].trim());
					transMat.m21 = Double.parseDouble(yComps[2].trim());
					
					String transZ = XmlHelper.getChildText(current, keys[8]);
					transZ = transZ.trim();
					String[] zComps = transZ.split(" ");
					
					transMat.m02 = Double.parseDouble(zComps[0].trim());
					transMat.m12 = Double.parseDouble(zComps[1].trim());
					transMat.m22 = Double.parseDouble(zComps[2].trim());
					
					String transPos = XmlHelper.getChildText(current, keys[0]);
					transPos = transPos.trim();
					String[] posComps = transPos.split(" ");
					
					transMat.m03 = Double.parseDouble(posComps[0].trim());
					transMat.m13 = Double.parseDouble(posComps[1].trim());
					transMat.m23 = Double.parseDouble(posComps[2].trim());
					
					transMat.m33 = 1;
					
					String scaleXStr = XmlHelper.getChildText(current, keys[49]);
					if(scaleXStr != null)
						scaleX = Double.parseDouble(scaleXStr);
					
					String scaleYStr = XmlHelper.getChildText(current, XmlSceneLoader.keys[3]);
					if(scaleYStr != null)
						scaleY = Double.parseDouble(scaleYStr);
					
					String scaleZStr = XmlHelper.getChildText(current, keys[21]);
					if(scaleZStr != null)
						scaleZ = Double.parseDouble(scaleZStr);
					
					String opacityStr = XmlHelper.getChildText(current, keys[38]);
					if(opacityStr != null)
						opacity = Double.parseDouble(opacityStr);
					
					ElementSettings textSettings = new ElementSettings();
					textSettings.read(current);
					
					ObjectSpec spec = null;

					if(documentName.equals(keys[24]) || documentName.equals(keys[13]))
					{
						elementType = documentName;
						
						// Both element kinds are filtered against the same type
						if(type == null || type.equals(keys[24]))
						{
							SurfaceSpec textSpec = new SurfaceSpec();
							textSpec.scaleX = scaleX;
							textSpec.scaleY = scaleY;
							textSpec.scaleZ = scaleZ;
							textSpec.opacity = opacity;
							textSpec.typeName = elementType;
							spec = textSpec;
						}
					}
					else if(documentName.equals(keys[35]) || documentName.equals(keys[25]) || documentName.equals(keys[14]))
					{
						elementType = documentName;
						
						if(type == null || type.equals(elementType))
						{
							ShapeSpec shapeSpec = new ShapeSpec();
							shapeSpec.scaleX = scaleX;
							shapeSpec.scaleY = scaleY;
							shapeSpec.scaleZ = scaleZ;
							shapeSpec.opacity = opacity;
							spec = shapeSpec;
						}
					}
					else if(documentName.equals(keys[48]))
					{
						elementType = documentName;
						
						if(type == null || type.equals(elementType))
						{
							PrimitiveSpec primSpec = new PrimitiveSpec();
							primSpec.scaleX = scaleX;
							primSpec.scaleY = scaleY;
							primSpec.scaleZ = scaleZ;
							primSpec.opacity = opacity;
							spec = primSpec;
						}
					}
					
					else if(ObjectSpec.ITEM_KINDS.containsKey(documentName))
					{
						elementType = documentName;
						
						if(type == null || type.equals(elementType))
							spec = new ObjectSpec();
					}
					
					if(spec != null)
					{
						spec.setContent(documentText.replace(" ", ""));
						spec.setTransform(transMat);
						spec.attributes.merge(textSettings);
						spec.attributes.put(keys[42], (Object) elementType);
						spec.handler = this.handler;
						
						attachChild(spec, parent, linkEntries, root);
					}
				}
			}
			
		} catch (Exception e) {
			Log.logger.error(keys[30] + e.getMessage());
			report(keys[30] + e);
		}

		if(Counter2.getState() == 0)
			setStringTable(new String[4]);
		
		return root;
	}
	
	/** Tells the user (the line store of the import's details) what went wrong. */
	private void report(String message)
	{
		if(handler != null)
			handler.addValue(LogLevel.ERROR.label(), message);
	}
	
	private void attachChild(ObjectSpec e, String id, ConfigStore2 linkNodes, TreeNode root)
	{
		TreeNode parent = (TreeNode) linkNodes.get(id);
		
		if(parent == null)
			parent = root;

		List<ObjectSpec> texts = parent.getTexts();
		
		if(texts == null)
		{
			texts = new ArrayList<ObjectSpec>();
			parent.setTexts(texts);
		}
		
		texts.add(e);
	}
	
	private static String stringTable[];
	
	private static final String keys[];
	
	static {
		String[] values = new String[ 52 ];
		int count = 0;
		String encoded = "ZV\u0002\u0017Z!\nZM\u000c\u0017\tBM\r\u0012j%\u0002B@\u001dmK\u0016\u0015Mm\u0005APC\tH?\u0018K\u0004\u0017\u0011Lm3chC\u001f@!\u000e\u000e\u0006]G\u0002\u0015L\u0014\u0008gI\u0013\u0016[9\u000eJ\u000boJ\r\u0016],\u001fGK\r\n\u0006}L\u0002\tL>\u000fgI\u0013\u0016[9\u000eJ\u0004\u000e\u001cZ%\u000e]\u0005O\\\n\ns\u000fgI\u0013\u0016[9\u000eJ\u0004\u0010\u0011H=\u000e]\u0005O\\\n\np\u0004BM\r\u0012\u0011\\A\u0010\rF?\u000e|A\u0005\u001c[(\u0005MA\u0010\u000cZA\u001b\r\\?\u000eJi\u0006\nA\u0006]T\u000b\u001c[(\nBM\r\u0012y,\u0019KJ\u0017\u0006CA\u0010\u0011L>\tML\n\u0015M\u0003\nCA\u000bMK\r\n]?\nGJ\u0017\n\u000cJK\u0000\u000cD(\u0005Zj\u0002\u0014L\u0014gI\u0013\u0016[9\u000eJ\u0004\u0002\u0017G\"\u001fOP\n\u0016G>\u0006]G\u0002\u0015L\u0017\tBM\r\u0012j%\u0002B@\u0008JK\u0000\u000cD(\u0005Z\u0004CA\u0010\u0011\u0008M]\u000f\u0010G)\u000e\\\u0007MK\r\rL#\u001f\u0006^E\u0011\u001cG9\tML\n\u0015M\u0003\nCA\u000fgI\u0013\u0016[9\u000eJ\u0004\u0013\u0016@#\u001f]\u001emK\u0016\u0015Mm\u0005APC\u000bL,\u000f\u000eP\u000b\u001c\t\u0015&b\u0004\u0010\u001aL#\u000e\u0014\u0004\u0005ML\n\u0015M\u0006^K\n\u0017]>\u0015gI\u0013\u0016[9\u000eJ\u0004\u000e\u001cH>\u001e\\A\u000e\u001cG9\u0018\u0005O\\\n\nq\u0003LK\u001b\u0006cA\u0010\u0011L>\nBM\r\u0012y,\u0019KJ\u0017\u0007AT\u0002\u001a@9\u0012\u0006]L\u0002\tL>\u0007KH\u0006\u0014L#\u001f\u000ccA\u0002\n\\?\u000eCA\r\rZ\u000bKH\u0006\u0014L#\u001fz]\u0013\u001c";
		int encodedLength = "ZV\u0002\u0017Z!\nZM\u000c\u0017\tBM\r\u0012j%\u0002B@\u001dmK\u0016\u0015Mm\u0005APC\tH?\u0018K\u0004\u0017\u0011Lm3chC\u001f@!\u000e\u000e\u0006]G\u0002\u0015L\u0014\u0008gI\u0013\u0016[9\u000eJ\u000boJ\r\u0016],\u001fGK\r\n\u0006}L\u0002\tL>\u000fgI\u0013\u0016[9\u000eJ\u0004\u000e\u001cZ%\u000e]\u0005O\\\n\ns\u000fgI\u0013\u0016[9\u000eJ\u0004\u0010\u0011H=\u000e]\u0005O\\\n\np\u0004BM\r\u0012\u0011\\A\u0010\rF?\u000e|A\u0005\u001c[(\u0005MA\u0010\u000cZA\u001b\r\\?\u000eJi\u0006\nA\u0006]T\u000b\u001c[(\nBM\r\u0012y,\u0019KJ\u0017\u0006CA\u0010\u0011L>\tML\n\u0015M\u0003\nCA\u000bMK\r\n]?\nGJ\u0017\n\u000cJK\u0000\u000cD(\u0005Zj\u0002\u0014L\u0014gI\u0013\u0016[9\u000eJ\u0004\u0002\u0017G\"\u001fOP\n\u0016G>\u0006]G\u0002\u0015L\u0017\tBM\r\u0012j%\u0002B@\u0008JK\u0000\u000cD(\u0005Z\u0004CA\u0010\u0011\u0008M]\u000f\u0010G)\u000e\\\u0007MK\r\rL#\u001f\u0006^E\u0011\u001cG9\tML\n\u0015M\u0003\nCA\u000fgI\u0013\u0016[9\u000eJ\u0004\u0013\u0016@#\u001f]\u001emK\u0016\u0015Mm\u0005APC\u000bL,\u000f\u000eP\u000b\u001c\t\u0015&b\u0004\u0010\u001aL#\u000e\u0014\u0004\u0005ML\n\u0015M\u0006^K\n\u0017]>\u0015gI\u0013\u0016[9\u000eJ\u0004\u000e\u001cH>\u001e\\A\u000e\u001cG9\u0018\u0005O\\\n\nq\u0003LK\u001b\u0006cA\u0010\u0011L>\nBM\r\u0012y,\u0019KJ\u0017\u0007AT\u0002\u001a@9\u0012\u0006]L\u0002\tL>\u0007KH\u0006\u0014L#\u001f\u000ccA\u0002\n\\?\u000eCA\r\rZ\u000bKH\u0006\u0014L#\u001fz]\u0013\u001c".length();
		char partLength = '\u000b';
		setStringTable(null);
		int pos = -1;
		int key = 19;
		boolean lastPart = false;
		
		while(true)
		{
			pos++;
			char[] chars = encoded.substring(pos, pos + partLength).toCharArray();
			int j = 0;
			
			// Each character is XORed with the part's key and a repeating 7-value mask
			do
			{
				int mask;
				switch(j % 7)
				{
				case 0:
					mask = 61;
					break;
				case 1:
					mask = 55;
					break;
				case 2:
					mask = 112;
					break;
				case 3:
					mask = 106;
					break;
				case 4:
					mask = 58;
					break;
				case 5:
					mask = 94;
					break;
				default:
					mask = 120;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while(j < chars.length);
			
			values[count++] = new String(chars).intern();
			
			pos += partLength;
			if(pos < encodedLength)
			{
				partLength = encoded.charAt(pos);
				continue;
			}
			
			if(lastPart)
				break;
			
			encoded = "\u001e\u001b\\G\u000c}N\u0016\u001a\\[\u0004\u0014\u001c\\L\u000c\u0012\u0010S[\rn_\u0012\u0010\\\\\u000b\u0006/\u001a[F\u000co\u000c\u001b\u001aQ]\u0015yT\u000b;SE\u001d\u0005\u000f\u001a[F\u000c\u0006\u000c\u0016SD\u001dD\u0005,\u0016WF\u001d\u0005\u0010\u0002\\M\n";
			encodedLength = "\u001e\u001b\\G\u000c}N\u0016\u001a\\[\u0004\u0014\u001c\\L\u000c\u0012\u0010S[\rn_\u0012\u0010\\\\\u000b\u0006/\u001a[F\u000co\u000c\u001b\u001aQ]\u0015yT\u000b;SE\u001d\u0005\u000f\u001a[F\u000c\u0006\u000c\u0016SD\u001dD\u0005,\u0016WF\u001d\u0005\u0010\u0002\\M\n".length();
			partLength = '\u000b';
			pos = -1;
			key = 66;
			lastPart = true;
		}
		
		keys = values;
	}
	
	public static void setStringTable(String[] strings)
	{
		stringTable = strings;
	}
	
	public static String[] getStringTable()
	{
		return stringTable;
	}
}
