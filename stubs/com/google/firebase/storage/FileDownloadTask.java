// Local replacement for Firebase Storage: copies the local object into a file in chunks on a
// background thread, publishing progress after each chunk.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    private static final int CHUNK = 64 * 1024;

    FileDownloadTask(StorageReference ref, File source, File destination) {
        // Copies a local file on a background worker instead of downloading from Cloud Storage as
        // Firebase does.
        start(() -> copy(ref, source, destination));
    }

    private void copy(StorageReference ref, File source, File destination) {
        if (!source.isFile()) {
            // A missing file fails with a message only, without the object-not-found error code
            // Firebase reports.
            fail(new StorageException("Object not found: " + ref));
            return;
        }
        long total = source.length();
        long done = 0;
        File parent = destination.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[CHUNK];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (!isInProgress()) break;
                out.write(buffer, 0, n);
                done += n;
                publishProgress(new TaskSnapshot(done, total));
            }
        } catch (IOException e) {
            fail(new StorageException("Download failed: " + ref, e));
            return;
        }
        if (!succeed(new TaskSnapshot(done, total)) && isCanceled()) destination.delete();
    }

    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
