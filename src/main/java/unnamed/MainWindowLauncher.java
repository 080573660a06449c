/*
 * Runnable that builds the main frame, centres it on screen and shows it.
 */
package unnamed;

import javax.swing.JFrame;

class MainWindowLauncher implements Runnable {
	public void run () {

		JFrame mainFrame = new MainFrame2();
		mainFrame.setLocationRelativeTo(null);
		mainFrame.setVisible(true);


	}


}
