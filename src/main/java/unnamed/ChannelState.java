package unnamed;

import java.util.Observable;

/**
 * The observable of one channel: its observers hear when its unit or precision changes.
 */
@SuppressWarnings("deprecation")
public class ChannelState extends Observable {

	private final Channel channel;

	public ChannelState(Channel channel) {
		this.channel = channel;
	}

	/** Tells the observers, with the channel as argument. */
	public void notifyChanged() {
		setChanged();
		notifyObservers(channel);
	}
}
