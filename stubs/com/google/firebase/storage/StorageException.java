// Local replacement for Firebase Storage: the failure reported by a storage task.
package com.google.firebase.storage;

/**
 * No error code here; the library's StorageException reports one through getErrorCode.
 */
public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }

    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
