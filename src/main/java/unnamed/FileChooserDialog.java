/*
 * Base for modal file dialogs: subclasses supply filters, a start directory, an initial file, a
 * default filter and a help action. showChooser passes these to the chooser. When the user
 * confirms, it stores the chosen files and reports the first file and the chosen filter back
 * through acceptFile and acceptFilter. resolveFileOrDefault is a separate static helper that picks
 * a usable file from settings.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.JDialog;

/**
 * Base class for file load/save dialog.
 */
public abstract class FileChooserDialog extends JDialog {

    private static final long serialVersionUID = -5460344758856904363L;

    /**
     * Stays empty until a confirmed showChooser replaces the whole list.
     */
    @NonNull
    protected List<File> selectedFiles = new ArrayList<>();

    @NonNull
    public List<File> getSelectedFiles() {
        return selectedFiles;
    }

    @NonNull
    protected Session context;

    /**
     * Creates a modal dialog with the specified parent.
     */
    protected FileChooserDialog(Window parent, Session context) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        // Rejects a null session up front, so subclasses can rely on context being set.
        this.context = Objects.requireNonNull(context);
    }

    @Nullable
    public abstract List<FileChooser.ExtensionFilter> getExtensionFilters();

    @NonNull
    public abstract FileLocation getStartDirectory();

    @Nullable
    public abstract File getInitialFile();

    protected abstract boolean acceptFile(@Nullable File oldFile);

    @Nullable
    public abstract ExtensionFilter getDefaultFilter();

    protected abstract boolean acceptFilter(@Nullable ExtensionFilter oldFilter);

    protected Messages getHelpAction() {
        // No help action by default; subclasses override this to supply one.
        return null;
    }

    protected boolean shouldApplyFilters() {
        return true;
    }

    public boolean showChooser() {
        List<FileChooser.ExtensionFilter> extensions = getExtensionFilters();
        // Only this hook decides whether ChooserCallback.apply runs; the filters go to the chooser
        // either way.
        if (shouldApplyFilters()) {
            ChooserCallback.apply(extensions);
        }
        ChooserResult result = ChooserDialogs.openWithFilters(getStartDirectory(), getInitialFile(), "", extensions,
                getDefaultFilter(), getHelpAction());
        // A null or unconfirmed result returns false and leaves selectedFiles unchanged.
        if (result == (null) || !result.isConfirmed()) {
            return false;
        }
        selectedFiles = result.getFiles();
        acceptFile(AppPaths.normalize(getSelectedFiles().get(0)));
        acceptFilter(result.getFilter());
        return true;
    }

    public static File resolveFileOrDefault(@Nullable File file,
            @NonNull Settings settings, @NonNull Callback callback) {
        // Falls back twice: the settings path when CollectionUtils.isNull accepts the file, then
        // the default path when the file does not exist.
        if (CollectionUtils.isNull(file)) {
            file = settings.resolvePath(callback).toFile();
        }
        if (!file.exists()) {
            file = settings.resolveDefaultPath(callback, false).toFile();
        }
        return file;
    }
}
