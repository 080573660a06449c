/*
 * Pairs an owner and key, set only by the constructor, with three untyped slots that start null
 * and are read or replaced independently without any checks.
 */
package unnamed;

public class ValueHolder {
	
	private Ancestor owner = null;
	private Object  key = null;
	/**
	 * Slots are typed as Object, so readers must cast to whatever type was stored.
	 */
	private Object  first  = null;
	private Object  second  = null;
	private Object  third = null;
   
	public ValueHolder(Ancestor o, Object k) {
		owner = o;
		key = k;  
	}

	public Ancestor getOwner() {
		return owner;
	}

	public Object getKey() {
		return key;
	}

	public Object getFirst() {
		return first;
	}
	
	public Object getSecond() {
		return second;
	}
	
	public void setFirst(Object first) {
		this.first = first;
	}

	public void setSecond(Object second) {
		this.second = second;
	}
	
	public Object getThird() {
		return third;
	}

	public void setThird(Object third) {
		this.third = third;
	} 

}
