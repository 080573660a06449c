package unnamed;

import annotations.NonNull;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

public class ExportPanel extends JPanel {

	@NonNull
	protected final Application model;


	private OptionBox detailCombo;
	private OptionBox qualityCombo;
	private OptionBox xSpinner;
	private OptionBox ySpinner;
	private OptionBox zSpinner;

	private JButton copyButton;
	private JButton exportButton;

	GraphicsSettings settings;

	GraphicsSettings savedSettings;
	private static final long serialVersionUID = 1L;


	public ExportPanel(final @NonNull Application model) {

		super();
		this.model = Objects.requireNonNull(model);
		buildUi();
	}


	public final JPanel buildUi() {
		Path  dataDir = model.getSession().getDataDir().resolve(strings[0]);


		File settingsFile2 = dataDir.toFile();

		savedSettings = GraphicsSettings.snapshot();
		settings = GraphicsSettings.snapshot();

		// components for user control						
		String[] levels = {
							QualityLevel.NONE.getLabel().toString(), 
							QualityLevel.MEDIUM.getLabel().toString(),
							QualityLevel.HIGH.getLabel().toString()};

		if (GraphicsSettings.fallbackLevel.ordinal() < QualityLevel.HIGH.ordinal()) {
			levels = Arrays.copyOfRange(levels, 0, GraphicsSettings.fallbackLevel.ordinal() + 1);
		}

		detailCombo = new OptionBox (
					Strings2.get(strings[1]),
					levels, 
					savedSettings.getLevel().ordinal());

		String[] quality = {
				Strings2.get(strings[9]),
				Strings2.get(strings[6]),
				Strings2.get(strings[13])
		};

		if (GraphicsSettings.fallbackQuality.ordinal() < SizeLevel.MEDIUM.ordinal()) {
			quality = Arrays.copyOfRange(quality, 0, GraphicsSettings.fallbackQuality.ordinal() +1);
		}

		qualityCombo = new OptionBox (Strings2.get(strings[12]), 
				quality, 
				savedSettings.getQuality().ordinal());

		xSpinner =  new OptionBox(Strings2.get(strings[4]), 1, RangeLimits.maxRange, Preferences.getRange(false));
		ySpinner =  new OptionBox(Strings2.get(strings[3]), 1, RangeLimits.maxRange, Preferences.getRange(true));
		zSpinner =  new OptionBox(Strings2.get(strings[5]), 1, 15, 15);

		AtomicBoolean updating = new AtomicBoolean(false);
		xSpinner.setEnabled(qualityCombo.getValue() > 0);
		ySpinner.setEnabled(qualityCombo.getValue() > 1);

		copyButton = new JButton(Messages.format(strings[2], new Object[0]));
		copyButton.setToolTipText(strings[10]);
		exportButton = new JButton(Messages.format(strings[15], new Object[0]));
		exportButton.setToolTipText(strings[11]);


		ActionListener onStateChanged = e -> {
			if (updating.get()) {
				return;
			}
			settings.set(
					QualityLevel.fromOrdinal(detailCombo.getValue().intValue()), 
					SizeLevel.fromOrdinal(qualityCombo.getValue().intValue()), 
					false, 
					xSpinner.getValue().intValue(), 
					ySpinner.getValue().intValue());

			Integer currentQuality2 = qualityCombo.getValue();
			xSpinner.setEnabled(currentQuality2 > 0);
			ySpinner.setEnabled(currentQuality2 > 1);


			// store the range if the user set a new value
			boolean changed = false;
			if (e.getSource() == xSpinner) {
				changed = true;
				Preferences.setRange(false, xSpinner.getValue().intValue());

			}
			if (e.getSource() == ySpinner) {
				changed = true;
				Preferences.setRange(true, ySpinner.getValue().intValue());
			}

			// set the level
			if (e.getSource() == zSpinner) {
				for(AudioDevice device: getController().getDevicesByMode(ViewMode2.VIEW3D)) {
					device.setLevel(zSpinner.getValue().intValue());
					device.setDirty(false);
				}
			}
			// apply
			if (changed) {
				Runnable redisplay = getController()::refresh;
				getController().refresh();

				Timer reportStaled = new Timer(2000, e2 -> {
					redisplay.run();
				});
				reportStaled.setRepeats(false);
				reportStaled.start();
			}
			applySettings(settings);	

			copyButton.setEnabled(this.isExportEnabled());

		};

		detailCombo.addValueListener(onStateChanged);
		qualityCombo.addValueListener(onStateChanged);
		xSpinner.addValueListener(onStateChanged);
		ySpinner.addValueListener(onStateChanged);
		zSpinner.addValueListener(onStateChanged);

		copyButton.addActionListener(e -> {
			savedSettings.copyFrom(settings);
			writeSettings(savedSettings, settingsFile2);
		});


		exportButton.addActionListener(e -> {
			GraphicsSettings def = GraphicsSettings.getDefaultSettings();

			savedSettings.copyFrom(def);
			settings.copyFrom(def);
			applySettings(settings);	

			writeSettings(savedSettings, settingsFile2);

			try {
				updating.set(true);
				qualityCombo.setValue(savedSettings.getQuality().ordinal());
				detailCombo.setValue(savedSettings.getLevel().ordinal());
				xSpinner.setValue(savedSettings.primaryPages);
				ySpinner.setValue(savedSettings.secondaryPages);
			} finally {
				updating.set(false);
			}
		});

		setLayout(new MigLayout(strings[16], strings[7], ""));

		final boolean availHiRes = GraphicsSettings.isActive();

		if (!availHiRes) {

			add(detailCombo);
			add(qualityCombo);
			add(xSpinner);
			add(ySpinner);
			add(copyButton);

			add(exportButton);

			copyButton.setEnabled(isExportEnabled());
			addComponentListener(new PanelComponentListener(this));
			return this;
		} 
		setEnabled(false);
		add(new JLabel(strings[8]));

		return this;
	}

	private boolean isExportEnabled() {

		return true;
	}


	@Override
	public void doLayout() {

		qualityCombo.doLayout();
		detailCombo.doLayout();
		xSpinner.doLayout();
		ySpinner.doLayout();
		zSpinner.doLayout();

		super.doLayout();
	}



	@NonNull
	private DialogRegistry getController() {
		return model.getRegistry();
	}


	private void writeSettings(GraphicsSettings settings, File settingsFile) {

		try (PrintWriter writer = new PrintWriter(settingsFile)) {
			settings.dump(writer);
		} catch (IOException e) {
			Log.logger.debug(strings[14]);
			Log.logger.debug(Log.describe(e));
		}

	}


	private void applySettings(GraphicsSettings settings) {
		GraphicsSettings settings2 = settings;
		settings2.applyChanges(true);

		for(AudioDevice device: getController().getDevices()) {
			device.setActive(true);
		}
	}
private static final String[] strings;
	
	static {
		String[] decoded = new String[17];
		int count = 0;
		String encoded = "\u0004l0\u0015,bQ\u0017c&_,)L\rc\u000c'o<Y6k\u0005\u000fo>]3\u00040k>]\u0007:*:Y1`@\u0007;*:Y1`@\u00079*$])bI\u0006.o,Q*j\u000b8m:W(+C\nf$e>7b-\u00188uD\u0013b![,'V\u0006~<Q1`VCi)V1hQCh-\u0018<oD\rm-\\\u007fpM\nf-\u0018+o@\u001a*)J:'L\r*=K:)\u0003/e?-0k>]\u007fsM\u0006*+M-u@\r~h_-fU\u000bc+K\u007ft@\u0017~!V8t\u0005\u0017ehY\u007faL\u000fof";
		int encodedLength = encoded.length();
		int chunkLength = 16;
		int position = -1;
		int key = 28;
		boolean secondPart = false;
		while (true) {
			position++;
			char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			// each character is masked with the part's key and a repeating 7-entry table
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 127;
					break;
				case 1:
					mask = 22;
					break;
				case 2:
					mask = 84;
					break;
				case 3:
					mask = 36;
					break;
				case 4:
					mask = 67;
					break;
				case 5:
					mask = 27;
					break;
				default:
					mask = 57;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < encodedLength) {
				// the length of the next chunk is stored in front of it
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			encoded = " ~*L:6@\u001a~yN<wD\u001ar:ZneQ\u0006o0G)e\u0014\u0006ty]&s]\u0000;=L(wA\u001eo*\u0007#n8E'bM\u0004:r>A%1t,E*6Z\u001doy^<\u007f@\u0017;-A+6S\u0000z)A'uGRh<]:\u007fZ\u0015h\u0005 ~*L:\u000f\u0005i8Yn'\u0018\u001bu*L:e\u0014G";
			encodedLength = encoded.length();
			chunkLength = 45;
			position = -1;
			key = 13;
		}
		strings = decoded;
	}
}
