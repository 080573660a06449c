package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Provides a specialized tree table
 */
public class PlainTreeTable extends TreeTableBase implements ChangeListener, ActionHandler, ActionListener {

    // -- fields
    private boolean editing;
    private int nameColumn;
    private static final String defaultLabel;
    private static Counter2[] tableOwner;

    /**
     * Sets the shared flag array
     *
     * @param go the flag array
     */
    public static void setTableOwner(Counter2[] go) {
        tableOwner = go;
    }

    /**
     * Gets the shared flag array
     *
     * @return the flag array
     */
    public static Counter2[] getTableOwner() {
        return tableOwner;
    }

    /** Shows the rows of the given model (a session's tree model); nothing changes without one. */
    public void setSourceModel(DataTreeModel model) {
        if (model != null)
            setTreeTableModel(model);
    }

    /** Keeps the rows that pass the filter; all rows with none. */
    public void setFilter(CompositeFilter filter) {
        if (filter == null)
            getNodeModel().showRoot(this, true);
        else
            getNodeModel().apply(filter, this, true, true);
    }

    /**
     * Sets the tree table state
     *
     * @param p the new state
     */
    @Override
    public void setUpdating(boolean p) {
        editing = p;
    }

    /**
     * Gets the tree table state
     *
     * @return true if the tree table is updating, false otherwise
     */
    @Override
    public boolean getUpdating() {
        return editing;
    }

    /**
     * Gets the nameColumn state
     *
     * @return the index of the matched column, or -1 if there is none
     */
    public int getNameColumn() {
        return nameColumn;
    }

    /**
     * Creates a tree table over a page source
     *
     * @param tt the page source for this table
     * @param p the tree table model
     * @param q passed to the base table
     * @param editable passed to the base table
     * @param block passed to the base table
     * @param r passed to the base table
     * @param s passed to the base table
     * @param g passed to the base table
     * @param fa passed to the base table
     */
    public PlainTreeTable(PageSource tt, DataTreeModel p, ConfigStore2 q, boolean editable, int block, ConfigStore2 r, ConfigStore2 s, List<ConfigStore2> g, ConfigStore2 fa) {
        super(p, q, editable, block, r, s, g, fa);

        nameColumn = -1;
        String[] columnNames;

        editing = false;
        columnNames = p.getColumnNames();

        for (int j = 0; j < columnNames.length; j++) {
            if (columnNames[j].equals(strings[1])) {
                nameColumn = j;
            }
        }
        dataSource = tt;
    }

    /**
     * Creates a tree table over a page source
     *
     * @param tt the page source for this table
     * @param p passed to the base table
     * @param q passed to the base table
     * @param fd passed to the base table
     */
    public PlainTreeTable(PageSource tt, ConfigStore2 p, ConfigStore2 q, String fd) {
        super(tt, p, q, fd);
        nameColumn = getColumnIndex(strings[1]);
        editing = false;
        int column = getNameColumn();

        if (column != -1) {
            CellRenderer ti = new CellRenderer(this);
            try {
                getColumnModel().getColumn(column).setCellRenderer(ti);
            } catch (Exception e) {
                Log.logger.error(Log.describe(e));
            }
        }
    }

    /**
     * Reloads the table from the data source and clears the selection
     */
    protected void openEditor() {
        if (getUpdating()) {
            return;
        }
        loadWithCallback(dataSource.getPage(true), true, true, () -> {
            TreeSelectionModel selModel = getTreeSelectionModel();
            TreePath[] tp = selModel.getSelectionPaths();
            selModel.removeSelectionPaths(tp);
        });
    }

    /**
     * Responds to a Start notification
     *
     * @param p the event
     */
    @Override
    public void onStart(ChangeEvent2 p) {
        onStop(p);
    }

    /**
     * Responds to a Open notification
     *
     * @param p the event
     */
    @Override
    public void onChange(SourceEvent p) {
        // force update
        openEditor();
    }

    /**
     * Responds to a Stop notification
     *
     * @param p the event
     */
    @Override
    public void onStop(ChangeEvent2 p) {
        if (getUpdating()) {
            return;
        }

        if (p != null) {
            ChangeAction action = (ChangeAction) p.getValue(strings[2]);
            if (action != null && action != ChangeAction.MODIFY) {
                openEditor();
                return;
            }
        }
        repaint();
    }

    /**
     * Responds to a tree selection change event
     *
     * @param p the tree selection event
     */
    @Override
    public void valueChanged(TreeSelectionEvent p) {
        selectedPath = p.getNewLeadSelectionPath();
        if (selectedPath == null) {
            selectedNode = null;
            return;
        }
        selectedNode = ((DataNode) selectedPath.getLastPathComponent());
    }

    /**
     * Processes a key pressed notification
     *
     * @param e the event to handle
     */
    @Override
    public void keyPressed(KeyEvent e) {
    }

    /**
     * Processes a key released notification
     *
     * @param e the event to handle
     */
    @Override
    public void keyReleased(KeyEvent e) {
    }

    /**
     * Processes a key typed notification
     *
     * @param e the event to handle
     */
    @Override
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Processes an action notification
     *
     * @param e the action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Refreshes the workspace layout, if a workspace exists
     */
    @Override
    protected void prepareSelection() {
        if(Workspace.getInstance() != null) {
            Workspace.getInstance().refreshLayout();
        }
    }

    /**
     * Returns the completion task
     *
     * @return a no-op runnable
     */
    @Override
    protected Runnable getCompletionTask() {
        return () -> {
        };
    }

    private static final String[] strings;

    static {
        String[] dc = new String[3];
        int index = 0;
        setTableOwner(null);
        String frag = "#\u0016\u001e\u000bWiIV\u001d\u001c\u000fWiC\u0002\u00048\u0019\u001d\u000f\u000c\u0015\u0010\u0011\u0004]il\u0015\u000c\u0019\u0005T";
        String buffer;
        char[] ac;
        int cursor, range, key, target;
        int seed;
        int[] keys = new int[]{94, 80, 88, 66, 18, 36, 5};

        seed = 40;
        range = frag.length();
        cursor = -1;
        target = 15;

        while (true) {
            cursor += 1;
            buffer = frag.substring(cursor, cursor + target);
            ac = buffer.toCharArray();
            key = 0;
            do {
                ac[key] ^= (seed ^ keys[key % keys.length]);
                key += 1;
            } while (key < ac.length);
            dc[index++] = new String(ac).intern();
            if ((cursor += target) < range) {
                target = (int) frag.charAt(cursor);
            } else {
                break;
            }
        }

        strings = dc;
        defaultLabel = strings[0];
    }
}
