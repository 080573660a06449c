package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The page view of the main window's dock: it shows the view its {@link DocumentPanel} shows the page in (the picture
 * or the HTML page), anew each time the page view shows another page, and is titled with the page's name.
 */
public class PageDockable extends BasePanel2 {

	private static final long serialVersionUID = 1L;

	private final DocumentPanel document;

	public PageDockable(Application application, DocumentPanel document) {
		super(application, new bibliothek.util.Path("page"));
		this.document = document;
		setLayout(new BorderLayout());
		initialize();
		document.getEditorView().addPropertyChangeListener("page", e -> SwingUtilities.invokeLater(this::showActiveView));
		document.getHtmlView().addPropertyChangeListener("document", e -> SwingUtilities.invokeLater(this::showActiveView));
		showActiveView();
	}

	public DocumentPanel getDocument() {
		return document;
	}

	/** Shows the page view's active view (the picture view before a page is shown). */
	void showActiveView() {
		JComponent view = document.getActiveView() == null ? document.getEditorView() : document.getActiveView();
		removeAll();
		add(view instanceof HtmlLinkPane ? new JScrollPane(view) : view);
		String name = document.getDisplayName();
		setTitleText(name.isEmpty() ? Strings2.get("dock.page") : name);
		revalidate();
		repaint();
	}
}
