package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The detect and propagation status messages describe their stage and phase, and queue without error. */
class StatusMessageTest {

	@Test
	void describesDetectAndPropagation() {
		DetectMessage detect = new DetectMessage();
		detect.setStage(Stage.DETECT);
		detect.setStatus(Status.DONE_SUCCESS);
		detect.setAmount(1.5);
		String text = detect.describe();
		assertTrue(text.contains("Detected: " + String.format("%.2f", 1.5) + " %"), text);

		PropagationMessage propagation = new PropagationMessage();
		propagation.setStage(Stage.PROPAG);
		propagation.setStatus(Status.DONE_SUCCESS);
		propagation.setRatio(0.25);
		propagation.setCount(7);
		text = propagation.describe();
		assertTrue(text.contains("Final ratio: " + String.format("%.1f", 0.25) + ", results: 7 found"), text);

		propagation.setStatus(Status.DONE_FAIL);
		assertFalse(propagation.describe().contains("results"));

		DetectMessage.sendDetect();
		DetectMessage.sendDetectSuccess(2.0);
	}
}
