package unnamed;

/**
 * An inspected item that is part of a connection (joined to others): the plate-detection window recalculates it
 * when only connected items are asked for.
 */
public interface ConnectedItem {
}
