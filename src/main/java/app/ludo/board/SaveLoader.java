package app.ludo.board;

import com.dorvilin.ludo.MainActivity;
import app.ludo.Player;
import view.Piece;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public final class SaveLoader {
  public static String saveFileName = "local_game.whoops";
  /**
   * Both load and readLine use this field, so one instance handles one load at a time.
   */
  private BufferedReader reader;

  private String readLine() {
    String line;
    try {
      line = this.reader.readLine();
    } catch (IOException | IndexOutOfBoundsException e) {
      e.printStackTrace();
      // A read error turns into "-1", which the section loop treats as the end of input.
      line = "-1";
    }

    return line;
  }

  public final GameSave load(MainActivity activity, File file) {
    GameSave save = new GameSave();

    try {
      this.reader = new BufferedReader(new FileReader(file));
      this.readLine();
      this.readLine();
      int currentColor = 0;

      while (true) {
        String section = this.readLine();
        if ("-1".equals(section) || section.startsWith("Copyright")) {
          return save;
        }

        if (section.equals("== Game ==")) {
          // Each Game line holds a label and a value, and [1] keeps the value, so "label<tab>7"
          // gives 7.
          save.date = this.readLine().split("\t")[1];
          save.turn = Integer.parseInt(this.readLine().split("\t")[1]);
          save.timestamp = Long.parseLong(this.readLine().split("\t")[1]);
          currentColor = Integer.parseInt(this.readLine().split("\t")[1]);
        }

        if (section.equals("== Player ==")) {
          this.readLine();
          // The list is replaced here, so the Piece section must come after the Player section to
          // attach pieces to these players.
          save.players = new ArrayList();

          while (true) {
            String line = this.readLine();
            // A blank line ends the rows. Each row is colour index, player type and rank, so
            // "2<tab>1<tab>0" gives colour 2, type 1 and rank 0.
            if (line.equals("")) {
              break;
            }

            String[] fields = line.split("\t");
            int colorIndex = Integer.parseInt(fields[0]);
            int playerType = Integer.parseInt(fields[1]);
            int rank = Integer.parseInt(fields[2]);
            Player player = new Player(colorIndex, playerType);
            player.rank = rank;
            save.players.add(player);
          }
        }

        if (section.equals("== Piece ==")) {
          this.readLine();

          for (Player player : (ArrayList<Player>) save.players) {
            // Players in state 3 use no piece lines, so rows appear only for the other players, in
            // list order.
            if (player.state == 3) {
              continue;
            }

            player.pieces = new Piece[4];
            if (player.colorIndex == currentColor) {
              save.currentPlayer = player;
            }

            // Each row holds the id, an unread field, kind, index and steps.
            for (int slot = 0; slot < 4; ++slot) {
              String[] fields = this.readLine().split("\t");
              int pieceId = Integer.parseInt(fields[0]);
              int kind = Integer.parseInt(fields[2]);
              int index = Integer.parseInt(fields[3]);
              int steps = Integer.parseInt(fields[4]);
              // A kind of 0 means the piece is not on the board
              if (kind != 0) {
                player.pieces[slot] = new Piece(pieceId, activity, player);
                player.pieces[slot].holdMode = true;
                player.pieces[slot].steps = steps;
                player.pieces[slot].step = new HomeSquare(index, kind);
                player.pieces[slot].owner = player;
              }
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      save.loadedOk = false;
    } finally {
      try {
        if (this.reader != null) this.reader.close();
      } catch (IOException e) {
      }
    }

    return save;
  }
}
