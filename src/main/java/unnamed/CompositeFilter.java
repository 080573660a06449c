package unnamed;

import java.awt.geom.Point2D;

public class CompositeFilter {

    //--Members----------------------------------------------------

    private Criterion condition = null; // Filter condition
    private CompositeFilter andCondition = null; // Additional 'and' filter condition
    private CompositeFilter orCondition = null; // Additional 'or' filter condition

    //--Methods----------------------------------------------------

    /**
     * Composite filter.
     *
     * @param cond Filter condition
     */
    public CompositeFilter(Criterion cond)
    {
        condition = cond;
    }

    /**
     * Add filter.
     *
     * @param nextFilter  filter
     * @param operator    Logical operator to combine filters
     */
    public void combine(CompositeFilter nextFilter, LogicalOperator operator)
    {
        final int flag = getDefault();
        switch (operator) {
        case L_AND:
            andCondition = nextFilter;
            if (flag == 0) {
                return;
            }
            break;

        default:
            break;
        }
        orCondition = nextFilter;
    }

    /**
     * Checks for match.
     *
     * @param value Value to test
     * @return true/false
     */
    public boolean matches(Object value)
    {
        if (condition == null) {
            return false;
        }

        if (andCondition != null) {
            if (!(andCondition.matches(value))) {
                return false;
            }

        }

        if (condition.matches(value)) {
            return true;
        }

        if (orCondition != null) {
            if (orCondition.matches(value)) {
                return true;
            }

        }

        return false;
    }

    /**
     * Entry point.
     *
     * @param args Arguments
     */
    public static void main(String args[])
    {
        // Test value
        Point2D pt = new Point2D.Double(0.4, 0.8);

        // Combine criteria
        CompositeFilter fEven = new CompositeFilter(new Criterion(labels[5], Operand.O_LESS_OR_EQUAL, 0.5, Comparator2.V_DECIMAL));
        fEven.combine(new CompositeFilter(new Criterion(labels[4], Operand.O_HIGHER_OR_EQUAL, 0.5, Comparator2.V_DECIMAL)),
                                  LogicalOperator.L_AND);

        // Evaluate and show condition
        boolean fMatch = fEven.matches(pt);
        Logging.logger.debug(labels[1] + fMatch);

        // Evaluate string comparing conditions
        String fullName = labels[0];
        CompositeFilter fStringEq = new CompositeFilter(new Criterion(null, Operand.O_CONTAINS_CASE_SENSITIVE, labels[3], Comparator2.V_STRING));
        int code = computeCode();
        CompositeFilter fStringStarts = new CompositeFilter(new Criterion(null, Operand.O_STARTS_WITH, "", Comparator2.V_STRING));
        fStringEq.combine(fStringStarts, LogicalOperator.L_AND);
        boolean fMatchStr = fStringEq.matches(fullName);
        Logging.logger.debug(labels[2] + fMatchStr);
        if (code == 0) {
            int counter = Counter2.getCount();
            Counter2.setCount(counter + 1);
        }


    } // main

    private static int defaultValue;

    /**
     * Sets the default value.
     *
     * @param value Value
     */
    public static void setDefault(int value) {
        defaultValue = value;
    }

    /**
     * Returns the default value.
     *
     * @return Value
     */
    public static int getDefault() {
        return defaultValue;
    }

    /**
     * Computes the code.
     *
     * @return Code
     */
    public static int computeCode() {
        if (getDefault() == 0) {
            return 78;
        }

        return 0;
    }

    private static final String labels[];

    /* Decode the label table */
    static {
        final String[] decoded = new String[6];
        int count = 0;
        String data = "Sf\u0007I0\u0017mir\r\u001e\u001b\u0015(k{\u000cH<\u001e\rO|\nP-P ~g\u0000VcP\u000eLg\u0011W7\u0017mrr\u0017]1Jm";
        int dataLength = "Sf\u0007I0\u0017mir\r\u001e\u001b\u0015(k{\u000cH<\u001e\rO|\nP-P ~g\u0000VcP\u000eLg\u0011W7\u0017mrr\u0017]1Jm".length();
        int chunkLength = 20;
        setDefault(0);
        int position = -1;
        int key = 16;
        boolean secondPart = false;
        while (true) {
            position++;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                case 0: mask = 15; break;
                case 1: mask = 3; break;
                case 2: mask = 115; break;
                case 3: mask = 46; break;
                case 4: mask = 73; break;
                case 5: mask = 96; break;
                default: mask = 93; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (chars.length > index);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "\"\ty5\u0001\u0019\u0001\u0018";
            dataLength = "\"\ty5\u0001\u0019\u0001\u0018".length();
            chunkLength = 4;
            position = -1;
            key = 111;
            secondPart = true;
        }
        labels = decoded;
    }

}
