package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.TreeTableModel;

/**
 * A dialog showing a tree table of check boxes. The changes the user makes run one after the other off the
 * event thread ({@link #submit(Runnable)}); the table is disabled (wait cursor) while one runs.
 */
public class TreeDialog extends JDialog {

	private final OwnedTreeTable table;
	private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "tree-dialog");
		t.setDaemon(true);
		return t;
	});

	public TreeDialog(Frame owner, TreeTableModel model, String title) {
		super(owner, title, false);
		table = new OwnedTreeTable(this, model);
		table.setRootVisible(false);
		table.expandAll();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
	}

	public JXTreeTable getTable() {
		return table;
	}

	/** Runs a change off the event thread, with the table disabled until it is done. */
	public void submit(Runnable change) {
		table.setEnabled(false);
		worker.execute(() -> {
			try {
				change.run();
			} catch (RuntimeException e) {
				Log.logger.error(Log.format(e));
			} finally {
				SwingUtilities.invokeLater(() -> {
					table.setEnabled(true);
					table.repaint();
				});
			}
		});
	}

	@Override
	public void dispose() {
		worker.shutdown();
		super.dispose();
	}
}
