package unnamed;

/**
 * The layers a view control bar's layer button has chosen to show (the bar marks its button while there is one).
 */
public class LayerSelection {
}
