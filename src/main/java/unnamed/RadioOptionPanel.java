package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class RadioOptionPanel extends OptionsBasePanel {
	
	
	private static final long serialVersionUID = 1L;
	
	
	
	protected boolean compact = false;
	@Nullable2
	private ButtonGroup group = null;
	
	private JRadioButton defaultButton;
	
	@Deprecated
	private List<JRadioButton> buttons = new ArrayList<>();
	@Deprecated
	private List<String> buttonNames = new ArrayList<>();
	@Deprecated
	private List<Integer> buttonIds = new ArrayList<>();
	@Deprecated
	private List<String> buttonValues = new ArrayList<>();
	
	public String selectedValue = BUTTON[59];
	
	private static final String[] BUTTON;
	
	static {
		// the strings are stored XOR-encoded in two blobs of length-prefixed chunks
		String[] decoded = new String[62];
		int count = 0;
		String blob = "L6nS;fzB-\u0008~)xS\u0017gzE\u000cL6nS;yz@*\u007fD\u0001\u000bQ5kB\u0001GnT8xS\u000eL6nS;goI<xS\u0002}k\tR)bS\u0016qYH-\u0006R)bS\u0016q\u000eW6fC\tq\\X5cX\u0000qm\u0005Q+cE\t\u0004O6dS\u0007L<kE\u0011fz\u000bW6fC\tqOS0y[\u000bL6nS;ds@7kD\u000cR<fS\u0007`ON0dB\u0017\u000bL6nS;wvS:fS\u0005R6f_\u0000\u0005U8md\u0002\tQ5kB\u0001D~H+\u000fL<kE\u0011fze0yB\u0005z|D\rL6nS;wfM0dR\u0001f\u000bL6nS;goI<xS\u0006W6fC\tq\u0013B+oW\u0010qrN=o\u0018\u0010{pM-cFJ\u000cE+kA4{sX5cX\u0001\nL6nS;rm@4o\nL6nS;ds@-o\u000cR)bS\u0016q\\S<kB\u0001\u000eQ5kB\u0001FzB-kX\u0003xz\u0006~1e@\u0001f\tW6fC\tq]N!\rL6nS;dpM f_\nq\tQ5kB\u0001RmD<\u0004Q8cD\u0003G0~\u0012B+oW\u0010qrN=o\u0018\u0006akU6dE\u0003C6r\u000eS<lS\u0016qqB<LD\u0005yz\tL6nS;zpO<\u0006R<fS\u0007`\nL6nS;dpH7~\t~*oZ\u0001wkD=\u001eb8dX\u000b`?B+oW\u0010q?U1o\u0016\t{{DyhC\u0010`pO*\u0006Q5kX\u0005f\nE+kA'}mB5o\u0002S?\u0005~6|S\u0016\nL6nS;fyU8m\u000bQ5kX\u0005fLI8zS\u0004G+oS\tL6nS;d~H+\u0007R<m[\u0001zk\u000cL6nS;gzF4oX\u0010\u0006R(\u007fW\u0016q\u0008B f_\npzS";
		int blobLength = blob.length();
		char chunkLength = '\t';
		int pos = -1;
		int seed = 114;
		boolean secondBlob = false;
		while (true) {
			pos++;
			char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
			int n = 0;
			do {
				int key;
				switch (n % 7) {
				case 0: key = 83; break;
				case 1: key = 43; break;
				case 2: key = 120; break;
				case 3: key = 68; break;
				case 4: key = 22; break;
				case 5: key = 102; break;
				default: key = 109; break;
				}
				chars[n] = (char) (chars[n] ^ (seed ^ key));
				n++;
			} while (n < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < blobLength) {
				chunkLength = blob.charAt(pos);
				continue;
			}
			if (secondBlob)
				break;
			secondBlob = true;
			blob = "k?nO\u000c~b\u0008=l[\u0008=zA#w\u000bE?gZ2nsD5`K\r[5dR\u0008sbz5dV\u0002s\u000bE?gZ2ng]1qZ\nE?gZ2mdA#n\t]>gZ\u000btxM4\tL\"bH=r\u007fF$\u0008E?gZ2\u007fyP";
			blobLength = blob.length();
			chunkLength = '\u0011';
			pos = -1;
			seed = 123;
		}
		BUTTON = decoded;
	}
	
	
	public boolean isCompact() {
		return compact;
	}
	
	
	RadioOptionPanel(Application handle, int count) {
		super(handle, count);
		this.compact = getApplication().isDebugMode();
		initialize();
		this.setLayout(new WrapLayout(FlowLayout.LEFT)); 
	}
	
	
	@Override
	public final boolean initialize() {
		
		if(compact) group = new ButtonGroup(); 
		
		getApplication().apply(ApplyAction.SET_ITEM_CREATE_MODE_CLASS, null);
		
		try {
			if (this.isCompact()) {
				Log.logger.info(BUTTON[54]);
				this.addItems();
				if(OptionsBasePanel.getCounters() == null) return true; 
			} 
			
			this.loadButtons();
		}
		
		catch(Exception e) {
			Log.logger.error(BUTTON[41]);
			Log.logger.error(e.getLocalizedMessage()); 
		} 
		
		return true; 
		  
	} 
	
	
	
	/**
	 * Creates the buttons from the definitions kept in the settings store.
	 */
	@Deprecated
	private void loadButtons() {
		
		List<String> buttonDef = (List<String>) settings.getStore().get(BUTTON[34]);
		
		for(String query : buttonDef) {
			String[] fDef = query.split(";");

			if(fDef == null || ((fDef.length < 4 && OptionsBasePanel.getCounters() == null)))
				continue;
			
			String name = fDef[0].trim();
			String def = fDef[1].trim();
			String label = fDef[2].trim();
			Messages m = new Messages(null, fDef[3].trim());
			
			int id = -1;
			if(fDef.length >= 5) {
				try {
					id = Integer.parseInt(fDef[4].trim());
				} catch(Exception e) {
					if(OptionsBasePanel.getCounters() != null != true) continue;	
				}
			}
			
			String val = "";
			if(fDef.length >= 6) val = fDef[5].trim();
 
			String[] labels = new String[] {label, label + BUTTON[28], label + BUTTON[40]};
			List l = ButtonFactory.listOf(labels);
			
			JRadioButton b = ButtonFactory.createRadioButton(Messages.group, l , this.getButtonContext(), def, null, m, this.getButtonOptions());
			b.addActionListener(settings);
			b.addActionListener(e -> setValue(e.getActionCommand()));
			b.setSelected(def.equals(BUTTON[9]));
			
			buttons.add(b);
			buttonNames.add(name);
			buttonIds.add(id);
			buttonValues.add(val);
			
			if(id == 3425) {
				if(!Feature.RFTAG.isEnabled())
					continue;
				else
					add(b); 
			} else add(b);
			
		}
		
	}
	
	
	@Override
	public void removeAll() {
		group = new ButtonGroup();
		super.removeAll();
	}
	
	
	private void addItems() {
		addNoneButton();
		selectNone();
		addMode3202Button(); 
		addMode3204Button();
		addMode3203Button();
		addMode3201Button();
		addMode3105Button();
		addSecondMode3105Button();
		addThirdMode3105Button();
		addFourthMode3105Button();
		addMode3306Button();
		addMode3430Button();
		addSecondMode3430Button();
		addThirdMode3430Button();
		addMode3408Button();
		addMode3424Button();
		addMode3425Button();
		addMode1005Button();
		addSecondMode3408Button();
		addMode1002Button();
	} 
	
	
	
	public void addNoneButton() {
		defaultButton = addRadioButton(BUTTON[37], BUTTON[9], 0);	
	}
	
	
	
	public void addMode3202Button() {
		if(!compact)
			addRadioButton(BUTTON[51], BUTTON[56], 3202);
		else
			return;
	}
	
	
	public void addMode3204Button() {
		if(!compact)
			addRadioButton(BUTTON[30], BUTTON[23], 3204);
		else
			return;
	}
	

	
	public void addMode3203Button() {
		if(!compact)
			addRadioButton(BUTTON[14], BUTTON[43], 3203);
		else
			return;
	}
	
	
	
 
	public void addMode3201Button() {
		addRadioButton(BUTTON[39], BUTTON[60], 3201);
	}
	
	
	public void addMode3105Button() {
		addRadioButton(BUTTON[25], BUTTON[31], 3105, BUTTON[48]);
	}
	
	
	public void addSecondMode3105Button() {
		if(!compact)
			addRadioButton(BUTTON[0], BUTTON[27], 3105);
		else
			return;
	}
	
	
	public void addThirdMode3105Button() {
		if(!compact)
			addRadioButton(BUTTON[57], BUTTON[3], 3105, BUTTON[52]);
		else
			return;
	}
	
	
	public void addFourthMode3105Button() {
		if(!compact)
			addRadioButton(BUTTON[49], BUTTON[17], 3105, BUTTON[32]);
		else
			return;
	}
	
		
	public void addMode3306Button() {
		if(!compact)
			addRadioButton(BUTTON[24], BUTTON[36], 3306);
		else
			return;
	}
	
	
	public void addMode3430Button() {
		if(!compact) {
			if(Feature.VolumeObjectCreation.isEnabled()) {
				addRadioButton(BUTTON[61], BUTTON[29], 3430, BUTTON[35]);
			}
		} else return;
	}
	
	
	
	public void addSecondMode3430Button() {
		if(!compact)
			addRadioButton(BUTTON[58], BUTTON[11], 3430, BUTTON[8]);
		else
			return;
	}
	
	
	public void addThirdMode3430Button() {
		if(!compact)
			addRadioButton(BUTTON[19], BUTTON[7], 3430, BUTTON[53]);
		else
			return;
	}
	
	
	public void addMode3408Button() {
		if (compact) 
			return;
		if(Feature.VolumeObjectCreation.isEnabled()) {
			addRadioButton(BUTTON[20], BUTTON[26], 3408);
		}
	}
	
	
	public void addMode3424Button() {
		if (!compact) {
			addRadioButton(BUTTON[12], BUTTON[47], 3424, BUTTON[42]);
		} else {
			return;
		}
	}
	
	
	public void addMode3425Button() {
		if (compact)
			return;
		if(Feature.RFTAG.isEnabled())
			addRadioButton(BUTTON[46], BUTTON[16], 3425, BUTTON[44]);
	}
	
	
	public void addMode1005Button() {
		addRadioButton(BUTTON[2], BUTTON[18], 1005);
	}
	
	
	public void addSecondMode3408Button() {
		if (compact)
			return;
		if (getApplication().isReady()) {
			addRadioButton(BUTTON[4], BUTTON[5], 3408, BUTTON[33]);
		}
	}
	
	
 
	public void addMode1002Button() {
		if(!getApplication().isReady()) 
			return;
		addRadioButton(BUTTON[55], BUTTON[13], 1002);
	}
	
	
	
	public void selectNone() {
		defaultButton.setSelected(true);
	} 
	
	
	
	@NonNull
	public JRadioButton addRadioButton(@NonNull String text,
									@NonNull String command, int id) {
		return addRadioButton(text, command, id, null);
	}
	
	
	
	
	@NonNull
	public JRadioButton addRadioButton(@NonNull String text, 
									@NonNull String command, 
									int id, 
									@Nullable2 String cmd) {
		
		Messages m = new Messages(BUTTON[22] + command);
		List labels = ButtonFactory.listOf(text, text + BUTTON[45], text + BUTTON[1]);
		JRadioButton b = ButtonFactory.createRadioButton(Messages.group, labels, this.getButtonContext(), 
					command, null, m, this.getButtonOptions());
		b.addActionListener(ae -> {
			
			Constraint2 e = getApplication().getCurrentEntity();
			int selection = (e != null ? e.getIndex() : -1);
			applyValue(selection, id, cmd);
			
		});
		
		group.add(b);
		this.add(b);
		return b;
	}
	
	
	
	

	@Override
	public boolean refreshVisibility() {

		if(compact) {
			addToggleVisibility();
			return true;
		}
		
		for(JRadioButton b : buttons) {
			String st = b.getActionCommand();
			boolean flag = true;
			
			if(st.startsWith(BUTTON[50])) flag = Feature.CloudSegmentation.isEnabled();
			if(st.startsWith(BUTTON[21])) flag = Feature.VolumeObjectCreation.isEnabled();
			if(st.startsWith(BUTTON[6]))  flag = Feature.VolumeObjectCreation.isEnabled();
			if(st.startsWith(BUTTON[15]))  flag = Feature.VolumeObjectCreation.isEnabled();
			if(st.startsWith(BUTTON[10])) flag = getApplication().isReady();
			if(st.startsWith(BUTTON[38])) flag = getApplication().isReady();
			
			b.setVisible(flag);
			b.setEnabled(flag);
		}
		return true;
	}
	
	
	
	@Deprecated
	public void setValue(String selection) {
		
		Constraint2 e = getApplication().getCurrentEntity();
		int selectionId = (e != null ? e.getIndex() : -1);
		
		for(int i = 0; i<buttons.size(); i++) {
			JRadioButton b = buttons.get(i);
			if(selection.equals(b.getActionCommand())) {
				if(!applyButton(selectionId, i, b)) selection = BUTTON[9];
			}
		}
		
		selectByCommand(selection);
		if(selection == null) return;
		if(!selection.equals(BUTTON[9]))
			selectedValue = selection;	
		
	}
	
	
	@Deprecated
	public boolean applyButton(int selectionId, int pos, JRadioButton b) {
		b.setSelected(true);
		return applyValue(selectionId, buttonIds.get(pos), 
						buttonValues.get(pos));
	}
	
	
	
	public boolean applyValue(int selectionId, int id, String cmd) {
		if(id > 0) {
			if(id == selectionId) return false;
		}
		return getApplication().apply(id, cmd);
	}
	
	
	
	
	public void selectByCommand(String command) {
		
		if(compact) {
			if(BUTTON[9].equals(command))
				selectNone();
			return;
		}
		
		GeometryOverlay overlay = GeometryOverlay.getInstance();
		boolean active = (Workspace.getActive() != null);
		boolean p1 = false;
		boolean p2 = false;
		
		if(overlay != null) {
			switch(overlay.mode) {
			case ROTATE:			p2 = active;	if(OptionsBasePanel.getCounters() != null) p1 = active;
			case DEFAULT: 										break;
			case TRANSLATE: 		p1 = active;	break;
			}
		}
		
		if(command == null) return;
		boolean flag = !getApplication().isLocked()
					&& !p2 && !p1
					&& command.equals(BUTTON[9]);
		for(JRadioButton b : buttons) {
			b.setSelected(b.getActionCommand().equals(command));
			if(!b.getActionCommand().equals(BUTTON[9])) {
				b.setEnabled(flag ? true : b.getActionCommand().equals(command));
			} else b.setEnabled(true);
		}
		
	}
	
	
	
	
	@Deprecated
	public void clearSelection() {
		for(JRadioButton b : buttons) {
			if(b.getActionCommand().equals(BUTTON[9])) {
				b.setSelected(true);
				continue;
			}
			b.setSelected(false);
			b.setEnabled(true);
		}
	}
	
}
