package unnamed;

public class CapacityCounter extends ProgressTracker {

	protected int capacity;
	private static final String CAPACITY_ERROR;

	// Decodes the encoded message string.
	static {
		char[] chars = "V\u0016b$\rG\rc\u001dnp\u0017\u0006\u0010w\rs$\u000cC]c\n'h\u000bG\u000ev^6".toCharArray();
		int i = 0;
		do {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 24;
				break;
			case 1:
				mask = 100;
				break;
			case 2:
				mask = 29;
				break;
			case 3:
				mask = 30;
				break;
			case 4:
				mask = 116;
				break;
			case 5:
				mask = 60;
				break;
			default:
				mask = 103;
				break;
			}
			chars[i] = (char) (chars[i] ^ (26 ^ mask));
			i++;
		} while (i < chars.length);
		CAPACITY_ERROR = new String(chars).intern();
	}
	
	public CapacityCounter(int capacity) {
		if (capacity < 1) throw new IllegalArgumentException(CAPACITY_ERROR);
		this.capacity = capacity;
	}

	@Override
	public int getTotal() {
		return capacity;
	}

	@Override
	public void setTotal(int total) {
		if (total < 1) throw new IllegalArgumentException(CAPACITY_ERROR);
		this.capacity = total;
	}

	@Override
	public boolean seekTo(int position) {
		try {
			if (position <= getPosition()) return false;
		}
		catch (IllegalArgumentException ex) {
			throw unwrap(ex);
		}
		this.position = position;
		return true;
	}

	@Override
	public CapacityInfo getNode() {
		return null;
	}

	private static IllegalArgumentException unwrap(IllegalArgumentException ex) {
		return ex;
	}

}
