package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;

public class CommandFrame extends JFrame implements ActionListener, KeyListener {
	private static final long serialVersionUID = 1L;

	Application commands = null;

	static Resources resourceLoader;

	private static final String warnMessage;

	static {
		warnMessage = decode("\u0001Ow\\\u000eyt1He\\\u001aqt;Hf\\\u001bu:>Bb\u0008Y\u007ftuS}\u000cY\u007f|uSz\u0019Y\u007fn=B`\u000f");
		resourceLoader = new Resources();
	}

	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			final int mask;
			switch (index % 7) {
			case 0:
				mask = 4;
				break;
			case 1:
				mask = 118;
				break;
			case 2:
				mask = 67;
				break;
			case 3:
				mask = 45;
				break;
			case 4:
				mask = 40;
				break;
			case 5:
				mask = 65;
				break;
			default:
				mask = 75;
				break;
			}
			chars[index] = (char) (chars[index] ^ (81 ^ mask));
		}
		return new String(chars).intern();
	}

	public CommandFrame(final Application commands, final String title) {
		super();

		addComponentListener(new ComponentTracker(this, commands));

		addWindowFocusListener(new WindowFocusHandler(this));

		setTitle(title);
		this.commands = commands;

		addCloseHandler();

		// Set the frame icon:
		setIconImage(Toolkit.getDefaultToolkit().getImage(Resources.getDefaultUrl()));

		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	}

	public static void keepOnTop(final JFrame frame) {
		final Counter2[] counters = Application.getCounters();
		if (frame.isAlwaysOnTopSupported()) {
			frame.setAlwaysOnTop(true);
			frame.setAlwaysOnTop(false);
			if (counters != null)
				return;
		}

		Log.LOGGER.warn(warnMessage);
	}

	private void addCloseHandler() {
		addWindowListener(new WindowCloseListenerO(this));
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		final String command = event.getActionCommand();
		commands.execute(command);
	}

	@Override
	public void keyPressed(final KeyEvent event) {
	}

	@Override
	public void keyReleased(final KeyEvent event) {
	}

	@Override
	public void keyTyped(final KeyEvent event) {
	}
}
