/*
 * Groups file helpers for the skin editor: stream and file copying, the private "user" folder and
 * the public pictures subfolder, a cap on that subfolder's file count, whole-file reads, a
 * newest-first listing, PNG download, asset copying and copying a content URI into a temp file.
 * getAppPubDir is the shared entry point: readFiles and createTempFileFromUri resolve the folder
 * through it, and with validation on it throws ValidateSkinCounterError when the cap is exceeded.
 */
package skin.box.skineditor.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import skin.box.Utils.SharedPreferencesUtils;
import skin.box.skineditor.model.ValidateSkinCounterError;

public class FileController {

    public static final String EDITOR_DIR = "SkinBoxEditor/";

    /**
     * The output file is replaced and closed here; the input stream is left open for the caller.
     */
    public static void copy(File to, FileInputStream inputStream) throws IOException {
        try (OutputStream output = new FileOutputStream(to)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
        }
    }

    /**
     * A missing dst is created first, and a failed creation only shows a toast before the copy is
     * tried anyway; an existing dst is truncated. Both streams close even when the copy throws.
     */
    public static void copy(Context context, File src, File dst) throws IOException {
        if (!dst.exists()) {
            if (!dst.createNewFile()) {
                Toast.makeText(context, "File " + dst.getName() + "not created", Toast.LENGTH_SHORT).show();
            }
        }

        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    public static String getAppPrivateDir(@NonNull final Context context) {
        // getDir creates the folder if needed; the trailing slash lets callers append a file name
        // directly.
        return context.getApplicationContext().getDir("user", Context.MODE_PRIVATE) + "/";
    }

    /**
     * Returns the editor folder's absolute path under the app's external Pictures directory,
     * without a trailing slash, creating it with mkdir when absent. With needValidate the cap
     * check runs and throws instead of returning.
     */
    public static String getAppPubDir(@NonNull final Context context, boolean needValidate) throws ValidateSkinCounterError {

        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), EDITOR_DIR);
        final String ret = file.getAbsolutePath();

        if (!file.exists()) {
            if (file.mkdir()) {
                Log.d("SkinEditorActivity", "The file " + file.getName() + " exists!");
            } else {
                Log.d("SkinEditorActivity", "The file no longer exists!");
            }
        }

        if (needValidate){
            if (!validateSkinCounter(context, file))
                throw new ValidateSkinCounterError();
        }

        return ret;
    }

    /**
     * Allows up to 5 entries for everyone and up to 20 for premium users; subfolders and any
     * tempFile count too. Example: 6 files without premium gives false, 21 with premium gives
     * false, 20 with premium gives true. A missing folder or unreadable listing passes.
     */
    private static boolean validateSkinCounter(@NonNull Context context, File dir) {

        if (!dir.exists()) {
            return true;
        }

        File[] files = dir.listFiles();

        if(files == null){
            return true;
        }
        else if(files.length > 5){

            SharedPreferencesUtils sharedPreferences = SharedPreferencesUtils.getInstance(context);
            if (!sharedPreferences.isPremium()){
                return false;
            }
            else if(files.length > 20){
                return false;
            }

        }

        return true;
    }

    public static byte[] readByteFromFile(File file) throws IOException {
        final int len = (int) file.length();
        final byte[] ret = new byte[len];
        final byte[] tmp = new byte[len];

        int i, j = 0;

        try (FileInputStream fis = new FileInputStream(file)) {
            // The first read may return fewer than len bytes; the loop reads the rest into tmp and
            // copies each chunk to offset len - left. Example: len 10 and a first read of 6 leave
            // left 4, so the next chunk lands at ret[6].
            i = fis.read(ret, 0, len);
            if (i < len) {
                int left = len - i;
                while (left > 0) {
                    j = fis.read(tmp, 0, left);
                    System.arraycopy(tmp, 0, ret, len - left, j);
                    left -= j;
                }
            }
        } catch (IOException e) {
            throw e;
        }

        return ret;
    }

    public static File[] readFiles(@NonNull final Context context, boolean withAlert) throws ValidateSkinCounterError {

        final File f = new File(
                getAppPubDir(context, withAlert));

        // A null listing and an empty folder both end as an empty array.
        File[] files = f.listFiles(file -> true);

        int count = 0;

        if (files != null) {
            count = files.length;
        }

        if (count == 0) {
            files = new File[0];
        }

        // Arrays.sort on objects is stable, so the second sort, newest first, keeps files with
        // equal modification times in the name order set by the first: a.png and b.png saved in
        // the same millisecond stay a then b.
        if (count > 1) {
            //Ordena por nombre
            Arrays.sort(files);
            //Ordena por fecha de modificacion, de la mas reciente a la mas antigua
            Arrays.sort(files, (file1, file2) ->
                    ((Long) file2.lastModified()).compareTo(file1.lastModified())
            );
        }

        return files;
    }

    /**
     * Downloads an image, decodes it and writes it as PNG at the given path; returns an empty
     * string on success and the caught exception's message otherwise, including when the body does
     * not decode into a bitmap.
     */
    public static String readPngSkinFromUrl(String url, String filename) {

        Bitmap bmp;
        FileOutputStream out;

        try {
            // permitAll lifts StrictMode checks on the calling thread so the network read can run
            // there; the relaxed policy stays on that thread afterwards.
            final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                                                           .permitAll().build();
            StrictMode.setThreadPolicy(policy);

            final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setDoInput(true);
                conn.connect();
                try (InputStream input = conn.getInputStream()) {
                    bmp = BitmapFactory.decodeStream(input);
                }
            } finally {
                conn.disconnect();
            }

            out = new FileOutputStream(filename);
            try {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The bitmap is re-encoded rather than the downloaded bytes saved, so the file is
                // always a PNG; PNG encoding ignores the quality value.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

                out.write(baos.toByteArray());
            } finally {
                out.close();
            }

            return "";
        } catch (final Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Copies an asset into the private folder only once; an existing file is never overwritten.
     * Copy errors are logged and the partial file is removed, so the next call copies it again.
     */
    public static void readPngSkinFromAssets(@NonNull final Context context, String filename) {

        try {
            final File destination = new File(FileController.getAppPrivateDir(context), filename);
            if (!destination.exists()) {

                InputStream in;
                OutputStream out;
                in = context.getAssets().open(filename);

                out = new FileOutputStream(destination);

                // Transfer bytes from in to out
                final byte[] buffer = new byte[1024];
                int i;
                while ((i = in.read(buffer)) != -1) {
                    out.write(buffer, 0, i);
                }
                in.close();
                out.flush();
                out.close();
            }
        } catch (IOException e) {
            new File(FileController.getAppPrivateDir(context), filename).delete();
            final String err = "Error copying asset file " + filename;
            Log.e("SkinEditorActivity", "Err: " + err);
        }
    }

    public static File createTempFileFromUri(@NonNull final Context context, Uri uri) throws ValidateSkinCounterError {
        // The cap check runs before anything is written and can throw; every call reuses the name
        // "tempFile", so a new copy replaces the last one.
        final File destinationFile = new File(getAppPubDir(context, true), "tempFile");

        try {
            final ParcelFileDescriptor parcelFileDescriptor =
                    context.getContentResolver().openFileDescriptor(uri, "r");

            if (parcelFileDescriptor != null) {
                final FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                final FileInputStream in = new FileInputStream(fileDescriptor);

                try {
                    // Copy the content of the content URI into the temp file.
                    copy(destinationFile, in);
                } catch (IOException ignored) {
                }

                try {
                    in.close();
                    parcelFileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException ignored) {
        }
        // The File is returned even when the URI could not be opened or the copy failed, so it may
        // be missing or hold only part of the content.
        return destinationFile;
    }
}
