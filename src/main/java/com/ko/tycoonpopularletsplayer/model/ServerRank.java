/*
 * Immutable holder of a single server name, which is set only in the constructor.
 */
package com.ko.tycoonpopularletsplayer.model;

public final class ServerRank {
    private String serverName;

    public ServerRank(String serverName) {
        this.serverName = serverName;
    }

    public String getServerName() {
        return serverName;
    }
}
