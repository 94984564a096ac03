/*
 * Callback that passes a server's name, online counts and id as strings.
 */
package com.ko.tycoonpopularletsplayer.listeners;

public interface SendServerListener {
    void sendServer(String serverName, String countOnline, String countOnlineLeaders, String servId);
}
