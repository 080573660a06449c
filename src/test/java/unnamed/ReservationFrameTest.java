package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Frame;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The reservation window as ReservationFrame.main opens it (through AppStarter, on the timeline window): a note and
 * Add make a reservation of the guest, shown as a row of the table with its creation time; a double click takes the row out.
 */
class ReservationFrameTest {

	@Test
	void mainAddsAReservation() throws Exception {
		ReservationFrame.main(new String[0]);
		ReservationFrame frame = null;
		for (int i = 0; i < 200 && frame == null; i++) {
			Thread.sleep(50);
			for (Frame f : Frame.getFrames())
				if (f.getClass() == ReservationFrame.class && f.isVisible())
					frame = (ReservationFrame) f;
		}
		assertNotNull(frame);
		ReservationFrame window = frame;
		try {
			SwingUtilities.invokeAndWait(() -> {
				window.noteField.setText("Front row");
				MainWindowTest.find(window, JButton.class, "Add").doClick();
			});
			assertEquals(1, window.guest.getReservations().size());
			assertEquals("Front row", window.guest.getReservations().get(0).getNote());
			assertEquals(1, window.table.getRowCount());
			assertEquals("Front row", window.table.getValueAt(0, 1));
			assertEquals(TimeFormat.format(new Date(window.guest.getCalendar().getTimeInMillis()), "dd/MM/yyyy HH:mm"),
					window.table.getValueAt(0, 2)); // Created
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				window.dispose();
				MainWindow2.getInstance().dispose();
			});
		}
	}
}
