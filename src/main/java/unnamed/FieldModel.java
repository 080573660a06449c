package unnamed;

/**
 * What a {@link FieldEditor} edits: its label, the property binding, the converter between text and value
 * and the layout of label and field.
 */
public class FieldModel {

	private final Messages label;
	private final ValueBinding<?, ?> binding;
	private final ValueConverter<?> converter;
	private final BoxLayoutFactory layout;

	public FieldModel(Messages label, ValueBinding<?, ?> binding, ValueConverter<?> converter, BoxLayoutFactory layout) {
		this.label = label;
		this.binding = binding;
		this.converter = converter;
		this.layout = layout;
	}

	public Messages getLabel() {
		return label;
	}

	public ValueBinding<?, ?> getBinding() {
		return binding;
	}

	public ValueConverter<?> getConverter() {
		return converter;
	}

	public BoxLayoutFactory getLayout() {
		return layout;
	}
}
