/*
 * Holds one boss-fight opponent: a fixed name and picture id, and hit points that setHp replaces
 * as given, with no bounds check, so values below zero are kept.
 */
package com.ko.tycoonpopularletsplayer.model.combatsfight;

/**
 * An opponent of the boss fights: its hit points, name and picture.
 */
public final class OpponentFighter {
    private int hp;
    private final String name;
    private final int drawableImage;

    public OpponentFighter(int hp, String name, int drawableImage) {
        this.hp = hp;
        this.name = name;
        this.drawableImage = drawableImage;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public String getName() {
        return name;
    }

    public int getDrawableImage() {
        return drawableImage;
    }
}
