/*
 * Callback with one method, execute, which takes no arguments and returns nothing.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid.entities.gui;

public interface DialogListener {
    public void execute();
}
