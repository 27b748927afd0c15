/*
 * Stand-in for the simple event bus library (org.simple.eventbus), which no registry serves:
 * the thread a subscriber method runs on.
 */
package org.simple.eventbus;

/**
 * No ASYNC mode here, unlike the library's.
 */
public enum ThreadMode {
    /** On the main thread. */
    MAIN,
    /** On the posting thread. */
    POST
}
