package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class TabbedPanelHelper {
	private static final String[] messages;
	
	public static final int defaultRowHeight=18;
	
	public static final String stringArrayKey,titleKey,tabTitleKey,iconKey,tooltipKey;
	
	public static Color highlightColor;
	
	protected static final String[] defaultKeys;
	
	protected JPanel panel;
	protected JTabbedPane tabbedPane=null;
	private JPanel currentPanel=null;
	
	public TabbedPanelHelper(JPanel panel) {
		this.panel=panel;
	}
	
	/**
	 * Create a tab with a table and search fields.  The table and search fields are added to a panel that represents the tab panel.
	 */
	public JPanel createPanel(PageSource model, ConfigStore2 appConfig, PlainTreeTable table) {
		String name		=			model.getName();
		model.attachTable(table);
		table.setSourceModel(model.getDataModel().getTreeModel());
		table.setAutoCreateRowSorter(true);
		table.setHorizontalScrollEnabled(true);
		table.setFilter(null);
		Counter2[] gps=PlainTreeTable.getTableOwner();
		String[] initialValue=defaultKeys;
		String value=loadValue(appConfig,name);
		if(value != null) initialValue=value.split("\\|");
		FilterSearchPanel searchPanel=new FilterSearchPanel(model.getDataModel(),initialValue);
		searchPanel.addListener(table);
		BoxLayoutFactory layout=new BoxLayoutFactory(messages[5],messages[9],messages[1]);
		JPanel tablePanel=new JPanel(layout.build());
		tablePanel.add(searchPanel,messages[13]);
		tablePanel.add(new JScrollPane(table),messages[18]);
		addTab(tablePanel,model.getTitle(),model.getIcon(),model.getTooltip());
		if(gps!=null) Counter2.setCount(Counter2.getCount()+1);
		return tablePanel;
	}
	
	public void addTab(JPanel p, String title, Icon icon, String tip) {
		if(tabbedPane==null) {
			tabbedPane=new JTabbedPane();
			panel.add(tabbedPane);
		}
		currentPanel=p;
		tabbedPane.addTab(title,icon,p,tip);
	}
	
	public JPanel createTabPanel(TabDescriptor tab) {
		JPanel p=new JPanel(new BorderLayout());
		addTab(p,tab.getTitle(),null,tab.getTooltip());
		return p;
	}
	
	public void collapseTabs() {
		if(getCurrentPanel() != null && tabbedPane != null) {
			if(tabbedPane.getTabCount() <= 1) {
				panel.remove(tabbedPane);
				tabbedPane.removeTabAt(0);
				tabbedPane=null;
				panel.add(getCurrentPanel());
			}
		}
	}
	
	public static ConfigStore2 copySettings(ConfigStore2 src, ConfigStore2 settings, String key) {
		if(CollectionUtils.isEmpty(key)) key="";
		String key5=messages[11]+key;
		String key82=messages[10]+key;
		String key3=messages[0]+key;
		String key58=messages[3]+key;
		if(settings==null) settings=new ConfigStore2();
		if(src.containsKey(key5)) settings.put(key5,((String)src.get(key5)).split("\\|"));
		if(src.containsKey(key3)) {
			String val=(String)src.get(key3);
			if(val!=null) settings.put(key3,ConfigParser.parseItems(val));
		}
		if(src.containsKey(key58)) {
			settings.put(key58,ConfigParser.parseTree((String)src.get(key58)));
		}
		if(src.containsKey(key82)) {
			settings.put((String)src.get(key82),key);
		}
		return settings;
	}
	
	public static String[] loadStrings(ConfigStore2 settings, String key) {
		if(settings==null) return null;
		if(CollectionUtils.isEmpty(key)) key="";
		String[] ret=(String[])settings.get(messages[23]+key);
		if(ret==null) ret=(String[])settings.get(messages[8]);
		return ret;
	}
	
	public static List<ConfigStore2> loadList(ConfigStore2 settings, String key) {
		if(settings==null) return null;
		if(CollectionUtils.isEmpty(key)) key="";
		List ret=(List<ConfigStore2>)settings.get(messages[15]+key);
		if(ret==null) ret=(List<ConfigStore2>)settings.get(messages[21]);
		return ret;
	}
	
	public static ConfigStore2 loadSettings(ConfigStore2 settings, String key) {
		if(settings==null) return null;
		if(CollectionUtils.isEmpty(key)) key="";
		ConfigStore2 ret=(ConfigStore2)settings.get(messages[16]+key);
		if(ret==null) ret=(ConfigStore2)settings.get(messages[19]);
		return ret;
	}
	
	public static String loadValue(ConfigStore2 settings, String key) {
		if(CollectionUtils.isEmpty(key)) key="";
		return (String)settings.get(messages[4]+key);
	}
	
	public static int loadRowHeight(ConfigStore2 settings, String key) {
		if(settings==null) return defaultRowHeight;
		if(CollectionUtils.isEmpty(key)) key="";
		if(settings.containsKey(messages[17]+key)) {
			return Integer.parseInt((String)settings.get(messages[17]+key));
		}
		return defaultRowHeight;
	}
	
	public static boolean loadEnabled(ConfigStore2 settings, String key) {
		if(settings==null) return true;
		if(CollectionUtils.isEmpty(key)) key="";
		if(settings.containsKey(messages[2]+key)) {
			String val=(String)settings.get(messages[2]+key);
			if(val.equalsIgnoreCase(messages[24])) return false;
		}
		return true;
	}
	
	public static String loadText(ConfigStore2 settings, String key) {
		if(settings==null) return null;
		if(CollectionUtils.isEmpty(key)) key="";
		return (String)settings.get(messages[7]+key);
	}
	
	public JPanel getCurrentPanel() {
		return currentPanel;
	}
	
	public Component getComponent() {
		if(tabbedPane!=null) return tabbedPane;
		return currentPanel;
	}
	
	static {
		String[] decoded=new String[25];
		int count=0;
		String encoded="Wn\u0007gQZSOyLp`UUFn\u0007p+REFq\u0011,\u0008xA9ewTF~\u0013Wn\u0007gQZSOyLqjIEB~\u000eg+\u000fWn\u0007gQZSOyLvw^T\r\u0011Wn\u0007gQZSOyLdlWEFnL\u000eJr\u0011gqH\u0011\u00130BdlW]";
		int encodedLength=encoded.length();
		char segmentLength='\u0019';
		int offset=-1;
		int seed=66;
		boolean lastPart=false;
		for(;;) {
			offset++;
			char[] chars=encoded.substring(offset,offset+segmentLength).toCharArray();
			int pos=0;
			//each character is xored with the seed and a key that cycles every 7 positions
			do {
				int mask;
				switch(pos%7) {
				case 0:
					mask=97;
					break;
				case 1:
					mask=94;
					break;
				case 2:
					mask=32;
					break;
				case 3:
					mask=64;
					break;
				case 4:
					mask=71;
					break;
				case 5:
					mask=121;
					break;
				default:
					mask=115;
					break;
				}
				chars[pos]=(char)(chars[pos]^(seed^mask));
				pos++;
			} while(pos<chars.length);
			decoded[count++]=new String(chars).intern();
			if((offset+=segmentLength)<encodedLength) {
				segmentLength=encoded.charAt(offset);
				continue;
			}
			if(lastPart) break;
			//continue with the second encoded block
			encoded=".\u0017~\u001e(#*6\u00005\u000f\u0013-$.\u000ck0\u0019;f\u000f.\u0017~\u001e(#*6\u00005\u000f\u0019:<t\u0008.\u0004|7\u0015,-)\u0006\u0001\u0002i\u0014\u000b\u001f\u0010.\u0017~\u001e(#*6\u00005\u001a\u0010+))K\u0012.\u0017~\u001e(#*6\u00005\u0018\u0013.=7\u000bhU\u0010.\u0017~\u001e(#*6\u00005\u000f\u00156$?K\u000f9\u0000w\u0017\\rhjI;\u001c\u000e-?\"\u000b>\u0000h\u0018\u000e+8.\u000ct\u0015\u0019.\u0017~\u001e(#*6\u00005\t\u0019,,?\u0017~\tR+<?\u0008hU\u000f.\u0017~\u001e(#*6\u00005\u000f\u000e'-t\u0014.\u0017~\u001e(#*6\u00005\t\u00135\u0000?\u000c|\u0013\u0008l\u000e9\u0000w\u0017\\rhkI;\u001c\u000e-?\u00083\u0011~\u0016(0-?\u0004.\u001ck\u001e\u00083\u0011~\u00160+;.\u00044\u0004v\u001e\u0012.\u0017~\u001e(#*6\u00005\u0018\u0013.=7\u000bhU\u0005<\u0004w\u0008\u0019";
			encodedLength=encoded.length();
			segmentLength='\u0015';
			offset=-1;
			seed=59;
			lastPart=true;
		}
		messages=decoded;
		tabTitleKey=messages[15];
		iconKey=messages[16];
		titleKey=messages[12];
		stringArrayKey=messages[23];
		tooltipKey=messages[6];
		highlightColor=new Color(.0f,.5f,.0f);
		defaultKeys=new String[]{
			messages[22],
			messages[14],
			messages[20]
		};
	}
}
