package unnamed;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/**
 * Describes a button (label, tooltip, icon, size, availability, button class) and makes its component,
 * its action and its popup menu entry.
 */
public class ButtonFactory {

	private final Messages label;
	private final Messages tooltip;
	private Icon icon;
	private final Availability availability;
	private final boolean flat;
	private final Class<? extends AbstractButton> type;
	private Action action;
	private AbstractButton component;
	/** The icons of the button's states (normal, selected, pressed, disabled), null: only {@link #icon}. */
	private List<String> icons;
	private int iconSize = 16;
	/** The text and tooltip while the (toggle) button is selected, null: the same as otherwise. */
	private Messages selectedLabel;
	private Messages selectedTooltip;
	/** What the button does when pressed, null: nothing. */
	private Object handler;

	/**
	 * @param label the button text
	 * @param tooltip the tooltip text, may be null
	 * @param iconName the icon name, may be null
	 * @param size the icon size in pixels
	 * @param availability whether the button is usable, read-only or hidden
	 * @param flat a flat (toolbar) button does not take the focus
	 * @param type the button class, with a no-argument constructor
	 */
	public ButtonFactory(Messages label, Messages tooltip, String iconName, Integer size, Availability availability,
			Boolean flat, Class<? extends AbstractButton> type) {
		this.label = label;
		this.tooltip = tooltip;
		this.icon = iconName == null ? null : IconLoader.loadIconFromParts("", iconName, size == null ? 16 : size);
		this.availability = availability == null ? Availability.ENABLED : availability;
		this.flat = Boolean.TRUE.equals(flat);
		this.type = type == null ? JButton.class : type;
	}

	/**
	 * A button whose icons change with its state ({@code icons}: normal, selected, pressed, disabled).
	 */
	public ButtonFactory(Messages label, Messages tooltip, List<String> icons, Integer size, Availability availability,
			Boolean flat, Class<? extends AbstractButton> type) {
		this(label, tooltip, icons == null || icons.isEmpty() ? null : icons.get(0), size, availability, flat, type);
		this.icons = icons;
		this.iconSize = size == null || size <= 0 ? 16 : size;
	}

	/**
	 * A button with its text and tooltip while selected, and what it does when pressed ({@code handler}: an
	 * {@link Action} or a {@link Runnable}).
	 */
	public ButtonFactory(Messages label, Messages tooltip, String iconName, Integer size, Availability availability,
			Boolean flat, Class<? extends AbstractButton> type, Messages selectedLabel, Messages selectedTooltip,
			Object handler) {
		this(label, tooltip, iconName, size, availability, flat, type);
		this.selectedLabel = selectedLabel;
		this.selectedTooltip = selectedTooltip;
		this.handler = handler;
	}

	/**
	 * A button whose icons change with its state, with its text and tooltip while selected, and what it does when
	 * pressed ({@code handler}: an {@link Action} or a {@link Runnable}).
	 */
	public ButtonFactory(Messages label, Messages tooltip, String iconName, List<String> icons, Integer size,
			Availability availability, Boolean flat, Class<? extends AbstractButton> type, Messages selectedLabel,
			Messages selectedTooltip, Object handler) {
		this(label, tooltip, icons, size, availability, flat, type);
		if (iconName != null)
			this.icon = IconLoader.loadIconFromParts("", iconName, this.iconSize);
		this.selectedLabel = selectedLabel;
		this.selectedTooltip = selectedTooltip;
		this.handler = handler;
	}

	/**
	 * A button of a tool panel, whose icons change with its state, usable by its edit state (a hidden one is not
	 * shown).
	 */
	public ButtonFactory(Messages label, Messages tooltip, List<String> icons, int size, EditState state, boolean flat,
			Class<? extends AbstractButton> type) {
		this(label, tooltip, icons, Integer.valueOf(size), Availability.valueOf(state.name()), Boolean.valueOf(flat), type);
	}

	/** The icon folder of the button: its icons are loaded from there. */
	public ButtonFactory setCategory(String category) {
		if (this.icons != null && !this.icons.isEmpty())
			this.icon = IconLoader.loadIconFromParts(category, this.icons.get(0), this.iconSize);
		return this;
	}

	/** What the button does when pressed. */
	public ButtonFactory setAction(Action action) {
		this.handler = action;
		return this;
	}

	/** The button, made on the first call (see {@link #getComponent()}). */
	public AbstractButton build() {
		return (AbstractButton) getComponent();
	}

	/** The icon names of a button (normal, selected): same as {@link #listOf}. */
	public static List<String> toIconList(String... names) {
		return listOf(names);
	}

	/** The icon names of a button's states (normal, selected, pressed, disabled): same as {@link #listOf}. */
	public static List<String> bindings(String... names) {
		return listOf(names);
	}

	/** An action that runs the runnable: same as {@link #createAction}. */
	public static Action action(Runnable runnable) {
		return createAction(runnable);
	}

	/**
	 * Returns the names (icon or state names of a button) as a list.
	 */
	public static List<String> listOf(String... names) {
		return new ArrayList<>(Arrays.asList(names));
	}

	/**
	 * A flat button of a window's button bar: its action, its icons (normal, rollover, pressed, selected, selected
	 * rollover; empty or null names give none) at a size, its tooltip, and its text ({@code text}, shown as the
	 * tooltip when the button has an icon, and on the button otherwise).
	 */
	public static JButton createButton(Messages label, String icon, String rolloverIcon, String pressedIcon,
			String selectedIcon, String toolTip, String selectedRolloverIcon, Action action, Messages text, int size) {
		JButton button = action != null ? new JButton(action) : new JButton();
		button.setIcon(iconOf(icon, size));
		button.setRolloverIcon(iconOf(rolloverIcon, size));
		button.setPressedIcon(iconOf(pressedIcon, size));
		button.setSelectedIcon(iconOf(selectedIcon, size));
		button.setRolloverSelectedIcon(iconOf(selectedRolloverIcon, size));
		String shown = text != null ? text.toString() : label != null ? label.toString() : "";
		if (button.getIcon() == null)
			button.setText(shown);
		else
			button.setText(null);
		button.setToolTipText(toolTip != null && !toolTip.isEmpty() ? toolTip : shown.isEmpty() ? null : shown);
		button.setFocusable(false);
		return button;
	}

	/**
	 * A radio button of a button bar: its icons (normal, rollover, selected, pressed; found in {@code folder} at
	 * {@code size}), its action command (may be null), its action and its tooltip; the label shows when there is no icon.
	 */
	public static JRadioButton createRadioButton(Messages label, String icon, String rolloverIcon, String selectedIcon,
			String pressedIcon, String folder, String command, Action action, Messages toolTip, int size) {
		String prefix = folder == null || folder.isEmpty() ? "" : folder.endsWith("/") ? folder : folder + "/";
		JRadioButton button = action != null ? new JRadioButton(action) : new JRadioButton();
		button.setIcon(iconOf(icon == null ? null : prefix + icon, size));
		button.setRolloverIcon(iconOf(rolloverIcon == null ? null : prefix + rolloverIcon, size));
		button.setSelectedIcon(iconOf(selectedIcon == null ? null : prefix + selectedIcon, size));
		button.setPressedIcon(iconOf(pressedIcon == null ? null : prefix + pressedIcon, size));
		button.setText(button.getIcon() == null && label != null ? label.toString() : null);
		if (command != null && !command.isEmpty())
			button.setActionCommand(command);
		button.setToolTipText(toolTip == null ? null : toolTip.toString());
		button.setFocusable(false);
		return button;
	}

	/** The icon names of a button, in state order. */
	public static List<String> loadIcons(String[] names) {
		return listOf(names);
	}

	/**
	 * A toggle button of a button bar: its icons by state ({@code icons}: normal, selected, pressed, disabled; found
	 * in {@code folder} at {@code size}), its label ({@code label}; null or empty: none, the icons show), its action
	 * command ({@code command}, may be empty), its action (may be null) and its tooltip.
	 */
	public static JToggleButton createToggleButton(Messages label, List<String> icons, String folder, String command,
			Action action, Messages toolTip, int size) {
		JToggleButton button = action != null ? new JToggleButton(action) : new JToggleButton();
		setUp(button, label, icons, folder, command, toolTip, size);
		return button;
	}

	/** The icon names of a button's states: normal, selected, pressed. */
	public static List<String> iconStates(String normal, String selected, String pressed) {
		return listOf(normal, selected, pressed);
	}

	/** A radio button of a button bar, made as {@link #createToggleButton}. */
	public static JRadioButton createIconRadioButton(Messages label, List<String> icons, String folder, String command,
			Action action, Messages toolTip, int size) {
		JRadioButton button = action != null ? new JRadioButton(action) : new JRadioButton();
		setUp(button, label, icons, folder, command, toolTip, size);
		return button;
	}

	/** A push button of a button bar, made as {@link #createToggleButton}. */
	public static JButton createButton(Messages label, List<String> icons, String folder, String command,
			Action action, Messages toolTip, int size) {
		JButton button = action != null ? new JButton(action) : new JButton();
		setUp(button, label, icons, folder, command, toolTip, size);
		return button;
	}

	private static void setUp(AbstractButton button, Messages label, List<String> icons, String folder,
			String command, Messages toolTip, int size) {
		String prefix = folder == null || folder.isEmpty() ? "" : folder.endsWith("/") ? folder : folder + "/";
		String text = label == null ? "" : label.toString();
		if (text.isEmpty() && icons != null) {
			if (icons.size() > 0)
				button.setIcon(iconOf(prefix + icons.get(0), size));
			if (icons.size() > 1)
				button.setSelectedIcon(iconOf(prefix + icons.get(1), size));
			if (icons.size() > 2)
				button.setPressedIcon(iconOf(prefix + icons.get(2), size));
			if (icons.size() > 3)
				button.setDisabledIcon(iconOf(prefix + icons.get(3), size));
		}
		button.setText(text.isEmpty() ? null : text);
		if (command != null && !command.isEmpty())
			button.setActionCommand(command);
		String tip = toolTip == null ? "" : toolTip.toString();
		button.setToolTipText(tip.isEmpty() ? null : tip);
		button.setFocusable(false);
	}

	private static Icon iconOf(String name, int size) {
		return name == null || name.isEmpty() ? null : IconLoader.loadIconFromParts("", name, size);
	}

	/** The icon names of a toggle: its normal icon and its roll-over icon. */
	public static List<String> iconNames(String normal, String rollover) {
		return List.of(normal, rollover);
	}

	/**
	 * A toggle button with icons ({@code icons}: normal, roll-over; each name followed by {@code suffix}, at
	 * {@code size}), a label ({@code label}; empty: none, the icons show) and a tooltip; {@code rollover}: the
	 * roll-over icon shows under the pointer.
	 */
	public static JToggleButton createToggle(Messages label, List<String> icons, String suffix, Messages toolTip,
			int size, boolean rollover) {
		JToggleButton button = new JToggleButton();
		String end = suffix == null ? "" : suffix;
		if (icons != null && icons.size() > 0)
			button.setIcon(iconOf(icons.get(0) + end, size));
		if (rollover && icons != null && icons.size() > 1) {
			button.setRolloverEnabled(true);
			button.setRolloverIcon(iconOf(icons.get(1) + end, size));
		}
		String text = label == null ? "" : label.toString();
		button.setText(text.isEmpty() ? null : text);
		String tip = toolTip == null ? "" : toolTip.toString();
		button.setToolTipText(tip.isEmpty() ? null : tip);
		button.setFocusable(false);
		return button;
	}

	/**
	 * Returns an action that runs the runnable.
	 */
	public static Action createAction(Runnable runnable) {
		SimpleAction action = runnable::run;
		// an enabled action that hands its events to the SimpleAction
		return new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				action.actionPerformed(e);
			}
		};
	}

	/**
	 * The action of the button: its text, icon and tooltip; enabled when the button is available.
	 */
	public Action getAction() {
		if (this.action == null) {
			this.action = new AbstractAction(text(this.label), this.icon) {
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					// a button made from a description alone has nothing to do
					if (handler instanceof Action)
						((Action) handler).actionPerformed(e);
					else if (handler instanceof Runnable)
						((Runnable) handler).run();
				}
			};
			this.action.putValue(Action.SHORT_DESCRIPTION, this.tooltip == null ? null : text(this.tooltip));
			this.action.setEnabled(this.availability == Availability.ENABLED);
		}
		return this.action;
	}

	/**
	 * Returns the button, made on the first call.
	 */
	public JComponent getComponent() {
		if (this.component == null) {
			try {
				this.component = this.type.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(this.type.getName(), e);
			}
			this.component.setAction(getAction());
			if (this.icons != null) {
				if (this.icons.size() > 1)
					this.component.setSelectedIcon(iconOf(this.icons.get(1), this.iconSize));
				if (this.icons.size() > 2)
					this.component.setPressedIcon(iconOf(this.icons.get(2), this.iconSize));
				if (this.icons.size() > 3)
					this.component.setDisabledIcon(iconOf(this.icons.get(3), this.iconSize));
			}
			if (this.selectedLabel != null || this.selectedTooltip != null) {
				AbstractButton b = this.component;
				b.addItemListener(e -> {
					boolean on = b.isSelected();
					if (this.selectedLabel != null)
						b.setText(text(on ? this.selectedLabel : this.label));
					if (this.selectedTooltip != null)
						b.setToolTipText(text(on ? this.selectedTooltip : this.tooltip));
				});
			}
			this.component.setFocusable(!this.flat);
			this.component.setVisible(this.availability != Availability.HIDDEN);
		}
		return this.component;
	}

	/**
	 * Returns a popup menu entry with the button's text and icon that fires the given action.
	 */
	public MenuEntry createPopupItem(Action popupAction) {
		return new WidthAction(this.label, false, this.icon, new ActionRunnable(popupAction));
	}

	private static String text(Messages messages) {
		return messages == null ? "" : messages.toString();
	}

	/** A radio button of a button bar, made as {@link #createToggleButton}. */
	public static JRadioButton createRadioButton(Messages label, List<String> icons, String folder, String command,
			Action action, Messages toolTip, int size) {
		JRadioButton button = action != null ? new JRadioButton(action) : new JRadioButton();
		setUp(button, label, icons, folder, command, toolTip, size);
		return button;
	}
}
