package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * Pairs a consumer with a message describing it.
 * @param <T>    type of the consumed values.
 */
public class ConsumerBridge<T> {

	/** Consumer receiving the values. */
	@NonNull
	final Consumer<T> consumer;

	/** Message for this consumer; a default one when none is given. */
	@NonNull
	final Messages target;

	/** Decoded string constants. */
	private static final String[] strings;

	static {
		// decodes the string constants chunk by chunk
		final String[] array = new String[2];
		int arrayIndex = 0;
		final String stringVal = "3q.Mm+1\rf!\u000ee\u0008\u0002k.\u001e{'8\u0013";
		final int stringValLength = "3q.Mm+1\rf!\u000ee\u0008\u0002k.\u001e{'8\u0013".length();
		char currentChar = '\f';
		int index = -1;
		while (true) {
			index++;
			final char[] chars = stringVal.substring(index, index + currentChar).toCharArray();
			int stringIndex = 0;
			// a chunk of at most one character is decoded before its length is checked
			boolean checkEnd = chars.length > 1;
			while (!checkEnd || stringIndex < chars.length) {
				final int mask;
				switch (stringIndex % 7) {
					case 0:
						mask = 50;
						break;
					case 1:
						mask = 87;
						break;
					case 2:
						mask = 19;
						break;
					case 3:
						mask = 62;
						break;
					case 4:
						mask = 93;
						break;
					case 5:
						mask = 25;
						break;
					default:
						mask = 14;
						break;
				}
				chars[stringIndex] = (char) (chars[stringIndex] ^ (83 ^ mask));
				stringIndex++;
				checkEnd = true;
			}
			array[arrayIndex++] = new String(chars).intern();
			if ((index += currentChar) < stringValLength) {
				currentChar = stringVal.charAt(index);
				continue;
			}
			strings = array;
			break;
		}
	}

	/**
	 * Construct a pairing between a consumer and its message.
	 *
	 * @param consumer Consumer receiving the values; must not be null.
	 * @param target Message for the consumer, or null for a default one.
	 */
	ConsumerBridge(@NonNull final Consumer<T> consumer, @Nullable final Messages target) {
		this.consumer = Objects.requireNonNull(consumer, strings[1]);
		this.target = target == null ? new TextSource(strings[0]) : target;
	}

	/**
	 * Pass a value to the consumer.
	 * @param range    the value to consume.
	 */
	public void accept(T range) {
		consumer.accept(range);
	}

	/**
	 * Return the message of this consumer.
	 * @return the message
	 */
	public Messages getTarget() {
		return target;
	}
}
