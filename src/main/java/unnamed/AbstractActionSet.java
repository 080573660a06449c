package unnamed;

public abstract class AbstractActionSet extends BasePropertyGroup {


}
