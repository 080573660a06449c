/*
 * Wraps a model so its repaint can be scheduled as a Runnable.
 */
package unnamed;

class RepaintTask implements Runnable {
	final Model model;
	
	RepaintTask(Model model) {
		this.model = model;
	}

	@Override
	public void run() {
		model.repaint();
	}
}
