package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The publishable properties of a project: name, description, date, type, patch mode, its stage (design, compiled,
 * published), the folder it was published to, and its items (what a compilation writes). A change of the compiled
 * properties after a compilation needs a new one ({@link #requiresRebuild()}).
 */
public class ProjectModel {

	private String name = "";
	private String description = "";
	private Date date = new Date();
	private ProjectType type = ProjectType.STANDARD;
	private PatchMode patchMode = PatchMode.DISABLED;
	private ProjectStage stage = ProjectStage.DESIGN;
	private Path publishPath;
	private final List<Object> items = new ArrayList<>();
	private boolean modified;
	private boolean changedSinceCompile;

	public ProjectModel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		track(this.name, name);
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		track(this.description, description);
		this.description = description;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		track(this.date, date);
		this.date = date;
	}

	public ProjectType getType() {
		return type;
	}

	public void setType(ProjectType type) {
		track(this.type, type);
		this.type = type;
	}

	public PatchMode getPatchMode() {
		return patchMode;
	}

	public void setPatchMode(PatchMode patchMode) {
		track(this.patchMode, patchMode);
		this.patchMode = patchMode;
	}

	public ProjectStage getStage() {
		return stage;
	}

	/** Sets the stage; reaching a compiled stage starts tracking changes anew. */
	public void setStage(ProjectStage stage) {
		if (stage != ProjectStage.DESIGN && this.stage == ProjectStage.DESIGN)
			changedSinceCompile = false;
		this.stage = stage;
	}

	public Path getPublishPath() {
		return publishPath;
	}

	public void setPublishPath(Path publishPath) {
		this.publishPath = publishPath;
		modified = true;
	}

	/** The items of the project that a compilation writes. */
	public List<Object> getItems() {
		return items;
	}

	/** Whether a compiled property changed since the compilation. */
	public boolean requiresRebuild() {
		return stage != ProjectStage.DESIGN && changedSinceCompile;
	}

	public boolean isModified() {
		return modified;
	}

	public void markModified() {
		modified = true;
	}

	public void clearModified() {
		modified = false;
		changedSinceCompile = false;
	}

	/** Takes the edited properties as the project's: the open windows are redrawn. */
	public void applyChanges() {
		modified = false;
		AppController.getInstance().refresh();
	}

	private void track(Object old, Object value) {
		if (!Objects.equals(old, value)) {
			modified = true;
			changedSinceCompile = true;
		}
	}
}
