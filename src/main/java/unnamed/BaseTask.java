package unnamed;

/**
 * Base task with an optional controlling variable and button settings.
 */
public abstract class BaseTask extends AbstractTask {
    /** Controlling variable for this task; may be {@code null}. */
    protected final AttributeKey context;
    /** {@link ButtonFactory} settings for this task; may be {@code null}. */
    public ButtonFactory settings;
    private static final String[] stringTable;

    static {
        String[] table = new String[3];
        int idx = 0;
        // encoded block of length-prefixed segments
        String content = "\u000e$0*#2?\u00159-%~%?\"\u000876;8}>\u000be4?96q\u001bM,3~$2%M$`(+/8\u000c',;j23\u001e 2(//";
        int length = content.length();
        char delimiter = '\u0007';
        int[] masks = { 25, 49, 52, 42, 62, 41, 37 };
        int i = -1;
        while (true) {
            i++;
            char[] chars = content.substring(i, i + delimiter).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] ^= 116 ^ masks[j % 7];
            }
            table[idx++] = new String(chars).intern();
            if ((i += delimiter) >= length) {
                break;
            }
            delimiter = content.charAt(i);
        }
        stringTable = table;
    }

    protected BaseTask(Messages text, AttributeKey inActionStatus, AttributeKey context, Command2 command, Counter3 counter,
                       ButtonFactory settings) {
        super(text, inActionStatus, command, counter);

        this.context = context;
        this.settings = settings;
    }

    /**
     * Constructs a non-controlling base task.
     *
     * @param text         displayable text constant
     * @param inActionStatus   controlling i|o variable
     * @param command      task content
     * @param counter      task counter
     */
    protected BaseTask(Messages text, AttributeKey inActionStatus, Command2 command, Counter3 counter) { this(text, inActionStatus, null, command, counter, null); }

    /**
     * Returns the task observer; logs an error if it is not a {@link VariableObserver}.
     */
    @Override
    public TaskObserver<?> getObserver() {
        TaskObserver<?> instance = super.getObserver();
        if (!(instance instanceof VariableObserver)) {
            AppLog.logger.error(new StringBuilder(stringTable[1])
                    .append(getKey())
                    .append(stringTable[2]).toString());
        }

        return instance;
    }

    public TaskButton createButton() {
        return new TaskButtonModel(getLabel(),
                this.context, getCommand(), this.settings, this.getCounter());
    }

    /**
     * Returns the displayable text of this task.
     *
     * @return the displayable text of this task
     */
    public Messages getLabel() { return text.child(stringTable[0]); }
}
