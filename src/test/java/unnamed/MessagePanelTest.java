package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/** The notification cards: title and message, items, and the main button reporting to the controller. */
class MessagePanelTest {

	@Test
	void cardKeepsTitleAndReportsItsAction() throws Exception {
		List<String> events = new ArrayList<>();
		JsBridge bridge = new JsBridge() {
			@Override
			public void notifyChanged() {
				events.add("changed");
			}

			@Override
			public void onPanelAction(MessageView view) {
				events.add("action:" + view.getTitle());
			}
		};
		EventQueue.invokeAndWait(() -> {
			MessagePanel card = new MessagePanel(bridge);
			card.setTitle("Scan imported");
			card.setMessage("12 stations");
			assertEquals("Scan imported", card.getTitle());
			assertEquals(MessageType.MESSAGE, card.getType());
			card.addItems(new String[] { "a", "b" });
			card.removeItems(new String[] { "a" });
			assertEquals("b", card.getItems().get(card.getItems().size() - 1));
			JPanel shown = card.getPanelFor(ViewState.LIST);
			assertSame(shown, card.getPanelFor(ViewState.HOVER));
			card.getMainButton().doClick();

			MessageWithActionPanel action = new MessageWithActionPanel(bridge);
			action.setTitle("Update");
			assertEquals(MessageType.MESSAGEWITHACTION, action.getType());
			action.getMainButton().doClick();

			ListItemPanel item = new ListItemPanel(bridge);
			item.setTitle("Subscription");
			assertEquals(MessageType.SUBSCRIPTIONNOTIFICATION, item.getType());
			assertSame(item, item.getPanelFor(ViewState.LIST));
			item.getMainButton().doClick();
		});
		assertEquals(List.of("action:Scan imported", "action:UPDATE", "action:Subscription"),
				events.stream().filter(e -> e.startsWith("action:")).toList());
		assertEquals(true, events.contains("changed"));
	}
}
