package unnamed;

import annotations.NonNull;

import java.util.function.Function;

import org.apache.poi.openxml4j.exceptions.InvalidOperationException;

public class FrameSource implements FrameNode  {

    private Node5 current;
    @NonNull private final Function<BlockStore, Node5> factory;
    protected Context context;
    private static final String errorMessage;

    static {
        // decodes the obfuscated string constant
        char[] chars = "\u000bM\u0015$X\u001d\u00172@PwQ\u001a\u0004<@Pl_\u001cV>\u0005\u0002kQ\u001bV1J\u0014a\u001e\u000e\u001a-@\u0011`GCV0WPpV\nV7D\u001e`R\n\u0004\u007fL\u0003$P\u0000\u0002\u007fDPjQ\u000b\u0013".toCharArray();
        int id = 53;
        int index = 0;
        do {
            int k;
            switch (index % 7) {
                case 0: k = 106; break;
                case 1: k = 16; break;
                case 2: k = 69; break;
                case 3: k = 49; break;
                case 4: k = 11; break;
                case 5: k = 90; break;
                default: k = 67; break;
            }
            chars[index] = (char) (chars[index] ^ (id ^ k));
            index++;
        } while (index < chars.length);
        errorMessage = new String(chars).intern();
    }

    @Override
    public Node5 getCurrent() {
        return current;
    }


    public FrameSource() {
        this(Node5.defaultFactory());
    }

    protected FrameSource(Function<BlockStore, Node5> factory) {
        this.factory = factory;
    }

    @Override
    public Node5 create(BlockStore blockStore) {
        Node5 created = this.factory.apply(blockStore);
        created.setSource(this);
        return created;
    }


    @Override
    public void setContext(Context c) {
        this.context = c;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Handler attach(final Handler handler) {
        if (this.current == null) {
            if (handler instanceof Node5) {
                this.current = (Node5) handler;
                this.current.setParent((Handler) null);
                this.current.setFlags((byte) 0);
                this.current.reset();
                return this.current;
            }
        }
        throw new InvalidOperationException(FrameSource.errorMessage);
    }

    @Override
    public double measure() {
        return this.evaluate(FrameNode.valueOf(this.current));
    }



}
