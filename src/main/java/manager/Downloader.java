/*
 * Maps a package url to a fixed local path (the MD5 of the url) and reads its status from the
 * static running set or from the file on disk; only setListener starts a download, into a ".part"
 * file through FileDownloader. The download callbacks move the part file into place, check it with
 * isComplete, and pass every status change through report to the listener.
 */
package manager;

import android.content.Context;
import android.text.TextUtils;

import com.valrovex.yipei.tools.FileDownloader;
import com.valrovex.yipei.tools.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads the update package into dir, under a name taken from its url, so a later screen finds
 * a finished or running download again. Status: 0 not started, 1 downloading, 2 done, 4 failed.
 */
public class Downloader {
    /** Files being downloaded in this process. */
    private static final Set<String> running = new HashSet<>();

    private final String url;
    private final String filePath;
    private final String checksum;
    private int status;
    private ProgressListener listener;

    public interface ProgressListener {
        void onStatusChanged(int status, int percent);
    }

    public Downloader(Context context, String url, String dir, String checksum) {
        this.url = url;
        this.checksum = checksum;
        // The same url always gives the same name, so the path identifies one download across
        // instances.
        this.filePath = dir + File.separator + Md5Utils.md5Hex(url) + ".apk";
        // If neither case holds, status stays 0 and setListener will start the download.
        if (running.contains(filePath)) status = 1;
        else if (isComplete()) status = 2;
    }

    public int getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Sets the listener and starts the download unless it is running or done.
     */
    public void setListener(ProgressListener listener) {
        this.listener = listener;
        // Neither a running nor a finished download is started twice; the listener is kept either
        // way.
        if (status == 1 || status == 2) return;
        // The path is marked before enqueueing, so an instance built meanwhile for the same url
        // sees status 1.
        running.add(filePath);
        report(1, 0);
        // Bytes land in a side file, so an interrupted download is never taken as complete at
        // filePath.
        final File part = new File(filePath + ".part");
        FileDownloader.getInstance().enqueueDownload(url, part.getPath(), new FileDownloader.DownloadListener2() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, int sumSizeKB) {
                report(1, progress);
            }

            @Override
            public void onSuccess() {
                running.remove(filePath);
                File file = new File(filePath);
                // Clears an older file at the target first, since renameTo can fail when the
                // target exists.
                file.delete();
                // Status is 2 only when the move worked and the check passes, otherwise 4; percent
                // is 100 either way.
                report(part.renameTo(file) && isComplete() ? 2 : 4, 100);
            }

            @Override
            public void onFailure2() {
                running.remove(filePath);
                // The partial file is dropped, so the next attempt starts from nothing.
                part.delete();
                report(4, 0);
            }
        });
    }

    private void report(int status, int percent) {
        // The status is stored before the listener runs, so getStatus inside the callback already
        // returns the new value.
        this.status = status;
        if (listener != null) listener.onStatusChanged(status, percent);
    }

    /** The file is there and, when a checksum was given, its MD5 matches. */
    private boolean isComplete() {
        File file = new File(filePath);
        if (!file.isFile()) return false;
        if (TextUtils.isEmpty(checksum)) return true;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                md5.update(buf, 0, n);
            }
            // A sign of 1 keeps the digest positive and %032x pads with zeros, so a digest
            // starting with zero bytes still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, md5.digest())).equalsIgnoreCase(checksum);
        } catch (IOException | NoSuchAlgorithmException e) {
            // A file that can't be read counts as incomplete.
            return false;
        }
    }
}
