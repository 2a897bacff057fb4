/*
 * Runs one of two background jobs chosen by kind: 0 drives the whole game loop for a Game, and any
 * other value redraws a player's bars.
 */
package app.ludo;

import app.media.Sound;

import app.ludo.board.Dice;

import java.util.List;

final class TurnTask implements Runnable {

    /**
     * target and arg are cast according to kind: both are Game for 0 and both are Player
     * otherwise.
     */
    public TurnTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            final Game g = (Game) (target);
            // Waits for the ad to be dismissed, when that latch exists, before refreshing the
            // scene and starting the looping theme.
            if(g.activity.adDismissed!=null)
            g.activity.adDismissed.await();
            g.activity.currentScene.refresh();

            if (!g.activity.controller.isPlaying(Sound.theme))
                g.activity.controller.play(Sound.theme, true);

            g.dice = new Dice((Game) arg);

            boolean rule;
            int i = 0;

            // Run the game steps until every player has finished
            do {
                if (i >= g.dice.phases.length)
                    return;
                g.dice.currentPhase = g.dice.phases[i];
                g.dice.currentPhase.perform(g.dice);
                // The current phase chooses the next phase index, and an index at or beyond the
                // phase count ends the task.
                i = g.dice.currentPhase.nextPhase(i);
                // rule stays true only when every player is in state 3.
                rule = true;
                for (Player p : (List<Player>) g.dice.game.players) {
                    if (p.state != 3) {
                        rule = false;
                        break;
                    }
                }
            } while (rule == false);

        } else {
            // Redraw bars
            ((Player) target).bars.drawBars((Player) arg);
        }
    }

    public final int kind;
    final Object target;
    final Object arg;
}
