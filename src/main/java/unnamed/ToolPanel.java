package unnamed;

import annotations.NonNull;

import annotations.Nullable2;

import gfx.FloatVector3;
import gfx.Point32;
import gfx.Vector3;

import java.util.List;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * panel which listens for mouse input, and sets a direction vector from it
 */
public class ToolPanel extends MapView{
	private AbstractButton firstButton, secondButton, thirdButton, fourthButton;
	@Nullable2
	protected InputHandler handler;
	protected Point32 anchor;
	protected ToolListener listener;
	protected ToolTarget target;
	private static final String[] STRINGS;
	
	static {
		String[] decoded = new String[19];
		int count = decodeSegments("7~\u000e\u001eu\u0019!&}O\u0011D\u0008;6c\u00046L\n* e\u0008\u001dK( *\u007f\u0015\u0011\r~\u0015RDX+*c\u0004\u0011Q\u0011 -+A\u00107~\u000e\u001eu\u0019!&}O\u0016@\u001e&-t\u00043x\u0002\u0019\u000e7~\u000e\u001eu\u0019!&}O\u0002L\u001b$\u001a\u0018w\u0008\u001eIT(1~\u0016^V\u00115&v\u0013\u001dP\u0008o ~\r\u0001x\t'x\u0013\u0017F\u000c&,\u007f\u0004-d\r\u001e\u0002\u0018L\u001d\r~A\u001bK\u0008:71\t\u0013K\u001c#&cA\u0014J\no7y\u0004RA\n.$\u000f*\u007f\u0012\u0017Q\u000bos=A\u0015D\u0008oq\u000c't\u0007\u001bK\u001d\u0010+~\u0017\u0017W\u000e't\u0007\u001bK\u001d\u00103c\u0004\u0001V\u001d+\u0004%}\u0008\u0002\u0006't\u0007\u001bK\u001d\u0007 p\u0011\u0006P\n*", '\u001f', 24, decoded, 0);
		decodeSegments("k\u0005x.+a@J\u0001i.0w\u0013Q\u0002=x<gGP\u001f'.\u001eq\u0002=g7tFKMuo7`_Z\u001f=h6v\u0013K\u0005x.:hZ\\\u0006\u000eK\u0002rb\te]Z\u00013h5mC", '\u0019', 100, decoded, count);
		STRINGS = decoded;
	}
	
	/**
	 * decodes the length-prefixed segments of the given text into target, starting at index
	 * @return next free index in target
	 */
	private static int decodeSegments(String text, char firstLength, int key, String[] target, int index) {
		int length = firstLength;
		int position = 0;
		while(true) {
			char[] chars = text.substring(position, position + length).toCharArray();
			for(int j = 0; j < chars.length; j++) {
				chars[j] = (char)(chars[j] ^ (key ^ mask(j)));
			}
			target[index++] = new String(chars).intern();
			position += length;
			if(position >= text.length()) {
				return index;
			}
			length = text.charAt(position);
			position++;
		}
	}
	
	private static int mask(int position) {
		switch(position % 7) {
			case 0:
				return 91;
			case 1:
				return 9;
			case 2:
				return 121;
			case 3:
				return 106;
			case 4:
				return 61;
			case 5:
				return 96;
			default:
				return 87;
		}
	}
	
	/** set listener to receive events */
	public void setListener(ToolListener l) {
		listener = l;
	}
	
	/** @return whether instance has input handler */
	@Override
	public boolean hasHandler() {
		return handler != null;
	}
	
	public ToolPanel(@NonNull Messages title, boolean buttons, boolean instanced, Binding buttonBinding, EditState allowedEdits,
			JPanel panel)
	{
		super(title, allowedEdits == EditState.ENABLED, buttonBinding, allowedEdits, panel);
	}
	
	/** resets layout with equally sized columns (a size group: a percentage of the panel's own width grew it on each layout) */
	@Override
	protected void buildLayout() {
		String columns = STRINGS[5];
		StringBuilder columnBuilder = new StringBuilder();
		
		for(int i = 0; i < count; i++) {
			columnBuilder.append(columns);
		}
		
		layoutHelper = new BoxLayoutFactory(STRINGS[10], columnBuilder.toString(), STRINGS[8]);
		
		setLayout(layoutHelper.createLayout());
	}
	
	/** updates buttons by adding them to main layout panel */
	@Override
	protected void updateButtons() {
		super.updateButtons();
		addButtons(panel, EditState.ENABLED, EditState.ENABLED, EditState.ENABLED, EditState.ENABLED);
	}
	
	/** updates state of UI elements */
	@Override
	public void updateEnabledState() {
		super.updateEnabledState();
		boolean enabled = state == EditState.ENABLED;
		
		if(firstButton != null) {
			firstButton.setEnabled(enabled);
		}
		if(secondButton != null) {
			secondButton.setEnabled(enabled);
		}
		if(thirdButton != null) {
			thirdButton.setEnabled(enabled);
		}
		if(fourthButton != null) {
			fourthButton.setEnabled(enabled);
		}
	}
	
	/**
	 * adds new buttons to given panel; a button is left out when its state is hidden
	 * @param panel = if null, this panel is used
	 * @param eEB = state of the first button
	 * @param sB = state of the button which starts capturing a direction
	 * @param pB = state of the button which starts picking
	 * @param dB = state of the button which flips the direction
	 */
	private void addButtons(JPanel panel, EditState eEB, EditState sB, EditState pB, EditState dB) {
		if(panel == null) {
			panel = this;
		}
		
		String category = STRINGS[6];
		int height = 16;
		boolean hasText = true;
		
		if(eEB != EditState.HIDDEN) {
			List eEBBinding = ButtonFactory.bindings(STRINGS[14], STRINGS[11], STRINGS[12]);
			PanelAction eEBBus = new PanelAction(this, "");
			firstButton = ((ButtonFactory)(new ButtonFactory(Messages.DEFAULT, new Messages(STRINGS[2]),
					eEBBinding, height, eEB, hasText, JButton.class).setCategory(category).setAction(eEBBus))).build();
			panel.add(firstButton);
		}
		if(sB != EditState.HIDDEN) {
			List sBBinding = ButtonFactory.bindings(STRINGS[15]);
			Action sBBus = ButtonFactory.action(this::activate);
			secondButton = ((ButtonFactory)(new ButtonFactory(Messages.DEFAULT, new Messages(STRINGS[0]),
					sBBinding, height, sB, hasText, JButton.class).setCategory(category).setAction(sBBus))).build();
			panel.add(secondButton);
		}
		if(pB != EditState.HIDDEN) {
			List pBBinding = ButtonFactory.bindings(STRINGS[3]);
			Action pBBus = ButtonFactory.action(this::startPicking);
			thirdButton = ((ButtonFactory)(new ButtonFactory(Messages.DEFAULT, new Messages(STRINGS[4]),
					pBBinding, height, pB, hasText, JButton.class).setCategory(category).setAction(pBBus))).build();
			panel.add(thirdButton);
		}
		if(dB != EditState.HIDDEN) {
			List dBBinding = ButtonFactory.bindings(STRINGS[13]);
			Action dBBus = ButtonFactory.action(this::flipDirection);
			fourthButton = ((ButtonFactory)(new ButtonFactory(Messages.DEFAULT, new Messages(STRINGS[18]),
					dBBinding, height, dB, hasText, JButton.class).setCategory(category).setAction(dBBus))).build();
			panel.add(fourthButton);
		}
	}
	
	/** release handler
	 * @param destruct = whether to destruct after release
	 */
	protected void releaseHandler(boolean destruct) {
		Workspace workspace = Workspace.getInstance();
		
		if(handler != null) {
			//clean up handler
			cleanUp(destruct);
			//stop listening for input
			workspace.stopListening(true);
		} else if(workspace.getHandler() != null) {
			//stop listening for input
			workspace.stopListening(true);
		}
	}
	
	/** activates: create handler for capturing input
	 *<p>upon input, will attempt to build normal / direction vector from it
	 */
	@Override
	protected void activate() {
		//prepare for new handler
		releaseHandler(false);
		//set active command
		super.activate();
		//set new handler
		handler = new PointInputHandler();
		//prepare callback routine
		Function<Object, ResultStatus> callback = (Object data) -> {
			ResultStatus status;
			
			if(data instanceof Vector3) {
				applyDirection((Vector3)data);
				status = ResultStatus.SUCCESS;
			} else {
				String objectName = (data == null) ? STRINGS[7] : data.getClass().getSimpleName();
				Log.logger.error(new StringBuilder(STRINGS[1]).append(objectName).toString());
				status = ResultStatus.FAILED;
			}
			
			//clean-up
			deactivate();
			
			return status;
		};
		//initialize handler; use anchor and callback
		Workspace.getInstance().startListening(handler, anchor, callback);
	}
	
	/**informs active tool mode to exit */
	@Override
	protected synchronized void deactivate(boolean withErrors) {
		super.deactivate(withErrors);
		
		anchor = null;
		Workspace.getInstance().stopListening(withErrors);
		handler = null;
		if(listener != null) {
			listener.clear();
		}
	}
	
	/** takes the current direction vector, and flips it */
	protected void flipDirection() {
		//get last direction vector
		Point32 vector = new Point32(position);
		//negate it
		vector.negate();
		//reset command with flipped direction vector
		setDatum(DatumType.DIR3, vector, true);
	}
	
	/** if the vector has a non-zero length, sets the direction datum to its normalized copy
	 * @param vector = vector to use
	 */
	protected void applyDirection(Vector3 vector) {
		if(vector.lengthSquared() == 0) {
			//ignore zero vector case
			return;
		}
		
		Vector3 zeroed = new Vector3(vector);
		VectorFactory.adjust(zeroed);
		zeroed.normalize();
		
		setDatum(DatumType.DIR3, zeroed, true);
	}
	
	/**
	 * passes the clicked position, if present, to the handler
	 * deactivates once the handler is complete
	 * @return false if there is no handler or no hit, else true
	 */
	@Override
	protected synchronized boolean onMouseClick(@Nullable2 PickResult h) {		
		if(handler == null) {
			Log.logger.error(STRINGS[17]);
			return false;
		}
		
		//test for and hit
		if(h == null || h.getHit() == null) {
			return false;
		}
		
		Point32 coordinate = h.getHit().getPoint();
		HitEvent hit = new PlacedItem(coordinate, HitSource.MOUSE_CLICK);
		//process handler
		handler.process(hit);
		if(handler.isComplete()) {
			deactivate();
			return true;
		}
		
		if(handler.getPointCount() == 1 && listener != null) {
			listener.setTarget(target);
			listener.setStart(coordinate);
		}
		
		return true;
	}
	
	/** process drag input, if present, into a direction from the first point
	 *<p>if none, will return false
	 */
	@Override
	protected boolean onDrag(@Nullable2 PickResult h) {
		if(handler == null) {
			Log.logger.error(STRINGS[9]);
			return false;
		}
		
		if(handler.getPointCount() != 1) {
			//only implemented for first point
			return false;
		}
		
		//test for hit
		if(h == null || h.getHit() == null) {
			return false;
		}
		
		Point32 origin = ((PointInputHandler)handler).getPoint(0);
		Point32 coordinate = h.getHit().getPoint();
		if(listener != null) {
			listener.setEnd(coordinate);
		}
		Vector3 vector = VectorMath.difference(origin, coordinate);
		//send event
		applyDirection(vector);
		
		return true;
	}
	
	/**starts pick */
	protected void startPicking() {
		//prepare for new handler
		releaseHandler(false);
		//set new handler
		handler = new PickInputHandler();
		//initialize handler; provide selection response callback
		Function<Object, ResultStatus> callback = (Object data) -> {
			ResultStatus status;
			
			if(data instanceof FloatVector3) {
				applyDirection(new Vector3((FloatVector3)data));
				status = ResultStatus.SUCCESS;
			} else {
				String objectName = (data == null) ? STRINGS[7] : data.getClass().getSimpleName();
				Log.logger.error(new StringBuilder(STRINGS[16]).append(objectName).toString());
				status = ResultStatus.FAILED;
			}
			
			//clean-up
			deactivate();
			
			return status;
		};
		//initialize handler; with no anchor and callback
		Workspace.getInstance().startListening(handler, null, callback);
	}
	
	public ToolTarget getTarget() {
		return target;
	}
	
	public void setTarget(ToolTarget target) {
		this.target = target;
	}
}
