package unnamed;

/**
 * The right arrow of the main window's divider: as the left one ({@link DividerMouseListener}).
 */
class RightDividerMouseListener extends DividerMouseListener {

	RightDividerMouseListener(DividerToolbar toolbar) {
		super(toolbar);
	}
}
