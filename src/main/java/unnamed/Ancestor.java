package unnamed;

/**
 * Base of the scene-model objects (SceneEntity); Java3D nodes carry one as user data.
 */
public class Ancestor {
}
