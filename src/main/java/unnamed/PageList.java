package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

class PageList extends FileRef implements Pageable {

    private List<Page> pages;
    private List<Layer2> layers;

    private static final String errorMessage = "The pages and layers of the file cannot be read".intern();

    protected PageList(Path path){
        super(path);
        pages = new ArrayList<>();
        layers = new ArrayList<>();

        CpuInfo page = readInfo();
        if(page == null) {
            Log.logger.error(PageList.errorMessage);
            return;
        }

        pages.addAll(page.getPages());
        layers.addAll(page.getLayers());
    }


    @Override
    public List<Page> getPages() {
        return new ArrayList<>(pages);
    }

    @Override
    public List<Layer2> getLayers() {
        return new ArrayList<>(layers);
    }

    public static boolean accepts(Path path) {
        return CpuInfo.read(path.toFile(), true) != null;
    }

    @Override
    public void release() {
        getSource().setEnabled(false);
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof PageList)) return false;
        else {
            return super.equals(o);
        }
    }
}
