package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

/**
 * UI for editing the color, preset, brightness, level and enabled settings.
 */
public class ColorSettingsPanel extends JPanel
{
    private static final long serialVersionUID = -6616527905946889856L;
    
    public static boolean isSupported(String[] metadataModuleVersions)
    {
       return false;
       
    }
    
    private DialogRegistry settings;
    
    public static final int MAX_LEVEL = 50;
    public static final double STRENGTH_SCALE = 0.2;
    
    /**
     * The palette preset model.
     */
    private PalettePreset paletteModel = new PalettePreset();

    /**
     * UI component for brightness.
     */
    private JSlider brightnessSlider;

    /**
     * UI component for level.
     */
    private JSlider levelSlider;
    
    /**
     * UI component for enabling/disabling the color.
     */
    private JCheckBox enabledCheckBox;

    /**
     * UI component for palette dropdown.
     */
    private JComboBox<Dimensioned> presetCombo;
    
    /**
     * The available palette presets.
     */
    private List<Dimensioned> presets = CollectionUtils.listOf(
            new Dimensioned[] { 
                    paletteModel, 
                    BuiltInPreset.SMALL, 
                    BuiltInPreset.MEDIUM, 
                    BuiltInPreset.POWERFUL });

    /**
     * The custom color chooser.
     */
    private JColorChooser colorChooser;
    
    /**
     * Color button. 
     */
    private JButton colorButton;
    
    /**
     * Color helper.
     */
    private ColorHelper colorHelper = new ColorHelper();
    
    /**
     * Is something else is updating controls.
     */
    private boolean updating = false;

    /**
     * Create the preferences panel.
     */
    public ColorSettingsPanel(final Application toolBench)
    {
        settings = toolBench.getSettings();
        setLayout(new BoxLayoutFactory().withLayout(strings[13]).withColumns(strings[26]).withRows(strings[24]).build());
        add(buildColorPanel());
        add(buildSettingsPanel());
        loadSettings();
    }
    
    private JPanel buildColorPanel()
    {
        ActionListener okAction = (e) -> {
            Color color = colorChooser.getColor();
            if (color != null)
                setColor(color, true);
        };
        ActionListener cancelAction = (e) -> {
            Log.logger.info(strings[3]);
        };
        JPanel colorPanel = new JPanel();
        colorPanel.setLayout(new BoxLayoutFactory().withLayout(strings[12]).withColumns(strings[22]).withRows(strings[9]).build());
        JLabel colorLabel = new JLabel(Strings2.localize(strings[28]));
        colorLabel.setToolTipText(Strings2.localize(strings[16]));
        colorPanel.add(colorLabel);
        colorChooser = SettingsDialog2.createColorChooser();
        this.colorButton = new JButton();
        colorButton.setPreferredSize(new Dimension(60, 25));
        colorButton.setToolTipText(Strings2.localize(strings[18]));
        colorButton.setVisible(true);
        colorButton.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, Color.BLACK));
        colorButton.setMargin(new Insets(0, 0, 0, 0));
        colorButton.setFocusPainted(false);
        colorButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        colorButton.addActionListener((e) -> {
            JColorChooser.createDialog(
                    this, 
                    Strings2.localize(strings[14]), 
                    true, 
                    colorChooser, 
                    okAction, 
                    cancelAction).setVisible(true);
        });
        colorPanel.add(this.colorButton);
        return colorPanel;
    }

    private JPanel buildSettingsPanel()
    {
        JPanel settingsPanel = new JPanel();
        settingsPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null), Strings2.localize(strings[20]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        settingsPanel.setLayout(new MigLayout("", strings[10], strings[23]));
        
        JLabel presetLabel = new JLabel(Strings2.localize(strings[8]));
        presetLabel.setHorizontalAlignment(SwingConstants.LEFT);
        settingsPanel.add(presetLabel, strings[4]);
        this.presetCombo = new JComboBox<>(new DefaultComboBoxModel(new Vector(presets)));
        settingsPanel.add(presetCombo, strings[5]);
        Dimensioned curPreset = new PalettePreset(
                settings.getLevel(),
                (int) (settings.getBrightness() * 100),
                settings.isColorEnabled()
                ).toPreset();
        colorHelper.register(curPreset);
        presetCombo.setSelectedItem(curPreset);
        presetCombo.addActionListener(this::onPresetSelected);
        
        // Brightness
        JLabel brightnessLabel = new JLabel(Strings2.localize(strings[2]));
        brightnessLabel.setToolTipText(Strings2.localize(strings[7]));
        brightnessLabel.setHorizontalAlignment(SwingConstants.LEFT);
        settingsPanel.add(brightnessLabel, strings[11]);
        this.brightnessSlider = new JSlider(-100,100);
        brightnessSlider.setValue(0);
        SliderBinder.bind(brightnessSlider, (value) -> String.format(strings[15], value));
        brightnessSlider.addChangeListener((e) -> setBrightness(brightnessSlider.getValue(), true));
        settingsPanel.add(brightnessSlider, strings[1]);
        
        // Gradient Levels
        JLabel levelLabel = new JLabel(Strings2.localize(strings[21]));
        settingsPanel.add(levelLabel, strings[29]);
        this.levelSlider = new JSlider(2,50);
        SliderBinder.bind(levelSlider, (value) -> String.format(strings[17], value));
        levelSlider.addChangeListener((e) -> setLevel(levelSlider.getValue(), true));
        levelSlider.setToolTipText(Strings2.localize(strings[0]));
        settingsPanel.add(levelSlider, strings[6]);
        
        // Color Enabled 
        this.enabledCheckBox = new JCheckBox(Strings2.localize(strings[25]), settings.isColorEnabled());
        enabledCheckBox.addActionListener((e) -> setEnabledFlag(enabledCheckBox.isSelected(), true));
        settingsPanel.add(this.enabledCheckBox, strings[27]);

        return settingsPanel;
    }

    private void onPresetSelected(ActionEvent e)
    {
        Dimensioned item = presetCombo.getItemAt(presetCombo.getSelectedIndex());
        applyPreset(item);
    }
    
    private void applyPreset(Dimensioned item)
    {
        if (updating)
            return;
        setEnabledFlag(item.isVisible(), true);
        setBrightness(item.getHeight(), true);
        setLevel(item.getWidth(), true);
    }

    /**
     * Set brightness.
     * @param newSpeed new brightness in percent
     */
    private void setBrightness(int newSpeed, boolean updatePreset)
    {
        if (updating)
            return;
        
        updating = true;
        float speed = newSpeed / 100.0F;
        paletteModel.setBrightness(newSpeed);
        brightnessSlider.setValue(newSpeed);
        if (updatePreset)
            presetCombo.setSelectedItem(paletteModel.toPreset());
        settings.setBrightness(speed, updatePreset);
        updating = false;
    }

    /**
     * Set strength, scaled by {@link #STRENGTH_SCALE}.
     * @param newStrength new strength
     */
    private void setStrength(double newStrength, boolean updatePreset)
    {
        if (updating)
            return;
        
        updating = true;
        settings.setStrength(newStrength * STRENGTH_SCALE, updatePreset);
        updating = false;
    }

    /**
     * Set color.
     * @param newColor new color
     */
    private void setColor(Color newColor, boolean updatePreset)
    {
        this.colorButton.setBackground(newColor);
        if (updating)
            return;
        
        updating = true;
        settings.setColor(newColor, updatePreset);
        updating = false;
    }

    /**
     * Set level.
     * @param newLevel new level
     */
    private void setLevel(double newLevel, boolean updatePreset)
    {
        if (updating)
            return;
        
        updating = true;
        paletteModel.setLevel((int)newLevel);
        levelSlider.setValue((int)newLevel);
        if (updatePreset)
            presetCombo.setSelectedItem(paletteModel.toPreset());
        settings.setLevel(newLevel, updatePreset);
        updating = false;
    }

    /**
     * Set enabled flag.
     * @param newEnabledFlag new flag
     */
    private void setEnabledFlag(boolean newEnabledFlag, boolean updatePreset)
    {
        if (updating)
            return;
        
        updating = true;
        paletteModel.setEnabled(newEnabledFlag);
        enabledCheckBox.setSelected(newEnabledFlag);
        if (updatePreset)
            presetCombo.setSelectedItem(paletteModel.toPreset());
        settings.setColorEnabled(newEnabledFlag ? 1 : 0, updatePreset);
        updating = false;
    }

    /**
     * Loads the settings and refreshes the UI.
     */
    public void loadSettings()
    {
        try
        {
            double strength = (double) settings.getPreferences().get(strings[19]);
            settings.setStrength(strength, false);
            Color color = settings.getColor();
            setColor(color, false);
            double level = settings.getLevel();
            setLevel(level, false);
            boolean enabledFlag = settings.isColorEnabled();
            setEnabledFlag(enabledFlag, false);
        }
        catch (Exception e)
        {
            Log.logger.debug(Log.format(e));
        }
        finally
        {
            updating = false;
        }
        refreshControls();
    }

    /**
     * Refresh the UI based on current settings.
     */
    private void refreshControls()
    {
        if (updating)
            return;
        
        updating = true;
        try
        {
            if (this.brightnessSlider == null)
                return;
            
            int brightness = (int)(settings.getBrightness() * 100.0);
            brightnessSlider.setValue(brightness);

            Color color = settings.getColor();
            this.colorButton.setBackground(color);
            
            int level = (int)Math.round((double)settings.getLevel());
            levelSlider.setValue(level);

            boolean enabledFlag = settings.isColorEnabled();
            enabledCheckBox.setSelected(enabledFlag);
        }
        finally
        {
            updating = false;
        }
    }
    
    /**
     * Convert an index to a normalized proportion.
     */
    private double normalizedIndex(int max, int index)
    {
        // Start at index 1!
        double proportion = (double)(index - 1) / ((double)(max - 1));
        if (GradientSettings.getMode() == GradientMode.LEGACY)
        {
            final double min = 0.0;
            final double range = 1.0 - min;
            double value = min + (proportion * proportion) * range;
            return value;
        }
        else
        {
            return proportion;
        }
    }
    
    /**
     * Convert a normalized proportion to an index.
     */
    private int levelFromValue(int max, double normalizedValue)
    {
        if (GradientSettings.getMode() == GradientMode.LEGACY)
        {
            final double min = 0.0;
            final double range = 1.0 - min;
            double proportion = (normalizedValue - min) / range;
            int level = 1 + ((int)(CollectionUtils.clamp(Math.sqrt(proportion) * max, 0.0, 99.0)));
            return level;
        }
        else
        {
            // Range is from 1 to max!
            int level = (int)(1 + normalizedValue * (max - 1));
            if (level < 1)
                level = 1;
            if (level > max)
                level = max;
            return level;
        }
    }
    
    
    private static final String[] strings;
    // Decodes the string table
    static
    {
        final String[] decoded = new String[30];
        int count = 0;
        String data = "`P8BOq#ACuCEol[WuS^fs]\u0005<N\nwkK\u00052RKgjKK!\u0000\u0002eqAHu\u0012\nwl\u000e\u0010e\t\u0004\u000eM@9L\n2#\u001f\t2REt{\u000blW<GBwmKV&\u001a\u001amJ9O_q#]@9EIwjAKuCKm`KI9EN\u0008M@9L\n3#\u001e\u000eM@9L\n2#\u001e\t2REt{\u000eM@9L\n2#\u001c\t2REt{";
        int dataLength = "`P8BOq#ACuCEol[WuS^fs]\u0005<N\nwkK\u00052RKgjKK!\u0000\u0002eqAHu\u0012\nwl\u000e\u0010e\t\u0004\u000eM@9L\n2#\u001f\t2REt{\u000blW<GBwmKV&\u001a\u001amJ9O_q#]@9EIwjAKuCKm`KI9EN\u0008M@9L\n3#\u001e\u000eM@9L\n2#\u001e\t2REt{\u000eM@9L\n2#\u001c\t2REt{".length();
        int chunkLength = 54;
        int offset = -1;
        int key = 108;
        boolean secondPart = false;
        while (true)
        {
            offset++;
            final char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do
            {
                int mask;
                switch (pos % 7)
                {
                    case 0:
                        mask = 66;
                        break;
                    case 1:
                        mask = 73;
                        break;
                    case 2:
                        mask = 57;
                        break;
                    case 3:
                        mask = 76;
                        break;
                    case 4:
                        mask = 70;
                        break;
                    case 5:
                        mask = 111;
                        break;
                    default:
                        mask = 111;
                        break;
                }
                chars[pos] ^= key ^ mask;
                pos++;
            }
            while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < dataLength)
            {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (secondPart)
                break;
            secondPart = true;
            data = "aZ1JOz`F[+\rHh.W@=\rDabL]*^\u000b.hQG5\r\n?>\u0013\u0008,B\u0007%?\u0013\u0018}\u0007sZ=^Bz4\u0002xu\rxu\u0003JUay\u000fN1AKS\u0008@M4A\u0007>.\u0012\u0008JF+HS}.\u0013\u000fTZ9]\u0007?\"JF+HS}.\u0016\u000f`@7BTk.B\u0008;BKa{Q\u0005\u0006Lx\u0008\u0002\u0015`G4BR|.LNxYOk.\u0010lx[Nky\u0002\u0006L\u0011`@7BTk.W@=\rDabL]*\u0008P\\*HIizK\u0007sI4HSzk\u0010dZ9INk`W\u00084HQkbP\u0012\u0004xu\u0003p\u0008xu\u0003p|SU~\u0008xu\u0003pW{}K\u000bv[=\rDabL]*^\u000bxO*BP\"hJD4p\u000c@M4A\u0007>.\u0010\u0008j\r\u0016\u0007`G4BR|4\u0008@M4A\u0007>.\u0011";
            dataLength = "aZ1JOz`F[+\rHh.W@=\rDabL]*^\u000b.hQG5\r\n?>\u0013\u0008,B\u0007%?\u0013\u0018}\u0007sZ=^Bz4\u0002xu\rxu\u0003JUay\u000fN1AKS\u0008@M4A\u0007>.\u0012\u0008JF+HS}.\u0013\u000fTZ9]\u0007?\"JF+HS}.\u0016\u000f`@7BTk.B\u0008;BKa{Q\u0005\u0006Lx\u0008\u0002\u0015`G4BR|.LNxYOk.\u0010lx[Nky\u0002\u0006L\u0011`@7BTk.W@=\rDabL]*\u0008P\\*HIizK\u0007sI4HSzk\u0010dZ9INk`W\u00084HQkbP\u0012\u0004xu\u0003p\u0008xu\u0003p|SU~\u0008xu\u0003pW{}K\u000bv[=\rDabL]*^\u000bxO*BP\"hJD4p\u000c@M4A\u0007>.\u0010\u0008j\r\u0016\u0007`G4BR|4\u0008@M4A\u0007>.\u0011".length();
            chunkLength = 45;
            offset = -1;
            key = 97;
        }
        strings = decoded;
    }
}
