package unnamed;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Node;

/**
 * supplies scene nodes that are created on demand
 * @param <T> class of the inspectable node
 */
public interface SceneNodeSupplier<T extends Node>
{
	T createDefault();

	void setNode(T updateNode);

	Class<? extends Node> getNodeClass();

	/**
	 * stores the given node and returns it, or creates the default node if none is given
	 * @param lastInput current reference used by modifiers
	 * @return provided or default node to be processed by next
	 */
	default T ensureNode(T lastInput)
	{
		if (lastInput != null)
		{
			setNode(lastInput);
			return lastInput;
		}

		return createDefault();
	}

	/**
	 * compares the supplied {@link Class} against another using type restrictions.
	 * @param nodeSupplier {@link Node} supplier class to be used as restriction
	 * @param testClass Class to be tested
	 * @return true if testClass prototype complies with nodeSupplier prototype, false otherwise
	 */
	static boolean supports(SceneNodeSupplier<?> nodeSupplier, Class<BranchGroup> testClass)
	{
		return nodeSupplier.getNodeClass().isAssignableFrom(testClass);
	}
}
