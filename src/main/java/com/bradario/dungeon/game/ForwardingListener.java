package com.bradario.dungeon.game;

import com.bradario.dungeon.debug.SoundManager;

/**
 * Passes volume callbacks to SoundManager. Sound goes to the music setter and music goes to the
 * sound setter, in line with GameManager's crossed key pairing.
 */
public class ForwardingListener extends GameManager.Listener {
    private SoundManager target;

    public ForwardingListener(SoundManager target) {
        this.target = target;
    }

    @Override
    public void onSoundVolume(float musicVolume) {
        target.setMusicVolume(musicVolume);
    }

    @Override
    public void onMusicVolume(float soundVolume) {
        target.setSoundVolume(soundVolume);
    }
}
