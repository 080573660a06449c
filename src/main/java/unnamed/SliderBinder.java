package unnamed;

import java.util.Hashtable;
import java.util.function.Function;

import javax.swing.JLabel;
import javax.swing.JSlider;

/**
 * Labels a slider with its values written by a formatter: the minimum and the maximum at the ends,
 * and the current value in the middle, kept up to date as the slider moves.
 * A label table the slider already has is kept; only the current-value label is added to it.
 */
public class SliderBinder {

	/** Labels the slider with the formatted values (the formatter gets the slider position). */
	public static void bind(JSlider slider, Function<Integer, String> formatter) {
		@SuppressWarnings("unchecked")
		Hashtable<Integer, JLabel> own = (Hashtable<Integer, JLabel>) slider.getLabelTable();
		boolean ends = own == null;
		Runnable update = () -> {
			Hashtable<Integer, JLabel> labels = new Hashtable<>();
			if (ends) {
				labels.put(slider.getMinimum(), new JLabel(formatter.apply(slider.getMinimum())));
				labels.put(slider.getMaximum(), new JLabel(formatter.apply(slider.getMaximum())));
			} else {
				labels.putAll(own);
			}
			labels.put(slider.getValue(), new JLabel(formatter.apply(slider.getValue())));
			slider.setLabelTable(labels);
		};
		update.run();
		slider.setPaintLabels(true);
		slider.addChangeListener(e -> update.run());
	}

	/** Labels the slider with its plain integer values. */
	public static void bindDefault(JSlider slider) {
		bind(slider, String::valueOf);
	}
}
