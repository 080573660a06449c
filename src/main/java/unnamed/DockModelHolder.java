/*
 * Holds a document model and its constraint controller for subclasses.
 */
package unnamed;

public class DockModelHolder {
    public Document2 model;
    public Constraint2 controller;

    protected DockModelHolder() {}
}
