package unnamed;

/**
 * The options of a model of a project ({@link ProjectConfig#getOptions()}); a model starts with none set.
 */
public class ProjectOptions {
}
