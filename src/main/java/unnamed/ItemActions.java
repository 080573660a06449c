package unnamed;

import annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JToggleButton;

public class ItemActions extends AbstractActionSet {

    static EditState editorState;

    private static AtomicBoolean visible = new AtomicBoolean(true);

    private static final String[] labels;

    private static final ValueBinding<Amount, ButtonFactory> shareAction;

    static {
        // the labels are stored XOR-encoded in two length-prefixed blocks
        String[] decoded = new String[19];
        int count = 0;
        String data = "\u0000z=#.X\u0007\u0000a6=A^\u000b\u0019a*:&O\u0016\u0004O+\u0019\u0000I\u0018\u000ba7%\u001c:k.+\u001dZ\u001fIm7\"\u001aV\u001dI}=/\u001dX\u001b\u000c}x(\u0000IS\u0012\u0000z=#.X\u0007\u0000a6=AH\u001b\u0006y\u0011*\u0011\u0000z=#.X\u0007\u0000a6=AH\u001b\u0008|=%'ax-\u0000W\u0006\u0004`x/\u001d\\\u0006\u0004k6:OR\u001dIz0+O]\u001c\u001bc-\"\u000e\u001b\u001c\u000f.\u001b*a-\"\u000b\u001b\u001d\u0006zx!\u001f^\u001dIz0+O^\u0017\u0000z7<U\u001b\u0008\u001c`4!\u000cP\u0016\r\u001b&~= \u0006U\u0014Iz0+O^\u0017\u0000z7<OT\u0015Ig,+\u0002\u001b\u0015\u0000z=#.X\u0007\u0000a6=AH\u001b\u0008|=\u0007\u001b^\u001e\u0014\u0000z=#.X\u0007\u0000a6=AW\u001c\ne\u0011:\nV\u0013\u0000z=#.X\u0007\u0000a6=AX\u001c\u0005{5 \u001c\u0005\u001af9<\n";
        int dataLength = "\u0000z=#.X\u0007\u0000a6=A^\u000b\u0019a*:&O\u0016\u0004O+\u0019\u0000I\u0018\u000ba7%\u001c:k.+\u001dZ\u001fIm7\"\u001aV\u001dI}=/\u001dX\u001b\u000c}x(\u0000IS\u0012\u0000z=#.X\u0007\u0000a6=AH\u001b\u0006y\u0011*\u0011\u0000z=#.X\u0007\u0000a6=AH\u001b\u0008|=%'ax-\u0000W\u0006\u0004`x/\u001d\\\u0006\u0004k6:OR\u001dIz0+O]\u001c\u001bc-\"\u000e\u001b\u001c\u000f.\u001b*a-\"\u000b\u001b\u001d\u0006zx!\u001f^\u001dIz0+O^\u0017\u0000z7<U\u001b\u0008\u001c`4!\u000cP\u0016\r\u001b&~= \u0006U\u0014Iz0+O^\u0017\u0000z7<OT\u0015Ig,+\u0002\u001b\u0015\u0000z=#.X\u0007\u0000a6=AH\u001b\u0008|=\u0007\u001b^\u001e\u0014\u0000z=#.X\u0007\u0000a6=AW\u001c\ne\u0011:\nV\u0013\u0000z=#.X\u0007\u0000a6=AX\u001c\u0005{5 \u001c\u0005\u001af9<\n".length();
        char partLength = ' ';
        int key = 26;
        boolean secondBlock = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + partLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 115;
                        break;
                    case 1:
                        mask = 20;
                        break;
                    case 2:
                        mask = 66;
                        break;
                    case 3:
                        mask = 84;
                        break;
                    case 4:
                        mask = 117;
                        break;
                    case 5:
                        mask = 33;
                        break;
                    default:
                        mask = 105;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += partLength) < dataLength) {
                partLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = ">D\u0003\u001d\u0010f9>_\u0008\u0003\u007fp#;_\u0005\u001b\u0018q(:\u0011\u0014_\n\u0005<km%U\u0017\u00058w(3\nF\u0006;_\u0005\u001b4a\u0017>D\u0003\u001d\u0010f9>_\u0008\u0003\u007fv%6B\u00032$q98^\n>D\u0003\u001d\u007fv%6B\u0003\u0011>D\u0003\u001d\u0010f9>_\u0008\u0003\u007fq$#\\\u0003\u001d\u0019_F\u0019%` wD\tP>u(9\u0010\u000f\u001eqq%2\u0010\u0003\u00148q\"%";
            dataLength = ">D\u0003\u001d\u0010f9>_\u0008\u0003\u007fp#;_\u0005\u001b\u0018q(:\u0011\u0014_\n\u0005<km%U\u0017\u00058w(3\nF\u0006;_\u0005\u001b4a\u0017>D\u0003\u001d\u0010f9>_\u0008\u0003\u007fv%6B\u00032$q98^\n>D\u0003\u001d\u007fv%6B\u0003\u0011>D\u0003\u001d\u0010f9>_\u0008\u0003\u007fq$#\\\u0003\u001d\u0019_F\u0019%` wD\tP>u(9\u0010\u000f\u001eqq%2\u0010\u0003\u00148q\"%".length();
            partLength = '\u0016';
            key = 36;
            secondBlock = true;
            pos = -1;
        }
        labels = decoded;

        shareAction = Context2.bind(Marker.BUTTON, labels[16],
                arg -> new ButtonFactory(
                        new Messages(labels[15]),
                        (Messages) null, (String) null, Integer.valueOf(32),
                        arg.isRestricted() ? Availability.READ_ONLY : Availability.ENABLED,
                        Boolean.valueOf(true), JButton.class),
                (context, properties) -> {
                    AppController.getInstance().refresh();
                    return true;
                },
                (arg) -> arg.isRestricted() ? Availability.DISABLED : Availability.ENABLED
        );
    }

    @Override
    public List<PanelItem> createEmptyItems(Context2 context, Availability undo, Availability delete, Availability edit,
                                        Availability drop) {

        List<PanelItem> result = super.createEmptyItems(context, undo, delete, edit, drop);
        if (context instanceof Amount) {
            Amount item = (Amount) context;
            BoxLayoutFactory layout = UiHelper.rowLayout();
            ExportAction exportAction = new ExportAction(this, "", item);
            Messages m = new Messages(labels[0]);
            ButtonFactory actionProvider = new ButtonFactory(m, Messages.NONE,
                    (String) null, (List<String>) null, Integer.valueOf(32), Availability.ENABLED, Boolean.valueOf(true),
                    JButton.class, null, null, exportAction);

            Messages m2 = new Messages(labels[3]);
            ButtonFactory buttonFactory = createShareButton(item);
            Filters group = new Filters(null, 0, layout, placeholder,
                    new EditorRow(m, PropertyKind.EXPORT, context, actionProvider, null),
                    new EditorRow(m2, PropertyKind.SHARE, context, buttonFactory, null)
            );
            result.add(group);
        }
        return result;
    }

    @Override
    public List<PanelItem> createWrapper(Context2 c) {
        List<PanelItem> panels = new ArrayList<>();
        if (!(c instanceof Amount)) {
            return panels;
        }
        panels.addAll(super.createWrapper(c));

        addListAssemblyAction(c, panels, (Amount) c);
        return panels;
    }

    private void addListAssemblyAction(Context2 c, List<PanelItem> panels, Amount comp) {
        if (!comp.hasListAssembly()) {
            return;
        }

        BoxLayoutFactory bl = new BoxLayoutFactory();
        List<Output> attrs = getVisibleColumns(comp);

        final Messages sheetColumnMessages = new Messages(labels[10]);

        Filters col = new Filters(sheetColumnMessages, new PanelItem[]{
                new ListPropertyAction(sheetColumnMessages, PropertyKind.LIST_ASSEMBLY, c, attrs, bl)});
        panels.add(col.withState(visible));
    }

    private List<Output> getVisibleColumns(Amount comp) {
        int sz = Counter3.mode();
        List<Output> attrs = new ArrayList<>(Arrays.asList(Attribute.NAME, Measure.DIAMETER, Measure.LENGTH));
        Iterator iterator = Statement2.getAll().iterator();
        // with a zero mode the first element is taken without a hasNext() check
        boolean checkNext = sz != 0;
        while (true) {
            if (checkNext && !iterator.hasNext()) {
                addSublistColumns(comp, attrs);
                return attrs;
            }
            Statement2 iff = (Statement2) iterator.next();
            if (iff.getDisplayMode() != DisplayMode.HIDE) {
                attrs.add(iff);
            }
            checkNext = true;
        }
    }

    @SuppressWarnings("Duplicates")
    private boolean addSublistColumns(Amount comp, List<Output> requirements) {
        Config sb = Config.getInstance();
        if (comp == null || !sb.isEnabled()) {
            return false;
        }
        Consumer<NodeVisitor> search = node -> {
            FunctionNode parseNode = (FunctionNode) node;
            NodeCall ntp = (parseNode).getKind();
            if (ntp != NodeCall.SUBLIST_COLUMN) {
                return;
            }
            List<Value> args = parseNode.getArguments();
            if (CollectionUtils.isEmpty(args)) {
                Log.logger.error(labels[4] + comp.getLabel());
                return;
            }
            String columnName = args.get(0).getText();
            Output found = sb.findColumn(columnName, comp);
            if (found == null) {
                return;
            }
            requirements.add(found);
            Log.logger.debug(labels[13] + found.name());
        };
        if (sb.getLogLevel() > 1) {
            Log.logger.debug(labels[1] + comp.getLabel());
        }
        return sb.visit(search, comp);
    }

    public static ButtonFactory createShareButton(Amount item) {
        String tt = item.isShareable() ? "" : Feature.Sharing.getMessage();
        Messages tooltip = new Messages(null, tt);
        ShareHandler ipv = new ShareHandler("", item);
        Availability availability = item.isShareable() ? Availability.ENABLED : Availability.DISABLED;
        ButtonFactory buttonFactory = new ButtonFactory(new Messages(labels[8]), tooltip,
                labels[11], (Integer) 15, availability, (Boolean) true, JButton.class);
        buttonFactory.setAction(ipv);
        return buttonFactory;
    }

    public static void openWindow(EditableNode e) {
        if (e == null) {
            Log.logger.error(labels[18]);
            return;
        }
        Log.logger.info(labels[7] + ((EditableNode) e).getId() + "");
        try {
            EditorWindow editor = new EditorWindow(AppContext2.getInstance().getMainFrame(), e);
            editor.setVisible(true);
        } catch (Exception e1) {
            Log.logger.error(labels[5] + Log.describe(e1));
        }
    }

    @Override
    public List<PanelItem> createTopItems(Context2 c) {
        Availability dataAvailable = Availability.READ_ONLY;
        if (c instanceof Amount) {
            Object unused = null;
            Amount item = (Amount) c;
            boolean readOnly = item.isLocked() || item.isReadOnly();
            dataAvailable = readOnly ? Availability.DISABLED : Availability.ENABLED;
        }
        List<PanelItem> result = createAllItems(c, Availability.ENABLED, Availability.ENABLED,
                Availability.ENABLED, Availability.ENABLED, Availability.ENABLED,
                Availability.ENABLED, Availability.ENABLED, dataAvailable);
        if (DebugFlags.isEnabled()) {
            result.add(new ValueRow(new Messages(labels[2]), PropertyKind.ID, c,
                    UiHelper.rowLayout()));
        }
        return result;
    }

    @Override
    public ValueRow createLocalizeButton(Context2 c, Availability a) {
        return createLockToggle(c, a);
    }

    public ValueRow createLockToggle(Context2 c, Availability a) {
        List states = ButtonFactory.listOf(new String[]{labels[6], labels[14]});
        Messages lockMessages = Messages.NONE;
        if (c instanceof Amount) {
            lockMessages = ((Amount) c).isLocked() ? new Messages(labels[12]) : new Messages(labels[9]);
        }
        ButtonFactory pb = new ButtonFactory(Messages.NONE, lockMessages, null, states, defaultWidth,
                a, Boolean.valueOf(false), JToggleButton.class, null, null, null);

        return new EditorRow(lockMessages, PropertyKind.LOCK, c,
                pb, icon);
    }

    @Override
    public List<PanelItem> createBottomItems(Context2 c) {
        Availability dataAvailable = c instanceof Amount && ((Amount) c).isReadOnly()
                ? Availability.READ_ONLY : Availability.ENABLED;
        return createEmptyItems(c, Availability.HIDDEN, dataAvailable,
                Availability.ENABLED, dataAvailable);
    }

    @Override
    public PanelItem createDefaultItem(Context2 c) {
        return placeholder;
    }

    @Override
    public boolean collectItems(List<PanelItem> actions, Context2 c) {
        addShareAction(c, actions);
        return super.collectItems(actions, c);
    }

    private void addShareAction(Context2 c, List<PanelItem> actions) {
        if (c instanceof Amount) {
            Amount item = (Amount) c;
            actions.add(new EditorRow(null, shareAction,
                    c, shareAction.create(item), null));
        }
    }

    @Override
    @NonNull
    public Messages getTitle() {
        return new Messages(labels[17]);
    }
}
