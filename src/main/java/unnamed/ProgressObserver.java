package unnamed;

import cadex.Base_ProgressStatus;

final class ProgressObserver extends Base_ProgressStatus.Observer {

	final ModelReader owner;

	private String label;

	public ProgressObserver(final ModelReader owner, final String label) {

		super();

		this.owner = owner;

		this.label = label;
	}

	public void Completed(final Base_ProgressStatus status) {

		Log.logger.info(CollectionUtils.format(messageFormat, label));
	}

	public void ChangedValue(final Base_ProgressStatus status) {

		owner.progressConsumer.accept(0.2f * status.Value());
	}

	/* the message format is stored XOR-scrambled */
	static {

		char[] chars = "^\\vG\t t}\u000evF[>7s\u00149C\u0014(wbKmE\u001f".toCharArray();

		int index = 0;

		do {

			int mask;

			switch (index % 7) {

				case 0 :
					mask = 60;
					break;
				case 1 :
					mask = 28;
					break;
				case 2 :
					mask = 43;
					break;
				case 3 :
					mask = 18;
					break;
				case 4 :
					mask = 73;
					break;
				case 5 :
					mask = 119;
					break;
				default :
					mask = 53;
					break;
			}

			chars[index] ^= (char) (50 ^ mask);

			index++;
		} while (index < chars.length);

		messageFormat = new String(chars).intern();
	}

	private static final String messageFormat;

}
