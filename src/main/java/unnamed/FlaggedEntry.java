/*
 * Holds an immutable pairing of a Direction with one boolean flag.
 */
package unnamed;

import geometry.Direction;

class FlaggedEntry
{
	final Direction element;
	final boolean flag;

	FlaggedEntry(Direction element, boolean flag)
	{
		this.element = element;
		this.flag = flag;
	}
}
