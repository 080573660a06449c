/*
 * Holds an InspectedItem key and Owner, set only by the constructor, together with a mutable value
 * that stays null until setValue is called.
 */
package unnamed;

public class Binding2
{
	private InspectedItem key;
	private Object value;
	private Owner owner;

	public Binding2(final InspectedItem key, final Owner owner) {
		this.value = null;
		this.key = key;
		this.owner = owner;
	}
	
	public InspectedItem getKey() {
		return key;
	}
	
	public Object getValue() {
		return value;
	}
	
	public void setValue(final Object value) {
		this.value = value;
	}
	
	public Owner getOwner() {
		return owner;
	}
}
