/*
 * Implements Entity by keeping position and size in one Dimensions object and drawing itself as a
 * filled rectangle in its Paint. Every getter and setter for x, y, width and height reads or
 * writes that object's fields directly, so any other holder of the same Dimensions sees each
 * change. render ignores the game and state arguments and only draws what getRect computes.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid.entities;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ko.tycoonpopularletsplayer.model.arcanoid.MainGamePanel;
import com.ko.tycoonpopularletsplayer.model.arcanoid.components.GameState;
import com.ko.tycoonpopularletsplayer.model.arcanoid.helpers.Dimensions;

/**
 * An entity drawn as a filled rectangle in its paint.
 */
public class BasicEntity implements Entity {
    protected Dimensions dimensions;
    /**
     * Starts with Paint defaults; only the two-argument constructor sets a colour.
     */
    protected Paint paint = new Paint();
    protected int zIndex;
    protected boolean touched;

    public BasicEntity(Dimensions dimensions) {
        // Keeps the given reference, not a copy of its fields.
        this.dimensions = dimensions;
    }

    public BasicEntity(Dimensions dimensions, int color) {
        this(dimensions);
        paint.setColor(color);
    }

    @Override
    public void render(MainGamePanel game, Canvas canvas, GameState gameState) {
        canvas.drawRect(getRect(), paint);
    }

    @Override
    public int getX() {
        return dimensions.x;
    }

    @Override
    public void setX(int x) {
        dimensions.x = x;
    }

    @Override
    public int getY() {
        return dimensions.y;
    }

    @Override
    public void setY(int y) {
        dimensions.y = y;
    }

    @Override
    public int getzIndex() {
        return zIndex;
    }

    @Override
    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    @Override
    public int getWidth() {
        return dimensions.width;
    }

    @Override
    public void setWidth(int width) {
        dimensions.width = width;
    }

    @Override
    public int getHeight() {
        return dimensions.height;
    }

    @Override
    public void setHeight(int height) {
        dimensions.height = height;
    }

    @Override
    public void setDimensions(Dimensions dimensions) {
        // Swaps the held object, so later setters write to the new one and leave the old one as it
        // was.
        this.dimensions = dimensions;
    }

    @Override
    public Rect getRect() {
        // Built anew on each call with right = x + width and bottom = y + height; x 10 and width
        // 50 give left 10, right 60.
        return new Rect(dimensions.x, dimensions.y, dimensions.x + dimensions.width, dimensions.y + dimensions.height);
    }

    @Override
    public boolean isTouched() {
        return touched;
    }

    @Override
    public void setTouched(boolean touched) {
        this.touched = touched;
    }
}
