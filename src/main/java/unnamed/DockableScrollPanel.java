package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.DockAction;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.util.Path;

import annotations.NonNull;
import annotations.Nullable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Dockable panel that shows a view in a JScrollPane.
 */
public class DockableScrollPanel extends BasePanel2 {
	private BasePanel view;
	private DefaultDockActionSource actionSource = new DefaultDockActionSource(new LocationHint(LocationHint.DOCKABLE, LocationHint.LEFT), new DockAction[0]);
	private static final String titleKey;

	// Decode the stored string.
	static {
		char[] chars = "x\u0013\u0016%PO>y\u000f\u0016<^A>l\u001d\u001b+]\u0003&u\u0008\u0019+".toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 30;
					break;
				case 1:
					mask = 126;
					break;
				case 2:
					mask = 119;
					break;
				case 3:
					mask = 76;
					break;
				case 4:
					mask = 51;
					break;
				case 5:
					mask = 47;
					break;
				default:
					mask = 80;
					break;
			}
			chars[index] = (char) (chars[index] ^ (2 ^ mask));
			index++;
		} while (index < chars.length);
		titleKey = new String(chars).intern();
	}

	public BasePanel getView () {
		return view;
	}

	public DockableScrollPanel (@NonNull Application application, String id){
		super(application, new Path(id));

		setActionOffers(actionSource);
		setLayout(new BorderLayout());
		initialize();
	}

	public void setView(BasePanel view) {
		this.view = view;

		JScrollPane scrollPane = new JScrollPane(this.view);
		scrollPane.getViewport().setOpaque(true);
		scrollPane.getViewport().setBackground(new Color(150, 150, 250));
		add(scrollPane);

		setTitleText(Strings2.get(titleKey));
	}
	
	@Override
	@Nullable
	protected java.nio.file.Path getFilePath() {
		return null;
	}

	@Override
	public Component getContent() {
		return getView();
	}
}
