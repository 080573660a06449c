package unnamed;

import app.cache.CacheRegistry;
import app.cache.PathKind;
import cache.Resource;
import app.cache.ResourceCache;
import cache.ResourceLocation;
import cache.StreamSource;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SvgRenderer {

	private static final Checksum cs;
	private static final String[] strings;

	static {
		// strings are stored as length-prefixed, xor-encoded chunks in two blocks, each with its own key
		String[] decoded = new String[29];
		int count = 0;
		String packed = "M\u000f\t\u001eX%) 5,*\u0011.\"e\u000b\u001f\u0003Ek5}\u0004t\u0003\u0002\u0019\u0001.\u0019C\t\u000f\u0001Uk o\u0012Z\u001fT%*e\u0014Z\u0019Y.nS0=M\u0013i\u000b\u001b\nT8ae\n\u001f\u0000T%:sH\t\u001bV!o\u0014\u001dCP;/c\u000e\u001fCS*:i\rT\u001aP9 _\u0002\u001f\u001eE\" a\u0012\u0013\u0002_\u0001.\u0004f\u000f\u0016\u0001\u000cf\u000f\u0016\u0001\u001c$>a\u0005\u0013\u0019H\u0001; C\t\u000f\u0001Uk o\u0012Z\u001dP9=eF\u000e\u0005Tk\u001dV!Z\u001fT8!u\u0014\u0019\u0008\u0004t\u0003\u0002\u0019\u0011M\u0007\u0016\u000b^9#e\u0002Z>g\u000cnU46\u0002,F";
		int packedLength = packed.length();
		int chunkLength = 22;
		int pos = -1;
		int key = 37;
		boolean secondBlock = false;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 37;
						break;
					case 1:
						mask = 67;
						break;
					case 2:
						mask = 95;
						break;
					case 3:
						mask = 72;
						break;
					case 4:
						mask = 20;
						break;
					case 5:
						mask = 110;
						break;
					default:
						mask = 107;
						break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
			} while (++i < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (secondBlock)
				break;
			packed = "/N_W\u001d\u0001r\u0001e\u00032KN\n?F@M\u001akk [J\u0001y\u0001e\u0001e\u0015\u0007@\u0013w.E'-@PQ\u0015gi=\u000fZJXyz\u0001g\u00032CN\t=]RJ\u000bdh;B\u0007?F@M\u001anb\u00139]VW\u001dpq,n@T\u001das\u001bNGM\u0017\u0003:YT";
			packedLength = packed.length();
			chunkLength = 5;
			pos = -1;
			key = 108;
			secondBlock = true;
		}
		strings = decoded;
		cs = new Checksum(strings[28]);
	}

	/**
	 * Renders an SVG document from the given URL into an image of the given size.
	 *
	 * @param url        input file location
	 * @param width      raster max width
	 * @param height     raster max height
	 * @param background fill color, or null for none
	 * @param separator  not used
	 * @return the rendered image, or null on failure
	 */
	public static BufferedImage renderSvg(URL url, int width, int height, Color background, String separator) {
		if (url == null)
			return null;
		try {
			System.setProperty(strings[5], strings[14]);
			SAXSVGDocumentFactory factory = (createFactory());
			if (factory == null)
				return null;
			Document document = (factory.createDocument(url.toString()));
			String title = ("");
			Node node = document.getElementsByTagName(strings[1]).item(0);
			if (node != null)
				title = document.getElementsByTagName(strings[11]).item(0).getTextContent();
			String userSep = (Environment.getSeparator());
			if (userSep == null)
				userSep = strings[6]; // default value
			if (userSep.contains(strings[21]) || userSep.contains(strings[9]))
				title = title.replace(strings[16], strings[15]).replace(strings[23], strings[20]);
			else
				title = title.replace(strings[17], strings[2]).replace(strings[24], strings[13]);
			if (node != null)
				document.getElementsByTagName(strings[11]).item(0).setTextContent(title);
			return (rasterize(width, height, background, document));
		} catch (IOException e) {
			Log.logger.error((strings[3]) + url);
			Log.logger.error((e));
		}
		return null;
	}

	private static SAXSVGDocumentFactory createFactory() {
		String parser = XMLResourceDescriptor.getXMLParserClassName();
		SAXSVGDocumentFactory factory = new SAXSVGDocumentFactory(parser);
		return factory;
	}

	/**
	 * Paints the document scaled to fit into a w x h ARGB image.
	 */
	private static BufferedImage rasterize(int w, int h, Color background, Document document) {
		UserAgentAdapter userAgentAdapter = new UserAgentAdapter();
		BridgeContext bridgeContext = new BridgeContext(userAgentAdapter);
		GVTBuilder builder = new GVTBuilder();
		GraphicsNode gvtRoot = builder.build(bridgeContext, document);
		double imageHeight = bridgeContext.getDocumentSize().getHeight();
		double imageWidth = bridgeContext.getDocumentSize().getWidth();
		BufferedImage originalImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = (Graphics2D) originalImage.getGraphics();
		if (background != null) {
			g2.setColor(background);
			((Graphics2D) g2).fillRect(0, 0, w, h);
		}
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
		double xscale = (double) w / imageWidth;
		double yscale = (double) h / imageHeight;
		double scale = Math.min(xscale, yscale);
		g2.scale(scale, scale);
		g2.translate(0, 0);
		gvtRoot.paint(g2);
		g2.dispose();
		return originalImage;
	}

	public static BufferedImage renderUrlSized(URL url, int width, int height) {
		return renderSvg(url, width, height, null, null);
	}
	public static BufferedImage renderUrlSquare(URL url, int size) {
		return renderSvg(url, size, size, null, null);
	}
	public static BufferedImage renderUrlString(String s, int size) {
		URL url = null;
		try {
			url = new URL(s);
		} catch (MalformedURLException e) {
			Log.logger.error(strings[12]);
			return null;
		}
		return renderSvg(url, size, size, null, null);
	}

	/**
	 * Renders the element with the given id from the bundled SVG at 200x200.
	 *
	 * @param elementId SVG element ID
	 * @param strokeColor color to set on the element, null for the default
	 * @param naturalStretch attribute value to set on the element, or null
	 * @return the rendered image, or null on failure
	 */
	public static BufferedImage renderElement(String elementId, Color strokeColor, String naturalStretch) {
		return renderElementSized(elementId, strokeColor, naturalStretch, 200, 200);
	}

	public static BufferedImage renderElementSized(String elementId, Color color, String naturalStretch, int w, int h) {
		try {
			Path path = (Paths.get(cs.resolvePath(strings[4], false)));
			ResourceLocation location = (ResourceLocation.of(PathKind.APP_PACKAGE, path));
			Resource resource = (ResourceCache.registry.get(location));
			Document document = (parseDocument(resource));
			if (document == null) {
				Log.logger.error(strings[22], resource);
				return null;
			}
			Element element = (XmlHelper.findElement(document.getDocumentElement(), elementId));
			if (element != null) {
				element.setAttribute(strings[18], strings[26]);
				if (color != null)
					element.setAttribute(strings[7], (CollectionUtils.toColorString(color)));
				else
					element.setAttribute(strings[8], strings[19]);

				if (naturalStretch != null)
					element.setAttribute(strings[27], naturalStretch);
				else
					element.setAttribute(strings[25], "");
			} else {
				Log.logger.error(strings[0], elementId);
			}
			return (rasterize(w, h, null, document));
		} catch (DOMException e) {
			Log.logger.error(Log.stackTrace(e));
		} catch (Exception e) {
			Log.logger.error(Log.stackTrace(e));
		}
		return null;
	}

	private static Document parseDocument(Resource resource) {
		try {
			SAXSVGDocumentFactory factory = createFactory();
			if (factory == null)
				return null;
			ResourceLocation location = resource.getLocation();
			InputStream input;
			if (location.isEmbedded())
				input = new ByteArrayInputStream(resource.getContent().getBytes(StandardCharsets.UTF_8));
			else
				input = ((StreamSource) ((CacheRegistry) resource.getRegistry()).lookup(location).getData()).openStream();
			Document document = factory.createDocument(null, input);
			document.normalize();
			return document;
		} catch (Exception e) {
			Log.logger.error(strings[10]);
			Log.logger.error((Log.stackTrace(e)));
		}
		return null;
	}

}
