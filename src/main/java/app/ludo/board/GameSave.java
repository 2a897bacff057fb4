/*
 * Result of loading a saved game; the date defaults to "Unknown Date", and loadedOk stays true
 * unless the load fails.
 */
package app.ludo.board;

import app.ludo.Player;

import java.util.ArrayList;

public final class GameSave {
  public int turn;
  public Player currentPlayer;
  public ArrayList players = new ArrayList();
  public String date = "Unknown Date";
  public long timestamp;
  public boolean loadedOk = true;
}
