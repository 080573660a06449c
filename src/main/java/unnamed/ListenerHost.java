package unnamed;

/**
 * An object that property listeners are attached for.
 */
interface ListenerHost {
}
