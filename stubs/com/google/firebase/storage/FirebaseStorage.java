// Local replacement for Firebase Storage: gs://<bucket>/<path> is served from <root>/<bucket>/<path>,
// where <root> is the system property "firebase.storage.root" or else ./storage under the working dir.
package com.google.firebase.storage;

import java.io.File;

public final class FirebaseStorage {
    public static final String ROOT_PROPERTY = "firebase.storage.root";

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReferenceFromUrl(String url) {
        if (url == null || !url.startsWith("gs://")) {
            throw new IllegalArgumentException("Only gs://bucket/path URLs are supported: " + url);
        }
        String rest = url.substring("gs://".length());
        int slash = rest.indexOf('/');
        String bucket = slash < 0 ? rest : rest.substring(0, slash);
        String path = slash < 0 ? "" : rest.substring(slash + 1);
        if (bucket.isEmpty()) throw new IllegalArgumentException("Missing bucket in " + url);
        StringBuilder normalized = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            if (segment.equals(".") || segment.equals("..")) {
                throw new IllegalArgumentException("Relative segments are not allowed: " + url);
            }
            normalized.append('/').append(segment);
        }
        return new StorageReference(bucket, normalized.length() == 0 ? "/" : normalized.toString());
    }

    // Read on every download so the folder can be changed at run time.
    static File localFile(String bucket, String path) {
        String root = System.getProperty(ROOT_PROPERTY);
        File rootDir = root == null || root.isEmpty()
                ? new File(System.getProperty("user.dir"), "storage") : new File(root);
        return new File(new File(rootDir, bucket), path.substring(1));
    }
}
