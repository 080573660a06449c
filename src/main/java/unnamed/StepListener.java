package unnamed;

import java.util.EventListener;

/**
 * Told when a step panel ({@link StepSpinnerPanel}) has performed a step.
 */
public interface StepListener extends EventListener {

	void stepPerformed(StepEvent event);
}
