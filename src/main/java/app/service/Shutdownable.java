/*
 * Single-method contract for anything its caller can shut down.
 */
package app.service;

/** Something that can be shut down. */
public interface Shutdownable {
    void shutdown();
}
