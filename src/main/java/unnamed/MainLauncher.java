package unnamed;

class MainLauncher implements Runnable {
	MainLauncher() {
		super();
	}
	
	@Override
	public void run() {
		try {
			new MainWindow().frame.setVisible(true);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
