package unnamed;

public class DetectMessage extends StatusMessage {
	private double amount;
	private static final String[] strings;
	
	static {
		String[] table = new String[16];
		int index = 0;
		String encoded = "5AG\u0014q\u0001\u001ac\u00079\u0000p\u0017\u001dg\u0003(cs\u0005\u0007j\u0001)\u001bq\u0001\u001ac\u00079\u0000p\u0017\u001dg\u0003(ca\u0001\u0016r\u0011?${\u0003=r\u0001=\u0012q\u0001\u001ac\u00079\u0000p\u0017\u001dg\u0003(cq\u000b\u0000c\u0002;n\u00040J_`\u00040J\\`\nQ\u0001\u001ac\u00079(q^N\u00025A";
		int encodedLength = encoded.length();
		char shift = 3;
		int pos = -1;
		decode: while (true) {
			int key1 = 53;
			pos++;
			String chunk = encoded.substring(pos, pos + shift);
			int key2 = -1;
			while (true) {
				int mode = key2;
				mode = key2;
				char[] chars = chunk.toCharArray();
				int chunkLen = chars.length;
				int k = 0;
				int limit = chunkLen;
				char[] chars1 = chars;
				int key = key1;
				int flag;
				if (chunkLen <= 1) {
					flag = 0;
				} else {
					flag = 1;
				}
				while (true) {
					if (flag != 0) {
						int lim = limit;
						char[] chars2 = chars1;
						int key3 = key;
						limit = lim;
						if (lim <= k) {
							String str = new String(chars1).intern();
							int lim2 = limit;
							switch (mode) {
							case 0:
								table[index++] = str;
								if ((pos += shift) < encodedLength) {
									shift = encoded.charAt(pos);
									break;
								} else {
									strings = table;
									break decode;
								}
							default:
								table[index++] = str;
								if ((pos += shift) < encodedLength) {
									shift = encoded.charAt(pos);
									continue decode;
								} else {
									encoded = "j\u001a\u0001x\u001c\"\u001bk\u000c\u0006|\u00183xj\u001a\u0001x\u001c\"?a\u0011&i\u001a&\u000c\u0004-\u0010p\u001e?8g\u0011\u0012'_\u0002.W\u0001\u0004\u0008.\u0016\u0001x\u0012~%'\u0015j\u001a\u0001x\u001c\"\u001bk\u000c\u0006|\u00183xa\u0011\u0012r\u001681\u0014j\u001a\u0001x\u001c\"\u001bk\u000c\u0006|\u00183xf\u001a\u0014y\u001a$";
									encodedLength = encoded.length();
									shift = 27;
									pos = -1;
									break;
								}
							}
							key1 = 46;
							pos++;
							chunk = encoded.substring(pos, pos + shift);
							key2 = 0;
							break;
						} else {
							flag = 0;
							continue;
						}
					} else {
						int lim = key;
						char[] chars2 = chars1;
						int idx = k;
						while (true) {
							char[] chars3 = chars2;
							int key4 = idx;
							int key5 = lim;
							char ch = chars2[idx];
							int mask;
							switch (k % 7) {
							case 0:
								mask = 32;
								break;
							case 1:
								mask = 81;
								break;
							case 2:
								mask = 91;
								break;
							case 3:
								mask = 51;
								break;
							case 4:
								mask = 81;
								break;
							case 5:
								mask = 120;
								break;
							default:
								mask = 120;
								break;
							}
							chars3[key4] = (char) (ch ^ (key5 ^ mask));
							k++;
							if (key != 0) {
								flag = 1;
								break;
							} else {
								lim = key;
								chars2 = chars1;
								idx = key;
							}
						}
					}
				}
			}
		}
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	/** The number of items the detection made (shown while ongoing when positive). */
	public void setCount(int count) {
		this.count = count;
	}

	/** The item the detection made. */
	private Constraint2 item;

	public void setItem(Constraint2 item) {
		this.item = item;
	}
    @Override
    public String describe() {
        String[] table = Constants.getTable();
        String header = new Messages(strings[15]).toString() + "";
        switch(type){
        	case DETECT:
        		header+=new Messages(strings[9]).toString();
        		if(table==null)break;
        		// falls through
        	case TEXTURING:
        		header+=new Messages(strings[2]).toString();
        		break;
        	default:
        		break;
        }
        
        String text = null;
        switch(phase){
        	case ONGOING:
        		text=header+new Messages(strings[14]).toString();
        		if(amount!=0){
        			text+=strings[12];
        			text+=strings[11]+String.format(strings[5], amount)+strings[0];
        		}
        		if(count>0)text+=strings[10]+(int)count+strings[13];
        		break;
        	case DONE_SUCCESS:
        		text= header+new Messages(strings[3]).toString()+strings[4];
				text+= strings[7]+String.format(strings[6],amount)+strings[8];
        		break;
        	case DONE_FAIL:
        		text=header+new Messages(strings[1]).toString()+"";
        		break;
			default:
				break;
        }
        return text;
    }

	/**
	 * Queue a detection failed message
	 */
	public static void sendDetect() {
		DetectMessage detect = new DetectMessage();
		detect.setStage(Stage.DETECT);
		detect.setStatus(Status.DONE_FAIL);
		TaskQueue.submit(new TaskRequest(detect));
	}

	/**
	 * Queue a detection success message
	 */
	public static void sendDetectSuccess(double amount) {
		DetectMessage detect = new DetectMessage();
		detect.setStage(Stage.DETECT);
		detect.setStatus(Status.DONE_SUCCESS);
		detect.setAmount(amount);
		TaskQueue.submit(new TaskRequest(detect));
	}

	@Override
	public int getKind() {
		return 3;
	}
}
