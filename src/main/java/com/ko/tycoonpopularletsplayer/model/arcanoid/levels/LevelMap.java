/*
 * Describes a level grid of BlockType cells with row and column counts, plus an initializeMap
 * step.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid.levels;

public interface LevelMap {
    public int getRows();
    public int getCols();
    public BlockType[][] getBlockMap();
    public void initializeMap();
}
