package unnamed;

/** What part of an object the pointer is over: its kind, its index (-1: none) and where it was found. */
public class HoverInfo {

	public HoverKind kind;
	public int index = -1;
	public HoverSpace space = HoverSpace.SCENE;

	public HoverInfo(HoverKind kind, int index, HoverSpace space) {
		this.kind = kind;
		this.index = index;
		this.space = space;
	}
}
