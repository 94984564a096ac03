package com.ko.tycoonpopularletsplayer.model;

/**
 * A meme picture and the URL it is loaded from.
 */
public final class JokeEntity {
    private final int id;
    private final String url;

    public JokeEntity(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
