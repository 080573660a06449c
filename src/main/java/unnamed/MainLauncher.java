/*
 * Runnable that opens a MainWindow on a new Folder and prints the stack trace of any exception
 * instead of rethrowing it.
 */
package unnamed;

class MainLauncher implements Runnable {
	MainLauncher() {
		super();
	}
	
	@Override
	public void run() {
		try {
			new MainWindow(null, new Folder(null, "", "", System.currentTimeMillis(), null));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
