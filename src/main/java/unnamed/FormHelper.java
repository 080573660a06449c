package unnamed;

import gfx.FloatVector3;
import gfx.Matrix4;
import geometry.Position2;

import java.io.DataOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FormHelper {
	private static final String EMPTY = "";
	private static final String NEWLINE = "\n";
	private static Counter2[] counters = null;
	private static final String[] strings;

	// Decodes the string table: each chunk is prefixed by its length and XOR-masked.
	static {
		String[] decoded = new String[39];
		Counter2[] initialCounters = new Counter2[5];
		int count = 0;
		String encoded = "\u0018\u000f5wo0\u001c\u0002\u0006\u001f\u0008\u0014L7ilgU\u0014\u0005\u0014K\n? \u000cpJ&di+DXJ$`l\u0008\u0014L7ilgW\u0014\u0007WJ>i uD\u0002\u0014\u001f\u0008pJ&di+\u0001P\u0002G\u000f\u0013PK}HMh\u001dMV+%H\u000f^YBhvs\u0008\u0014L7ilgV\u0014\u0001\u001b\u0002Y\\\u0008\u0014L7ilgP\u0014\t@]3ks!\u000bFB\u0001l\u0002P\u000f\u0005r]3he\u0007WJ>i vD\u0010PK}HMh\u001dMV+%H\u000f^YB\u0004YF<%\u0004`F?`\u0005\u0014K\u000b? \u0007WJ>i tD\u0001m\u000e\u0018N>lg)\u001c\u0014L7kt\"\u0016\u0008\u0014L7ilgQ\u0014\u0002\\\u000f\u0007WJ>i wD\u0006\u0018H jw?\u0001\u001f\u0001n";
		int encodedLength = "\u0018\u000f5wo0\u001c\u0002\u0006\u001f\u0008\u0014L7ilgU\u0014\u0005\u0014K\n? \u000cpJ&di+DXJ$`l\u0008\u0014L7ilgW\u0014\u0007WJ>i uD\u0002\u0014\u001f\u0008pJ&di+\u0001P\u0002G\u000f\u0013PK}HMh\u001dMV+%H\u000f^YBhvs\u0008\u0014L7ilgV\u0014\u0001\u001b\u0002Y\\\u0008\u0014L7ilgP\u0014\t@]3ks!\u000bFB\u0001l\u0002P\u000f\u0005r]3he\u0007WJ>i vD\u0010PK}HMh\u001dMV+%H\u000f^YB\u0004YF<%\u0004`F?`\u0005\u0014K\u000b? \u0007WJ>i tD\u0001m\u000e\u0018N>lg)\u001c\u0014L7kt\"\u0016\u0008\u0014L7ilgQ\u0014\u0002\\\u000f\u0007WJ>i wD\u0006\u0018H jw?\u0001\u001f\u0001n".length();
		char chunkLength = '\u0007';
		setCounters(initialCounters);
		int offset = -1;
		boolean lastPart = false;
		int key = 21;
		while (true) {
			offset++;
			char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 33;
					break;
				case 1:
					mask = 58;
					break;
				case 2:
					mask = 71;
					break;
				case 3:
					mask = 16;
					break;
				case 4:
					mask = 21;
					break;
				case 5:
					mask = 82;
					break;
				default:
					mask = 113;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			decoded[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset < encodedLength) {
				chunkLength = encoded.charAt(offset);
				continue;
			}
			if (lastPart) {
				break;
			}
			encoded = "\u0016/O\u000fO\\c:.\u001d\u0005\u0001M+/2\\\u0004\u001cNd)-\u001d\u000f\u0001\\y\"`[\u0005\u001aFo``R\u0004\u0003Q+/(XJ\tAy(4\u001d\u0005\u0001M+23\u001d\u001f\u001cMo\u00066!I\u0018\u0006P\u0005{$gPO\u0008{#X\u0006\u0003\u0008;{@\u000f(XJ\u000bGh.-X\u0004\u001b\u0008c:3\u001d\u0019\n^n)!QJ\u000cGe(4O\u000b\u0006F\u007f({\u001d\u0005\u0001Dr{4U\u000fONb)3IJ\u0000Fn{)NJ\u001a[n?\u0002{k";
			encodedLength = "\u0016/O\u000fO\\c:.\u001d\u0005\u0001M+/2\\\u0004\u001cNd)-\u001d\u000f\u0001\\y\"`[\u0005\u001aFo``R\u0004\u0003Q+/(XJ\tAy(4\u001d\u0005\u0001M+23\u001d\u001f\u001cMo\u00066!I\u0018\u0006P\u0005{$gPO\u0008{#X\u0006\u0003\u0008;{@\u000f(XJ\u000bGh.-X\u0004\u001b\u0008c:3\u001d\u0019\n^n)!QJ\u000cGe(4O\u000b\u0006F\u007f({\u001d\u0005\u0001Dr{4U\u000fONb)3IJ\u0000Fn{)NJ\u001a[n?\u0002{k".length();
			chunkLength = '?';
			offset = -1;
			lastPart = true;
			key = 122;
		}
		strings = decoded;
	}

	public static float truncate(double value) {
		value *= 1000.0;
		return ((int) value) / 1000f;
	}

	public static Binding3 createBinding(JPanel p, String strName, String unit,
			Matrix4 initial, AtomicInteger i) {
		return createBinding(p, strName, unit, initial, i, true);
	}
	public static Binding3 createBinding(JPanel p, String strName, String unit,
			Matrix4 initial, AtomicInteger i, boolean deltas) {Counter2[] counterState = getCounters();
		Binding3 b = new Binding3();
		b.label = (new JLabel("" + strName + FormHelper.EMPTY)); b.unit = unit;
		b.showDeltas = deltas; p.add (b.label, strings[29] + i.get() + strings[30]);
		b.initial = initial;
		b.xField = new JTextField();	b.xField.setColumns(10);
		b.xField.setText( null != initial ? "" + truncate(initial.m03) : FormHelper.EMPTY);
		p.add (b.xField, strings[19] + i .get() + strings[FormHelper.EMPTY.length()]);
		if (deltas && initial != null) { float  newTrans  = Float.parseFloat(b.xField.getText());
		b.xDeltaLabel = (new JLabel());
		b.xDeltaLabel .setText(EMPTY + unit + strings[3] + (newTrans - initial.m03 >= 0 ? strings[31] : FormHelper.EMPTY) + truncate(newTrans - initial.m03) + FormHelper.EMPTY);
		p.add (b.xDeltaLabel, strings[19] + (i .get() + 1) + strings[30]); }
		b.yField = (new JTextField());
		b.yField.setColumns(10);
		b.yField.setText (null != initial ? "" + truncate(initial.m13) : FormHelper.EMPTY);
		p.add (b.yField, strings[6] + i .get() + strings[30]); if (deltas && initial != null) {
		float newTrans = Float.parseFloat(b.yField.getText()); b.yDeltaLabel = (new JLabel()); b.yDeltaLabel.setText(FormHelper.EMPTY + unit + strings[23] + (newTrans - initial.m13 >= 0 ? strings[38] : FormHelper.EMPTY) + truncate(newTrans - initial.m13) + FormHelper.EMPTY);
		p.add (b.yDeltaLabel, strings[6] + (i .get() + 1) + strings[30]); }
		b.zField = (new JTextField()); b.zField .setColumns (10);
		b.zField .setText(null != initial ? "" + truncate(initial.m23) : FormHelper.EMPTY);
		p.add (b.zField, strings[24] + i.get()  + strings[30]); if (deltas && initial != null) {
		float newTrans	= Float.parseFloat(b.zField.getText());
		b.zDeltaLabel  = (new JLabel());
		b.zDeltaLabel .setText(EMPTY + unit + strings[35] + (newTrans - initial.m23 >= 0.0f ? strings[38] : FormHelper.EMPTY) + truncate(newTrans - initial.m23) + FormHelper.EMPTY);
		p.add (b.zDeltaLabel, strings[24] + (i .get() + 1) + strings[30]);
		}
		i.set(i.get() + 2);
		if (0 == Counter2.getState()) FormHelper.setCounters(new Counter2[3]);
		return b;
	}
	public static CheckRow createCheckRow(JPanel panel, String text, int i) {
		return createCheckRow(panel, text, i, FormHelper.EMPTY, FormHelper.EMPTY, FormHelper.EMPTY, true, true);
	}
	public static CheckRow createCheckRow(JPanel panel, String text, int i, String value1,
			String value2, String value3, boolean selected, boolean detailed) {
	  JCheckBox checkbox = null;
	  JCheckBox optionBox = null;
	  JTextField firstField = null;
	  JTextField secondField = null;
	  JTextField thirdField = null;

	  CheckRow row = new CheckRow();
	  row.name = text;
		checkbox = new JCheckBox(text, false);
		checkbox.setSelected(selected);
		optionBox = new JCheckBox(strings[8], false);
		optionBox.setSelected(detailed);
		JLabel optionLabel = new JLabel(strings[4]);
		optionLabel.setEnabled(false);

		firstField = new JTextField(value1); firstField .setColumns(10);
		firstField.setEnabled(false); secondField = (new JTextField(value2));
		secondField.setColumns(10); secondField.setEnabled(false);
		thirdField = (new JTextField(value3));
		thirdField.setColumns(10);
		thirdField.setEnabled(false);
		row.enableBox = (checkbox); row.optionBox = (optionBox);
		row.firstField = (firstField); row.secondField = (secondField);
		row.thirdField = (thirdField); row.optionBox.addActionListener(e -> {
			JCheckBox event = (JCheckBox) e.getSource();
			optionLabel.setEnabled(event.isSelected());
			row.firstField.setEnabled(event.isSelected());
			row.secondField.setEnabled(event.isSelected());
			row.thirdField.setEnabled(event.isSelected());
		});
		row.enableBox.addActionListener(e -> {
			JCheckBox event = (JCheckBox) e.getSource();
			boolean isSelected  = event.isSelected();
			row.optionBox.setEnabled(isSelected);
			row.optionBox.setSelected(false);
			if (!isSelected) {
				optionLabel.setEnabled(isSelected);
				row.firstField.setEnabled(isSelected);
				row.secondField.setEnabled(isSelected);
				row.thirdField.setEnabled(isSelected);
			}
		});

		panel.add(row.enableBox, strings[36] + i + strings[26]);
		if (detailed) {
			panel.add(row.optionBox, strings[2] + i + strings[30]);
			panel.add(optionLabel, strings[11] + i + strings[30]);
			panel.add(row.firstField, strings[5] + i + strings[30]);
			panel.add(row.secondField, strings[14] + i + strings[30]);
			panel.add(row.thirdField, strings[27] + i + strings[30]);
		}
		return row;
	}
	public static void applyRow(CheckRow checkRow, RowChannel channel) {
		if (null == checkRow || null == channel) { return; }
	  channel.set(
	      checkRow.name, checkRow.enableBox.isSelected(), checkRow.optionBox.isSelected(),
	      Float.parseFloat (checkRow.firstField.getText().isEmpty() ? "0" : checkRow.firstField.getText()),
	      Float.parseFloat(checkRow.secondField.getText().isEmpty() ? "0" : checkRow.secondField.getText()),
	      Float.parseFloat(checkRow.thirdField.getText().isEmpty() ? "0" : checkRow.thirdField.getText()));
	}
	public static void loadRow(RowChannel channel, CheckRow row) {
  	row.enableBox.setSelected (channel.enabled);
    row.optionBox.setSelected (channel.optionEnabled);
    row.firstField.setText(EMPTY + channel.first);
  	row.secondField.setText(EMPTY + channel.second);
    row.thirdField.setText(EMPTY + channel.third);
  	row.optionBox.setEnabled (false);
  	row.firstField.setEnabled(false);
  	row.secondField.setEnabled (false);
    row.thirdField.setEnabled(false);

  	if (channel.enabled) {
  		row.optionBox.setEnabled (true);

  		if (channel.optionEnabled) {
  			row.firstField.setEnabled(true);
  			row.secondField.setEnabled (true);
  			row.thirdField.setEnabled (true);
  		}
  	}
	}
	/** A value as text with at most three decimals. */
	public static String format(double value) {
		return String.valueOf(truncate(value));
	}

	/** A duration in milliseconds as text (see {@link #formatDuration(long)}). */
	public static String format(long duration) {
		return formatDuration(duration);
	}

	/** A flag as text. */
	public static String format(boolean value) {
		return String.valueOf(value);
	}

	/** A calendar set to a time in milliseconds. */
	public static Calendar fromMillis(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return calendar;
	}

	/** A scene object (or any target) as text: its name, or nothing. */
	public static String describe(Object target) {
		if (target instanceof SceneObject)
			return ((SceneObject) target).getName();
		return target == null ? EMPTY : String.valueOf(target);
	}

	public static String formatDuration(long i_duration) {
		long days = (long)(i_duration / LengthUnit.convert(1, LengthUnit.DAY));
		long afterDays = (long)(i_duration % LengthUnit.convert(1, LengthUnit.DAY));
		long hours = (long)(afterDays / LengthUnit.convert(1, LengthUnit.HOURS));
		long afterHours = (long)(afterDays % LengthUnit.convert(1, LengthUnit.HOURS));
		long minutes = (long)(afterHours / LengthUnit.convert(1, LengthUnit.MINUTES));
		long afterMinutes = (long)(afterHours % LengthUnit.convert(1, LengthUnit.MINUTES));
		long seconds = (long)(afterMinutes / LengthUnit.convert(1, LengthUnit.SECONDS));
		long afterSeconds = (long)(afterMinutes % LengthUnit.convert(1, LengthUnit.SECONDS));
		long millis = (long)(afterSeconds / LengthUnit.convert(1, LengthUnit.MILLISECONDS));
		long rest = (long)(afterSeconds % LengthUnit.convert(1, LengthUnit.MILLISECONDS));
		String ret = ((days != 0) ? (days + strings[17]) : "") + ((hours != 0) ? (hours + strings[28]) : "") +
				((minutes != 0) ? (minutes + strings[21]) : "") + ((seconds != 0) ? (seconds + strings[9]) : "") +
				((millis != 0) ? (millis + strings[13]) : "");
		return ret;
	}
	public static LengthUnit unitFor(long i_duration) {
		LengthUnit ret = LengthUnit.SECONDS;
		long days = (long)( i_duration / LengthUnit.convert(1, LengthUnit.DAY) );
		long afterDays = (long)( i_duration % LengthUnit.convert(1, LengthUnit.DAY) );
		if (days != 0) { return LengthUnit.DAY; }
		long hours = (long)( afterDays / LengthUnit.convert(1, LengthUnit.HOURS) );
		long afterHours = (long)( afterDays % LengthUnit.convert(1, LengthUnit.HOURS) );
		if (hours != 0) { return LengthUnit.HOURS; }
		long minutes = (long)( afterHours / LengthUnit.convert(1, LengthUnit.MINUTES) );
		long afterMinutes = (long)( afterHours % LengthUnit.convert(1, LengthUnit.MINUTES) );
		if (minutes != 0) { return LengthUnit.MINUTES; }
		long seconds = (long)( afterMinutes / LengthUnit.convert(1, LengthUnit.SECONDS) );
		long afterSeconds = (long)( afterMinutes % LengthUnit.convert(1, LengthUnit.SECONDS) );
		if (seconds != 0) { return LengthUnit.SECONDS; }
		long millis = (long)( afterSeconds / LengthUnit.convert(1, LengthUnit.MILLISECONDS) );
		long rest = (long)( afterSeconds % LengthUnit.convert(1, LengthUnit.MILLISECONDS) );
		if (millis != 0) { return LengthUnit.MILLISECONDS; }
		return ret;
	}
	public static void parseDate(String s, Calendar date) {
		Date d = new Date();
		SimpleDateFormat fmt = new SimpleDateFormat(strings[10], Locale.FRANCE);
		try { d = fmt.parse(s);	} catch (ParseException e) {
			fmt = new SimpleDateFormat(strings[20], Locale.FRANCE);
			try { d = fmt.parse(s); } catch (ParseException e2) {
				String[] tokens = s.split(" ");
				String time = tokens[1];
				tokens = time.split(strings[12]);
				int year = Integer.parseInt(strings[1] + tokens[2]); int month   = Integer.parseInt(tokens[1]) - 1; int day     = Integer.parseInt(tokens[0]);
				date.set(year, month, day);
				date.get(Calendar.MONTH);
				date.get(Calendar.HOUR_OF_DAY);
				date.get(Calendar.YEAR);
				date.get(Calendar.DAY_OF_MONTH);
				return;
			}
		}	date.setTime(d);
	}
	public static String formatCalendar(Calendar date) {
		String res = FormHelper.EMPTY; int mon = 0;int yr  = 0; int dy  = 0; int hour = 0;int min = 0;
		mon = date.get(Calendar.MONTH) + 1; yr  = date.get(Calendar.YEAR);
		dy  = date.get(Calendar.DAY_OF_MONTH); hour = date.get(Calendar.HOUR_OF_DAY);
		min = date.get(Calendar.MINUTE);
		res = res + ( dy < 10 ? FormHelper.EMPTY : FormHelper.EMPTY ) + dy + FormHelper.EMPTY +  (  mon < 10 ? FormHelper.EMPTY : FormHelper.EMPTY) + mon + FormHelper.EMPTY + yr +
				( hour < 10 ? strings [7] : " " ) + hour + FormHelper.EMPTY + ( min < 10 ? FormHelper.EMPTY : FormHelper.EMPTY ) + min;
		return res;
	}
	public static boolean writeMap(DataOutputStream out, HashMap<String, Integer> map) {
		Counter2[] counterState = getCounters(); String ret = EMPTY; TreeMap<Integer, String> m = new TreeMap<>();
		for (Map.Entry<String, Integer> elem : map.entrySet()) { m.put(elem.getValue(), elem.getKey()); }
			try { for (Map.Entry<Integer, String> elem : m.entrySet()) {
				int idx = elem.getKey(); String value = elem.getValue();
				ret = ret + value;
				ret = ret + FormHelper.EMPTY; }
			out.writeBytes(ret + FormHelper.NEWLINE);
		} catch (Exception e) { Log.logger.debug(Log.describe(e)); return false; }
		return true;
	}
	public static boolean writeHeader(DataOutputStream out) {
		try { String s = EMPTY;
		s = s + strings[18]; s = s + EMPTY; s = s + strings[22]; s = s + EMPTY;
			s = s + strings[16]; s = s + EMPTY; s = s + strings[25]; s = s + EMPTY; s = s + strings[32]; s = s + EMPTY;
			out.writeBytes(s + NEWLINE);
		} catch (Exception e) {	Log.logger.debug(Log.describe(e)); return false; }
		return true;
	}
	public static Matrix4 findTransform(ConfigStore2 store, SceneObject object) {
		if (null == store) { return null; }
		Matrix4 transform = null; int i_findall  = 1;
		if (object instanceof Constraint2 || object instanceof AudioDevice) {
			i_findall = 0;
		}
		if (i_findall == 0) { transform = new Matrix4((Matrix4) store.get (strings[15])); }
		else {
			Set<?> transformEntries = store.entries();
			if (transformEntries.size() > 1) { System.err.println(strings[33]); }
			Iterator<?> iterator = transformEntries.iterator();
			if (iterator.hasNext()) {
				ConfigStore2 value = (ConfigStore2) ((Map.Entry<?, ?>) iterator.next()).getValue();
				transform = new Matrix4((Matrix4) value.get(strings[34]));
			}
		}
		return transform;
	}
	public static Constraint2 findConstraint(SceneObject object) {
		Constraint2 constraint = null;
		if (object instanceof Constraint2) { constraint = (Constraint2) object; } else {
			if (object instanceof Document2) {
				Document2 doc = (Document2) object;
				if (1 < doc.constraintCount()) { System.err.println(strings[37]);	}
				constraint = doc.getConstraint();
			}
		}
		return constraint;
	}
	/** The entity of a scene object: the elements of its constraint, or null when it has none. */
	public static Entity getEntity(SceneObject object) {
		Constraint2 constraint = findConstraint(object);
		return constraint != null ? new Entity(constraint.getAllElements()) : null;
	}
	public static  Matrix4 buildTransform(double x1, double y1, double x2, double y2, double length, double frac) {
		float xstart = (float)x1;
		float ystart = (float)y1;
		float xend = (float)x2;
		float yend = (float)y2;
		float eLength = (float)length;
		float dx = xend - xstart;
		Counter2[] counterState = getCounters();
		float dy = yend - ystart;
		float l = (float) Math.sqrt(dx*dx + dy*dy);
		float critFrac = (l - dy) / eLength; float c = 1f;
		float s = 1f;
		Matrix4 e = new Matrix4(); e.setIdentity();

		if (!(frac <= critFrac)) {
			c = dx / l; s = dy / l;
		} else {
			float lp = (float) Math.sqrt(l*l - (dy + frac*eLength)*(dy + frac*eLength));
			c = (dy * (dx - lp) + (float)frac * eLength * dx) / (l*l);
			s = (c*dy + lp) / dx;
			if ( null == counterState ) {
				c = dx / l;
				s = dy / l;
			}
		}

		e.m00 = s; e.m01 = -c; e.m10 = c; e.m11 = s;
		e.m03 = xend*(1 - s) + yend*c;
		e.m13 = ((yend*(1 - s)) - xend*c);
		return e;
	}
	public static Matrix4 buildMatrix(Position2 start, Position2 end, FloatVector3 dxVec, FloatVector3 dyVec,
			double length, double frac, boolean reverse) {
	  FloatVector3 i = dxVec;
	  FloatVector3 j = dyVec;
	  Matrix4 matrixB = null;
	  Matrix4 matrixI = null; Counter2[] counterState = getCounters();
	  Matrix4 matrixJ = null; FloatVector3 k = VectorMath.cross(i, j);
	  Matrix4 matrixK = new Matrix4(); matrixK.setIdentity();
	  matrixK.m00 = i.x; matrixK.m01 = i.y; matrixK.m02 = i.z; matrixK.m10 = j.x; matrixK.m11 = j.y; matrixK.m12 = j.z;
	  matrixK.m20 = k.x; matrixK.m21 = k.y; matrixK.m22 = k.z; matrixJ = new Matrix4(matrixK); matrixJ.invert();
	  double xstart = matrixK.m00 * start.x + matrixK.m01 * start.y + matrixK.m02 * start.z;
	  double ystart = matrixK.m10 * start.x + matrixK.m11 * start.y + matrixK.m12 * start.z;
	  double xend =   matrixK.m00 * end.x + matrixK.m01 * end.y + matrixK.m02 * end.z;
	  double yend =   matrixK.m10 * end.x + matrixK.m11 * end.y + matrixK.m12 * end.z;
	  Matrix4 mat = buildTransform(xstart, ystart , xend, yend, length, (reverse ? 1.0 - frac : frac));
	  if (reverse) {
	  	  matrixI = buildTransform(xstart, ystart, xend, yend, length, 1.0);
	  	  matrixB = new Matrix4(matrixI);
	  	  matrixB.invert(); mat.mul(matrixB);
	  }
	  Matrix4 matrix = new Matrix4(); matrix.setIdentity();
	  matrix.mul(matrixJ); matrix.mul(mat); matrix.mul(matrixK);
	  if (null == counterState) Counter2.setCount(Counter2.getCount() + 1);
	  return matrix;
	}
	public static void setCounters(Counter2[] counters) {
		FormHelper.counters = counters;
	}
	public static Counter2[] getCounters() {
		return counters;
	}
}
