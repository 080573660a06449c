package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The item manager: scene objects are marked, toggled and removed (by id too), and its observers are told each change once. */
class PovItemManagerTest {

	@Test
	void itemsAreAddedToggledAndRemoved() {
		Constraint2 wall = new Constraint2();
		wall.setName("wall", false);
		Constraint2 door = new Constraint2();
		door.setName("door", false);

		new DialogRegistry();
		List<String> events = new ArrayList<>();
		PovItemManager manager = new PovItemManager();
		assertTrue(manager.activate());
		assertEquals(LoadState.READY, manager.getState());
		manager.addListener(ItemObserver.class, new ItemObserver() {
			public void onModified(ChangeEvent2 event) {
				events.add("modified " + event.getValue("items"));
			}

			public void onAdded(ChangeEvent2 event) {
				events.add("added");
			}

			public void onRemoved(ChangeEvent2 event) {
				events.add("removed");
			}
		});

		manager.addTarget(wall);
		manager.addTarget(door);
		assertFalse(manager.addTarget(wall));
		assertEquals(List.of(wall, door), manager.getTargets());
		assertEquals(List.of("added", "added"), events);

		Item wallItem = manager.getItems().get(0);
		assertTrue(manager.isItemEnabled(wallItem.getKey()));
		manager.updateItem(wallItem, false);
		assertEquals(List.of(door), manager.getTargets());
		assertFalse(wall.isVisible());

		Item doorItem = manager.getItems().get(manager.getItems().size() - 1);
		assertEquals(door, doorItem.getTarget());
		int before = events.size();
		assertTrue(manager.removeItemsById(List.of(doorItem.getKey())));
		assertEquals(List.of("removed"), events.subList(before, events.size()));

		manager.removeAllItems();
		manager.dispose();
		assertTrue(manager.getItems().isEmpty());
		assertEquals("removed", events.get(events.size() - 1));
	}
}
