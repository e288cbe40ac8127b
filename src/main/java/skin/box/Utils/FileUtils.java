/*
 * Keeps file work in static helpers, all of which share a private pipe that copies a stream in 8
 * KB chunks. Downloads and gallery copies flow through copy and copyFile, which return false after
 * logging an IOException. Packs are built in three steps: makePackFolder clears and recreates a
 * folder, the copy helpers fill it with PNGs, and makeZipPack walks it recursively into a .mcpack
 * archive. The hidden settings file in the shared storage root is read with readHideSavePackageVal
 * and overwritten with saveHideSettings. Delete results are not checked.
 */
package skin.box.Utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.ResponseBody;

/**
 * Files of the app: downloaded skins and packs live in the custom skins folder (app external
 * files, served by the FileProvider), gallery copies in the public Pictures folder. Errors are
 * logged, never thrown.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * The leading dot makes the file hidden, and it sits directly in the shared storage root.
     */
    private static final String HIDE_SETTINGS = ".skinbox";

    public static File getCustomSkinsFolder(Context context) {
        // mkdirs runs on every call, so callers never need to check whether the folder exists; it
        // does nothing when the folder is already there.
        File folder = new File(context.getExternalFilesDir(null), "skins");
        folder.mkdirs();
        return folder;
    }

    private static File getGalleryFolder() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        return folder;
    }

    /**
     * Writes the body to <custom skins folder>/<skinName>.png.
     */
    public static boolean writeResponseBodyToDisk(Context context, String skinName, ResponseBody body) {
        try (InputStream in = body.byteStream()) {
            // An existing file with the same name is overwritten. The method returns true only
            // when the whole stream was written without an IOException.
            return copy(in, new File(getCustomSkinsFolder(context), skinName + ".png"));
        } catch (IOException e) {
            Log.e(TAG, "write " + skinName, e);
            return false;
        }
    }

    public static void saveToGallery(Context context, List<String> skinNames) {
        // Each name is handled on its own, so one missing PNG is logged and the rest are still
        // copied.
        for (String skinName : skinNames)
            saveToGallery(context, new File(getCustomSkinsFolder(context), skinName + ".png"));
    }

    public static void saveToGallery(Context context, File png) {
        File target = new File(getGalleryFolder(), png.getName());
        // The media scanner is told about the file only after a successful copy, so the gallery
        // indexes complete files only.
        if (copyFile(png, target))
            MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, new String[]{"image/png"}, null);
    }

    public static void deleteSkinImageFile(String englishName) {
        // This removes only the gallery copy; the file in the custom skins folder stays.
        new File(getGalleryFolder(), englishName + ".png").delete();
    }

    public static void deleteSkinPackFile(Context context, String englishName) {
        new File(getCustomSkinsFolder(context), englishName + ".mcpack").delete();
    }

    public static File makePackFolder(File root, String packName) {
        File packFolder = new File(root, packName);
        // Whatever is left from an earlier pack of the same name is deleted first, so the new pack
        // holds only the files copied now.
        deleteDir(packFolder);
        packFolder.mkdirs();
        return packFolder;
    }

    public static void copySkinToPackFolder(File packFolder, File skinPng) {
        copyFile(skinPng, new File(packFolder, skinPng.getName()));
    }

    public static void copyAllSkinsToPackFolder(File root, File packFolder, List<String> names) {
        for (String name : names)
            copyFile(new File(root, name + ".png"), new File(packFolder, name + ".png"));
    }

    /**
     * Zips the pack folder's content (paths relative to it) into <root>/<packName>.mcpack.
     */
    public static File makeZipPack(File root, File packFolder, String packName) {
        // An existing .mcpack with this name is replaced, because FileOutputStream truncates it.
        File zip = new File(root, packName + ".mcpack");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The empty prefix makes the entry paths relative to the pack folder. For example,
            // packFolder/sub/a.png is stored as "sub/a.png".
            zipDir(out, packFolder, "");
        } catch (IOException e) {
            Log.e(TAG, "zip " + packName, e);
        }
        // The File is returned whatever happened; an IOException is only logged, so the archive
        // may be incomplete.
        return zip;
    }

    private static void zipDir(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a readable directory, and then nothing is added.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                zipDir(out, file, prefix + file.getName() + "/");
            } else {
                // Entries get only the file name after the prefix. Each one is closed before the
                // next is opened, as ZipOutputStream requires.
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    pipe(in, out);
                }
                out.closeEntry();
            }
        }
    }

    /**
     * Depth-first: the children are removed before their folder, because File.delete cannot remove
     * a folder that is not empty. A plain file has a null listing and is simply deleted.
     */
    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null)
            for (File file : files)
                deleteDir(file);
        dir.delete();
    }

    public static void writeToFile(File file, String text, boolean append) {
        // When append is false, the file is truncated before the text is written.
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(text);
        } catch (IOException e) {
            Log.e(TAG, "write " + file, e);
        }
    }

    /**
     * The "date:counter" of the pack downloads, kept in a hidden file of the shared storage so it
     * outlives the app's data; "" when there is none.
     */
    public static String readHideSavePackageVal() {
        File file = new File(Environment.getExternalStorageDirectory(), HIDE_SETTINGS);
        // A missing file and a read error both give "", so callers see both the same way.
        if (!file.exists()) return "";
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            pipe(in, out);
            // trim removes any surrounding whitespace or newline before the value is split by the
            // caller.
            return out.toString("UTF-8").trim();
        } catch (IOException e) {
            return "";
        }
    }

    public static void saveHideSettings(String value) {
        // Overwrites the whole file, so only the latest value is kept.
        writeToFile(new File(Environment.getExternalStorageDirectory(), HIDE_SETTINGS), value, false);
    }

    private static boolean copyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from)) {
            return copy(in, to);
        } catch (IOException e) {
            Log.e(TAG, "copy " + from, e);
            return false;
        }
    }

    /**
     * Returns true when it finishes, and signals failure only by throwing. The output stream is
     * closed even when pipe throws.
     */
    private static boolean copy(InputStream in, File to) throws IOException {
        try (OutputStream out = new FileOutputStream(to)) {
            pipe(in, out);
        }
        return true;
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 only at end of stream; only the n bytes actually read are written from
        // the buffer.
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
    }
}
