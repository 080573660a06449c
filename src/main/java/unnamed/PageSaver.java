package unnamed;

/**
 * Something that writes pages of a project (an export target); an import format may say it can work with one
 * ({@link FileOpenFilter#acceptsContext(PageSaver)}).
 */
public interface PageSaver {
}
