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
            if (core.getSceneController().getSelection() == null) {
                return;
            }
            core.getSceneController().removeEntity((SceneEntity) item);
            core.getSceneController().relocate((Constraint2) item, core.getSceneController().getSelection(), null);
        } else if (item instanceof Document2) {
            config.put(strings[18], item);
            if (core.getSceneController().getSelection() != null) {
                core.getSceneController().relocateDocument((Document2) item, core.getSceneController().getSelection());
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
                mainWindow.updateTimeRange();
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
                    mainWindow.updateTimeRange();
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
        OverviewPanel.Selection selection = overview.getSelection();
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
        String data = "D6\u001b\u0004f+0u&\u0002\u00184,up;\u000e\u0005w:0u!K\n4\u0008QWn\r\u0002x:\u000bS!\u0004\u001f49\u007fm*\u000e\u0019\u001dE+\u0007\u000e`:0u&\u0002\u001846dd#K\u001bq-}` \u000e\u0005`3i>\u0007S+\u0008\u0004f;c\"U&\u000eKf0\u007fun\r\u0004x;usn\u0003\ng\u007f~nn\u001b\u0019{/us:\u0002\u000egq\u001cU&\u0002\u001849\u007fm*\u000e\u00194<qo \u0004\u001f4=u!&\u0002\u000fp:~!S+\u0006\u0004b:0u&\u0002\u001846dd#K\rf0}!:\u0003\u000e49\u007fm*\u000e\u0019+\u001eU&\u000eKf0\u007fun\r\u0004x;usn\u0003\ng\u007f~nn\u001f\nf8uu`+H:\u000e\u0006g\u007f\u007fgn\u001f\u0003q\u007fbn!\u001fKr0|e+\u0019Kw>~o!\u001fKv:0s+\u0006\u0004b:t/\u0004/9\n\u001d\u0005M'\u0005\u0000g\u0006B+\u0005\u001fq-\u001fU&\u000eKf0\u007fun\r\u0004x;usn\u0003\ng\u007f~nn\u000f\u000e`>ym=E\u000fD6\u001b\u0004f+0g'\u0005\u0002g7ue\u000bN8\u000e\u0019b6uvnFK\u000bH \r\u0004f2qu'\u0004\u0005\u0010!9\u0003\u0002x:0u&\u000eKw3\u007fb%!E+\u0007\u000e`:0u&\u0002\u001849\u007fm*\u000e\u00194>~en\u0002\u001fg\u007fyu+\u0006\u0018+\u0008e!\u0008\u001ey:~u\u000cS+\u0018\u000ef)qu'\u0004\u0005g\u0006D6\u001b\u0004f+6D8\u000e\u0019m\u007fyu+\u0006K{90u&\u000eKr0|e+\u0019Kz:ue=K\nz\u007f\u007fc$\u000e\u0008`\u007fqo*K\n4+qs)\u000e\u001f:\u0008r+\u001a\u001eq1sd\u000bS+\u0006\u0004b:0h:\u000e\u0006\u000c!'\u0018Kf*~o'\u0005\u000c:";
        int dataLength = "D6\u001b\u0004f+0u&\u0002\u00184,up;\u000e\u0005w:0u!K\n4\u0008QWn\r\u0002x:\u000bS!\u0004\u001f49\u007fm*\u000e\u0019\u001dE+\u0007\u000e`:0u&\u0002\u001846dd#K\u001bq-}` \u000e\u0005`3i>\u0007S+\u0008\u0004f;c\"U&\u000eKf0\u007fun\r\u0004x;usn\u0003\ng\u007f~nn\u001b\u0019{/us:\u0002\u000egq\u001cU&\u0002\u001849\u007fm*\u000e\u00194<qo \u0004\u001f4=u!&\u0002\u000fp:~!S+\u0006\u0004b:0u&\u0002\u001846dd#K\rf0}!:\u0003\u000e49\u007fm*\u000e\u0019+\u001eU&\u000eKf0\u007fun\r\u0004x;usn\u0003\ng\u007f~nn\u001f\nf8uu`+H:\u000e\u0006g\u007f\u007fgn\u001f\u0003q\u007fbn!\u001fKr0|e+\u0019Kw>~o!\u001fKv:0s+\u0006\u0004b:t/\u0004/9\n\u001d\u0005M'\u0005\u0000g\u0006B+\u0005\u001fq-\u001fU&\u000eKf0\u007fun\r\u0004x;usn\u0003\ng\u007f~nn\u000f\u000e`>ym=E\u000fD6\u001b\u0004f+0g'\u0005\u0002g7ue\u000bN8\u000e\u0019b6uvnFK\u000bH \r\u0004f2qu'\u0004\u0005\u0010!9\u0003\u0002x:0u&\u000eKw3\u007fb%!E+\u0007\u000e`:0u&\u0002\u001849\u007fm*\u000e\u00194>~en\u0002\u001fg\u007fyu+\u0006\u0018+\u0008e!\u0008\u001ey:~u\u000cS+\u0018\u000ef)qu'\u0004\u0005g\u0006D6\u001b\u0004f+6D8\u000e\u0019m\u007fyu+\u0006K{90u&\u000eKr0|e+\u0019Kz:ue=K\nz\u007f\u007fc$\u000e\u0008`\u007fqo*K\n4+qs)\u000e\u001f:\u0008r+\u001a\u001eq1sd\u000bS+\u0006\u0004b:0h:\u000e\u0006\u000c!'\u0018Kf*~o'\u0005\u000c:".length();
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
            data = "\u0019}__<ak;5DQ=c..;\u001e\u001e\u0008\u0015cUB9m.-\"\u000e}U\u0010=k$.5V_#`.(5SQ!j$.5RUo`.6pDU+*\u000f\u001fm@_=pk<tY\\*`qz\u000b\u001ep\\U;ak3aU]\"\u000e}U\u0010)k'>pB\u0010&wk/fUTof2zzDX*vk3aU]<*\u001c\u000e}YCob$6qUBog*4{_Dof.zv_@&a/*\u0013aU]<$$<5DX*$95zD\u0010)k'>pB\u0010,e%4zD\u0010-ak?qYD*`e\u0005\u000fAv\u001dw\r\u001ep\\U;ak<z\\T*v\u0013\tpAE*j(?5@B t.(aYU<\t\u001fqYDom??x";
            dataLength = "\u0019}__<ak;5DQ=c..;\u001e\u001e\u0008\u0015cUB9m.-\"\u000e}U\u0010=k$.5V_#`.(5SQ!j$.5RUo`.6pDU+*\u000f\u001fm@_=pk<tY\\*`qz\u000b\u001ep\\U;ak3aU]\"\u000e}U\u0010)k'>pB\u0010&wk/fUTof2zzDX*vk3aU]<*\u001c\u000e}YCob$6qUBog*4{_Dof.zv_@&a/*\u0013aU]<$$<5DX*$95zD\u0010)k'>pB\u0010,e%4zD\u0010-ak?qYD*`e\u0005\u000fAv\u001dw\r\u001ep\\U;ak<z\\T*v\u0013\tpAE*j(?5@B t.(aYU<\t\u001fqYDom??x".length();
            chunkLength = '\u0012';
            position = -1;
            key = 76;
            secondBlock = true;
        }
        strings = decoded;
    }
}
