package unnamed;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.JXTreeTable;

/** Handles user-initiated actions on folder tree nodes and items. */
public class NodeActions {

    /**
     * Shows the target picker dialog for reassigning the selected folder to a
     * particular section and group.
     */
    public static void showTargetPicker(final MainWindow2 mainWindow, Folder folder) {
        AppController core = mainWindow.getController();
        String title;
        if (folder.isRoot()) {
            new JOptionPane();
            JOptionPane.showMessageDialog(mainWindow, strings[7], strings[15], JOptionPane.INFORMATION_MESSAGE);
        } else {
            Group2 target = null;
            TreeRoot treeRoot = new TreeRoot(new CheckNode(new RootItem(), false, false));
            CheckNode rootCheck = treeRoot.getRoot();
            for (int i = 0; i < core.getSections().size(); i++) {
                NoteItem section = (NoteItem) core.getSections().get(i);
                if (section.isEnabled()) {
                    CheckNode sectionCheck = new CheckNode(section, false, false);

                    for (int j = 0; j < section.getGroups().size(); j++) {
                        Group2 group = (Group2) section.getGroups().get(j);
                        if (group.isEnabled()) {
                            boolean checked = group.getFolders().contains(folder);
                            if (checked) {
                                target = group;
                            }
                            sectionCheck.getChildren().add(new CheckNode(group, checked, true));
                        }
                    }
                    rootCheck.getChildren().add(sectionCheck);
                }
            }
            title = strings[25];
            TreeDialog tree = new TreeDialog(Session.current() != null ? Session.current().getFrame() : null, treeRoot, title);
            final JXTreeTable treeTable = tree.getTable();
            treeTable.addMouseListener(new TreeMouseListener(treeTable, folder, core, target, tree));
            tree.setAlwaysOnTop(true);
            tree.setVisible(true);
        }
    }

    /**
     * Opens the details view for the selected folder.
     */
    public static void openDetails(final MainWindow2 mainWindow, Folder folder) {
        AppController core = mainWindow.getController();
        if (folder.isRoot()) {
            new JOptionPane();
            JOptionPane.showMessageDialog(mainWindow, strings[12], strings[15],
                JOptionPane.INFORMATION_MESSAGE);
        } else {
            new MainWindow(core, folder); 
        }
    }

    /** Re-attaches the guest's item to the currently selected parent. */
    public static void openItem(final MainWindow2 mainWindow, Guest guest) {
        AppController core = mainWindow.getController();
        ConfigStore2 config = new ConfigStore2();
        SceneObject item = guest.getItem();
        if (item instanceof Constraint2) {
            core.getStore().remove((SceneEntity) item);
            if (core.getStore().getSelectedParent() == null) {
                return;
            }
            core.getStore().attachEntity((Constraint2) item, core.getStore().getSelectedParent(), null);
        } else if (item instanceof Document2) {
            config.put(strings[18], item);
            if (core.getStore().getSelectedParent() != null) {
                core.getStore().attachAmount((Document2) item, core.getStore().getSelectedParent());
            }
        }
    }

    /** Opens the properties editor for the selected folder. */
    public static void openPropertiesDialog(final MainWindow2 mainWindow, Folder folder) {
        if (!folder.isRoot()) {
            SequenceEditDialog dialog = new SequenceEditDialog(strings[35], mainWindow, folder);
            mainWindow.getController().addDialog(dialog);
            dialog.setVisible(true);
            dialog.pack();
        } else {
            new JOptionPane();
            JOptionPane.showMessageDialog(mainWindow, strings[4], strings[15], JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /** Opens the editor for a selected item. */
    public static void openEditDialog(final MainWindow2 mainWindow, Guest guest) {
        AppController core = mainWindow.getController();
        Folder folder = (Folder) guest.getParent();
        if (!folder.isRoot()) {
            EditDialog dialog = new EditDialog(strings[36], mainWindow, guest);
            mainWindow.getController().addDialog(dialog);
            core.addDialog(dialog);
            dialog.setVisible(true);
            dialog.pack();
        } else {
            new JOptionPane();
            JOptionPane.showMessageDialog(mainWindow, strings[32], strings[15], JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /** Removes the selected item if the user confirms. */
    public static void confirmRemoveItem(final MainWindow2 mainWindow, Guest guest) {
        AppController core = mainWindow.getController();
        Folder folder = (Folder) guest.getParent();
        if (folder.isRoot()) {
            new JOptionPane();
            JOptionPane.showMessageDialog(mainWindow, strings[8], strings[1],
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        int confirm = JOptionPane.showConfirmDialog(mainWindow, strings[6], strings[23], JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            core.removeItem(guest);
        }
    }

    /** Deletes the selected item if the user confirms. */
    public static void confirmDeleteItem(final MainWindow2 mainWindow, Guest guest) {
        AppController core = mainWindow.getController();
        int confirm = JOptionPane.showConfirmDialog(mainWindow, strings[2], strings[29], JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            core.deleteItem(guest);
        }
    }

    /** Opens a dialog for a selected item. */
    public static void openRenameDialog(final MainWindow2 mainWindow, Guest guest) {
        Folder folder = (Folder) guest.getParent();
        ModulePanel dialog = new ModulePanel(strings[10], mainWindow, guest);
        dialog.setVisible(true);
        dialog.pack();
    }

    /** Opens an additional dialog for the selected item. */
    public static void openSettingsDialog(final MainWindow2 mainWindow, Guest guest) {
        ReservationFrame dialog = new ReservationFrame(strings[19], mainWindow, guest);
        dialog.initialize();
        dialog.setVisible(true);
        dialog.pack();
    }

    /** Opens a dialog for the selected item. */
    public static void openInfoDialog(final MainWindow2 mainWindow, Guest guest) {
        EntryListPanel dialog = new EntryListPanel(strings[3], mainWindow, guest);
        dialog.setVisible(true);
        dialog.pack();
    }

    /** Duplicates the selected folder. */
    public static void duplicateFolder(AppController controller, Folder folder) {
        Folder copy = (Folder) controller.cloneEntry(folder);
        controller.insertFolder(copy, false);
        controller.selectFolder(copy);
    }

    /**
     * Exports the selected folder to a file chosen by the user.
     */
    public static void exportToFile(MainWindow2 mainWindow, Folder folder) {
        final String dialogTitle = Messages.format(strings[0]);
        final ExtendedFileChooser chooser = new ExtendedFileChooser();
        chooser.setDialogTitle(dialogTitle);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(MainWindow2.audioFileFilter);
        chooser.setFileFilter(MainWindow2.audioFileFilter);
        chooser.setSelectedFile(new File(folder.getName()).getAbsoluteFile());
        String approveString = Messages.format(strings[20]);
        int approved = chooser.showDialog(mainWindow, approveString);
        if (approved == JFileChooser.APPROVE_OPTION) {
            String filePath = chooser.getSelectedFile().getAbsolutePath() + strings[9];
            try {
                try (FileOutputStream fos = new FileOutputStream(filePath)) {
                    ExportStream es = new ExportStream(fos);
                    folder.writeTo(es, strings[22], strings[33], null, false, null);
                    System.out.println(strings[13]);
                }
            } catch (Exception ex) {
                Log.logger.error(strings[28] + Log.stackTrace(ex));
            }
            chooser.setVisible(true);
        }
    }

    /** Deletes the selected folder if the user confirms. */
    public static void confirmRemoveFolder(final MainWindow2 mainWindow, Folder folder) {
        AppController core = mainWindow.getController();
        if (folder.isRoot()) {
            new JOptionPane();
            JOptionPane.showMessageDialog(mainWindow, strings[27], strings[15], JOptionPane.INFORMATION_MESSAGE);
        } else {
            int confirm = JOptionPane.showConfirmDialog(mainWindow, strings[17], strings[34], JOptionPane.YES_NO_OPTION);
            if (confirm == JOptionPane.YES_OPTION) {
                core.deleteFolder(folder);
            }
        }
    }

    /** Disables the selected folder. */
    public static void hideFolder(MainWindow2 mainWindow, Folder folder) {
        folder.setActive(false);
        mainWindow.getClockTask().markChanged(folder);
        for (EntryBase entry : folder.getItems()) {
            Guest guest = (Guest) entry;
            guest.setActive(false);
        }
        folder.refreshView();
    }

    /** Enables the selected folder. */
    public static void showFolder(MainWindow2 mainWindow, Folder folder) {
        folder.setActive(true);
        ClockTask clockTask = mainWindow.getClockTask();
        clockTask.markChanged(folder);
        for (EntryBase entry : folder.getItems()) {
            Guest guest = (Guest) entry;
            guest.reset();
            guest.setActive(true);
        }
        clockTask.markAdded(folder);
        folder.refreshView();
    }

    /**
     * Hides the selected folder, or, when copying, shows it again once it has
     * no blockers and all its items have an item and a target.
     */
    public static void moveFolder(final MainWindow2 mainWindow, Folder folder, boolean copy) {
        ClockTask clockTask = mainWindow.getClockTask();
        if (clockTask.isEditable() || clockTask.isEditable()) {
            AppController controller = mainWindow.getController();
            if (!copy) {
                hideFolder(mainWindow, folder);
                mainWindow.refreshTimeRange();
                return;
            }
            if (!controller.getBlockers(folder).isEmpty()) {
                new JOptionPane();
                JOptionPane.showMessageDialog(mainWindow, strings[30], strings[15], JOptionPane.INFORMATION_MESSAGE);
            } else {
                boolean containsItemsWithoutTarget = false;
                for (EntryBase entry : folder.getItems()) {
                    Guest guest = (Guest) entry;
                    if (guest.getItem() == null || guest.getTarget() == null) {
                        containsItemsWithoutTarget = true;
                        break;
                    }
                }
                if (containsItemsWithoutTarget) {
                    new JOptionPane();
                    JOptionPane.showMessageDialog(mainWindow, strings[21], strings[15], JOptionPane.INFORMATION_MESSAGE);
                } else {
                    showFolder(mainWindow, folder);
                    mainWindow.refreshTimeRange();
                }
            }
        } else {
            new JOptionPane();
            JOptionPane.showMessageDialog(mainWindow, (copy ? strings[31] : strings[5]) + strings[16] + strings[24], strings[15], JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Scrolls the views to the given entry.
     * @param mainWindow the {@link MainWindow2} instance
     * @param folder the entry to scroll to
     */
    public static void scrollToItem(MainWindow2 mainWindow, EntryBase folder) {
        AppController controller = mainWindow.getController();
        OverviewPanel overview = mainWindow.getOverviewView();
        Calendar calendar = overview.getCalendar();
        ScalePosition position = overview.getPosition();
        SelectionState selection = (SelectionState) overview.getSelection();
        if (folder != null) {
            int y = folder.getTopPosition() - ContentPanel.HEADER_OFFSET;
            int centerY = mainWindow.getHeight() / 2;
            mainWindow.getMainScrollPane().getVerticalScrollBar().setValue(y - centerY);
            calendar.setTime(folder.getCalendar().getTime());
            position.date = TimeUtil.toDate(FormHelper.fromMillis((long) folder.getStartMillis()));
            overview.scrollTo(calendar, position.date, -position.offset / 2);
            int overviewTabIndex = (Integer) mainWindow.getTabIndexes().get(strings[26]);
            mainWindow.getTabs().setSelectedIndex(overviewTabIndex);
            selection.selected = folder;
        }
    }

    /** Opens a linked overview panel with items in the selected folder. */
    public static void openFolderViewer(MainWindow2 window, Folder folder) {
        AppController controller = window.getController();
        controller.loadFolder(folder);
        OverviewPanel linkedOverview = new OverviewPanel(window, folder);
        JScrollPane overviewScrollPane = new JScrollPane(linkedOverview);
        overviewScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        overviewScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        linkedOverview.setScrollPane(overviewScrollPane);
        int contentHeight = linkedOverview.getContentHeight();
        Dimension windowSize = new Dimension(window.getWidth(), contentHeight);
        overviewScrollPane.getVerticalScrollBar().setUnitIncrement(MainWindow2.scrollIncrement);
        linkedOverview.setPreferredSize(windowSize);
        String title = strings[14] + folder.getName();
        JFrame viewFrame = new JFrame(title);
        viewFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        viewFrame.getContentPane().add(overviewScrollPane, strings[11]);
        viewFrame.setPreferredSize(windowSize);
        viewFrame.pack();
        viewFrame.setVisible(true);
    }

    private static final String[] strings;

    static {
        // Decode the string table: two blocks of length-prefixed chunks, each
        // block XORed with its own key and a repeating seven-value mask.
        String[] decoded = new String[37];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = '"';
        int position = -1;
        int key = 23;
        boolean secondBlock = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 22;
                        break;
                    case 1:
                        mask = 89;
                        break;
                    case 2:
                        mask = 124;
                        break;
                    case 3:
                        mask = 124;
                        break;
                    case 4:
                        mask = 3;
                        break;
                    case 5:
                        mask = 72;
                        break;
                    default:
                        mask = 7;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0012';
            position = -1;
            key = 76;
            secondBlock = true;
        }
        strings = decoded;
    }
}
