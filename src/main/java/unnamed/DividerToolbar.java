package unnamed;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class DividerToolbar extends OptionsBasePanel
 {

   private static final long serialVersionUID = 1L;
   JToggleButton layoutToggle;
   @Deprecated
   JButton firstDividerButton;
   @Deprecated
   JButton secondDividerButton;
   private JButton toolButton;
   private JToggleButton view3DToggle;
   private JToggleButton optionalToggle;
   private JToggleButton menuToggle;
   private JButton spareButton;
   
   DividerToolbar(Application app, int ex) {
      super(app, ex);
      layoutToggle = null;
      firstDividerButton = null;
      secondDividerButton = null;
      toolButton = null;
      view3DToggle = null;
      optionalToggle = null;
      menuToggle = null;
      spareButton = null;

      initialize();

   }

    @Override
    public final boolean initialize() {
      getController().dispatch(ActionType.SET_ITEM_CREATE_MODE_CLASS, null);
      try {
        addLayoutToggle();
        addToolButton();
        addView3DToggle();
        addOptionalToggle();
        addMenuToggle();
        return true;
      } catch (Exception exc) {
        Log.logger.debug(Log.stackTrace(exc));
        Log.logger.error(exc.getLocalizedMessage());
        return false;
      }
   }

   private void addLayoutToggle() {
     List layoutModes = ButtonFactory.listOf(new String[] { strings[30], 
      strings[24], 
      strings[12], 
      strings[18] });
    
     Messages iconID = Messages.EMPTY;
    
     Messages caption = new Messages(strings[26]);
     if (Feature.TOUCH_SCREEN.isEnabled()) {
       iconID = new Messages(strings[4]);
       caption = iconID;
     }
    
    
     layoutToggle = ButtonFactory.createToggleButton(iconID, 
       layoutModes, getButtonContext(), 
       "", null, 
       caption, 
       getButtonOptions());
      
     if (Feature.TOUCH_SCREEN.isEnabled())
       layoutToggle.setFont(buttonFont);
    
     LayoutItemListener oLayoutItemListener = 
       new LayoutItemListener(this, 
       getSplitPane(), 
       strings[27], 
       layoutToggle, 
       iconID, 
       caption);
    
     layoutToggle.addItemListener(oLayoutItemListener);
     add(layoutToggle);
   }

   private void addToolButton() {
     Messages iconID = Messages.EMPTY;
     Messages caption = new Messages(strings[14]);
     if (Feature.TOUCH_SCREEN.isEnabled()) {
       iconID = new Messages(strings[10]);
       caption = iconID;
     }
     List toolModes = ButtonFactory.listOf(new String[] { 
       strings[20], strings[11], 
       strings[25] });
    
     toolButton =  ButtonFactory.createButton(iconID, 
       toolModes, getButtonContext(), 
       "", null, 
       caption, 
       getButtonOptions());
      
     if (Feature.TOUCH_SCREEN.isEnabled()) {
       toolButton.setFont(buttonFont);
     }
    
     toolButton.addActionListener(new ToolActionListener(this, 
       application.getActionContext(), 
       strings[19], 
       toolButton));

     add(toolButton);
   }

  private void addView3DToggle() {
    if (Feature.TOUCH_SCREEN.isEnabled())
      return;
    if (!Feature.view3D.isEnabled())
      return;

      if (this.view3DToggle == null)
        createView3DToggle();

      add(this.view3DToggle);

      application.updateView(application.getCurrentView());
  }
    
   private void addOptionalToggle() {
     if (Feature.TOUCH_SCREEN.isEnabled())
       return;
    
    
     List strPOptDisp = ButtonFactory.listOf(new String[] { 
       strings[16], strings[33], 
       strings[17] });
      
     optionalToggle = 
       ButtonFactory.createToggleButton(Messages.EMPTY, 
       strPOptDisp, getButtonContext(), 
       "", null, 
       new Messages(strings[1]), 
       getButtonOptions());
      
     if (shouldShowOptionalToggle())
     {
      optionalToggle.addActionListener(e3 -> {
        application.toggleOptionalDisplay();
      });
       add(optionalToggle);
     }
   }
    
   private boolean canUseSmartFeatures(){
     if (LicenseEventBus.getMode().equals(EdfMode.DISTRIB) && !(application.getSession().isLicensed()))
        return Feature.anyEnabled(Feature.TOUCH_SCREEN,Feature.SMART_ONLY);
     else 
        return Feature.anyEnabled(Feature.TOUCH_SCREEN,Feature.MSCREATOR,Feature.SMART_ONLY);    
   }

  private void addMenuToggle() {
    if (canUseSmartFeatures()) {
      Messages toolTip = new Messages(strings[0]);

      List list = ButtonFactory.listOf(new String[] {
          strings[31], 
          strings[7],
          strings[29]});

      menuToggle = ButtonFactory.createToggleButton(null, list, 
          getButtonContext(),
          "", null, 
          toolTip,
          getButtonOptions());

      if (GameSettings.menuToggleEnabled) {
        menuToggle.addActionListener(e -> application.getSession().toggleMenu());

        add(menuToggle);
      }
    }
  }

  public void refreshMenuToggle() {
    if (menuToggle != null)
    menuToggle.setSelected( getController().isMenuVisible() );
  }

   @Override
   public void removeAll() {
       super.removeAll();
       
       layoutToggle = null;
       firstDividerButton = null;
       secondDividerButton = null;
       toolButton = null;
       view3DToggle = null;
       optionalToggle = null;
       menuToggle = null;
   }
   
   private boolean shouldShowOptionalToggle() {
     return (GameSettings.optionalToggleEnabled && !Feature.TOUCH_SCREEN.isEnabled());
   }
    
   @Deprecated 
   public JToggleButton getOptionalToggle() {
     return optionalToggle;
   }
    
    
   public void setupDividerButtons() {

     BasicSplitPaneUI ui2 = (BasicSplitPaneUI)getSplitPane().getUI();
                 
     this.firstDividerButton = ((JButton)ui2.getDivider().getComponent(0));
     firstDividerButton.setVisible(true);
     OptionsBasePanel.getCounters();
     this.firstDividerButton.setToolTipText(Strings2.get(strings[15]));
     this.firstDividerButton.addActionListener(new DividerActionListener(this, 
       application.getActionContext(), 
       strings[3], 
       this.firstDividerButton));
     this.firstDividerButton.addMouseListener(new DividerMouseListener(this));
    
     secondDividerButton = ((JButton)ui2.getDivider().getComponent(1));
     secondDividerButton.setVisible(false);
     secondDividerButton.setToolTipText(
       Strings2.get(strings[6]));
     secondDividerButton.addActionListener(new RightDividerActionListener(this, 
       application.getActionContext(), 
       strings[19], 
       secondDividerButton));
     secondDividerButton
       .addMouseListener(new RightDividerMouseListener(this));
     

     if (Counter2.getValue()!= 0) {
       OptionsBasePanel.setCounters(new Counter2[2]);
     }
   }

    
   public void createView3DToggle() {
     view3DToggle = null;
     
     if (CollectionUtils.isEmpty(application.getViews()))
       return;
      
    ViewPanel dockView = application.getView(0);
    
     List strListView = ButtonFactory.listOf(new String[] { 
       strings[5], 
       strings[9], 
       strings[2] });
    
     Messages test = new Messages(
       getController().getSizeLevel() == SizeLevel.VERY_LOW ? 
       strings[21] : strings[13]);
    
     view3DToggle = 
       ButtonFactory.createToggleButton(Messages.EMPTY, strListView, getButtonContext(), 
       "", null, test, getButtonOptions());
      
     if (view3DToggle == null)
       return;
     view3DToggle.setSelected(dockView.getDockParent() != null);
      
     view3DToggle.addActionListener(e3 -> {
       Counter2[] arrayOfCounter22 = OptionsBasePanel.getCounters();
       if (view3DToggle.isSelected()) {
         dockView.deactivate();
         view3DToggle.setToolTipText(
           Strings2.get(strings[32]));
         if (arrayOfCounter22 == null) {
           return;
         }

       }

       view3DToggle
         .setToolTipText(Strings2.get(strings[8]));
       dockView.activate();
     });
   }

  public void setView3DSelected(final boolean selected) {
    if(view3DToggle != null)
    {
      view3DToggle.setSelected(selected);
    }
  }
   
  public void toggleOptional() {
    Counter2[] arrayOfCounter2 = OptionsBasePanel.getCounters();
     if (optionalToggle != null) {
       optionalToggle.setSelected(!optionalToggle.isSelected());
       if (optionalToggle.isSelected()) {
          optionalToggle
            .setToolTipText(Strings2.get(
              strings[23]));
         if (arrayOfCounter2 == null) {
           return;
         }

       }

       optionalToggle
         .setToolTipText(Strings2.get(strings[22]));
     }
   }

   public void toggleLayoutMode() {
     Counter2[] arrayOfCounter3 = OptionsBasePanel.getCounters();
       
     layoutToggle.setSelected(!layoutToggle.isSelected());
     boolean selected = layoutToggle.isSelected();
     if (selected) {
       layoutToggle.setToolTipText(Strings2.get(
         strings[28]));
       if (arrayOfCounter3 != null) {
         layoutToggle
           .setToolTipText(Strings2.get(strings[26]));
       }
     } else {
       layoutToggle
         .setToolTipText(Strings2.get(strings[26]));
     }

     applyLayoutMode(selected);
   }

   private void applyLayoutMode(boolean layoutOn) {
     application.setLayoutMode(layoutOn);
   }

  @Override
  public boolean updateView3D() {
    final boolean newEnabled = getController().getSizeLevel() != SizeLevel.VERY_LOW;

    if(view3DToggle != null)
    {
      updateToggle(view3DToggle, getController().getViewMode(), newEnabled);
    }

    return true;
  }

  private final static String[] strings;

  // Decodes the length-prefixed, xor-masked string table: first part with key 39, second part with key 4
  static {
    String[] decoded = new String[34];
    int count = 0;
    String data = "\\K\u000fNM%k\u0006I\u0005LZjmGC\u0007NJjmGK\u000cVF4";
    int dataLength = "\\K\u000fNM%k\u0006I\u0005LZjmGC\u0007NJjmGK\u000cVF4".length();
    char chunkLength = '\u001b';
    int position = -1;
    int key = 39;
    boolean secondPart = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 15;
            break;
          case 1:
            mask = 3;
            break;
          case 2:
            mask = 71;
            break;
          case 3:
            mask = 5;
            break;
          case 4:
            mask = 8;
            break;
          case 5:
            mask = 99;
            break;
          default:
            mask = 62;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (secondPart) {
        break;
      }
      data = "\u007fh,mn\u0006H%h3ue\u0008Tjkmee\u0014Jgf:\u000e}n&v?\u0003e{u&r\u007f\u0002^\u000cgb%uS\u0003S}n'd~\u000c\u007fh6bd8Vj~,tx\u0006}n&v?\u0003\u001d\u007fh,mn\u0006H%c*we\u0003_y)1hk\u000fN%s,n`\u0013S{\rfb-tS\u0014_gb ui\u0003\u001f\u007fh,mn\u0006H%q*d{T^%r-ec\u0004Qncmuc\u0008V\u007fn3\u000f}n&v?\u0003exb/do\u0013_o\n\u007fh6bd8Ndh/\r\u007fh,mS\u0014_gb ui\u0003\u000egf:ny\u0013e{u&r\u007f\u0002^\u000e\u007fh,mn\u0006H%q*d{T^\u000c\u007fh,mn\u0006H%s,n`\u001c\u007fh,mn\u0006H%c*we\u0003_y)/dj\u0013\u0014\u007fh,mx\u000eJ\u0008dw7hc\t[g\u0010dw7hc\t[gX3si\u0014Inc\u000fgf:ny\u0013eon0`n\u000b_o\u0004\u007fh,m\t\u007fh,mS\u000eYdi\u0014\u007fh,mn\u0006H%q*d{T^%t+n~\u0013\u001f\u007fh,mn\u0006H%h3ue\u0008Tjkmie\u0003^nimuc\u0008V\u007fn3\u001e\u007fh,mn\u0006H%h3ue\u0008Tjkmrd\u0008Me)7nc\u000bNbw\u000fgf:ny\u0013exb/do\u0013_o\u000c\u007fh,mS\u0017Hnt0dh\u0016\u007fh,mn\u0006H%k\"xc\u0012N%s,n`\u0013S{\u0006gf:ny\u0013\u0019\u007fh,mn\u0006H%k\"xc\u0012N%h-/x\u0008Ugs*q\u000cfb-tS\u0017Hnt0dh\u000bgf:ny\u0013ebd,o\u0004fb-t\u001d\u007fh,mn\u0006H%q*d{T^%c,bg\u0002^%s,n`\u0013S{\u0011dw7hc\t[gX0d`\u0002Y\u007fb'";
      dataLength = "\u007fh,mn\u0006H%h3ue\u0008Tjkmee\u0014Jgf:\u000e}n&v?\u0003e{u&r\u007f\u0002^\u000cgb%uS\u0003S}n'd~\u000c\u007fh6bd8Vj~,tx\u0006}n&v?\u0003\u001d\u007fh,mn\u0006H%c*we\u0003_y)1hk\u000fN%s,n`\u0013S{\rfb-tS\u0014_gb ui\u0003\u001f\u007fh,mn\u0006H%q*d{T^%r-ec\u0004Qncmuc\u0008V\u007fn3\u000f}n&v?\u0003exb/do\u0013_o\n\u007fh6bd8Ndh/\r\u007fh,mS\u0014_gb ui\u0003\u000egf:ny\u0013e{u&r\u007f\u0002^\u000e\u007fh,mn\u0006H%q*d{T^\u000c\u007fh,mn\u0006H%s,n`\u001c\u007fh,mn\u0006H%c*we\u0003_y)/dj\u0013\u0014\u007fh,mx\u000eJ\u0008dw7hc\t[g\u0010dw7hc\t[gX3si\u0014Inc\u000fgf:ny\u0013eon0`n\u000b_o\u0004\u007fh,m\t\u007fh,mS\u000eYdi\u0014\u007fh,mn\u0006H%q*d{T^%t+n~\u0013\u001f\u007fh,mn\u0006H%h3ue\u0008Tjkmie\u0003^nimuc\u0008V\u007fn3\u001e\u007fh,mn\u0006H%h3ue\u0008Tjkmrd\u0008Me)7nc\u000bNbw\u000fgf:ny\u0013exb/do\u0013_o\u000c\u007fh,mS\u0017Hnt0dh\u0016\u007fh,mn\u0006H%k\"xc\u0012N%s,n`\u0013S{\u0006gf:ny\u0013\u0019\u007fh,mn\u0006H%k\"xc\u0012N%h-/x\u0008Ugs*q\u000cfb-tS\u0017Hnt0dh\u000bgf:ny\u0013ebd,o\u0004fb-t\u001d\u007fh,mn\u0006H%q*d{T^%c,bg\u0002^%s,n`\u0013S{\u0011dw7hc\t[gX0d`\u0002Y\u007fb'".length();
      chunkLength = '\u0018';
      position = -1;
      key = 4;
      secondPart = true;
    }
    strings = decoded;
  }
}
