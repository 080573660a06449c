package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public class MenuActions {
   private static final String[] strings;
   public static final String DEFAULT_LABEL;

   static {
      String[] decoded = new String[27];
      int count = 0;
      String packed = "r;b\u0017\u0002Flw1t\u0008l1r\u00064G\u007fl\rr1h\u0007s\u001a|15v\u00021P\nz-c->Ewl1b\u000cr1h\u0007s\u001a|1<o\u00168\u0007:'&_}\u000ck\u0005~$v\u001e$\tr1h\u0007sZpp#\tr1h\u0007sAq{1\u0007,0Y\u001a4M}\u0005X&i\u0007-\rr1h\u0007sDyozu\u001a2^\u0010r1h\u0007sMql$j\u0013$\u0007ys8\u0008r5v-.Awh\u0011r1h\u0007sMql$j\u0013$\u0007vp:c";
      int packedLength = packed.length();
      char segmentLength = '\n';
      int pos = -1;
      int key = 68;
      boolean secondBlock = false;

      // Two packed blocks of length-prefixed segments, each XOR-masked with its block key and a 7-step table
      while (true) {
         pos++;
         char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 91;
                  break;
               case 1:
                  mask = 16;
                  break;
               case 2:
                  mask = 66;
                  break;
               case 3:
                  mask = 54;
                  break;
               case 4:
                  mask = 25;
                  break;
               case 5:
                  mask = 109;
                  break;
               default:
                  mask = 92;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
         } while (++index < chars.length);

         decoded[count++] = new String(chars).intern();
         pos += segmentLength;
         if (pos < packedLength) {
            segmentLength = packed.charAt(pos);
            continue;
         }

         if (secondBlock) {
            break;
         }

         secondBlock = true;
         packed = "'d=R&\u000e(9d'\tk\u0013 :n=Bf\u0008>\t'n7BW\u001a8&m\r'd=R&\u0011,:/;Nl\u0019\u0008'`#x`\u0015)/\u0012'd=R&\u0018$9q?FqR#+l6T\u0004$`>B\u0013'd=R&\u001d=:m*\t{\u00199>h=@{\u000c'd=R&O)dr;H\u007f\u0003/x6\u0007ye\u000cT`\u0013:\u0004>s&B\u0005-s<Rx";
         packedLength = packed.length();
         segmentLength = '\u0015';
         pos = -1;
         key = 17;
      }

      strings = decoded;
      DEFAULT_LABEL = strings[0];
   }

   public static void addViewItems(List<MenuEntry> entries, SceneEntity entity) {
      Session session = Session.current();
      if (session != null) {
         entries.add(new WidthAction(new Messages(strings[7]), false, strings[23], () -> {
            entity.updateLayerFlag(DrawMode.DRAWN, Boolean.valueOf(true), true);
         }));
         entries.add(new WidthAction(new Messages(strings[8]), false, strings[3], () -> {
            entity.updateLayerFlag(DrawMode.DRAWN, Boolean.valueOf(false), true);
         }));
         entries.add(new WidthAction(new Messages(strings[21]), true, strings[1], () -> {
            session.applySceneSettings(entity, null, false, GameSettings.useCache);
         }));
         entries.add(new SeparatorMenuItem());
      }

   }

   public static void addDrawItems(List<MenuEntry> entries, SceneEntity entity) {
      String[] texts = strings;
      Messages showLabel = new Messages(strings[11]);
      Runnable showAction = () -> {
         entity.updateLayerFlag(DrawMode.DRAWN_IN_MAP, Boolean.valueOf(true), true);
      };
      MenuEntry showItem = new WidthAction(showLabel, false, texts[13], showAction);
      String[] strs = PopupMenuController.getStrings();
      entries.add(showItem);
      entries.add(new WidthAction(new Messages(strings[17]), false, strings[18], () -> {
         entity.updateLayerFlag(DrawMode.DRAWN_IN_MAP, Boolean.valueOf(false), true);
      }));
      Dispatcher.addSceneItems(entity, false, entries);
      String[] strsCopy = strs;
      entries.add(new SeparatorMenuItem());
      if (strsCopy != null) {
         int count = Counter2.getCount();
         Counter2.setCount(++count);
      }

   }

   public static void add3DItems(List<MenuEntry> entries, Document2 document) {
      Session session = Session.current();
      if (session != null) {
         if (session.isReady()) {
            Messages label = new Messages(strings[2]);
            Action3 action = session.getActionSource();
            if (action != null) {
               Runnable applyAction = () -> {
                  session.applyAction(document, action);
               };
               entries.add(new WidthAction(label, false, strings[6], applyAction));
            }

            label = new Messages(strings[22]);
            Runnable toggle = () -> {
               document.updateLayerFlag(DrawMode.DRAWN_IN_3D, Boolean.valueOf(true), true);
            };
            entries.add(new WidthAction(label, false, strings[24], toggle));
            label = new Messages(strings[4]);
            toggle = () -> {
               document.updateLayerFlag(DrawMode.DRAWN_IN_3D, Boolean.valueOf(false), true);
            };
            entries.add(new WidthAction(label, false, strings[9], toggle));
            entries.add(new SeparatorMenuItem());
         }

      }
   }

   public static void addDisplayModeItems(List<MenuEntry> entries, Document2 document) {
      Session session = Session.current();
      if (session != null) {
         if (document != null) {
            Boolean drawn = document.isDrawn();
            Boolean drawnInMap = document.isDrawnInMap();
            Boolean drawnIn3D = document.isDrawnIn3D();
            Boolean showName = document.isShowName();
            Boolean selectedMode = document.isSelectedMode();
            Messages label = new Messages(strings[12]);
            Runnable action = () -> {
               document.setDisplayState(false, false, false, showName, selectedMode, true);
               document.forEachConstraint((constraint) -> {
                  constraint.setExpression(strings[25]);
               });
               document.setDisplayState(drawn, drawnInMap, drawnIn3D, showName, selectedMode, true);
            };
            entries.add(new WidthAction(label, strings[16], action));
            label = new Messages(strings[19]);
            action = () -> {
               document.setDisplayState(false, false, false, showName, selectedMode, true);
               document.forEachConstraint((constraint) -> {
                  constraint.setExpression(strings[20]);
               });
               document.setDisplayState(drawn, drawnInMap, drawnIn3D, showName, selectedMode, true);
            };
            entries.add(new WidthAction(label, strings[0], action));
            label = new Messages(strings[14]);
            action = () -> {
               document.setDisplayState(false, false, false, showName, selectedMode, true);
               document.forEachConstraint((constraint) -> {
                  constraint.setExpression("");
               });
               document.setDisplayState(drawn, drawnInMap, drawnIn3D, showName, selectedMode, true);
            };
            entries.add(new WidthAction(label, strings[0], action));
            entries.add(new SeparatorMenuItem());
         }

      }
   }

   public static void addTargetItems(Document2 document, List<MenuEntry> entries) {
      String title = document.getTitle();
      ImageIcon icon = null;
      addSubmenu(document, entries, title, icon);
   }

   public static void addNodeItems(Constraint2 constraint, List<MenuEntry> entries) {
      addSubmenu(constraint, entries, String.format(strings[5], constraint.getTitle(), constraint.getSubtitle()), iconFor(constraint));
   }

   @NonNull
   private static String labelFor(@NonNull Constraint2 constraint) {
      String name = constraint.getName();
      if (name.equals(strings[10])) {
         name = strings[26];
      }

      Session session = Session.current();
      return session == null ? "" : (String)session.getStore().lookup(name);
   }

   @Nullable2
   public static ImageIcon iconFor(@NonNull Constraint2 constraint) {
      return IconLoader.loadIconFromParts("", labelFor(constraint), 16);
   }

   private static void addSubmenu(SceneEntity entity, List<MenuEntry> entries, String title, ImageIcon icon) {
      SubmenuAction submenu = PopupMenuController.createMenuItem(new TextSource(title), icon);
      entries.add(submenu);
      ActionGroup group = new ActionGroup();
      group.setEnabled(false);
      entity.populateMenu(group);
      submenu.addItems(sortItems(group.getItems()));
   }

   @NonNull
   private static List<MenuEntry> sortItems(@NonNull List<MenuEntry> entries) {
      String[] strs = PopupMenuController.getStrings();
      ArrayList result = new ArrayList();
      ArrayList submenuOnly = new ArrayList();
      String[] strsCopy = strs;
      Iterator iterator = entries.iterator();
      // With a marker table present, the first entry is taken without a hasNext() check
      boolean skipCheck = strsCopy != null;

      while(true) {
         if (!skipCheck && !iterator.hasNext()) {
            if (!entries.isEmpty()) {
               result.add(new SeparatorMenuItem());
            }

            addSeparatorAndPlaceholder(result);
            result.addAll(submenuOnly);
            return result;
         }

         skipCheck = false;
         MenuEntry entry = (MenuEntry)iterator.next();
         if (entry.isSubmenuOnly()) {
            submenuOnly.add(entry);
            if (strsCopy == null) {
               continue;
            }
         }

         result.add(entry);
      }
   }

   private static void addSeparatorAndPlaceholder(@NonNull List<MenuEntry> entries) {
      Messages label = new Messages(strings[15]);
      ConditionalMenuItem item = ConditionalMenuItem.create(label, label, (value) -> ComponentFactory.reset(), ComponentFactory::current).setStyle(Priority.DEFAULT);
      ((MenuEntryBase)item).setChecked(true);
      entries.add(item);
   }
}
