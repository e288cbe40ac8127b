package skin.box.API.Response;

/**
 * Element of the "langs" list of api/settings; the app reads none of its fields.
 */
public class Lang {
}
