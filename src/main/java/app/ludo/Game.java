package app.ludo;

import android.util.SparseArray;

import app.media.AppUtil;

import com.dorvilin.ludo.MainActivity;

import logging.Logger;

import view.BarsSprite;
import view.Piece;

import sync.Barrier;

import app.ludo.board.Dice;
import app.ludo.board.HomeSquare;
import app.ludo.board.Space;

import constraint.WinRule;
import constraint.ExitRule;
import constraint.JailRule;
import constraint.Rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public final class Game {

  public int turnCount = 0;
  // Barrier shared with the main activity
  public Barrier turnLatch = new Barrier(0);
  // Rules that apply to each dice value
  public SparseArray rules;
  // Number of remaining players
  public int remaining = 3;
  public boolean passTurn = true;
  // An object representing game's board
  public Board board;
  // Seed for dice random generator. Generated on setup if not set.
  public long seed = -1;
  // Main reference to the activity
  public MainActivity activity;
  // List of active players
  public ArrayList players;
  // The current player
  public Player currentPlayer;
  /**
   * The dice used in the game
   */
  public Dice dice;
  /**
   * Random generator to generate the same results every time the game is replayed with the same seed
   */
  public Random random;
  // Object for managing players turn
  public DiceTurn turn;
  // Default locations of player corners
  public float[][] corners;

  /**
   * Constructor
   *
   * @param activity a reference to main activity
   */
  public Game(MainActivity activity) {
    activity.pendingLock = turnLatch;
    this.activity = activity;
  }

  /**
   * Update number of remaining players
   */
  public void updateRemaining() {
    for (Player p : (ArrayList<Player>) players) {
      // A player counts as finished once the first piece has passed 60 steps; players already
      // finished (state 4) were counted by an earlier call.
      if (p.state != 4 && p.pieces != null && p.pieces[0].steps > 60) remaining--;
    }
  }


  /**
   * Initialize a new instance of the game
   *
   * @param toRender a reference to the array that will contain the elements to be rendered.
   */
  public void setup(LinkedList toRender) {
    Piece[] pieces;
    // Create or restore the four pieces of each player
    for (int i = 0; i < players.size(); i++) {
      // Players in state 3 get no pieces and no avatar corner, so their pieces array stays as it
      // was.
      if (((Player) players.get(i)).state == 3)
        continue;
      pieces = new Piece[4];
      Logger.log("Processing player " + i + " out of " + players.size());

      for (int j = 0; j < 4; j++) {
        // An existing piece is reused only if it is present and either on a HomeSquare or
        // finished; otherwise a fresh piece is created at its start slot.
        if (((Player) players.get(i)).pieces != null //Make sure they exists
            && ((Player) players.get(i)).pieces.length > j
            && ((Player) players.get(i)).pieces[j] != null
            && (((Player) players.get(i)).pieces[j].step instanceof HomeSquare
                || ((Player) players.get(i)).pieces[j].finished)) {
          pieces[j] = ((Player) players.get(i)).pieces[j];
          pieces[j].bringToFront();
          if (!pieces[j].finished) {
            Space coords = pieces[j].baseSpace(board);
            pieces[j].baseX = coords.posX;
            pieces[j].baseY = coords.posY;
            // Rebinds the step to the board's own space object by kind and index: kind 1 from the
            // track, kind 3 from the starts, any other kind from the owner's path.
            pieces[j].step =
                pieces[j].step.kind == 1
                    ? board.track[pieces[j].step.index]
                    : pieces[j].step.kind == 3
                        ? board.starts[pieces[j].step.index]
                        : ((Player) players.get(i)).path[pieces[j].step.index];
            pieces[j].setPosition(pieces[j].step.posX, pieces[j].step.posY);
            // Runs after setPosition so the piece is registered on the board at the space it is
            // drawn on.
            board.placePiece(pieces[j], pieces[j].step);
          }
        } else {
          // New pieces begin in hold mode at their start position, computed from color and piece
          // index.
          pieces[j] = new Piece((Player) players.get(i), this, j);
          pieces[j].holdMode = true;
          pieces[j].owner = (Player) players.get(i);
        }
        // Add all pieces to the list of elements to render
        toRender.add(pieces[j]);
      }
      ((Player) players.get(i)).pieces = pieces;
    }
    // Refreshes once after all pieces are queued for rendering, before rules and avatars are set
    // up.
    activity.currentScene.refresh();

    // Create and initialize rules instances
    Rule rule1 = new ExitRule(0);
    Rule rule2 = new ExitRule(3);
    Rule ruleReach = new JailRule();
    Rule ruleReAttack = new WinRule();

    rules = new SparseArray();
    // Only a roll of 6 allows reaching, both exit rules and attacking; the list order is kept as
    // given.
    rules.put(6, Arrays.asList(new Rule[] {ruleReach, rule2, rule1, ruleReAttack}));
    rules.put(5, Arrays.asList(new Rule[] {rule2}));
    rules.put(4, Arrays.asList(new Rule[] {rule2}));
    rules.put(3, Arrays.asList(new Rule[] {rule2}));
    rules.put(2, Arrays.asList(new Rule[] {rule2}));
    rules.put(1, Arrays.asList(new Rule[] {rule2}));

    // Corner index for each color
    int sides[] = new int[] {1, 3, 2, 0};
    Player p;
    // Iterate over the players and position their avatars on their respective corner
    for (Iterator i = players.iterator(); i.hasNext(); ) {
      p = (Player) i.next();
      if (p.state == 3) continue;
      // Compute the width and height of the player's avatar container
      float s = (int) Math.min(board.boardOffset, activity.width * 0.25);
      float x = activity.width - 0.1f * activity.width - s;
      float y = board.boardOffset / 2f - s / 2f;
      // Vertical middle of the space below the board, including the header height.
      float y2 = (board.boardOffset + board.boardSize + activity.height) / 2f;
      corners =
          new float[][] {
            {0.1f * activity.width, y},
            {x, y},
            {0.1f * activity.width, y2 - s / 2f},
            {x, y2 - s / 2f}
          };
      p.bars = new BarsSprite(s, s, this.activity, p);
      p.bars.setPosition(corners[sides[p.colorIndex]][0], corners[sides[p.colorIndex]][1]);
      toRender.add(p.bars);
      p.posX = corners[sides[p.colorIndex]][0];
      p.posY = corners[sides[p.colorIndex]][1];
    }
    // A seed of -1 means unset; any other value replays the same dice sequence.
    if (seed == -1) seed = new Random().nextLong();
    this.random = new Random(seed);
    // The turn is created only after the random generator exists, since dice rolls depend on it.
    turn = new DiceTurn(this.activity, this);
    toRender.add(turn);
    toRender.add(turn.message);
  }

  /**
   * Starts the game task in the background.
   */
  public void launch() {
    AppUtil.runInBackground(new TurnTask(0, this, this));
  }
}
