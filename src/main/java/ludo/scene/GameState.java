package ludo.scene;

import app.compat.CompatHelper;
import app.ludo.Game;
import app.ludo.Player;
import com.dorvilin.ludo.MainActivity;
import com.dorvilin.ludo.R;

import java.util.ArrayList;
import java.util.List;

import graphics.ElementTree;
import graphics.GuiButton;
import graphics.ImageElement;
import graphics.UiElement;
import view.AvatarSprite;

/**
 * New-game setup: a row per colour with its avatar, a Human/CPU seat button and a remove marker; a
 * removed seat shows an Add button instead. Start needs two players or more.
 */
public final class GameState implements ElementTree {
	final MainActivity activity;
	// The scene's elements; the Add buttons join it on the first removal of their seat.
	final List board = new ArrayList();
	// All four seats in colour order, removed ones in state 3.
	final ArrayList players = new ArrayList();
	GuiButton button;
	boolean started = false;

	public GameState(MainActivity activity) {
		this.activity = activity;
		for (int c = 0; c < 4; c++) {
			// Blue starts as the human player, the other colours as CPU players.
			Player p = new Player(c, c == 0 ? 0 : 1);
			players.add(p);
			float y = 0.08F + c * 0.17F;
			AvatarSprite avatar = new AvatarSprite(activity, p);
			avatar.setRelativeX(0.05F);
			avatar.setRelativeY(y);
			GuiButton seat = CompatHelper.createButton(p.state == 0 ? R.string.Human : R.string.CPU, c, 1, activity);
			seat.setRelativeX(0.35F);
			seat.setRelativeY(y);
			seat.addTouchAction(new ToggleRunnable(p, seat, 0));
			UiElement marker = new ImageElement(activity, "buttons/close.png", 0.1F);
			marker.setRelativeX(0.8F);
			marker.setRelativeY(y);
			GuiButton addBtn = CompatHelper.createButton(R.string.Add, c, 1, activity);
			addBtn.setRelativeX(0.35F);
			addBtn.setRelativeY(y);
			ArrayList seatElems = new ArrayList();
			seatElems.add(avatar);
			seatElems.add(marker);
			seatElems.add(seat);
			marker.addTouchAction(new CommitRunnable(this, p, addBtn, seatElems));
			addBtn.addTouchAction(new ResetRunnable(this, p, seat, addBtn, seatElems, avatar, marker));
			board.addAll(seatElems);
		}
		button = CompatHelper.createButton(R.string.Start, 0, 2, activity);
		button.centerHorizontally();
		button.setRelativeY(0.8F);
		button.addTouchAction(new ActionRunnable(0, this, activity));
		board.add(button);
		activity.addBackButton(this);
	}

	final int getActiveCount() {
		int count = 0;
		for (Player p : (ArrayList<Player>) players) {
			if (p.state != 3)
				count++;
		}
		return count;
	}

	/**
	 * Gives the activity a new game with all four seats.
	 */
	final void beginGame() {
		activity.game = new Game(activity);
		activity.game.players = players;
		started = true;
	}

	@Override
	public final ElementTree getParent() {
		return new TurnState(activity);
	}

	@Override
	public final List getChildren() {
		return board;
	}

	@Override
	public final void refresh() {}

	@Override
	public final boolean isVisible() {
		return false;
	}
}
