package unnamed;

import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingx.treetable.TreeTableNode;

/**
 * Provides a specialized tree table
 */
public class SearchTreeTable extends TreeTableBase implements ConfigListener, ActionHandler, KeyFilter, TreeListener {

    // -- fields
    private static final String baseText;
    private static final String altText;
    private static final String extraText;
    private Tree owner;
    private boolean editing;
    private int nameColumn;
    private boolean searching;
    private StringBuilder searchText;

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
    /** Applies a saved table state: the width of each column named in it. */
    public void setTableState(ConfigStore2 state) {
        for (int i = 0; state != null && i < getColumnCount(); i++) {
            Object width = state.get(getColumnName(i));
            if (width instanceof Integer)
                getColumnModel().getColumn(i).setPreferredWidth((Integer) width);
        }
    }

    public int getNameColumn() {
        return nameColumn;
    }

    /**
     * Creates a tree table bound to a tree
     *
     * @param tree the tree whose root is loaded on updates
     * @param p the tree table model
     * @param q passed to the base table
     * @param editable passed to the base table
     * @param block passed to the base table
     * @param r passed to the base table
     * @param s passed to the base table
     * @param g passed to the base table
     * @param fa passed to the base table
     */
    public SearchTreeTable(Tree tree, DataTreeModel p, ConfigStore2 q, boolean editable, int block, ConfigStore2 r, ConfigStore2 s, List<ConfigStore2> g, ConfigStore2 fa) {
        super(p, q, editable, block, r, s, g, fa);

        owner = null;
        editing = false;
        nameColumn = -1;
        searching = false;
        String[] columnNames = p.getColumnNames();

        for (int j = 0; j < columnNames.length; j++) {
            if (columnNames[j].equals(strings[2])) {
                nameColumn = j;
            }
        }
        owner = tree;

        int column = getNameColumn();
        if (column != -1) {
            CellRenderer ti = new CellRenderer(this);
            try {
                getColumnModel().getColumn(column).setCellRenderer(ti);
            } catch (Exception e) {
                Log.logger.error(strings[8] + e.toString());
            }
        }
    }

    /**
     * Asks if the tree table can be dragged
     *
     * @return true if dragging from the tree table is allowed, false
     * otherwise
     */
    // -- interfaces
    @Override
    public boolean canDrag() {
        return false;
    }

    /**
     * Selects a node
     *
     * @param p if true reloads the tree root first
     * @param q if true clears the current selection
     * @param node the node to be selected
     */
    private void select(boolean p, boolean q, DataNode node) {
        TreeTableNode[] nodes;
        TreePath tp;

        if (p) {
            load(owner.getRoot().buildDataSet(true), true, true);
        }

        TreeSelectionModel model = getTreeSelectionModel();

        if (q) {
            TreePath[] selected = model.getSelectionPaths();
            model.removeSelectionPaths(selected);
        }

        if (node != null) {
            nodes = getNodeModel().getPathToRoot(node);
            tp = new TreePath(nodes);
            model.addSelectionPath(tp);
        }
    }

    /**
     * Handles the focus event originating from the tree table
     *
     * @param p the focus event
     */
    @Override
    protected void processFocusEvent(FocusEvent p) {
        super.processFocusEvent(p);
        if (p.getID() == FocusEvent.FOCUS_LOST) {
            if (searching) {
                toggleSearch();
            }
            Session.current().unregister(this);
        }
    }

    /**
     * Responds to a Stop notification
     *
     * @param p the event
     */
    @Override
    public void onStop(ConfigEvent p) {
        if (getUpdating()) {
            return;
        }
        // we must clear the selection
        select(true, true, null);
    }

    /**
     * Responds to a Close notification
     *
     * @param p the event
     */
    @Override
    public void onClose(ConfigEvent p) {
        if (getUpdating()) {
            return;
        }
        repaint();
    }

    /**
     * Responds to a Start notification
     *
     * @param p the event
     */
    @Override
    public void onStart(ConfigEvent p) {
        if (getUpdating()) {
            return;
        }
        Globals y;

        y = (Globals) p.getConfig().get(strings[0]);
        if (y == null) {
            return;
        }
        DataNode node = ((DataTreeModel) getTreeTableModel()).findNode(y, null);
        select(true, true, node);
    }

    /**
     * Responds to an Error notification
     *
     * @param p the event
     */
    @Override
    public void onError(ConfigEvent p) {
        if (getUpdating()) {
            return;
        }
        Globals z = (Globals) p.getConfig().get(strings[6]);
        if (z == null) {
            return;
        }
        select(true, true, null);
    }

    /**
     * Responds to a Load notification
     *
     * @param p the event
     */
    @Override
    public void onLoad(ConfigEvent p) {
        if (getUpdating()) {
            return;
        }
        repaint();
    }

    /**
     * Responds to an Update notification
     *
     * @param p the event
     */
    @Override
    public void onUpdate(ConfigEvent p) {
        if (getUpdating()) {
            return;
        }

        Globals z = (Globals) p.getConfig().get(strings[0]);
        DataTreeModel model = getNodeModel();
        TreeSelectionModel selModel = getTreeSelectionModel();
        load(owner.getRoot().buildDataSet(true), true, true);
        DataNode node = model.findNode(z, null);
        if (node != null) {
            TreeTableNode[] nodes = model.getPathToRoot(node);
            TreePath tp = new TreePath(nodes);
            nodes = model.getPathToRoot((DataNode) node.getParent());
            expandPath(new TreePath(nodes));
            selModel.addSelectionPath(tp);
        }
    }

    /**
     * Responds to a tree selection change event
     *
     * @param p the tree selection event
     */
    @Override
    public void valueChanged(TreeSelectionEvent p) {
        Action2 ax;
        Globals y;

        selectedPath = p.getNewLeadSelectionPath();
        if (selectedPath == null) {
            selectedNode = null;
            return;
        }
        selectedNode = ((DataNode) selectedPath.getLastPathComponent());
        ax = selectedNode.getNodeData().getAction();
        if (ax == null) {
            return;
        }
        // don't propagate selection if currently updating
        setUpdating(true);
        y = null;
        if (ax instanceof Globals) {
            y = (Globals) ax;
        }
        // select model
        Workspace.getInstance().select(y);
        setUpdating(false);
    }

    /**
     * Processes search completion
     *
     * @param p the search event to evaluate
     */
    @Override
    public boolean matches(KeyEvent p) {
        if (searchText == null) {
            Log.logger.error(strings[1]);
            return false;
        }
        if (!searching || p.getID() != KeyEvent.KEY_PRESSED) {
            return false;
        }
        char ch = p.getKeyChar();
        int code = p.getKeyCode();
        if (code == KeyEvent.VK_ENTER) {
            // complete
            toggleSearch();
            return true;
        }
        if ((code == KeyEvent.VK_BACK_SPACE)) {
            int index = searchText.length();
            if (index > 0) {
                searchText.deleteCharAt(index - 1);
            }
        } else if (Character.isDefined(ch)) {
            searchText.append(ch);
        }
        Constraint2 gp = getSelectedItem();
        if (gp != null) {
            // show pattern
            gp.applySearch(searchText.toString(), true, true);
        }
        return true;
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
     * Handles a mouse press event
     *
     * @param p the mouse event
     */
    @Override
    public void mousePressed(MouseEvent p) {
        int col = columnAt(p);
        if (p.getClickCount() > 1 && col >= 0) {
            String[] names = getNodeModel().getColumnNames();
            if (strings[11].equalsIgnoreCase(names[col])) {
                toggleSearch();
                return;
            }
            if (strings[7].equalsIgnoreCase(names[col])) {
                openEditor();
                return;
            }
        } else if (searching) {
            toggleSearch();
        }
        super.mousePressed(p);
    }

    /**
     * Resets the selected global to index 0 and repaints
     */
    private void openEditor() {
        Globals gp = null;
        Constraint2 ct = getSelectedItem();

        if (ct instanceof Globals) {
            gp = (Globals) ct;
            gp.setIndex(0);
            revalidate();
            repaint();
        }
    }

    /**
     * Toggles the search mode
     */
    private void toggleSearch() {
        searchText = new StringBuilder();
        searching = !searching;
        Constraint2 ct;

        if (searching) {
            // we must capture the initial value
            ct = getSelectedItem();
            if (ct == null) {
                return;
            }
            Session.current().register(this);
            setSelectionBackground(Colors.SEARCH);
            blinkTask.run();
            searchText.append(ct.getText());
        } else {
            setSelectionBackground(Colors.DEFAULT);
            Session.current().unregister(this);
        }
    }

    /**
     * Builds a highlight effect
     */
    Runnable blinkTask = this::blink;

    private void blink() {
        if (getSelectionBackground().equals(Colors.DEFAULT)) {
            setSelectionBackground(Colors.HIGHLIGHT);
        } else {
            setSelectionBackground(Colors.DEFAULT);
        }
        if (searching) {
            Scheduler.schedule(blinkTask, 200000000L, 0L);
        } else {
            setSelectionBackground(Colors.DEFAULT);
        }
    }

    /**
     * Gets the selected item
     *
     * @return the item selected in the tree table
     */
    private Constraint2 getSelectedItem() {
        TreeNode2 tn;
        Action2 ax;

        ax = selectedNode.getNodeData().getAction();
        if (ax == null) {
            return null;
        }
        if (ax instanceof Globals) {
            return ((Globals) ax);
        }

        if (ax instanceof TreeNode2) {
            tn = (TreeNode2) ax;
        }

        return null;
    }

    /**
     * Returns the column at a mouse event location
     *
     * @param p the location of the mouse event
     * @return the column corresponding to the mouse event location
     */
    private int columnAt(MouseEvent p) {
        return convertColumnIndexToModel(columnAtPoint(new Point(p.getX(), p.getY())));
    }

    /**
     * Gets the actions associated with a source
     *
     * @param p the source for actions
     * @return a list of actions for the source
     */
    public List<MenuEntry> collect(DockableDrag p) {
        Globals y = (Globals) p.model;
        boolean disabled = false;

        List<MenuEntry> pop = new ArrayList<>();
        if (y == null) {
            return pop;
        }

        Session x = y.getSession();
        List names = y.getExcluded();
        List<FrameLoader> lstag = y.getAgents();

        // set only when there are agents and every agent name is excluded
        for (FrameLoader ha : lstag) {
            if (!names.contains(ha.getName())) {
                disabled = false;
                break;
            }
            disabled = true;
        }

        String name = y.getParentName();

        if (!"".equals(name) && !disabled) {
            Model2 model = y.getModel();
            if (model != null) {
                FrameLoader base = model.findAgent(name);
                if (base != null) {
                    FrameLoader root = base.getOwner();
                    WidthAction am = new WidthAction(new Messages(strings[4]), !disabled, strings[16], () -> {
                        x.open(y, root, null);
                    });
                    pop.add(am);
                    pop.add(new SeparatorMenuItem());
                    disabled = true;
                }
            }
        }

        pop.add(new SeparatorMenuItem());

        for (FrameLoader hq : y.getAgents()) {
            Messages ms = new Messages(strings[14], " " + hq.getName());
            WidthAction am = new WidthAction(ms, !disabled, strings[10], () -> {
                x.open(y, hq, null);
            });
            disabled = true;
            pop.add(am);
        }

        // push item actions
        pop.add(new SeparatorMenuItem());

        for (WidthAction am : buildItems(y)) {
            pop.add(am);
        }

        return pop;
    }

    /**
     * Builds a list of menus
     *
     * @param y the source of menus
     * @return the menu actions, or null if there is no source or no menu names
     */
    private static List<WidthAction> buildItems(final Globals y) {
        if (y == null) {
            return null;
        }

        String[] menus = GameConfig.menus;

        if (menus == null) {
            return null;
        }
        List<WidthAction> pop = new ArrayList<>(menus.length);

        for (String menu : menus) {
            if (menu.equals("")) {
                continue;
            }
            String item = menu.trim();
            String label = strings[5] + item;
            String icon = strings[12];
            if (item.equals(y.getValue()) && !item.equals("")) {
                icon = strings[13];
            }
            WidthAction am;
            am = new WidthAction(label, icon, () -> {
                y.select(item);
            });
            am.setFlags(y.getFlags((byte) 2));
            pop.add(am);
        }
        return pop;
    }

    /**
     * Handles delegated events
     *
     * @param event the tree model event
     */
    @Override
    public void handleEvent(TreeEvent event) {
        EventType ty = event.getType();

        switch (ty) {
            case SELECTION_CHANGED:
                Node3.handle(event, this, null, null);
                break;
        }
    }

    /**
     * Returns the completion task
     *
     * @return a completion task
     */
    @Override
    protected Runnable getCompletionTask() {
        return () -> {
        };
    }

    private static final String[] strings;

    static {
        String[] dc = new String[17];
        int index = 0;
        String frag = "jNc\u000e\u000eMU&\u0010&q<`R&\u0017&h:\u0004M[k\u0006\u000bBVr\u00061~/wSp\u0006\u000fn_h\u0016m\u007f>fT(\u000c4~+q\u0005USc\u0014c\u0006e[o\u000f&t\u0004F^o\u0017!@Us\u000f'0 lN&\u0010&dnwRcC-q#f\u001at\u0006-t+q_tYc\u0004A[u\u0006\u0005b]c\r7\u0006P_g\u0011 x\tq[b\n,O!e\\\u0008q[b\n,O!m";
        String buffer;
        char[] ac;
        int cursor, range, key, target;
        int seed;
        boolean firstPart;
        int[] keys = new int[]{72, 113, 77, 40, 8, 91, 5};

        seed = 75;
        firstPart = true;
        range = frag.length();
        cursor = -1;
        target = 4;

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
            } else if (firstPart) {
                // continue with the second encoded table
                frag = "\u00089\u000ep\u000b\u0019X\u00002NdB\u0013F\u0011\u0005 $\u0014wD\u0004\n,\u0005k";
                range = frag.length();
                cursor = -1;
                target = 15;
                seed = 45;
                firstPart = false;
            } else {
                break;
            }
        }

        strings = dc;
        altText = strings[3];
        extraText = strings[15];
        baseText = strings[9];
    }
}
