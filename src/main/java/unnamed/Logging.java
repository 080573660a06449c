package unnamed;

/**
 * The program's log under another name: see {@link Log}.
 */
public class Logging extends Log {
}
