package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public class ListItemPanel extends JPanel implements MessageView {
    private static final long serialVersionUID = 7318150672720215839L;
    private static final String iconBase;
    private static final String layoutOptions;
    private List<String> items = new ArrayList<>();
    @NonNull
    private JsBridge callback;
    private int position = -1;
    private static final MessageType notificationType;
    private JLabel titleLabel;
    private JLabel subtitleLabel;
    private JButton primaryButton;
    private JButton secondaryButton;
    private JButton toggleButton;
    private JTextArea bodyArea;
    private JLabel detailLabel;
    private JButton tertiaryButton;
    private ViewState displayMode = ViewState.HOVER;
    private static final String[] strings;

    public ListItemPanel(@NonNull JsBridge bridge) {
        int preferredRows = ResizablePanel.getMode();
        setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        callback = bridge;

        items.add(strings[13]);
        items.add(strings[5]);

        LineBorder border = new LineBorder(new Color(0, 0, 0), 2, true);
        final EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED, null, null);
        setBorder(etchedBorder);

        setLayout(new MigLayout(strings[35], strings[0], strings[41]));

        final JPanel headerPanel = new JPanel();
        headerPanel.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        add(headerPanel, strings[39]);
        headerPanel.setLayout(new MigLayout(strings[32], strings[16], strings[42]));

        final JLabel notificationIcon = new JLabel();
        notificationIcon.setIcon(IconLoader.loadIconFromParts(strings[18], strings[3], 14));
        headerPanel.add(notificationIcon, strings[37]);

        titleLabel = new JLabel(strings[31]);
        titleLabel.setFont(new Font(strings[2], Font.BOLD, 11));
        headerPanel.add(titleLabel, strings[14]);

        toggleButton = new JButton();
        toggleButton.setIcon(IconLoader.loadIconFromParts(strings[1], strings[26], 16));
        toggleButton.setMaximumSize(new Dimension(40, 40));

        if (callback != null) toggleButton.addActionListener(callback.createActionListener(this));

        headerPanel.add(toggleButton, strings[28]);

        JLabel formattedLabel = new JLabel();
        String timeString = TimeFormat.timestamp();

        JButton tertiaryButton1 = new JButton("");
        this.tertiaryButton = tertiaryButton1;
        tertiaryButton1.addActionListener(e -> {
        });
        tertiaryButton1.setIcon(IconLoader.loadIconFromParts(strings[33], strings[8], 16));
        tertiaryButton1.setMaximumSize(new Dimension(40, 40));
        tertiaryButton1.setMargin(new Insets(0, 0, 0, 0));
        headerPanel.add(tertiaryButton1, strings[9]);

        formattedLabel.setText(timeString);
        headerPanel.setBackground(null);

        headerPanel.add(formattedLabel, strings[17]);

        detailLabel = new JLabel(strings[11]);
        headerPanel.add(detailLabel, strings[36]);

        JPanel detailPanel = new JPanel();

        JToggleButton detailToggleButton = new JToggleButton();
        detailToggleButton.setIcon(IconLoader.loadIconFromParts(strings[1], strings[40], 16));
        detailToggleButton.setMaximumSize(new Dimension(40, 30));
        detailToggleButton.setToolTipText(Messages.get(strings[10], new Object[0]));
        detailToggleButton.addActionListener(e -> {
            int flag = ResizablePanel.getFlag();
            detailPanel.setVisible(detailToggleButton.isSelected());

            if (detailToggleButton.isSelected()) {
                setBorder(border);
                if (flag != 0) setBorder(etchedBorder);
            } else setBorder(etchedBorder);

            if (displayMode == ViewState.HOVER) DialogRegistry.getInstance().getViewManager().updateView(this);
        });

        headerPanel.add(detailToggleButton, strings[24]);

        add(detailPanel, strings[25]);
        detailPanel.setLayout(new MigLayout(strings[32], strings[30], strings[23]));

        final JPanel actionPanel = new JPanel();
        detailPanel.add(actionPanel, strings[29]);
        actionPanel.setLayout(new MigLayout(strings[32], strings[22], strings[6]));

        subtitleLabel = new JLabel(strings[27]);
        actionPanel.add(subtitleLabel, strings[12]);

        secondaryButton = new JButton();
        secondaryButton.setIcon(IconLoader.loadIconFromParts(strings[1], strings[19], 16));

        primaryButton = new JButton();
        primaryButton.setIcon(IconLoader.loadIconFromParts(strings[1], strings[34], 16));

        actionPanel.add(primaryButton, strings[15]);
        actionPanel.add(secondaryButton, strings[38]);

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        detailPanel.add(scrollPane, strings[4]);

        bodyArea = new JTextArea();
        bodyArea.setWrapStyleWord(true);
        bodyArea.setLineWrap(true);
        bodyArea.setText(strings[21]);
        bodyArea.setEditable(false);
        bodyArea.setToolTipText(strings[43]);
        scrollPane.setViewportView(bodyArea);

        detailPanel.setVisible(toggleButton.isSelected());

        if (preferredRows == 0) {
            int counter = Counter2.getCounter();
            counter++;
            Counter2.setCounter(counter);
        }
    }

    @Override
    public void setTitle(String title) {
        String display = TextUtils.truncate(title, 24);
        titleLabel.setText(display);
        refresh();
    }

    @Override
    public String getTitle() {
        return titleLabel.getText();
    }

    public void setSubtitle(String subtitle) {
        subtitleLabel.setText(new StringBuilder(strings[7]).append(subtitle).toString());
    }

    public void setDetail(String detail) {
        detailLabel.setText(detail);
    }

    @Override
    public void setMessage(String body) {
        bodyArea.setText(body);
    }

    public void addPrimaryListener(ActionListener listener) {
        primaryButton.addActionListener(listener);
    }

    public void setPrimaryTooltip(String tooltip) {
        primaryButton.setToolTipText(tooltip);
    }

    public Component getPrimaryButton() {
        return primaryButton;
    }

    public void addSecondaryListener(ActionListener listener) {
        secondaryButton.addActionListener(listener);
    }

    public void setSecondaryTooltip(String tooltip) {
        secondaryButton.setToolTipText(tooltip);
    }

    public Component getSecondaryButton() {
        return secondaryButton;
    }

    public void addTertiaryListener(ActionListener listener) {
        tertiaryButton.addActionListener(listener);
    }

    public void setTertiaryTooltip(String tooltip) {
        tertiaryButton.setToolTipText(tooltip);
    }

    public Component getTertiaryButton() {
        return tertiaryButton;
    }

    @Override
    public void setSelectedIndex(int position) {
        this.position = position;
    }

    @Override
    public int getSelectedIndex() {
        return position;
    }

    @Override
    public MessageType getType() {
        return notificationType;
    }

    @Override
    public JPanel getPanelFor(ViewState mode) {
        int flag = ResizablePanel.getFlag();
        this.displayMode = mode;
        switch (displayMode) {
            case HOVER: {
                getMainButton().setText("");
                getMainButton().setIcon(null);
                if (flag == 0) {
                    break;
                }
                // falls through
            }
            case LIST: {
                getMainButton().setText("");
                getMainButton().setIcon(IconLoader.loadIconFromParts(strings[1], strings[20], 16));
                break;
            }
            default: {
                break;
            }
        }
        setAlignmentX(0.0f);
        getPreferredSize();
        setOpaque(false);
        return this;
    }

    @Override
    public void refresh() {
        callback.notifyChanged();
    }

    @Override
    public AbstractButton getMainButton() {
        return toggleButton;
    }

    @Override
    public List<String> getItems() {
        return items;
    }

    @Override
    public void addItem(String item) {
        items.add(item);
    }

    @Override
    public void addItems(String[] items) {
        boolean skipCheck = ResizablePanel.getFlag() != 0;
        int index = 0;
        while (skipCheck || index < items.length) {
            skipCheck = false;
            this.items.add(items[index]);
            index++;
        }
    }

    @Override
    public void removeItems(String[] items) {
        boolean skipCheck = ResizablePanel.getFlag() != 0;
        int index = 0;
        while (skipCheck || index < items.length) {
            skipCheck = false;
            this.items.remove(items[index]);
            index++;
        }
    }

    @Override
    public void removeItem(String item) {
        items.remove(item);
    }

    @Override
    public void notifyController() {
        callback.onPanelAction(this);
    }

    @Override
    @Nullable2
    public KeyedLineStore getContentInfo() {
        return null;
    }

    @Override
    public void setDetails(String key, String value) {
    }

    public void updateTitle(String title) {
        setTitle(title);
    }

    // Decodes the packed string table in two parts, each with its own seed.
    static {
        String[] decoded = new String[44];
        int index = 0;
        String packed = "\u0001wr0(l\u00078et+0_\u0000\u0006\u000eqh02P\u00043~f0\u0011=bo(s\u0011\u001bz&0eg\u0001Ih 0\u0004\u0012yd:\u0002\u0001M\u0002\u00e10\u0003*yn\u00089ul3\u007f\u0002Sj\u001c4\u007ft69X\u0010;di01\u001f\u0017?da63B].\u007fo3+X\u0003\u0001w\u0005=bo('\u0004\txo(\u000f9ul3\u007f\u0000Sj< 8-^\u0004\"\u0006)w =+_\u0012\u0001M[8-^\u0004\u0007K]\u0004\u0002j.\u0001M[\u0002\u00089ul3\u007f\u0005Sj\r4\u007ft69X\u0010;di01B\u00069qn<:]\u00046ys+\n\u0014\u007f ;:E\u00123|s\n\u0001wr0(l(\u0007K]\u0008\u0001M[8-^\u0004\u0007\u00089ul3\u007f\u0007Sj\u001a9ul3\u007f\u0001Sk< 8-^\u0004v0h6;T\u001e5te\u007fl\u00059|o,:\u0008\teb+6E\u001f?\u00089ul3\u007f\u0003Sj\u000b=bo('\u001dS-ba/\u000b\u0001wr0(\u001d\u00153|l\u0002\u000c\u0014\u007ft69X\u0010;di01\u00083~s:+BSh\u0007.\u007fo3=P\u0001\u00025{\u000f3~s:+BSj< 96]\u001f\"\u00089ul3\u007f\u0004Sj\u00089ul3\u007f\u0001Sj";
        int packedLength = "\u0001wr0(l\u00078et+0_\u0000\u0006\u000eqh02P\u00043~f0\u0011=bo(s\u0011\u001bz&0eg\u0001Ih 0\u0004\u0012yd:\u0002\u0001M\u0002\u00e10\u0003*yn\u00089ul3\u007f\u0002Sj\u001c4\u007ft69X\u0010;di01\u001f\u0017?da63B].\u007fo3+X\u0003\u0001w\u0005=bo('\u0004\txo(\u000f9ul3\u007f\u0000Sj< 8-^\u0004\"\u0006)w =+_\u0012\u0001M[8-^\u0004\u0007K]\u0004\u0002j.\u0001M[\u0002\u00089ul3\u007f\u0005Sj\r4\u007ft69X\u0010;di01B\u00069qn<:]\u00046ys+\n\u0014\u007f ;:E\u00123|s\n\u0001wr0(l(\u0007K]\u0008\u0001M[8-^\u0004\u0007\u00089ul3\u007f\u0007Sj\u001a9ul3\u007f\u0001Sk< 8-^\u0004v0h6;T\u001e5te\u007fl\u00059|o,:\u0008\teb+6E\u001f?\u00089ul3\u007f\u0003Sj\u000b=bo('\u001dS-ba/\u000b\u0001wr0(\u001d\u00153|l\u0002\u000c\u0014\u007ft69X\u0010;di01\u00083~s:+BSh\u0007.\u007fo3=P\u0001\u00025{\u000f3~s:+BSj< 96]\u001f\"\u00089ul3\u007f\u0004Sj\u00089ul3\u007f\u0001Sj".length();
        int segmentLength = 6;
        int offset = -1;
        int seed = 68;
        boolean secondPart = false;
        while (true) {
            char[] chars = packed.substring(++offset, offset + segmentLength).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 30;
                        break;
                    case 1:
                        key = 84;
                        break;
                    case 2:
                        key = 68;
                        break;
                    case 3:
                        key = 27;
                        break;
                    case 4:
                        key = 27;
                        break;
                    case 5:
                        key = 117;
                        break;
                    default:
                        key = 55;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (seed ^ key));
                pos++;
            } while (pos < chars.length);
            decoded[index++] = new String(chars).intern();
            if ((offset += segmentLength) < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "q/xes\u0007\u0007\"?*fw\u000fa-4k'Y\u000b2dx`u\u0006\\z\u0006g0(fi\r\u0004Y\u0015\u0003Z\u0008Y+=is\u000cY_\u0007F-,fn\u0005X";
            packedLength = "q/xes\u0007\u0007\"?*fw\u000fa-4k'Y\u000b2dx`u\u0006\\z\u0006g0(fi\r\u0004Y\u0015\u0003Z\u0008Y+=is\u000cY_\u0007F-,fn\u0005X".length();
            segmentLength = 12;
            offset = -1;
            seed = 28;
            secondPart = true;
        }
        strings = decoded;
        iconBase = strings[1];
        layoutOptions = strings[32];
        notificationType = MessageType.SUBSCRIPTIONNOTIFICATION;
    }
}
