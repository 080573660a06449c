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
}
