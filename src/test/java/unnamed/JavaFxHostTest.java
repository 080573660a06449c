package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.Test;

/** The windowless JavaFX session starts the JavaFX platform, which then runs work. */
class JavaFxHostTest {

	@Test
	void startsThePlatform() throws Exception {
		Session previous = Session.current();
		try {
			JavaFxHost host = new JavaFxHost();
			assertSame(host, JavaFxHost.getInstance());
			assertTrue(host.ensureFxReady());
			assertTrue(host.isFxInitialized());
			CountDownLatch ran = new CountDownLatch(1);
			Platform.runLater(ran::countDown);
			assertTrue(ran.await(20, TimeUnit.SECONDS));
		} finally {
			Field current = Session.class.getDeclaredField("current");
			current.setAccessible(true);
			current.set(null, previous);
		}
	}
}
