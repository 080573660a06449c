package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

public class SimpleTreeView extends TreeTableBase implements SimpleListener, ActionHandler, ActionListener {
    private static final String nodeKey;

    private TreeHostBase host = null;

    private boolean muted = false;

    private int index = -1;

    private static final String[] labels;

    public SimpleTreeView(TreeHostBase host, DataTreeModel model, String[] names, ConfigStore2 store, boolean flag, int value, ConfigStore2 firstStore, ConfigStore2 secondStore, ArrayList<ConfigStore2> stores, ConfigStore2 lastStore) {
        super(model, store, flag, value, firstStore, secondStore, stores, lastStore);
        Counter2[] counters = PointGroup.getCounters();
        String[] columnLabels = model.getLabels();

        // Remember the column whose label matches the first stored label
        int column = 0;
        boolean checkBounds = counters != null;
        while (!checkBounds || column < columnLabels.length) {
            if (columnLabels[column].equals(labels[0])) {
                this.index = column;
            }
            ++column;
            checkBounds = true;
        }

        this.host = host;
    }

    public SimpleTreeView(TreeHostBase host, DataTreeModel model, TreeCellRenderer renderer, int value) {
        super(model, renderer, value);
        Counter2[] counters = PointGroup.getCounters();
        String[] columnLabels = model.getLabels();

        // Remember the column whose label matches the second stored label
        int column = 0;
        boolean checkBounds = counters != null;
        while (!checkBounds || column < columnLabels.length) {
            if (columnLabels[column].equals(labels[1])) {
                this.index = column;
            }
            ++column;
            checkBounds = true;
        }

        this.host = host;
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
    public void onNodeRepainted(TreeEvent2 event) {
        if (this.getUpdating()) {
            return;
        }

        this.repaint();
    }

    @Override
    public void onNodeAdded(TreeEvent2 event) {
        if (this.getUpdating()) {
            return;
        }

        this.load(this.host.getRoot(), true, true);
        TreeSelectionModel selectionModel = this.getTreeSelectionModel();
        selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());
    }

    @Override
    public void onNodeRemoved(TreeEvent2 event) {
        if (this.getUpdating()) {
            return;
        }

        this.load(this.host.getRoot(), true, true);
        TreeSelectionModel selectionModel = this.getTreeSelectionModel();
        selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());
    }

    @Override
    public void onNodeCollapsed(TreeEvent2 event) {
        if (this.getUpdating()) {
            return;
        }

        this.load(this.host.getRoot(), true, true);
        TreeSelectionModel selectionModel = this.getTreeSelectionModel();
        selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());
    }

    @Override
    public void onNodeChecked(TreeEvent2 event) {
        if (this.getUpdating()) {
            return;
        }

        this.load(this.host.getRoot(), true, true);
        TreeSelectionModel selectionModel = this.getTreeSelectionModel();
        selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());
    }

    @Override
    public void valueChanged(TreeSelectionEvent event) {
        this.selectedPath = event.getNewLeadSelectionPath();
        if (this.selectedPath == null) {
            this.selectedNode = null;
        } else {
            this.selectedNode = (DataNode)this.selectedPath.getLastPathComponent();
        }
    }

    @Override
    public void keyPressed(KeyEvent event) {
    }

    @Override
    public void keyReleased(KeyEvent event) {
    }

    @Override
    public void keyTyped(KeyEvent event) {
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

    // Decodes the stored strings chunk by chunk
    static {
        String[] decoded = new String[2];
        int count = 0;
        String source = ";Q\u0012\u00108Y\u000cUU\u0013\u0010uS\u0004\u0001\u000b1U\u000c\u0016j_\u001a\u0001Y\u0010\u001b";
        int sourceLength = ";Q\u0012\u00108Y\u000cUU\u0013\u0010uS\u0004\u0001\u000b1U\u000c\u0016j_\u001a\u0001Y\u0010\u001b".length();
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
                            key = 110;
                            break;
                        case 1:
                            key = 43;
                            break;
                        case 2:
                            key = 100;
                            break;
                        case 3:
                            key = 110;
                            break;
                        case 4:
                            key = 3;
                            break;
                        case 5:
                            key = 45;
                            break;
                        default:
                            key = 113;
                            break;
                    }
                    chars[offset] = (char)(chars[offset] ^ (27 ^ key));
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
        nodeKey = labels[0];
    }

    @Override
    public void mousePressed(MouseEvent event) {
        Counter2[] counters = PointGroup.getCounters();
        super.mousePressed(event);
        gfx.Segment point = new gfx.Segment(event.getX(), event.getY());
        int selectedRow = this.getSelectedRow();
        this.getSelectedColumn();
        switch (event.getButton()) {
            case 1:
                if (counters == null) {
                    break;
                }
                return;
            case 3:
                break;
            default:
                return;
        }

        if (this.getPathForRow(selectedRow) == null) {
            return; // no row under the click
        }
        DataNode node = (DataNode)this.getPathForRow(selectedRow).getLastPathComponent();
        NodeData data = node.getNodeData();
        if (data.getAction() instanceof DataNode2) {
            PointGroup group = ((DataNode2)data.getAction()).getGroup();
            if (group != null) {
                DockableDrag drag = new DockableDrag(event.getComponent(), group, (int)point.x, (int)point.y);
                PopupMenuController controller = new PopupMenuController(drag);
                controller.show();
            }
        }

    }
}
