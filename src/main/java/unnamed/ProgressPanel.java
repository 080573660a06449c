package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

/**
 * The Class ProgressPanel.
 */
public class ProgressPanel extends JPanel implements ActionListener,PropertyChangeListener {

    /** The status label. */
    private JLabel statusLabel;
    
    /** The progress bar. */
    private JProgressBar progressBar;
    
    /** The dispose on close. */
    private boolean disposeOnClose = false;
    
    /** The progress. */
    private float progress = 0;
    
    /** The action button. */
    private JButton actionButton;

    /** The finished. */
    boolean finished = false;

    /** The decoded string table. */
    private static final String[] strings;

    // Decodes the string table.
    static {
        String[] decoded = new String[7];
        int count = 0;
        String encoded = "\u0017.aBs\u0008\u00044\u001eoW/\u001e\u0012+9mQh\u0002\u0019\u0005=mNf\u001f\u001822j\u0006\u0014(oQt\u001e\u000733aIc\u000c\u0005\n\u00103|Nh\u0003\u0010ir \u001f\u0017.aBs\u0008\u00044\u001eoW/\u001e\u0012+9mQh\u0002\u0019\u00013|@f\u001f\u001822j";
        int encodedLength = "\u0017.aBs\u0008\u00044\u001eoW/\u001e\u0012+9mQh\u0002\u0019\u0005=mNf\u001f\u001822j\u0006\u0014(oQt\u001e\u000733aIc\u000c\u0005\n\u00103|Nh\u0003\u0010ir \u001f\u0017.aBs\u0008\u00044\u001eoW/\u001e\u0012+9mQh\u0002\u0019\u00013|@f\u001f\u001822j"
                .length();
        char chunkLength = '\u001f';
        int offset = -1;
        decode: while (true) {
            int key = 35;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int passCopy = pass;
                int passBackup = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mask = key;
                int ready;
                if (charCount <= 1) {
                    ready = 0;
                } else {
                    ready = 1;
                }
                while (true) {
                    if (ready != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int maskCopy = mask;
                        limit = limitCopy;
                        if (limitCopy <= pos) {
                            String value = new String(buffer).intern();
                            int limitSnapshot = limit;
                            switch (passCopy) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(offset);
                                        break;
                                    }
                                    strings = decoded;
                                    break decode;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(offset);
                                        continue decode;
                                    }
                                    encoded = "\u0018\u0001Nm\\'+\u001b\u0006\u000b\u0012OiK.";
                                    encodedLength = "\u0018\u0001Nm\\'+\u001b\u0006\u000b\u0012OiK."
                                            .length();
                                    chunkLength = '\b';
                                    offset = -1;
                                    break;
                            }
                            key = 12;
                            offset++;
                            chunk = encoded.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        ready = 0;
                        continue;
                    }
                    int maskValue = mask;
                    char[] target = buffer;
                    int targetIndex = pos;
                    while (true) {
                        char[] out = target;
                        int outIndex = targetIndex;
                        int outMask = maskValue;
                        char original = target[targetIndex];
                        int salt;
                        switch (pos % 7) {
                            case 0:
                                salt = 100;
                                break;
                            case 1:
                                salt = 127;
                                break;
                            case 2:
                                salt = 45;
                                break;
                            case 3:
                                salt = 6;
                                break;
                            case 4:
                                salt = 34;
                                break;
                            case 5:
                                salt = 78;
                                break;
                            default:
                                salt = 84;
                                break;
                        }
                        out[outIndex] = (char) (original ^ (outMask ^ salt));
                        pos++;
                        if (mask != 0) {
                            ready = 1;
                            break;
                        }
                        maskValue = mask;
                        target = buffer;
                        targetIndex = mask;
                    }
                }
            }
        }
    }

    /**
     * Sets the dispose on close.
     *
     * @param disposeOnClose the new dispose on close
     */
    public void setDisposeOnClose(boolean disposeOnClose) {
        this.disposeOnClose = disposeOnClose;
    }

    /**
     * Gets the progress bar.
     *
     * @return the progress bar
     */
    public JProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Gets the action button.
     *
     * @return the action button
     */
    public JButton getActionButton() {
        return actionButton;
    }

    /**
     * Gets the status label.
     *
     * @return the status label
     */
    public JLabel getStatusLabel() {
        return statusLabel;
    }

    /**
     * Checks if is finished.
     *
     * @return true, if is finished
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Sets the button action.
     *
     * @param action the new button action
     */
    public void setButtonAction(Action action){
        if(actionButton == null) return;
        String text = actionButton.getText();
        String tip = actionButton.getToolTipText();
        Icon icon = actionButton.getIcon();
        actionButton.setAction(action);
        if(icon!=null)
            actionButton.setIcon(icon);
    }

    /**
     * Sets the content visible.
     *
     * @param visible the new content visible
     */
    public void setContentVisible(boolean visible) {
        if (progressBar != null)
            progressBar.setVisible(visible);
        if (actionButton != null)
            actionButton.setVisible(visible);
        if (statusLabel != null)
            statusLabel.setVisible(visible);
        validate();
    }

    /**
     * Update state.
     *
     * @param progressVisible the progress visible
     * @param buttonVisible the button visible
     * @param labelVisible the label visible
     * @param labelText the label text
     * @param progressValue the progress value
     */
    public void updateState(boolean progressVisible, boolean buttonVisible, boolean labelVisible, String labelText, int progressValue) {
        progress = (float)progressValue;
        if (progressBar != null) {
            progressBar.setVisible(progressVisible);
            progressBar.setValue(progressValue);
        }
        if (actionButton != null)
            actionButton.setVisible(buttonVisible);
        if (statusLabel != null) {
            statusLabel.setText(labelText);
            statusLabel.setVisible(labelVisible);
        }
        validate();
    }

    /**
     * Sets the status text.
     *
     * @param statusText the new status text
     */
    public void setStatusText(String statusText) {
        statusLabel.setText(statusText);
    }

    /**
     * Sets the status visible.
     *
     * @param statusVisible the new status visible
     */
    public void setStatusVisible(boolean statusVisible) {
        statusLabel.setVisible(statusVisible);
    }

    /**
     * Instantiates a new progress panel.
     */
    public ProgressPanel() {
        this(true);
    }

    /**
     * Instantiates a new progress panel.
     *
     * @param withStatus the with status
     */
    public ProgressPanel(boolean withStatus) {
        String statusString = "";
        if (!withStatus) {
            String alternativeStatus = strings[3];
        }
        BoxLayout bl = new BoxLayout(this,BoxLayout.X_AXIS);
        setLayout(bl);
        statusLabel = new JLabel(strings[1], JLabel.RIGHT);
        add(statusLabel);
        statusLabel.setVisible(false);
        // Add progress bar
        {
            progressBar = new JProgressBar(0, 100);
            setProgressValue(0);
            progressBar.setStringPainted(true);
            progressBar.setForeground(Colors.PROGRESS_FOREGROUND);
            UIManager.put(strings[4], Color.black);
            UIManager.put(strings[0], Color.black);
            progressBar.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(0, 0, 0, 5)));
            add(progressBar);
        }
        {
            actionButton = new JButton();
            ImageIcon imageIcon = IconLoader.loadIconFromParts(strings[2], strings[6], 12);
            actionButton.setIcon(imageIcon);
            actionButton.setVisible(false);
            add(actionButton);
        }

        {
            setButtonAction(new ProgressPanelButtonAction(this, ""));
        }
        {
            setOpaque(true);
        }
        this.validate();
    }

    /**
     * Close.
     */
    public void close(){
        this.setCursor(null);
        if(disposeOnClose)
            UiHelper.getFrame(this).dispose();
    }

    /**
     * Adds the progress.
     *
     * @param delta the delta
     */
    public void addProgress(float delta){
        synchronized(this){
            progress +=delta;
            progressBar.setValue((int)progress);
        }
    }

    /**
     * Sets the progress.
     *
     * @param progress the new progress
     */
    public void setProgress(float progress){
        synchronized(this){
            this.progress =progress;
            progressBar.setValue((int)this.progress);
        }
    }

    /**
     * Sets the progress value.
     *
     * @param value the new progress value
     */
    public void setProgressValue(int value){
        synchronized(this){
            progress =value;
            progressBar.setValue((int)progress);
        }
    }

    /**
     * Sets the progress split.
     *
     * @param part the part
     * @param whole the whole
     */
    public void setProgressRatio(long part, long whole ){
        int newValue = (int)(100.0 * part / whole);
        synchronized(this){
            progress =newValue;
            progressBar.setValue((int)progress);
        }
    }

    /**
     * Gets the progress.
     *
     * @return the progress
     */
    public float getProgress() {
        return progress;
    }

    /* (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt){
        if(strings[5]==evt.getPropertyName()){
            int progress = (Integer) evt.getNewValue();
            setProgressValue(progress);
        }
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Sets the indeterminate.
     *
     * @param indeterminate the new indeterminate
     */
    public void setIndeterminate(boolean indeterminate){
        progressBar.setIndeterminate(indeterminate);
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean visible){
        super.setVisible(visible);
        progressBar.setVisible(visible);
        validate();
    }

    /**
     * Sets the parts visible.
     *
     * @param progressVisible the progress visible
     * @param buttonVisible the button visible
     * @param statusLabelVisible the status label visible
     */
    public void setPartsVisible(boolean progressVisible, boolean buttonVisible, boolean statusLabelVisible){
        super.setVisible(progressVisible || buttonVisible || statusLabelVisible);
        if(progressBar != null)
            progressBar.setVisible(progressVisible);
        if(actionButton != null)
            actionButton.setVisible(buttonVisible);
        if(statusLabel != null)
            statusLabel.setVisible(statusLabelVisible);
        validate();
    }

    /**
     * Checks if is finished.
     *
     * @param progressPanel the progress panel
     * @return true, if is finished
     */
    public static boolean isFinished(ProgressPanel progressPanel) {
        if (progressPanel == null || !progressPanel.isFinished())
            return false;
        return true;
    }

    /**
     * Begin.
     *
     * @param progressPanel the progress panel
     * @param statusLabelText the status label text
     */
    public static void begin(ProgressPanel progressPanel, String statusLabelText) {
        if (progressPanel != null) {
            progressPanel.finished = false;
            progressPanel.updateState(true, true, true, statusLabelText, 0);
            progressPanel.setProgressValue(0);
        }
    }

    /**
     * Hide content.
     *
     * @param progressPanel the progress panel
     */
    public static void hideContent(ProgressPanel progressPanel) {
        if (progressPanel != null)
            progressPanel.setContentVisible(false);
    }

    /**
     * Adds the progress.
     *
     * @param progressPanel the progress panel
     * @param progressDelta the progress delta
     */
    public static void addProgress(ProgressPanel progressPanel, double progressDelta) {
        if (progressPanel != null)
            progressPanel.addProgress((float)progressDelta);
    }

    /**
     * Sets the progress.
     *
     * @param progressPanel the progress panel
     * @param progressValue the progress value
     */
    public static void setProgress(ProgressPanel progressPanel, double progressValue) {
        if (progressPanel != null)
            progressPanel.setProgressValue((int)progressValue);
    }

    /**
     * Gets the progress.
     *
     * @param progressPanel the progress panel
     * @return the progress
     */
    public static double getProgress(ProgressPanel progressPanel) {
        if (progressPanel != null)
            return progressPanel.getProgress();
        return 0;
    }
}
