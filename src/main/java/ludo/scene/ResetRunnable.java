/*
 * Resets a seat's player to state 0 and its label to the Human string. It then animates the next
 * seat and the queue, and raises the piece group, marker and seat in that order, so the seat is
 * raised last.
 */
package ludo.scene;

import anim.Animation;
import app.ludo.Player;
import com.dorvilin.ludo.R;
import graphics.GuiButton;
import graphics.UiElement;
import view.AvatarSprite;

import java.util.ArrayList;
import java.util.List;

final class ResetRunnable implements Runnable{

	final Player player;
	final GuiButton seat;
	final GuiButton nextSeat;
	final List queue;
	final AvatarSprite pieceGroup;
	final UiElement marker;
	final GameState owner;

	ResetRunnable(GameState game, Player player, GuiButton seat, GuiButton nextSeat, ArrayList queue, AvatarSprite pieceGroup, UiElement marker) {
		this.owner = game;
		this.player = player;
		this.seat = seat;
		this.nextSeat = nextSeat;
		this.queue = queue;
		this.pieceGroup = pieceGroup;
		this.marker = marker;
	}

	@Override
	public final void run() {
		this.player.state = 0;
		this.seat.setLabelText(this.seat.activity.getString(R.string.Human));
		// The count is read after the state is set to 0, so it reflects this reset.
		if (this.owner.getActiveCount() >= 2)
			this.owner.button.setPressed(false);
		new Animation(6).play(this.nextSeat);
		new Animation(5).applyTo(this.queue);
		this.pieceGroup.bringToFront();
		this.marker.bringToFront();
		this.seat.bringToFront();
	}
}
