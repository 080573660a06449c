package unnamed;

import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.Logger;

class ExportReportAction extends AbstractAction {
	final MainFrame owner;

	ExportReportAction(final MainFrame owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final String currentKey = MainFrame.getCurrentKey();

		if (this.owner.controller == null) {
			return;
		}
		Path dir = ExtendedFileChooser.chooseFileWithOptions(Messages.format(strings[0], new Object[] {}), null, strings[9], DialogRegistry.getInstance().getFrame(),
				0, null, true);
		if (dir != null && !AppPaths.isUsable(dir.getParent())) {
			dir = null;
		}
		if (dir == null) {
			return;
		}

		String fileName = dir.toFile().getAbsolutePath();
		final String ext = strings[2];
		if (fileName.endsWith(ext)) {
			fileName = fileName.substring(0, fileName.length() - ext.length());
		}

		final Map<String, String> exportTitles = new LinkedHashMap<String, String>();
		exportTitles.put(strings[11], strings[16]);
		exportTitles.put(strings[13], strings[7]);
		exportTitles.put(strings[18], strings[3]);
		exportTitles.put(strings[17], strings[19]);
		exportTitles.put(strings[5], strings[15]);
		final File exportFile = new File(fileName + ext);

		try (BufferedWriter bw = new BufferedWriter(new FileWriter(exportFile))) {

			String header = String.join(";", exportTitles.values());
			bw.write(header + "\n");

			final List<Constraint2> children = this.owner.controller.getConstraints();
			if (!CollectionUtils.isEmpty(children)) {
				Iterator<Constraint2> iterator = children.iterator();
				// With a current key the first element is taken without a hasNext() check
				for (boolean first = currentKey != null; first || iterator.hasNext(); first = false) {
					Constraint2 connector = iterator.next();

					List<String> columns = new ArrayList<String>();

					String name = connector.getLabel();
					columns.add(name != null ? name : "");

					name = String.format(strings[10], 100.0 * connector.getRatio());
					columns.add(name != null ? name : "");

					name = String.format(strings[4], 100.0 * connector.getLowerRatio());
					columns.add(name != null ? name : "");

					name = String.format(strings[4], 100.0 * connector.getUpperRatio());
					columns.add(name != null ? name : "");

					name = connector.getDetails(false);
					columns.add(name != null ? name : "");

					String header2 = String.join(";", columns);
					bw.write(header2 + "\n");
				}
			}
		} catch (IOException e1) {
			Log.logger.error(strings[6] + Log.describe(e1));
			return;
		}
		// beside it the scene report of the project's document: as text, in detail (with its faces) and as XML
		Document2 scene = Workspace.getContext().getRegistry().getDocument();
		gfx.Matrix3 frame = AngleConverter.newMatrix(); // in the project's coordinates
		ReportWriter2.writeReportDefault(new File(fileName + ".txt"), scene, frame);
		ReportWriter2.writeDetailedReport(new File(fileName + "_detailed.txt"), scene, frame, false);
		ReportWriter2.writeXmlDocument(new File(fileName + ".xml"), scene, frame);
		Logger logger = Log.logger;
		logger.info(strings[1] + exportFile);
		Path rootPath = exportFile.toPath().getParent();

		int option = JOptionPane.showConfirmDialog(owner, Messages.format(strings[8], new Object[] { }) + rootPath + "\n" + Messages.format(strings[12], new Object[] { }),
				strings[14], JOptionPane.YES_NO_OPTION);
		if (option == JOptionPane.YES_OPTION) {
			PathHolder.open(rootPath);
		}
	}

	private static final String[] strings;

	// Decodes the obfuscated string table of this class.
	static {
		String[] decoded = new String[20];
		int count = 0;
		String encoded = "b\u000f\u001a0\u0011<@u\u0012\u001a0\u0011<@s\u0002\u00050\u0010-\u001cD\u0003\u001e3\u0006\u0012B\u000f\u001a0\u0011<Ng\u0018\u0003+\u0017-\u00000\u001e\u0005\u007f\u0004>\t\u0019)\t\\\u0005\u001d:\u0011hF5C\u00045DX9\u0007t\u000f\u001e>\n$\u001d";
		int encodedLength = "b\u000f\u001a0\u0011<@u\u0012\u001a0\u0011<@s\u0002\u00050\u0010-\u001cD\u0003\u001e3\u0006\u0012B\u000f\u001a0\u0011<Ng\u0018\u0003+\u0017-\u00000\u001e\u0005\u007f\u0004>\t\u0019)\t\\\u0005\u001d:\u0011hF5C\u00045DX9\u0007t\u000f\u001e>\n$\u001d"
				.length();
		char chunkLength = '\u001a';
		int offset = -1;
		outer: while (true) {
			int seed = 119;
			offset++;
			String chunk = encoded.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				int currentStage = stage;
				int stageCopy = stage;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int position = 0;
				int limit = charCount;
				char[] buffer = chars;
				int seedValue = seed;
				int checkEnd;
				if (charCount <= 1) {
					checkEnd = 0;
				} else {
					checkEnd = 1;
				}
				while (true) {
					if (checkEnd != 0) {
						int currentLimit = limit;
						char[] bufferView = buffer;
						int seedCopy = seedValue;
						limit = currentLimit;
						if (currentLimit <= position) {
							String value = new String(buffer).intern();
							int limitCopy = limit;
							switch (currentStage) {
							case 0:
								decoded[count++] = value;
								if ((offset += chunkLength) < encodedLength) {
									chunkLength = encoded.charAt(offset);
									break;
								}
								strings = decoded;
								break outer;
							default:
								decoded[count++] = value;
								if ((offset += chunkLength) < encodedLength) {
									chunkLength = encoded.charAt(offset);
									continue outer;
								}
								encoded = "C\u001b\u0014!\u001c,^w\u0008\u0013;\u0016x\nh\u001fZ=\u0016+\u000bl\u000e\to\u0001=\u000eo\u0008\u000euS\tR\u001b\u000e&\u001cxV%S\u000cr\u001f\n \u0001,Ps\u001b\u000c*\u0017\nr\u001f\n \u0001,Pc\t\u000c\u0004%TK)\u0005l\u001b\u0018*\u001f\u0011r\u001f\n \u0001,Po\n\u001f!57\u0012d\u001f\u0008\u0005r\u001b\u000e&\u001c\rE\u0002\n \u0001,^r\u001f\n \u0001,\u0007D\u001f\u000e.\u001a4\r\u0005L\u001b\u0018*\u001f\u0005u\n\n*\u0001\u0005l\u0015\r*\u0001\tU\n\n*\u0001xV%S";
								encodedLength = "C\u001b\u0014!\u001c,^w\u0008\u0013;\u0016x\nh\u001fZ=\u0016+\u000bl\u000e\to\u0001=\u000eo\u0008\u000euS\tR\u001b\u000e&\u001cxV%S\u000cr\u001f\n \u0001,Ps\u001b\u000c*\u0017\nr\u001f\n \u0001,Pc\t\u000c\u0004%TK)\u0005l\u001b\u0018*\u001f\u0011r\u001f\n \u0001,Po\n\u001f!57\u0012d\u001f\u0008\u0005r\u001b\u000e&\u001c\rE\u0002\n \u0001,^r\u001f\n \u0001,\u0007D\u001f\u000e.\u001a4\r\u0005L\u001b\u0018*\u001f\u0005u\n\n*\u0001\u0005l\u0015\r*\u0001\tU\n\n*\u0001xV%S"
										.length();
								chunkLength = '!';
								offset = -1;
								break;
							}
							seed = 103;
							offset++;
							chunk = encoded.substring(offset, offset + chunkLength);
							stage = 0;
							break;
						}
						checkEnd = 0;
						continue;
					}
					int xorSeed = seedValue;
					char[] target = buffer;
					int targetIndex = position;
					while (true) {
						char[] output = target;
						int outputIndex = targetIndex;
						int seedAtIndex = xorSeed;
						char original = target[targetIndex];
						int mask;
						switch (position % 7) {
						case 0:
							mask = 103;
							break;
						case 1:
							mask = 29;
							break;
						case 2:
							mask = 29;
							break;
						case 3:
							mask = 40;
							break;
						case 4:
							mask = 20;
							break;
						case 5:
							mask = 63;
							break;
						default:
							mask = 25;
							break;
						}
						output[outputIndex] = (char) (original ^ (seedAtIndex ^ mask));
						position++;
						if (seedValue != 0) {
							checkEnd = 1;
							break;
						}
						xorSeed = seedValue;
						target = buffer;
						targetIndex = seedValue;
					}
				}
			}
		}
	}
}
