package app.ludo;

import static com.dorvilin.ludo.Drive.find;
import static com.dorvilin.ludo.Drive.idle;
import static com.dorvilin.ludo.Drive.tap;
import static com.dorvilin.ludo.Drive.waitFor;

import com.dorvilin.ludo.MainActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;

import app.ludo.board.Dice;
import app.ludo.board.SaveLoader;
import app.ludo.screens.ResumeScreen;

/**
 * Test fixture: opens a game from a crafted save as a user would (Play, then Continue), or sets
 * up a board with no game loop.
 */
public final class GameRun {

    /**
     * On the title of a started activity: writes the save (players: "color\tstate\trank" lines;
     * pieces: "id\tcolor\tpath\tpos\tprogress" lines, four per seated player), taps Play and
     * Continue, and waits until the game loop runs.
     */
    public static Game resume(MainActivity activity, long seed, int next, String players, String pieces) throws IOException {
        try (FileWriter w = new FileWriter(saveFile(activity))) {
            w.write("WHOOPS!! v2b\n\n== Game ==\ndate\t01/01 1:00 PM\nturns\t0\nseed\t" + seed + "\nnext\t" + next
                    + "\n\n== Player ==\nindex\ttype\trank\n" + players + "\n== Piece ==\nid\tcolor\tpath\tpos\tprogress\n"
                    + pieces + "\nCopyright 2016-2018 Sample Games\n");
        }
        tap(find(activity.currentScene.getChildren(), "Play"));
        waitFor(() -> activity.pendingScene instanceof ResumeScreen && idle(activity));
        tap(find(activity.pendingScene.getChildren(), "Continue"));
        waitFor(() -> activity.game != null && activity.game.dice != null);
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

    /** Runs the work on another thread while idling the main looper (at most 15 s), and rethrows its failure. */
    public static void inBackground(Runnable work) {
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.setDaemon(true);
        thread.start();
        waitFor(() -> !thread.isAlive());
        if (failure[0] != null)
            throw new AssertionError(failure[0]);
    }
}
