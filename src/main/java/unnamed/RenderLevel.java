package unnamed;

/**
 * The level of the renderer (the game setting "renderer_level"); GameSettings' {@code Renderer.level}, since
 * {@link Renderer} is the property panels' interface.
 */
public class RenderLevel {

	public static int level = 0;
}
