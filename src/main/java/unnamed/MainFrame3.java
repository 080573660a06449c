package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.io.FilenameUtils;

/**
 * Frame with the object tables, the render view and the export toolbar.
 */
public class MainFrame3 extends JFrame implements ProgressListener, KeyFilter {
	private static final String[] strings;

	static
	{
		// Decodes the string table: two blocks of length-prefixed chunks, each character XOR-masked.
		String[] decoded = new String[130];
		int count = 0;
		String data = "0I>o[\u001fm\u0003M>mCZ9\u0008D/.\\\u0012(@C4bL\u001f?@@#g[\u000e>@D5j\u0008\u000e%\u0001Q{wG\u000f\u000f\u0012@8oD\u00198\u000cD/k\u0006\n#\u0007\u0007?U7o\\\u001f>\u0013\u0010I:zM%)\u0005Q>m\\\u0013\"\u000e\u000b+`O\u000e\u0010I:zM>(\u0014@8zA\u0015#%\u0010I:zM>(\u0014@8zA\u0015#NL6~G\u00089NA>zI\u0013!\u0013\u000b6k[\t,\u0007@\u001e\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\u001c?\u0001H>}\u0006\u0012$\u000eQ#\u0010I:zM>(\u0014@8zA\u0015#NV/o\\\u000f>NW>mI\u0016.\u0015I:zA\u0014*\u0019\u0010I:zM>(\u0014@8zA\u0015#NG:mC)%\u0001U>}\u001e\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\u001b#\u000eJ/o\\\u0013\"\u000eV\u001d\u0010I:zM>(\u0014@8zA\u0015#N@#~G\u00089NQ4aD\u000e$\u0010\u0003\u0018H7\u0011\u0012@8oD\u00198\u000cD/kx\u0015$\u000eQ(%\u0010I:zM>(\u0014@8zA\u0015#NW>mI\u0016.\u0015I:zM;!\u000c\u000b/aG\u00169\tU5\u0006L>bLG9\u0019U>5\\\u001f5\u0014\u0018(zI\u00089\u0013z,g\\\u0012v\u0010D/zM\u0008#]V/|A\u0014*[I:lM\u0016p4\\+k\u001b\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\u0015;\u0005W-gM\r\u0005\u0001U+bQ\u0005\u0012D/gG\u000e\u0005]+aZ\u000e\n\u0005J6k\\\u00084\u001b\u0010I:zM>(\u0014@8zA\u0015#NL6~G\u00089NQ2zD\u001f\u0003\u0018H7\u001c\u0010I:zM>(\u0014@8zA\u0015#NW>hZ\u001f>\u0008\u000b/g\\\u0016(\u000b0I:`I\u0008\u001e\u0008D+k%\u0010I:zM>(\u0014@8zA\u0015#NW>hZ\u001f>\u0008f3oF\u001d(\u0004\u000b/aG\u00169\tU\u001d\u0010I:zM>(\u0014@8zA\u0015#N@#~G\u00089NK4z@\u0013#\u0007\u0006\u0013L5iD\u001f\t3Q:|\\\u001f)Z\u0005\n\u0010L5QG\u0014c\u0010K<\u0004\u0004D/o\u0015\u0010I:zM>(\u0014@8zA\u0015#NI4aC\u000f=\u001e2@=|M\t%\tK<.\\\u0012(@F3oF\u001d(\u0004\u00054lB\u001f.\u0014V>\u0006L>bLG%\u0005L<f\\A9\u0005]/3@\u0013*\u0008@)QG\u0008\u0012\u0005T.oDA=\u0001Q/kZ\u0014p\u0004@8gE\u001b![I:lM\u0016p(@2i@\u000e\"\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\n?\u000fU>|\\\u0013(\u0013\u000b3gF\u000e \u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\u0015;\u0005W-gM\rc\u0008L5z\n\u0005]+aZ\u000ec\u0010K<\u0019\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\n!\u0001Q>}\u0019\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\u001c?\u0001H>}5\u0006L>bLG&\tK?5\\\u001f5\u0014\u0018(zI\u00089\u0013z,g\\\u0012v\u0010D/zM\u0008#]V/|A\u0014*[I:lM\u0016p+L5j\u0014\u0005]+aZ\u000e\u0012\u0013@7kK\u000e$\u000fKu~F\u001d\u001d\u0010I:zM>(\u0014@8zA\u0015#N@#~G\u00089NF3aG\t(\u0012\u0004\u0014L7k\u0015\u0010I:zM>(\u0014@8zA\u0015#NB)gLT4\u0019)H+aZ\u000e$\u000eB{z@\u001fm\u0013F>`MZ+\tI>.\u0006%]+aZ\u000e\u0015@F4{D\u001em\u000eJ/.J\u001fm\u0003W>o\\\u001f)\r\u0012@8oD\u00198\u000cD/gG\u0014\u0006)H:iM\t\u001c\u0010I:zM>(\u0014@8zA\u0015#N@#~G\u00089NG)a_\t(#\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\u001b#\u000eJ/o\\\u0013\"\u000eVufA\u00149\n!K5a\\\u001b9\tJ5&\u0010I:zM>(\u0014@8zA\u0015#N@#~G\u000893@7kK\u000e$\u000fKuzG\u0015!\u0014L+!4M>.M\u0002=\u000fW/.M\u0014)\u0005A{yA\u000e%\u000fP/.IZ?\u0005V.b\\\u000e2@=kZ\u001f#\u0003@\u001d|I\u0017(\u000c%]+aZ\u000e(\u0004\u0005/a\u0008\u0006\u0013Q:z]\t\u0018\u0010I:zM>(\u0014@8zA\u0015#NA)aX<$\u000c@(\n\tH+aZ\u000ec\u000cJ<\u0007?V3oX\u001f>\u0006#@5zM\u0008\u0010\u0012@8oD\u00198\u000cD/kn\u0008,\r@\u0017\u0010I:zM>(\u0014@8zA\u0015#NJ-kZ\u000c$\u0005R9\u0006L>bLG>\u0014D/{[A9\u0005]/3[\u000e,\u0012Q(Q_\u00139\u0008\u001e+o\\\u000e(\u0012Kf}\\\u0008$\u000eB`bI\u0018(\u000c\u0018\u0008zI\u000e8\u00137\u0006L>bLG*\u0012J.~\u0013\u000e(\u0018Qf}\\\u001b?\u0014V\u0004yA\u000e%[U:z\\\u001f?\u000e\u0018(zZ\u0013#\u0007\u001e7oJ\u001f!]b)a]\n\u0004\u0013L?k\u0004NF(x\u001a\u0010I:zM>(\u0014@8zA\u0015#ND5`G\u000e,\u0014L4`[\r2@=|M\t%\tK< \u0006T\u0006\u0008L?jM\u0014\u001e\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\u001c?\u000fK/]@\u001b=\u0005V\u000f\u0005]+aZ\u000e\u001e\u0003D5@G\u001e(\u0013\u0008/S>|^\u0013(\u0017\u001d\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\n?\u000fU>|\\\u0013(\u0013\u000b\tF4`[U=\u000cD/k\u0019\u0010I:zM>(\u0014@8zA\u0015#NB)gLT9\tQ7k\u0004\u0002D8e\"\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\u0018,\u0003N\u0008fI\n(\u0013\u000b3gF\u000e\u0006\u0013J.|K\u001f\u0001[\u0011@H:w\u0008\r?\tQ>.\\\u0012(\u0012@u\u001a\u0010I:zM>(\u0014@8zA\u0015#NC)aF\u000e\u001e\u0008D+k[\u001e\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\n!\u0001Q>}\u0006\u0012$\u000eQ\u001d\u0010I:zM>(\u0014@8zA\u0015#N@#~G\u00089NV:xM\u001e\u0004\u000e\u0005\u0013Q:iM\u0005\u0006W4`\\\u001b\u0010I:zM>(\u0014@8zA\u0015#NW>hZ\u001f>\u0008\u000b?aF\u001f\u0005\u0005S>`\\ #D5`G\u000em\u0003W>o\\\u001fm\u0014M>.M\u0002=\u000fW/.N\u0015!\u0004@).\u0006\u0013Q:z]\t\u0014\u0010I:zM>(\u0014@8zA\u0015#NQ2zD\u001f\u0003\u0010K<5\u0006L>bLG>\tA>5\\\u001f5\u0014\u0018(zI\u00089\u0013z,g\\\u0012v\u0010D/zM\u0008#]V/|A\u0014*[I:lM\u0016p3L?k$\u0010I:zM>(\u0014@8zA\u0015#N@#~G\u00089NV.cE\u001b?\u0019f3aG\t(\u0012\u000f\u0019\\\"we7)\u0004z\u0013FE\u0017>\u0013\u001c\u0010I:zM>(\u0014@8zA\u0015#N@#~G\u00089NC:gD\u001f)\u0015\u0010I:zM>(\u0014@8zA\u0015#NB)gLT5\u0008\u0010W4iZ\u001f>\u0013+\u0010I:zM>(\u0014@8zA\u0015#NW>mI\u0016.\u0015I:zM9\"\u000eK>m\\\u001f)NQ4aD\u000e$\u0010\u001d\u0010I:zM>(\u0014@8zA\u0015#NL6~G\u00089NA>zI\u0013!\u0013\u00124M>.M\u0002=\u000fW/.N\u0015!\u0004@).\u0004\u0006D8k\u0013\u0012@=|M\t%?F3oF\u001d(\u0004\u000b+`O\n8h\u0017.[\u0019(\u000e@(\u0006#@5zM\u0008\u0007\u0010L5 X\u0014*\u001d\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\u0018,\u0003N\u0008fI\n(\u0013#\u0010I:zM>(\u0014@8zA\u0015#NQ:l\u0006\u001c?\u000fK/]@\u001b=\u0005VufA\u00149";
		int dataLength = data.length ();
		char chunkLength = '0';
		int pos = -1;
		int key = 124;
		boolean lastBlock = false;
		while (true) {
			pos++;
			char[] chars = data.substring (pos, pos + chunkLength).toCharArray ();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 28;
					break;
				case 1:
					mask = 89;
					break;
				case 2:
					mask = 39;
					break;
				case 3:
					mask = 114;
					break;
				case 4:
					mask = 84;
					break;
				case 5:
					mask = 6;
					break;
				default:
					mask = 49;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String (chars).intern ();
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt (pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			data = "&_,<_\u0010/\u001dE=<\\\u00073\u0016R;<Y\u0007*\u001eSirU\u001c\u007f\u0010Ri\u007fH\r>\u0006R-<R\r-\u0017\ri\u000c-V'rU\u001c>\u0006^&rI5\u0014^,p^U\u0011\u0013Z,'N\r'\u0006\n:h[\u001a+\u0001h>uN\u0000d\u0002V=h_\u001a1OD=nS\u00068I[(~_\u0004b<V$y<\u0014^,p^U(\u001bS=t\u0001\u001c:\nCttS\u000f7\u0017E\u0016sH7:\u0003B(p\u0001\u0018>\u0006C,nTU;\u0017T q[\u0004d\u001eV+yVU\u0008\u001bS=t\u0014RT(rT\u0007+RU,<M\u001a6\u0006C,r\u0014H\u0006=U#yY\u001c\u0015\u0002[(h_,:\u0006R*hS\u00071\\Q;}W\r,\r7O9sH\u001c\u007f\u0014X%x_\u001a\u0004\u0010V*w\u0011\u0017O9sH\u001c\u001e\u001cY&h[\u001c6\u001dY:\t&_,<\\\u00013\u0017\u0017;\u0014^,p^U/\u0013E=r_\u001ad\u0006R1h\u0007\u001b+\u0013E=oe\u001f6\u0006_rl[\u001c+\u0017E'!I\u001c-\u001bY.'V\t=\u0017[tL[\u001a+\u001cR;\u0005\u0001T,r_\u0019\u0000R*}V\u000b*\u001eV=ye\u000b0\u001cY,\u007fN\r;\\G'{\u000e\u0000R*}V\u000b*\u001eV=y{\u00043\u0005\u0002[(h_\u0007\u001bD\u0019p[\u001c:\u0005<X;hR\u001c\u0002[(h_,:\u0006R*hS\u00071\\C hV\rq\u0002[(hS\u0006:\u0015\u0002[(h_,:\u0006R*hS\u00071\\G%}N\r,\u001d\u0002[(h_,:\u0006R*hS\u00071\\^$lU\u001a+\\T&r\\\u0001-\u001f\u001a\u0002[(h_,:\u0006R*hS\u00071\\G r\u0014\u001c0\u001d[=uJ!&_,<Y\u0000>\u001cP,x\u001a\u0007=\u0018R*hIH>\u0000Rin_\u000e-\u0017D!y^\u0005<X;hR";
			dataLength = data.length ();
			chunkLength = '-';
			pos = -1;
			key = 110;
			lastBlock = true;
		}
		strings = decoded;
	}

	private static final String configKey = strings[4];
	private static final String dataKey = strings[72];
	private static final int toolbarGap = 32;
	public static final String lookupKey = strings[29];
	public static final int defaultMode = 0;
	private static final Predicate<InspectedItem> scanOrUhdFilter = (n) -> {
		return (strings[121].equals (n.getType ()) || strings[40].equals (n.getType ()));
	};
	private static final Predicate<InspectedItem> geometryFilter = (n) -> {
		return (strings[22].equals (n.getCategory ()));
	};
	private static final Predicate<InspectedItem> typeFilterA = (n) -> {
		return (strings[121].equals (n.getType ()));
	};
	private static final Predicate<InspectedItem> typeFilterB = (n) -> {
		return (strings[52].equals (n.getType ()));
	};
	private static final Predicate<InspectedItem> typeFilterC = (n) -> {
		return (strings[49].equals (n.getType ()));
	};
	private static final Predicate<InspectedItem> typeANotXFilter = (n) -> {
		return (strings[22].equals (n.getType ()) && !strings[67].equals (n.getProperty (strings[54])));
	};
	private static final Predicate<InspectedItem> typeAMatchXFilter = (n) -> {
		return (strings[22].equals (n.getType ()) && strings[83].equals (n.getProperty (strings[63])));
	};
	private static final Predicate<InspectedItem> typeBMatchXFilter = (n) -> {
		return (strings[22].equals (n.getType ()) && strings[74].equals (n.getProperty (strings[63])));
	};
	private static final Predicate<InspectedItem> typeANotXBFilter = (n) -> {
		return (strings[22].equals (n.getType ()) && !strings[114].equals (n.getProperty (strings[63])));
	};
	private static MainFrame3 instance = null;

	public static MainFrame3 getInstance () {
		return instance;
	}

	Session project = null;
	SceneView mainView = null;
	private Action3 renderPanel;
	private OptionsDialog exportDialog;
	static final FileFilter imageFileFilter = new FileNameExtensionFilter (strings[46], strings[89]);
	static final FileFilter modelFileFilter = new FileNameExtensionFilter (strings[101], strings[20]);
	private static final String[] defaultTags = new String[] { strings[108], strings[14], strings[37],
			strings[61], strings[90], strings[62], strings[117], strings[109], strings[31] };
	private ConfigStore2 settingsData = null;
	private SearchResult pendingTask = null;
	KeyedLineStore log = new KeyedLineStore ();
	private String titleSuffix = "";
	ProgressPanel progressDialog = new ProgressPanel ();
	PropertyInfoPanel sideView = null;
	private ConfigStore2 viewState = new ConfigStore2 ();
	boolean keyNavEnabled = false;
	private Map<ContextSource, Path> exportDirs = new HashMap<> ();

	public Session getProject () {
		return project;
	}

	public InspectedItem getSelected () {
		return (this.mainView != null ? this.mainView.getSelected () : null);
	}

	public ConfigStore2 getViewState () {
		return viewState;
	}
	
	public String getTitleSuffix () {
		return titleSuffix;
	}

	public MainFrame3 (Session theProject, ConfigStore2 viewConfig, String suffix, ConfigStore2 viewState) {
		MainFrame3.instance = this;
		this.viewState = viewState;

		setAlwaysOnTop (false);
		this.project = theProject;
		this.titleSuffix = suffix;
		this.settingsData = viewConfig;
		addWindowFocusListener (new WindowFocusHandler(this));
		// window icon
		java.awt.Image image = Toolkit.getDefaultToolkit ().getImage (Resources.resolvePrefixed (strings[3]));
		setIconImage (image);

		buildCentralPane (theProject);
		AngleUtil.initialize ();
		setTitle (buildTitle ());
		setDefaultCloseOperation (DISPOSE_ON_CLOSE);
		pack ();
		setSize (1300, 800);
		setLocationRelativeTo (theProject.getFrame ());
	}

	private String buildTitle () {
		if (Feature.PLATINE_DETECTION.isActive ()) {
			return (Messages.get (strings[124]));
		}
		return (Messages.get (strings[88]));
	}

	/**
	 * build content of central panel.
	 * @param theProject
	 */
	private void buildCentralPane (Session theProject) {
		JPanel tmp = new JPanel (new BorderLayout (8, 8));
		tmp.setBorder (BorderFactory.createEmptyBorder (8, 8, 8, 8));

		this.mainView = new SceneView (this, theProject, true);
		this.mainView.setMinimumSize (new Dimension (20, 20));
		theProject.addItemChangeListener ((ItemChangeListener) this.mainView);
		theProject.addModelListener (this.mainView);
		theProject.addMagnifierListener (this.mainView.getCanvas ().getListener ());
		theProject.addRenderView (this.mainView);
		Workspace.getInstance ().register (this.mainView);
		Targeting.attach (this.mainView);

		JSplitPane split1 = new JSplitPane (JSplitPane.VERTICAL_SPLIT, buildLeftTabs (), mainView);
		split1.setDividerLocation (0.3);
		split1.setOneTouchExpandable (true);
		split1.setResizeWeight (0.25);
		tmp.add (split1, strings[102]);

		Registry outputLabels = Workspace.getContext ().getRegistry ();

		JSplitPane split2 = new JSplitPane (JSplitPane.HORIZONTAL_SPLIT, buildSidebarTabs (outputLabels), tmp);
		split2.setOneTouchExpandable (true);
		split2.setDividerLocation (0.6);
		split2.setResizeWeight (0.25);
		getContentPane ().add (strings[129], buildToolBar ());
		getContentPane ().add (strings[102], split2);
	}

	private JTabbedPane buildSidebarTabs (Registry outputLabels) {
		List<Predicate<InspectedItem>> filters = new ArrayList<Predicate<InspectedItem>> ();
		// Add 5 filters (types of object the tab will show).
		filters.add (MainFrame3.typeFilterA);
		filters.add (MainFrame3.typeFilterB);
		int[] flags = MainToolBar.getFlags ();
		filters.add (MainFrame3.typeANotXBFilter);
		filters.add (MainFrame3.typeBMatchXFilter);
		filters.add (MainFrame3.typeFilterC);

		List<String> tabKeys = new ArrayList<String> ();
		tabKeys.add (strings[125]);
		tabKeys.add (strings[112]);
		tabKeys.add (strings[79]);
		tabKeys.add (strings[8]);
		tabKeys.add (strings[65]);

		List<String> tabNames = new ArrayList<String> ();
		tabNames.add (Messages.get (strings[35]));
		tabNames.add (Messages.get (strings[36]));
		tabNames.add (Messages.get (strings[68]));
		tabNames.add (Messages.get (strings[104]));
		tabNames.add (Messages.get (strings[9]));

		List<String> tabHints = new ArrayList<String> ();
		tabHints.add (Messages.get (strings[80]));
		tabHints.add (Messages.get (strings[6]));
		tabHints.add (Messages.get (strings[105]));
		tabHints.add (Messages.get (strings[75]));
		tabHints.add (Messages.get (strings[48]));

		JTabbedPane tabs = new JTabbedPane ();		JPanel components;

		for (int i = 0; i < filters.size (); ++i) {
			Predicate<InspectedItem> filter = filters.get (i);

			String viewKey = tabKeys.get (i);
			TrackGroup selector = new TrackGroup (this.project, this, filter);
			this.project.addTrackGroup (selector);

			ServiceLocator.getInstance ().addListener ((ControllerListener) selector);	// add result group to event sources
			selector.setItems (outputLabels);
			DataSet resultModel = selector.getSnapshot ();

			String[] viewId = AngleUtil.getColumns (viewKey);
			
			boolean palSelector = AngleUtil.isEditable (viewKey);
			int transformStage = AngleUtil.getStage (viewKey);
			
			// Get view configuration according to view id.
			ConfigStore2 activeData = ConfigParser.parseSettings (viewId);
			ConfigStore2 listModel = ConfigParser.parseConfig (viewId);
			ArrayList columnSetter = AngleUtil.getFieldDefinitions (viewKey);
			ConfigStore2 basicProperties = AngleUtil.getProperties (viewKey);

			DataTreeModel tableData = new DataTreeModel (resultModel, viewId);
			tableData.addTreeModelListener (new ModelListener ());
			SearchTreeTable table = new SearchTreeTable (selector, tableData, AngleUtil.activeSettings, palSelector, transformStage, 
					activeData, listModel, columnSetter, basicProperties);
			selector.setTable (table);
			Workspace.getInstance ().register (table);
			table.setSelectionModel (this.project.getSelectionModel ());
			table.setAutoCreateRowSorter (true);

			String[] visibleColumns = MainFrame3.defaultTags;
			String visibleColumnString = AngleUtil.getVisibleColumns (viewKey);
			if (visibleColumnString != null) {
				visibleColumns = visibleColumnString.split ("\\|");
			}
			FilterSearchPanel filterBox = new FilterSearchPanel (this.project, visibleColumns);
			filterBox.setTable (table);
			components = new JPanel (new BorderLayout ());	// one panel is added to each tab
			components.add (filterBox, strings[123]);
			components.add (new JScrollPane (table), strings[58]);

			AngleUtil.trackGroups.add (selector);
			tabs.addTab (tabNames.get (i), null, components, tabHints.get (i));
		}
		return (tabs);
	}

	private JTabbedPane buildLeftTabs () {
		JTabbedPane tabs = new JTabbedPane ();	// contains all tabs
		
		this.initRenderPanel ();
		tabs.addTab (Messages.get (strings[15]), null, this.renderPanel, Messages.get (strings[33]));

		this.sideView = new PropertyInfoPanel (null, this, this.mainView);
		tabs.addTab (Messages.get (strings[71]), null, new JScrollPane (this.sideView), 
				Messages.get (strings[32]));

		tabs.setSelectedIndex (1);
		return (tabs);
	}

	private void initRenderPanel () {
		this.renderPanel = new Action3 (this, this.project, ViewMode.MANUAL, true, null);
		this.renderPanel.setViewName (strings[60]);
		this.renderPanel.setToolbarVisible (false);

		this.renderPanel.setRenderMode (RenderMode.SCAN, false, true);
		this.renderPanel.setRenderMode (RenderMode.UHD, false, true);
		this.renderPanel.setRenderMode (RenderMode.SCANUHD, false, true);

		this.renderPanel.setLegendVisible (false);
		this.renderPanel.setStatusVisible (false);
		this.renderPanel.setZoomEnabled (true);
		this.renderPanel.setEditable (false);
		this.renderPanel.setMinimumSize (new Dimension (20, 20));
		this.renderPanel.setLeftLabel (strings[111]);
		this.renderPanel.setRightLabel (strings[70]);
		this.renderPanel.setSyncEnabled (true);

		this.project.addItemChangeListener ((ItemChangeListener) this.renderPanel);
		this.renderPanel.getCanvasPanel ().setRenderOption (Scale.ESON);
		this.renderPanel.getCanvas ().setProjection (ProjectionType.ORTHOGRAPHIC);
		this.renderPanel.getCanvasPanel ().setGridVisible (false);
		this.project.addMagnifierListener (this.renderPanel.getCanvas ().getListener ());
		this.project.addRenderView (this.renderPanel);
	}

	final InspectedItem getSelectedObject () {
		return (this.mainView != null ? this.mainView.getSelected () : null);
	}

	public void setPanelsVisible (boolean state) {
		final Context editContext = Workspace.getContext ();
		this.renderPanel.setActive (state);
		if (state) {
			this.renderPanel.setContext (editContext);
		}

		setVisible (state);
		if (this.mainView != null) {
			this.mainView.setActive (state);
		}
	}

	private JToolBar buildToolBar () {
		JToolBar toolBar = new JToolBar (SwingConstants.HORIZONTAL);
		toolBar.setFloatable (false);

		this.addPinButton (toolBar);				// pin
		toolBar.addSeparator (new Dimension (toolbarGap, toolbarGap));

		this.addExportButton (toolBar);

		toolBar.add (new JToolBar.Separator ());

		this.addFourthToolButton (toolBar);

		toolBar.add (new JToolBar.Separator ());

		this.addThirdToolButton (toolBar);

		toolBar.add (new JToolBar.Separator ());

		this.addSecondToolButton (toolBar);
		toolBar.add (new JToolBar.Separator ());

		this.addFirstToolButton (toolBar);

		toolBar.add (new JToolBar.Separator ());
		JLabel label = new JLabel ("");
		label.setBorder (new EmptyBorder (0, 20, 0, 10));
		label.setMinimumSize (new Dimension (200, 30));

		toolBar.add (label);

		toolBar.add (progressDialog);
		progressDialog.setVisible (false);

		String groupTitle = Messages.get (strings[55]);
		// dropped files are handed to importFiles
		new ButtonBinder (toolBar, UiHelper.createTitledBorder (Color.BLUE, groupTitle), true, this::importFiles);
		return (toolBar);
	}

	private void addFirstToolButton (JToolBar toolBar) {
		Messages toolTip = new Messages (strings[50]);
		CloseAction llAction = new CloseAction (this, "");
		JButton buttonDue = ButtonFactory.createButton (null, ButtonFactory.loadIcons (new String[] { strings[38] }), 
				strings[72], null, llAction, toolTip, toolbarGap);
		buttonDue.setEnabled (Feature.PLATINE_DETECTION.isAvailable ());
		toolBar.add (buttonDue);
	}

	private void addSecondToolButton (JToolBar toolBar) {
		Messages toolTip = new Messages (strings[13]);
		SecondToolAction llAction = new SecondToolAction (this, "");
		JButton buttonDue = ButtonFactory.createButton (null, ButtonFactory.loadIcons (new String[] { strings[1] }), 
				strings[120], null, llAction, toolTip, toolbarGap);
		buttonDue.setEnabled (Feature.PLATINE_DETECTION.isAvailable ());
		toolBar.add (buttonDue);
	}

	private void addThirdToolButton (JToolBar toolBar) {
		Messages toolTip = new Messages (strings[23]);
		ThirdToolAction llAction = new ThirdToolAction (this, "");
		JButton buttonDue = ButtonFactory.createButton (null, ButtonFactory.loadIcons (new String[] { strings[100] }), 
				strings[72], null, llAction, toolTip, toolbarGap);
		buttonDue.setEnabled (Feature.PLATINE_DETECTION.isAvailable ());
		toolBar.add (buttonDue);
	}

	private void addFourthToolButton (JToolBar toolBar) {
		Messages toolTip = new Messages (strings[96]);
		FourthToolAction llAction = new FourthToolAction (this, "");
		JButton buttonDue = ButtonFactory.createButton (null, ButtonFactory.loadIcons (new String[] { strings[119] }), 
				strings[72], null, llAction, toolTip, toolbarGap);
		buttonDue.setEnabled (Feature.PLATINE_DETECTION.isAvailable ());
		toolBar.add (buttonDue);
	}

	private boolean confirm (String title, String message) {
		int result = JOptionPane.showConfirmDialog (this, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (result == JOptionPane.YES_OPTION) {
			return (true);
		} else {
			return (false);
		}
	}

	private void addExportButton (JToolBar toolBar) {
		Registry outputLabels = Workspace.getContext ().getRegistry ();
		Messages toolTip2 = new Messages (strings[10]);
		ExportAction llAction2 = new ExportAction (this, "exportSelection", outputLabels);
		JButton buttonDue2 = ButtonFactory.createButton (null, ButtonFactory.loadIcons (new String[] { strings[34] }),
				strings[72], null, llAction2, toolTip2, toolbarGap);
		buttonDue2.setEnabled (Feature.PLATINE_DETECTION.isAvailable ());
		toolBar.add (buttonDue2);
	}

	JRadioButton alwaysOnTopBox = null;
	private void addPinButton (JToolBar toolBar) {
		Messages toolTip = new Messages (strings[127]);
		AlwaysOnTopAction llAction = new AlwaysOnTopAction (this, "");
		alwaysOnTopBox = ButtonFactory.createRadioButton (null, ButtonFactory.toIconList (strings[103], strings[27]), strings[72], 
				null, llAction, toolTip, toolbarGap);
		alwaysOnTopBox.setSelected (isAlwaysOnTop ());
		toolBar.add (alwaysOnTopBox);
	}

	final void exportSelection () {
		final int[] flags = MainToolBar.getFlags ();
		final ContextSource context = Workspace.getContext ();
		if (this.exportDialog == null) {
			this.exportDialog = new OptionsDialog (this);
		}
		if (this.exportDialog.showDialog (this) == JOptionPane.CANCEL_OPTION) {
			return;					// Cancelled.
		}

		// Object types chosen in the dialog.
		List<String> typesToSave = new ArrayList<String> ();
		if (this.exportDialog.isOptionSelected (strings[69])) {
			typesToSave.add (strings[121]);
		}
		if (this.exportDialog.isOptionSelected (strings[18])) {
			typesToSave.add (strings[22]);
		}
		if (this.exportDialog.isOptionSelected (strings[115])) {
			typesToSave.add (strings[49]);
		}

		if (CollectionUtils.isEmpty (typesToSave)) {

			return;
		}

		File fileToOpen = null;
		Path exportDir = getExportDir (context);
		fileToOpen = exportDir.resolve (context.getName ()).toFile ();
		FileChooser fileChooser = new FileChooser (exportDir.toFile ());
		fileChooser.setDialogTitle (Messages.get (strings[39]));
		fileChooser.setMultiSelectionEnabled (false);
		fileChooser.setAcceptAllFileFilterUsed (false);
		fileChooser.setFileSelectionMode (JFileChooser.FILES_ONLY);

		String uniqueCode = "";

		exportBlock: {

			if (this.exportDialog.isFirstRadioSelected ()) {
				Predicate<InspectedItem> allFilters = null;
				for (String objType : typesToSave) {
					if (objType.equals (strings[22])) {
						allFilters = (allFilters == null) ? MainFrame3.geometryFilter : allFilters
								.or (MainFrame3.geometryFilter);
					} else if (objType.equals (strings[49])) {
						allFilters = (allFilters == null) ? MainFrame3.typeFilterC : allFilters
								.or (MainFrame3.typeFilterC);
					} else if (objType.equals (strings[121])) {
						allFilters = (allFilters == null) ? MainFrame3.scanOrUhdFilter : allFilters
								.or (MainFrame3.scanOrUhdFilter);
					}
				}
				if (allFilters == null) {

					return;
				}

				// Show selection dialog.
				fileChooser.setDialogTitle (Messages.get (strings[91]));
				fileChooser.setDialogType (JFileChooser.OPEN_DIALOG);
				int result = fileChooser.showSaveDialog (this);
				if (result != JFileChooser.APPROVE_OPTION) {

					return;
				}

				fileToOpen = fileChooser.getSelectedFile ();
				this.exportDirs.put (context, fileToOpen.toPath ().getParent ());

				List<InspectedItem> matches = this.collectMatching (allFilters, false, null);

				if (CollectionUtils.isEmpty (matches)) {
					JOptionPane.showMessageDialog (this, Messages.get (strings[24]));
					return;
				}

				// Common parts of file names.
				String baseName = fileToOpen.getAbsolutePath ();
				Date today = new Date ();
				final String dateFormat = strings[92];
				final SimpleDateFormat dateFormatter = new SimpleDateFormat (dateFormat);
				String formattedDate = dateFormatter.format (today);
				String extension = FilenameUtils.getExtension (baseName);
				String fileName = FilenameUtils.removeExtension (baseName);
				fileName = fileName + "_" + formattedDate + "." + extension;

				if (!AppPaths.canWrite (fileName)) {
					String errorMessage = strings[116] + fileName + strings[110] + strings[0] + strings[78];
					JOptionPane.showMessageDialog (this, errorMessage);
					return;
				}

				uniqueCode = ExportWriter.exportSummary (matches, baseName, fileName);
				if (uniqueCode == null) {
					break exportBlock;
				}
				JOptionPane.showMessageDialog (this, uniqueCode);
				break exportBlock;
			}

			fileChooser.setDialogType (JFileChooser.SAVE_DIALOG);
			fileChooser.setSelectedFile (fileToOpen);

			int result = fileChooser.showSaveDialog (this);
			if (result != JFileChooser.APPROVE_OPTION) {

				return;
			}

			fileToOpen = fileChooser.getSelectedFile ();
			this.exportDirs.put (context, fileToOpen.toPath ().getParent ());
			String dirName = fileChooser.getSelectedFile ().getAbsolutePath ();

			// Remove the extension if the chosen name already ends with it.
			String rdigExtenstion = strings[64];
			if (dirName.endsWith (rdigExtenstion)) {
				dirName = dirName.substring (0, dirName.length () - rdigExtenstion.length ());
			}
			for (int ix = 0; ix < typesToSave.size (); ++ix) {
				String saveName = "";
				final String gridType = strings[77];

				String[] fieldsToExport = null;
				Predicate<InspectedItem> visibleFilter = null;

				String objType = typesToSave.get (ix);
				if (objType.equals (strings[22])) {
					saveName = dirName + strings[57] + rdigExtenstion;
					fieldsToExport = AngleUtil.geometryFields;
					visibleFilter = MainFrame3.geometryFilter;
				} else if (objType.equals (strings[49])) {
					saveName = dirName + strings[107] + rdigExtenstion;
					fieldsToExport = AngleUtil.exportFields;
					visibleFilter = typeFilterC;
				} else if (objType.equals (strings[121])) {
					saveName = dirName + strings[2] + rdigExtenstion;
					fieldsToExport = AngleUtil.exportFields;
					visibleFilter = scanOrUhdFilter;
				} else {
					saveName = "";
				}

				// Save only when the save location is determined.
				if (!saveName.equals ("")) {
					if (!ExportWriter.exportFields (this.collectMatching (visibleFilter, 
							false, null), fieldsToExport, saveName, gridType)) {
						JOptionPane.showMessageDialog (this, Messages.get (strings[93]));
						return;
					}
				}
			}
		}
		if (fileToOpen != null && CollectionUtils.isNullOrEmpty (uniqueCode)) {
			// Ask whether to browse the save destination folder.
			Log.logger.info (strings[53] + fileToOpen);
			Path directory = fileToOpen.toPath ().getParent ();
			int result2 = JOptionPane.showConfirmDialog (this, Messages.get (strings[81]) + 
					directory + "\n" + Messages.get (strings[47]), strings[43], JOptionPane.YES_NO_OPTION);
			if (result2 != JOptionPane.YES_OPTION) {
				return;
			}

			PathHolder.open (directory);
			return;
		}
		Log.logger.fatal (strings[51]);
	}

	private List<InspectedItem> collectMatching (Predicate<InspectedItem> visibleFilter, boolean requireFlag, Counter2 counter) {
		ArrayList<InspectedItem> matches = new ArrayList<InspectedItem> ();
		if (counter != null) {
			counter.setCount (0);
		}
		this.forEachObject ((InspectedItem it) -> {
			final int[] flags = MainToolBar.getFlags ();
			if (visibleFilter != null && visibleFilter.test (it)) {
				if (!requireFlag || it.hasFlag ((byte) 2)) {
					matches.add (it);
					if (flags != null) {
						return;
					}
				}
				if (counter != null) {
					counter.increment ();
				}
			}
		});
		return (matches);
	}

	private void forEachObject (Consumer<InspectedItem> consumer) {
		final int[] flags = MainToolBar.getFlags ();
		for (TrackGroup selector : AngleUtil.trackGroups) {
			if (selector != null || flags == null) {
				selector.forEach (consumer);
			}
		}
	}

	private void importFiles (File[] files) {
		final int[] flags = MainToolBar.getFlags ();
		int count = 0;
		if (files.length > 0) {
			String messageText = Messages.get (strings[126]);
			String promptTitle = Messages.get (strings[19]);
			int confirmed = JOptionPane.showConfirmDialog (instance, messageText, promptTitle, 
					JOptionPane.YES_NO_OPTION);
			if (confirmed == JOptionPane.YES_OPTION) {
				Registry outputLabels = Workspace.getContext ().getRegistry ();
				for (File file : files) {
					String fileExtension = FilenameUtils.getExtension (file.getAbsolutePath ());
					if (fileExtension.toLowerCase ().equals (strings[11])) {
						this.importFile (outputLabels, file);
						count++;
					}
				}
			}
		}
	}

	private Path getExportDir (ContextSource position) {
		Project project = Project.getInstance ();
		Path exportPath = this.exportDirs.computeIfAbsent (position, (c) -> this.resolveExportDir (position, 
				project));
		File dir = exportPath.toFile ();
		if (!dir.exists () && !dir.mkdirs ()) {
			Log.logger.warn (strings[98] + exportPath + strings[44]);
		}
		return (exportPath);
	}

	private Path resolveExportDir (ContextSource position, Project project) {
		Path projectPath = position.getLastPath ();
		File dir = projectPath.toFile ();
		if (!dir.exists () && !dir.mkdirs ()) {
			String errorMessage = (strings[86] + dir.getAbsolutePath ());
			Log.logger.error (errorMessage);
			String dialogMessage = (strings[106] + dir.getAbsolutePath ());
			JOptionPane.showMessageDialog (MainFrame3.getInstance (), dialogMessage, strings[113], 
					JOptionPane.WARNING_MESSAGE);
			return (position.getDefaultPath ());
		}
		return (dir.toPath ());
	}

	private void importFile (Registry outputLabels, File file) {
		Log.logger.info (strings[42] + file.getName ());
		KeyedLineStore log = new KeyedLineStore ();

		String fileName = file.getName ().trim ();
		String extension = fileName.substring (fileName.lastIndexOf (".") + 1).toLowerCase ();
		if (!extension.equals (strings[20]) && !extension.equals (strings[118])) {
			return;
		}

		SourceKind eleckisSet = SourceKind.TagElements;
		ConfigStore2 fields = DialogGuard.create (eleckisSet);
		Registry.MapBuilder resultModel = outputLabels.createMap (eleckisSet.getKey (), eleckisSet.getLabel (), 0L, fields);
		ColorMap selector = resultModel.build ();
		resultModel.activate ();
		
		XmlSceneLoader configuration = new XmlSceneLoader (this.project, log);
		configuration.loadScene (file.getAbsolutePath (), selector, null);
		DetailsDialog dlg = new DetailsDialog (Messages.get (strings[97]), 
				Messages.get (strings[5]), log.joinAll (), this);
		dlg.saveToFile (strings[56]);
		dlg.setVisible (true);
	}

	private void editGridSize () {
		String title = Messages.get (strings[73]);
		String xLabel = Messages.get (strings[94]);
		String yLabel = Messages.get (strings[41]);
		String[] captions = new String[] { title, xLabel };
		Integer[] defaultsArray = new Integer[] { AngleUtil.gridSizeX, AngleUtil.gridSizeY };
		Integer[] lowerBounds = new Integer[] { 0, 0 };
		Integer[] upperBounds = new Integer[] { 100, 100 };
		RangeDialog handler = new RangeDialog (yLabel, true, "", this);
		Integer[] dialogValues = handler.showDialog (captions, defaultsArray, lowerBounds, upperBounds);
		if (dialogValues != null) {
			AngleUtil.gridSizeX = dialogValues[0];
			AngleUtil.gridSizeY = dialogValues[1];
		}
	}

	public void onItemShown (InspectedItem subject) {
		if (subject == null) {
			return;
		}

		if (subject.isOutdated ()) {
			this.refreshObject (subject);
		}
	}

	public void onItemChanged (InspectedItem subject) {
		if (subject == null) {
			return;
		}
		if (subject.isChanged ()) {
			this.refreshObject (subject);
		}
	}

	public void refreshObject (InspectedItem item) {
		if (item != null) {
			item.invalidate ();
			item.setModified (new Date (), true);
			item.setDirty (false);
			item.notifyChange (ChangeType.RECALCULATE_SHAPE, false);
		}
		if (this.mainView != null && this.mainView.getSelected () == item) {
			this.mainView.refresh ();
		}
		if (this.sideView != null) {
			this.sideView.refresh ();
		}
	}

	public void applyResults (List<InspectedItem> list1, List<ConfigStore2> list2) {
		final int[] flags = MainToolBar.getFlags ();
		if (this.log != null) {
			this.log.clear ();
			this.log.addValue (strings[45], strings[26] + new Date ().toString ());
		}
		int i = 0;
		for (InspectedItem item : list1) {
			ConfigStore2 entry = list2.get (i);
			ConfigStore2 data = (ConfigStore2) entry.get (strings[28]);
			boolean shouldApply = entry.getBoolean (strings[16], false);
			if (shouldApply) {
				item.applyProperties (data, shouldApply);
			}
			++i;
		}
		if (this.pendingTask != null) {
			this.pendingTask.dispose ();
		}
		this.pendingTask = Targeting.buildResults (list1, list2, this.titleSuffix, this.viewState, this.log);
		if (this.pendingTask != null) {
			this.pendingTask.addListener (this);
			Messages run1Task = new Messages (strings[7]);
			this.project.showStatus (run1Task, 0, Messages.NORMAL);
			this.pendingTask.runFirstStage ();
		}
	}

	public void buildResultRows (List<InspectedItem> offsetList, boolean skipSpare, boolean requireConnected) {
		List<InspectedItem> names = new ArrayList<InspectedItem> ();
		final int[] flags = MainToolBar.getFlags ();
		List<ConfigStore2> list2 = new ArrayList<ConfigStore2> ();
		for (InspectedItem item : offsetList) {
			boolean skip = true;
			boolean isSpare = item.isSpare ();
			if (skipSpare && isSpare) {
				continue;
			}
			if (requireConnected) {
				skip = (item instanceof ConnectedItem || item.getConnectionCount () != 0);
			}
			if (!skip) {
				continue;
			}
			names.add (item);
			ConfigStore2 options = new ConfigStore2 ();
			options.put (strings[12], false);
			options.put (strings[59], false);
			if (item.isPaired ()) {
				for (int ix = 0; ix < 2; ++ix) {
					options.put (strings[99] + ix, true);
				}
			} else {
				options.put (strings[25], true);
			}
			options.put (strings[122], item.getType ().equals (strings[121]));
			list2.add (options);
		}
		this.applyResults (names, list2);
	}

	public void beginTimedUpdate (List<InspectedItem> objects) {
		startTime = System.currentTimeMillis ();
		this.buildResultRows (objects, false, false);
	}

	long startTime;

	public void processWithProgress (List<InspectedItem> objects, boolean skipSpare, boolean requireConnected) {

		progressDialog.setVisible (true);
		progressDialog.setStatusText (strings[66]);

		int doneCount = 0;
		final int[] flags = MainToolBar.getFlags ();
		progressDialog.setStatusVisible (true);
		Log.logger.info (strings[30]);
		for (InspectedItem item : objects) {
			boolean skip = true;
			boolean isSpare = item.isSpare ();
			if (skipSpare && isSpare) {
				continue;
			}
			if (requireConnected) {
				skip = (item instanceof ConnectedItem || item.getConnectionCount () != 0);
			}
			if (!skip) {
				continue;
			}
			if (item.isChanged ()) {
				++doneCount;
				this.refreshObject (item);
			}
		}
		this.sideView.refresh ();
		Log.logger.info (strings[128]);

		progressDialog.setVisible (false);
		progressDialog.setStatusText ("");
		Messages message = new Messages (strings[84], Integer.valueOf (doneCount));
		String title = Messages.get (strings[21]);
		JOptionPane.showMessageDialog (this, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	public void progressChanged (EventInfo evt) {
		ConfigStore2 data = evt.getData ();
		SearchResult sender = (SearchResult) data.get (strings[76]);
		final int[] flags = MainToolBar.getFlags ();
		int calibratorIndex = (Integer) data.get (strings[85]);
		int calibratorStageCount = (Integer) data.get (strings[87]);
		int calibratorStageIndex = (Integer) data.get (strings[82]);
		double progress = (Double) data.get (strings[95]);

		if (progressDialog != null) {
			if (calibratorStageCount == 3) {
				SwingUtilities.invokeLater (new RefreshRunnable (this));
				SwingUtilities.invokeLater (new HideRunnable (this));
			} else {
				SwingUtilities.invokeLater (new ResetRunnable (this));
				SwingUtilities.invokeLater (new ProgressRunnable (this, (int) (progress * 100.0)));
			}
		}
		data.put (strings[17], progress);
	}

	@Override
	public void setVisible (boolean show) {
		final int[] flags = MainToolBar.getFlags ();
		if (show) {
			Session.current ().addKeyFilter (this);
			if (flags == null) {
				Session.current ().removeKeyFilter (this);
			}
		} else {
			Session.current ().removeKeyFilter (this);
		}
		super.setVisible (show);
	}

	@Override
	public boolean matches (KeyEvent evt) {
		if (!this.keyNavEnabled) {
			return (false);
		}
		switch (evt.getKeyCode ()) {
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_HOME:
		case KeyEvent.VK_END:
			return (true);
		}
		return (false);
	}

	public void refreshSelection () {
		InspectedItem selected = this.getSelectedObject ();
		Set<InspectedItem> selecteds = new HashSet<InspectedItem> ();
		if (selected != null) {
			selecteds.add (selected);
		}
		ContextSource editContext = (selected != null 
				? selected.getContext () : Workspace.getContext ());
		this.renderPanel.setSelection (selecteds, editContext, false);
		this.renderPanel.getCanvas ().setRepaintNeeded (true);
		if (this.mainView != null) {
			this.mainView.setSelection (selecteds, editContext, false);
		}
	}

	public void focusObject (InspectedItem item) {
		this.renderPanel.getCanvas ().lookAt (item, null, true, CameraMode.LOOKAT);
		if (this.mainView != null) {
			this.mainView.getCanvas ().lookAt (item, null, true, CameraMode.LOOKAT);
		}
	}
}
