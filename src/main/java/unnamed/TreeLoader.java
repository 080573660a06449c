package unnamed;

import annotations.NonNull;
import annotations.Nullable2;
import org.jogamp.vecmath.Matrix3d;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TreeLoader extends Loader {

    private String name;

    private Context options;
    private Session context;

    public int state=0;
	protected TreeNode root = new TreeNode();
    private boolean flagged;
    private List<ConfigStore2> entries;

    @Override
    public TreeNode getRootNode() {
		return root;
	}
    
    public List<ConfigStore2> getEntries() {
		return entries;
	}
    
    public TreeNode getRoot() {
		return root;
	}

    private AtomicInteger processedCount = new AtomicInteger(0);
    public int getProcessedCount() {
    	return processedCount.get();
	}
    
    private AtomicInteger errorCount = new AtomicInteger(0);
    public int getErrorCount() {
		return errorCount.get();
	}

    public TreeLoader(Session s, Context o) {
        this.name = "";
        this.entries = new ArrayList<>();
        this.context = s;
        this.options = o;
        for (int i = 0; i < this.counters.length; i++) {
            this.counters[i] = 0;
        }
    }    

    public int[] counters = new int[12];

    @SuppressWarnings("unused")
	public TreeLoader(Session s, Context o, String name, @NonNull ErrorReporter er) {
        super(er);
        this.name = "";
        this.entries = new ArrayList<>();
    	this.name = name;
        er.setLevel(0);
        Arrays.fill(counters, 0);
        this.context = s;
        this.options = o;
        this.flagged = options == null || options.getSourceFolder() == null;
    }

    public static final String nameKeyW;

    public static final String nameKeyV;

    public static final String nameKeyY;

    public static final String nameKeyX;

    public static final String nameKeyZ;
    
	@Override
    public Document2 load(StreamSource ss) throws Exception {
    	ColorMap colorMap = loadOptions.colorMap;
    	if (colorMap == null) {
    		getReporter().warn(strings[37]);
    		return null;
    	}
    	if (!AppContext.matches(colorMap, options)) {
    		getReporter().warn(strings[32]);
			return null;
		}
    	
    	long f = System.currentTimeMillis();
    	
    	ss.available();
    	entries = new ArrayList<>();
    	processedCount.set(0);
    	errorCount.set(0);
    	Document2 rv=null;
    	ConfigStore2 hv = new ConfigStore2();
        long perf[]=new long[10];
    	
        ConfigStore2 hdr = ModelWriter.read(ss, getReporter());
    	
    	if (hdr == null) {
    		return null;
    	}
    	
    	sourceFormat = hdr.getString(strings[46], null);
    	String sourceFlags = (String) hdr.get(strings[30]);
    	
    	boolean flagleg = false;
    	boolean flagst = false;
    	boolean flagnw = false;
    	
    	if (sourceFlags != null) {
    		String[] xx = sourceFlags.split(",");
			for (String l:xx) {
    			String ll[] = l.trim().split("=");
    			String o=ll[0].trim().toLowerCase();
    			if (o.equals(strings[40])) {
    				flagst = true;
    			} else if (o.equals(strings[6])) {
    				if (ll.length == 2) {
    					sourceName = ll[1].trim();
    				}
    			} else if (o.equals(strings[7])) {
    				flagnw = true;
    			} else if (o.equals(strings[9])) {
    				flagleg = true;
    				getReporter().info(strings[14]);
    			}
    		}
    	}
    		
        boolean dsNoM = (!flagst && !((String) hdr.get(strings[51])).toLowerCase().trim().equals(name.toLowerCase().trim()));	
        Document2 par = loadOptions.document;
        boolean smsk = loadOptions.flag;
        Color baseColor = loadOptions.color;
        CreateOptions geom = loadOptions.createOptions;
        Path pth = loadOptions.path;
        File archiveFile = (pth != null) ? pth.toFile() : null;
        int expectedEntryCount = loadOptions.count;
        boolean showRawTexture = loadOptions.flagBool;
        Path headerPath = loadOptions.file != null ? loadOptions.file.toPath() : null;
               
        Counter2 tempCount = new Counter2();
        if (!flagleg) {
        	
			root.setSettings(new ConfigStore2());
			root.setName(name);

			ConfigStore2 rootSettings = root.getSettings();
			rootSettings.put(strings[5], hdr);
			ConfigStore2 hdr_D = new ConfigStore2();
			hdr_D.put(strings[20],   hdr.get(strings[39]));

			rootSettings.put(strings[26], hdr_D);

			rootSettings.put(strings[41], (!dsNoM) );
			
			List<TreeNode> burningNodes = new ArrayList<>();
	        List<TreeNode> nodesToVisitMaybe = new ArrayList<>();
			Map<Integer, TreeNode> idsus = new HashMap<>();
			
			int nrIdsToRead =  ss.readInt();
			
			for (int i=0; i<nrIdsToRead; i++) {
								
				ConfigStore2 hdr_A = Document2.readNodeHeader(ss,
						sourceFormat, sourceName);
				if (hdr_A != null) {
					
					int id = (Integer) hdr_A.get(strings[27]);

					String path = (String) (hdr_A.get(strings[48]));
					int parentId = hdr_A.containsKey(strings[22]) ? ((Integer) hdr_A.get(strings[57])) :  Integer.MIN_VALUE;

					TreeNode ni = new TreeNode();
					burningNodes.add(ni);
					
					ni.setSettings(new ConfigStore2());
					ConfigStore2 nodeSettings = ni.getSettings();

					nodeSettings.put(strings[4], hdr_A);
					ni.setName(flagnw ? name : path);
					idsus.put(id, ni);
					if (parentId == Integer.MIN_VALUE) {
						getReporter().info(strings[33] + ni.getName() + strings[17] +id);
						nodesToVisitMaybe.add(ni);
					}
					
				}
			}

			// attach every node to its parent, or to the root when it has none
			for (TreeNode burningNode : burningNodes) {
				ConfigStore2 hdr_B = burningNode.getSettings();
				ConfigStore2 l1 = (ConfigStore2) hdr_B.get(strings[4]);
				int id =  (Integer) l1.get(strings[28]);
				int uid = l1.containsKey(strings[57]) ? ((Integer) l1.get(strings[57])) : Integer.MIN_VALUE;
				TreeNode te = null;
				if (uid != Integer.MIN_VALUE) {
					te = idsus.get(uid);
				}
				if (te != null) {
					te.addChild(burningNode);
				} else {
					root.addChild(burningNode);
				}
			}
			
			getReporter().info(strings[34]);
			ConfigStore2 nodeMap = new ConfigStore2();
			rv = buildNode(par, root, this.context, colorMap, baseColor, showRawTexture, smsk, getReporter(), nodeMap);

			if(rv!=null) {
				rv.setLoader(this);
			}
			attributes.put(strings[19], rv);
			root.setLoaded(true);
						
			getReporter().info(strings[16]);
			
			boolean eflag = ss.readBoolean();
			int entryCount = eflag ? ss.readInt() : 0;
			
			if (eflag) {
				getReporter().report(KeyedLineStore.traceLevel, new Messages(strings[49], entryCount));
			} 
			while (eflag ? entryCount-- > 0 : ss.available() > 0) {
				
				if (processedCount.get() > expectedEntryCount) {
					break;
				}
				
				readHeader(ss, tempCount, this.source, getReporter());
				Constraint2 bcd = TreeLoader.loadEntry(ss, sourceFormat, sourceName, headerPath, matrix3x3d, geom, archiveFile, loadOptions.map, showRawTexture, smsk, null, options, idsus, root, nodeMap, getReporter(), perf, hv, processedCount, errorCount);
				
				if (bcd == null) {
					break;
				}
			}
			
			getReporter().report(KeyedLineStore.traceLevel, new Messages(strings[50], processedCount));
			
			for (Object o : hv.entries()) {
				Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
				getReporter().report(KeyedLineStore.traceLevel, new Messages(strings[10], Constraint2.typeName((Integer) entry.getKey()), (Integer) entry.getValue()));
			}
			getReporter().report(KeyedLineStore.traceLevel, new Messages(strings[42], getErrorCount()));
			long tt = System.currentTimeMillis() - f;
			String tx = strings[0] + (int)(perf[0]/1000000000.0) + strings[11] + (int)(perf[1]/1000000000.0) + strings[43] + (int)(perf[2]/1000000000.0) + strings[47] + (int)(perf[3]/1000000000.0) + strings[44] + (int)(perf[4]/1000000000.0) + strings[12] + (int)(perf[5]/1000000000.0);
			getReporter().report(Severity.INFO, Messages.format(strings[13], (tt / (long) 1000) / (long) 60, (tt / (long) 1000) - (60 * ((tt / (long) 1000) / (long) 60)), tx));
            
        } else {
        	
       	 	String headerCore1 = ss.readUTF();
       	 	if (!strings[31].equalsIgnoreCase(headerCore1)) {
       	 		return null;
       	 	}
       	 	String headerCore2 = ss.readUTF();
       	 	if (!strings[1].equalsIgnoreCase(headerCore2)) {
       	 		return null;
       	 	}
       	 	
			if (par!=null) {
				par.setLoader(this);
			}
			            
            rv = Document2.read(ss,
            		sourceFormat, sourceName, par, 
            		flagnw ? name : null, root.getAttributes(), baseColor, colorMap, showRawTexture, smsk, flagst, headerPath, matrix3x3d, geom, archiveFile, loadOptions.map, getReporter(), source,
                    perf, hv, processedCount, errorCount, tempCount);
            
            attributes.put(strings[36], rv);
        }      

        SourceKind kind = SourceKind.from(colorMap.getDocument());
        Context documentContext = rv.getContext();
        if (headerPath != null) {
        	this.header = HeaderFactory.create(headerPath, kind, documentContext);
        	this.header.format = SourceFormat.MSZ.toString(); 
            this.header.sourceId = sourceFormat;
            this.header.sourceName = sourceName;
            this.header.hasOverride = flagleg;
            
        }
        
		return rv;
    }

	@Nullable2
	@SuppressWarnings("unused")
	public static Constraint2 loadEntry(StreamSource ss, String sourceFormat, String sourceName,
			@Nullable2 Path p, Matrix3d mz, CreateOptions geom, File f,
			@Nullable2 Map<String, List<FileEntry>> lv, boolean showRawTexture, boolean smsk, ColorMap colorMap, Context co, Map<Integer, TreeNode> idsus,
			TreeNode root, ConfigStore2 hdr, @NonNull ErrorReporter er, long[] perf, ConfigStore2 hv,
			@NonNull AtomicInteger processedCount, @NonNull AtomicInteger errorCount) {
    	Constraint2 bc = null;

		long pt = System.nanoTime();
		
		try {
			bc = ServiceLocator.readEntry(ss, co, sourceFormat, sourceName, p);
		} catch (Exception e) {
			er.wrap(e);
			return null;
		}
         if (bc==null) {
        	er.report(Severity.ERROR, strings[38]);
        	errorCount.incrementAndGet();
     		return bc;
         }
         if (!bc.isValid()) {
        	er.report(new Messages(strings[29], bc.toString()));
        	errorCount.incrementAndGet();
     		return bc;
         }
         if (Session.allowedTypes != null) {
             if (!Session.allowedTypes.contains(bc.getType())) {
             	er.report(new Messages(strings[2], bc.getType(), bc));
         		return bc;
             }
         }
         
         if (perf != null) {
        	 perf[0] += System.nanoTime()-pt;
         }
         
         pt = System.nanoTime();
         if (mz != null) {
             bc.transform(mz);
         }
         if (perf != null) {
        	 perf[1] += System.nanoTime()-pt;
         }
         Document2 par;
         ColorMap cm;         
         pt = System.nanoTime();
         if (colorMap == null) {
             TreeNode node = idsus.get((int) bc.getNodeId());
             if (node == null) {
            	 node = root;
            	 if (root.getSettings() != null && 
            		 	root.getSettings().containsKey(strings[55]) && 
            		 	root.hasChildren()) {
            		 node = root.childAt(0);
            	 }
             }
             if (perf != null) {
            	 perf[2] += System.nanoTime() - pt;
             }
             
             pt = System.nanoTime();
             par = (Document2) hdr.get(node);
             cm = ((ColorMap)hdr.getSecond(node));
             if (perf != null) {
            	 perf[3] += System.nanoTime() - pt;
             }
             pt = System.nanoTime();

             ConfigStore2 tempSet = node.getSettings();
             String lsetA = tempSet.getString(strings[52], "");
             String lsetB = node.getSettings().getString(strings[8], "");
             	if (!CollectionUtils.isEmpty(lsetA)) {
             		bc.setAttribute(strings[25], lsetA + "" +  bc.getLabel(), false);
				}
             	if (!CollectionUtils.isEmpty(lsetB)) {
             		bc.setAttribute(strings[3], lsetB, false);
				}
         } else {
             par = colorMap.getDocument();
             cm = colorMap;
         }
         if (perf != null) {
        	 perf[4] += System.nanoTime() - pt;
         }
         pt = System.nanoTime();
         int length = (int) bc.getLength();
		 processedCount.incrementAndGet();
		 if (showRawTexture && co != null && co.getSourceFolder() != null) {
			 co.getSourceFolder().importEntry(bc, cm, geom, smsk, length, f, lv);
		 } else {
			 par.add(bc);
		 }
		 bc.finish();
         if (perf != null) {
        	 perf[5] += System.nanoTime() - pt;
         }

		 if (hv != null) {
			 hv.put(bc.getType(), hv.getInt(bc.getType(), 0)+1);
		 }
		 if (processedCount.get() % (10*1000) == 0) {
			 Log.logger.debug(strings[45] + processedCount.get());
		 }

		return bc;
	}

    @Override
	@SuppressWarnings("unused")
	public void attach(InputStreamReader sc) throws Exception {
        	
    }

	public static Document2 buildNode(Document2 parentVolume, TreeNode node, Session context, ColorMap cmi,
			Color baseColor, boolean showRawTexture, boolean skipMove, @NonNull ErrorReporter er, ConfigStore2 idsus) {
		if (node==null || cmi==null) return null;
		boolean values = node.getSettings().getBoolean(strings[41], false);
		boolean hasChildren = node.hasChildren();
		
		if (values && hasChildren) return buildNode(parentVolume, (TreeNode) node.getChildren().get(0),
				context, cmi, baseColor, showRawTexture, skipMove, er, idsus);

		if (hasChildren && node.getParent()==null) {
			ConfigStore2 childSettings = ((TreeNode) node.getChildren().get(0)).getSettings();
			ConfigStore2 ll = (ConfigStore2) childSettings.get(strings[4]);
			String value = ll !=null ? (String) ll.get(strings[21]) : null;
			ConfigStore2 store = new ConfigStore2();
			if (value != null) {
				store.setValue(value);
			}
			store.append(strings[54]);
			if (ll!=null) {
				ll.put(strings[56], store.getValue());
			}
		}

		ColorMap cm = ColorMap.create(parentVolume,
				(ConfigStore2) node.getSettings().get(strings[4]), context, node.getName(), node.getAttributes(),
				baseColor, cmi, showRawTexture, skipMove);

		Document2 document = cm.getDocument();

		idsus.putWithAttribute(node, document, cm);
        
		if (node.getChildren() != null) {
			for (Object h : node.getChildren()) {
				buildNode(null, (TreeNode) h, context, cm, baseColor, showRawTexture, skipMove,er, idsus);
			}
		}
		return document;
	}

    public static Map<String, List<FileEntry>> indexArchive(@NonNull File archive) {

		ZipFile zipFile=null;
		if (archive==null || (zipFile = FileUtil.openZip(archive))==null) return null;
		Enumeration<? extends ZipEntry> entries = zipFile.entries();

		Map<String, List<FileEntry>> re = null;
		while(entries.hasMoreElements()){
			ZipEntry entry = entries.nextElement();
			Path path = Paths.get(entry.getName());
			String idpart=null;
			int k=-1;

			for (int i=0; i<path.getNameCount(); i++) {
				String npt = path.getName(i).toString();
				if (npt.equals(strings[53])) {
					k=i+2;
					if (i < path.getNameCount()-1) {
						idpart = path.getName(i+1).toString();
					}
					break;
				}
			}

			if (k==-1 || idpart==null || k==path.getNameCount()) continue;
			path = path.subpath(k, path.getNameCount());

			List<FileEntry> l = re != null ? re.get(idpart) : null;
			if (l==null) {
				if (re == null) {
					re = new HashMap<>();
				}
				l = new ArrayList<>();
				re.put(idpart, l);
			}

			FileEntry fe = new FileEntry(entry, path);
			l.add(fe);
		}
		try {
			zipFile.close();
		} catch (IOException e) {
			Log.logger.error(strings[24]);
			Log.logger.error(Log.stackTrace(e));
		}
		return re;
	}

	private static final String[] strings;
	static {
		// decodes the string table: two encoded blocks of length-prefixed chunks, each block with its own key
		String[] array = new String[59];
		int count = 0;
		String data = "\u001b%-\u000eZ\u0013\u0018bl2\u0002U\u0010\u0018*\"4\u0015MN\u0018\u0006\u0002\u001f\u001aJbE\u001b;>%\u0002X\u001bY+)2IQ\u001aL=5n\t[\u0000Y# /\u0010Q\u0010\u0005#-9\u0002F\n!#$\u0002|\u0011Y+)2\u0006')!\u0003Q\u0006\u0006<#5\u0015W\u0011\u0007:?%\tU\u0019]\t!#$\u0002x\u0015A*>\u0006#)'\u0006W\r\u0015;>%\u0002X\u001bY+)2I@\rH*b#\u0008A\u001aL\u000e<``\u0001]\u001a\\o\"/\u0003QN\u0018\u000e<``\u0006P\u0010\u0018*\"4\u0015MN\u0018\u000f;>%\u0002X\u001bY+)2IP\u001bV*,\u0003)'\u0006W\r\u0018<#5\u0015W\u0011\u0018)#2\nU\u0000\u0014o>%\u0006P\u001dV(l4\u000fQTW#(`\u000bU\rW:8\u0008:?%\u0015z\u0015U*#\u000b##\u0012Y\u0011V;l\"\u0012]\u0018Lcl2\u0002U\u0010Q!+`\u0013\\\u0011\u0018*\"4\u0015]\u0011K\to;)\u0013\\TQ+l\u000b+%3\u0017X\u0015A\u0001--\u0002\u0008+##\u0012Y\u0011V;\r<#5\u0015W\u0011n*>3\u000e[\u001a\u0005;%4\u000bQ\u0008?-2\u0002Z\u0000q+\u0008)%,\u0002z\u0015U*\u001b\u000c#5\u000bPTV 8`\u0004X\u001bK*l4\u000fQTY=/(\u000eB\u0011\u0005#-\"\u0002X\u0004&\"&\u0008\u0002&(\u0002&(\u0018;>%\u0002X\u001bY+)2IQ\u001aL=5n\u000eZ\u0002Y#%$\u0005) !\u0000G\u0008\u0002\u001f\u001aJp5l\u000e-\u001b$%GW\u001bT >`\nU\u0004\u0018+#%\u0014\u0014\u001aW;l-\u0006@\u0017Po8(\u0002\u0014\u0018W.(`\u0008D\u0000Q \"3\n\u001d#/\u0013\u0014\u001aW+)`\u000f\u0001#$\u0002\u0014\u0000J*)`\u0005A\u001dT;\t<$/\u0015@:Y\")\u0008+##\u0012Y\u0011V;\u0019\u0001#`\u0004[\u0018W=l-\u0006DTL l,\u0008U\u0010\u0018&\"4\u0008\u0017\u000c#5\u000bPTV 8`\u0015Q\u0015\\o-.GQ\u001aL=5\u00079)2\u0014]\u001bV\n<8!\tP\u0015T \"%\u0008<')\u0017f\u001bW;\u0011;>%\u0002X\u001bY+)2IQ\u0006J >3\u0012<``\u000b[\u001bS:<`\u0017U\u0006]!8zG\u0013<``\u0014Q\u0000\u0018.84\u0015]\u0016M;)3]\u0014\u0013\n\"4\u0015]\u0011Ko<2\u0008W\u0011K<)$]\u0014\t<>#![\u0006U.8\u0011<``\u0000Q\u0000\u0018+##\u0012Y\u0011V;v`\u0004?-4\u000f\u001b;>%\u0002X\u001bY+)2IQ\u001aL=%%\u0014\u001a\u0011@?)#\u0013Q\u0010\u0017;>%\u0002X\u001bY+)2IQ\u001aL=%%\u0014\u001a\u0006].(\u0004!--\u0002\u000b#-\"\u0002X$J**)\u001f\u0007*\"4\u0015]\u0011K\u0007od2\u0008[\u0000\u0011";
		int dataLength = data.length();
		int chunkLength = 21;
		int offset = -1;
		int key = 24;
		boolean lastBlock = false;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 87;
					break;
				case 1:
					mask = 84;
					break;
				case 2:
					mask = 88;
					break;
				case 3:
					mask = 127;
					break;
				case 4:
					mask = 44;
					break;
				case 5:
					mask = 108;
					break;
				default:
					mask = 32;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			array[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (lastBlock) {
				break;
			}
			data = "od\u007fM\u001ck\u001amu\u000cfh~Z\u0015X\u000cVhyF\u001c\u0008r`\u007fO\u0017M<f\u0008nncM7X\u0018g";
			dataLength = data.length();
			chunkLength = 9;
			offset = -1;
			key = 85;
			lastBlock = true;
		}
		strings = array;
		nameKeyW = strings[18];
		nameKeyY = strings[35];
		nameKeyV = strings[58];
		nameKeyX = strings[23];
		nameKeyZ = strings[15];
	}
}
