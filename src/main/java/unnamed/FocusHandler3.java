package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class FocusHandler3 implements WindowFocusListener {
    final CancelableLanguageDialog frame;

    FocusHandler3(CancelableLanguageDialog languageDialog) { this.frame = languageDialog; }

    /**
     * Action at frame focus
     *
     * @param e event data
     */
    @Override
    public void windowGainedFocus(WindowEvent e) {
        if (this.frame.host != null) { this.frame.host.getManager().refresh(); }
        this.frame.selectInitialLanguage();
    }

    /** Action at frame focus loss */
    @Override
    public void windowLostFocus(WindowEvent e) { /* not implemented */ }
}
