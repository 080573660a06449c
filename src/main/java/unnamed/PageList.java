package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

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

    /**
     * Imports the scans of an E57 file into the open project (the import of files by their type): the octree
     * conversion writes them into the project folder as its point cloud, which the session then opens.
     *
     * @return the document of the project's workspace; null without a project or for a file that is no E57 file.
     */
    static Document2 importFile(FileSource source) {
        Context context = Workspace.getContext();
        if (context == null || !accepts(source.getFile().toPath())) return null;
        List<E57> files = new ArrayList<>(); // the import's E57 files: one conversion of all their scans into the cloud
        for (FileSource file : source.getBatch())
            if (accepts(file.getFile().toPath())) files.add(new E57(file.getFile()));
        if (!files.get(0).b().equals(source.getFile())) // converted with the import's first E57 file
            return context.getWorkspace().getDocument();
        ProcessingConfig config = PointCloudProcessor.defaultSettings();
        config.F = IndexMode.E57;
        config.g = files;
        config.x = Path.of(files.stream().map(e57 -> e57.b().getName()).collect(Collectors.joining(", "))); // octree.txt's source
        config.d = context.getFileRef().getFolder();
        PointCloudProcessor processor = new PointCloudProcessor(config);
        Exception error;
        try {
            error = processor.startAsync(null, Log.logger::info).join();
        } finally {
            processor.shutdown();
        }
        if (error != null) throw new IllegalStateException(error.getMessage(), error);
        Session.getInstance().openWorkspace(context);
        return context.getWorkspace().getDocument();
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
