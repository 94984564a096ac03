/*
 * Callback whose excute method is given the game panel and the current GameState.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid.entities.gui;

import com.ko.tycoonpopularletsplayer.model.arcanoid.MainGamePanel;
import com.ko.tycoonpopularletsplayer.model.arcanoid.components.GameState;

public interface ButtonTouchListener {
    public void excute(MainGamePanel game, GameState gameState);
}
