/*
 * Callback that receives the game panel together with the Android MotionEvent to handle.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid.helpers;

import android.view.MotionEvent;

import com.ko.tycoonpopularletsplayer.model.arcanoid.MainGamePanel;

public interface TouchEventListener {
    void handleTouchEvent(MainGamePanel game, MotionEvent event);
}
