package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Point33;
import gfx.Quaternion;
import gfx.Transform;

import net.miginfocom.swing.MigLayout;

public class ItemPropertiesPanel extends JPanel implements MuteableListener, EditListener, ModelListener2 {

	protected BaseDialog context = null;
	protected MainWindow2 service;
	protected AppController editor = null;
	protected Session actions = null;
	protected Folder document;
	
	private static final String[] strings;
	private EntryPickerFrame groupList = null;
	protected Guest item;
	private HashMap<String, SceneObject> itemsByName = new HashMap<String, SceneObject>();
	private HashMap<String, Item2> targetsByName = new HashMap<String, Item2>();
	private HashMap<String, ConfigStore2> renderersById = new HashMap<String, ConfigStore2>();
	private HashMap<String, PointGroup> groupsByName = new HashMap<String, PointGroup>();
	private JTextField xField;
	private JTextField yField;
	private JTextField zField;
	private ArrayList<SceneObject> items = null;
	private SceneObject selectedItem;
	private PointGroup selectedGroup = null;
	private JComboBox itemCombo;
	private JComboBox groupCombo;
	JComboBox targetCombo = null;
	private JComboBox unitCombo;
	private JTextField nameField;
	private JTextField valueField;
	private Point32 originPosition = new Point32();
	private JLabel zOffsetLabel;
	private JLabel yOffsetLabel;
	private JLabel xOffsetLabel;
	private Point32 itemPosition = new Point32();
	private Point32 offset = new Point32();
	private JCheckBox includeGroupCheck;
	private JPanel upperPanel;
	JPanel lowerPanel;
	private JCheckBox referenceCheck;

	public static void main(String[] args) {
		EventQueue.invokeLater(new EmptyTask());
	}
	/**
	 * @return the item
	 */
	public Guest getItem() {
		return item;
	}
	
	/**
	 * @return the itemsByName
	 */
	public HashMap<String,SceneObject> getItemsByName() {
		return itemsByName;
	}
	/**
	 * @return the groupsByName
	 */
	public HashMap<String, PointGroup> getGroupsByName() {
		return groupsByName;
	}

	/**
	 * Create the panel.
	 */
	public ItemPropertiesPanel(BaseDialog dialog, Guest item) {
		this.context = dialog;
		if(this.context == null)
			return;

		service = this.context.getService();
		editor = this.context.getEditor();
		actions = this.context.getActions();
		this.item = item;
		document = this.item == null ? null : (Folder) this.item.getFolder();
		if(this.item == null || service == null || editor == null)
			return;
		
		setBounds(100, 100, 450, 300);
		setLayout(new MigLayout("", strings[23], strings[38]));
		setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.WHITE, null), strings[47], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		
		if(!this.item.getMembers().isEmpty())
			groupList = new EntryPickerFrame(strings[61], editor, this.item);
		
		Transform dTrans = document.getPosition();
		Callback view = Workspace.current().getCallback();
		if(dTrans != null) //reference origin
			originPosition = view.toLocal(dTrans.m03, dTrans.m13, dTrans.m23, true);

		buildLayout();
		populateFields();
	}
	
	private void populateFields() {
	  if(item == null)
	    return;
	  
	  if(item.getObject() != null)
	    itemCombo.setSelectedItem(item.getObject().getName());
	  if(item.getObject() != null)
	    selectedItem = item.getObject();
	  if(item.getGroup() != null)
	    groupCombo.setSelectedItem(item.getGroup().getName());
	  PointGroup group = item.getGroup();
	  if(group != null)
	    selectedGroup = group;

	  long units = item.getValue();
	  LengthUnit currentUnit = FormHelper.unitFor(units);
	  double unitValue = units;
	  unitValue /= LengthUnit.convert(1, currentUnit);
	  
	  valueField.setText(unitValue+"");
	  unitCombo.setSelectedItem(currentUnit);
	  
	  
	  Transform trans = item.getPosition();
	  Transform offset = item.getOrigin();
	  Callback view = Workspace.current().getCallback();
	  if(trans != null)
	    itemPosition = view.toLocal(trans.getM03(), trans.getM13(), trans.getM23(), true);
	  
	  Point32 off = new Point32();
	  if(offset != null)
	    off = view.toLocal(offset.getM03(), offset.getM13(), offset.getM23(), true);
	  this.offset = off;
      
	  xField.setText(trans != null?FormHelper.format(itemPosition.x)+"":"");
      yField.setText(trans != null?FormHelper.format(itemPosition.y)+"":"");
      zField.setText(trans != null?FormHelper.format(itemPosition.z)+"":"");
      
      xOffsetLabel.setText(strings[43]+(this.offset.x >= 0.0? strings[4] : "")+FormHelper.format(this.offset.x)+"");
      yOffsetLabel.setText(strings[66]+(this.offset.y >= 0.0? strings[9] : "")+FormHelper.format(this.offset.y)+"");
      zOffsetLabel.setText(strings[80]+(this.offset.z >= 0.0? strings[9] : "")+FormHelper.format(this.offset.z)+"");
      
      if(item.getTarget() != null)
        targetCombo.setSelectedItem(item.getTarget().getName());
	}

	protected void buildLayout() {
		this.upperPanel = new JPanel();
		JPanel upperPanel = this.upperPanel;
		upperPanel.setLayout(new MigLayout("", strings[31], strings[17]));
		add(this.upperPanel, strings[51]);
		
		referenceCheck = new JCheckBox(strings[75]);
		this.add(referenceCheck, strings[6]);
		referenceCheck.addActionListener(new ReferenceListener(this));
		
		lowerPanel = new FormPanel(this);
		lowerPanel.setLayout(new MigLayout("", strings[23], strings[57]));
		initSections();
		setSectionsEnabled(true);
		validate();
		repaint(50);
	}

	private void initNameRow() {
		JLabel nameLabel =
			new JLabel(strings[20]);
		upperPanel.add(nameLabel, strings[63]);
		
		nameField = new JTextField();
		nameField.setText(item != null? item.getName() : "");
		nameField.setColumns(10);
		upperPanel.add(nameField, strings[41]);
	}
	
	private void initSections() {
	  initNameRow();
		initItemRow();
		initGroupRow();
	}

	private void setSectionsEnabled(boolean flag) {
		initUnitRow(flag);
		initSelectionRow(flag);
		initPositionRow(flag);
		initActionRow(flag);
	}

	private void initActionRow(boolean flag) {
		JLabel heightLabel = new JLabel(strings[59]);
		heightLabel.setEnabled(flag);
		lowerPanel.add(heightLabel, strings[34]);
		
		initTargetRow(flag);
		
		JButton add = new JButton(strings[15]);
		add.setEnabled(true);
		add.addActionListener(event -> {
			String name = (String) itemCombo.getSelectedItem();
			SceneObject node = itemsByName.get(name);
			Constraint2 track = null;
			track = FormHelper.findConstraint(node);
			editor.getSceneController().attachTo(track, context);
		});
		add.setEnabled(flag);
		lowerPanel.add(add, strings[70]);
	}

	private void initUnitRow(boolean flag) {
		JLabel lblUnit = new JLabel(strings[40]);
		lblUnit.setEnabled(flag);
		lowerPanel.add(lblUnit, strings[14]);
					
		valueField = new JTextField();
		valueField.setEnabled(flag);
		lowerPanel.add(valueField, strings[2]);
		valueField.setColumns(10);
		valueField.setText("");
					
		unitCombo = new JComboBox(LengthUnit.values());
		unitCombo.setEnabled(flag);
		lowerPanel.add(unitCombo, strings[62]);
	}

	private void initGroupRow() {
		JLabel groupLabel =
			new JLabel(strings[52]);
		upperPanel.add(groupLabel, strings[53]);
		
		fillGroupCombo();
		
		JButton addPoint = new JButton(strings[26]);
		addPoint.addActionListener(event -> {
			new RouteWindow(editor, selectedGroup).setVisible(true);
		});
		upperPanel.add(addPoint, strings[44]);
	}

	private void initSelectionRow(boolean flag) {
		if(item.getMembers().size() == 0) return;
		
		includeGroupCheck = new JCheckBox(strings[49]);
		
		JButton addPoint = new JButton(strings[30]);
		addPoint.setEnabled(false);
		if(!item.getMembers().isEmpty()) {
			addPoint.setEnabled(true);
			includeGroupCheck.setSelected(true);
		}
		includeGroupCheck.addActionListener(event -> {
			JCheckBox src = (JCheckBox)event.getSource();
			addPoint.setEnabled(src.isSelected());
		});
		includeGroupCheck.setEnabled(flag);
		lowerPanel.add(includeGroupCheck, strings[27]);
		
		addPoint.addActionListener(event -> {
			groupList.setVisible(true);
			groupList.pack();
		});
		lowerPanel.add(addPoint, strings[12]);
	}

	private void initPositionRow(boolean flag) {
		JLabel xLabel = new JLabel(strings[64]);
		xLabel.setEnabled(flag);
		lowerPanel.add(xLabel, strings[82]);
		
		initCoordinateFields(flag);
		
		JButton adjustBtn = new JButton(strings[56]);
		adjustBtn.addActionListener(event -> {
			// move the selected object to the entered position, keeping its rotation
			Callback view = Workspace.current().getCallback();
			Point32 origin = view.toWorld(itemPosition.x, itemPosition.y, itemPosition.z, true);
			
			Transform trans = new Transform();
			trans.setIdentity();
			trans.m03 = (float)origin.x;
		  	int[] flags = SequenceEditDialog.getFlags();
			trans.m13 = (float)origin.y;
			trans.m23 = (float)origin.z;
			
			ConfigStore2 data = selectedItem.getData();
		    Transform old = FormHelper.findTransform(data, selectedItem);
			Quaternion rotation = new Quaternion();
			old.getRotationScale(rotation);
			trans.setRotation(rotation);
			selectedItem.applyTransform(new Matrix3(trans), data, false, true, true, true);
		    if(selectedItem instanceof Constraint2) {
		        if(actions.getSelection() == null)
		      	  return;
		        editor.getSceneController().removeEntity((SceneEntity)selectedItem);
		      	actions.relocate((Constraint2)selectedItem, actions.getSelection(), null);
		      	if(flags!=null)
		      	  return;
		    }
			if(selectedItem instanceof Document2 && actions.getSelection() != null) {
		      	actions.relocateDocument((Document2)selectedItem, actions.getSelection());
            }
		});
		adjustBtn.setEnabled(flag);
		lowerPanel.add(adjustBtn, strings[24]);
	}
	
	private void initItemRow() {
		final JLabel object = new JLabel(strings[67]);
		upperPanel.add(object, strings[55]);
		
		fillItemCombo();
		
		JButton view = new JButton(strings[19]);
		view.addActionListener(event -> {
		    int[] flags = SequenceEditDialog.getFlags();
		    
            ConfigStore2 data = renderersById.get(selectedItem.getId());
            Matrix3 localToView = new Matrix3();
            localToView.setIdentity();
            selectedItem.applyTransform(localToView, data, true, true, true, true);
            if(selectedItem instanceof Constraint2) {
                if(editor.getSceneController().getSelection() == null)
                    return;
                editor.getSceneController().removeEntity((SceneEntity)selectedItem);
                editor.getSceneController().relocate((Constraint2)selectedItem, editor.getSceneController().getSelection(), null);
                if(flags!=null)
                    return;
            }
            if(selectedItem instanceof Document2 && editor.getSceneController().getSelection() != null) {
                editor.getSceneController().relocateDocument((Document2)selectedItem, editor.getSceneController().getSelection());
            }
		});
		upperPanel.add(view, strings[0]);
	}

	public void save() {
		applyTo(item);
	}

	public void applyTo(Guest item) {
		double value = Double.parseDouble(valueField.getText());
		LengthUnit unit = (LengthUnit)unitCombo.getSelectedItem();
		long multiplier = (long) LengthUnit.convert(value, unit);
		
		float x = Float.parseFloat(xField.getText());
		float y = Float.parseFloat(yField.getText());
		float z = Float.parseFloat(zField.getText());

		Callback view = Workspace.current().getCallback();
		Point32 origin = view.toWorld(x-originPosition.x, y-originPosition.y, z-originPosition.z, true);
		
		Transform trans = new Transform();
		trans.setIdentity();
		trans.m03 = (float)origin.x;
		trans.m13 = (float)origin.y;
		trans.m23 = (float)origin.z;
		
		String targetName = (String)targetCombo.getSelectedItem();
		Item2 track = targetsByName.get(targetName);
		
		item.setName(nameField.getText());
		item.setObject(selectedItem);
	  	int[] flags = SequenceEditDialog.getFlags();
		item.setGroup(selectedGroup);
		item.setValue(multiplier);
		item.setPosition(trans);
		Point33 offset = new Point33();
		if(track != null)
			offset = new Point33(track.getOffset());
		item.setOffset(new Point32(offset.x, offset.y, offset.z));
		item.setTarget(track);
		item.setRenderer(renderersById.get(selectedItem.getId()));
		item.setOwnerId(selectedItem.resolveLabel(this.item.getOwnerId()));
		
		if(includeGroupCheck != null && includeGroupCheck.isSelected()) {
			ArrayList<Guest> picked = groupList.getEntries();
			Iterator members = item.getMembers().iterator();
			for(boolean first = flags == null; first || members.hasNext(); first = false) {
				Entry member = (Entry) members.next();
				if(!picked.contains(member)) {
					member.setOwner(item);
					item.removeMember(member);
				}
			}
			Iterator entries = picked.iterator();
			for(boolean first = flags == null; first || entries.hasNext(); first = false) {
				Guest entry = (Guest) entries.next();
				if(!item.getMembers().contains(entry)) {
					item.addMember((Entry) entry);
					entry.setParentGuest(item);
				}
			}
			item.commitEntries();
		}
		
		if(item != null)
			editor.registerFolder((Folder)item.getFolder());
	}

	private void initTargetRow(boolean flag) {
		String[] items = null;
	  	int[] flags = SequenceEditDialog.getFlags();
	  	Constraint2 track = FormHelper.findConstraint(selectedItem);
		List<Item2> targets = track != null? track.getTargets():null;
		if(targets != null) {
			items = new String[targets.size()];
			for(int i = 0; (flags == null && i == 0) || i < targets.size(); ++i) {
				Item2 target = targets.get(i);
				items[i] = target.getName();
				targetsByName.put(target.getName(), target);
			}
		}
		if(items != null && items.length > 0) {
			targetCombo = new JComboBox<String>(items);
		    if(flags!=null) {
		      targetCombo.setEnabled(flag);
		      lowerPanel.add(targetCombo, strings[8]);
		      return;
		    }
		}
		targetCombo = new JComboBox();
		targetCombo.setEnabled(flag);
		lowerPanel.add(targetCombo, strings[8]);
	}

	private void initCoordinateFields(boolean flag) {
		xField = new JTextField();
		xField.setEnabled(flag);
		lowerPanel.add(xField, strings[3]);
		xField.setColumns(10);
		xField.setText(selectedItem != null?FormHelper.format(itemPosition.x)+"":"");
		UiHelper.addTextChangeListener(xField, event -> {
			itemPosition.x = Float.parseFloat(xField.getText());
			offset.x = itemPosition.x - originPosition.x;
			xOffsetLabel.setText(strings[18]+(offset.x >= 0.0? strings[9] : "")+FormHelper.format(offset.x)+"");
		});
		
		xOffsetLabel = new JLabel(strings[54]+(offset.x >= 0.0? strings[9] : "")+FormHelper.format(offset.x)+"");
		xOffsetLabel.setEnabled(flag);
		lowerPanel.add(xOffsetLabel, strings[36]);
		
		yField = new JTextField();
		yField.setEnabled(flag);
		lowerPanel.add(yField, strings[11]);
		yField.setColumns(10);
		yField.setText(selectedItem != null?FormHelper.format(itemPosition.y)+"":"");
		UiHelper.addTextChangeListener(yField, event -> {
			itemPosition.y = Float.parseFloat(yField.getText());
			offset.y = itemPosition.y - originPosition.y;
			yOffsetLabel.setText(strings[35]+(offset.y >= 0.0? strings[9] : "")+FormHelper.format(offset.y)+"");
		});
		yOffsetLabel = new JLabel(strings[1]+(offset.y >= 0.0? strings[9] : "")+FormHelper.format(offset.y)+"");
		yOffsetLabel.setEnabled(flag);
		lowerPanel.add(yOffsetLabel, strings[7]);
		
		zField = new JTextField();
		zField.setEnabled(flag);
		lowerPanel.add(zField, strings[58]);
		zField.setColumns(10);
		zField.setText(selectedItem != null?FormHelper.format(itemPosition.z)+"":"");
		UiHelper.addTextChangeListener(zField, event -> {
			itemPosition.z = Float.parseFloat(zField.getText());
			offset.z = itemPosition.z - originPosition.z;
			zOffsetLabel.setText(strings[72]+(offset.z >= 0.0? strings[9] : "")+FormHelper.format(offset.z)+"");
		});
		
		zOffsetLabel = new JLabel(strings[16]+(offset.z >= 0.0? strings[9] : "")+FormHelper.format(offset.z)+"");
		zOffsetLabel.setEnabled(flag);
		lowerPanel.add(zOffsetLabel, strings[28]);
	}

	private void fillGroupCombo() {
		String[] items = null;
		ArrayList<PointGroup> nodes = editor.getGroups();
	  	int[] flags = SequenceEditDialog.getFlags();
		if(nodes != null) {
			items = new String[nodes.size()];
			for(int i = 0; (flags == null && i == 0) || i < nodes.size(); ++i) {
				PointGroup node = nodes.get(i);
				items[i] = node.getName();
				groupsByName.put(node.getName(), node);
			}
		}
		if(items != null && items.length > 0) {
			groupCombo = new JComboBox(items);
		}
		if(items == null || items.length == 0 || flags == null) {
			groupCombo = new JComboBox();
		}
		
		String name = (String) groupCombo.getSelectedItem();
		selectedGroup = groupsByName.get(name);
		
		groupCombo.addActionListener(event -> {
			String n = (String) groupCombo.getSelectedItem();
			selectedGroup = groupsByName.get(n);
		});
		
		upperPanel.add(groupCombo, strings[69]);
	}

	private void fillItemCombo() {
		items = editor.getSceneObjects();
	  	int[] flags = SequenceEditDialog.getFlags();
		String[] itemNames = null;
		if(items != null) {
			itemNames = new String[items.size()];
			for(int i = 0; (flags == null && i == 0) || i < items.size(); ++i) {
				SceneObject node = items.get(i);
				itemNames[i] = node.getName();
				itemsByName.put(node.getName(), node);
				renderersById.put(node.getId(), node.getData());
			}
		}
		if(itemNames != null && itemNames.length > 0) {
			itemCombo = new JComboBox(itemNames);
		}
		
		if(itemNames == null || itemNames.length == 0 || flags == null) {
			itemCombo = new JComboBox();
		}
		
		upperPanel.add(itemCombo, strings[48]);
		
		String name = (String) itemCombo.getSelectedItem();
		selectedItem = itemsByName.get(name);
		itemCombo.addActionListener(event -> {
	      	int[] currentFlags = SequenceEditDialog.getFlags();
			String key = (String) itemCombo.getSelectedItem();
			selectedItem = itemsByName.get(key);
			nameField.setText(selectedItem != null?selectedItem.getName():"");
			
			Transform trans = selectedItem != null ? selectedItem.getPosition() : null;
			Callback view = Workspace.current().getCallback();
			if(trans != null)
				itemPosition = view.toLocal(trans.getM03(), trans.getM13(), trans.getM23(), true);
			
			xField.setText(selectedItem != null?FormHelper.format(itemPosition.x)+"":"");
			yField.setText(selectedItem != null?FormHelper.format(itemPosition.y)+"":"");
			zField.setText(selectedItem != null?FormHelper.format(itemPosition.z)+"":"");
			
			Constraint2 track = FormHelper.findConstraint(selectedItem);
			List<Item2> targets = track != null? track.getTargets() : null;
			
			String[] names = new String[0];
			
			targetsByName.clear();
			
			if(targets != null) {
				names = new String[targets.size()];
				for(int i = 0; (currentFlags == null && i == 0) || i < targets.size(); ++i) {
					Item2 target = targets.get(i);
					names[i] = target.getName();
					targetsByName.put(target.getName(), target);
				}
			}
			targetCombo.setModel(new DefaultComboBoxModel(names));
			
		});
	}

	public String buildDescription() {
		String targetName = strings[78];
	  	int[] flags = SequenceEditDialog.getFlags();
		String descr = strings[81];
		descr+= strings[73];
		if(targetName != null)
			descr+= strings[32]+targetName+strings[77];
		
		descr+=strings[37];
		descr+=strings[29];
		descr+=strings[21];
		descr+=strings[45];
		descr+=strings[46];
		descr+=strings[25];
		descr+=strings[74];
		descr+=strings[13];
		descr+=strings[71];
		descr+=strings[60];
		descr+=strings[76];
		descr+=strings[13];
		descr+=strings[79];
		descr+=strings[65];
		descr+=strings[22];
		descr+=strings[13];
		descr+=strings[33];
		descr+=strings[39];
		descr+=strings[13];
		descr+=strings[68];
		descr+=strings[50];
	    if(Counter2.getCount()==0)
	      SequenceEditDialog.setFlags(new int[5]);
		return descr;
	}

	public void updateTransforms() {
	  	int[] flags = SequenceEditDialog.getFlags();
		for(int n = 0; (flags == null && n == 0) || n < items.size(); ++n) {
			SceneObject item = items.get(n);
			ConfigStore2 data = renderersById.get(item.getId());
			Matrix3 localToView =  new Matrix3();
			localToView.setIdentity();
			item.applyTransform(localToView, data, true, true, true, true);
		}
	}

	private void refreshItemCombo() {
		String[] itemNames = null;
	  	int[] flags = SequenceEditDialog.getFlags();
		items = editor.getSceneObjects();
		itemsByName.clear();
		renderersById.clear();
		if(items != null) {
			itemNames = new String[items.size()];
			for(int i = 0; (flags == null && i == 0) || i < items.size(); ++i) {
				SceneObject node = items.get(i);
				itemNames[i] = node.getName();
				itemsByName.put(node.getName(), node);
				renderersById.put(node.getId(), node.getData());
			}
		}
		String name = (String)itemCombo.getSelectedItem();
		itemCombo.setModel(new DefaultComboBoxModel(itemNames));
		itemCombo.setSelectedItem(name);
	}

	private void refreshGroupCombo() {
		String[] items = null;
		ArrayList<PointGroup> nodes = editor.getGroups();
	  	int[] flags = SequenceEditDialog.getFlags();
		groupsByName.clear();
		if(nodes != null) {
			items = new String[nodes.size()];
			for(int i = 0; (flags == null && i == 0) || i < nodes.size(); ++i) {
				PointGroup node = nodes.get(i);
				items[i] = node.getName();
				groupsByName.put(node.getName(), node);
			}
		}
		String name = (String)groupCombo.getSelectedItem();
		groupCombo.setModel(new DefaultComboBoxModel(items));
		groupCombo.setSelectedItem(name);
	}
	
	
	@Override
	public void onItemTransformed(TreeEvent e) {
		AppController source = (AppController) e.get(strings[10]);
		Constraint2 obj = (Constraint2) e.get(strings[42]);
		if(selectedItem == obj) {
			Transform trans = selectedItem.getWorldTransform();
			itemPosition = Workspace.current().getCallback().toLocal(trans.getM03(), trans.getM13(), trans.getM23(), true);
			xField.setText(FormHelper.format(itemPosition.x)+"");
			yField.setText(FormHelper.format(itemPosition.y)+"");
			zField.setText(FormHelper.format(itemPosition.z)+"");
		}
	}

	@Override
	public void onChildAdded(TreeEvent e) {
		
	}

	@Override
	public void onChildRemoved(TreeEvent e) {
		
	}

	@Override
	public void onChildMoved(TreeEvent e) {
		
	}

	@Override
	public void onGroupAdded(TreeEvent e) {
		
	}

	@Override
	public void onGroupRemoved(TreeEvent e) {
		
	}

	@Override
	public void onGroupChanged(TreeEvent e) {
		
	}

	@Override
	public void onLayerAdded(TreeEvent e) {
		
	}

	@Override
	public void onLayerRemoved(TreeEvent e) {
		
	}

	@Override
	public void onLayerChanged(TreeEvent e) {
		
	}

	@Override
	public void onStructureChanged(TreeEvent e) {
		
	}

	@Override
	public void onNameChanged(TreeEvent e) {
		
	}

	@Override
	public void onGroupsAdded(TreeEvent e) {
		refreshGroupCombo();
	}

	@Override
	public void onAttributeChanged(TreeEvent e) {
		
	}

	@Override
	public void onGroupsRemoved(TreeEvent e) {
		refreshGroupCombo();
	}

	@Override
	public void onItemsChanged(TreeEvent e) {
		refreshItemCombo();

	}

	@Override
	public void onVisibilityChanged(TreeEvent e) {
		
	}

	@Override
	public void onItemAttributesChanged(TreeEvent e) {
		refreshItemCombo();
	}

	@Override
	public void onSelectionChanged(TreeEvent e) {
		
	}

	@Override
	public void onFrameChanged(TreeEvent e) {
		
	}

	@Override
	public void onPivotChanged(TreeEvent e) {
		
	}

	@Override
	public void onScaleChanged(TreeEvent e) {
		
	}

	@Override
	public void onRotationChanged(TreeEvent e) {
		
	}

	@Override
	public void onMarkerAdded(EditEvent event) {
		
	}

	@Override
	public void onMarkerRemoved(EditEvent event) {
		
	}

	@Override
	public void onMarkerMoved(EditEvent event) {
		
	}

	@Override
	public void onMarkerVisibility(EditEvent event) {
		
	}

	@Override
	public void onMarkerChanged(EditEvent event) {
		
	}

	@Override
	public void onOffsetChanged(EditEvent event) {
		originPosition = (Point32) event.get(strings[5]);
		xField.setText(FormHelper.format(originPosition.x + offset.x)+"");
		yField.setText(FormHelper.format(originPosition.y + offset.y)+"");
		zField.setText(FormHelper.format(originPosition.z + offset.z)+"");
	}

	@Override
	public void onItemEvent(ModelEvent e) {
	  	int[] flags = SequenceEditDialog.getFlags();
		switch (e.getType()) {
		case SPECIFIC_DATA_MODIFIED: {
			Constraint2 track = e.getConstraint();
			List<Item2> targets = null;
			if(selectedItem instanceof Constraint2) {
				Constraint2 selected = (Constraint2)selectedItem;
				targets = track != null ? selected.getTargets() : null;
			} else if(selectedItem instanceof Document2) {
				Constraint2 documentTrack = ((Document2)selectedItem).getConstraint();
				targets = track != null ? documentTrack.getTargets() : null;
			}
			
			String[] names = new String[0];
			targetsByName.clear();
			
			if(targets != null) {
				names = new String[targets.size()];
				for(int i = 0; (flags == null && i == 0) || i < targets.size(); ++i) {
					Item2 target = targets.get(i);
					names[i] = target.getName();
					targetsByName.put(target.getName(), target);
				}
			}
			targetCombo.setModel(new DefaultComboBoxModel(names));
			break;
		}
		default:
			break;
		}
		
	}
	static {
		String[] decoded = new String[83];
		int count = 0;
		String data = "|EOd\u001c\u0002w.\u000cBdUW9g\u0000OmZD\u0004{y\u0019(\u000e|EOd\u001c\u0001w/\u000cDzSG/\u0016|EOd\u001c\u0001w-\u000cDzSG/3WNaR\u0010o/\u00024\u0000\u0006pRJoU^\u000c|EOd\u001c\u0000w.\u0000\u0010(\r\u0012|EOd\u001c\u0002w,\u000cDiL\\2yT\u0003=\u000e|EOd\u001c\u0001w)\u000cDzSG/\u00014\u0006lOVz_U\u000e|EOd\u001c\u0001w,\u000cDzSG/\u0008|EOd\u001c\u0002w.\u0004#BQ6\u0015|EOd\u001c\u0000w/\u000cBdUW9g\u0000Qa[X#\u0006^TWi_X\u0004{z\u0019(";
		int dataLength = data.length();
		char partLength = 20;
		int position = -1;
		int mask = 45;
		boolean lastPart = false;
		for(;;) {
			String part = data.substring(++position, position + partLength);
			char[] chars = part.toCharArray();
			int index = 0;
			// the first character is decoded before any length check
			do {
				int key;
				switch(index % 7) {
				case 0:
					key = 50;
					break;
				case 1:
					key = 13;
					break;
				case 2:
					key = 14;
					break;
				case 3:
					key = 37;
					break;
				case 4:
					key = 17;
					break;
				case 5:
					key = 29;
					break;
				default:
					key = 122;
					break;
				}
				chars[index] = (char) (chars[index] ^ (mask ^ key));
				index++;
			} while(index < chars.length);
			decoded[count++] = new String(chars).intern();
			if((position += partLength) < dataLength) {
				partLength = data.charAt(position);
				continue;
			}
			if(lastPart)
				break;
			data = "Jsv[ic\u0004\u0385v\u0017&\nCK^cF\u001e/xKZ\u0005_O@c\u0008$eFH&A]<\u007fK\riPT<rZ\rrZ[yrO@c@_ywAAj]I*?\u00161EHcBW7v\u000eDrA\u001e+~ZLr[Q7?\nJsva@Q.Lup\u0008rKAj\u0012\u000fy$\u0015-L_8\u000e\\gU[_gFW6\u007f\u0012\u0002d\u000c\u0004y\tAADhFMw?\u0000\u000crKAj\u0012\u000ey \u000e\u001f&\u0003\u0012rKAj\u0012\u000cy%\u0002JgBR<wZ\r3\u0012-^\u0013:P\u0000\u0016sDHeF\u0002vs\u0010\u0017&\n\\K@dWL*?\u0000\u0003\u000cJsva@Q.Lup]o\u00081AK&FV<1\u000f-L\u0013GFJ8rF\u0011)P\u0000c1\u0015rKAj\u0012\u000ey'\u0002Lj[Y7i\u000e_oUV-\u0004\u0385w\u0017&\u0012rKAj\u0012\u000cy#\u0002JgBR<wZ\r3\u0004-\u0001]8\nJsv[iY+~Yp)pZYgQV<b\u000eYnW\u001e6sDHeF\u001e-~\u000eYnW\u001e:yA^c\\\u001e-p\\JcF\u0010\tU[_gFW6\u007f\u0014\u0012rKAj\u0012\u000fy!\u000e\u001f&\u0003\u0012>cAZ~\nrACuFL8x@Y\n^HKuWJyI\u0014\r\u0008rKAj\u0012\u000cy#\u0012-L_8\u000e\\gV\\BsB\u0002vs\u0010\u0017&\u001ceFH&BQ0\u007fZ\ra@Q,a\u000eB`\u0012W-b\u000e]gFVw\nA\\BvWL-xK^\u000erKAj\u0012\u000fy \u0002Jt]I!\u0015X@NjGZ<1I_iGNy|K@dWL*\u0012-\u0001]8\u000e\u0011;~JT8\u000e\u00111eCA8\u0012rKAj\u0012\u000ey!\u000e\u001e&\u0003\u0012>cAZ~\u000cAADhF\u001e>cAXv\u0008\u0008rKAj\u0012\u000ey#\u0004uv\u0017&\u0008rKAj\u0012\u000ey \u000b\\A[c\u0012Q;{KNr\u000eJsv[ic\u0002Lup]oe\u0004\u000erKAj\u0012\u000fy%\u0002Jt]I!\u0007EO_aWJc#rABtVW7pZHu\u0012L<}OYoD[yeA\rrZ[y~\\Da[Pb\rV\\BsB\u001e4tCOc@M\u0008rKAj\u0012\u000cy!\u0008rKAj\u0012\u000ey!\tAA^oFW6\u007f\u0014)aBLeWMyeFH&]\\3tMY&SJyeFH&WP-t\\Hb\u0012N6bGYo]P\n^HKuWJyH\u0014\r\u0007^LGcQJc3-L\u0013TWM<e\u000e[oWIe>L\u0013<\u0012L<bZBtWMyeFH&DW<f\u000eB`\u0012J1t\u000eBdX[:e\u0000\u000erKAj\u0012\u000fy#\u0002Jt]I!\u0008rKAj\u0012\u000cy'\u0011-L\u0013V]M0eGBh\u000e\u0011;/\u0014\r\u0004\u0385t\u0017&#-^\u0013UWJyeFH&BL6aK_r[[*1AK&FV<1MLkWL8\u0019eG@c\u0012M)t@Y&]PyeFH&Q_4t\\L(\u001fCKAgFW/t\u000eYi\u0012J1t\u000e^cCK<\u007fMH&]L0vGC$1ZEc\u0012Q?w]HrA\u001e8cK\ruZQ.\u007f\u000eBh\u0012J1t\u000e_oUV-?\u0001?\u0008bK\\sWP:t\u0014-L\u0013K]H<1AOlW]--\u0001O8\u0008\u001e\n^HKuWJyK\u0014\r&-FYk^\u0000esAI\u007f\u000c\u00021#\u0010ng_[+p\u000e]t]N<cZDcA\u0002vy\u001c\u0013\u0015rKAj\u0012\u000ey#\u0002Lj[Y7i\u000e_oUV-";
			dataLength = data.length();
			partLength = 6;
			position = -1;
			mask = 35;
			lastPart = true;
		}
		strings = decoded;
	}

}
