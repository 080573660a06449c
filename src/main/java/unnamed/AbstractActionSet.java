package unnamed;

public abstract class AbstractActionSet extends BasePropertyGroup {

    /** The title of the property panel. */
    public Messages getTitle() {
        return Messages.NONE;
    }


}
