package app.ludo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.dorvilin.ludo.MainActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.ludo.board.Dice;
import app.ludo.board.GameSave;
import app.ludo.board.SaveLoader;
import graphics.UiElement;
import ludo.scene.GameScene;
import ludo.scene.TurnState;

/**
 * Test fixture: starts the activity, opens a game from a crafted save as ResumeScreen's Continue
 * does, and idles the main looper while the game's threads work.
 */
public final class GameRun {

    /** Starts MainActivity on the title scene with its pending ad released and no more loaded. */
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        idleUntil(() -> activity.currentScene instanceof TurnState && activity.lock.getCount() == 0, 10000);
        activity.adsEnabled = false;
        activity.releaseInterstitialAd();
        idleUntil(() -> activity.adHelper == null || activity.adHelper.getCount() == 0, 5000);
        return activity;
    }

    /**
     * Writes the save (players: "color\tstate\trank" lines; pieces: "id\tcolor\tpath\tpos\tprogress"
     * lines, four per seated player) and opens it as GameStartTask does; the game loop starts.
     */
    public static Game resume(MainActivity activity, long seed, int next, String players, String pieces) throws IOException {
        File file = saveFile(activity);
        try (FileWriter w = new FileWriter(file)) {
            w.write("WHOOPS!! v2b\n\n== Game ==\ndate\t01/01 1:00 PM\nturns\t0\nseed\t" + seed + "\nnext\t" + next
                    + "\n\n== Player ==\nindex\ttype\trank\n" + players + "\n== Piece ==\nid\tcolor\tpath\tpos\tprogress\n"
                    + pieces + "\nCopyright 2016-2018 Sample Games\n");
        }
        GameSave save = new SaveLoader().load(activity, file);
        activity.game = new Game(activity);
        activity.game.players = save.players;
        activity.game.seed = save.timestamp;
        activity.game.counter = save.turn;
        activity.game.currentPlayer = save.currentPlayer;
        activity.switchScene(new GameScene(activity));
        return activity.game;
    }

    /** A game with no loop running: four players in the given states on a built board. */
    public static Game table(MainActivity activity, int... states) {
        Game game = activity.game = new Game(activity);
        ArrayList<Player> players = new ArrayList<>();
        for (int i = 0; i < 4; i++)
            players.add(new Player(i, states[i]));
        game.players = players;
        game.board = new Board(activity, activity.width, activity.width, players);
        game.board.buildTrack();
        game.setup(new LinkedList());
        game.dice = new Dice(game);
        return game;
    }

    public static File saveFile(MainActivity activity) {
        return new File(activity.getFilesDir(), SaveLoader.saveFileName);
    }

    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return "";
        }
    }

    /** Idles the main looper until the condition holds or the time runs out; returns the condition. */
    public static boolean idleUntil(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                return false;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Runs the work on another thread while idling the main looper, and rethrows its failure. */
    public static void inBackground(Runnable work) {
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        if (!idleUntil(() -> !thread.isAlive(), 20000))
            throw new AssertionError("background work did not finish");
        if (failure[0] != null)
            throw new AssertionError(failure[0]);
    }

    /** A finger press (and release, unless the element acts on the press) on the element. */
    public static void tap(UiElement element) {
        element.onTouch(element.imageView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idleUntil(() -> false, 200);
        element.onTouch(element.imageView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
