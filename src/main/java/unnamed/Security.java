package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Who may open a project: its allowed users (none listed: everybody) and its access schedules.
 */
public class Security {

	private final List<String> users;
	private final List<String> schedules;

	public Security(List<String> users, List<String> schedules) {
		this.users = new ArrayList<>(users);
		this.schedules = new ArrayList<>(schedules);
	}

	/** Whether {@code userName} may open the project. */
	public boolean allows(String userName) {
		return users.isEmpty() || users.stream().anyMatch(user -> user.equalsIgnoreCase(userName));
	}

	public List<String> getUsers() {
		return users;
	}

	public List<String> getSchedules() {
		return schedules;
	}

	/** The value of the setting this access rule belongs to (e.g. the validation mode); null when it has none. */
	private Object value;

	/** An access rule that is also a setting's value: everybody may, at any time. */
	public Security(Object value) {
		this(new ArrayList<>(), new ArrayList<>());
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
