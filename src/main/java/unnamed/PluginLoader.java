package unnamed;

import annotations.Nullable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class PluginLoader {
	/** The shared loader: the session's once it has started (PluginLoader.create), an empty one before. */
	public static PluginLoader instance;
	@Nullable
	private Session session;
	private final Map<String, Plugin> plugins;
	/** The id each installed jar was registered under, so that a deleted jar's plugin is found without reading the jar. */
	private final Map<File, String> jarIds = new HashMap<>();
	private final WatchKey[] watchKeys;
	private static final String[] strings;

	// Decodes the packed string table, then creates the shared instance.
	static {
		String[] decoded = new String[57];
		int count = 0;
		String packed = "qv-6\u000e\u0010K66qi\u0000\u0010E3<\u000c\u000c-r#\u0010\u0006@>+q|B\u000bqv-6\u000e\u0010K66qi\t59p|\u0004\u000c@:b\u000b\u00166v#\u0010\u0003M<=q|\u000f+9p!\u0007\u0011\u0003<4c5\u0011\u0000_p\u0003%1r!\u001c7w*\u0006EB0,\"/\u000c\u0016X>6v/\u0003\u0011I\u007f,j#B\u0015@*?k(B,\u001c7w*\u0006EB0,\"#\u001a\u0011^>;vf\u0016\rI\u007f*g5\r\u0010^<=qf\r\u0003\u000c/4w!\u000b\u000b\u000cz+\u0015\u000c;c(\u000c\u000cB8xr*\u0017\u0002E1xr'\u0016\r\u000c\u0012z+\"/\u0011EB0,\"'B\u0015@*?k(\u0013\u000f4w!\u000b\u000b\u000c66q2\u0003\u000bX69v#\u0006\u0006/4w!\u000b\u000b\u0002\u007fx\"\u00164n#\u0005\u0004@\u007f9a%\u0007\u0016_\u007f,mf\u0016\rI\u007f(n3\u0005\u000cB\u007f;n'\u0011\u0016\u0018\u000f4w!\u000b\u000b\u000c<4c5\u0011EB0,\" \r\u0010B;b\"\u001b\u000f4w!\u000b\u000b\u000c<7l5\u0016\u0017Y<,m4B\u0003M64g\"XE\u0013\u000f4w!\u000b\u000b\u000c-=e/\u0011\u0011I-=f|B\u0002~w\u001e\u000f4w!\u000b\u000b\u000cz+\"/\u0011EM3*g'\u0006\u001c\u000c66q2\u0003\t@:<\u001a\u000c-r#\u0010\u0006@>+qf\r\u0003\u000c+0gf\u0012\tY81l|B\u0008\u0012=v.\r\u0001\u0016\u007f*\u000b0gf\u0012\tY81lf\u0001\tM,+\"%\r\u0010@;xl)\u0016EN:xk(\u0011\u0011M1,k'\u0016\u0000H\t$h\u007ffJ\u001e\u001d\"q\u0001d)\u000f4w!\u000b\u000b\u000c<*g'\u0016\u0000Hsxk2\u0011EE11v/\u0003\tE,9v/\r\u000b\u000c99k*\u0007\u0001\u0012\u000f4w!\u000b\u000b\u000c37c\"\u0007\u0017\u000c+=q2\u001e\u000b0gf\u0012\tY81lf\u0001\tM,+\"1\u0003\u0016\u000c17vf\u0004\nY1<\u000e\u00131`4\u0003\u0017U\u007f(c2\n_\u000c\u0004q2c4\u0003$h\u007f \u00166v#\u0010\u0003M<=qf\r\u0003\u000c+0gf\u0004\u0004E3=ff\u0012\tY81l|\u001e\u000b0gf\u0012\tY81lf\u0001\nY3<\"(\r\u0011\u000c==\"*\r\u0004H:<\u000359p\u001d\u0012=v.\r\u0001_\u007f7df\u0016\rI\u007f>c/\u000e\u0000H\u007f(n3\u0005\u000cBe*\u001c7w*\u0006EB0,\"%\r\u0015U\u007f,j#B\tE=*c4\u000b\u0000_\u007f>p)\u000fE\t,xv)B@_\u0008qv-*\u000b\u0007_p\"\u000b0gf\u0012\tY81lf\u0008\u0004^\u007f0c5B\u000bC\u007f(n3\u0005\u000cB\u007f;n'\u0011\u0016\u0007/4w!\u000b\u000b_\u0012\u00166t'\u000e\u000cH\u007f(n3\u0005\u000cBex'5\u0012\u00166q2\u0003\t@66ef\u0012\tY81lf)\u000b0gf\u0012\tY81lf\u0004\n@;=pf\u0016\n\u000c(9v%\nEH0=qf\u000c\nX\u007f=z/\u0011\u0011 \u000b0gf\u0012\tY81lf\u0008\u0004^\u007f;m3\u000e\u0001\u000c17vf\u0000\u0000\u000c-=c\"\u0017\u00089v%\n\u000cB8xr*\u0017\u0002E1xd)\u000e\u0001I-x*z+\"\"\r\u0000_\u007f6m2B\u000cA/4g+\u0007\u000bX\u007f,j#B\u0015@*?k(B\u000cB+=p \u0003\u0006I";
		int packedLength = "qv-6\u000e\u0010K66qi\u0000\u0010E3<\u000c\u000c-r#\u0010\u0006@>+q|B\u000bqv-6\u000e\u0010K66qi\t59p|\u0004\u000c@:b\u000b\u00166v#\u0010\u0003M<=q|\u000f+9p!\u0007\u0011\u0003<4c5\u0011\u0000_p\u0003%1r!\u001c7w*\u0006EB0,\"/\u000c\u0016X>6v/\u0003\u0011I\u007f,j#B\u0015@*?k(B,\u001c7w*\u0006EB0,\"#\u001a\u0011^>;vf\u0016\rI\u007f*g5\r\u0010^<=qf\r\u0003\u000c/4w!\u000b\u000b\u000cz+\u0015\u000c;c(\u000c\u000cB8xr*\u0017\u0002E1xr'\u0016\r\u000c\u0012z+\"/\u0011EB0,\"'B\u0015@*?k(\u0013\u000f4w!\u000b\u000b\u000c66q2\u0003\u000bX69v#\u0006\u0006/4w!\u000b\u000b\u0002\u007fx\"\u00164n#\u0005\u0004@\u007f9a%\u0007\u0016_\u007f,mf\u0016\rI\u007f(n3\u0005\u000cB\u007f;n'\u0011\u0016\u0018\u000f4w!\u000b\u000b\u000c<4c5\u0011EB0,\" \r\u0010B;b\"\u001b\u000f4w!\u000b\u000b\u000c<7l5\u0016\u0017Y<,m4B\u0003M64g\"XE\u0013\u000f4w!\u000b\u000b\u000c-=e/\u0011\u0011I-=f|B\u0002~w\u001e\u000f4w!\u000b\u000b\u000cz+\"/\u0011EM3*g'\u0006\u001c\u000c66q2\u0003\t@:<\u001a\u000c-r#\u0010\u0006@>+qf\r\u0003\u000c+0gf\u0012\tY81l|B\u0008\u0012=v.\r\u0001\u0016\u007f*\u000b0gf\u0012\tY81lf\u0001\tM,+\"%\r\u0010@;xl)\u0016EN:xk(\u0011\u0011M1,k'\u0016\u0000H\t$h\u007ffJ\u001e\u001d\"q\u0001d)\u000f4w!\u000b\u000b\u000c<*g'\u0016\u0000Hsxk2\u0011EE11v/\u0003\tE,9v/\r\u000b\u000c99k*\u0007\u0001\u0012\u000f4w!\u000b\u000b\u000c37c\"\u0007\u0017\u000c+=q2\u001e\u000b0gf\u0012\tY81lf\u0001\tM,+\"1\u0003\u0016\u000c17vf\u0004\nY1<\u000e\u00131`4\u0003\u0017U\u007f(c2\n_\u000c\u0004q2c4\u0003$h\u007f \u00166v#\u0010\u0003M<=qf\r\u0003\u000c+0gf\u0004\u0004E3=ff\u0012\tY81l|\u001e\u000b0gf\u0012\tY81lf\u0001\nY3<\"(\r\u0011\u000c==\"*\r\u0004H:<\u000359p\u001d\u0012=v.\r\u0001_\u007f7df\u0016\rI\u007f>c/\u000e\u0000H\u007f(n3\u0005\u000cBe*\u001c7w*\u0006EB0,\"%\r\u0015U\u007f,j#B\tE=*c4\u000b\u0000_\u007f>p)\u000fE\t,xv)B@_\u0008qv-*\u000b\u0007_p\"\u000b0gf\u0012\tY81lf\u0008\u0004^\u007f0c5B\u000bC\u007f(n3\u0005\u000cB\u007f;n'\u0011\u0016\u0007/4w!\u000b\u000b_\u0012\u00166t'\u000e\u000cH\u007f(n3\u0005\u000cBex'5\u0012\u00166q2\u0003\t@66ef\u0012\tY81lf)\u000b0gf\u0012\tY81lf\u0004\n@;=pf\u0016\n\u000c(9v%\nEH0=qf\u000c\nX\u007f=z/\u0011\u0011 \u000b0gf\u0012\tY81lf\u0008\u0004^\u007f;m3\u000e\u0001\u000c17vf\u0000\u0000\u000c-=c\"\u0017\u00089v%\n\u000cB8xr*\u0017\u0002E1xd)\u000e\u0001I-x*z+\"\"\r\u0000_\u007f6m2B\u000cA/4g+\u0007\u000bX\u007f,j#B\u0015@*?k(B\u000cB+=p \u0003\u0006I".length();
		char partLength = '\u0010';
		int offset = -1;
		int key = 123;
		boolean secondBlock = false;
		while (true) {
			offset++;
			String part = packed.substring(offset, offset + partLength);
			char[] chars = part.toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
					case 0:
						mask = 36;
						break;
					case 1:
						mask = 35;
						break;
					case 2:
						mask = 121;
						break;
					case 3:
						mask = 61;
						break;
					case 4:
						mask = 25;
						break;
					case 5:
						mask = 30;
						break;
					default:
						mask = 87;
						break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			offset += partLength;
			if (offset < packedLength) {
				partLength = packed.charAt(offset);
				continue;
			}
			if (secondBlock) {
				break;
			}
			packed = "To89mV\u0006gn3UR[\u0017eu}tHI\u0007 e89^H\u0016as8}\u001dM\u001ato}x\u001dJ\u0012tos)Nh}iQO\u0014ii}pSI\u0007ai>|\u0011\u001a\u001ees5vYISoa}mU_Sck<jN\u0000\u0004.c1u\u000cPk(~TT^Ck<jN#Ad>|NISth}mU_Spk(~TTSck<jN\u001a\u0017ei4|Y\u0000S\"Nh}iQO\u0014ii}uR[\u0017ec}\u007fOU\u001e s5|\u001dP\u0012r';pQ_\u0003.t2\u001dpk(~TT\u0000/D<}xB\u0010hf3~Xj\u001fu`4w\u0013P\u0012r\u0011jf+x\u0013V\u001abu<kD\u0014\u0003as5\u0015Pk(~TTSck<jN\u001a\u001fof9|Y\u0000S\u001dPk(~TTSck<jN\u001a\u001dos}x^Y\u0016st4{Q_I \u0011tf/~XN\\db-|S^\u0016nd$";
			packedLength = "To89mV\u0006gn3UR[\u0017eu}tHI\u0007 e89^H\u0016as8}\u001dM\u001ato}x\u001dJ\u0012tos)Nh}iQO\u0014ii}pSI\u0007ai>|\u0011\u001a\u001ees5vYISoa}mU_Sck<jN\u0000\u0004.c1u\u000cPk(~TT^Ck<jN#Ad>|NISth}mU_Spk(~TTSck<jN\u001a\u0017ei4|Y\u0000S\"Nh}iQO\u0014ii}uR[\u0017ec}\u007fOU\u001e s5|\u001dP\u0012r';pQ_\u0003.t2\u001dpk(~TT\u0000/D<}xB\u0010hf3~Xj\u001fu`4w\u0013P\u0012r\u0011jf+x\u0013V\u001abu<kD\u0014\u0003as5\u0015Pk(~TTSck<jN\u001a\u001fof9|Y\u0000S\u001dPk(~TTSck<jN\u001a\u001dos}x^Y\u0016st4{Q_I \u0011tf/~XN\\db-|S^\u0016nd$".length();
			partLength = '-';
			offset = -1;
			key = 36;
			secondBlock = true;
		}
		strings = decoded;
		instance = new PluginLoader(null, new File[0], new File[0]);
	}

	private FilenameFilter createJarFilter() {
		return Feature.DebugMode.isEnabled() ? ((dir, name) -> {
			try {
				if (strings[12].equals(FilenameUtils.getExtension(name))) {
					return true;
				}
				if (strings[6].equals(FilenameUtils.getExtension(name))) {
					return true;
				}
				return false;
			} catch (SecurityException e) {
				throw e;
			}
		}) : (dir, name) -> strings[33].equals(FilenameUtils.getExtension(name));
	}

	private PluginLoader() {
		throw new IllegalAccessError(strings[45]);

	}

	public PluginLoader(@Nullable Session session, File[] pluginPaths, File[] watchPaths) {
		plugins = new HashMap<>();
		this.session = session;
		File[] arrno = pluginPaths;
		int n = pluginPaths.length;
		int n2 = 0;
		while (n2 < n) {
			File f = arrno[n2];
			Log.logger.debug(new StringBuilder(strings[9]).append(f)
					.toString());
			scan(f);
			++n2;
		}
		WatchKey[] keys = new WatchKey[watchPaths.length];
		try {
			if (watchPaths.length > 0) {
				File p;
				WatchService service = FileSystems.getDefault()
						.newWatchService();
				for (int i = 0; i < watchPaths.length; ++i) {
					p = watchPaths[i];
					Log.logger.debug(strings[43] + p);
					scan(p);
					WatchKey w = p.toPath()
							.register(service, StandardWatchEventKinds.ENTRY_CREATE,
									StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_DELETE);
					keys[i] = w;
					if (i == 0)
						Scheduler.schedule(this::processWatchEvents, 500L);
				}
			}
		} catch (NoSuchFileException e) {
			Log.logger.warn(strings[41]);
		} catch (Exception e) {
			Log.logger.error(Log.stackTrace(e));
			keys = new WatchKey[0];
		}
		this.watchKeys = keys;
		if (Feature.DebugMode.isEnabled()) {
			String[] arrstring = new String[0];
			for (String string : arrstring) {
				String[] pars = string.split(strings[24]);
				String id = pars[0];
				String entry = pars[1];
				Path jars = Paths.get(strings[2] + id);
				String srcs = null;
				if (pars.length == 3) {
					srcs = pars[2];
				}
				this.loadPluginFromDirectory(jars, entry, srcs);
			}
		}
	}

	private void processWatchEvents() {
		if (this.watchKeys == null) {
			return;
		}
		for (WatchKey key : this.watchKeys) {
			Iterator<WatchEvent<?>> it = key.pollEvents()
					.iterator();
			while (it.hasNext()) {
				WatchEvent<?> event = it.next();
				Path jar = ((Path)key.watchable()).resolve((Path)event.context());
				// only plugin jars: the libraries extracted into a watched plugin folder are no plugins
				if (!createJarFilter().accept(jar.getParent().toFile(), jar.getFileName().toString())) continue;
				try {
					if (event.kind() == StandardWatchEventKinds.ENTRY_CREATE) {
						this.installPlugin(jar.toAbsolutePath()
								.toFile());
					}
					if (event.kind() != StandardWatchEventKinds.ENTRY_DELETE) continue;
					this.unload(this.jarIds.remove(jar.toAbsolutePath()
							.toFile()));
				} catch (SecurityException e) {
					throw e;
				}
			}
		}
		// the folders are watched as long as the loader lives
		Scheduler.schedule(this::processWatchEvents, 500L);
	}

	public boolean hasPlugin(String name) {
		if (this.isRegistered(name)) {
			return true;
		}
		ClassLoader cl = this.getClass()
				.getClassLoader();
		try {
			Class<?> pluginClazz = cl.loadClass(ClassNames.resolve(name));
			if (pluginClazz != null) {
				Plugin plugin = this.instantiatePlugin(pluginClazz, cl);
				return name.equals(this.registerPlugin(plugin, cl)) && plugin.isEnabled();
			}
			return false;
		} catch (ClassNotFoundException e) {
			Log.logger.debug(new StringBuilder(strings[15]).append(name)
					.toString());
			return false;
		} catch (InstantiationException e) {
			Log.logger.debug(new StringBuilder(strings[7]).append(name)
					.toString());
			return false;
		} catch (IllegalAccessException e) {
			Log.logger.debug(new StringBuilder(strings[55]).append(name)
					.toString());
			return false;
		} catch (SecurityException e) {
			Log.logger.debug(new StringBuilder(strings[49]).append(name)
					.toString());
			return false;
		} catch (IllegalArgumentException | InvocationTargetException e) {
			Log.logger.debug(new StringBuilder(strings[16]).append(name)
					.toString());
			return false;
		}
	}

	private Plugin loadPluginFromJar(File path) {
		try (JarFile jarFile = new JarFile(path)) {
			Attributes attributes = jarFile.getManifest()
					.getMainAttributes();
			String mainClassName = attributes.getValue(strings[48]);
			if (mainClassName == null) {
				return null;
			}
			URL urls[] = new URL[]{
					new URL(new StringBuilder(strings[3])
							.append(path.getAbsolutePath())
							.append(strings[18])
							.toString())
			};
			ClassLoader cl = URLClassLoader.newInstance(urls, Thread.currentThread()
					.getContextClassLoader());
			if (mainClassName != null) {
				Class<?> c = cl.loadClass(ClassNames.resolve(mainClassName));
				Log.logger.debug(new StringBuilder(strings[54]).append(PluginLoader.describeClass(c))
						.toString());
				Plugin plugin = this.instantiatePlugin(c, cl);
				return plugin;
			}
			Log.logger.error(String.format(strings[37]));
		} catch (ClassNotFoundException e) {
			Log.logger.error(String.format(strings[27]));
		} catch (IOException e) {
			Log.logger.error(String.format(strings[42]));
		} catch (InstantiationException e) {
			Log.logger.error(String.format(strings[22]));
			Log.logger.error(Log.stackTrace(e));
		} catch (IllegalAccessException e) {
			Log.logger.error(String.format(strings[14]));
			Log.logger.error(Log.stackTrace(e));
		} catch (Exception e) {
			Log.logger.error(String.format(strings[32]));
			Log.logger.error(Log.stackTrace(e));
		}
		Log.logger.error(String.format(strings[50]));
		return null;
	}

	private Plugin loadPluginFromDirectory(Path path, String entry, String srcs) {
		try {
			String[] split;
			ArrayList<URL> urls = new ArrayList<URL>();
			urls.add(path.resolve(strings[5])
					.toUri()
					.toURL());
			if (srcs != null) {
				for (String str : split = srcs.split("")) {
					Collection<? extends URL> found = this.collectClassPathUrls(path.resolve(str)
							.toFile(), path.resolve(strings[56])
							.toFile());
					urls.addAll(found);
				}
			}
			URL[] classPathUrls = new URL[urls.size()];
			for (int i = 0; i < urls.size(); ++i) {
				classPathUrls[i] = (URL) urls.get(i);
			}
			URLClassLoader cl = URLClassLoader.newInstance(classPathUrls, Thread.currentThread()
					.getContextClassLoader());
			Class<?> pluginClass = cl.loadClass(ClassNames.resolve(entry));
			Plugin plugin = this.instantiatePlugin(pluginClass, cl);
			this.registerPlugin(plugin, cl);
			return plugin;
		} catch (MalformedURLException e) {
			e.printStackTrace(System.err);
		} catch (ClassNotFoundException e) {
			e.printStackTrace(System.err);
		} catch (InstantiationException e) {
			e.printStackTrace(System.err);
		} catch (IllegalAccessException e) {
			e.printStackTrace(System.err);
		} catch (IOException e) {
			e.printStackTrace(System.err);
		} catch (SecurityException e) {
			e.printStackTrace(System.err);
		} catch (IllegalArgumentException e) {
			e.printStackTrace(System.err);
		} catch (InvocationTargetException e) {
			e.printStackTrace(System.err);
		}
		return null;
	}

	public Collection<? extends URL> collectClassPathUrls(File path, File repository) throws IOException {
		try {
			String[] files;
			List<URL> result = new ArrayList<>();
			if (path.isDirectory()) {
				files = path.list((dir, name) -> name.toLowerCase()
						.endsWith(strings[51]));
				Path loc = this.getPluginDirectory();
				if (!loc.toFile()
						.exists()) {
					loc.toFile()
							.mkdirs();
				}
				Path mainPath = path.toPath();
				String[] mainPath2 = files;
				int n = files.length;
				int n2 = 0;
				while (n2 < n) {
					String f = mainPath2[n2];
					File source = mainPath.resolve(f)
							.toFile();
					File target = loc.resolve(f)
							.toFile();
					try {
						if (!target.exists()) {
							FileUtils.copyFile(source, target);
						}
					} catch (IOException e) {
						throw e;
					}
					++n2;
				}
				files = path.list((dir, name) -> name.toLowerCase()
						.endsWith(strings[29]));
				Path cpPath = repository.toPath();
				Path mainPath3 = mainPath;
				String[] cpPath2 = files;
				n = files.length;
				n2 = 0;
				while (n2 < n) {
					String f = cpPath2[n2];
					result.add(mainPath3.resolve(f)
							.toUri()
							.toURL());
					++n2;
				}
			}
			return result;
		} catch (IOException e) {
			throw e;
		}
	}

	private Plugin instantiatePlugin(Class<?> pluginClass, ClassLoader cl) throws InstantiationException, IllegalAccessException, SecurityException, IllegalArgumentException, InvocationTargetException {
		Plugin result = null;
		ClassLoader oCl = Thread.currentThread()
				.getContextClassLoader();
		ClassLoader cl2 = cl;
		try {
			if (Feature.DebugMode.isEnabled() && pluginClass.isAnnotationPresent(BundledLibs.class)) {
				File oP = this.getPluginDirectory()
						.toFile();
				String[] arrstring = pluginClass.getAnnotation(BundledLibs.class)
						.libraries();
				int n = arrstring.length;
				int n2 = 0;
				while (n2 < n) {
					String lib = arrstring[n2];
					File p = Paths.get(new StringBuilder(strings[36]).append(lib)
							.toString())
							.toFile();
					try {
						this.collectClassPathUrls(p, oP);
					} catch (IOException e) {
						Log.logger.debug(String.format(strings[35], new Object[]{p, oP}));
					}
					++n2;
				}
			}
			if (!Plugin.class.isAssignableFrom(pluginClass)) {
				Log.logger.error(String.format(strings[44], new Object[]{PluginLoader.describeClass(pluginClass)}));
			}
			Thread.currentThread()
					.setContextClassLoader(cl2);
			Object p = pluginClass.newInstance();
			if (Plugin.class.isInstance(p)) {
				result = (Plugin)Plugin.class.cast(p);
			} else {
				Log.logger.warn(String.format(strings[10], new Object[]{PluginLoader.describeClass(pluginClass)}));
			}
		} catch (Throwable throwable) {
			Thread.currentThread()
					.setContextClassLoader(oCl);
			if (result == null) {
				Log.logger.debug(strings[34]);
				Method[] arrmethod = pluginClass.getDeclaredMethods();
				int n = arrmethod.length;
				int n3 = 0;
				while (n3 < n) {
					Method m = arrmethod[n3];
					Log.logger.debug(new StringBuilder(strings[21]).append(PluginLoader.describeMethod(m))
							.toString());
					++n3;
				}
				Log.logger.debug(strings[31]);
				Class<?>[] arrclass = pluginClass.getInterfaces();
				n = arrclass.length;
				n3 = 0;
				while (n3 < n) {
					Class<?> i = arrclass[n3];
					Log.logger.debug(new StringBuilder(strings[13]).append(PluginLoader.describeClass(i))
							.toString());
					++n3;
				}
				while (pluginClass != null && !pluginClass.equals(Object.class)) {
					pluginClass = pluginClass.getSuperclass();
					Log.logger.debug(new StringBuilder(strings[1]).append(PluginLoader.describeClass(pluginClass))
							.toString());
				}
			} else {
				Log.logger.debug(strings[25]);
			}
			throw throwable;
		}
		Thread.currentThread()
				.setContextClassLoader(oCl);
		if (result == null) {
			Log.logger.debug(strings[46]);
			Method[] arrmethod = pluginClass.getDeclaredMethods();
			int n = arrmethod.length;
			int n4 = 0;
			while (n4 < n) {
				Method m = arrmethod[n4];
				Log.logger.debug(new StringBuilder(strings[13]).append(PluginLoader.describeMethod(m))
						.toString());
				++n4;
			}
			Log.logger.debug(strings[4]);
			Class<?>[] arrclass = pluginClass.getInterfaces();
			n = arrclass.length;
			n4 = 0;
			while (n4 < n) {
				Class<?> i = arrclass[n4];
				Log.logger.debug(new StringBuilder(strings[13]).append(PluginLoader.describeClass(i))
						.toString());
				++n4;
			}
			while (pluginClass != null && !pluginClass.equals(Object.class)) {
				pluginClass = pluginClass.getSuperclass();
				Log.logger.debug(new StringBuilder(strings[20]).append(PluginLoader.describeClass(pluginClass))
						.toString());
			}
		} else {
			Log.logger.debug(strings[11]);
		}
		return result;
	}

	private static String describeMethod(Method m) {
		return MessageFormat.format(strings[30], new Object[]{m.toGenericString()});
	}

	private static String describeClass(Class<?> c) {
		return MessageFormat.format(strings[23], new Object[]{c.getSimpleName(), c.getCanonicalName(), c});
	}

	private String loadPluginId(File path) {
		try {
			Plugin p = this.loadPluginFromJar(path);
			return p != null ? p.getId() : null;
		} catch (SecurityException e) {
			throw e;
		}
	}

	private Path getPluginDirectory() {
		try {
			if (Feature.DebugMode.isEnabled()) {
				return new File(strings[0]).toPath();
			}
		} catch (SecurityException e) {
			throw e;
		}
		return Paths.get(Environment.getInstance().getWorkingDirectory())
				.resolve(strings[38]);
	}

	public void unload(String id) {
		this.plugins.remove(id);
	}

	private String registerPlugin(Plugin plugin, ClassLoader cl) {
		try {
			if (plugin == null) {
				return null;
			}
			this.plugins.put(plugin.getId(), plugin);
			plugin.setClassLoader(cl);
			plugin.initialize(this.session, this);
			Log.logger.debug(new StringBuilder(strings[17]).append(plugin.getClass()
					.getSimpleName())
					.toString());
			return plugin.getId();
		} catch (SecurityException e) {
			throw e;
		}
	}

	public String installPlugin(File path) {
		Log.logger.debug(new StringBuilder(strings[40]).append(path)
				.toString());
		Plugin plugin = this.loadPluginFromJar(path);
		try {
			if (!this.isValidPlugin(plugin)) {
				Log.logger.error(String.format(strings[39], new Object[]{path.toString()}));
				return null;
			}
		} catch (SecurityException e) {
			throw e;
		}
		try {
			if (this.isRegistered(plugin.getId())) {
				Log.logger.error(String.format(strings[19], new Object[]{plugin.getId()}));
				return plugin.getId();
			}
		} catch (SecurityException e) {
			throw e;
		}
		try {
			if (!this.extractResources(path)) {
				Log.logger.error(String.format(strings[8], new Object[]{plugin.getId()}));
				return null;
			}
		} catch (SecurityException e) {
			throw e;
		}
		this.jarIds.put(path.getAbsoluteFile(), plugin.getId());
		return this.registerPlugin(plugin, plugin.getClass()
				.getClassLoader());
	}

	private boolean isRegistered(String id) {
		try {
			if (this.plugins.getOrDefault(id, null) != null) {
				return true;
			}
			return false;
		} catch (SecurityException e) {
			throw e;
		}
	}

	private boolean extractResources(File path) {
		try {
			try (JarFile jar = new JarFile(path)) {
				Enumeration<JarEntry> entries = jar.entries();
				Path destinyPath = this.getPluginDirectory();
				try {
					if (!destinyPath.toFile()
							.exists()) {
						destinyPath.toFile()
								.mkdir();
					}
				} catch (Exception e) {
					throw e;
				}
				while (entries.hasMoreElements()) {
					JarEntry nextJarEntry = entries.nextElement();
					if (nextJarEntry == null) break;
					String entryName = nextJarEntry.getName();
					if (!entryName.endsWith(strings[47]) && !entryName.endsWith(".so")) continue;
					File resPath = destinyPath.resolve(FilenameUtils.getName(entryName))
							.toFile();
					if (!resPath.exists()) {
						try {
							try (InputStream in = jar.getInputStream(nextJarEntry)) {
								resPath.createNewFile();
								OutputStream op = new BufferedOutputStream(new FileOutputStream(resPath), 4096);
								IOUtils.copy(in, op);
								op.close();
							}
						} catch (Exception e) {
							Log.logger.debug(Log.stackTrace(e));
						}
					}
				}
				System.out.println(strings[28] + System.getProperty(strings[53]));
				return true;
			} catch (IOException e) {
				Log.logger.debug(Log.stackTrace(e));
				return false;
			}
		} catch (SecurityException e) {
			throw e;
		}
	}

	private boolean isValidPlugin(Plugin p) {
		try {
			try {
				if (p != null && p.isValid()) {
					return true;
				}
				return false;
			} catch (SecurityException security) {
				throw security;
			}
		} catch (SecurityException security) {
			throw security;
		}
	}

	public void scan(File path) {
		try {
			if (!path.exists()) {
				return;
			}
			if (path.isDirectory()) {
				File[] arrfile = path.listFiles(this.createJarFilter());
				int n = arrfile.length;
				int n2 = 0;
				while (n2 < n) {
					File plugin = arrfile[n2];
					this.installPlugin(plugin);
					++n2;
				}
				return;
			}
			this.installPlugin(path);
		} catch (SecurityException e) {
			throw e;
		}
	}

	static PluginLoader create(Session session) {
		// the folders to watch are scanned first: each existing plugin folder of the session is scanned and watched
		File[] folders = session != null ? session.getPluginFolders() : new File[0];
		PluginLoader loader = new PluginLoader(session, new File[0], Arrays.stream(folders).filter(File::isDirectory).toArray(File[]::new));
		if (session != null)
			instance = loader;
		return loader;
	}

	public static void main(String[] args) {
		System.out.println(strings[26]);
		PluginLoader o = PluginLoader.create(null);
		try {
			o.installPlugin(new File(strings[52]));
		} catch (SecurityException security) {
			throw security;
		}
	}

	public List<MenuEntry> collectAll(Object object) {
		ArrayList<MenuEntry> result = new ArrayList<MenuEntry>();
		this.collectInto(object, result);
		return result;
	}

	public void collectInto(Object object, List<MenuEntry> result) {
		Iterator<Map.Entry<String, Plugin>> it = this.plugins.entrySet().iterator();
		while (it.hasNext()) {
			Plugin p = it.next().getValue();
			p.collect(object, result);
		}
	}

	public void loadFromPath(String path) throws IOException {
		File[] classPathUrls = new File[]{
				new File(path),
		};
		this.collectClassPathUrls(classPathUrls[0], new File(""));
	}
}
