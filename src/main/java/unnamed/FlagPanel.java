package unnamed;

class FlagPanel extends ReservationFrame
{
    final ModulePanel owner;
    
    private final boolean flagOne;
    private final boolean flagTwo;
    private final boolean flagThree;
    private final boolean flagFour;
    private final boolean flagFive;
    private final boolean flagSix;
    
    private final static String[] labels;
    
    FlagPanel(ModulePanel panel, String title, MainWindow2 mainWindow, Guest guest, boolean one, boolean two, boolean three, boolean four, boolean five, boolean six)
    {
        super(title, mainWindow, guest);
        this.owner = panel;
        
        this.flagOne = one;
        this.flagTwo = two;
        this.flagThree = three;
        this.flagFour = four;
        this.flagFive = five;
        this.flagSix = six;
    }
    
    @Override
    protected void buildDetailsPanel() {
        owner.firstSource = FormHelper.createCheckRow(detailsPanel, labels[4], 1, "", "", "", false, false);
        owner.secondSource = FormHelper.createCheckRow(detailsPanel, labels[3], 2, "", "", "", false, false);
        owner.thirdSource = FormHelper.createCheckRow(detailsPanel, labels[5], 3, "", "", "", false, false);
        owner.fourthSource = FormHelper.createCheckRow(detailsPanel, labels[2], 4, "", "", "", false, false);
        owner.fifthSource = FormHelper.createCheckRow(detailsPanel, labels[1], 5, "", "", "", false, false);
        owner.sixthSource = FormHelper.createCheckRow(detailsPanel, labels[0], 6, "", "", "", false, false);
        
        owner.firstSource.enableBox.setSelected(flagOne);
        owner.secondSource.enableBox.setSelected(flagTwo);
        owner.thirdSource.enableBox.setSelected(flagThree);
        owner.fourthSource.enableBox.setSelected(flagFour);
        owner.fifthSource.enableBox.setSelected(flagFive);
        owner.sixthSource.enableBox.setSelected(flagSix);
    }
    
    @Override
    protected void buildTable() {
        
    }
    
    static {
        // Decodes the label texts from their packed form.
        String[] decoded = new String[6];
        int count = 0;
        String packed = "c^\n\u0008J+\u0011_\u0011$\nc^\n\u0008J+\u0011_\u0011'\nc^\n\u0008J+\u0011_\u0011&\reC\u001f\u0007M.\u001fEX\u0011\u0007\u001e\u001b\reC\u001f\u0007M.\u001fEX\u0011\u0007\u001e\u001a";
        int packedLength = packed.length();
        char chunkLength = '\n';
        int offset = -1;
        int seed = 51;
        boolean secondPart = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 2;
                        break;
                    case 2:
                        mask = 77;
                        break;
                    case 3:
                        mask = 90;
                        break;
                    case 4:
                        mask = 13;
                        break;
                    case 5:
                        mask = 113;
                        break;
                    default:
                        mask = 77;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondPart)
                break;
            packed = "\u0018>bz0Sb8%lzce";
            packedLength = packed.length();
            chunkLength = '\r';
            offset = -1;
            seed = 78;
            secondPart = true;
        }
        labels = decoded;
    }

}
