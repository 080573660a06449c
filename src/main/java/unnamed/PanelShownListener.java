package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PanelShownListener extends ComponentAdapter {
    final LicenseActivationDialog frame;

    private static final String logMessage;

    PanelShownListener(LicenseActivationDialog frame) {
        this.frame = frame;
    }

    @Override
    public void componentShown(ComponentEvent evt) {
        Log.logger.info(logMessage);
        frame.refresh();
        if (frame.license != null && !frame.license.isValid()) {
            frame.registerButton.doClick();
        }
        frame.pack();

        if (Session.current() != null) {
            Session.current().update();
        }
    }

    @Override
    public void componentHidden(ComponentEvent evt) {
    }

    static {
        // each character is XORed with the seed and a seven-step key
        int[] masks = {26, 52, 83, 102, 11, 54, 11};
        char[] chars = "4?Ra\u00077\u000cX2Xe\u0005;\u000eX%Yk\u001e:".toCharArray();
        int pos = 0;
        do {
            chars[pos] = (char) (chars[pos] ^ (98 ^ masks[pos % 7]));
            pos++;
        } while (pos < chars.length);

        logMessage = new String(chars).intern();
    }
}
