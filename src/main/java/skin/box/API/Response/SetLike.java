package skin.box.API.Response;

/**
 * Body of the like / unlike requests; the app reads none of its fields.
 */
public class SetLike {
}
