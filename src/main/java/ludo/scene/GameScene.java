/*
 * Builds the in-game scene: a background image and a square board sized to the screen width, whose
 * scene list is handed to the game for setup and launch. Afterwards every active player's pieces
 * are raised to the front. Going back does not return a parent scene but enters a quit dialog.
 */
package ludo.scene;

import app.ludo.Board;
import app.ludo.Player;
import app.ludo.screens.QuitDialogScreen;
import com.dorvilin.ludo.MainActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import graphics.ElementTree;
import graphics.ImageElement;
import view.Piece;

public final class GameScene implements ElementTree {

	private final LinkedList scenes;
	private final MainActivity activity;

	public GameScene(MainActivity activity) {
		this.activity = activity;
		this.scenes = new LinkedList<>();
		activity.setBackground("superdarkbg.png");
		// The background is 1.1 times as tall as it is wide, so on a 1080-wide screen it is 1080
		// by 1188, slightly taller than the 1080 by 1080 board.
		ImageElement backgroundImageElement = new ImageElement(activity, "backgrounds/offwhiteBackground.jpg", activity.width, 1.1F * activity.width);
		Board board = new Board(activity, activity.width, activity.width, activity.game.players);
		board.buildTrack();
		// The board must be assigned before setup and launch, which run on activity.game.
		activity.game.board = board;
		scenes.add(backgroundImageElement);
		scenes.add(board);
		board.centerHorizontally();
		board.centerVertically();
		backgroundImageElement.centerHorizontally();
		backgroundImageElement.centerVertically();
		backgroundImageElement.animationDuration = 200;
		activity.game.setup(scenes);
		activity.game.launch();
		activity.addBackButton(this);
		// Re-read after launch() because launch may replace or clear the board, which is why the
		// null check follows.
		board = activity.game.board;
		if (board != null) {
			for (Player player : (ArrayList<Player>) board.activePlayers) {
				for (Piece piece : player.pieces)
					piece.bringToFront();
			}
		}
	}

	@Override
	public final ElementTree getParent() {
		// Returns null after entering the quit dialog, so no parent scene is handed back.
		this.activity.enterScene(new QuitDialogScreen(activity));
		return null;
	}

	@Override
	public final List getChildren() {
		return scenes;
	}

	@Override
	public final void refresh() {}

	@Override
	public final boolean isVisible() {
		return false;
	}
}
