/*
 * Builds a zipped skin pack from PNG skins. Each makePack overload creates a working pack folder,
 * copies the skin images into it, writes manifest.json and skins.json, then creates a texts folder
 * holding en_US.lang. It then zips the folder into the root folder, deletes the working folder and
 * returns the zip. The order matters: the folder and all its files must exist before zipping, and
 * deletion comes last so only the archive remains. Both overloads return null without building
 * anything when their inputs fail the initial check.
 */
package skin.box.Utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skin.box.R;

public class MCPackUtils {
    /**
     * Used only to read the app_name string resource, which supplies the manifest header name, the
     * skins.json serialize and localization names, the lang file keys and, for several skins, the
     * pack name itself.
     */
    private Context context;

    public MCPackUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns a new random UUID string on each call; every manifest takes two of them.
     */
    public static String generateUuid() {
        return  UUID.randomUUID().toString();
    }

    /**
     * Builds a pack for one skin file. Returns null if either the root folder or the skin file is
     * missing; otherwise the working folder, the zip and the skin entry all take the skin's file
     * name minus ".png".
     */
    public File makePack(File rootFolder, File skin) throws JSONException {
        // Every ".png" in the name is removed, so "steve.png" gives "steve". That becomes the
        // localization name and, with ".png" added back, the texture path.
        String packName = skin.getName().replace(".png", "");
        if (rootFolder.exists() && skin.exists()){
            String skinLocalizationName = packName.replace(".png", "");
            File packFolder = FileUtils.makePackFolder(rootFolder, skinLocalizationName);
            FileUtils.copySkinToPackFolder(packFolder, skin);
            createPackManifest(packFolder);
            createSkinJson(packFolder, packName);
            File textFolder = makeTextFolder(packFolder);
            createTextDescription(textFolder, packName);
            File zipped = FileUtils.makeZipPack(rootFolder, packFolder, skinLocalizationName);
            // Deleting the working folder after zipping leaves only the archive in the root
            // folder.
            FileUtils.deleteDir(packFolder);
            return  zipped;
        }else return  null;
    }

    /**
     * Builds one pack from several skins already in the root folder. The names are given without
     * the ".png" extension, since it is added back for each texture. An empty list returns null.
     */
    public File makePack(File rootFolder, List<String> skinNames) throws JSONException {
        if (rootFolder.exists() && !skinNames.isEmpty()){
            // With one skin the pack is named after it, so ["steve"] gives "steve"; with two or
            // more it takes the app_name resource.
            String packName = skinNames.size() > 1 ? context.getResources().getString(R.string.app_name): skinNames.get(0);
            File packFolder = FileUtils.makePackFolder(rootFolder, packName);
            // Skins are looked up by name in the root folder rather than passed as files.
            FileUtils.copyAllSkinsToPackFolder(rootFolder, packFolder, skinNames);
            createPackManifest(packFolder);
            createSkinsJson(packFolder, skinNames);
            File textFolder = makeTextFolder(packFolder);
            createTextDescriptions(textFolder, skinNames);
            File zipped = FileUtils.makeZipPack(rootFolder, packFolder, packName);
            FileUtils.deleteDir(packFolder);
            return  zipped;
        }else return  null;
    }

    /**
     * Both UUIDs are freshly random on every call, so each generated pack gets a new header and
     * module identity. A write failure is thrown, so no pack is zipped without its manifest.
     */
    private void createPackManifest(File packFolder) throws JSONException {
        File jsonFile  = new File(packFolder, "manifest.json");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("format_version", 1);
        JSONObject header = new JSONObject();
        header.put("name", context.getResources().getString(R.string.app_name));
        header.put("uuid", generateUuid());
        JSONArray versionHeader = new JSONArray();
        versionHeader.put(1);
        versionHeader.put(0);
        versionHeader.put(0);
        header.put("version", versionHeader);
        jsonObject.put("header", header);
        JSONArray modules = new JSONArray();
        JSONObject module_1 = new JSONObject();
        module_1.put("type", "skin_pack");
        module_1.put("uuid", generateUuid());
        JSONArray moduleVersion1 = new JSONArray();
        moduleVersion1.put(1);
        moduleVersion1.put(0);
        moduleVersion1.put(0);
        module_1.put("version", moduleVersion1);
        modules.put(module_1);
        jsonObject.put("modules", modules);
        try (FileWriter jsonManifestWriter = new FileWriter(jsonFile)) {
            jsonManifestWriter.write(jsonObject.toString(4));
        } catch (IOException e) {
            // Wrapping the IOException lets makePack declare JSONException as its only checked
            // exception.
            throw new JSONException(e.toString());
        }
    }

    /**
     * Writes skins.json as hand-built text in three fragments, in order: the opening with the
     * geometry reference, one free skin entry using the humanoid custom geometry, and the closing
     * with the app name. A single entry needs no separating comma.
     */
    private void createSkinJson(File packFolder, String packName) {
        File jsonFile  = new File(packFolder, "skins.json");
        final String startJson =  "{\n" +
                " \"geometry\": \"skinpacks/skins.json\", \n" +
                "  \"skins\": [\n" ;
        FileUtils.writeToFile(jsonFile, startJson, true);
        String skinTexture = packName + ".png";
        final String contentJson =
                "    {\n" +
                        "      \"localization_name\": \"" + packName + "\",\n" +
                        "      \"geometry\": \"geometry.humanoid.custom\",\n" +
                        "      \"texture\": \"" + skinTexture + "\",\n" +
                        "      \"type\": \"free\"\n" +
                        "    }\n";
        FileUtils.writeToFile(jsonFile, contentJson, true);
        String appName = context.getResources().getString(R.string.app_name);
        final String finishJson = "  ],\n" +
                "  \"serialize_name\": \"" + appName + "\",\n" +
                "  \"localization_name\": \"" + appName + "\"\n" +
                "}";
        FileUtils.writeToFile(jsonFile, finishJson, true);
    }

    private void createSkinsJson(File packFolder, List<String> skinsList) {
        File jsonFile  = new File(packFolder, "skins.json");
        final String startJson =  "{\n" +
                " \"geometry\": \"skinpacks/skins.json\", \n" +
                "  \"skins\": [\n" ;
        FileUtils.writeToFile(jsonFile, startJson, true);
        // Every entry but the last ends with a comma, found by comparing indexOf with the last
        // index. For ["a", "b", "c"] the entries for "a" and "b" get "," and the entry for "c"
        // gets none.
        String postfix = ",";
        for (String skinName : skinsList){
            if (skinsList.indexOf(skinName) == skinsList.size() - 1){
                postfix = "";
            }
            String skinTexture = skinName + ".png";
            final String contentJson =
                    "    {\n" +
                            "      \"localization_name\": \"" + skinName + "\",\n" +
                            "      \"geometry\": \"geometry.humanoid.custom\",\n" +
                            "      \"texture\": \"" + skinTexture + "\",\n" +
                            "      \"type\": \"free\"\n" +
                            "    }" + postfix +"\n";
            FileUtils.writeToFile(jsonFile, contentJson, true);
        }
        String appName = context.getResources().getString(R.string.app_name);
        final String finishJson = "  ],\n" +
                "  \"serialize_name\": \"" + appName + "\",\n" +
                "  \"localization_name\": \"" + appName + "\"\n" +
                "}";
        FileUtils.writeToFile(jsonFile, finishJson, true);
    }

    /**
     * Creates the texts folder only when it is absent and returns its File either way, so a second
     * call reuses the existing folder.
     */
    private File makeTextFolder(File packFolder) {
        File file = new File(packFolder, "texts");
        if(!file.exists()){
            file.mkdir();
        }
        return file;
    }

    /**
     * Writes en_US.lang line by line: a title line keyed "skinpack.<app name>", then one line per
     * skin keyed "skin.<app name>.<skin>". Each line ends with a space before the newline, so app
     * name "Box" and skin "steve" give "skin.Box.steve=steve ".
     */
    private void createTextDescriptions(File textsFolder, List<String> skinsName) {
        File langFile  = new File(textsFolder, "en_US.lang");
        String app_name = context.getResources().getString(R.string.app_name);
        final String titleLine =
                "skinpack." + app_name + "=" + context.getResources().getString(R.string.app_name) + " \n";
        FileUtils.writeToFile(langFile, titleLine, true);
        for (String skinName : skinsName){
            final String skinLine =
                    "skin." + app_name + "." + skinName + "=" + skinName + " \n";
            FileUtils.writeToFile(langFile, skinLine, true);
        }
    }

    /**
     * Same format as createTextDescriptions, limited to the title line and one skin line.
     */
    private void createTextDescription(File textFolder, String skinName) {
        File file  = new File(textFolder, "en_US.lang");
        String app_name = context.getResources().getString(R.string.app_name);
        final String titleLine =
                "skinpack." + app_name + "=" + context.getResources().getString(R.string.app_name) + " \n";
        FileUtils.writeToFile(file, titleLine, true);
        final String skinLine =
                "skin." + app_name + "." + skinName + "=" + skinName + " \n";
        FileUtils.writeToFile(file, skinLine, true);
    }
}
