package unnamed;

import gfx.StateFlag;

import cadex.Collada_Reader;
import cadex.DXF_Reader;
import cadex.FBX_Reader;
import cadex.IFC_Reader;
import cadex.Para_Reader;
import cadex.SLD_Reader;
import cadex.STEP_Reader;
import cadex.STL_Reader;
import cadex.VRML_Reader;

import annotations.Nullable2;
import annotations.Pure;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * CAD file format loader based on the CADExchange library.
 */
@NativeLibrary(directory = "lib/CADExchange/", library = "Plugin_STEP/lib_64bits/CADExchange")
@Pure
public class CadExchangePlugin implements Plugin {
	public static final Checksum[] fieldFormatsA;

	public static final Checksum[] fieldFormatsB;

	public static final Checksum[] fieldFormatsC;

	public static final Checksum[] fieldFormatsD;

	public static final Checksum[] fieldFormatsE;

	public static final Checksum[] fieldFormatsF;

	public static final Checksum[] fieldFormatsG;

	public static final Checksum[] fieldFormatsH;

	public static final Checksum[] fieldFormatsI;
	private static StepFilter stepLoader;
	private static IfcFilter ifcLoader;
	private static FbxFilter fbxLoader;
	private static DxfFilter dxfLoader;
	private static StlFilter stlLoader;
	private static VrmlFilter vrmlLoader;
	private static ColladaFilter colladaLoader;
	private static ParaFilter paraLoader;
	private static SldFilter sldLoader;
	static ClassLoader classLoader = null;

	static boolean available = false;

	private static final java.lang.String[] lookupStrings;

	@Pure
	public CadExchangePlugin() {
	}

	/**
	 * Loads a model with the CADExchange library, using the given class loader as context class loader.
	 */
	static Document2 loadPlugin(FileSource fileSource, ClassLoader aLoader) {
		File file = fileSource.getFile();
		String label = fileSource.getSourceInfo().getLabel();
		Document2 document = null;
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		boolean hasNativeLoader = false;
		try {
			if (aLoader != null) {
				Thread.currentThread().setContextClassLoader(aLoader);
				hasNativeLoader = true;
			}
			document = ModelImporter.loadModel(file, file.getName(), fileSource);
			Log.logger.info(new StringBuilder(String.valueOf(label)).append(lookupStrings[14]).append(file).toString());
			Log.logger.info(new StringBuilder(String.valueOf(label)).append(lookupStrings[10]).append(document).toString());
		} catch (Throwable t) {
			Log.logger.error(new StringBuilder(String.valueOf(label)).append(lookupStrings[6]).append(file).toString());
			Log.logger.error(Log.describe(t));
		} finally {
			if (hasNativeLoader) {
				Thread.currentThread().setContextClassLoader(cl);
			}
		}
		return document;
	}


	/**
	 * Initializes the native library and registers the readers.
	 */
	@Override
	public boolean initialize(@Nullable2 Session session, @Nullable2 PluginLoader pluginLoader) {
		try {
			available = ModelImporter.loadNativeLibraries() && ModelImporter.activateLicense();
			Log.logger.info(lookupStrings[15]);
		} catch (Throwable t) {
			Log.logger.error(lookupStrings[23]);
			Log.logger.error(Log.describe(t));
		}
		boolean result = false;
		if (!available) {
			Log.logger.error(lookupStrings[22]);
		} else {
			try {
				result = registerReaders();
			} catch (Throwable t) {
				result = false;
				Log.logger.error(lookupStrings[27]);
			}
		}
		return result;
	}

	/**
	 * Registers the CADExchange readers with ModelReader.
	 */
	public static boolean registerReaders() {
		int flag = StateFlag.value();
		if (stepLoader == null) {
			Log.logger.info(lookupStrings[25]);
			stepLoader = new StepFilter();
			FilterRegistry.GROUP.add(stepLoader);
			ModelReader.register(lookupStrings[16], STEP_Reader.class);
			ModelReader.register(lookupStrings[4], STEP_Reader.class);
		}
		if (ifcLoader == null) {
			Log.logger.info(lookupStrings[17]);
			ifcLoader = new IfcFilter();
			FilterRegistry.GROUP.add(ifcLoader);
			ModelReader.register(lookupStrings[13], IFC_Reader.class);
		}
		if (stlLoader == null) {
			Log.logger.info(lookupStrings[29]);
			stlLoader = new StlFilter();
			FilterRegistry.GROUP.add(stlLoader);
			ModelReader.register(lookupStrings[0], STL_Reader.class);
		}
		if (vrmlLoader == null) {
			Log.logger.info(lookupStrings[7]);
			vrmlLoader = new VrmlFilter();
			FilterRegistry.GROUP.add(vrmlLoader);
			ModelReader.register(lookupStrings[26], VRML_Reader.class);
		}
		if (colladaLoader == null) {
			Log.logger.info(lookupStrings[18]);
			colladaLoader = new ColladaFilter();
			FilterRegistry.GROUP.add(colladaLoader);
			ModelReader.register(lookupStrings[8], Collada_Reader.class);
		}
		if (paraLoader == null) {
			Log.logger.info(lookupStrings[5]);
			paraLoader = new ParaFilter();
			FilterRegistry.GROUP.add(paraLoader);
			ModelReader.register(lookupStrings[19], Para_Reader.class);
			ModelReader.register(lookupStrings[1], Para_Reader.class);
		}
		if (sldLoader == null) {
			Log.logger.info(lookupStrings[3]);
			sldLoader = new SldFilter();
			FilterRegistry.GROUP.add(sldLoader);
			ModelReader.register(lookupStrings[24], SLD_Reader.class);
			ModelReader.register(lookupStrings[21], SLD_Reader.class);
		}
		if (fbxLoader == null) {
			Log.logger.info(lookupStrings[28]);
			fbxLoader = new FbxFilter();
			FilterRegistry.GROUP.add(fbxLoader);
			ModelReader.register(lookupStrings[11], FBX_Reader.class);
		}
		if (dxfLoader == null) {
			Log.logger.info(lookupStrings[30]);
			dxfLoader = new DxfFilter();
			FilterRegistry.GROUP.add(dxfLoader);
			ModelReader.register(lookupStrings[2], DXF_Reader.class);
		}
		Log.logger.info(lookupStrings[20]);
		if (flag != 0) {
			int counter = Counter2.get();
			counter++;
			Counter2.set(counter);
		}
		return true;
	}

	@Override
	public boolean accepts(File aFile) {
		boolean result = false;
		return result;
	}

	@Override
	public FormatSet getInputFormats() {
		return new FormatSet(0, 1);
	}

	@Override
	public FormatSet getOutputFormats() {
		return new FormatSet(1, 4, 2, 0);
	}

	public static void main(String[] args) {
		System.out.println(lookupStrings[12]);
		System.out.println(lookupStrings[9]);
		try {
			System.in.read();
		} catch (IOException ioException) {
			Log.logger.debug(Log.describe(ioException));
		}
	}

	@Override
	public void setClassLoader(ClassLoader aLoader) {
		classLoader = aLoader;
	}

	@Override
	public void collect(Object view, List<MenuEntry> items) {

	}

	/**
	 * Return whether plugin is initialized and available.
	 */
	@Override
	public boolean isEnabled() {
		return available;
	}

	// Decodes the lookup strings, then fills the format tables.
	static {
		String[] decoded = new String[31];
		int count = 0;
		String encoded = "@\u000c@\u0003K'N\u0003W\u0000J!a\u001dK_6ruA\u0011BQerxVX\u007fY)otd\u0017^]6&bV\u0019HS7\u0003@\u000c\\ a\u001dK_6ruA\u0011BQerxVX|W7gc\\\u0014ERetuR\u001cID\u0010\u0013\u001bCC)b0]\u0017X\u0016)iqWX\u001ba\u001dK_6ruA\u0011BQerxVXzd\u0008J0A\u001dMR t\u0003W\u0019I\u0013c\nIE6&U]\u000cIDer\u007f\u0013\tY_1\t\u0013\u0014CW!ct\tX\u0003U\u001aT";
		int encodedLength = "@\u000c@\u0003K'N\u0003W\u0000J!a\u001dK_6ruA\u0011BQerxVX\u007fY)otd\u0017^]6&bV\u0019HS7\u0003@\u000c\\ a\u001dK_6ruA\u0011BQerxVX|W7gc\\\u0014ERetuR\u001cID\u0010\u0013\u001bCC)b0]\u0017X\u0016)iqWX\u001ba\u001dK_6ruA\u0011BQerxVXzd\u0008J0A\u001dMR t\u0003W\u0019I\u0013c\nIE6&U]\u000cIDer\u007f\u0013\tY_1\t\u0013\u0014CW!ct\tX\u0003U\u001aT".length();
		char chunkLength = '\u0003';
		int key = 107;
		boolean lastPart = false;
		int position = -1;
		while (true) {
			position++;
			char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 88;
						break;
					case 1:
						mask = 19;
						break;
					case 2:
						mask = 71;
						break;
					case 3:
						mask = 93;
						break;
					case 4:
						mask = 46;
						break;
					case 5:
						mask = 109;
						break;
					default:
						mask = 123;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < encodedLength) {
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			encoded = "^\u0017F8.P]u7l\u007f\u000eZ\u001em:w\u007f\u0002F\u001ei3ql\u0003t0a\t=:my\u000fAPzv%^\u0017F8.P]u7l\u007f\u000eZ\u001es7vq\u001dM\u001eq?`j\nZWx%\"t\u0004IZx2\u0004n\"gh\u001aO3eq\u0018\\[o?l\u007fK\\VxvK^(\u0008Lx7f}\u0019\u001eO3eq\u0018\\[o?l\u007fK\\VxvAw\u0007D_y7\"j\u000eIZx$\u0003e\tv ^\u0017F8.P]u7l\u007f\u000eZ\u001eo3c|\u000eZM=$g\u007f\u0002[Jx$g|\u0006n:fy\u0018E\u001e^\u0017F8.P]u7l\u007f\u000eZ\u001et%\"v\u0004\\\u001e| cq\u0007I\\q3*^9wt\u000f\u0008Pr\"\"t\u0004IZ=\"j}Kk\u007fYvG`\u0008@_s1gjKDW\u007f$cj\u0002MM\u0006n:fh\u0019\\\u001bO3eq\u0018\\[o?l\u007fK\\VxvQL.x\u001eo3c|\u000eZ\u0003j$n,^9wt\u000f\u0008Pr\"\"j\u000eOWn\"gjK\\VxvAY/\u0008{e5jy\u0005O[ovp}\nL[o%\u001aO3eq\u0018\\[o?l\u007fK\\VxvDZ3\u0008Lx7f}\u0019\u001aO3eq\u0018\\[o?l\u007fK\\VxvQL'\u0008Lx7f}\u0019\u001aO3eq\u0018\\[o?l\u007fK\\VxvF@-\u0008Lx7f}\u0019";
			encodedLength = "^\u0017F8.P]u7l\u007f\u000eZ\u001em:w\u007f\u0002F\u001ei3ql\u0003t0a\t=:my\u000fAPzv%^\u0017F8.P]u7l\u007f\u000eZ\u001es7vq\u001dM\u001eq?`j\nZWx%\"t\u0004IZx2\u0004n\"gh\u001aO3eq\u0018\\[o?l\u007fK\\VxvK^(\u0008Lx7f}\u0019\u001eO3eq\u0018\\[o?l\u007fK\\VxvAw\u0007D_y7\"j\u000eIZx$\u0003e\tv ^\u0017F8.P]u7l\u007f\u000eZ\u001eo3c|\u000eZM=$g\u007f\u0002[Jx$g|\u0006n:fy\u0018E\u001e^\u0017F8.P]u7l\u007f\u000eZ\u001et%\"v\u0004\\\u001e| cq\u0007I\\q3*^9wt\u000f\u0008Pr\"\"t\u0004IZ=\"j}Kk\u007fYvG`\u0008@_s1gjKDW\u007f$cj\u0002MM\u0006n:fh\u0019\\\u001bO3eq\u0018\\[o?l\u007fK\\VxvQL.x\u001eo3c|\u000eZ\u0003j$n,^9wt\u000f\u0008Pr\"\"j\u000eOWn\"gjK\\VxvAY/\u0008{e5jy\u0005O[ovp}\nL[o%\u001aO3eq\u0018\\[o?l\u007fK\\VxvDZ3\u0008Lx7f}\u0019\u001aO3eq\u0018\\[o?l\u007fK\\VxvQL'\u0008Lx7f}\u0019\u001aO3eq\u0018\\[o?l\u007fK\\VxvF@-\u0008Lx7f}\u0019".length();
			chunkLength = '\u0019';
			position = -1;
			key = 69;
			lastPart = true;
		}
		lookupStrings = decoded;
		fieldFormatsA = new Checksum[] {
				ReportWriter2.unitCelsius,
				ReportWriter2.unitFahrenheit
		};
		fieldFormatsB = new Checksum[] {
				ReportWriter2.unitPercent
		};
		fieldFormatsC = new Checksum[] {
				ReportWriter2.unitRatio
		};
		fieldFormatsD = new Checksum[] {
				ReportWriter2.unitVolt
		};
		fieldFormatsE = new Checksum[] {
				ReportWriter2.unitAmpere
		};
		fieldFormatsF = new Checksum[] {
				ReportWriter2.unitOhm,
				ReportWriter2.unitCoulomb
		};
		fieldFormatsG = new Checksum[] {
				ReportWriter2.unitLitre,
				ReportWriter2.unitGallon
		};
		fieldFormatsH = new Checksum[] {
				ReportWriter2.unitOunce
		};
		fieldFormatsI = new Checksum[] {
				ReportWriter2.unitTonne
		};
	}
}
