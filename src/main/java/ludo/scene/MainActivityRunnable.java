package ludo.scene;

import com.dorvilin.ludo.MainActivity;

/**
 * Posted to the UI thread by ActionRunnable. The owner must be an ActionRunnable whose target is
 * the MainActivity.
 */
final class MainActivityRunnable implements Runnable {
	public final int action;
	final Runnable owner;

	public MainActivityRunnable(int action, Runnable owner) {
		this.action = action;
		this.owner = owner;
	}

	@Override
	public final void run() {
		int action = this.action;
		Runnable owner = this.owner;
		switch (action) {
			// Action 0 runs the game-start hook. Every other value runs runUiAction.
			case 0:
				((MainActivity) ((ActionRunnable) owner).target).onGameStarting();
				return;
			default:
				((MainActivity) ((ActionRunnable) owner).target).runUiAction();
				return;
		}
	}

	}
