package unnamed;

import annotations.Nullable2;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Path;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.ImageIcon;

/**
 *  Centralized access to default application resources.
 */



public class Resources {

	private static final String resourceFolder;

	/**
	 * Name prefix of default resource.
	 */
	private static String prefix;

	private static final String selectedStyle;
	private static final String defaultUrlResource;
	private static final String defaultIconResource;
	private static final String oceanResource;
	private static final String resourceClassName;
	private static final String metalResource;
	private static final String iconResource;
	private static final String prefixResource;
	private static int[] counters;
	private static final String[] resourceNames;

	static {
		String[] nameArr = new String[36];
		int nameIdx = 0;
		setCounters(null);
		// names are stored in two blobs of length-prefixed segments, each masked with its own key
		String[] encBlobs = { "Q\u00012 3ZqjV',\u0002S2hKk?\u0014H}tW((QW}bD?$\u001eU(!\u0007\u0010Kb/U%*\u0008^R\u007f`B.>^\t#^anP9.\u0014H\u001f2TgmAk#\u001eO2s@8\"\u001dMw!Q#(QIwrJ>?\u0012^2\u0004Q\u0016,!\u0004\u0017R~d\u0004\u0017R~d\u000f\u0010Kb^A.+\u0010N~u\u000b;#\u0016\u000b\u001eXw`Ke9\u0019^\u007fd\u0008\u0018X}o\u000b;#\u0016\u0010\u0015^t`P'9.RqnKe=\u001f\\\u000c\u0002^~dF?(\u0015\u0015qrV\u0011Q\u001bsu\u0005c#\u001e\u001b~nB,(\u0003\u00122\n\u0006R|eJ<c\u0001Uu\u000f\u0010Kb^V..\u0004Iwe\u000b;#\u0016\u0006'Rwv@9\u0005Q\u001bsu\u0005\u0001-\u001b2TgmAk#\u001eO2s@8\"\u001dMw!Q#(Q]{m@k\u000c\u0010Kb^L(\"\u001f\u0015boB*#^anP9.\u0014\u001b|`H.m\u0012SsoB.)QYk!I\"#\u001a\u001b`dV$!\u0004O{nKqm\u0010\u0006R|eJ<\u0012\u001dZ`f@e=\u001f\\\u0014#^anP9.\u0014\u001b|nQk+\u001eN|e\u001fk\u0006\u0018Vsf@8", "E3\u0017A#BAt{\u0000\u00046DXc8\u0017A2J^15\u001d\u0015eMBd5\u0016Me^^x5\u0015A#JA}9\u0013\u0002.X\u00171\u0012f2\u001c\u0005*\\rb>\u0011\u00147NI?+\u001c\u0006\u0018f2\u001c\u0005*\\rb>\u0011\u00147NIN7\u0013\u0013\"N\u0003a5\u0015\u0002+{&W2\u001e\u0004eEL|>R\u0002-JCv>\u0016A'R\r}2\u001c\neYHb4\u001e\u00141BB\u007faR\u000b|>\u0006\u0000)\u0005Yy>\u001f\u0004\u00041fLA\u000fu>\u0014\u00000GYN.\u0000\rk[Cv\u001b_4R\u0007$GAs:\u0011\neYHb4\u0007\u0013&N\rs>\u001e\u000e2\u000b\u000b|2\u0001\u0012,EJ?+\u001c\u0006" };
		int[] blobKeys = { 21, 117 };
		char[] firstLengths = { '\u0003', '2' };
		for(int blob = 0; blob < encBlobs.length; blob++) {
			String encStrs = encBlobs[blob];
			int length = encStrs.length();
			char segLength = firstLengths[blob];
			int pos = -1;
			do {
				pos++;
				char[] chArr = encStrs.substring(pos, pos + segLength).toCharArray();
				int i = 0;
				do {
					int decKey;
					switch(i % 7) {
						case 0: decKey = 100; break;
						case 1: decKey = 46; break;
						case 2: decKey = 7; break;
						case 3: decKey = 20; break;
						case 4: decKey = 48; break;
						case 5: decKey = 94; break;
						default: decKey = 88; break;
					}
					chArr[i] = (char) (chArr[i] ^ (blobKeys[blob] ^ decKey));
					i++;
				} while(i < chArr.length);
				nameArr[nameIdx++] = new String(chArr).intern();
				pos += segLength;
				if(pos < length) {
					segLength = encStrs.charAt(pos);
				}
			} while(pos < length);
		}
		resourceNames = nameArr;
		defaultUrlResource = resourceNames[33];
		oceanResource = resourceNames[10];
		defaultIconResource = resourceNames[12];
		metalResource = resourceNames[31];
		prefixResource = resourceNames[35];
		resourceFolder = resourceNames[25];
		resourceClassName = resourceNames[4];
		iconResource = resourceNames[11];
		selectedStyle = resourceNames[13];
		prefix = resourceNames[3];
	}

	public static void setCounters(int[] counters) {
		Resources.counters = counters;
	}

	public static int[] getCounters() {
		return counters;
	}

	/**
	 * @return the prefix of default resource
	 */
	public static String getPrefix() {
		return Resources.prefix;
		
	}

	/**
	 * Set the name prefix default resource.
	 * 
	 * @param namePrefix prefix of default resource
	 */
	public static void setPrefix(String namePrefix) {
		Resources.prefix = namePrefix;
	}

	/**
	 * URL of the default resource, chosen by the state of the current session.
	 * 
	 * @return the default resource URL
	 */
	public static URL getDefaultUrl() {
		Session session = Session.current();
		// no session yet
		if(session == null) {
			return resolvePrefixed(resourceNames[9]);
		}

		if(session.isSecured()) {
			return resolvePrefixed(resourceNames[16]);
		}

		return resolvePrefixed(resourceNames[2]);

	}

	/**
	 * Icon loaded from {@link #getDefaultUrl()}.
	 * 
	 * @return icon Icon
	 */
	public static Icon getDefaultIcon() {
		return new ImageIcon(getDefaultUrl());
	}

	/**
	 * URL of the icon for the main window, depending on the state of the current session.
	 * 
	 * @param secured selects which of the two icon variants is returned
	 * @return the icon URL
	 * @see #getIcon(boolean)
	 */
	public static URL getIconUrl(boolean secured) {
		Session session = Session.current();
		if(session != null && session.isSecured()) {
			if(secured) {
				return resolvePrefixed(resourceNames[28]);
			}
			return resolvePrefixed(resourceNames[27]);
		}
		if(secured) {
			return resolvePrefixed(resourceNames[23]);
		}
		return resolvePrefixed(resourceNames[15]);
	}

	/**
	 * URL of the program's icon (the main window's icon, not secured).
	 *
	 * @return the icon URL
	 */
	public static URL getAppIcon() {
		return getIconUrl(false);
	}

	/**
	 * Icon used by application main window.
	 * 
	 * @param secured see {@link #getIconUrl(boolean)}
	 * @return the icon
	 */
	public static Icon getIcon(boolean secured) {
		return new ImageIcon(getIconUrl(secured));
	}

	/**
	 * URL of the default icon resource.
	 * 
	 * @return icon file resource
	 */
	public static URL getDefaultUrlResource() {
		return resolvePrefixed(resourceNames[21]);
	}

	/**
	 * Icon loaded from {@link #getDefaultUrlResource()}.
	 * 
	 * @return icon
	 */
	public static Icon getDefaultIconResource() {
		return new ImageIcon(getDefaultUrlResource());
	}

	/**
	 * Default name of program.
	 * 
	 * @return name of program
	 */
	public static final String getDefaultName() {
		return resourceNames[17];
	}

	/**
	 * @return the file name of the program's launcher, which the install folder must hold
	 */
	public static String getLauncherFileName() {
		return "MySurvey.jar";
	}

	/**
	 * @return the icon of the messages that point the user to the licence help
	 */
	public static Icon licenceHelp() {
		return UIManager.getIcon("OptionPane.informationIcon");
	}

	/**
	 * @return the icon of the messages that point the user to the support
	 */
	public static Icon supportHelp() {
		return UIManager.getIcon("OptionPane.warningIcon");
	}

	/**
	 * @return the class whose class loader resolves the resources
	 */
	public static Class<Resources> getResourceClass() {
		return Resources.class;
	}

	/**
	 * Return resolved URL from combined path string.
	 * 
	 * @param prefix A prefix for the resource
	 * @param resource The relative file resource
	 * @return resolved URL for resource file
	 */
	public static URL resolvePair(String prefix, String resource) {
		return resolvePrefixed(prefix+resource);
	}

	/**
	 * Resolve a class loader resource to its URL.
	 * 
	 * @param location The resource location
	 * @return resolved URL
	 * @see #resolvePair(String, String)
	 * @see #resolvePrefixed(String)
	 */
	public static @Nullable2 URL resolveClassPath(String location) {
		if(location == null) {
			return null;
		}
		
		if(DebugFlags.isEnabled()&& location.contains(resourceNames[19])) {					
			Log.logger.error(resourceNames[1]+location);			
		}

		// the class loader gets the location without its leading character
		if(location.startsWith("/")) {
			location = location.substring(1);
		}
		URL resourceUrl = getResourceClass().getClassLoader().getResource(location);
		return resourceUrl;
	}

	/**
	 * Resolve class path value with a resource specified file name prefix.
	 * 
	 * @param location name of resource without application specific name prefix
	 * @return URL of resource
	 * @see #resolveClassPath(String)
	 * @see #resolveFile(String)
	 */
	public static @Nullable2 URL resolvePrefixed(String location) {
		if(location == null) {
			return null;
		}
		
		return resolveClassPath(prefix+location);
	}

	/**
	 * Resolve a path below {@link #prefix}.
	 * 
	 * @param location The local file path of the resource
	 * @return URL of resource
	 * @see #resolveClassPath(String)
	 * @see #resolvePrefixed(String)
	 */
	public static @Nullable2 URL resolvePath(Path location) {
		return resolvePrefixed(PathUtils.toResourceName(location));
	}

	/**
	 * Resolve {@code java.nio} path as resource file to URL.
	 * 
	 * @param location The path of the resource
	 * @return A resource URL for the given path
	 * @see #resolveClassPath(String)
	 */
	public static @Nullable2 URL resolveClassPathOf(Path location) {
		return resolveClassPath(PathUtils.toResourceName(location));
	}

	/**
	 * Try to find named resource and return its URL.
	 * 
	 * @deprecated Use {@link #resolvePrefixed(String)}
	 * @param name Name of resource. There is NO expected prefix.
	 * @return the {@code URL} pointing on given resource, or {@code null}
	 */
	@Deprecated
	public static URL resolveFile(String name) {
		URL url = findResource(name, true);
		return url;
	}

	/**
	 * Return URL for resource from file.
	 *
	 * @param fileName Relative path of application resource
	 * @param quiet when true, failures are reported to the log
	 * @return Undetermined URL
	 * @deprecated Use {@link #resolveFile(String)} methods
	 */
	@Deprecated
	public static URL findResource(String fileName, boolean quiet) {
		int[] countersUsed = getCounters();
		
		// find at location <prefix><fileName>
		URL url = resolvePrefixed(fileName);

		found: {
			// check link and return original URL if the names match
			if(url != null) {
				url = resolveCanonical(prefix, fileName, url, quiet);
				if(countersUsed == null) break found;
			}

			// try a plain file of that name
			try {
				if(fileName != null)
					url = new File(fileName).toURI().toURL();
			} catch(MalformedURLException e) {
				Log.logger.debug(Log.stackTrace(e));
			}

			// resolve links for URLs of the expected protocol
			if(url != null) {
				if(!resourceNames[7].equals(url.getProtocol())) break found;
				url = resolveCanonical(prefix, fileName, url, true);
				if(countersUsed == null) break found;
			}
			
			url = getFallbackUrl();
			if(quiet) {
				if(fileName != null) {
					Log.logger.error(resourceNames[24]+prefix+fileName);
					if(countersUsed != null) Log.logger.error(resourceNames[34]+prefix);
				} else {
					Log.logger.error(resourceNames[34]+prefix);
				}
			}

			// log the calling stack
			StackTraceElement[] trace = Thread.currentThread().getStackTrace();
			for(int i = 0; i < trace.length; i++) {
				String logger = trace[i].toString();
				if(logger.indexOf("unnamed.") > -1) {
					logger = logger.substring(logger.indexOf("unnamed."), logger.length());
				}
				if(Log.logger != null) {
					Log.logger.log(Log.traceLevel, resourceNames[18]+logger);
					if(countersUsed == null) continue;
				}
				// logger not yet available
				System.err.println(resourceNames[14]+logger);
			}
		}
		if(Counter2.count() != 0) {
			setCounters(new int[2]);
		}
		return url;
	}

	/**
	 * Tries to resolve symbolic indirections and prints out warning.
	 *
	 * @param dir Name prefix
	 * @param fileName Name of file to resolve
	 * @param url Decoded URL
	 * @param outputDiagnostics Print out resolved names
	 * @return {@code url} if the file name is unchanged by resolution, else the fallback resource below {@code dir}
	 */
	@Deprecated
	private static URL resolveCanonical(String dir, String fileName, URL url, boolean outputDiagnostics) {
		URL newUrl = url;
		try {
			File simpleFile = new File(url.getFile());
			File canonicalFile = new File(url.getFile()).getCanonicalFile();
			if(simpleFile.getName().equals(canonicalFile.getName())) {
				return newUrl;
			}
			if(outputDiagnostics) {
				Log.logger.error(resourceNames[22]+dir+fileName+resourceNames[6]+canonicalFile.getName());
			}
			newUrl = getResourceClass().getClassLoader().getResource(dir + resourceNames[35]);
		} catch(IOException e) {
			if(outputDiagnostics) {
				Log.logger.error(resourceNames[5]+dir+fileName+resourceNames[29]+e.getMessage());
			}
			newUrl = getResourceClass().getClassLoader().getResource(dir + resourceNames[35]);
		}
		return newUrl;
	}

	/**
	 * URL of the fallback resource below {@link #prefix}.
	 * 
	 * @return The fallback resource URL
	 */
	public static URL getFallbackUrl() {
		URL url=getResourceClass().getClassLoader().getResource(prefix + resourceNames[35]);
		return url;
	}

	/**
	 * Convert file name to URL resource file.
	 *
	 * @param fileName A local path for resolving to a file URL
	 * @see #resolvePrefixed(String)
	 * @deprecated Use {@link #resolvePrefixed(String)}
	 * @return A resolved URL that represents the location or {@code null}
	 */
	@Deprecated
	public static URL resolveFileUrl(String fileName) {

		int[] countersUsed = getCounters();

		URL url = null;
		try {
			if(fileName != null) {
				url = new File(fileName).toURI().toURL();
			}
		} catch(MalformedURLException e) {
			Log.logger.debug(Log.stackTrace(e));
		}

		// resolve links for URLs of the expected protocol
		if(url != null) {
			if(!resourceNames[8].equals(url.getProtocol())) {
				return url;
			}
			try {
				File simpleFile = new File(url.getFile());
				File canonicalFile = new File(url.getFile()).getCanonicalFile();
				if(!simpleFile.getName().equals(canonicalFile.getName())) {
					Log.logger.error(resourceNames[30]+fileName+resourceNames[32]+canonicalFile.getName());
					url = resolvePrefixed(resourceNames[35]);
				}
				return url;
			} catch(IOException e) {
				Log.logger.error(resourceNames[20]+fileName+resourceNames[0]+e.getMessage());
				url = resolvePrefixed(resourceNames[35]);
				if(countersUsed == null) {
					return url;
				}
				int count = Counter2.altCount();
				count++;
				Counter2.setCount(count);
			}
		}

		url = resolvePrefixed(resourceNames[35]);
		if(fileName != null) {
			Log.logger.error(resourceNames[26]+prefix+fileName);
		}
		return url;
		
	}
}
