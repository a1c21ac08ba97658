// Local replacement for Firebase Storage: a gs://bucket/path location, equal by bucket and path.
package com.google.firebase.storage;

import java.io.File;

public final class StorageReference {
    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public String getBucket() {
        return bucket;
    }

    public String getPath() {
        return path;
    }

    public FileDownloadTask getFile(File destination) {
        // Reads the object from the local folder that FirebaseStorage.localFile maps to, not from
        // Cloud Storage as Firebase does.
        return new FileDownloadTask(this, FirebaseStorage.localFile(bucket, path), destination);
    }

    public StreamDownloadTask getStream() {
        return new StreamDownloadTask(this, FirebaseStorage.localFile(bucket, path));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StorageReference)) return false;
        StorageReference other = (StorageReference) o;
        return bucket.equals(other.bucket) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * bucket.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return "gs://" + bucket + path;
    }
}
