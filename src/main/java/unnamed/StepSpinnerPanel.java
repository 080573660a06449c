package unnamed;

import geometry.Direction;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

public class StepSpinnerPanel extends JPanel {
   private static final long serialVersionUID = 1L;

   private JPanel innerPanel;

   private boolean notifying = false;

   public static final String DIR_X;

   public static final String DIR_Y;

   public static final String DIR_Z;

   public static final int FLAG_ONE = 1;

   public static final int FLAG_TWO = 2;

   private String direction = DIR_X;

   private int selection = 1;

   private Session controller = null;

   private final EventListenerList listeners = new EventListenerList();

   private JSpinner spinner;

   private SpinnerNumberModel spinnerModel;

   private JButton incrementButton;

   private JButton decrementButton;

   private int margin = 1;

   private double scale = 1.0;

   private JPanel buttonPanel;

   private JToggleButton firstToggle;

   private JToggleButton secondToggle;

   private JToggleButton thirdToggle;

   private final ButtonGroup toggleGroup = new ButtonGroup();

   private JPanel labelPanel;

   private JLabel infoLabel;

   private SelectionTarget target = Settings.getSelectionTarget();

   private static String[] strings;

   private static final String[] labels;

   // decodes the string table
   static {
      String[] decoded = new String[58];
      int count = 0;
      setStrings(null);
      String data = "b.\u0001\u0002PW\u0008K?D\u0014\u001fVAB9\u0005\u001e\u0015\u001eA\u0005\\3\n\u0007\u0003\u0008R?\u0008\u001eP\u0014A\u0001\u0006P\"\r\u0001/^\u0011b.\u0001\u0002PH\u0004_=\u0010\u001aPM\u000f\u0011\u007f\u0017\u0005u\u00136-)\u0002j\u0007\u0007E5\u000b\u001e\u0012E\u0013\u0006u3\u0005\u001e\u001fC\u0018\u00113\u0017R\u001eK\u0015\u0011;D\u0016\u0015B\u0000D6\u0010R\u0015@\u0008E5\u0016\u0008X4\u0017\u0017\u0004WA\u0001\u000ep9\u0010\u001b\u0006AAB9\u0001\u001c\u0015\u001eA\u0008R?\u0008\u001eP\u0015A\u0001\u001bd4\u0001\n\u0000A\u0002E?\u0000R\u0003T\u0008_4\u0001\u0000PA\u0005X.\u000b\u0000J\u0004\u000fX4\u0017\u0017\u0004WA\u0001vD\u0015\u0011TA\u0000\u000cb.\u0001\u0002PE\r^4\u0003R)\u0016b.\u0001\u0002PH\u0008B.\u0001\u001c\u0015VAW;\r\u001e\u0015@[\u0011\u0006j=\u0016\u001d\u0007y\u0005u\u00136-(\u0004u\u00136-\u0001K\u0004A6\u0011\u0001\u0010b.\u0001\u0002PE\u000fV6\u0001R\u0019JA\u0014)\u0006\r2\u0010\u001f\u001c\u001a\u0006j\u0007?/+y\u0010\u007f/\u0000\u0015\u0019J\u0006\u0011?\n\u0006\u0019P\u0018\u000bz\u0008R?\u0008\u001eP\u0014A\u0000\u0006P\"\r\u0001/\\\u0007E5\u000b\u001e\u0012E\u0013\rj=\u0016\u001d\u0007\u0008\u0002T4\u0010\u0017\u0002y\u0007E5\u000b\u001e\u0012E\u0013\u0008R?\u0008\u001eP\u0016A\u0000\u0012R?\u0008\u001eP\u0014A\u0003zWRA\u0008\u0006C5\u0013\n\u0005u\u00136-*\u0001I\u0013\u0011\u007f\u0017R\u0011F\u000eD.DW\u0003\u0018NY.\t\u001eN\u0004V(\u000b\u0005\u000cb.\u0001\u0002PE\r^4\u0003R(\rP\"\r\u0001/^>P9\u0010\u001b\u0006A\u0006\r2\u0010\u001f\u001c\u001a\u0004e/\u0016\u001c\u0006j\u0007?/+y\u0004u\u00136-\u000cb.\u0001\u0002PE\r^4\u0003R*\u0004b.\u0001\u0002\u0006P\"\r\u0001/]\u000eR?\u0008\u001eP\u0015A\u0000v\u0003\u0000\u001fS\u0019\u0002j\u0007\u0001H\rP\"\r\u0001/\\>P9\u0010\u001b\u0006A\rP\"\r\u0001/]>P9\u0010\u001b\u0006A\u0008R?\u0008\u001eP\u0016A\u0001\nj\u0007?\u0015\u0002K\u0016l\u00019\u0005V(\u000b\u0005\u0008\u0004|5\u0012\u0017\u0013R?\u0008\u001eP\u0014A\u0001zWRA\u0008\u0002T4\u0010\u0017\u0002";
      int dataLength = "b.\u0001\u0002PW\u0008K?D\u0014\u001fVAB9\u0005\u001e\u0015\u001eA\u0005\\3\n\u0007\u0003\u0008R?\u0008\u001eP\u0014A\u0001\u0006P\"\r\u0001/^\u0011b.\u0001\u0002PH\u0004_=\u0010\u001aPM\u000f\u0011\u007f\u0017\u0005u\u00136-)\u0002j\u0007\u0007E5\u000b\u001e\u0012E\u0013\u0006u3\u0005\u001e\u001fC\u0018\u00113\u0017R\u001eK\u0015\u0011;D\u0016\u0015B\u0000D6\u0010R\u0015@\u0008E5\u0016\u0008X4\u0017\u0017\u0004WA\u0001\u000ep9\u0010\u001b\u0006AAB9\u0001\u001c\u0015\u001eA\u0008R?\u0008\u001eP\u0015A\u0001\u001bd4\u0001\n\u0000A\u0002E?\u0000R\u0003T\u0008_4\u0001\u0000PA\u0005X.\u000b\u0000J\u0004\u000fX4\u0017\u0017\u0004WA\u0001vD\u0015\u0011TA\u0000\u000cb.\u0001\u0002PE\r^4\u0003R)\u0016b.\u0001\u0002PH\u0008B.\u0001\u001c\u0015VAW;\r\u001e\u0015@[\u0011\u0006j=\u0016\u001d\u0007y\u0005u\u00136-(\u0004u\u00136-\u0001K\u0004A6\u0011\u0001\u0010b.\u0001\u0002PE\u000fV6\u0001R\u0019JA\u0014)\u0006\r2\u0010\u001f\u001c\u001a\u0006j\u0007?/+y\u0010\u007f/\u0000\u0015\u0019J\u0006\u0011?\n\u0006\u0019P\u0018\u000bz\u0008R?\u0008\u001eP\u0014A\u0000\u0006P\"\r\u0001/\\\u0007E5\u000b\u001e\u0012E\u0013\rj=\u0016\u001d\u0007\u0008\u0002T4\u0010\u0017\u0002y\u0007E5\u000b\u001e\u0012E\u0013\u0008R?\u0008\u001eP\u0016A\u0000\u0012R?\u0008\u001eP\u0014A\u0003zWRA\u0008\u0006C5\u0013\n\u0005u\u00136-*\u0001I\u0013\u0011\u007f\u0017R\u0011F\u000eD.DW\u0003\u0018NY.\t\u001eN\u0004V(\u000b\u0005\u000cb.\u0001\u0002PE\r^4\u0003R(\rP\"\r\u0001/^>P9\u0010\u001b\u0006A\u0006\r2\u0010\u001f\u001c\u001a\u0004e/\u0016\u001c\u0006j\u0007?/+y\u0004u\u00136-\u000cb.\u0001\u0002PE\r^4\u0003R*\u0004b.\u0001\u0002\u0006P\"\r\u0001/]\u000eR?\u0008\u001eP\u0015A\u0000v\u0003\u0000\u001fS\u0019\u0002j\u0007\u0001H\rP\"\r\u0001/\\>P9\u0010\u001b\u0006A\rP\"\r\u0001/]>P9\u0010\u001b\u0006A\u0008R?\u0008\u001eP\u0016A\u0001\nj\u0007?\u0015\u0002K\u0016l\u00019\u0005V(\u000b\u0005\u0008\u0004|5\u0012\u0017\u0013R?\u0008\u001eP\u0014A\u0001zWRA\u0008\u0002T4\u0010\u0017\u0002".length();
      int chunkLength = 21;
      int pos = -1;
      int key = 29;
      boolean secondBlock = false;
      while (true) {
         pos++;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         int offset = 0;
         do {
            int mask;
            switch (offset % 7) {
               case 0:
                  mask = 44;
                  break;
               case 1:
                  mask = 71;
                  break;
               case 2:
                  mask = 121;
                  break;
               case 3:
                  mask = 111;
                  break;
               case 4:
                  mask = 109;
                  break;
               case 5:
                  mask = 57;
                  break;
               default:
                  mask = 124;
                  break;
            }
            chars[offset] ^= key ^ mask;
            offset++;
         } while (offset < chars.length);
         decoded[count++] = new String(chars).intern();
         pos += chunkLength;
         if (pos < dataLength) {
            // the character after each chunk holds the length of the next one
            chunkLength = data.charAt(pos);
            continue;
         }
         if (secondBlock) {
            break;
         }
         data = "m:\u0011\u001a\u0000~\u0013\u0016x\u0010U\u0016O\tX:CP\u0004\u001fI^)\u000e\u0019I";
         dataLength = "m:\u0011\u001a\u0000~\u0013\u0016x\u0010U\u0016O\tX:CP\u0004\u001fI^)\u000e\u0019I".length();
         chunkLength = 6;
         pos = -1;
         key = 26;
         secondBlock = true;
      }
      labels = decoded;
      DIR_Y = labels[5];
      DIR_X = labels[18];
      DIR_Z = labels[33];
   }

   public JSpinner getSpinner() {
      return spinner;
   }

   public void addListener(StepListener e) {
      listeners.add(StepListener.class, e);
   }

   public void removeListener(StepListener e) {
      listeners.remove(StepListener.class, e);
   }

   public StepListener[] getListeners() {
      return listeners.getListeners(StepListener.class);
   }

   public SelectionTarget getTarget() {
      return target;
   }

   public void setTarget(SelectionTarget target) {
      this.target = target;
   }

   public Double parseValue(StepMode mode) {
      JFormattedTextField textField = findTextField(spinner);
      String uText = textField.getText();

      Measure m = null;

      switch (mode) {
      case TRANSLATE:
         m = PlotRegistry.lookupIn(uText, ChannelGroup.LENGTH);
         break;
      case ROTATE:
         m = AngleUnit.DEGREE.parse(uText, true);
         break;
      default:
         break;
      }

      if (m != null) {
         return m.doubleValue();
      }

      if (Counter2.getFlag() != 0) {
         setStrings(new String[3]);
      }

      return null;
   }

   /**
    * @return the editable value from the editor
    */
   public double getValue() {
      return spinnerModel.getNumber().doubleValue();
   }

   public double getScale() {
      return scale;
   }

   public void updateStepSize() {
      JFormattedTextField jtf = findTextField(spinner);
      String[] current = getStrings();
      int uCaret = jtf.getCaretPosition();
      String uText = jtf.getText();
      int uTextLen = uText.length();
      int ix = uText.indexOf(".");
      double newStepSize = 1;

      if (ix == -1) {
         newStepSize *= uTextLen - uCaret + 1;
         if (current != null) {
            int count = Counter2.getCount();
            count++;
            Counter2.setCount(count);
            newStepSize = 1 * (ix - uCaret + 1);
         }
      } else {
         // past the decimal point: 0.1 after the first decimal, 0.01 after the second, ...
         newStepSize *= uCaret > ix ? Math.pow(10, ix - uCaret + 1) : ix - uCaret + 1;
      }

      spinnerModel.setStepSize(newStepSize);

      System.out.println(labels[0] + scale);
   }

   public StepSpinnerPanel(Session controller, Container parent, String title, int rows, int cols) {
      super();

      setBorder(null);
      this.controller = controller;

      String[] s = labels;

      try {
         innerPanel = new JPanel();
         this.setLayout(new MigLayout(s[10], s[17], s[56]));
         this.setPreferredSize(new Dimension(120, 86));
         innerPanel.setLayout(new MigLayout(s[14], s[52], s[41]));
         this.add(innerPanel, s[36]);

         decrementButton = new JButton("");
         decrementButton.setIcon(IconLoader.loadIconFromParts(s[28], s[1], 16));
         decrementButton.setMargin(new Insets(0, margin, 0, margin));

         decrementButton.addActionListener((ActionEvent ax) -> {
            nudge(-1);
         });

         buttonPanel = new JPanel();
         innerPanel.add(buttonPanel, s[55]);
         buttonPanel.setLayout(new MigLayout(s[14], s[24], s[6]));

         firstToggle = new JToggleButton("");
         firstToggle.setSelected(true);
         direction = s[18];
         toggleGroup.add(firstToggle);
         String groupName = s[30];
         firstToggle.setIcon(IconLoader.loadIconFromParts(groupName, s[27], 24));
         firstToggle.setSelectedIcon(IconLoader.loadIconFromParts(groupName, s[49], 24));
         firstToggle.setToolTipText(s[37]);
         firstToggle.setMargin(new Insets(0, 0, 0, 0));
         firstToggle.setBorderPainted(false);
         firstToggle.setOpaque(true);
         firstToggle.setContentAreaFilled(false);

         firstToggle.addActionListener((ActionEvent ax) -> {
            direction = DIR_X;
            refreshDisplay();
         });
         buttonPanel.add(firstToggle, s[2]);

         secondToggle = new JToggleButton("");
         toggleGroup.add(secondToggle);
         secondToggle.setIcon(IconLoader.loadIconFromParts(groupName, s[45], 24));
         secondToggle.setSelectedIcon(IconLoader.loadIconFromParts(groupName, s[50], 24));
         secondToggle.setToolTipText(s[15]);
         secondToggle.setMargin(new Insets(0, 0, 0, 0));
         secondToggle.setBorderPainted(false);
         secondToggle.setFocusPainted(true);
         secondToggle.setOpaque(true);
         secondToggle.setContentAreaFilled(false);

         secondToggle.addActionListener((ActionEvent ax) -> {
            direction = DIR_Y;
            refreshDisplay();
         });
         buttonPanel.add(secondToggle, s[12]);

         thirdToggle = new JToggleButton("");
         toggleGroup.add(thirdToggle);
         thirdToggle.setIcon(IconLoader.loadIconFromParts(groupName, s[3], 24));
         thirdToggle.setSelectedIcon(IconLoader.loadIconFromParts(groupName, s[38], 24));
         thirdToggle.setToolTipText(s[43]);
         thirdToggle.setMargin(new Insets(0, 0, 0, 0));
         thirdToggle.setBorderPainted(false);
         thirdToggle.setFocusPainted(true);
         thirdToggle.setOpaque(true);
         thirdToggle.setContentAreaFilled(false);

         thirdToggle.addActionListener((ActionEvent ax) -> {
            direction = DIR_Z;
            refreshDisplay();
         });
         buttonPanel.add(thirdToggle, s[51]);

         innerPanel.add(decrementButton, s[26]);

         spinnerModel = new SpinnerNumberModel(1.0, 0.0, 1000.0, 0.01);
         spinnerModel.addChangeListener((ChangeEvent c) -> {
            refreshDisplay();
         });

         spinner = new JSpinner(spinnerModel);
         ((JSpinner.NumberEditor) spinner.getEditor()).getFormat();

         innerPanel.add(spinner, s[46]);

         JFormattedTextField ftf = findTextField(spinner);
         if (ftf != null) {
            ftf.setHorizontalAlignment(SwingConstants.CENTER);
            ftf.setMargin(new Insets(0, margin, 0, margin));
            ftf.setFont(new Font(s[8], Font.BOLD, 10));
         }

         ftf.addKeyListener(new ArrowKeyHandler(this));

         incrementButton = new JButton("");
         incrementButton.addActionListener((ActionEvent ax) -> {
            nudge(1);
         });
         incrementButton.setMargin(new Insets(0, margin, 0, margin));
         incrementButton.setIcon(IconLoader.loadIconFromParts(s[7], s[21], 16));
         innerPanel.add(incrementButton, s[31]);

         labelPanel = new JPanel();
         innerPanel.add(labelPanel, s[32]);
         labelPanel.setLayout(new MigLayout(s[14], s[29], s[47]));

         infoLabel = new JLabel(s[44]);
         labelPanel.add(infoLabel, s[53]);

         PlotRegistry.addObservers((Observer) this::onUpdate, ChannelGroup.LENGTH.channel());
         PlotRegistry.addObservers((Observer) this::onUpdate, ChannelGroup.ANGLE.channel());
      } catch (Exception ex) {
         Log.logger.debug(Log.stackTrace(ex));
      }
   }

   public void onUpdate(Observable o, Object event) {
      refreshDisplay();
   }

   public void refreshDisplay() {
      controller.getTransformer();

      GeometryOverlay shown = GeometryOverlay.getInstance();
      String[] current = getStrings();
      String hueTuner;

      switch (shown.mode) {
      case TRANSLATE: {
         hueTuner = labels[39] + Strings2.lookup(labels[54]) + labels[57];
         String suffix = direction.replace(labels[42], "");
         String displayedNumbers = String.format(hueTuner, CollectionUtils.formatLength(Double.valueOf(getValue())), suffix);
         infoLabel.setText(displayedNumbers);

         hueTuner = String.format(Strings2.lookup(labels[4]), HorizontalAxis.PIVOT.name());
         if (current != null) {
            break;
         }
         setToolTipText(hueTuner);
         return;
      }
      case ROTATE:
         break;
      default:
         return;
      }

      hueTuner = labels[23] + Strings2.lookup(labels[40]) + labels[35];
      String suffix = direction.replace(labels[19], "");
      String displayedNumbers = String.format(hueTuner, CollectionUtils.formatAngle(getValue(), AngleUnit.PIVOT), suffix);
      infoLabel.setText(displayedNumbers);

      hueTuner = String.format(Strings2.lookup(labels[22]), AngleUnit.PIVOT.name());
      if (current != null) {
         return;
      }

      setToolTipText(hueTuner);
   }

   /**
    * Java Swing does not provide a direct way to get the text-editing component
    * from a JSpinner. So we have to do some casting.
    */
   public JFormattedTextField findTextField(JSpinner spinner) {
      JComponent editor = spinner.getEditor();

      if (editor instanceof JSpinner.DefaultEditor)
         return ((JSpinner.DefaultEditor) editor).getTextField();
      else {
         System.err.println(labels[13] + spinner.getEditor().getClass() + labels[9]);
         return null;
      }
   }

   /**
    * Nudge the selected item by the given number of steps in the selected direction
    * 
    * @param steps
    */
   public void nudge(int steps) {
      Transformer2 t = controller.getTransformer();

      if (t == null) {
         return;
      }

      MeasureTool mt = MeasureTool.getInstance();
      if (mt == null) {
         return;
      }

      GeometryOverlay shownGeom = GeometryOverlay.getInstance();
      SceneEntity ws = Workspace.getSelectedEntity();
      if (ws == null) {
         return;
      }

      Log.logger.debug(labels[25] + ws.getName());
      Log.logger.debug(labels[11] + (Workspace.getActiveScene() != null ? Workspace.getActiveScene().getName() : ""));

      StepMode sm = shownGeom.mode;
      if (sm == StepMode.DEFAULT) {
         return;
      }

      Axes ORT = t.getAxes();

      Direction uDirection = null;

      if (direction.equals(DIR_X)) {
         uDirection = new Direction(ORT.xAxis());
         uDirection.negate();
      } else if (direction.equals(DIR_Y)) {
         uDirection = new Direction(ORT.yAxis());
      } else if (direction.equals(DIR_Z)) {
         uDirection = new Direction(ORT.zAxis());
      }

      if (uDirection == null) {
         return;
      }

      if (!ws.canTransform(sm, (Constraint3) null)) {
         return;
      }

      Double uValue = parseValue(sm);

      if (uValue == null) {
         return;
      }

      if (sm == StepMode.ROTATE) {
         // degrees to radians
         uValue = uValue * 0.017453292519943295;
      }

      t.setMode(ws, sm, shownGeom.label);

      t.move(ws, uDirection, uValue.doubleValue() * steps, mt);
      Transformer2.refresh(ws, mt.getTarget(), false); // the measured move stays drawn until the next edit
      controller.dispatch(ActionType.UPDATE_3DVIEW, ws);
   }

   private void fireListeners() {
      try {
         if (!notifying) {
            notifying = true;
            StepEvent evt = null;
            for (StepListener l : getListeners()) {
               if (evt == null) {
                  evt = new StepEvent(this);
               }
               l.stepPerformed(evt);
            }

            notifying = false;
         }
      } catch (Exception ex) {
         Log.logger.error(labels[16] + ex.getMessage());
      }

      notifying = false;
   }

   public static void setStrings(String[] values) {
      strings = values;
   }

   public static String[] getStrings() {
      return strings;
   }

}
