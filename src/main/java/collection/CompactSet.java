package collection;

import java.util.HashSet;

/**
 * The set CompatHelper uses for small sizes; a HashSet sized for the expected entries.
 */
public final class CompactSet extends HashSet {

    public CompactSet(int capacity) {
        super(capacity);
    }
}
