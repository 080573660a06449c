package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class ReservationFrame 
			extends JFrame 
			implements
				KeyFilter, MouseListener {

	private JPanel       		              contentPanel;
	private JTextField                          inputField;
	protected JTable                              table;
	protected AppController                   model = null;
	protected Session                       session = null;
	protected DefaultTableModel            tableModel;
	protected MainWindow2                         app;
	protected Folder                             room;
	protected Guest                             guest;
	protected HashMap<String,Guest>    guestsByName = new HashMap<String,Guest>();
	protected JComboBox                    comboBox;
	protected JTextField                 nameField;
	protected DateTimeDialog	       startPicker;
	protected DateTimeDialog	       endPicker;
	protected JTextField                 noteField;
	protected JPanel                 buttonPanel = new JPanel();
	protected JPanel                   namePanel;
	protected JPanel                 detailsPanel;
	protected JPanel                   listPanel;
	protected JScrollPane             tableScroll;
	protected JPanel                  groupPanel;
	private JScrollPane                       pane;
	protected JCheckBox                   checkBox;
	private static int[]                     flags;
	private static final String[]          STRINGS;

	static {
		/* two blobs of length-prefixed segments, each XOR-encoded with its own key */
		String[] blobs = { " /F\u0011W\r\u0008sfM\u000f\u0018J\u0008\u0010>K\u000f\u0003\u0013\u0006m\u001a\u0006$^\u0018\u0005\u001d\\+/\n\u0013\u0016PMc%L]\u0003UMc#^\u0018\u001a c9B\u0012\u0000N\u00084\"O\u0013WI@&jO\u0013\u0003OQc=K\u000eW\\L'/NS\u000e /F\u0011W\u000c\u0008sfM\u000f\u0018JP\u0005\u0010>K\u000f\u0003\u000e /F\u0011W\r\u0008rfM\u000f\u0018JP\u0001`\u0008 /F\u0011W\u000f\u0008s\u0012 /F\u0011W\r\u0008pj\u0019]F\u0011O1%]\u0005\u0017 /F\u0011W\u000c\u0008sfM\u000f\u0018JPo=G\u0014\u0019\u001d\u0019vz\u000b1/Y\u0018\u0005KI7#E\u0013\u000e\u007feH\u0012\u0013D\u0016\u007feB\t\u001aQ\u0016\n\u000b/F\rWN@,=Y\u0008\u007f(XCK_Z}\u0008 /F\u0011W\r\u0008r\u0006\u0002.N]\u0016\u001d\u0012 /F\u0011W\u000c\u0008sj\u0018]F\u0011O1%]\u0005\u0004\r%^\u0018\u0002\u0018\u0017\u001f\u007f\"^\u0010\u001b\u0003\u0014!%N\u0004I\u0001J}\u0003^\u0018\u001a\u001dL&>K\u0014\u001bN\u0014l(\u0014\rc>E]\u0003UMc#^\u0018\u001a\u0013\u0016 /F\u0011W\r\u0008sfM\u000f\u0018J\u00044'C\u0013W\u000f\u0018s\u0008 /F\u0011W\u000e\u0008s\u000c\u0018-X\u0012\u0000`s\u001e\u0011w&*\u0007\u00008O\u001c\u0003XL\u001dc+D\u0019W^@,%Y\u0018WT\\0jY\t\u0016O\\c+D\u0019WXF'\u000e /F\u0011W\r\u0008sfM\u000f\u0018JP\u0007\u0007/^\u001c\u001eQ[\u000bc>B\u0014\u0004\u001d\\&2^S\u0004+/F\r\u0010'.\u00050:\u0012Q:3S]?u\u0012.'\u0007\u0007#Y\u0010\u001eN[\u0008\u0018-X\u0012\u0000`s\u001e\u0005\u0000&E\u000e\u0012\u0005\r+G\u0018M\r /F\u0011W\r\u0008qfM\u000f\u0018J\u0008 /F\u0011W\u000f\u0008r\u0008 /F\u0011W\u000c\u0008s\u0004\u0018\u0017q $oj^\u0014\u0014V\u0008\u0002)^\u0014\u0001X\u0008*,\n\t\u001fX\u0008&$^\u000f\u000e\u001dA0jK\u001e\u0003T^&\u0013'.\u00050:\u0012Q:3S]?u\u0012.'\u0010\u000e\u0004\u0012\u0017\"O]4OM\">O\u0019W^G/?G\u0013", "/\u001dz5hv\u007f\u0019U}'$r\u0007,\u0010g+'f-\u00069\u001bqlf,\u0003=\u0011q\"(\u001dpb-lc\u000e\u001cp1hmq\\\u0001}'hkc\u0019\u00185#:g7\u0010\u001cf6-f\u000b\\\u0014{&hc7\u0012\u001aa'\u0017\u001f\u0010y.h27MYr0'uoP\u0012t2<mg\\@\u0008\u001f\u0010y.h27L\u00039\u001bq\u0012\u001f\u0010y.h27NU&by.p\u000e\u001ab:\u0004@\u0017g|((\u001dpb,cc\u0019\u000657;g7\u0008\u001dpb.me\u0011\u0014ab,cnS\u0018z,<j8\u0005\u0010t0f\u00045\u0001p/\u0004@Ze|\u0003@\u0005+\n'(N\u001f\u0013ee\u0013\u0002H\u0011.\u001cr*</t\u0010\u001cv)hc7\u000e\u001ab\u00079\u001ba0!gd\u0006'\u0012g-?_\u000c\\\u0001zb-f~\u0008U|6f\"?\u0019z1-\"x\u000eUQ+;o~\u000f\u00065*!fr\u000fUa*-\"`\u0015\u001bq-?,\u000e\\\u001c{b<jr\\\u0001t $g9\u0015\u001f\u0010y.h27LYt.!ey\u0004Ug+/jc \\\u0002|6 \"c\u0014\u00105\u0011<ce\u0008Ut,,\"R\u0012\u00115 =vc\u0013\u001bfl\u00052\u001aa'r\u0008'\u0016p,<ge!\u0010\\!}'&\"g\u000e\u0010f1hCs\u0018[\u0008\u001f\u0010y.h37M\u0006=\u0016a+>g\u001c\u001f\u0010y.h27MYr0'uoP\u0014y+/ln\\\u0017z6<mz" };
		int[] blobKeys = { 31, 32 };
		int[] mask = { 92, 85, 53, 98, 104, 34, 55 };
		String[] decoded = new String[73];
		int count = 0;
		setFlags(new int[3]);
		for (int blob = 0; blob < blobs.length; blob++) {
			String data = blobs[blob];
			int segmentLength = 13;
			int pos = -1;
			while (true) {
				pos++;
				char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
				for (int n = 0; n < chars.length; n++) {
					chars[n] = (char) (chars[n] ^ (blobKeys[blob] ^ mask[n % 7]));
				}
				decoded[count++] = new String(chars).intern();
				pos += segmentLength;
				if (pos >= data.length()) {
					break;
				}
				segmentLength = data.charAt(pos);
			}
		}
		STRINGS = decoded;
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new AppStarter());
	}
	
	public AppController getModel() {
		return model;
	}

	public void setModel(AppController model) {
		this.model = model;
	}
	
	public HashMap<String,Guest> getGuestsByName() {
		return this.guestsByName;
	}
	
	public ArrayList<Folder> getRooms() {
		return this.model.getRooms();
	}

	/**
	 * Create the frame.
	 */
	public ReservationFrame(String title, MainWindow2 app, Guest g) {
		this.app = app;
		this.model = this.app.getController();
		this.session = this.model.getSession();
		this.guest = g;
		if (this.guest != null) {
			this.room = (Folder)this.guest.getParent();
		}
		this.setTitle(title);
		this.setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);
		this.contentPanel = new JPanel();
		pane = new JScrollPane(contentPanel);
		setContentPane(pane);
		contentPanel.setBorder(
				new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(
			new MigLayout(
			"",STRINGS[61], 
					   STRINGS[33]));
		
		if (this.room != null) {
			startPicker = 
				new DateTimeDialog(
					2,
					this.room.getCalendar().getTime(), false);
			endPicker = 
				new DateTimeDialog(
					2,
					this.room.getCalendar().getTime(), false);
		} else {
			startPicker = 
				new DateTimeDialog(
					2, false);
			endPicker = 
				new DateTimeDialog(
					2, false);
		}
		
		groupPanel = new JPanel();
		contentPanel.add(
			groupPanel, STRINGS[0]);
		groupPanel.setLayout(
			new MigLayout("", 
						  STRINGS[61], 
						  STRINGS[58]));
		
		namePanel = new JPanel();
		namePanel.setLayout(
				new MigLayout("", 
							  STRINGS[61], 
							  STRINGS[58]));
		namePanel.setBorder(
			new TitledBorder(
				new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), 
					STRINGS[55], 
							TitledBorder.CENTER, TitledBorder.TOP, 
												 null, null));
		groupPanel.add(
				namePanel, 
					STRINGS[22]);
		
		detailsPanel = new JPanel();
		detailsPanel.setLayout(
			new MigLayout("", STRINGS[61], 
							  STRINGS[58]));
		detailsPanel.setBorder(
				new TitledBorder(
					new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), 
						STRINGS[28], 
								TitledBorder.CENTER, TitledBorder.TOP, 
													 null, null));
		groupPanel.add(
				detailsPanel, 
					STRINGS[6]);
		
		listPanel = new JPanel();
		listPanel.setLayout(
			new MigLayout("", STRINGS[61], 
							  STRINGS[58]));
		listPanel.setBorder(
				new TitledBorder(
					new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), 
						STRINGS[60], 
								TitledBorder.CENTER, TitledBorder.TOP, 
													 null, null));
		tableScroll = new JScrollPane();
		listPanel.add(
				   this.tableScroll, 
					STRINGS[22]);
		groupPanel.add(
				listPanel, 
					STRINGS[36]);
		buttonPanel.setLayout(
				new MigLayout("", STRINGS[24], 
								  STRINGS[19]));
		contentPanel.add(buttonPanel, STRINGS[72]);
 		this.addWindowFocusListener(new FocusHandler(this));
 		validate(); repaint(50L);
	}
	
	public void initialize() {
		
		this.buildForms();
		this.buildButtons();
	}
	
	protected void buildForms() {
		
		this.buildNamePanel();
		this.buildDetailsPanel();
		this.buildTable();
	}
	
	protected void buildNamePanel() {
		
		JLabel nameLable = 
			new JLabel(STRINGS[35]);
		namePanel.add(
			    nameLable, 
				STRINGS[65]);
		
		nameField = new JTextField();
		nameField.setText(this.guest != null ? this.guest.getName() : "");
		namePanel.add(
				nameField, 
				STRINGS[10]);
		nameField.setColumns(10);
	}
	
	protected void buildDetailsPanel() {
		
		JLabel detailsLabel = 
			new JLabel(STRINGS[67]);
		detailsPanel.add(
		detailsLabel, STRINGS[50]);
		
		noteField = new JTextField();
		noteField.setText("");
		detailsPanel.add(
				noteField, STRINGS[17]);
		noteField.setColumns(10);
		
		JPanel datePanel = new JPanel();
		datePanel.setLayout(
			new MigLayout("", STRINGS[39], 
								STRINGS[68]));
		
		JLabel dateLabel = 
			new JLabel(STRINGS[44]);
		detailsPanel.add(
				dateLabel,  STRINGS[15]);
		this.checkBox = 
			new JCheckBox(
					STRINGS[71], true);
		detailsPanel.add(checkBox,  STRINGS[70]);
		checkBox.addActionListener(
				new FlagToggleListener(this, datePanel));
		
		JButton startDate = 
			new JButton(STRINGS[1]);
		startDate.addActionListener(event -> { this.startPicker.setVisible(true); });
		datePanel.add(
				startDate, STRINGS[27]);
		
		JButton endDate = 
			new JButton(STRINGS[45]);
		endDate.addActionListener(event -> { this.endPicker.setVisible(true); });
		datePanel.add(
			endDate, STRINGS[4]);
		
		JButton addButton = 
			new JButton(STRINGS[46]);
		addButton.addActionListener(event -> {	
			String note = noteField.getText();
			boolean active = checkBox.isSelected();
			Date startDate2 = startPicker.getDate();
			Date endDate2 = endPicker.getDate();
			long duration = endDate2.getTime() - startDate2.getTime();
			Reservation r = 
				new Reservation(
						String.valueOf(this.guest.getReservations().size() + 1), 
						note, 
						this.guest.getCalendar().getTimeInMillis(), 
							active, 
								startDate2.getTime(), 
								endDate2.getTime());
			this.guest.getReservations().add(r);
			tableModel.addRow(
				new Object[] {
					r.getId(), 
					r.getNote(), 
					TimeFormat.format(new Date(r.getCreated()), STRINGS[31]),
					TimeFormat.format(
						new Date(r.getStart()), 
							STRINGS[31]),
					TimeFormat.format(
						new Date(r.getEnd()), 
							STRINGS[31]) });	
		});
		detailsPanel.add(
				   addButton, STRINGS[37]);
		
		JSeparator LPHS = new JSeparator();
		this.detailsPanel.add(
				LPHS, STRINGS[52]);
		JSeparator RPHS = new JSeparator();
		this.detailsPanel.add(
				RPHS, STRINGS[9]);
	}
	
	protected void buildTable() {

		Object[] columnNames = this.getColumnNames();
		this.tableModel = 
			new ReservationTableModel(this, null, columnNames);
		this.loadRows();
		this.table = new ReservationTable(this, tableModel);
		this.tableScroll.setViewportView(table);
		this.addTableListeners();
	}
	
	protected void addTableListeners() {
		
		this.table.addMouseListener(new TableMouseListener(this));
	}
	
	protected void loadRows() {
		
		if (this.guest.getReservations().size() > 0) {
			Iterator<Reservation> reservationIterator = 
				this.guest.getReservations().iterator();
			while(reservationIterator.hasNext()) {
				Reservation reservation = reservationIterator.next();
				tableModel.addRow(
					new Object[] { 
								reservation.getId(), 
								reservation.getNote(),
								TimeFormat.format(new Date(reservation.getCreated()), STRINGS[31]), 
								TimeFormat.format(
										new Date(reservation.getStart()), 
											STRINGS[41]), 
								TimeFormat.format(
										new Date(reservation.getEnd()), 
											STRINGS[31]) });
			}
		}
	}
	
	protected Object[] getColumnNames() {
		
		return 
			new Object[] {
			   				STRINGS[7],
			   	  			STRINGS[18],
			   	  			STRINGS[25],
			   			    STRINGS[5],
			   			    STRINGS[51], };
	}
	
	protected void buildButtons() {
		
		this.contentPanel.add(
				buttonPanel, STRINGS[49]);
		this.buildActionButtons();
		this.buildToggleButton();
	}
	
	protected void buildActionButtons() {
		
		JButton closeButton = 
			new JButton(STRINGS[34]);
		closeButton.addActionListener(event -> {
			/* hide the window */ 
			this.setVisible(false);
		});
		this.buttonPanel.add(
				    closeButton, STRINGS[38]);
		JButton dismissButton = 
			new JButton(STRINGS[32]);
		dismissButton.addActionListener(event -> {
			/* hide the window */ 
			this.setVisible(false);
		});
		this.buttonPanel.add(
				dismissButton, STRINGS[8]);
	}
	
	private void buildToggleButton() {
		
		String text = STRINGS[30];
		String option = STRINGS[43];
		String keystrokes = null;
		JButton button = 
	    ButtonFactory.createButton(
		null, 
			text, text, text, text, option, keystrokes, 
		new ToggleAction(this, ""), 
			new Messages(null, this.getDescription()), 
				        32);
		button.setSelected(false); // Default Value for Toggle Buttons
		this.buttonPanel.add(
				button, STRINGS[23]);
	}
	
	public String getDescription() {
		
		String detail = STRINGS[11];
		String lead = STRINGS[20];
		
		String description = "";
		description += lead 
		+ STRINGS[14];
		
		if (detail != null) {
		description += 
		STRINGS[16] 
		+ detail + STRINGS[21];
		}
		
		description += 
		STRINGS[57] 
		+ STRINGS[2] 
		+ STRINGS[48] 
		+ STRINGS[40] 
		+ STRINGS[26] 
		+ STRINGS[66] 
		+ STRINGS[69] 
		+ STRINGS[53] 
		+ STRINGS[47] 
		+ STRINGS[64] 
		+ STRINGS[63] 
		+ STRINGS[53] 
		+ STRINGS[59] 
		+ STRINGS[62] 
		+ STRINGS[54] 
		+ STRINGS[53] 
		+ STRINGS[42] 
		+ STRINGS[3] 
		+ STRINGS[53] 
		+ STRINGS[13] 
		+ STRINGS[29] 
		+ STRINGS[53] 
		+ STRINGS[56] 
		+ STRINGS[12];
	return description;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		
	}

	@Override
	public void mousePressed(MouseEvent event) {
		
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		
	}

	@Override
	public void mouseExited(MouseEvent event) {
		
	}

	@Override
	public boolean matches(KeyEvent event) {
		
		switch(event.getKeyCode())
		{
		case(KeyEvent.VK_CONTROL):
			  	return true;
		default:
				return true;
		}
	}

	public static void setFlags(int[] flags) {
		ReservationFrame.flags = flags;
	}

	public static int[] getFlags() {
		return flags;
	}
}
