package unnamed;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DropMode;
import javax.swing.ImageIcon;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.TreeTableNode;

public abstract class TreeTableBase extends JXTreeTable implements KeyListener, MouseListener, TreeSelectionListener,
        DragGestureListener, DropTargetListener, DragSourceListener, Autoscroll {
    protected PageSource dataSource = null;
    protected FilterSearchPanel handler = null;

    public void setHandler(FilterSearchPanel panel) {
        handler = panel;
    }

    public void startHandler() {
        if (handler != null)
            handler.enableEditing();
    }

    public void stopHandler() {
        if (handler != null)
            handler.disableEditing();
    }

    private TreeCellRenderer cellRenderer = null;

    private ConfigStore2 properties = new ConfigStore2();

    public ConfigStore2 getProperties() {
        return properties;
    }

    private boolean updating = false;

    public void setUpdating(boolean flag) {
        updating = flag;
    }

    public boolean getUpdating() {
        return updating;
    }

    protected TreePath selectedPath = null;

    protected DataNode selectedNode = null;

    public TreePath getSelectedPath() {
        return selectedPath;
    }

    public DataTreeModel getNodeModel() {
        return (DataTreeModel) super.getTreeTableModel();
    }

    public void reload() {
        if (getUpdating())
            return;
        DataSet data = getCurrentData();
        try {
            loadWithCallback(data, true, true, getCompletionTask());
        } catch (Exception ex) {
            Log.logger.debug(Log.format(ex));
        }
    }

    protected DataSet getCurrentData() {
        return getNodeModel().getDataSet();
    }

    protected abstract Runnable getCompletionTask();

    private DragSource dragSource = null;

    private boolean dragEnabled = true;

    private ConfigStore2 columnWidths;

    AutoscrollSupport autoscroller;

    public ConfigStore2 getColumnWidths() {
        return columnWidths;
    }

    public void setDragGestureEnabled(boolean flag) {
        dragEnabled = flag;
    }

    @Override
    public void setColumnModel(TableColumnModel cmodel) {
        super.setColumnModel(cmodel);
    }

    public int getColumnIndex(String name) {
        Counter2[] multiple = TreeTableBase.getFlags();
        String[] names = getNodeModel().getColumnNames();
        for (int i = 0; (i == 0 && multiple != null) || i < names.length; i++) {
            String test = names[i];
            if (test.equals(name))
                return i;
        }
        return -1;
    }

    /** Sets the page the table takes its rows from for drag and drop (null: none). */
    public void setSource(PageSource source) {
        dataSource = source;
    }

    public TreeTableBase(PageSource source, ConfigStore2 res, ConfigStore2 icons, String type) {
        autoscroller = new AutoscrollSupport(this, new Insets(25, 0, 25, 0));
        setAutoscrolls(false);
        dataSource = source;
        DataSet data = source.getDataSet(true);
        String[] options = TabbedPanelHelper.loadStrings(res, type);
        boolean sort = TabbedPanelHelper.loadEnabled(res, type);
        int rowHeight = TabbedPanelHelper.loadRowHeight(res, type);
        TabbedPanelHelper.loadText(res, type);
        ConfigStore2 settings = ConfigParser.parseSettings(options);
        ConfigStore2 config = ConfigParser.parseConfig(options);
        List<ConfigStore2> rows = TabbedPanelHelper.loadList(res, type);
        ConfigStore2 renderer = TabbedPanelHelper.loadSettings(res, type);
        DataTreeModel model = new DataTreeModel(data, options);
        model.addTreeModelListener(new ModelListener());
        setTreeTableModel(model);
        configure(icons, sort, rowHeight, settings, config, rows, renderer);
        if (Counter2.count() != 0)
            TreeTableBase.setFlags(new Counter2[4]);
    }

    public TreeTableBase(DataTreeModel model, ConfigStore2 icons, boolean canSort, int rowHeight, ConfigStore2 props,
                         ConfigStore2 colWidths, List<ConfigStore2> renderers, ConfigStore2 defaultValues) {
        super(model);
        autoscroller = new AutoscrollSupport(this, new Insets(25, 0, 25, 0));
        setAutoscrolls(false);
        configure(icons, canSort, rowHeight, props, colWidths, renderers, defaultValues);
    }

    protected void configure(ConfigStore2 icons, boolean canSort, int rowHeight, ConfigStore2 props,
                             ConfigStore2 colWidths, List<ConfigStore2> renderers, ConfigStore2 defaultValues) {
        setAutoscrolls(false);
        Counter2[] multiple = TreeTableBase.getFlags();
        columnWidths = colWidths;
        cellRenderer = null;
        if (props != null && renderers != null) {
            String column = null;
            String renderer = null;
            for (int i = 0; i < props.size() && renderer == null; ++i) {
                String prop = (String) props.keyAt(i);
                String renderText = (String) props.get(prop);
                column = prop;
                if (renderText.toLowerCase().startsWith(TreeTableBase.strings[4]))
                    renderer = renderText;
            }
            if (column != null && renderer != null) {
                ConfigStore2 allValues = new ConfigStore2();
                List<String> rendererColumns = new ArrayList<String>();
                boolean unchecked = multiple != null;
                for (Iterator i = renderers.iterator(); unchecked || i.hasNext(); unchecked = false) {
                    ConfigStore2 config = (ConfigStore2) i.next();
                    String targetColumn = (String) config.get(TreeTableBase.strings[7]);
                    ConfigStore2 values = (ConfigStore2) config.get(TreeTableBase.strings[21]);
                    if (values == null)
                        continue;
                    ConfigStore2 v = new ConfigStore2();
                    for (int j = 0; (j == 0 && multiple != null) || j < values.size(); ++j) {
                        String key = (String) values.keyAt(j);
                        String text = (String) values.get(key);
                        String realText = null;
                        if (icons != null)
                            realText = (String) icons.get(text);
                        if (realText == null) {
                            Log.logger.error(new StringBuilder(TreeTableBase.strings[9]).append(key)
                                    .append(TreeTableBase.strings[20]).append(key).toString());
                            if (multiple == null)
                                continue;
                        }
                        ImageIcon icon = IconLoader.loadIconFromParts("", realText, 16);
                        v.put(key, icon);
                    }
                    allValues.put(targetColumn, v);
                    rendererColumns.add(targetColumn);
                }
                cellRenderer = createRenderer(allValues, icons, renderer, column, rendererColumns);
            }
        }
        if (cellRenderer != null)
            setTreeCellRenderer(cellRenderer);
        adjustTableRowHeight(rowHeight);
        addTreeExpansionListener(new ExpansionHandler());
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        dragEnabled = true;
        setDropMode(DropMode.INSERT_ROWS);
        setShowGrid(true, false);
        setGridColor(Palette.withAlpha(getBackground(), 20));
        setSelectionBackground(Palette.selection);
        setColumnControlVisible(true);
        packAll();
        addTreeSelectionListener(this);
        addMouseListener(this);
        addKeyListener(this);
        dragSource = DragSource.getDefaultDragSource();
        DragGestureRecognizer dgr = dragSource.createDefaultDragGestureRecognizer(this,
                DnDConstants.ACTION_COPY_OR_MOVE, this);
        dgr.setSourceActions(dgr.getSourceActions() & ~4);
        new DropTarget(this, this);
        setSortable(canSort);
        if (colWidths != null)
            for (int i = 0; (i == 0 && multiple != null) || i < colWidths.size(); ++i) {
                String key = (String) colWidths.keyAt(i);
                int w = (Integer) colWidths.get(key);
                try {
                    getColumnModel().getColumn(getColumnIndex(key)).setPreferredWidth(w);
                } catch (Exception ex) {
                    Log.logger.error(Log.format(ex));
                }
            }
        properties = new ConfigStore2();
        if (defaultValues != null && props != null)
            for (int i = 0; (i == 0 && multiple != null) || i < props.size(); ++i) {
                String column = (String) props.keyAt(i);
                String prop = (String) props.get(column);
                try {
                    if (!prop.equalsIgnoreCase(TreeTableBase.strings[23])
                            && !prop.equalsIgnoreCase(TreeTableBase.strings[5])) {
                        ConfigStore2 sub = (ConfigStore2) defaultValues.get(prop);
                        if (sub != null) {
                            String pType = (String) sub.get(TreeTableBase.strings[19]);
                            ConfigStore2 values = (ConfigStore2) sub.get(TreeTableBase.strings[15]);
                            if (TreeTableBase.strings[6].equals(pType) && values != null) {
                                ConfigStore2 sValues = new ConfigStore2();
                                for (int j = 0; (j == 0 && multiple != null)
                                        || j < values.size(); ++j) {
                                    String key2 = (String) values.keyAt(j);
                                    String v = (String) values.get(key2);
                                    String iconName = null;
                                    if (icons != null)
                                        iconName = (String) icons.get(v);
                                    ImageIcon icon = null;
                                    if (iconName != null)
                                        icon = IconLoader.loadIconFromParts("", iconName, 16);
                                    sValues.put(key2, icon);
                                }
                                RendererWrapper wrapper = new RendererWrapper(sValues);
                                properties.putWithAttribute(getColumnIndex(column), wrapper, column);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.logger.error(TreeTableBase.strings[11]);
                    Log.logger.error(Log.format(ex));
                }
            }
        setHorizontalScrollEnabled(true);
        boolean unchecked = multiple != null;
        for (Iterator i = properties.entries().iterator(); unchecked || i.hasNext(); unchecked = false) {
            Map.Entry entry = (Map.Entry) i.next();
            int col = (Integer) entry.getKey();
            DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) entry.getValue();
            if (renderer != null)
                try {
                    getColumnModel().getColumn(col).setCellRenderer(renderer);
                } catch (Exception ex) {
                    String column = (String) properties.getAttribute(col);
                    Log.logger.error(new StringBuilder(TreeTableBase.strings[2]).append(column).toString());
                }
        }
    }

    protected ColumnRenderer2 createRenderer(ConfigStore2 allValues, ConfigStore2 icons, String renderer,
                                             String column, List<String> rendererColumns) {
        Counter2[] multiple = TreeTableBase.getFlags();
        ColumnRenderer2 renderer2;
        if (TreeTableBase.strings[23].equalsIgnoreCase(renderer)) {
            renderer2 = new IconColumnRenderer(this, allValues, rendererColumns, column, 500);
            if (multiple == null)
                return renderer2;
        }
        renderer2 = new ColumnRenderer2(this, allValues, rendererColumns, column, 500);
        return renderer2;
    }

    public TreeTableBase(DataTreeModel model, TreeCellRenderer cellRenderer, int rowHeight) {
        super(model);
        Counter2[] multiple = TreeTableBase.getFlags();
        autoscroller = new AutoscrollSupport(this, new Insets(25, 0, 25, 0));
        setAutoscrolls(false);
        addTreeExpansionListener(new ExpansionHandler());
        if (cellRenderer != null)
            setTreeCellRenderer(cellRenderer);
        adjustTableRowHeight(rowHeight);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        dragEnabled = true;
        setDropMode(DropMode.INSERT_ROWS);
        setShowGrid(true, false);
        setGridColor(Palette.withAlpha(getBackground(), 20));
        setSelectionBackground(Palette.selection);
        expandAll();
        setColumnControlVisible(true);
        packAll();
        addTreeSelectionListener(this);
        addMouseListener(this);
        addKeyListener(this);
        dragSource = DragSource.getDefaultDragSource();
        DragGestureRecognizer dgr = dragSource.createDefaultDragGestureRecognizer(this,
                DnDConstants.ACTION_COPY_OR_MOVE, this);
        dgr.setSourceActions(dgr.getSourceActions() & ~4);
        new DropTarget(this, this);
        if (multiple != null)
            Counter2.set(Counter2.value() + 1);
    }

    public void setModel(DataTreeModel model, DataSet dataset, boolean expand, boolean notify) {
        super.setTreeTableModel(model);
        load(dataset, expand, notify);
    }

    public void selectNode(DataNode node) {
        setUpdating(true);
        DataTreeModel model = getNodeModel();
        TreeSelectionModel selection = getTreeSelectionModel();
        TreeTableNode[] path = model.getPathToRoot(node);
        TreePath tp = new TreePath(path);
        selection.addSelectionPath(tp);
        setUpdating(false);
    }

    @Deprecated
    public void load(DataSet dataset, boolean expand, boolean notify) {
        loadWithCallback(dataset, expand, notify, null);
    }

    public void loadWithCallback(DataSet dataset, boolean expand, boolean notify, Runnable callback) {
        DataTreeModel model = getNodeModel();
        CompositeFilter filter = null;
        model.setDataSet(dataset);
        if (model.isFiltered())
            filter = model.getFilter();
        model.apply(filter, this, expand, notify, callback);
    }

    public DataNode getSelectedNode() {
        return selectedNode;
    }

    public void dragEnter(DragSourceDragEvent e) {
    }

    public void dragOver(DragSourceDragEvent e) {
    }

    public void dropActionChanged(DragSourceDragEvent e) {
    }

    public void dragExit(DragSourceEvent e) {
    }

    public void dragDropEnd(DragSourceDropEvent e) {
    }

    public void dragEnter(DropTargetDragEvent e) {
    }

    public void dragOver(DropTargetDragEvent e) {
    }

    public void dropActionChanged(DropTargetDragEvent e) {
    }

    public void dragExit(DropTargetEvent e) {
    }

    public void drop(DropTargetDropEvent e) {
        try {
            DataNode selectedNode = getSelectedNode();
            if (!isDropAllowed(e, selectedNode))
                return;
            selectDroppedNode(e, selectedNode);
        } catch (Exception ex) {
            e.rejectDrop();
            Log.logger.error(Log.format(ex));
        }
    }

    protected boolean isDropAllowed(DropTargetDropEvent e, DataNode selectedNode)
            throws UnsupportedFlavorException, IOException {
        if (!checkFlavor(e))
            return false;
        Point targetPoint = e.getLocation();
        TreePath targetPath = getPathForLocation(targetPoint.x, targetPoint.y);
        if (!checkDropPath(e, targetPath))
            return false;
        if (!checkTransferData(e))
            return false;
        targetPath = findDropTarget(e, targetPath);
        if (targetPath == null)
            return false;
        if (!checkDropTarget(e, targetPath, selectedNode))
            return false;
        moveNode(e, targetPath, selectedNode);
        return true;
    }

    protected boolean checkDropTarget(DropTargetDropEvent e, TreePath targetPath, DataNode selectedNode) {
        return false;
    }

    protected boolean checkFlavor(DropTargetDropEvent e) {
        Transferable tr = e.getTransferable();
        if (!tr.isDataFlavorSupported(NodeData.FLAVOR)) {
            e.rejectDrop();
            return false;
        }
        return true;
    }

    protected boolean checkDropPath(DropTargetDropEvent e, TreePath targetPath) {
        String reason = getDropMessage(targetPath, selectedPath);
        if (reason != null) {
            e.rejectDrop();
            return false;
        }
        return true;
    }

    protected boolean checkTransferData(DropTargetDropEvent e) throws UnsupportedFlavorException, IOException {
        NodeData data = (NodeData) e.getTransferable().getTransferData(NodeData.FLAVOR);
        if (!data.canDrop()) {
            e.rejectDrop();
            return false;
        }
        return true;
    }

    protected TreePath findDropTarget(DropTargetDropEvent e, TreePath targetPath) {
        NodeData data = (NodeData) getSelectedNode().getUserObject();
        DataNode parentNode = (DataNode) targetPath.getLastPathComponent();
        NodeData parentData = (NodeData) parentNode.getUserObject();
        if (parentData == null) {
            Log.logger.debug(TreeTableBase.strings[14]);
            e.rejectDrop();
            return null;
        }
        if (parentData.acceptsDrop(data))
            return targetPath;
        if (parentData.blocksDrop(data))
            return null;
        TreePath path = targetPath.getParentPath();
        parentNode = (DataNode) path.getLastPathComponent();
        parentData = (NodeData) parentNode.getUserObject();
        if (parentData.acceptsDrop(data))
            return targetPath.getParentPath();
        else
            return null;
    }

    protected void moveNode(DropTargetDropEvent e, TreePath targetPath, DataNode selectedNode)
            throws UnsupportedFlavorException, IOException {
        NodeData transferData = (NodeData) e.getTransferable().getTransferData(NodeData.FLAVOR);
        DataNode toNode = (DataNode) targetPath.getLastPathComponent();
        NodeData toData = (NodeData) toNode.getUserObject();
        DataTreeModel model = getNodeModel();
        NodeData selectedNodeData = (NodeData) selectedNode.getUserObject();
        DataSet toLayer = model.getDataSet().find(toData.getAction());
        model.getDataSet().get(selectedNodeData.getAction()).remove(selectedNodeData);
        toLayer.insert(selectedNodeData);
        model.removeNodeFromParent(selectedNode);
        selectedNode = new DataNode(transferData, model.getColumnNames());
        model.insertNodeInto(selectedNode, toNode, 0);
    }

    protected void selectDroppedNode(DropTargetDropEvent e, DataNode selectedNode) {
        NodeData selectedData = (NodeData) selectedNode.getUserObject();
        DataTreeModel model = getNodeModel();
        DataNode node = model.findNode(selectedData.getAction(), null);
        TreeTableNode[] path = model.getPathToRoot(node);
        TreePath newPath = new TreePath(path);
        DataNode parentNode = (DataNode) node.getParent();
        if (parentNode != null) {
            TreeTableNode[] parentPath = model.getPathToRoot(parentNode);
            expandPath(new TreePath(parentPath));
        }
        getTreeSelectionModel().addSelectionPath(newPath);
        e.getDropTargetContext().dropComplete(true);
    }

    public boolean canDrag() {
        DataNode selectedNode = getSelectedNode();
        if (selectedNode == null)
            return false;
        NodeData selectedData = selectedNode.getNodeData();
        return selectedData.canDrop();
    }

    public void dragGestureRecognized(DragGestureEvent e) {
        if (!dragEnabled)
            return;
        if (!canDrag())
            return;
        DataNode selectedNode = getSelectedNode();
        Transferable t = (Transferable) selectedNode.getUserObject();
        Cursor c = DragSource.DefaultCopyNoDrop;
        int dragAction = e.getDragAction();
        if (dragAction == 2)
            c = DragSource.DefaultCopyDrop;
        dragSource.startDrag(e, c, t, this);
    }

    public void setIconsFrom(ConfigStore2 res) {
        String name = res.getString(TreeTableBase.strings[0], TreeTableBase.strings[13]);
        ImageIcon icon = IconLoader.loadIconFromParts("", name, 16);
        String name2 = res.getString(TreeTableBase.strings[17], TreeTableBase.strings[10]);
        ImageIcon icon2 = IconLoader.loadIconFromParts("", name2, 16);
        setExpandedIcon(icon);
        setCollapsedIcon(icon2);
    }

    public void valueChanged(TreeSelectionEvent arg0) {
    }

    public String getDropMessage(TreePath destination, TreePath parent) {
        if (destination == null)
            return TreeTableBase.strings[22];
        if (parent == null)
            return TreeTableBase.strings[16];
        boolean actionNode = destination == null;
        if (actionNode)
            return TreeTableBase.strings[1];
        if (destination.equals(parent))
            return TreeTableBase.strings[18];
        if (parent.isDescendant(destination))
            return TreeTableBase.strings[12];
        if (parent.getParentPath().equals(destination))
            return TreeTableBase.strings[3];
        return null;
    }

    public void mouseClicked(MouseEvent arg0) {
    }

    public void mouseEntered(MouseEvent arg0) {
    }

    public void mouseExited(MouseEvent arg0) {
    }

    public void mousePressed(MouseEvent e) {
        TreePath tp = getPathForLocation(e.getX(), e.getY());
        if (tp != null) {
            selectedNode = (DataNode) tp.getLastPathComponent();
            selectedPath = tp;
            NodeData data = (NodeData) selectedNode.getUserObject();
            if (e.getClickCount() > 1 && data != null) {
                Action2 action = data.getAction();
                if (action instanceof ItemCollector) {
                    DockableDrag drag = new DockableDrag(this, (ItemCollector) action, e.getPoint());
                    ((ItemCollector) data.getAction()).onActivate(drag);
                }
            }
            if (SwingUtilities.isRightMouseButton(e)) {
                if (data != null) {
                    selectNode(selectedNode);
                    changeSelection(rowAtPoint(e.getPoint()), columnAtPoint(e.getPoint()), false, false);
                    Action2 action = data.getAction();
                    if (action instanceof ItemCollector)
                        ((ItemCollector) action).onContextMenu(e);
                }
            }
        }
    }

    public void mouseReleased(MouseEvent arg0) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    @Override
    public Object getValueAt(int row, int col) {
        try {
            if (Session.current() != null && !Session.current().isOpen())
                return null;
            return super.getValueAt(row, col);
        } catch (IllegalArgumentException ex) {
            throw ex;
        } catch (Exception ex) {
            Log.logger.error(Log.format(ex));
        }
        return null;
    }

    public void scrollCellToCenter(int rowIndex, int vColIndex) {
        if (!(getParent() instanceof JViewport))
            return;
        JViewport viewport = (JViewport) getParent();
        Rectangle rect = getCellRect(rowIndex, vColIndex, true);
        Rectangle viewRect = viewport.getViewRect();
        rect.setLocation(rect.x - viewRect.x, rect.y - viewRect.y);
        int centerX = (viewRect.width - rect.width) / 2;
        int centerY = (viewRect.height - rect.height) / 2;
        if (rect.x < centerX)
            centerX = -centerX;
        if (rect.y < centerY)
            centerY = -centerY;
        rect.translate(centerX, centerY);
        viewport.scrollRectToVisible(rect);
    }

    public Insets getAutoscrollInsets() {
        return autoscroller.getAutoscrollInsets();
    }

    public void autoscroll(Point cursorLocation) {
        autoscroller.autoscroll(cursorLocation);
    }

    @Override
    public void setEnabled(boolean flag) {
        Counter2[] multiple = TreeTableBase.getFlags();
        super.setEnabled(flag);
        java.awt.Cursor cursor = null;
        if (!flag) {
            cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
            if (multiple != null)
                cursor = Cursor.getDefaultCursor();
        } else
            cursor = Cursor.getDefaultCursor();
        getParent().setCursor(cursor);
    }

    @Override
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
        super.changeSelection(rowIndex, columnIndex, toggle, extend);
    }

    @Override
    public void scrollRectToVisible(Rectangle aRect) {
        super.scrollRectToVisible(aRect);
    }

    public void selectPaths(List<Action2> actions, String filter) {
        Counter2[] multiple = TreeTableBase.getFlags();
        if (getUpdating())
            return;
        TreeSelectionModel sm = getTreeSelectionModel();
        if (sm == null)
            return;
        sm.clearSelection();
        if (CollectionUtils.isEmpty(actions))
            return;
        DataTreeModel model = getNodeModel();
        setUpdating(true);
        boolean unchecked = multiple != null;
        for (Iterator i = actions.iterator(); unchecked || i.hasNext(); unchecked = false) {
            Action2 action = (Action2) i.next();
            DataNode node = null;
            if (filter != null) {
                Object data = Pool.lookup(filter, action);
                if (data == null && multiple == null)
                    continue;
                node = model.findNode(filter, data, null);
            } else
                node = model.findNode(action, null);
            if (node == null && multiple == null)
                continue;
            TreeTableNode[] path = model.getPathToRoot(node);
            if (path == null && multiple == null)
                continue;
            sm.addSelectionPath(new TreePath(path));
        }
        setUpdating(false);
    }

    public void scrollToSelection() {
        int row = getSelectedRow();
        int col = getSelectedColumn();
        scrollCellToCenter(row, col);
    }

    protected abstract void prepareSelection();

    public void handleAction(ActionEvent2 actionEvent) {
        if (getUpdating())
            return;
        CompositeFilter filter = (CompositeFilter) actionEvent.getValues().get(TreeTableBase.strings[8]);
        DataTreeModel model = getNodeModel();
        if (filter == null) {
            model.showRoot(this, true);
            return;
        }
        prepareSelection();
        model.apply(filter, this, true, true);
    }

    public void handleCancel(ActionEvent2 actionEvent) {
        if (getUpdating())
            return;
        prepareSelection();
        getNodeModel().showRoot(this, true);
    }

    // once set, loops take their first pass without checking the bound and lookups go on past missing values
    private static Counter2[] flags;

    private static final String[] strings;

    static {
        String[] decoded = new String[24];
        int count = 0;
        String packed = "0n\u001fE(b'1\u0018\u0016w\u0001J)rb1d\u0000Tfi,uw\u0001\u0004'e6<y\u0001%\u0016y\u001aH\"&,:bOW#rb!~\n\u00044c,1s\u001dA4&-36\u000cK*s/;6\"\u0001~\n\u0004/r'86\u0006Wfg.'s\u000e@?&+;6\u001bL/ub3y\u0003@#t\u0004<u\u0000J\u0006=\u007f\u000b@#h\u0005<u\u0000J5\u00066y\u0003Q+h\u00063\u007f\u0003P#t\u0012\u001byOM%i,up\u0000Vfp#9c\n\u0004\u000b!d\nAie.:e\n@%\u0016y\u001aH\"&,:bOW#rb fOP.cb6y\u0003Q+hb's\u0001@#t''e(\u0016w\u0001J)rb1d\u0000Tfg,u\u007f\u001bA+&+;b\u0000\u0004/r1uy\u0018Jfu77b\u001dA#\t!d\nAii20x\u0017\u0011d\u0000Tfr#'q\nPfn#&6\u0001Kfb#!w\u0008#w\u0003Q#K#%\u000f\u001by\u001bL/h%ub\u0000\u0004+i40\t6y\u0003H'v10r\u001d\u0016w\u0001J)rb1d\u0000Tfg,u\u007f\u001bA+&-;6\u0006P5c.3\u000c's\u0001@#t''B\u0016T#\u0008uy\t\u0004-c;u\u0008#w\u0003Q#K#%";
        int packedLength = "0n\u001fE(b'1\u0018\u0016w\u0001J)rb1d\u0000Tfi,uw\u0001\u0004'e6<y\u0001%\u0016y\u001aH\"&,:bOW#rb!~\n\u00044c,1s\u001dA4&-36\u000cK*s/;6\"\u0001~\n\u0004/r'86\u0006Wfg.'s\u000e@?&+;6\u001bL/ub3y\u0003@#t\u0004<u\u0000J\u0006=\u007f\u000b@#h\u0005<u\u0000J5\u00066y\u0003Q+h\u00063\u007f\u0003P#t\u0012\u001byOM%i,up\u0000Vfp#9c\n\u0004\u000b!d\nAie.:e\n@%\u0016y\u001aH\"&,:bOW#rb fOP.cb6y\u0003Q+hb's\u0001@#t''e(\u0016w\u0001J)rb1d\u0000Tfg,u\u007f\u001bA+&+;b\u0000\u0004/r1uy\u0018Jfu77b\u001dA#\t!d\nAii20x\u0017\u0011d\u0000Tfr#'q\nPfn#&6\u0001Kfb#!w\u0008#w\u0003Q#K#%\u000f\u001by\u001bL/h%ub\u0000\u0004+i40\t6y\u0003H'v10r\u001d\u0016w\u0001J)rb1d\u0000Tfg,u\u007f\u001bA+&-;6\u0006P5c.3\u000c's\u0001@#t''B\u0016T#\u0008uy\t\u0004-c;u\u0008#w\u0003Q#K#%".length();
        int partLength = 8;
        int offset = -1;
        setFlags(null);
        int key = 62;
        boolean secondPart = false;
        // each part is prefixed by its length and masked with the part key and a seven-value cycle
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 107;
                        break;
                    case 1:
                        mask = 40;
                        break;
                    case 2:
                        mask = 81;
                        break;
                    case 3:
                        mask = 26;
                        break;
                    case 4:
                        mask = 120;
                        break;
                    case 5:
                        mask = 56;
                        break;
                    default:
                        mask = 124;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < packedLength) {
                partLength = packed.charAt(offset);
                continue;
            }
            if (secondPart)
                break;
            packed = "\u0018zLC7j1va\rU\"`5v}\tU \u000c?v\u0003I\u0017`/2p\u001eB7";
            packedLength = "\u0018zLC7j1va\rU\"`5v}\tU \u000c?v\u0003I\u0017`/2p\u001eB7".length();
            partLength = 19;
            offset = -1;
            key = 61;
            secondPart = true;
        }
        strings = decoded;
    }

    public static void setFlags(Counter2[] multiple) {
        flags = multiple;
    }

    public static Counter2[] getFlags() {
        return flags;
    }
}
