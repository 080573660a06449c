package unnamed;

import javax.imageio.ImageReader;
import javax.imageio.event.IIOReadProgressListener;

/**
 * Passes the progress of reading an image on to the splitter's task: the read takes {@code share} of the task.
 */
public class ReadProgressListener implements IIOReadProgressListener {
	private final ImageSplitter splitter;
	private final float share;
	private final Task task;
	private final boolean partial;
	private final ImageReader reader;

	/**
	 * @param partial the read is one part of the image (its progress counts half)
	 */
	public ReadProgressListener(ImageSplitter splitter, float share, Task task, boolean partial, ImageReader reader) {
		this.splitter = splitter;
		this.share = share;
		this.task = task;
		this.partial = partial;
		this.reader = reader;
	}

	@Override
	public void imageProgress(ImageReader source, float percentageDone) {
		float delta = percentageDone * share * (partial ? 0.5f : 1f);
		splitter.updateProgress(task, true, splitter.progressValue, delta, null);
	}

	@Override
	public void imageComplete(ImageReader source) {
		imageProgress(source, 100f);
	}

	@Override
	public void readAborted(ImageReader source) {
		source.removeIIOReadProgressListener(this);
	}

	@Override
	public void sequenceStarted(ImageReader source, int minIndex) {
	}

	@Override
	public void sequenceComplete(ImageReader source) {
	}

	@Override
	public void imageStarted(ImageReader source, int imageIndex) {
	}

	@Override
	public void thumbnailStarted(ImageReader source, int imageIndex, int thumbnailIndex) {
	}

	@Override
	public void thumbnailProgress(ImageReader source, float percentageDone) {
	}

	@Override
	public void thumbnailComplete(ImageReader source) {
	}
}
