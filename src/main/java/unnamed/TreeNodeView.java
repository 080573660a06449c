package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TreeNodeView extends TreeTableBase implements MuteableListener, ActionHandler, ActionListener {

    private static final String nodeKey;

    private TreeHost host = null;

    private boolean muted = false;

    private int index = -1;

    private static final String[] labels;


    public TreeNodeView(TreeHost host, DataTreeModel model, String[] names, ConfigStore2 store, boolean flag, int value, ConfigStore2 firstStore, ConfigStore2 secondStore, ArrayList<ConfigStore2> stores, ConfigStore2 lastStore) {
        super(model, store, flag, value, firstStore, secondStore, stores, lastStore);
        boolean running = ConfigRecord.isRunning();
        String[] columnLabels = model.getLabels();

        // Remember the column whose label matches the first stored label
        int column = 0;
        boolean checkBounds = running;
        while (!checkBounds || column < columnLabels.length) {
            if (columnLabels[column].equals(labels[0])) {
                this.index = column;
            }
            ++column;
            checkBounds = true;
        }

        this.host = host;
        if (Counter2.getFlag() != 0) {
            ConfigRecord.setSuspended(!running);
        }

    }

    public TreeNodeView(TreeHost host, DataTreeModel model, TreeCellRenderer renderer, int value) {
        super(model, renderer, value);
        boolean running = ConfigRecord.isRunning();
        String[] columnLabels = model.getLabels();

        // Remember the column whose label matches the third stored label
        int column = 0;
        boolean checkBounds = running;
        while (!checkBounds || column < columnLabels.length) {
            if (columnLabels[column].equals(labels[2])) {
                this.index = column;
            }
            ++column;
            checkBounds = true;
        }

        this.host = host;
    }

    @Override
    public void onBeforeRefresh(TreeEvent event) {
        if (this.getUpdating()) {
            return;
        }

        this.load(this.host.getRoot(), true, true);
        TreeSelectionModel selectionModel = this.getTreeSelectionModel();
        selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());
    }

    @Override
    public void onAfterRefresh(TreeEvent event) {
        if (this.getUpdating()) {
            return;
        }

        this.repaint();
    }

    @Override
    public void onNodeAdded(TreeEvent event) {
        if (this.getUpdating()) {
            return;
        }

        this.refreshSelection();
    }

    @Override
    public void onNodeCollapsed(TreeEvent event) {
        if (this.getUpdating()) {
            return;
        }

        this.refreshSelection();
    }

    @Override
    public void onNodeChecked(TreeEvent event) {
        if (this.getUpdating()) {
            return;
        }

        this.refreshSelection();
    }

    @Override
    public void onNodeStarted(TreeEvent event) {
        if (this.getUpdating()) {
            return;
        }

        this.refreshSelection();
    }

    @Override
    public void onNodeUpdated(TreeEvent event) {
        if (this.getUpdating()) {
            return;
        }

        this.refreshSelection();
    }

    @Override
    public void onNodeExpanded(TreeEvent event) {
        if (this.getUpdating()) {
            return;
        }

        this.refreshSelection();
    }

    @Override
    public void setUpdating(boolean muted) {
        this.muted = muted;
    }

    @Override
    public boolean getUpdating() {
        return this.muted;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public void onNodeMoved(TreeEvent event) {
    }

    @Override
    public void onNodeReset(TreeEvent event) {
    }

    @Override
    public void onNodeStopped(TreeEvent event) {
    }

    @Override
    public void onNodeSelected(TreeEvent event) {
    }

    @Override
    public void onNodeDeselected(TreeEvent event) {
    }

    @Override
    public void valueChanged(TreeSelectionEvent event) {
        this.selectedPath = event.getNewLeadSelectionPath();
        if (this.selectedPath == null) {
            this.selectedNode = null;
        } else {
            this.selectedNode = (DataNode)this.selectedPath.getLastPathComponent();
            this.host.reset();
            Action2 action = this.selectedNode.getNodeData().getAction();
            if (action == null) {
                return;
            }

            if (action instanceof SelectableAction selectable) {
                selectable.select();
            }

        }
    }

    @Override
    public void keyTyped(KeyEvent event) {
    }

    @Override
    public void keyPressed(KeyEvent event) {
    }

    @Override
    public void keyReleased(KeyEvent event) {
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }

    @Override
    protected Runnable getCompletionTask() {
        return () -> {}
            ;
    }

    @Override
    protected void prepareSelection() {
        if (Workspace.getInstance() != null) {
            Workspace.getInstance().refreshLayout();
        }

    }

    @Override
    public void onNodeRemoved(TreeEvent event) {
    }

    @Override
    public void onNodeLoaded(TreeEvent event) {
    }

    @Override
    public void onNodeUnloaded(TreeEvent event) {
    }

    @Override
    public void onNodeFailed(TreeEvent event) {
    }

    @Override
    public void onNodeLocked(TreeEvent event) {
    }

    @Override
    public void onNodeUnlocked(TreeEvent event) {
    }

    @Override
    public void onNodeCopied(TreeEvent event) {
    }

    @Override
    public void onNodeMoved2(TreeEvent event) {
    }

    @Override
    public void onNodeRenamed(TreeEvent event) {
    }

    @Override
    public void onNodeMoving(TreeEvent event) {
    }

    private void refreshSelection() {
        this.load(this.host.getRoot(), true, true);
        TreeSelectionModel selectionModel = this.getTreeSelectionModel();
        selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());
    }

    public void selectNode(MainWindow2 window, DataObject object) {
        boolean running = ConfigRecord.isRunning();
        if (object != null && window != null) {
            int row = 0;
            boolean checkBounds = running;

            while (!checkBounds || row < this.getRowCount()) {
                checkBounds = true;
                TreePath path = this.getPathForRow(row);
                DataNode node = (DataNode)path.getLastPathComponent();
                NodeData data = node.getNodeData();
                if (data.getAction() instanceof ObjectNode && ((ObjectNode)data.getAction()).getNode().getDataObject() == object) {
                    this.setRowSelectionInterval(row, row);
                    this.expandPath(path);
                    if (running) {
                        break;
                    }
                }

                ++row;
            }

            HashMap tabIndexes = window.getTabIndexes();
            window.getTabs().setSelectedIndex((Integer)tabIndexes.get(labels[1]));
        }
    }

    @Override
    public void mousePressed(MouseEvent event) {
        boolean active = ConfigRecord.isActive();
        super.mousePressed(event);
        gfx.Segment point = new gfx.Segment(event.getX(), event.getY());
        int selectedRow = this.getSelectedRow();
        int selectedColumn = this.getSelectedColumn();
        switch (event.getButton()) {
            case 1:
                if (active) {
                    break;
                }
                return;
            case 3:
                break;
            default:
                return;
        }

        if (this.getPathForRow(selectedRow) == null) {
            return; // no row selected
        }
        NodeData data = ((DataNode)this.getPathForRow(selectedRow).getLastPathComponent()).getNodeData();
        if (data.getAction() instanceof ObjectNode) {
            ObjectNode objectNode = (ObjectNode)data.getAction();
            if (selectedColumn == 2) {
                DataObject object = objectNode.getNode().getDataObject();
                if (object != null) {
                    DockableDrag drag = new DockableDrag(event.getComponent(), object, (int)point.x, (int)point.y);
                    PopupMenuController controller = new PopupMenuController(drag);
                    controller.show();
                }
            }
        }
    }

    // Decodes the stored strings chunk by chunk
    static {
        String[] decoded = new String[3];
        int count = 0;
        String source = "h\u0016O7O}]\r\u0019K*^zFC\u0006l\u0016H/G`\u0004c\u001bG?";
        int sourceLength = "h\u0016O7O}]\r\u0019K*^zFC\u0006l\u0016H/G`\u0004c\u001bG?".length();
        char chunkLength = 15;
        int position = -1;

        while(true) {
            ++position;
            char[] chars = source.substring(position, position + chunkLength).toCharArray();
            int charCount = chars.length;
            int offset = 0;
            boolean decode = charCount <= 1;

            while(true) {
                if (decode) {
                    int key;
                    switch (offset % 7) {
                        case 0:
                            key = 80;
                            break;
                        case 1:
                            key = 7;
                            break;
                        case 2:
                            key = 87;
                            break;
                        case 3:
                            key = 39;
                            break;
                        case 4:
                            key = 87;
                            break;
                        case 5:
                            key = 110;
                            break;
                        default:
                            key = 84;
                            break;
                    }
                    chars[offset] = (char)(chars[offset] ^ (125 ^ key));
                    ++offset;
                }

                if (charCount <= offset) {
                    break;
                }

                decode = true;
            }

            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < sourceLength) {
                chunkLength = source.charAt(position);
            } else {
                break;
            }
        }

        labels = decoded;
        nodeKey = labels[2];
    }
}
