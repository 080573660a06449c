package unnamed;

import java.util.List;

/**
 * The declarations of the configuration script language ({@code instantiate attribute <name> ... end}, also
 * written {@code attribut}) and the settings of a declared attribute ({@link Statement2}), one a line as
 * {@code <setting> = <value>} or {@code <setting> = [a, b]}:
 * <ul>
 * <li>{@code attribute}: the element properties the attribute shows;</li>
 * <li>{@code label}: the label of its column;</li>
 * <li>{@code display}: how it is shown ({@link DisplayMode}; {@code hide}: no column).</li>
 * </ul>
 */
public enum TypeKind {
	ATTRIBUTE, ATTRIBUT, LABEL, DISPLAY, UNDEFINED;

	/** Sets this setting of {@code statement} to {@code values}. */
	public void apply(Statement2 statement, List<String> values) {
		switch (this) {
			case ATTRIBUTE, ATTRIBUT -> statement.setSource(values);
			case LABEL -> statement.setLabel(String.join(" ", values));
			case DISPLAY -> statement.setDisplayMode(
					CollectionUtils.enumOrDefault(DisplayMode.class, String.join("", values).toUpperCase(),
							statement.getDisplayMode()));
			default -> Log.logger.warn("Attribute " + statement.name() + ": no setting " + this);
		}
	}
}
