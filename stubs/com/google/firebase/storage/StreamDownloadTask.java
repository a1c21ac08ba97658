// Local replacement for Firebase Storage: opens the local object on a background thread and hands
// the stream over in the success snapshot; bytesTransferred counts what has been read from it.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {

    StreamDownloadTask(StorageReference ref, File source) {
        start(() -> open(ref, source));
    }

    private void open(StorageReference ref, File source) {
        if (!source.isFile()) {
            fail(new StorageException("Object not found: " + ref));
            return;
        }
        try {
            TaskSnapshot snapshot = new TaskSnapshot(new FileInputStream(source), source.length());
            if (!succeed(snapshot)) snapshot.stream.close();
        } catch (IOException e) {
            fail(new StorageException("Download failed: " + ref, e));
        }
    }

    public static class TaskSnapshot {
        private final CountingStream stream;
        private final long totalByteCount;

        TaskSnapshot(InputStream in, long totalByteCount) {
            this.stream = new CountingStream(in);
            this.totalByteCount = totalByteCount;
        }

        public InputStream getStream() {
            return stream;
        }

        public long getBytesTransferred() {
            return stream.count;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    private static final class CountingStream extends FilterInputStream {
        volatile long count;

        CountingStream(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b != -1) count++;
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0) count += n;
            return n;
        }
    }
}
