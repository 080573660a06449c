package unnamed;

/**
 * A task begun through {@link Session#beginTask}.
 */
public interface TaskInfo {
}
