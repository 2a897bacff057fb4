/*
 * Shows the die for each turn together with a status message. The constructor sets turnIndex one
 * before the current player and replays the stored number of random draws, so the first roll with
 * passTurn set lands on the current player. roll draws the value and advances the turn when the
 * game asks for it. It also resets the last win rule on a new turn, moves the die beside the
 * current player's bars with a face in that player's colour, and returns a RollResult.
 */
package app.ludo;

import android.graphics.Bitmap;

import anim.Animation;

import com.dorvilin.ludo.MainActivity;

import graphics.ImageElement;
import graphics.LabelElement;

import java.util.ArrayList;
import java.util.List;

import app.media.ImageLoader;
import app.media.Sound;

import app.ludo.board.RollResult;
import app.ludo.board.Space;

import constraint.WinRule;

import view.Piece;

public final class DiceTurn extends ImageElement {

    public DiceTurn(final MainActivity activity, final Game game) {
        super(activity, "dice/BlankDice.png", 0.15f);
        turnIndex = 0;
        message = new LabelElement(activity, "Game Started!", 0.15f, false);
        message.centerHorizontally();
        message.setRelativeY(0.0f);
        this.game = game;
        // Example: four active players with the current one at index 0 gives (4 + 0 - 1) % 4 = 3.
        turnIndex = (game.board.activePlayers.size() + game.board.activePlayers.indexOf(game.currentPlayer) - 1) % game.board.activePlayers.size();
        // Advances the random generator by the stored turn count so a restored game continues the
        // same sequence.
        for (int i = 0; i < game.turnCount; ++i) {
            game.random.nextInt(game.rules.size());
        }
    }

    public final RollResult roll() {
        this.bringToFront();
        this.activity.controller.play(Sound.shuffle, false);
        // The value ranges from 1 to the number of rule entries.
        final int n = game.random.nextInt(game.rules.size()) + 1;
        // The turn only advances when passTurn is set.
        turnIndex = (turnIndex + (game.passTurn?1:0)) % game.board.activePlayers.size();
        if (game.passTurn) {
            // On a new turn, the last rule in entry 6 forgets the pieces, count and colour it was
            // tracking.
            final List list = (List) game.rules.get(6);
            final WinRule winRule = (WinRule) list.get(list.size() - 1);
            winRule.movedPieces = new ArrayList();
            winRule.counter = 0;
            winRule.lastColor = -1;
        }
        // The die is redrawn only when the game has corners and the turn's player is present.
        if (game.corners.length > 0) {
            final Player player = (Player) game.board.activePlayers.get(turnIndex);
            if (player != null) {


                new Animation(6).play(this);

                final ImageElement imageElement = this;
                imageElement.removeFromLayout();
                final String colorName = ((Player)game.board.activePlayers.get(turnIndex)).colorName();

                final Bitmap loadImageScaled = ImageLoader.loadImageScaled(this.activity, "dice/" + colorName + n + ".png", 0.15f);



                imageElement.setBitmap(loadImageScaled);
                float n2 = player.posX;
                // Vertically centres the die on the player's bars.
                final float n3 = player.posY + player.bars.height / 2.0f - this.width / 2.0f;
                final Game game2 = game;
                if (game2 != null && game2.dice != null && game2.board != null && game2.board.activePlayers != null) {
                    // needsSix stays true only when no piece stands on a space of kind other than
                    // 0, with null steps counted as not moved. A roll of 6 takes priority in the
                    // message.
                    boolean needsSix = true;
                    final Player p2 = (Player) game.board.activePlayers.get(turnIndex);
                    final Piece[] pieces = p2.pieces;
                    for (int length = pieces.length, i = 0; i < length; ++i) {
                        final Piece piece = pieces[i];
                        if (piece != null) {
                            final Space step = piece.step;
                            if (step != null && step.kind != 0) {
                                needsSix = false;
                                break;
                            }
                        }
                    }
                    String s = p2.colorName() + "'s Turn";
                    if (n == 6) {
                        s += " - Got a 6!";
                    }
                    else if (needsSix) {
                        s += " - Needs a 6!";
                    }
                    message.loadLabelBitmap(s, false);
                    message.centerHorizontally();
                }


                // Colours 0 and 1 place the die its own width to the left of the player; the other
                // colours place it just past the right edge of the bars.
                if (player.colorIndex < 2)
                {
                    n2 -= this.width;
                }
                else
                {
                n2 += player.bars.width;
                }
                setPosition(n2, n3);
                new Animation(5).play(this);
                addToLayout();
            }
        }
        // The result names the player at turnIndex, even when the die was not redrawn.
        return new RollResult(n, game.activity, (Player) game.board.activePlayers.get(turnIndex));
    }

    /**
     * Index into the board's activePlayers of the player whose turn it is.
     */
    int turnIndex;
    LabelElement message;
    Game game;

}
