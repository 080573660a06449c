package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.DockAction;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.util.Path;

import annotations.NonNull;

import java.awt.BorderLayout;
import java.awt.Component;
import java.nio.file.Paths;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ActionPanel extends BasePanel2
{
	private static final String[] labels;

	// decodes the packed string table: two packed parts, each split into length-prefixed chunks
	static {
		String[] array = new String[8];
		int count = 0;
		String packed = "omF\u001c\u0005NrQ\u0006(";
		int packedLength = ("omF\u001c\u0005NrQ\u0006(")
				.length();
		int chunkLength = 4;
		int position = -1;
		int key = 44;
		boolean lastPart = false;
		while (true) {
			position += 1;
			final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
				case 0: {
					mask = 44;
					break;
				}
				case 1: {
					mask = 49;
					break;
				}
				case 2: {
					mask = 15;
					break;
				}
				case 3: {
					mask = 94;
					break;
				}
				case 4: {
					mask = 108;
					break;
				}
				case 5: {
					mask = 1;
					break;
				}
				default: {
					mask = 84;
					break;
				}
				}
				chars[i] = (char)(chars[i] ^ (key ^ mask));
				i++;
			} while (i < chars.length);
			array[count++] = new String(chars).intern();
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			packed = "5*\u0003O{\u0017\\5'\u0012J:\nI8,\u0014Rq\u001d\u0006\u0017,\u0019Rq\u000b\u0007 &\u0018Jv\u0018^\u000f5*\u0003O{\u0017\\5'\u0012J:\u0001A8\u0006$(\u0019Cx\n\u00115*\u0003O{\u0017\\5'\u0012J:\rE %\u0012";
			packedLength = ("5*\u0003O{\u0017\\5'\u0012J:\nI8,\u0014Rq\u001d\u0006\u0017,\u0019Rq\u000b\u0007 &\u0018Jv\u0018^\u000f5*\u0003O{\u0017\\5'\u0012J:\u0001A8\u0006$(\u0019Cx\n\u00115*\u0003O{\u0017\\5'\u0012J:\rE %\u0012")
					.length();
			chunkLength = 20;
			position = -1;
			key = 120;
			lastPart = true;
		}
		labels = array;
	}
	
	@NonNull
	public Model getModel() {
		return getApplication().getModel();
	}
	
	@NonNull
	public Model getContent() {
		return getModel();
	}
	
	@Override
	protected final DefaultDockActionSource createActionSource() {
		return new DefaultDockActionSource(new LocationHint(LocationHint.DOCKABLE, LocationHint.LEFT), new DockAction[0]);
	}
	
	public ActionPanel(@NonNull final Application application, final Path path) {
		super(application, path);
		this.setLayout(new BorderLayout());
		this.initialize();
		this.buildLayout();
		final DefaultDockActionSource actionSource = this.createActionSource();
		if (!Feature.TOUCH_SCREEN.isEnabled()) {
			this.addButton(actionSource);
		}
		this.setActionOffers(actionSource);
	}
	
	private void buildLayout() {
		final JPanel panel = new JPanel(new BorderLayout());
		if (!Feature.TOUCH_SCREEN.isEnabled()) {
			final FilterSearchPanel filterSearchPanel = new FilterSearchPanel(this.getApplication().getRegistry(), this.getApplication().getSearchContext());
			filterSearchPanel.addListener(this.getApplication().getModel());
			panel.add(filterSearchPanel, ActionPanel.labels[1]);
		}
		final JScrollPane scrollPane = new JScrollPane(this.getContent());
		this.getContent().setHorizontalScrollEnabled(true);
		panel.add(scrollPane, ActionPanel.labels[3]);
		this.add(panel);
		this.setTitleText(Strings2.get(ActionPanel.labels[7]));
	}
	
	private void addButton(final DefaultDockActionSource defaultDockActionSource) {
		final SimpleButtonAction simpleButtonAction = new SimpleButtonAction();
		simpleButtonAction.setText(Strings2.get(ActionPanel.labels[2]));
		simpleButtonAction.setIcon(IconLoader.loadIconFromParts(ActionPanel.labels[4], ActionPanel.labels[0], 14));
		simpleButtonAction.addActionListener(event -> {
			final DocumentPanel document = this.getModel().getActiveDocument();
			if (document != null) {
				document.applyNode(Workspace.getCurrent().getSelection(), null, null, true);
			}
		});
		defaultDockActionSource.add(new DockAction[] { simpleButtonAction });
	}
	
	@Override
	protected java.nio.file.Path getDataPath() {
		return Paths.get(ActionPanel.labels[6], ActionPanel.labels[5]);
	}

	@Override
	public Component getDisplay() {
		return getModel();
	}
}
