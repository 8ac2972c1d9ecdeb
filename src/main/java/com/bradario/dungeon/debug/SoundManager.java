/*
 * Plays background music and sound effects through Assets. It keeps one current music track, a
 * cache of loaded sounds by path and the set of sounds currently looping. The constructor
 * publishes itself as the static instance. pauseAll and resumeAll stop and restart the music
 * together with every looping sound. playMusic, playSound, stopMusic and stopSound do nothing when
 * GameCore.audioEnabled is false.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

public class SoundManager {
    private static SoundManager instance;
    /**
     * Path of the last track passed to playMusic, compared there to decide whether a new track
     * must be loaded.
     */
    private String musicName = "";
    private Music music = null;
    private ObjectMap<String, Sound> sounds = new ObjectMap<>();
    private float soundVolume = 1f, musicVolume = 1f;
    private ObjectMap<String, Sound> loopingSounds = new ObjectMap<>();

    public SoundManager() {
        instance = this;
    }

    public static SoundManager getInstance() {
        return instance;
    }

    /**
     * Applies to the current track at once and to later tracks in playMusic; sound volume only
     * affects sounds played afterwards.
     */
    public void setMusicVolume(float f) {
        this.musicVolume = f;
        if (music != null) music.setVolume(f);
    }

    public void setSoundVolume(float f) {
        this.soundVolume = f;
    }

    public void pauseAll() {
        if (music != null) {
            music.pause();
        }
        setLoopingSoundsPlaying(false);
    }

    public void resumeAll() {
        if (music != null) {
            music.play();
        }
        setLoopingSoundsPlaying(true);
    }

    public void stopMusic() {
        if (GameCore.audioEnabled) {
            if (music != null) music.stop();
        }
    }

    /**
     * A new path unloads the previous track through Assets and loads the new one synchronously.
     * Repeating the same path restarts playback of the loaded track with looping and the current
     * volume.
     */
    public void playMusic(String musicPath) {
        if (!GameCore.audioEnabled) return;
        if (!musicPath.equals(musicName)) {
            if (music != null) {
                Assets.unload(musicName);
            }
            music = Assets.loadAndGet(musicPath,Music.class);
        }
        if (music != null) {
            music.setLooping(true);
            music.setVolume(musicVolume);
            music.play();
        }
        musicName = musicPath;
    }

    public void playSound(String name) {
        if (!GameCore.audioEnabled) return;
        playSound(name, false);
    }

    /**
     * Sounds are loaded and cached on first use. A looped sound is stored by name so pause, resume
     * and stopLoop can reach it; looping the same name again replaces that entry.
     */
    public void playSound(String name, boolean loop) {
        if (GameCore.audioEnabled) {
            Sound sound;
            if (sounds.containsKey(name)) {
                sound = sounds.get(name);
            } else {
                sound = loadSound(name);
            }

            if (loop) {
                sound.loop(soundVolume);
                loopingSounds.put(name, sound);
            } else {
                sound.play(soundVolume);
            }
        }
    }

    public void stopLoop(String name) {
        // Drops the entry too, so resumeAll does not start it looping again.
        if (loopingSounds.containsKey(name)) {
            loopingSounds.remove(name).stop();
        }
    }

    public void stopSound(String name) {
        if (GameCore.audioEnabled) {
            sounds.get(name).stop();
        }
    }

    public Sound loadSound(String name) {
        Sound s = Assets.loadAndGet(name,Sound.class);
        sounds.put(name, s);
        return s;
    }

    public void release() {
        instance = null;
    }

    /**
     * Resuming calls loop again on each sound rather than resuming it, because pausing stopped
     * them.
     */
    private void setLoopingSoundsPlaying(boolean playing) {
        for (Sound s : loopingSounds.values()) {
            if (playing) {
                s.loop(soundVolume);
            } else {
                s.stop();
            }
        }
    }

    /**
     * Stops the looping sounds and forgets them, so a later resumeAll does not restart them.
     * One-shot sounds are not stopped.
     */
    public void stopAllSounds() {
        setLoopingSoundsPlaying(false);
        loopingSounds.clear();
    }
}
