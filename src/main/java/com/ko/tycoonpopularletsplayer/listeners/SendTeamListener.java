/*
 * Callback that passes a team's image, info text, item id and leader id.
 */
package com.ko.tycoonpopularletsplayer.listeners;

public interface SendTeamListener {
    void sendTeam(String image, String info, String itemId, String leaderId);
}
