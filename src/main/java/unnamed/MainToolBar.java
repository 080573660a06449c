package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import geometry.Direction;

public class MainToolBar implements ActionListener
	{
		SceneView controller;

		private JToolBar toolBar;

		private JRadioButton firstRadio = null;

		private JRadioButton secondRadio = null;

		private JRadioButton thirdRadio = null;

		private JRadioButton fourthRadio = null;

		private JRadioButton fifthRadio = null;

		private JRadioButton sixthRadio = null;

		private JRadioButton seventhRadio = null;

		private JRadioButton eighthRadio = null;

		private JRadioButton ninthRadio = null;

		private JRadioButton tenthRadio = null;

		private JButton firstButton = null;

		private JButton secondButton = null;

		private JButton thirdButton = null;

		private JButton fourthButton = null;

		private JButton fifthButton = null;

		private JLabel statusLabel = null;

		private ProgressPanel helper = new ProgressPanel();

		private boolean built = false;

		private Clipboard clipboard = null;

		private static int[] flags=null;

		public JToolBar getToolBar ()
			{
				return toolBar;
			}

		public MainToolBar (SceneView controller)
			{
				this.controller = controller;
				toolBar = buildToolBar();
			}

		private JToolBar buildToolBar ()
			{
				JToolBar mainToolBar = new JToolBar(SwingConstants.HORIZONTAL);
				mainToolBar.setFloatable(false);

				JToolBar radioBar = new JToolBar();

				radioBar.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));

				firstRadio = ButtonFactory.createIconRadioButton(Messages.DEFAULT, ButtonFactory.iconStates(strings[2], strings[21], strings[52]), strings[73] + strings[65], null, null, new Messages(strings[28]), 26);
				firstRadio.addActionListener((e) -> applyChoice(1, 1, controller.getVariant()));

				radioBar.add(firstRadio);

				secondRadio = ButtonFactory.createIconRadioButton(Messages.DEFAULT, ButtonFactory.iconStates(strings[17], strings[74], strings[70]), strings[73] + strings[65], null, null, new Messages(strings[37]), 26);
				secondRadio.addActionListener((e) -> applyChoice(1, 2, controller.getVariant()));
				secondRadio.setDisabledIcon(IconLoader.loadIconFromParts(strings[73] + strings[65], strings[13], 26));

				radioBar.add(secondRadio);

				thirdRadio = ButtonFactory.createIconRadioButton(Messages.DEFAULT, ButtonFactory.iconStates(strings[9], strings[66], strings[0]), strings[73] + strings[65], null, null, new Messages(strings[25]), 26);
				thirdRadio.addActionListener((e) -> applyChoice(2, controller.getMode(), 2));
				radioBar.add(thirdRadio);

				fourthRadio = ButtonFactory.createIconRadioButton(Messages.DEFAULT, ButtonFactory.iconStates(strings[68], strings[14], strings[77]), strings[73] + strings[65], null, null, new Messages(strings[27]), 26);
				fourthRadio.addActionListener((e) -> applyChoice(2, controller.getMode(), 1));
				radioBar.add(fourthRadio);

				fifthRadio = ButtonFactory.createRadioButton(Messages.DEFAULT, strings[47], strings[47], strings[47], strings[47], strings[73], null, new ToggleAction2(this, ""), new Messages(strings[23]), 26);
				radioBar.add(fifthRadio);
				fifthRadio.setSelected(true);

				sixthRadio = ButtonFactory.createRadioButton(Messages.DEFAULT, strings[29], strings[3], strings[3], strings[3], strings[73], null, new ModeAction(this, ""), new Messages(strings[49]), 26);
				radioBar.add(sixthRadio);
				sixthRadio.setSelected(true);

				seventhRadio = ButtonFactory.createRadioButton(Messages.DEFAULT, strings[19], strings[19], strings[19], strings[19], strings[73], null, new ViewAction(this, ""), new Messages(strings[18]), 26);
				radioBar.add(seventhRadio);
				seventhRadio.setSelected(true);

				eighthRadio = ButtonFactory.createRadioButton(Messages.DEFAULT, strings[61], strings[51], strings[42], strings[32], strings[73], null, new FilterAction(this, ""), new Messages(strings[15]), 26);
				radioBar.add(eighthRadio);
				eighthRadio.setSelected(controller.isShowGrid());

				ninthRadio = ButtonFactory.createRadioButton(Messages.DEFAULT, strings[53], strings[53], strings[53], strings[53], strings[73], null, new SortAction(this, ""), new Messages(strings[78]), 26);
				radioBar.add(ninthRadio);

				tenthRadio = ButtonFactory.createRadioButton(Messages.DEFAULT, strings[6], strings[6], strings[6], strings[6], strings[73], null, new ResetAction(this, ""), new Messages(strings[50]), 26);
				radioBar.add(tenthRadio);

				mainToolBar.add(radioBar);

				mainToolBar.addSeparator();

				JToolBar actionBar = new JToolBar();

				actionBar.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));

				actionBar.addSeparator();

				controller.getSelected();

				firstButton = ButtonFactory.createButton(Messages.DEFAULT, strings[22], strings[22], strings[22], strings[22], strings[73], null, new SaveAction(this, ""), new Messages(strings[64]), 26);
				firstButton.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
				actionBar.add(firstButton);
				actionBar.addSeparator();
				firstButton.setDisabledIcon(IconLoader.loadIconFromParts(strings[73], strings[57], 26));

				secondButton = ButtonFactory.createButton(Messages.DEFAULT, strings[41], strings[41], strings[41], strings[41], strings[73], null, new LoadAction(this, ""), new Messages(strings[11]), 26);
				secondButton.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
				actionBar.add(secondButton);
				actionBar.addSeparator();
				secondButton.setDisabledIcon(IconLoader.loadIconFromParts(strings[73], strings[16], 26));

				thirdButton = ButtonFactory.createButton(Messages.DEFAULT, strings[54], strings[69], strings[7], strings[45], null, null, new ExportAction(this, ""), new Messages(strings[36]), 26);
				thirdButton.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
				actionBar.add(thirdButton);
				actionBar.addSeparator();
				thirdButton.setDisabledIcon(IconLoader.loadIconFromParts(strings[73], strings[67], 26));

				fourthButton = ButtonFactory.createButton(Messages.DEFAULT, strings[62], strings[72], strings[12], strings[1], null, null, new ResetViewAction(this, ""), new Messages(strings[43]), 26);
				fourthButton.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
				actionBar.add(fourthButton);
				actionBar.addSeparator();
				fourthButton.setDisabledIcon(IconLoader.loadIconFromParts(strings[73], strings[79], 26));

				mainToolBar.add(actionBar);

				fifthButton = ButtonFactory.createButton(Messages.DEFAULT, strings[80], strings[80], strings[80], strings[80], null, null, new ClearViewAction(this, ""), new Messages(strings[8]), 26);
				mainToolBar.add(Box.createHorizontalGlue());
				mainToolBar.add(fifthButton);

				statusLabel = new JLabel(strings[40]);
				statusLabel.setFont(new Font(strings[39], Font.BOLD, 14));
				statusLabel.setBorder(new EmptyBorder(5, 20, 5, 10));
				addCopyMenu(statusLabel, Messages.getString(strings[58], new Object[0]), true);
				mainToolBar.add(statusLabel);

				built = true;

				mainToolBar.invalidate();

				return mainToolBar;
			}

		private void addCopyMenu (JLabel label, String menuText, boolean markup)
			{
				JPopupMenu menu = new JPopupMenu();
				attachPopup(label, menu);
				JMenuItem copy = new JMenuItem(menuText);
				copy.addActionListener((event) -> {
					String myText = label.getText();
					if (markup)
						{
							if (myText.contains(strings[5]))
								myText = myText.substring(myText.indexOf(strings[5]) + 1);
							if (myText.contains(""))
								myText = myText.substring(0, myText.indexOf(""));
						}
					myText = myText.trim();
					StringSelection data = new StringSelection(myText);
					clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
					clipboard.setContents(data, null);
				});
				menu.add(copy);
			}

		private static void attachPopup (final Component component, final JPopupMenu popup)
			{
				component.addMouseListener(new PopupListener(popup));
			}

		public void refreshState ()
			{
				
				int cb[]=MainToolBar.getFlags();
				if (!built)
					return;

				final boolean on = true;

				Inspected inspected = (Inspected) controller.getSelected();
				firstRadio.setVisible(on);
				secondRadio.setVisible(on);
				thirdRadio.setVisible(on);
				fourthRadio.setVisible(on);
				fifthRadio.setVisible(on);
				sixthRadio.setVisible(on);
				seventhRadio.setVisible(on);
				eighthRadio.setVisible(on);
				ninthRadio.setVisible(on);
				tenthRadio.setVisible(on);
				firstButton.setVisible(on);
				secondButton.setVisible(on);
				fourthButton.setVisible(on);
				thirdButton.setVisible(on);
				fifthButton.setVisible(on);
				statusLabel.setVisible(on);

				if (inspected == null)
					return;

				Direction direction = inspected.getDirection();

				boolean isHorizontal = Math.abs(direction.y) == 1 ? true : false;

				if (isHorizontal && cb!=null)
					{
						thirdRadio.setToolTipText(Messages.getString(strings[31], new Object[0]));
						fourthRadio.setToolTipText(Messages.getString(strings[76], new Object[0]));
					} else
					{
						thirdRadio.setToolTipText(Messages.getString(strings[71], new Object[0]));
						fourthRadio.setToolTipText(Messages.getString(strings[10], new Object[0]));
					}

				if (controller.getMode() == 1)
					{
						String n = inspected.getTypeName();
						if (n.equals(strings[63]) || n.equals(strings[75]) || n.equals(strings[55]) || n.equals(strings[60]))
							{
								secondRadio.setEnabled(false);
								if (cb==null)
									secondRadio.setEnabled(true);
							} else
							{
								secondRadio.setEnabled(true);
							}

						firstRadio.setSelected(controller.getMode() == 1);
						secondRadio.setSelected(controller.getMode() != 1);
						if (cb==null)
							{
								thirdRadio.setSelected(controller.getVariant() == 2);
								fourthRadio.setSelected(controller.getVariant() == 1);
							}
					} else
					{
						thirdRadio.setSelected(controller.getVariant() == 2);
						fourthRadio.setSelected(controller.getVariant() == 1);
					}

				boolean show = inspected.isToolbarEnabled();
				fifthRadio.setVisible(show);
				sixthRadio.setVisible(show);
				seventhRadio.setVisible(show);
				eighthRadio.setVisible(show);
				ninthRadio.setVisible(show);
				tenthRadio.setVisible(show);
				secondButton.setVisible(show);
				fourthButton.setVisible(show);
				thirdButton.setVisible(show);
				fifthButton.setVisible(show);

				String ubase = inspected.getBaseName();
				if (inspected.getBaseName().startsWith(strings[26]))
					{
						ubase = strings[24];
					}

				secondButton.setMinimumSize(new Dimension(50, 40));

				if (inspected.hasState((byte) 2) || cb==null)
					{
						firstButton.setEnabled(true);
						firstButton.setToolTipText(Messages.getString(strings[56], new Object[0]));
						secondButton.setEnabled(true);
						secondButton.setToolTipText(Messages.getString(strings[59], new Object[0]));
						fourthButton.setEnabled(true);
						statusLabel.setText(ubase + strings[5] + inspected.getIdentifier());
						statusLabel.setToolTipText(statusLabel.getText());
						statusLabel.setFont(new Font(strings[39], Font.BOLD, 14));
						statusLabel.setForeground(Color.BLACK);
						secondButton.setMinimumSize(new Dimension(100, 40));
					} else
					{
						firstButton.setEnabled(false);
						firstButton.setToolTipText(Messages.getString(strings[34], new Object[0]));
						secondButton.setEnabled(false);
						secondButton.setToolTipText(Messages.getString(strings[38], new Object[0]));
						fourthButton.setEnabled(false);
						statusLabel.setText(ubase + strings[44] + inspected.getIdentifier() + Messages.getString(strings[35], new Object[0]));
						statusLabel.setToolTipText(statusLabel.getText());
						statusLabel.setFont(new Font(strings[4], Font.ITALIC, 14));
						statusLabel.setForeground(Color.GRAY);
					}


				thirdButton.setMinimumSize(new Dimension(50, 40));
				String n = inspected.getTypeName();
				if (inspected.hasState((byte) 2) && inspected.isExportable() && n.equals(strings[20]))
					{
						thirdButton.setEnabled(true);
						thirdButton.setToolTipText(Messages.getString(strings[48], new Object[0]));
						thirdButton.setMinimumSize(new Dimension(100, 40));
						if (cb!=null)
							return;
					}
				thirdButton.setEnabled(false);

			}

		/**
		 * The actions of the view option radios and of the save and load buttons: each option is switched on the
		 * view (the radio shows it), save adds the selected object to the results, load takes it out again.
		 */
		@Override
		public void actionPerformed (ActionEvent e)
			{
				Object source = e.getSource();
				if (source == sixthRadio)
					controller.setShowHandles(!controller.isShowHandles());
				else if (source == seventhRadio)
					controller.setShowLabels(!controller.isShowLabels());
				else if (source == eighthRadio)
					controller.setShowGrid(!controller.isShowGrid());
				else if (source == ninthRadio)
					controller.setLockAxes(!controller.isLockAxes());
				else if (source == tenthRadio)
					controller.setSceneFlag(!controller.isSceneFlagSet());
				else if (source == firstButton)
					controller.addSelected();
				else if (source == secondButton)
					controller.removeSelected();
				sixthRadio.setSelected(controller.isShowHandles());
				seventhRadio.setSelected(controller.isShowLabels());
				eighthRadio.setSelected(controller.isShowGrid());
				ninthRadio.setSelected(controller.isLockAxes());
				tenthRadio.setSelected(controller.isSceneFlagSet());
				controller.refresh();
			}

		public void applyChoice (final int kind, final int mode, final int variant)
			{
				Inspected inspected = (Inspected) controller.getSelected();
				int myMode = mode;
				if (inspected != null && kind == 1)
					{
						String n = inspected.getTypeName();
						if (n.equals(strings[20]) || n.equals(strings[30]) || n.equals(strings[46]) || n.equals(strings[33]))
							{
								myMode = 1;
							}
					}
				controller.setKind(kind);
				controller.setMode(myMode);
				controller.setVariant(variant);
				controller.resetView();
				refreshState();
			}

		public static void setFlags (int[] flags)
			{
				MainToolBar.flags = flags;
			}

		public static int[] getFlags ()
			{
				return flags;
			}

		private static final String[] strings;
	// sets the flags and decodes the string table in two passes
	static
		{
		String[] decoded = new String[81];
		int[] initialFlags = new int[4];
		int start = 0;
		String data = "\u0019W\u001f\u001f?-/\nDC]\u000e%\u0011\u001dS\u001eH\u0014\u001d/\u0006S\u001ar\u000f,w\u001fX\n\t\u0002Y\tHQl)\u0001Q\u000b\u0002Y\tH?-7AF\u0003J\u0005.D\u0004L\u000c\u0001U\t\u001dS\u001eH\u0014l)\u0001Q\u0012\nN\u001dB\u00126\u0006\u001fD\u0008^\u0013'=AF\u0003J\u0011\u001bY\u0002A\u0002#+AU\u0001H\u00010\u000f\u0006S\u001a\u0008\u0019W\u001f\u001fN27\u0008\u0019\u001bY\u0002A\u0002#+A@\u000c_\t#7\u001b\u0007C[\u00050-\u0006U\u000cA\u000c\u001bY\u0002A\u0002#+AZ\u0002L\u0004\u0016\u001dS\u001eH\u0014\u001d/\u0006S\u001ar\u00100<\u001cE\u0008IN27\u0008\r\u0002Y\tHR\u001d6\tPC]\u000e%\u000b\u0019W\u001f\u001c?-7AF\u0003J\u000c\u001bY\u0002A\u0002#+AQ\u001fD\u0004\u000c\u0003Y\u000cI?-?\t\u0018\u001dC\u0007\t\u0002Y\tHRl)\u0001Q\u000c\u001bY\u0002A\u0002#+A@\u0004H\u0017\u0008\u0019_\u0008ZN27\u0008\u0005?Z\u000cY\u0005\u000c\u0002Y\tHQ\u001d6\u0001\u0018\u001dC\u0007\u0008\u001cW\u001bHN27\u0008\u000e\u001bY\u0002A\u0002#+AB\u0002J\u0007.<\u0007:X\u0003L\r'=\u0010\u001bY\u0002A\u0002#+A@\u000c_\t#7\u001b\u0004\u0003\u001b[\u001d\u0010\u001bY\u0002A\u0002#+A@\u000c_\t#7\u001b\u0007\r\u001bY\u0002A\u0002#+A[\u0002I\u0005s\u0008\u0002Y\tHN27\u0008\u0006<G\u0018L\u0012'\u001b\u001bY\u0002A\u0002#+A@\u000c_\t#7\u001b\u0004CE\u000f00\u0015Y\u0003Y\u0001.\u000b\u0008D\u0004I?-7AF\u0003J\u0006,_\u001fN\u000c'\u0015\u001bY\u0002A\u0002#+AE\u000c[\u0005l=\u0006E\u000cO\u000c'=\u0013\u001bY\u0002A\u0002#+AX\u0002Y$'-\nU\u0019H\u0004\u000e\u001bY\u0002A\u0002#+AS\u0015]\u000f0-\r\u001bY\u0002A\u0002#+A[\u0002I\u0005p\u0015\u001bY\u0002A\u0002#+AZ\u0002L\u0004l=\u0006E\u000cO\u000c'=\u0005.D\u0004L\u000c\u000c!YM^\u0005.<\u000cB\u0004B\u000e\u0008\u0003Y\u000cIN27\u0008\u0010\u0008D\u0004I?2+\nE\u001eH\u0004l)\u0001Q\u0011\u001bY\u0002A\u0002#+AD\u0008^\u00056\u000f\u0006S\u001a\u0003O\u000cM\r\nN\u001dB\u00126\u0006\u0000XC]\u000e%\t=S\u000eY\u0001,>\u0003S\n\u001bY\nJ\u000c'w\u001fX\n\u0016\u001bY\u0002A\u0002#+AS\u0015]\u000f0-AS\u0003L\u0002.<\u000b\u000c\u001bY\u0002A\u0002#+A[\u0002I\u0005\r\u001bY\u0002A\u0002#+AD\u0008^\u00056\r\u0008D\u0004I?-/\nDC]\u000e%\u000e\u0002Y\tHQ\u001d6\u0019S\u001f\u0003\u0010,>\u0008\u001cY\u001fYN27\u0008\n\nN\u001dB\u00126w\u001fX\n\u0004#_\u0003H\u0014\u001bY\u0002A\u0002#+AE\u000c[\u0005l<\u0001W\u000fA\u0005&\u000c\u001cW\u001bH?-?\t\u0018\u001dC\u0007\u000c\u001bY\u0002A\u0002#+AU\u0002]\u0019\u0014\u001bY\u0002A\u0002#+AZ\u0002L\u0004l<\u0001W\u000fA\u0005&\u0004.N\u0004^\u0008\u0008D\u0004IN27\u0008\u000e\u001dS\u001eH\u0014\u001d/\u0006S\u001a\u0003\u0010,>\u0005)D\u000c@\u0005\u000c\u001bY\u0002A\u0002#+AE\u000c[\u0005\u0006@E\u000eH\u000e'\u000b\u0019W\u001f\u001f?-7AF\u0003J\u000e\nN\u001dB\u00126\u0006\u0000P\u000b\u0003\u0010,>\u0008\u0019W\u001f\u001cN27\u0008\u000f\nN\u001dB\u00126\u0006\u0000@\u0008_N27\u0008\u000e\u0002Y\tHR\u001d6\u0019S\u001f\u0003\u0010,>\u0019\u001bY\u0002A\u0002#+A@\u000c_\t#7\u001b\u0004C[\u00050-\u0006U\u000cA\u0013\u001dS\u001eH\u0014\u001d/\u0006S\u001ar\u000f4<\u001d\u0018\u001dC\u0007\r\u0006U\u0002C\u0013m-\u0000Y\u0001O\u00010\u000c\u0002Y\tHR\u001d6\u0001\u0018\u001dC\u0007";
		int offset = "\u0019W\u001f\u001f?-/\nDC]\u000e%\u0011\u001dS\u001eH\u0014\u001d/\u0006S\u001ar\u000f,w\u001fX\n\t\u0002Y\tHQl)\u0001Q\u000b\u0002Y\tH?-7AF\u0003J\u0005.D\u0004L\u000c\u0001U\t\u001dS\u001eH\u0014l)\u0001Q\u0012\nN\u001dB\u00126\u0006\u001fD\u0008^\u0013'=AF\u0003J\u0011\u001bY\u0002A\u0002#+AU\u0001H\u00010\u000f\u0006S\u001a\u0008\u0019W\u001f\u001fN27\u0008\u0019\u001bY\u0002A\u0002#+A@\u000c_\t#7\u001b\u0007C[\u00050-\u0006U\u000cA\u000c\u001bY\u0002A\u0002#+AZ\u0002L\u0004\u0016\u001dS\u001eH\u0014\u001d/\u0006S\u001ar\u00100<\u001cE\u0008IN27\u0008\r\u0002Y\tHR\u001d6\tPC]\u000e%\u000b\u0019W\u001f\u001c?-7AF\u0003J\u000c\u001bY\u0002A\u0002#+AQ\u001fD\u0004\u000c\u0003Y\u000cI?-?\t\u0018\u001dC\u0007\t\u0002Y\tHRl)\u0001Q\u000c\u001bY\u0002A\u0002#+A@\u0004H\u0017\u0008\u0019_\u0008ZN27\u0008\u0005?Z\u000cY\u0005\u000c\u0002Y\tHQ\u001d6\u0001\u0018\u001dC\u0007\u0008\u001cW\u001bHN27\u0008\u000e\u001bY\u0002A\u0002#+AB\u0002J\u0007.<\u0007:X\u0003L\r'=\u0010\u001bY\u0002A\u0002#+A@\u000c_\t#7\u001b\u0004\u0003\u001b[\u001d\u0010\u001bY\u0002A\u0002#+A@\u000c_\t#7\u001b\u0007\r\u001bY\u0002A\u0002#+A[\u0002I\u0005s\u0008\u0002Y\tHN27\u0008\u0006<G\u0018L\u0012'\u001b\u001bY\u0002A\u0002#+A@\u000c_\t#7\u001b\u0004CE\u000f00\u0015Y\u0003Y\u0001.\u000b\u0008D\u0004I?-7AF\u0003J\u0006,_\u001fN\u000c'\u0015\u001bY\u0002A\u0002#+AE\u000c[\u0005l=\u0006E\u000cO\u000c'=\u0013\u001bY\u0002A\u0002#+AX\u0002Y$'-\nU\u0019H\u0004\u000e\u001bY\u0002A\u0002#+AS\u0015]\u000f0-\r\u001bY\u0002A\u0002#+A[\u0002I\u0005p\u0015\u001bY\u0002A\u0002#+AZ\u0002L\u0004l=\u0006E\u000cO\u000c'=\u0005.D\u0004L\u000c\u000c!YM^\u0005.<\u000cB\u0004B\u000e\u0008\u0003Y\u000cIN27\u0008\u0010\u0008D\u0004I?2+\nE\u001eH\u0004l)\u0001Q\u0011\u001bY\u0002A\u0002#+AD\u0008^\u00056\u000f\u0006S\u001a\u0003O\u000cM\r\nN\u001dB\u00126\u0006\u0000XC]\u000e%\t=S\u000eY\u0001,>\u0003S\n\u001bY\nJ\u000c'w\u001fX\n\u0016\u001bY\u0002A\u0002#+AS\u0015]\u000f0-AS\u0003L\u0002.<\u000b\u000c\u001bY\u0002A\u0002#+A[\u0002I\u0005\r\u001bY\u0002A\u0002#+AD\u0008^\u00056\r\u0008D\u0004I?-/\nDC]\u000e%\u000e\u0002Y\tHQ\u001d6\u0019S\u001f\u0003\u0010,>\u0008\u001cY\u001fYN27\u0008\n\nN\u001dB\u00126w\u001fX\n\u0004#_\u0003H\u0014\u001bY\u0002A\u0002#+AE\u000c[\u0005l<\u0001W\u000fA\u0005&\u000c\u001cW\u001bH?-?\t\u0018\u001dC\u0007\u000c\u001bY\u0002A\u0002#+AU\u0002]\u0019\u0014\u001bY\u0002A\u0002#+AZ\u0002L\u0004l<\u0001W\u000fA\u0005&\u0004.N\u0004^\u0008\u0008D\u0004IN27\u0008\u000e\u001dS\u001eH\u0014\u001d/\u0006S\u001a\u0003\u0010,>\u0005)D\u000c@\u0005\u000c\u001bY\u0002A\u0002#+AE\u000c[\u0005\u0006@E\u000eH\u000e'\u000b\u0019W\u001f\u001f?-7AF\u0003J\u000e\nN\u001dB\u00126\u0006\u0000P\u000b\u0003\u0010,>\u0008\u0019W\u001f\u001cN27\u0008\u000f\nN\u001dB\u00126\u0006\u0000@\u0008_N27\u0008\u000e\u0002Y\tHR\u001d6\u0019S\u001f\u0003\u0010,>\u0019\u001bY\u0002A\u0002#+A@\u000c_\t#7\u001b\u0004C[\u00050-\u0006U\u000cA\u0013\u001dS\u001eH\u0014\u001d/\u0006S\u001ar\u000f4<\u001d\u0018\u001dC\u0007\r\u0006U\u0002C\u0013m-\u0000Y\u0001O\u00010\u000c\u0002Y\tHR\u001d6\u0001\u0018\u001dC\u0007".length();
		setFlags(initialFlags);
		int length = 13;
		int key = 74;
		boolean lastPart = false;
		int idx = -1;
		while (true)
			{
				char string[] = data.substring(++idx, idx + length).toCharArray();
				int i = 0;
				do
				  {
						int mask = 0;
						switch (i % 7)
						{
						case 0: mask = 37;
						break;

						case 1: mask = 124;
						break;

						case 2: mask = 39;
						break;

						case 3: mask = 103;
						break;

						case 4: mask = 42;
						break;

						case 5: mask = 8;
						break;

						default: mask = 19;
						break;
									
						}
						string[i] = (char) (string[i] ^ (key ^ mask));
						i++;
				  }
				while (i < string.length);
				decoded[start++] = new String(string).intern();
				if ((idx += length) < offset)
					{
						length = data.charAt(idx);
						continue;
					}
				if (lastPart)
					break;
				data = "3U\u0008O\u0018\u001b\u0017U\u000eM\u000e/'ML\u0000S\u0005/;\u0017\u000bOI\u0003<<\u0019U\u000fU\r\"\r\u0015[\u0013\u00103!#\u0006HOQ\u0002)\u000c\u0017U\u000eM\u000e/'MI\u000eS\u0018\u0012\u0011_\u0012D\u0018\u0011#\n_\u0016~\u0003(3MJ\u000fF\u000e\u0000V\u0004@\u001e\u0011#\n_\u0016\u000f\u001c 2";
				offset = "3U\u0008O\u0018\u001b\u0017U\u000eM\u000e/'ML\u0000S\u0005/;\u0017\u000bOI\u0003<<\u0019U\u000fU\r\"\r\u0015[\u0013\u00103!#\u0006HOQ\u0002)\u000c\u0017U\u000eM\u000e/'MI\u000eS\u0018\u0012\u0011_\u0012D\u0018\u0011#\n_\u0016~\u0003(3MJ\u000fF\u000e\u0000V\u0004@\u001e\u0011#\n_\u0016\u000f\u001c 2".length();
				length = 5;
				idx = -1;
				key = 70;
				lastPart = true;
			}
		strings = decoded;
		}

	}
