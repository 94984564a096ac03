/*
 * Marks an effect that reports, through isFinished, whether it has run out.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid.entities.effects;

public interface HitEffect {
    public boolean isFinished();
}
