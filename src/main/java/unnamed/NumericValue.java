package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;
import java.util.function.Supplier;

import org.w3c.dom.Element;

class NumericValue {
    String                                   nodeName;
    private String                           type         = null;
    private int bitWidth = 0;
    double                                 scale        = 1;
    long                                 offset       = 0;
    long                                 stride = 0;

    private double                           bias = 0;
    private boolean                          hasPadding = false;

    private Number value;

    private static final String[] strings;

    // Decodes the XOR-encoded string table, read in two sections of length-prefixed chunks
    static {
        String[] table = new String[24];
        int count = 0;
        String data = "m\u0010 \u001bWrBP\u0007$\u0010Wd\u0007S\u001a/\u001e_cf\u0004J\n1\u0012\u0005x\u001f.\u0016F\u0005x\u001f.\u0016F\u0004J\n1\u0012\u0006M\u001a/\u0010^s\u0007S\u00129\u001e_cf\u0007w\u001d5\u0012Usy\u0006Z\u001c4\u0015^s\u0019k\u001d*\u0019]ae\u001e\u0015-\u0018Sb+N\u0001$\u0014[ebQ\u001d{W\tN\u0001$\u0014[ebQ\u001d\u0007S\u00129\u001e_cf\rm\u0010 \u001bWrBP\u0007$\u0010Wd\tN\u0001$\u0014[ebQ\u001d\u0007w\u001d5\u0012Usy\u0005M\u0010 \u001bW\u0014k\u001d*\u0019]ae\u001e\u0005 \u001bGs+J\n1\u0012\u000861m\u0010 \u001bWrBP\u0007$\u0010Wd+I\u001a5\u001f]c\u007f\u001e\u001e(\u0019[{~S_a\u001aSnbS\u0006,W]d+M\u0010 \u001bW,+\u0006Q\u0015'\u0004Wb\u001bk\u001d2\u0002BfdL\u0007$\u0013\u0012pgQ\u00125WBdn]\u001a2\u001e]x\u0006Q\u0015'\u0004Wb";
        int dataLength = data.length();
        int chunkLength = 13;
        int key = 43;
        boolean secondSection = false;
        int position = -1;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 21;
                        break;
                    case 1:
                        mask = 88;
                        break;
                    case 2:
                        mask = 106;
                        break;
                    case 3:
                        mask = 92;
                        break;
                    case 4:
                        mask = 25;
                        break;
                    case 5:
                        mask = 61;
                        break;
                    default:
                        mask = 32;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
            } else if (!secondSection) {
                data = "Z\u0013&\u0017Vjo\u0005D\u0019)\u0012^";
                dataLength = data.length();
                chunkLength = 7;
                key = 34;
                secondSection = true;
                position = -1;
            } else {
                break;
            }
        }
        strings = table;
    }

    public NumericValue(Element nodeConfig)
    {
        String element;

        nodeName = nodeConfig.getNodeName();
        value = 0;

        if (!nodeConfig.hasAttribute(strings[5])){
            return;
        }

        type = nodeConfig.getAttribute(strings[2]);
        element = nodeConfig.getTextContent();

        if (nodeConfig.hasAttribute(strings[21])){
            bias = Double.valueOf(nodeConfig.getAttribute(strings[19]));
        }

        if (type.equals(strings[8])) {
            if(nodeConfig.hasAttribute(strings[22]) &&
            nodeConfig.hasAttribute(strings[12])){
                offset = Long.parseLong(nodeConfig.getAttribute(strings[1]));
                stride = Long.parseLong(nodeConfig.getAttribute(strings[7]));
                bitWidth = Loader.computeBitWidth(offset, stride);
                if(Long.parseLong(nodeConfig.getAttribute(strings[1])) < 0){
                    hasPadding = true;
                }
            }

            if(element != null && element.length() > 0){
                value = Long.parseLong(element);

            }
            return;
        }
        if (type.equals(strings[13])) {
            if(nodeConfig.hasAttribute(strings[1]) &&
                    nodeConfig.hasAttribute(strings[7]) &&
                    nodeConfig.hasAttribute(strings[23])){

                offset = Long.parseLong(nodeConfig.getAttribute(strings[1]));
                stride = Long.parseLong(nodeConfig.getAttribute(strings[7]));

                if(offset < 0){
                    hasPadding = true;
                }

                scale = Double.parseDouble(nodeConfig.getAttribute(strings[16]));

                bitWidth = Loader.computeBitWidth(offset, stride);

                if(element != null && element.length() > 0){
                    value = bias + Long.parseLong(element)*scale;
                }
                return;
            }
            Log.logger.warn(strings[18]+nodeConfig.toString());
            return;
        }
        if (type.equals(strings[3])) {
            if(nodeConfig.hasAttribute(strings[11])) {
                String width = nodeConfig.getAttribute(strings[14]);
                if (width.equals(strings[6])) {
                    bitWidth = 32;
                } else if (width.equals(strings[9])) {
                    bitWidth = 64;
                } else {
                    bitWidth = 64;
                    Log.logger.warn(strings[10]+width);
                }
            } else {
                bitWidth = 64;
            }
            value = Loader.parseNumber(element, nodeName + "" + strings[4], false);
            hasPadding = true;
            return;
        }

        Log.logger.warn(strings[17]+type);
    }



    public ValueSource read(ByteBuffer buffer, ValueSource valueSource) throws IOException {
        String checkType = type;
        if (checkType.equals(strings[4])) {
            if(bitWidth == 32){
                FloatBuffer valueFloats = buffer.asFloatBuffer();
                return new ValueSource(() -> (Number) applyScale(valueFloats.get()), valueFloats.capacity());
            }
            if(bitWidth == 64){
                DoubleBuffer valueDoubles = buffer.asDoubleBuffer();
                return new ValueSource(() -> (Number) applyScale(valueDoubles.get()), valueDoubles.capacity());
            }
            assert false : strings[20];
            return null;
        }
        if (!checkType.equals(strings[0]) && !checkType.equals(strings[15])) {
            return null;
        }
        Supplier supplier;
        int capacity;
        switch (bitWidth) {
            case 8: {
                supplier = () -> (buffer.get() & 0xFF);
                capacity = buffer.limit();
                break;
            }

            case 16: {
                ShortBuffer shortBuffer = buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                supplier = () -> shortBuffer.get() & 0xFFFF;
                capacity = shortBuffer.limit();
                break;
            }

            case 32: {
                IntBuffer intBuffer = buffer.order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
                supplier = () -> Integer.toUnsignedLong(intBuffer.get());
                capacity = intBuffer.limit();
                break;
            }

            case 64: {
                LongBuffer longBuffer = buffer.asLongBuffer();
                supplier = () -> longBuffer.get();
                capacity = longBuffer.limit();
                break;
            }

            default: {
                Supplier newSupplier;
                int stride;
                if (bitWidth < 8) {
                    newSupplier = () -> (buffer.get() & 0xFF);
                    stride = 8;
                } else if (bitWidth < 16) {
                    ShortBuffer shortBuffer = buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                    newSupplier = () -> (shortBuffer.get() & 0xFFFF);
                    stride = 16;
                } else if (bitWidth < 32) {
                    IntBuffer intBuffer = buffer.asIntBuffer();
                    newSupplier = () -> (intBuffer.get() & 0xFFFFFFFFL);
                    stride = 32;
                } else {
                    LongBuffer longBuffer = buffer.asLongBuffer();
                    newSupplier = () -> new BigInteger(Long.toUnsignedString(longBuffer.get()));
                    stride = 64;
                }

                ChainedValueSource parentSource = null;
                if(valueSource instanceof ChainedValueSource) {
                    parentSource = (ChainedValueSource) valueSource;
                    capacity = (8*buffer.limit() + parentSource.bitOffset)/bitWidth + (hasPadding ? 1 : 0);
                } else {
                    capacity = 8*buffer.limit()/bitWidth + (hasPadding ? 1:0);
                }

                // the packed value is counted from the minimum: (raw + minimum) * scale + offset
                return new ChainedValueSource(bitWidth, newSupplier, capacity, stride, parentSource, bias + offset * scale, scale);
            }
        }

        final Supplier valueSupplier = supplier;
        if (strings[0].equals(type)) {
            return new ValueSource(() -> applyBias(applyScale((Number) valueSupplier.get())), capacity);
        }
        return new ValueSource(() -> applyScale((Number) valueSupplier.get()), capacity);

    }

    public Number applyScale(Number val){
        return (val.doubleValue()+offset) * scale;
    }

    public Number applyBias(Number val){
        return val.doubleValue() + bias;
    }

    public Number getValue(){
        return value;
    }

}
