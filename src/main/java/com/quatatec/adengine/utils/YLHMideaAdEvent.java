package com.quatatec.adengine.utils;

/**
 * Event-bus event about the host page's state for youlianghui media ads: a resume event resumes
 * the shown ad's video.
 */
public class YLHMideaAdEvent {

    /**
     * Immutable once posted, so every subscriber sees the same state.
     */
    private final boolean isResume;

    public YLHMideaAdEvent(boolean isResume) {
        this.isResume = isResume;
    }

    public boolean getIsResume() {
        return isResume;
    }
}
