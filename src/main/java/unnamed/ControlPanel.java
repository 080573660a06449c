package unnamed;

import annotations.NonNull;

import gfx.Point32;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ControlPanel extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;
	
	private AudioDevice parent = null;
	private CursorLibrary cursors = null;
	private JPanel instance = null;

	protected final EditorPane view;

	@NonNull
	public EditorPane getView() {
		return view;
	}

	public void setSnap(boolean enabled) {
		view.setSnap(enabled);
	}

	public void setRulers(boolean enabled) {
		view.setRulers(enabled);
	}

	public void drawScaled(Point32 vertex, Callback delegate, float width, float height) {

		if (view == null) {
			return;
		}
		float zoom = view.getViewport().getScale();
		width *= zoom;
		height *= zoom;
		view.drawScaled(vertex, delegate, width, height);
	}

	public void setDocument(AudioDevice document) {

		view.setDocument(document);
	}

	public AudioDevice getDocument() {
		return view.getDocument();
	}

	public PageNode getSelection() {
		return view.getSelection();
	}

	public double getZoom() {
		return view.getZoom();
	}

	public void setSelection(PageNode selection) {
		view.setSelection(selection);
	}

	public void applyComponent(PageNode component) {
		String tag = getTag();

		if (view == null) {
			return;
		}

		Object result = parent.getActionRegistry().check(ApplyAction.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, component);
		ConfigStore2 config = new ConfigStore2();
		config.put(strings[5], view);
		config.put( strings[23], component );

		if (result == Boolean.valueOf(false)) {
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.submit(() -> parent.getActionRegistry().execute(ApplyAction.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, config));
			executor.shutdown(); // its thread ends once the action has run
			// while a tag is set, the action is also run right away
			if (tag == null) {
				return;
			}
		}
		parent.getActionRegistry().execute(ApplyAction.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, config);
	}	
	
	private int buttonSize = 32;

	public ControlPanel(Session session, PageNode component, AudioDevice parent)
	{
		this.cursors = new CursorLibrary(session);
		this.view = new EditorPane(session, ViewMode.AUTOMATIC, "");

		try {
			session.addModelListener((ModelListener2) view);
			component.addObserver(PageAttribute.IMAGE_PATH, (changed, key) -> view.open(component, null, null)); // as the page view
			view.getModel().reset();
			view.open(component, null, null);

			String title = strings[18];
			String description = strings[1];
			if (parent != null) {
				title = component.getName();
				String source = parent.getDescription();
				description = source;
			}
			view.setTitle(strings[31] + title);
			view.setDescription(strings[30] + description);
			view.setActive(true);
			session.addView( view );

			this.parent = parent;
			view.setDocument(parent);
			
			instance = this;		
		
			int b = 2;
			new Font(strings[2], Font.PLAIN, 3 );

			this.setLayout(new BorderLayout());
			JPanel panelControls = new JPanel();
			panelControls.setLayout(new BorderLayout(0, 0));

			JPanel topBottomPanelLeft = new JPanel();
			topBottomPanelLeft.setLayout(new FlowLayout(FlowLayout.LEFT, 5,b));
			panelControls.add(topBottomPanelLeft, strings[14]);

			JPanel topBottomPanelRight = new JPanel();
			topBottomPanelRight.setLayout(new FlowLayout(FlowLayout.RIGHT, 5,b));
			panelControls.add(topBottomPanelRight, strings[0]);

			List cursorSpec1 = ButtonFactory.listOf(session.getResources().lookup((Object) strings[25], strings[15]), session.getResources().lookup((Object) strings[11], strings[3]) );
			
			JButton button = ButtonFactory.createButton(Messages.DEFAULT, cursorSpec1, "", strings[28], null, new Messages(strings[17]), buttonSize );
			button.addMouseListener(new TargetHoverListenerB(this));
			button.addActionListener( this );
			topBottomPanelLeft.add( button );
			
			List cursorSpec2 = ButtonFactory.listOf(session.getResources().lookup((Object) strings[29], strings[9]), session.getResources().lookup((Object) strings[36], strings[16]) );

			button = ButtonFactory.createButton(Messages.DEFAULT, cursorSpec2, "", strings[6], null, new Messages(strings[7]), buttonSize  );
			button.addMouseListener(new TargetHoverListenerC(this));

			button.addActionListener( this );
			topBottomPanelLeft.add( button ); 

			
			List cursorSpec3 = ButtonFactory.listOf(session.getResources().lookup((Object) strings[12], strings[37]), session.getResources().lookup((Object) strings[38], strings[20]) );
			
			button = ButtonFactory.createButton(Messages.DEFAULT, cursorSpec3, "", strings[34], null, new Messages(strings[39]), buttonSize  );
			button.addMouseListener(new TargetHoverListenerD(this));

			button.addActionListener( this );
			topBottomPanelRight.add( button );

			List cursorSpec4 = ButtonFactory.listOf(session.getResources().lookup((Object) strings[8], strings[24]), session.getResources().lookup((Object) strings[26], strings[21]) );

			button = ButtonFactory.createButton(Messages.DEFAULT, cursorSpec4, "", strings[13], null, new Messages(strings[4]), buttonSize );
			button.addMouseListener(new TargetHoverListenerE(this));
			button.addActionListener( this );
			topBottomPanelRight.add( button );
			
			//add subviews
			add(panelControls, strings[33]);
			add(view, strings[35]);
		} 
		catch (Exception e) {
			Log.logger.error(strings[27]);
			Log.logger.debug(Log.stackTrace(e));
		}

		if (Counter2.getValue() != 0) {
			setTag("");
		}
	}

	final void showHandCursor() {
		parent.getCanvas().setCursor( new Cursor( Cursor.HAND_CURSOR ) );
	}
	
	final void resetMode() {
		Cursor cursor = cursors.getEntry( CursorLibrary.defaultCursor ).getCursor();
		parent.applyCursor( cursor );
	}
	
	private int lowerLimit = 200;
	private int upperLimit = 400;
	private int level = 200;
	private int step = 100; 
	private int delta = 100;
	

	@Override
	public void actionPerformed(ActionEvent event)
	{
		String tag = getTag();
		AudioDevice document = view.getDocument();
		
		 String command = event.getActionCommand();

		 int action;
		 if (command.equals(strings[19])) {
			 action = 0;
		 }
		 else if (command.equals(strings[10])) {
			 action = 1;
		 }
		 else if (command.equals(strings[32])) {
			 action = 2;
		 }
		 else if (command.equals(strings[22])) {
			 action = 3;
		 }
		 else {
			 return;
		 }

		 // while a tag is set, each action also runs the actions below it
		 switch (action) {
		 case 0: 
			view.execute();
			if (tag == null) {
				return;
			}
			int value = Counter2.getValue();
			value++;
			Counter2.setValue( value );
		 case 1:
			 if (document == null) {
				 return;
			 }
			PickResult object = document.getCanvas().getPickResult();
			if (object == null) {
				return;
			}
			if (object.getNode() == null) {
				return;
			}
			if (!view.centerOn(object.getNode().getX(), object.getNode().getY(), view.getZoom())) {
				return;
			}
			revalidate();
			view.refreshView();
			if (tag == null) {
				return;
			}
			
		case 2:
			if (document == null) {
				return;
			}
			if (level >= upperLimit) {
				delta = -step;
			}
			else if (level <= lowerLimit) {
				delta = step;
			}
			level += delta;
			
			document.resize( level, level );
			revalidate();
			if (tag == null) {
				return;
			}
			case 3: 
			Log.logger.debug( command );
			if (document != null ) {
				document.setAutoFit( true );
			}
			
			revalidate();
		}
	}

	public static void setTag(String tag) {
		ControlPanel.tag = tag;
	}

	public static String getTag() {
		return tag;
	}

	

	private static String tag = null;


	static {
		setTag((String) null);
	}

	private static final String[] strings;
	// decodes the string table, packed in two parts
	static {
		String[] decoded = new String[40];
		int i = 0;
		String s = "U\u0013\u000cd\u000e^\u001d_ts\u000fGb\u001b\u000fd\u007f\u0013J\u0006T\u001b\u001e|y\u001b\u001fy\u0011\u0010~eSG\u007f\u001c\u000bby\u0010\u000bu\n\u001asc\u0008AO\u001a\u0010fs\u000e\n`\u001c\u0018\u001aV\u001b\u000b0b\u0014A0\u0004\u0016ua\\Ee\u0006\u0010}w\u0008Ms\u0013\u0013|o\u0004f\u001b\u001ag\u0006s\u0017\u0011ds\u000e\"S\u0017\u0011dd\u0019\u0004d\u001a\u001a0`\u0015AgR\u0010~6\u0008LuR\u000fyu\u0017AtR\u0011\u007fr\u0019\u0019s\u001d\u0011dd\u0013H@\u0013\u0011uzREe\u0006\u0010v\u007f\u0008\ny\u0011\u0010~\u0018y\u0011\u0010~eSG\u007f\u001c\u000bby\u0010\u000bs\u0017\u0011ds\u000e\n`\u001c\u0018\u0006s\u0017\u0011ds\u000e\u001es\u001d\u0011dd\u0013H@\u0013\u0011uzRAh\u0017\u001ceb\u0019\nx\u001d\tud5G\u007f\u001c\u0018s\u001d\u0011dd\u0013H@\u0013\u0011uzRVu\u0001\u0016jsRMs\u001d\u0011\u0007q\u0007\u000b\u007fp\u0015P\u0004G\u0017\u000cd\u0019y\u0011\u0010~eSG\u007f\u001c\u000bby\u0010\u000bu\n\u001asc\u0008A>\u0002\u0011w\u001ey\u0011\u0010~eSG\u007f\u001c\u000bby\u0010\u000bs\u0017\u0011ds\u000e{x\u001d\tudRT~\u0015";
		int n2 = "U\u0013\u000cd\u000e^\u001d_ts\u000fGb\u001b\u000fd\u007f\u0013J\u0006T\u001b\u001e|y\u001b\u001fy\u0011\u0010~eSG\u007f\u001c\u000bby\u0010\u000bu\n\u001asc\u0008AO\u001a\u0010fs\u000e\n`\u001c\u0018\u001aV\u001b\u000b0b\u0014A0\u0004\u0016ua\\Ee\u0006\u0010}w\u0008Ms\u0013\u0013|o\u0004f\u001b\u001ag\u0006s\u0017\u0011ds\u000e\"S\u0017\u0011dd\u0019\u0004d\u001a\u001a0`\u0015AgR\u0010~6\u0008LuR\u000fyu\u0017AtR\u0011\u007fr\u0019\u0019s\u001d\u0011dd\u0013H@\u0013\u0011uzREe\u0006\u0010v\u007f\u0008\ny\u0011\u0010~\u0018y\u0011\u0010~eSG\u007f\u001c\u000bby\u0010\u000bs\u0017\u0011ds\u000e\n`\u001c\u0018\u0006s\u0017\u0011ds\u000e\u001es\u001d\u0011dd\u0013H@\u0013\u0011uzRAh\u0017\u001ceb\u0019\nx\u001d\tud5G\u007f\u001c\u0018s\u001d\u0011dd\u0013H@\u0013\u0011uzRVu\u0001\u0016jsRMs\u001d\u0011\u0007q\u0007\u000b\u007fp\u0015P\u0004G\u0017\u000cd\u0019y\u0011\u0010~eSG\u007f\u001c\u000bby\u0010\u000bu\n\u001asc\u0008A>\u0002\u0011w\u001ey\u0011\u0010~eSG\u007f\u001c\u000bby\u0010\u000bs\u0017\u0011ds\u000e{x\u001d\tudRT~\u0015".length();
		char c = '\u0004';
		int key = 118;
		boolean lastPart = false;
		int m = -1;
		while (true) {
			m++;
			char[] cArray = s.substring(m, m + c).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
					case 0:
						mask = 102;
						break;
					case 1:
						mask = 4;
						break;
					case 2:
						mask = 9;
						break;
					case 3:
						mask = 102;
						break;
					case 4:
						mask = 96;
						break;
					case 5:
						mask = 10;
						break;
					default:
						mask = 82;
						break;
				}
				cArray[j] = (char) (cArray[j] ^ (key ^ mask));
				j++;
			} while (j < cArray.length);
			decoded[i++] = new String(cArray).intern();
			m += c;
			if (m < n2) {
				c = s.charAt(m);
				continue;
			}
			if (lastPart) {
				break;
			}
			s = "#fpQ\u0016=&\u001e~n\u001e\u0019x+\u0005\u000e2|s\u0001\u0018s \u001fg>\u0007\u001ex2\u0007\u0014k{\u0012\u0002i \u001e\u0018pq\u001f\u00042&\u001e}j\u0003\u0018qj\u0003vm\u0018\rx\u001a\u0019|h\u0014\u000535\u001ft\u001f\u0018pq\u001f\u00042&\u001e}j\u0003\u0018qj\u0010fj\u001e\u0011t1.{q\u0007\u0012ok\u0001}y\u0007\u0010fj\u001e\u0011t1\t\u0012|s\u0001\u0018s \u001fg\u0019\u0018pq\u001f\u00042&\u001e}j\u0003\u0018qj\u0010fj\u001e\u0011t1_cp\u0016\u0019\u0012|p\u0005\u0005r)!rp\u0014\u001b3 \tv}\u0004\u0003xk\u0018pq\u001f\u001e\u0012|p\u0005\u0005r)!rp\u0014\u001b3$\u0004gq\u0017\u001eik\u0019|h\u0014\u0005T&\u001e}#2|k\u001d\u0013=+\u001eg>\u0012\u0005x$\u0005v>\u0005\u001fxe\u0012|s\u0001\u0018s \u001fg>\u0007\u001ex2\u0007\u0014k{\u0012\u0002i \u0018\u0012|p\u0005\u0005r)!rp\u0014\u001b3&\u0014}j\u0014\u00053,\u0012|p\u0008\"|k\u0003\u0014x\u007fQ\u000b2|s\u0001\u0018s \u001fg$Q\u0006\u0003vm\u0018\rx\u0005?|l\u0005\u001f\u0006\u0003vm\u0018\rx\u00062vp\u0005\u0012o\u001d\u0012|p\u0005\u0005r)!rp\u0014\u001b3&\u0014}j\u0014\u00053-\u001ee{\u0003>~*\u001f\u0018\u0018pq\u001f\u00042&\u001e}j\u0003\u0018qj\u0003vm\u0018\rxk\u0001}y\u001d\u0012|p\u0005\u0005r)!rp\u0014\u001b37\u0014`w\u000b\u00123-\u001ee{\u0003>~*\u001f\u0014\"dw\u0005\u0014ue\u0005{{Q\u0001t \u00063m\u0018\rx";
			n2 = "#fpQ\u0016=&\u001e~n\u001e\u0019x+\u0005\u000e2|s\u0001\u0018s \u001fg>\u0007\u001ex2\u0007\u0014k{\u0012\u0002i \u001e\u0018pq\u001f\u00042&\u001e}j\u0003\u0018qj\u0003vm\u0018\rx\u001a\u0019|h\u0014\u000535\u001ft\u001f\u0018pq\u001f\u00042&\u001e}j\u0003\u0018qj\u0010fj\u001e\u0011t1.{q\u0007\u0012ok\u0001}y\u0007\u0010fj\u001e\u0011t1\t\u0012|s\u0001\u0018s \u001fg\u0019\u0018pq\u001f\u00042&\u001e}j\u0003\u0018qj\u0010fj\u001e\u0011t1_cp\u0016\u0019\u0012|p\u0005\u0005r)!rp\u0014\u001b3 \tv}\u0004\u0003xk\u0018pq\u001f\u001e\u0012|p\u0005\u0005r)!rp\u0014\u001b3$\u0004gq\u0017\u001eik\u0019|h\u0014\u0005T&\u001e}#2|k\u001d\u0013=+\u001eg>\u0012\u0005x$\u0005v>\u0005\u001fxe\u0012|s\u0001\u0018s \u001fg>\u0007\u001ex2\u0007\u0014k{\u0012\u0002i \u0018\u0012|p\u0005\u0005r)!rp\u0014\u001b3&\u0014}j\u0014\u00053,\u0012|p\u0008\"|k\u0003\u0014x\u007fQ\u000b2|s\u0001\u0018s \u001fg$Q\u0006\u0003vm\u0018\rx\u0005?|l\u0005\u001f\u0006\u0003vm\u0018\rx\u00062vp\u0005\u0012o\u001d\u0012|p\u0005\u0005r)!rp\u0014\u001b3&\u0014}j\u0014\u00053-\u001ee{\u0003>~*\u001f\u0018\u0018pq\u001f\u00042&\u001e}j\u0003\u0018qj\u0003vm\u0018\rxk\u0001}y\u001d\u0012|p\u0005\u0005r)!rp\u0014\u001b37\u0014`w\u000b\u00123-\u001ee{\u0003>~*\u001f\u0014\"dw\u0005\u0014ue\u0005{{Q\u0001t \u00063m\u0018\rx".length();
			c = '\u000f';
			m = -1;
			key = 23;
			lastPart = true;
		}
		strings = decoded;
	}

}
