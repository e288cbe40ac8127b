package skin.box.API;

/**
 * Placeholder item that puts an ad row into a skin list.
 */
public class ModelAd {
}
