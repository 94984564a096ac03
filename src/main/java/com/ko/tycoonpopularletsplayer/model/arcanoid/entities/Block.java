package com.ko.tycoonpopularletsplayer.model.arcanoid.entities;

import com.ko.tycoonpopularletsplayer.model.arcanoid.helpers.Dimensions;
import com.ko.tycoonpopularletsplayer.model.arcanoid.levels.BlockType;

/**
 * A block of the level, worth its type's points when hit.
 */
public final class Block extends BasicEntity {
    private final BlockType type;

    public Block(Dimensions dimensions, BlockType type) {
        super(dimensions, type.getColor());
        this.type = type;
    }

    public BlockType getType() {
        return type;
    }
}
