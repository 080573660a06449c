package unnamed;

public class Payload {

	private Object key = null;
	private Object value;
	private static String[] names;

	static {
		if(getNames() == null) {
			setNames(new String[2]);
		}
	}
	
	public Payload(Object value, Object key) {
		String[] namesBefore = getNames();
		this.value = value;
		this.key = key;

		// bump the shared counter when no names are set
		if(namesBefore == null) {
			int count = Counter2.count();
			count ++;
			Counter2.setCount(count);
		}
	}

	public Object getKey() {

		return key;
	}

	public Object getValue() {

		return value;
	}

	public void setValue(Object value) {

		this.value = value;
	}

	/**
	 * @param names the names to set
	 */
	public static void setNames(String[] names) {
		Payload.names = names;
	}

	/**
	 * @return the names
	 */
	public static String[] getNames() {
		return Payload.names;
	}
	
}
