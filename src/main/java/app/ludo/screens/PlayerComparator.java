/*
 * Comparator that orders Player objects by Player.compareByScore; ResultsScreen sorts its active
 * players with it.
 */
package app.ludo.screens;

import app.ludo.Player;

import java.util.Comparator;

final class PlayerComparator implements Comparator {
    @Override
    public final int compare(Object p1, Object p2) {
        return ((Player) p1).compareByScore((Player) p2);
    }
}
