package unnamed;

import java.util.ArrayList;
import java.util.List;

class ShapeSmoothingWorker extends Task {
    private final List items;

    private static final String[] strings;

    static {
        String[] decoded = new String[4];
        int count = 0;
        // two packed segments; every piece after the first of a segment is prefixed by its length
        String[] segments = {"0R-\"\u000ch: N, \u000ch\r\u000e\u0016O&,\u000ce\u0000+Ei'\u0017c\u000c", "b\u0018b`E\u0012{\u001ehjD&TxBt`Y,Sc\u0005ij"};
        int[] firstLengths = {14, 5};
        int[] seeds = {37, 107};
        int[] masks = {96, 7, 108, 102, 93, 40, 76};
        for (int seg = 0; seg < segments.length; seg++) {
            String data = segments[seg];
            int pieceLength = firstLengths[seg];
            int pos = -1;
            while (true) {
                pos++;
                char[] chars = data.substring(pos, pos + pieceLength).toCharArray();
                int k = 0;
                do {
                    chars[k] = (char) (chars[k] ^ (seeds[seg] ^ masks[k % 7]));
                    k++;
                } while (k < chars.length);
                decoded[count++] = new String(chars).intern();
                pos += pieceLength;
                if (pos >= data.length()) {
                    break;
                }
                pieceLength = data.charAt(pos);
            }
        }
        strings = decoded;
    }

    ShapeSmoothingWorker(ProgressPanel ancestor, List items) {
        super(ancestor);
        this.items = items;
    }

    @Override
    public Integer doInBackground() {
        super.doInBackground();
        ProgressPanel pp = getProgressPanel();
        String[] flags = Constants.getFlags();

        ProgressPanel.begin(pp, Messages.get(strings[3], new Object[0]));
        if (pp != null)
            pp.setIndeterminate(false);
        reportProgress(0);
        double linearResolution = 0.8D;
        double intensityResolution = 0.2D;
        double maxAngle = 5.0D;

        boolean[] contains = new boolean[this.items.size()];
        int i = 0;
        // with flags set, the first item is processed without the bound check
        while ((i == 0 && flags != null) || i < this.items.size()) {
            Face child1 = (Face) this.items.get(i);
            child1.smooth(intensityResolution, true);
            if (i < this.items.size() - 1) {
                int j = i + 1;
                while (j < this.items.size()) {
                    if (!contains[j] || flags != null) {
                        Face child2 = (Face) this.items.get(j);
                        List cres = ShapeMerger.merge(child1, child2, linearResolution, maxAngle);
                        if (cres != null) {
                            contains[j] = true;
                            child1.setPoints(cres);
                            double area = 0.5D * (child1.getSize(false) + child2.getSize(false));
                            child1.setSize(area);
                            child1.updateGeometry();
                            child1.updateBounds();
                            child1.notifyChange(ModelEventType.RECALCULATE_SHAPE, false);
                        }
                    }

                    j++;
                }
            }

            i++;
        }

        List res = new ArrayList<>();
        int i1 = 0;
        while (i1 < this.items.size()) {
            Face child = (Face) this.items.get(i1);
            if (contains[i1]) {
                res.add(child);
                if (flags != null)
                    child.smooth(intensityResolution, true);
            } else {
                child.smooth(intensityResolution, true);
            }

            i1++;
        }

        if (!CollectionUtils.isEmpty(res)) {
            ConfigStore2 m = new ConfigStore2();
            m.put(strings[2], res);
            m.put(strings[0], Boolean.valueOf(true));
            Session.current().dispatch(m);
        }

        Log.logger.debug(strings[1]);
        reportProgress(Math.min(100, 100));
        ProgressPanel.hideContent(pp);
        return null;
    }
}
