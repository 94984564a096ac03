/*
 * Callback that receives the game panel in handleUpdateEvent.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid.helpers;

import com.ko.tycoonpopularletsplayer.model.arcanoid.MainGamePanel;

public interface MyUpdateEventListener {
    void handleUpdateEvent(MainGamePanel game);
}
