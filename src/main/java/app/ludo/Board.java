/*
 * Models the board geometry and piece movement for a four-seat race game. buildTrack lays out a
 * 52-space loop, four start spaces and a six-space home path per player, using the cellSize and
 * boardOffset that the constructor derives from the screen size; it must run before stepSpace or
 * movePiece index those arrays. movePiece turns a chosen move into a list of Move waypoints, using
 * stepSpace for each single step and enterHome for the final home slot. It then hands the list to
 * animatePath, which walks the piece through it and calls land on the last space. Swaps and
 * parallel moves run on worker threads that are coordinated through Barrier objects and latches.
 */
package app.ludo;

import android.graphics.Bitmap;

import com.dorvilin.ludo.MainActivity;

import graphics.ImageElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import logging.Logger;

import app.media.AppUtil;
import app.media.ImageLoader;
import app.media.Sound;

import app.ludo.board.Move;
import app.ludo.board.Space;
import app.ludo.board.TrackSpace;

import app.ludo.screens.PieceSwapScreen;
import app.ludo.screens.VersusScreen;

import sync.Barrier;

import view.Piece;

public final class Board extends ImageElement {

    /**
     * The player list is copied into a fixed four-slot array, which the rest of the class indexes
     * by colour. activePlayers keeps only the players whose state is neither 3 nor 4. cellSize is
     * a fixed fraction of the usable length, so 1000 gives about 59.47. boardOffset centres the
     * board vertically, so a height of 1600 with a span of 1000 gives 300. The game's current
     * player defaults to the first active one only when none is set.
     */
    public Board(final MainActivity activity, final float activeLength, final float maxSpan, final List<Player> playerList) {
        super(activity, "boards/board3.png", 1.0f);
        this.activity = activity;
        width = activeLength;
        boardSize = maxSpan;
        cellSize = activeLength * 0.059471365f;
        players = new Player[4];
        playerList.toArray(players);
        activePlayers = new ArrayList<Player>();
        for (final Player player : playerList) {
            if ((player.state != 3) && (player.state != 4))
                activePlayers.add(player);
        }
        if (activity.game.currentPlayer == null && activePlayers.size() > 0)
            activity.game.currentPlayer = (Player) activePlayers.get(0);
        boardOffset = activity.height / 2.0f - boardSize / 2.0f;
    }

    /**
     * Returns a spot 1.8 cells from the piece on the side facing away from its base, found from
     * the angle from the piece to that base. For example, with the base straight to the right, the
     * spot is 1.8 cells to the left. movePiece inserts this spot as a waypoint just before the
     * landing move when the target holds an opposing piece.
     */
    private Space spotFor(final Piece piece) {
        final double angle = Math.atan2(piece.baseY - piece.y, piece.baseX - piece.x);
        return new Space((int) (piece.x - Math.cos(angle) * (1.8 * this.cellSize)), (int) (piece.y - Math.sin(angle) * (1.8 * this.cellSize)), 0, 0);
    }

    /**
     * Moves the piece from its current space's list into the new space, then checks that both
     * links agree and throws a RuntimeException if they do not.
     */
    public static void placePiece(final Piece piece, final Space space) {
        piece.step.removePiece(piece);
        piece.step = space;
        space.addPiece(piece);
        if (piece.step.index != space.index)
            throw new RuntimeException("linkspace error");
        if (!space.containsPiece(piece))
            throw new RuntimeException("linkspace error");
    }

    /**
     * A finished piece empties the whole list; otherwise null entries are removed, stepping the
     * index back so the next entry is not skipped.
     */
    public static void prune(final ArrayList<Piece> list, final Piece piece) {
        int size = list.size();
        if (piece.finished) {
            list.clear();
            return;
        }
        for (int i = 0; i < size; ++i) {
            if (list.get(i) == null) {
                list.remove(list.get(i));
                --size;
                --i;
            }
        }
    }

    /**
     * A positive n is a pause in milliseconds before the walk. A negative n gives its magnitude as
     * the per-step animation time in place of the default 500 ms. n2 is passed on to land. The
     * list must hold at least one move, because the final space is read from its last entry.
     */
    public final void animatePath(final Piece piece, final int n, final List<Move> list, final Barrier barrier, final int n2) {
        Barrier barrier3;
        if (barrier != null)
            barrier3 = barrier;
        else
            barrier3 = new Barrier(0);
        final Space space;
        synchronized (list) {
            // The final space is captured under the list's lock before the loop removes entries,
            // so land still gets it after the list is empty.
            space = list.get(-1 + list.size()).tile;
        }
        if (n > 0) {
            try {
                Thread.sleep(n);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        }
        // The explosion sound plays only for a delayed walk whose first waypoint is a kind-0
        // space.
        if (n > 0 && list.size() > 0 && list.get(0).tile.kind == 0)
            activity.controller.play(Sound.explode, false);
        while (list.size() > 0) {
            ((MainActivity)activity).game.turnLatch.await();
            final float x = list.get(0).tile.posX;
            final float y = list.get(0).tile.posY;
            // When two entries are left, the next one is the landing space. If it holds unfinished
            // pieces of another colour, a StepTask is started for each of them on this barrier,
            // and the step sound is not played.
            if (list.size() == 2
                    && !list.get(1).tile.isEmpty()
                    && !list.get(1).tile.firstPiece().finished
                    && list.get(1).tile.firstPiece().colorIndex != piece.colorIndex) {
                final Iterator<Piece> iterator = list.get(1).tile.getPieces().iterator();
                while (iterator.hasNext())
                    new Thread(new StepTask(this, iterator.next(), barrier3)).start();
            }
            else if (list.get(0).tile.kind != 0) {
                activity.controller.play(Sound.step, false);
            }
            final Piece piece2 = piece;
            int n3 = 500;
            // Example: n = -250 gives 250 ms per step and no initial pause.
            if (n < 0)
                n3 = n * -1;
            piece2.translateTo(x, y, n3, false);
            if (!list.isEmpty())
                list.remove(0);
        }
        // Waits on the barrier that the StepTask threads above were given, then calls land.
        barrier3.await();
        space.land(this, piece, players[piece.owner.colorIndex], n2);
    }

    /**
     * Side effects: mutates `piece` position via animatePath.
     */
    public final void movePiece(final Piece piece, final Space space) {

        // Builds the path for a piece to a chosen space, using the value of the first move in its
        // moves list that targets that space. Values of 1000 and up are special moves; smaller values
        // are step counts, negative for backward.
        piece.bringToFront();

        ArrayList<Piece> pieces = new ArrayList<Piece>();
        // The target's pieces are copied into a new list, so the decisions below work from a
        // snapshot.
        pieces.addAll(space.getPieces());

        if (space.isEmpty()) {
            Logger.log("The target space is empty");
            // The null placeholder keeps the list non-empty so that path building still runs; the
            // null checks below then skip every opposing-piece case.
            pieces.add(null);
        }

        // Stays -1 when no move in the list targets the space, which takes the backward branch with a
        // single step of -1.
        int moved = -1;

        for (Move move : (ArrayList<Move>) piece.moves) {
            if (move.tile == space) {
                moved = move.count;
                break;
            }
        }

        Logger.log("The value of a 'moved' is: " + moved);

        final ArrayList<Move> moves2 = new ArrayList<Move>();

        if (!pieces.isEmpty()) {
            final Piece other = pieces.get(0);
            int end = -1;

            if (moved >= 1000) {
                // For special moves the path starts as just the target space, with count 0.
                moves2.add(new Move(space, 0));
                // 11000 swaps the two pieces: each moves list is reset to the other's space and both
                // animate in parallel, with the caller waiting on the shared barrier.
                if (other != null && moved == 11000 && !other.finished) {
                    Logger.log("#$ 1");
                    activity.enterScene(new PieceSwapScreen((MainActivity) activity, other.owner, piece.owner));
                    // Blocks on the activity's pending lock until it is released, and only then
                    // are the pieces moved.
                    activity.pendingLock.await();

                    if (!piece.moves.isEmpty())
                        piece.moves.clear();
                    if (!other.moves.isEmpty())
                        other.moves.clear();
                    piece.moves.add(new Move(other.step, 0));
                    other.moves.add(new Move(piece.step, 0));
                    final CountDownLatch count = new CountDownLatch(1);
                    Barrier barrier = new Barrier(2);
                    // The board's public barrier is also replaced with a new Barrier(2), separate
                    // from the local one the caller waits on.
                    this.barrier = new Barrier(2);
                    new Thread(new PieceTask(this, count, piece, barrier, 0)).start();
                    new Thread(new PieceTask(this, count, other, barrier, 1)).start();
                    count.countDown();
                    barrier.await();
                    return;
                }
                // Moves 2000 and 13000 against an opposing unfinished piece insert the spot beside
                // that piece before the target. The insert lands at index 0, because the list
                // holds only the target at that point.
                if (moved == 2000 || moved == 13000)
                if (other != null && !other.finished && piece.colorIndex != other.colorIndex) {
                    moves2.add(-1 + moves2.size(), new Move(spotFor(other), 0));
                    if (moved == 13000) {
                        // Move 13000 also shows the versus screen and waits on the turn latch
                        // before the walk starts.
                        activity.enterScene(new VersusScreen((MainActivity) activity, other.owner, piece.owner));
                        ((MainActivity)activity).game.turnLatch.await();
                    }
                }
            }
            else {
                int start;
                int delta;
                // Builds one Move per step, from 1 up to moved or from -1 down to moved. Example:
                // moved = 3 gives end 4 and steps 1, 2, 3. moved = -2 gives end -3 and steps -1,
                // -2. moved = 0 adds no steps.
                if (moved < 0) {
                    end = moved - 1;
                    start = -1;
                    delta = -1;
                }
                else {
                    end = moved + 1;
                    start = 1;
                    delta = 1;
                }

                for (; start != end; start += delta)
                    moves2.add(this.stepSpace(piece, start));

                // Appends the home-slot move when the target is the last space of the home path.
                enterHome(space, piece, moves2);

                if (other != null && !other.finished)
                if (piece.colorIndex != other.colorIndex) {
                    // The beside-spot goes just before the last entry, so the piece stops next to
                    // the opposing piece before it lands.
                    moves2.add(moves2.size() - 1, new Move(spotFor(other), moved));
                }
                Logger.log("#$ 3");
            }

        }

        // n = 0 means no initial pause and 500 ms per step; the value 1 is passed on to land.
        this.animatePath(piece, 0, moves2, null, 1);

        // A piece that reached home is flipped: it is squashed horizontally, its image is swapped
        // for the owner's Flip avatar, and it is scaled back.
        if (piece.finished) {
            final Bitmap loadImageSized = ImageLoader.loadImageSized(activity, "avatars/" + piece.owner.colorName() + "Flip.png", this.cellSize, this.cellSize);
            piece.activity.controller.play(Sound.cardflip, false);
            piece.scaleTo(0.01f, 1.0f, 250);
            piece.setBitmap(loadImageSized);
            piece.scaleTo(1.0f, 1.0f, 250);
        }
    }

    /**
     * Returns the Move for a piece n steps from its current space, choosing the case by that
     * space's kind. A null result means the step overshoots the home path.
     */
    public final Move stepSpace(final Piece piece, final int n) {
        final Space homeStep = piece.owner.homeStep;
        final Space step = piece.step;
        if (step.kind == 0 && n == 2000)
            return new Move(this.starts[piece.owner.startStep.index], n);
        if (step.kind == 3) {
            // From a start space (kind 3) counting begins one before the owner's homeStep index,
            // so n = 1 lands on homeStep itself.
            return new Move(this.track[-1 + (homeStep.index + n)], n);
        }
        if (step.kind == 1 && n > 0) {
            // Scans the next n spaces for the owner's entry space, which is three before homeStep.
            // If it is reached after i steps, the remaining n - i steps go up the home path: 0
            // stays on the track, and more than the path length returns null. Example: at index 13
            // with homeStep 16, n = 4 finds the entry at i = 0 and returns path[3].
            for (int i = 0; i <= n; ++i) {
                if (this.track[(step.index + i) % this.trackLength] == this.track[(homeStep.index - 3) % this.trackLength]) {
                    final int n2 = n - i;
                    if (n2 > piece.owner.path.length)
                        return null;
                    if (n2 == 0)
                        return new Move(this.track[(step.index + n) % this.trackLength], n);
                    return new Move(this.players[piece.owner.colorIndex].path[n2 - 1], n);
                }
            }
        }
        else if (step.kind == 2) {
            // Inside the home path, a count past index 5 bounces back from the end. At index 3, n
            // = 3 gives path[4] and n = 4 gives path[3].
            if (step.index + n >= 6)
                return new Move(this.players[piece.owner.colorIndex].path[5 - (n - (5 - step.index))], n);
            return new Move(this.players[piece.owner.colorIndex].path[step.index + n], n);
        }
        // Plain track steps wrap modulo the track length, adding the length first for backward
        // steps: index 1 with n = -3 gives 50.
        if (step.index + n < 0)
            return new Move(this.track[(step.index + n + this.trackLength) % this.trackLength], n);
        return new Move(this.track[(step.index + n) % this.trackLength], n);
    }

    /**
     * Must run after the constructor, since it reads cellSize, boardOffset, width and players.
     */
    public final void buildTrack() {
        this.track = new Space[this.trackLength];
        this.starts = new Space[4];
        // Start-space positions are given in cell units; x is scaled by cellSize, and y is scaled
        // and then shifted by boardOffset.
        final double[][] startCells = { { 0.0, 4.0 }, { 12.0, 0.0 }, { 4.0, 15.75 }, { 15.75, 11.85 } };
        for (int i = 0; i < 4; ++i) {
            this.starts[i] = new Space((int)(startCells[i][0] * this.cellSize), (int)(startCells[i][1] * this.cellSize + this.boardOffset), i, 3);
            this.starts[i].owner = this.players[i];
        }
        final double[][] quarterCells = { { 0.5, 7.9 }, { 0.5, 6.9 }, { 0.5, 5.9 }, { 0.95, 4.95 }, { 1.95, 4.45 }, { 2.95, 4.45 }, { 4.0, 4.9 }, { 4.95, 4.0 }, { 4.5, 3.0 }, { 4.5, 2.0 }, { 4.95, 0.95 }, { 5.95, 0.5 }, { 6.95, 0.5 }, { 7.9, 0.5 } };
        // Each of the 14 table entries fills one quarter of the loop. Its mirrors across the
        // vertical axis, both axes and the horizontal axis fill the other three quarters, and
        // subtracting cellSize keeps each mirrored cell's corner aligned. At j = 0 the fourth
        // mirror would be index 52, so it is skipped. At j = 13 the mirrors land on indices 13 and
        // 39 again, overwriting the entries written earlier in that pass.
        for (int j = 0; j < this.sideLength + 1; ++j) {
            this.track[j] = new TrackSpace((int)(quarterCells[j][0] * this.cellSize), (int)(quarterCells[j][1] * this.cellSize + this.boardOffset), j);
            this.track[this.sideLength * 2 - j] = new TrackSpace(this.width - this.track[j].posX - this.cellSize, this.track[j].posY, this.sideLength * 2 - j);
            this.track[this.sideLength * 2 + j] = new TrackSpace(this.width - this.track[j].posX - this.cellSize, this.boardOffset * 2.0f + this.boardSize - this.track[j].posY - this.cellSize, this.sideLength * 2 + j);
            if (this.sideLength * 4 - j != this.sideLength * 4) {
                this.track[this.sideLength * 4 - j] = new TrackSpace(this.track[j].posX, this.boardOffset * 2.0f + this.boardSize - this.track[j].posY - this.cellSize, this.sideLength * 4 - j);
            }
        }
        // Every thirteenth space (0, 13, 26, 39) becomes a plain kind-1 space at the same spot,
        // and the space seven further on gets moveSteps 12.
        for (int k = 0; k < 4; ++k) {
            this.track[this.sideLength * k] = new Space(this.track[this.sideLength * k].posX, this.track[this.sideLength * k].posY, this.sideLength * k, 1);
            ((TrackSpace)this.track[this.sideLength * k + 7]).moveSteps = 12;
        }
        final int length = this.track.length;
        int n3 = 0;
        int n4 = 3;
        // Owners cycle by index with an offset of three: track[0] belongs to players[3] and
        // track[1] to players[0].
        while (n3 < length) {
            this.track[n3].owner = this.players[n4 % 4];
            ++n4;
            ++n3;
        }
        Player[] players;
        for (int length2 = (players = this.players).length, n5 = 0; n5 < length2; ++n5) {
            final Player player = players[n5];
            // Even colours get a vertical home path and odd colours a horizontal one. The sign n10
            // sends colours 1 and 2 toward smaller coordinates, and colours 0 and 3 toward larger
            // ones.
            final int n6 = 1 - player.colorIndex % 2;
            final int n7 = 1 - n6;
            int n10;
            if (player.colorIndex != 0 && player.colorIndex != 3) {
                n10 = 1;
            }
            else {
                n10 = -1;
            }
            player.startStep = this.starts[new int[] { 1, 3, 2, 0 }[player.colorIndex]];
            player.homeStep = this.track[new int[] { 16, 29, 42, 3 }[player.colorIndex]];
            player.path = new Space[6];
            // Each home path starts beside the entry space three before homeStep, which is index
            // 13 for colour 0 and index 0 for colour 3. Its cells lie 1.5, 2.5 and so on cells
            // away from that space.
            Space space = this.track[(player.homeStep.index - 3) % this.trackLength];
            for (int l = 0; l < player.path.length; ++l) {
                player.path[l] = new Space(space.posX - n7 * ((l + 1.5f) * this.cellSize) * n10, space.posY - n6 * ((l + 1.5f) * this.cellSize) * n10, l, 2);
            }
        }
        // Each player's target is the middle cell of the opposite player's home path.
        this.players[0].target = this.players[2].path[2];
        this.players[2].target = this.players[0].path[2];
        this.players[1].target = this.players[3].path[2];
        this.players[3].target = this.players[1].path[2];
        Player[] players2;
        for (int length3 = (players2 = this.players).length, n12 = 0; n12 < length3; ++n12) {
            final Player player2 = players2[n12];
            if (player2 != null) {
                final Piece[] pieces = player2.pieces;
                if (pieces != null) {
                    if (player2.state != 3) {
                        final Piece[] array3 = pieces;
                        for (int length4 = array3.length, n13 = 0; n13 < length4; ++n13) {
                            final Piece piece = array3[n13];
                            if (piece != null) {
                                // Pieces already at the end of their home path are put into a home
                                // slot without animation, and finished ones get their Flip image
                                // back.
                                this.enterHome(piece.step, piece, null);
                                if (piece.finished) {
                                    piece.setBitmap(ImageLoader.loadImageSized(activity, "avatars/" + piece.owner.colorName() + "Flip.png", this.cellSize, this.cellSize));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * At path index 5, takes the first free home slot, marks it claimed and flags the piece
     * finished. A null list places it immediately; otherwise a move is appended.
     */
    private void enterHome(final Space step, final Piece piece, final ArrayList<Move> list) {
        if (step.index == 5 && step.kind == 2) {
            int[] array = {0, 0};
            for (int i = 0; i < 4; ++i) {
                // The claimed map keys are "colour,slot", and an absent or true entry counts as
                // free until it is set to false here. If none of the four is free, the space stays
                // at (0, 0) and the piece is not marked finished.
                if (this.claimed.get(piece.colorIndex + "," + i) == null || (boolean)this.claimed.get(piece.colorIndex + "," + i)) {
                    this.claimed.put(piece.colorIndex + "," + i, false);
                    array = new int[] { (int)piece.baseSpace(this).posX, (int)piece.baseSpace(this).posY };
                    piece.finished = true;
                    break;
                }
            }
            // The new space keeps index 5 and kind 2, so the piece still reads as being at the end
            // of its home path.
            final Space step2 = new Space(array[0], array[1], piece.owner.path.length - 1, 2);
            if (list == null) {
                piece.step = step2;
                piece.setPosition(step2.posX, step2.posY);
            }
            else {
                list.add(new Move(step2, 0));
                Piece[] pieces;
                for (int length = (pieces = piece.owner.pieces).length, j = 0; j < length; ++j) {
                    if (!pieces[j].finished)
                        return;
                }
                ((MainActivity)activity).game.dice.finishRequested = true;
            }
        }
    }

    /**
     * Refreshes each score, then sorts the players by their natural ordering. Equal scores share
     * the earlier rank, so sorted scores 10, 8, 8, 5 give ranks 1, 2, 2, 4. Afterwards, bars are
     * redrawn in the background for each player not in state 3 that has bars.
     */
    public final void rankPlayers() {
        final Player[] array = new Player[4];
        for (int i = 0; i < 4; ++i) {
            this.players[i].updateScore(this);
            array[i] = this.players[i];
        }
        Arrays.sort(array);
        for (int j = 0; j < 4; ++j) {
            array[j].rank = j + 1;
            if (j > 0 && array[j].score == array[j - 1].score) {
                array[j].rank = array[j - 1].rank;
            }
        }
        Player[] players;
        for (int length = (players = this.players).length, k = 0; k < length; ++k) {
            final Player player = players[k];
            if (player.state != 3 && player.bars != null) {
                AppUtil.runInBackground(new TurnTask(1, player, player));
            }
        }
    }

    /**
     * Raises the barrier by one before starting the path thread, then blocks until the move
     * finishes.
     */
    public final void moveAsync(final Piece piece, final int n, final Barrier barrier) {
        barrier.acquire();
        new Thread(new PathTask(this, piece, n, barrier)).start();
        barrier.await();
    }

    /**
     * Records home-slot occupancy under keys of the form "colour,slot"; false marks a taken slot.
     */
    private HashMap claimed = new HashMap<>();
    public Space track[];
    public Space starts[];
    private int sideLength = 13;
    /**
     * The swap branch of movePiece replaces this barrier.
     */
    public Barrier barrier = new Barrier(0);
    /**
     * Field initialisers run in order, so this is 52, because sideLength is already 13.
     */
    public int trackLength = sideLength * 4;
    public ArrayList activePlayers;
    public float boardSize;
    public Player[] players;
    public float cellSize;
    public float boardOffset;
}
