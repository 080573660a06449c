package unnamed;

/** The attributes every item outputs (the first columns of its lists). */
public enum Attribute implements Output {
	NAME
}
