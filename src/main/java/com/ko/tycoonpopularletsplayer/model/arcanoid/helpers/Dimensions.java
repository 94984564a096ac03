/*
 * Mutable position and size whose public fields entities such as BasicEntity read and write in
 * place, with no checks.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid.helpers;

/**
 * Position and size of an entity.
 */
public final class Dimensions {
    public int x;
    public int y;
    public int width;
    public int height;

    public Dimensions(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
