package unnamed;

import gfx.FloatVector3;
import gfx.Matrix3;
import gfx.Point32;
import gfx.Transform;
import gfx.Vector3;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class PointTableFrame extends JFrame implements KeyFilter, java.awt.event.MouseListener {

	private JPanel contentPanel;
	private JTextField inputField;
	JTable pointTable;
	AppController project = null;
	private DefaultTableModel tableModel;
	Folder selection;
	private ArrayList<SceneObject> objects;
	
	//track previous for relative offset calculation
	private FloatVector3 origin = new FloatVector3();
	private double[] lastAngles = new double[3];
	
	HashMap<String, SceneObject> objectsByName = new HashMap<String, SceneObject>();
	private HashMap<String, ConfigStore2> statesByName = new HashMap<String, ConfigStore2>();
	HashMap<String, PointGroup> groupsByName =new HashMap<String, PointGroup>();
	private JTextField descriptionField;
	
	
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new IdleTask());
	}

	public AppController getProject() {
		return project;
	}
	public void setProject(AppController project) {
		this.project = project;
	}
	public HashMap<String, SceneObject> getObjectsByName() {
		return objectsByName;
	}
	public HashMap<String, PointGroup> getGroupsByName() {
		return groupsByName;
	}
	public ArrayList<PointGroup> getGroups() {
		return project.q();
	}	
	public ArrayList<PointGroup> getGroupList() {
		return project.q();
	}

	
	PointGroup group=null;

	private static final String[] stringTable;
	static {
		String[] strings = new String[60];
		int strIndex                          = 0;
		String string = "\u0016$\u000e:\n^\"Y|\u0015iCU<\u00168M\u0001\u0001\u0008:\n^\"Y}\u0015k\u0006\u0002\u0008@!\u000e\u0012\u0001\u0000\n\u00022i)\u000b B\u00044o\n\u0002\u0008@!\u000e\u0012n\u00044o\t\t\u0000A'\r&Z7U\u0006\u001a\u000e\\-\u001c#\u0008:\n^\"Y}\u0015i\u0008:\n^\"Y{\u0015j\u0004\u0018\u0017[=\r:\n^\"Y\u007f\u0015iCU<\u00168\t\u0018\u0001U\"\u001co\u001d\u00e9F\u0008:\n^\"Y\u007f\u0015h\u0012:\n^\"Y~\u0015iO\u0001nHcR+\u0000E6\u0015:\n^\"Y\u007f\u0015hCS\"\u0010([!O@'\u001e'A\u0008:\n^\"Y~\u0015i\u000e:\n^\"Y\u007f\u0015iCU<\u00168M\t\u0018\u000bVn\t \\7\u001b\u0004\u00022i\u0013\u0008:\n^\"Y}\u0015h\u0001\u0003\u0007\u0018\u0001U\"\u001c<\u000f\u000e:\n^\"Y~\u0015kCU<\u00168M\u0008\u0018\u001cA+\u0014-Y<\u0012:\n^\"Y~\u0015jO\u0001nHcR+\u0000E6\u000e:\n^\"Y}\u0015iCU<\u00168M\u0005\u0018\u0017[=C\u0008:\n^\"Y\u007f\u0015i\u0006\u0002\t[\"\u0015\u0012\u000b*\u000eD+\u001d\u0000W3\nQ:\u000e:\n^\"Y}\u0015hCU<\u00168M\t\u001d\u001a@/\r&Z7U\u0002\u00022\u0007\u0014\nS=\u000c=P\u001d\t\u0000[ \roR+\u0000G>Y)G6\u0002\u0012#\u001c.F,\u001dW#\u001c!A*\u000e:\n^\"Y\u007f\u0015kCU<\u00168M\u000b\u001d\nA-\u000b&E-\u0006] \u000e:\n^\"Y~\u0015hCU<\u00168M\u000c\u001d\nA-\u000b&E-\u0006] C\u0008:\n^\"Y|\u0015h\u000e\u0016\u001d[)\u0010!\u00156\rX+\u001a;\u000f\u0001z\u000e:\n^\"Y|\u0015hCU<\u00168M\u0008:\n^\"Y{\u0015k\u000b\u0014\nS=\u000c=P4\n\\:\r:\n^\"Y\u007f\u0015hCU<\u00168\u000e:\n^\"Y~\u0015iCU<\u00168M\u0016:\n^\"Y~\u0015hCU<\u00168Mu\u0018_'\u0017o\u0003i\u0008:\n^\"Y\u007f\u0015j\u0012\u00022i)\u000b B\u00044o\u0015\u001e=Z.2i\u0013\u0006\u001e\u001d];\to\u0008\u001d\u001a@/\r&Z7\u000b\u001e\u001d];\to[8\u0002Wt\u0008:\n^\"Y\u007f\u0015k\u0008\u00022i\u0013\"\u0012n\u0004";
		int stringLength = "\u0016$\u000e:\n^\"Y|\u0015iCU<\u00168M\u0001\u0001\u0008:\n^\"Y}\u0015k\u0006\u0002\u0008@!\u000e\u0012\u0001\u0000\n\u00022i)\u000b B\u00044o\n\u0002\u0008@!\u000e\u0012n\u00044o\t\t\u0000A'\r&Z7U\u0006\u001a\u000e\\-\u001c#\u0008:\n^\"Y}\u0015i\u0008:\n^\"Y{\u0015j\u0004\u0018\u0017[=\r:\n^\"Y\u007f\u0015iCU<\u00168\t\u0018\u0001U\"\u001co\u001d\u00e9F\u0008:\n^\"Y\u007f\u0015h\u0012:\n^\"Y~\u0015iO\u0001nHcR+\u0000E6\u0015:\n^\"Y\u007f\u0015hCS\"\u0010([!O@'\u001e'A\u0008:\n^\"Y~\u0015i\u000e:\n^\"Y\u007f\u0015iCU<\u00168M\t\u0018\u000bVn\t \\7\u001b\u0004\u00022i\u0013\u0008:\n^\"Y}\u0015h\u0001\u0003\u0007\u0018\u0001U\"\u001c<\u000f\u000e:\n^\"Y~\u0015kCU<\u00168M\u0008\u0018\u001cA+\u0014-Y<\u0012:\n^\"Y~\u0015jO\u0001nHcR+\u0000E6\u000e:\n^\"Y}\u0015iCU<\u00168M\u0005\u0018\u0017[=C\u0008:\n^\"Y\u007f\u0015i\u0006\u0002\t[\"\u0015\u0012\u000b*\u000eD+\u001d\u0000W3\nQ:\u000e:\n^\"Y}\u0015hCU<\u00168M\t\u001d\u001a@/\r&Z7U\u0002\u00022\u0007\u0014\nS=\u000c=P\u001d\t\u0000[ \roR+\u0000G>Y)G6\u0002\u0012#\u001c.F,\u001dW#\u001c!A*\u000e:\n^\"Y\u007f\u0015kCU<\u00168M\u000b\u001d\nA-\u000b&E-\u0006] \u000e:\n^\"Y~\u0015hCU<\u00168M\u000c\u001d\nA-\u000b&E-\u0006] C\u0008:\n^\"Y|\u0015h\u000e\u0016\u001d[)\u0010!\u00156\rX+\u001a;\u000f\u0001z\u000e:\n^\"Y|\u0015hCU<\u00168M\u0008:\n^\"Y{\u0015k\u000b\u0014\nS=\u000c=P4\n\\:\r:\n^\"Y\u007f\u0015hCU<\u00168\u000e:\n^\"Y~\u0015iCU<\u00168M\u0016:\n^\"Y~\u0015hCU<\u00168Mu\u0018_'\u0017o\u0003i\u0008:\n^\"Y\u007f\u0015j\u0012\u00022i)\u000b B\u00044o\u0015\u001e=Z.2i\u0013\u0006\u001e\u001d];\to\u0008\u001d\u001a@/\r&Z7\u000b\u001e\u001d];\to[8\u0002Wt\u0008:\n^\"Y\u007f\u0015k\u0008\u00022i\u0013\"\u0012n\u0004".length();
		int charIndex = 2;
		int charValue = -1;
		// XOR base of the first part; the second part uses 70
		int keyBase = 84;
		boolean secondPart = false;
		while (true) {
			String strSub = string.substring(charValue += 1, charValue + charIndex);
			char[] charChunk = strSub.toCharArray();
			int chunkLength = charChunk.length;
			int keyIndex = 0;
			do {
				int mask;
				switch (keyIndex % 7) {
				case 0:
					mask = 13;
					break;
				case 1:
					mask = 59;
					break;
				case 2:
					mask = 102;
					break;
				case 3:
					mask = 26;
					break;
				case 4:
					mask = 45;
					break;
				case 5:
					mask = 27;
					break;
				default:
					mask = 97;
					break;
				}
				charChunk[keyIndex] = (char)(charChunk[keyIndex] ^ (keyBase ^ mask));
				keyIndex += 1;
			} while (keyIndex < chunkLength);
			strings[strIndex++] = new String(charChunk).intern();
			if ((charValue = charValue + charIndex) < stringLength) {
				charIndex = string.charAt(charValue);
			} else if (!secondPart) {
				secondPart = true;
				string = "(\u0018L0Kn\u0007yQG.\u0004*_\u000b\u0010\u001aR3\u001cqA\"\u0011L\u0001";
				stringLength = "(\u0018L0Kn\u0007yQG.\u0004*_\u000b\u0010\u001aR3\u001cqA\"\u0011L\u0001"
					.length();
				charIndex = 14;
				charValue = -1;
				keyBase = 70;
			} else {
				break;
			}
		}
		stringTable = strings;
	}
	public PointTableFrame(AppController project, PointGroup group) {
		setTitle(stringTable[37]);
		this.project = project;
		this.group = group;
		if(this.group ==null) {
			String name = new StringBuilder(stringTable[53]).append(((this.getGroupList()==null)?0:this.getGroupList().size())+1).toString();
			this.group= new PointGroup(project, ((this.getGroupList()==null)?0:this.getGroupList().size())+1, name);
		}
		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", stringTable[4], stringTable[6]));
		{
			addWindowFocusListener(new FrameFocusListener(this, project));
		}
		
		JTextField groupNameField = new JTextField();
		{
			JPanel toolPanel = new JPanel();
			contentPanel.add(toolPanel, stringTable[19]);
			toolPanel.setLayout(new MigLayout("", stringTable[52], stringTable[57]));
			//populate combobox with origins
			objects = null;
			if (project!=null) {
				objects = project.getOrigins();
			}		
			{
				JLabel label = new JLabel(stringTable[55]);
				toolPanel.add(label, stringTable[30]);	
			}
			{
				groupNameField.setText(this.group.c());
				groupNameField.setColumns(10);
				toolPanel.add(groupNameField, stringTable[16]);	
			}
			
			String[] originChoices = null;
			if (objects!=null) {
				originChoices = new String[objects.size()];
				for(int i=0; i<objects.size(); i++) {
					SceneObject opjectEntity = objects.get(i);
					originChoices[i] = opjectEntity.L();
					this.objectsByName.put(opjectEntity.L(), opjectEntity);
					this.statesByName.put(opjectEntity.L(), opjectEntity.b());
				}
			}
			JComboBox<String> comboBox = null;
			if (originChoices!=null && originChoices.length>0) {
				comboBox = new JComboBox<String>(originChoices);
			} else {
				comboBox = new JComboBox<String>();
			}
			final JComboBox<String> objectBox = comboBox;
			objectBox.addActionListener((event) -> {
				String originChoice = (String) objectBox.getSelectedItem();
				SceneObject pointOrigin = this.objectsByName.get(originChoice);
				Transform seedWorld;
				if (pointOrigin instanceof Document2) {
					lastAngles = this.extractAngles(pointOrigin, origin);
				} else {
					seedWorld = pointOrigin.a();
					origin.set(seedWorld.m03, seedWorld.m13, seedWorld.m23);
					Matrix3 rot = new Matrix3(seedWorld);
					this.lastAngles = AngleConverter.a(rot);
				}
			});
			{
				JLabel label = new JLabel(stringTable[43]);
				toolPanel.add(label, stringTable[17]);
			}
			toolPanel.add(comboBox, stringTable[40]);
			{
				JButton assembleButton = new JButton(stringTable[26]);
				assembleButton.addActionListener((ActionEvent e) -> {
					String originChoice = (String) objectBox.getSelectedItem();
					SceneObject pointOrigin = this.objectsByName.get(originChoice);
					ConfigStore2 pointOriginSavedState = new ConfigStore2();
					if (pointOrigin instanceof Constraint2) {
						this.project.k().b( (SceneEntity) pointOrigin);
						if(this.project.k().ai()==null) return;
						this.project.k().a( (Constraint2) pointOrigin, this.project.k().ai(), null);
						return;
					}
					if (pointOrigin instanceof Document2) {
						pointOriginSavedState.a(stringTable[32], pointOrigin);
						if(this.project.k().ai()!=null) this.project.k().a( (Document2) pointOrigin, this.project.k().ai());
					}				
				});
				toolPanel.add(assembleButton, stringTable[22]);
			}
			
			
			{
				JButton measureButton = new JButton(stringTable[36]);
				measureButton.addActionListener((event) -> {
					showPointInfo(objectBox);
				});

				toolPanel.add(measureButton, stringTable[42]);
			}
			{
				JLabel measurementTypeLabel = new JLabel(stringTable[29]);
				toolPanel.add(measurementTypeLabel, stringTable[56]);
			}
			
			String[] measurements = {"X",
					"Y",
					"Z"};
			JComboBox<String> measurementBox = new JComboBox<String>(measurements);
			toolPanel.add(measurementBox, stringTable[25]);
			
			{
				JLabel lblPo = new JLabel(stringTable[34]);
				toolPanel.add(lblPo, stringTable[3]);
			}
			{
				inputField = new JTextField();
				toolPanel.add(inputField, stringTable[58]);
				inputField.setColumns(10);
				inputField.setText("");
			}
			
			JComboBox<LengthUnit> lengthUnitComboBox = new JComboBox<LengthUnit>(LengthUnit.values());
			toolPanel.add(lengthUnitComboBox, stringTable[46]);
			{
				JLabel lblPo = new JLabel(stringTable[41]);
				toolPanel.add(lblPo, stringTable[51]);
			}
			{
				this.descriptionField = new JTextField();
				toolPanel.add(this.descriptionField, stringTable[27]);
				this.descriptionField.setColumns(10);
				
			}

			
			
			{
				JButton addPointButton = new JButton(stringTable[20]);
				addPointButton.addActionListener((event) -> {
					int rowNumber = this.tableModel.getRowCount();
					String originChoice = (String) objectBox.getSelectedItem();
					SceneObject pointOrigin = this.objectsByName.get(originChoice);
					double[] angles = new double[3];
					FloatVector3 currentPosition=new FloatVector3(); 
					Transform dogwood;
					if (pointOrigin instanceof Document2) {
						angles = this.extractAngles(pointOrigin, currentPosition);
					} else {
						dogwood = pointOrigin.a();
						currentPosition.set(dogwood.m03, dogwood.m13, dogwood.m23);
						Matrix3 rot = new Matrix3(dogwood);
						angles = AngleConverter.a(rot);
					}
					
					double v = Double.parseDouble(inputField.getText());
					LengthUnit selectedUnit = (LengthUnit)lengthUnitComboBox.getSelectedItem();
					long nano = (long) LengthUnit.b(Double.valueOf(v), selectedUnit);
					String description = this.descriptionField.getText();
					String measurementChoice = (String) measurementBox.getSelectedItem();
					// only the first matching axis is taken
					float angleDelta=0;
					if (measurementChoice.equalsIgnoreCase("X")) {
						angleDelta = (float) ((float) angles[0]-this.lastAngles[0]);
					} else if (measurementChoice.equalsIgnoreCase("Y")) {
						angleDelta = (float) ((float) angles[1]-this.lastAngles[1]);
					} else if (measurementChoice.equalsIgnoreCase("Z")) {
						angleDelta = (float) ((float) angles[2]-this.lastAngles[2]);
					}
					FloatVector3 relativePosition = new FloatVector3();
					relativePosition.set(
							currentPosition.x-this.origin.x, 
							currentPosition.y-this.origin.y, 
							currentPosition.z-this.origin.z);
					MeasuredPoint point = new MeasuredPoint(
							rowNumber,
							this.group,
							relativePosition.x, 
							relativePosition.y, 
							relativePosition.z, 
							angleDelta, 
							measurementChoice, 
							nano, 
							description);
					this.group.a(point);
					double roll1=point.r().x;
					double pitch2=point.r().y;
					double yaw3=point.r().z;
					Object[] tableInsert = {rowNumber, roll1, pitch2, yaw3, angleDelta*180/Math.PI, measurementChoice, FormHelper.format(nano), description};
					this.tableModel.addRow(tableInsert);
					this.origin.set(currentPosition);
					this.lastAngles = angles;
				});
				toolPanel.add(addPointButton, stringTable[11]);
			}

		}	
		{
			JScrollPane scrollPane = new JScrollPane();
			contentPanel.add(scrollPane, stringTable[48]);
			Object[] tableColumns = {stringTable[44], stringTable[2], stringTable[5], stringTable[23], stringTable[14], stringTable[12], stringTable[54], stringTable[39]};
			tableModel = new PointTableModel(this,null, tableColumns);
			/**
			 * Add rows from list
			 */
			if(this.group.p().size()>0) {
				for (MeasuredPoint measurement : this.group.p()) {
					double x = measurement.r().x;
					double y = measurement.r().y;
					double z = measurement.r().z;
					double pitch = measurement.f()*180/Math.PI;
					String yawString = measurement.e();
					measurement.m();
					measurement.q();
					Object[] content = {measurement.a(), x, y, z, pitch, yawString, FormHelper.format(measurement.m()), measurement.q()};
					tableModel.addRow(content);
				}
			}
			pointTable = new PointTable(this,this.tableModel);
			scrollPane.setViewportView(pointTable);
			pointTable.addMouseListener(new RowPopupMouseListener(this));
		}

		{
			JPanel buttonPane = new JPanel();
			contentPanel.add(buttonPane, stringTable[38]);
			{
				JButton doneButton = new JButton(stringTable[0]);
				doneButton.addActionListener((ActionEvent e) -> {
					this.group.a(groupNameField.getText());
					this.group.s();
					if(group ==null) {
						if(this.getGroupList() != null) {
							project.a(this.group);
						}
					} else {
						this.project.c(this.group);
					}
					
					applyTransforms();
					setVisible(false);
				});
				buttonPane.setLayout(new MigLayout("", stringTable[7], stringTable[35]));
				buttonPane.add(doneButton, stringTable[18]);
			}
			{
				JButton cancelButton = new JButton(stringTable[9]);
				cancelButton.addActionListener((ActionEvent e) -> {
					applyTransforms();
					setVisible(false);
				});
				buttonPane.add(cancelButton, stringTable[10]);
			}
		}
		
	}
	
	private double[] extractAngles(SceneObject pointOrigin, FloatVector3 currentPosition) {
		Transform docInstance = ((Document2) pointOrigin).getMatrix();
		Transform globalTransform = pointOrigin.e();
		currentPosition.set(globalTransform.m03, globalTransform.m13, globalTransform.m23);
		return AngleConverter.a( new Matrix3(docInstance)) ;
	}
	
	private void showPointInfo(JComboBox objectBox) {
		String originChoice = (String) objectBox.getSelectedItem();
		SceneObject pointOrigin = this.objectsByName.get(originChoice);
		pointOrigin.a(new Point32());
		double[] angles = new double[3];
		FloatVector3 currentPosition=new FloatVector3(); 
		Transform dogwood;
		if (pointOrigin instanceof Document2) {
			angles = this.extractAngles(pointOrigin, currentPosition);
		} else {
			dogwood = pointOrigin.e();
			currentPosition.set(dogwood.m03, dogwood.m13, dogwood.m23);
			Matrix3 rot = new Matrix3(dogwood);
			angles = AngleConverter.a(rot);
		}
		Vector3 currentData = VectorFactory.c(currentPosition.x, currentPosition.y, currentPosition.z);
		JFrame measurementFrame = new JFrame(stringTable[47]);
		measurementFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		measurementFrame.getContentPane().setLayout(new MigLayout("", stringTable[59], stringTable[31]));
		JPanel measurementDialog = new JPanel();
		measurementDialog.setLayout(new MigLayout("", stringTable[4], stringTable[21]));
		measurementDialog.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), stringTable[36], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		measurementFrame.getContentPane().add(measurementDialog, stringTable[13]);
		{
			JLabel label = new JLabel(stringTable[8]);
			measurementDialog.add(label, stringTable[30]);	
		}
		{
			JTextField xText = new JTextField();
			xText.setText(new StringBuilder().append(FormHelper.format(currentData.x)).toString());
			xText.setColumns(10);
			measurementDialog.add(xText, stringTable[49]);
			
			JTextField yText = new JTextField();
			yText.setText(new StringBuilder().append(FormHelper.format(currentData.y)).toString());
			yText.setColumns(10);
			measurementDialog.add(yText, stringTable[28]);
			
			JTextField zText = new JTextField();
			zText.setText(new StringBuilder().append(FormHelper.format(currentData.z)).toString());
			zText.setColumns(10);
			measurementDialog.add(zText, stringTable[1]);
		}
		
		{
			JLabel label = new JLabel(stringTable[24]);
			measurementDialog.add(label, stringTable[15]);	
		}
		{
			JTextField xText = new JTextField();
			xText.setText(new StringBuilder().append(FormHelper.format(angles[0] * 180/Math.PI)).toString());
			xText.setColumns(10);
			measurementDialog.add(xText, stringTable[50]);
			
			JTextField yText = new JTextField();
			yText.setText(new StringBuilder().append(FormHelper.format(angles[1] * 180/Math.PI)).toString());
			yText.setColumns(10);
			measurementDialog.add(yText, stringTable[33]);
			
			JTextField zText = new JTextField();
			zText.setText(new StringBuilder().append(FormHelper.format(angles[2] * 180/Math.PI)).toString());
			zText.setColumns(10);
			measurementDialog.add(zText, stringTable[45]);
		}
		
		measurementFrame.pack();
		measurementFrame.setVisible(true);
		
	}
	private void applyTransforms() {
		for (int i = 0; i < objects.size(); i++) {
			SceneObject object = objects.get(i);
			ConfigStore2 documentState = statesByName.get(object.L());
			Matrix3 pickCoordinateSpace = new Matrix3();
			pickCoordinateSpace.setIdentity();
			object.a(pickCoordinateSpace, documentState, true,true, true, true);
		}
	}
	@Override
	public boolean matches(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
        case KeyEvent.VK_CONTROL:
            
            return true;
        default:
            return true;
		}
	}
	@Override
	public void mouseClicked(MouseEvent evt) {
	}
	@Override
	public void mouseEntered(MouseEvent evt) {
		
	}
	@Override
	public void mouseExited(MouseEvent evt) {
		return;	
	}
	@Override
	public void mousePressed(MouseEvent evt) {
		
	}
	@Override
	public void mouseReleased(MouseEvent evt) {
	}
}
