package unnamed;

/**
 * The files whose name ends with a suffix (e.g. the lock files ".lock").
 */
public class SuffixFilter extends FileFilter2 {

	public SuffixFilter(String suffix) {
		super(suffix);
	}
}
