/*
 * Creates one MediaPlayer per Sound and plays, pauses and fades them. Each sound's volume is its
 * base volume times the global volume, and the mute state persists through a .mute file in the
 * app's files directory: the constructor reads it and setVolume rewrites it. Fades run on their
 * own thread through VolumeFadeTask, which reads the players and baseVolumes maps directly.
 */
package app.media;

import android.media.MediaPlayer;

import com.dorvilin.core.RootActivity;
import com.dorvilin.ludo.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Manages loading and playing sounds.
 */
public final class SoundManager {

    /**
     * Global volume.
     */
    public float volume;

    /**
     * Sound resources.
     */
    int[] soundIds = {
        R.raw.pop,
        R.raw.nono,
        R.raw.theme,
        R.raw.smack,
        R.raw.slide,
        R.raw.land,
        R.raw.slideup,
        R.raw.slidedown,
        R.raw.step,
        R.raw.happy,
        R.raw.sad,
        R.raw.angry,
        R.raw.title,
        R.raw.whoops,
        R.raw.cardflip,
        R.raw.neutral,
        R.raw.shuffle,
        R.raw.explode,
        R.raw.zoom
    };

    /**
     * Default volumes.
     */
    double[] volumes = {
        0.8,
        0.70,
        0.70,
        0.60,
        0.4,
        0.7,
        0.6,
        0.6,
        0.4,
        0.3,
        0.3,
        0.3,
        0.65,
        0.4,
        0.9,
        0.3,
        0.3,
        0.4,
        0.5
    };

    /**
     * MediaPlayers for the sound resources.
     */
    HashMap players;

    /**
     * Base volumes.
     */
    HashMap baseVolumes;

    /**
     * Main Activity.
     */
    RootActivity activity;

    /**
     * Constructor.
     * @param activity main activity.
     */
    public SoundManager(RootActivity activity) {
        players = new HashMap();
        volume = 1.0f;

        baseVolumes = new HashMap();
        this.activity = activity;
        // The counter i pairs each constant with the same position in soundIds and volumes, so
        // both arrays must follow the enum order.
        Sound[] types = Sound.class.getEnumConstants();
        int i = 0;

        for (Sound type : types) {
            // In lite mode the theme and title sounds get no player; every method that looks up a
            // player checks for null.
            if (activity.liteMode && (type == Sound.theme || type == Sound.title)) {
                players.put(type, null);
            } else {
                players.put(type, MediaPlayer.create(activity, soundIds[i]));
            }
            // A base volume is stored for every sound, including those without a player.
            baseVolumes.put(type, (float) volumes[i]);
            i++;
        }

        String filesdir = this.activity.getFilesDir().toString();
        File mutedFile = new File(filesdir, ".mute");

        // Restores the saved mute state; setVolume also recreates or deletes the file to match.
        if (mutedFile.exists()) {
            setVolume(0.0f);
        } else {
            setVolume(1.0f);
        }
    }

    /**
     * Fades out a sound.
     * @param sound sound.
     */
    public final void fadeOut(Sound sound) {
        // A sound with no base volume entry, such as null, is ignored.
        if (baseVolumes.get(sound) == null) {
            return;
        }
        Thread t = new Thread(new VolumeFadeTask(this, sound));
        t.start();
    }

    /**
     * Checks if a sound is playing.
     * @param sound sound.
     * @return result.
     */
    public final boolean isPlaying(Sound sound) {
        MediaPlayer mp = (MediaPlayer) players.get(sound);
        if (mp == null) {
            return false;
        }
        return mp.isPlaying();
    }

    /**
     * Pauses playing a sound.
     * @param sound sound.
     */
    public final void pause(Sound sound) {
        MediaPlayer mp = (MediaPlayer) players.get(sound);

        if (mp != null) {
            mp.pause();
        }
    }

    /**
     * Plays a sound.
     * @param sound sound.
     * @param loop whether to loop continuously.
     */
    public final void play(Sound sound, boolean loop) {
        MediaPlayer mp = (MediaPlayer) players.get(sound);

        if (mp == null) {
            return;
        }

        // Example: pop has base 0.8, so a global volume of 0.5 plays it at 0.4.
        float bvol = (Float) baseVolumes.get(sound) * volume;
        mp.setVolume(bvol, bvol);
        // Looping is only switched on here, so a false argument leaves the player's current
        // looping setting as it was.
        if (loop) {
            mp.setLooping(loop);
        }
        // Pausing and seeking to 0 makes a sound that is already playing restart from the
        // beginning.
        if (mp.isPlaying()) {
            mp.pause();
        }
        mp.seekTo(0);
        mp.start();
    }

    /**
     * Sets global volume and stores the mute state in a file.
     * @param volume 0 = mute, 1 = full volume.
     */
    public final void setVolume(float volume) {
        this.volume = volume;
        Sound[] types = Sound.class.getEnumConstants();

        for (Sound type : types) {
            MediaPlayer mp = (MediaPlayer) players.get(type);
            float bvol = (Float) baseVolumes.get(type) * this.volume;

            if (mp != null) {
                mp.setVolume(bvol, bvol);
            }
        }

        String filesdir = this.activity.getFilesDir().toString();
        File mutedFile = new File(filesdir, ".mute");

        try {
            // Only a volume of exactly 0 creates the file; any other value deletes it, and I/O
            // failures are ignored.
            if (this.volume == 0.0f) {
                mutedFile.createNewFile();
            } else {
                mutedFile.delete();
            }
        } catch (IOException ex) {
        }
    }
}
