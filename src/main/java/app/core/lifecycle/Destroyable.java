/*
 * Declares one no-argument destroy method for implementing types.
 */
package app.core.lifecycle;

public interface Destroyable {
    void destroy();
}
