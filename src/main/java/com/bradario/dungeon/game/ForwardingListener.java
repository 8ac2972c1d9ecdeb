/*
 * Connects GameManager volume callbacks to a SoundManager. Because addListener sends the stored
 * volumes at once, registering it syncs the sound system immediately.
 */
package com.bradario.dungeon.game;

import com.bradario.dungeon.debug.SoundManager;

/**
 * Passes volume callbacks to SoundManager.
 */
public class ForwardingListener extends GameManager.Listener {
    private SoundManager target;

    public ForwardingListener(SoundManager target) {
        this.target = target;
    }

    @Override
    public void onMusicVolume(float musicVolume) {
        target.setMusicVolume(musicVolume);
    }

    @Override
    public void onSoundVolume(float soundVolume) {
        target.setSoundVolume(soundVolume);
    }
}
