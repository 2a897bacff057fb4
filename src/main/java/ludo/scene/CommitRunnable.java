package ludo.scene;

import anim.Animation;
import app.ludo.Player;
import graphics.GuiButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Commits a player to the game unless the game has started. It sets the player to state 3 and
 * shows that player's button.
 */
final class CommitRunnable implements Runnable{

	final GameState game;
	final Player player;
	final GuiButton button;
	final List elements;

	CommitRunnable(GameState game, Player player, GuiButton button, ArrayList elements) {
		this.game = game;
		this.player = player;
		this.button = button;
		this.elements = elements;
	}

	@Override
	public final void run() {
		if (this.game.started)
			return;
		this.player.state = 3;
		// The contains check keeps the button from being added to the board twice on repeated
		// commits.
		if (!this.game.board.contains(this.button))
			this.game.board.add(this.button);
		// With fewer than two active players, the start button stays pressed.
		if (this.game.getActiveCount() < 2)
			this.game.button.setPressed(true);
		new Animation(6).applyTo(this.elements);
		new Animation(5).play(this.button);
	}
}
