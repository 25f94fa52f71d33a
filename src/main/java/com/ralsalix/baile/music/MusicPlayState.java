/*
 * Single-value event on which the player starts the track at MusicPlayActivity.play_id.
 */
package com.ralsalix.baile.music;

/** Posted on the EventBus to the player. */
public enum MusicPlayState {
    MusicPlayStatePlayNew
}
