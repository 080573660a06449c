package unnamed;

/** Sets/gets the properties of an element */
public interface Dimensioned {

    /** @return the element width */
    int getWidth();

    /** @return the element height */
    int getHeight();

    /** @return the element visibility status  */
    boolean isVisible();

    /**
     * Sets the element new width
     *
     * @param newWidth new element width
     */
    void setWidth(int newWidth);

    /**
     * Sets the element new height
     *
     * @param newHeight new element height
     */
    void setHeight(int newHeight);

    /**
     * Sets the element new visibility status
     *
     * @param isVisible new element visibility status
     */
    void setVisible(boolean isVisible);

    /** @return this object */
    default Dimensioned self() { return this; }
}
