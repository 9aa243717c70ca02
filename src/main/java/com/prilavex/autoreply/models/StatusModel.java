/*
 * Holds one status item's location, its video length and an optional caption. getPath, getFilePath
 * and b all return the same field, so one setPath feeds every reader.
 */
package com.prilavex.autoreply.models;

import java.io.Serializable;

/**
 * One WhatsApp status file (image or video) in the status saver: a file path or a content URI of
 * the granted status folder, with the video length ("mm:ss") when known. Serializable so the
 * preview screens get the list as an intent extra.
 */
public final class StatusModel implements Serializable {
    private String path;
    private String duration = "";
    private String caption;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The video preview reads the path under this name. */
    public String getFilePath() {
        return path;
    }

    /** The path, as the preview screens read it. */
    public String b() {
        return path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /** The text shown under a video item: its length. */
    public String getCaption() {
        // An explicit caption wins. With none set, the duration is returned, which starts as "",
        // so an item given no length shows empty text.
        return caption != null ? caption : duration;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
