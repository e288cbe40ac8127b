/*
 * Wraps a MediaScannerConnection so a caller can have the system media scanner scan one path and
 * block until it finishes or times out. The constructor starts connecting. ScanNow waits for the
 * connection, retrying connect once, then starts the scan and polls the scanning flag that
 * onScanCompleted clears; Disconnect ends the connection. ScanNow sleeps in 25 ms steps, so it can
 * hold its calling thread for about two seconds plus a final 50 ms pause.
 */
package skin.box.skineditor.controllers;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

public class RefreshCacheFile implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection scanner = null;
    private String scanPath;
    /**
     * Set by ScanNow and cleared by onScanCompleted; ScanNow polls it every 25 ms. Volatile, as
     * the scanner's thread clears it.
     */
    volatile boolean scanning;

    public RefreshCacheFile(@NonNull final Context context) {
        Log.i("RefreshCacheFile", "connecting to mediaScanner...");
        // This object is the client, so the scanner's callbacks arrive in onMediaScannerConnected
        // and onScanCompleted.
        scanner = new MediaScannerConnection(context, this);
        scanner.connect();
    }

    public void ScanNow(String folderOfFile) {

        if (scanner != null) {

            scanPath = folderOfFile;

            boolean fail = false;
            // The deadline is one second ahead; if the first wait runs out it is reset for the
            // reconnect attempt.
            long end = SystemClock.uptimeMillis() + 1000;
            if (!scanner.isConnected()) {

                Log.i("RefreshCacheFile", "not connected: wait for connection to establish...");

                while (!scanner.isConnected()) {
                    if (SystemClock.uptimeMillis() > end) {
                        fail = true;
                        break;
                    }
                    try {
                        Thread.sleep(25);
                    } catch (Exception er) {
                    }
                }

                if (!fail) {
                    Log.i("RefreshCacheFile", "connected");
                } else {
                    // A single extra connect call gets a fresh one-second window; if that also
                    // runs out the method returns without scanning.
                    Log.i("RefreshCacheFile", "didn't connect. trying to reconnect...");
                    scanner.connect();

                    fail = false;
                    end = SystemClock.uptimeMillis() + 1000;
                    while (!scanner.isConnected()) {
                        if (SystemClock.uptimeMillis() > end) {
                            fail = true;
                            break;
                        }
                        try {
                            Thread.sleep(25);
                        } catch (Exception er) {
                        }
                    }
                    if (fail) {
                        Log.e("RefreshCacheFile", "connection attempt timed out: aborting");
                        return;
                    }

                    Log.i("RefreshCacheFile", "connected finally");
                }
            }

            Log.i("RefreshCacheFile", "begin scan for '" + folderOfFile + "'");
            // Set before the scan starts: the scan may complete on its own thread before scanFile
            // returns. A null MIME type lets the scanner infer it from the file extension.
            scanning = true;
            scanner.scanFile(folderOfFile, null);

            // The scan shares the deadline started before connecting
            fail = false;
            while (scanning) {
                if (SystemClock.uptimeMillis() > end) {
                    fail = true;
                    break;
                }
                try {
                    Thread.sleep(25);
                } catch (Exception er) {
                }
            }
            // Elapsed time counts from the latest deadline's start, so it includes any wait for
            // the connection: connecting in 300 ms and scanning in 200 ms logs about 500 ms.
            if (!fail) {
                Log.i("RefreshCacheFile", "scan complete after " +
                        (SystemClock.uptimeMillis() - (end - 1000)) +
                        "ms for " +
                        folderOfFile);
            } else {
                Log.e("RefreshCacheFile", "scan timed out after " +
                        (SystemClock.uptimeMillis() - (end - 1000)) +
                        "ms for " +
                        folderOfFile);
            }

            try {
                Thread.sleep(50);
            } catch (Exception er) {
            }
        }
    }

    /**
     * Any exception from disconnect is swallowed, so this never throws.
     */
    public void Disconnect() {
        if (scanner != null) {
            try {
                scanner.disconnect();
            } catch (Exception er) {
            }
        }
    }

    @Override
    public void onMediaScannerConnected() {
        Log.i("RefreshCacheFile", "connected to mediaScanner");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Clearing the flag ends ScanNow's polling loop; the path is not compared, so any scan
        // completing on this connection ends the wait.
        scanning = false;
    }

}
