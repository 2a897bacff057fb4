package collection;

import java.util.HashMap;

/**
 * The map CompatHelper uses for small sizes; a HashMap sized for the expected entries.
 */
public final class CompactMap extends HashMap {

    public CompactMap(int capacity) {
        super(capacity);
    }
}
