/*
 * Fades a sound's player down from its current effective volume, then pauses it, on the caller's
 * thread.
 */
package app.media;

import android.media.MediaPlayer;

final class VolumeFadeTask implements Runnable {

    final SoundManager manager;

    final Sound sound;

    final float durationMs;

    @Override
    public final void run() {
        float orignvol = (Float) manager.baseVolumes.get(sound) * manager.volume;
        float step = this.durationMs / 10;
        MediaPlayer mp = (MediaPlayer) manager.players.get(sound);
        if (mp == null) {
            return;
        }
        float x = orignvol;
        // The volume drops by 0.1 every 200 ms. Example: starting at 0.8 gives about eight steps,
        // so the fade takes about 1.6 s. The volume is not restored afterwards, though play sets
        // it again.
        while (x > 0) {
            x -= 0.1f;
            mp.setVolume(x, x);
            AppUtil.sleep((int) step);
        }
        mp.pause();
    }

    VolumeFadeTask(SoundManager manager, Sound sound) {
        this.manager = manager;
        this.sound = sound;
        this.durationMs = 2000.0f;
    }
}
