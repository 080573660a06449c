package unnamed;

/**
 * Hears that the user changed a value in UnitPanel.
 */
public interface UnitListener {

	void notifyChanged();
}
