/*
 * Contract for drawable game objects: integer position, size, a z-index, a touched flag and a
 * bounding Rect, with render as the drawing entry point.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid.entities;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.ko.tycoonpopularletsplayer.model.arcanoid.MainGamePanel;
import com.ko.tycoonpopularletsplayer.model.arcanoid.components.GameState;
import com.ko.tycoonpopularletsplayer.model.arcanoid.helpers.Dimensions;

public interface Entity {
    /**
     * render receives the panel and the current GameState as well as the Canvas, so an
     * implementation can change what it draws with the game state.
     */
    public void render(MainGamePanel game, Canvas canvas, GameState gameState);

    public int getX();
    public void setX(int x);
    public int getY();
    public void setY(int y);
    public int getzIndex();
    public void setzIndex(int zIndex);
    public int getWidth();
    public void setWidth(int width);
    public int getHeight();
    public void setHeight(int height);
    public void setDimensions(Dimensions dimensions);
    public Rect getRect();
    public boolean isTouched();
    public void setTouched(boolean touched);
}
