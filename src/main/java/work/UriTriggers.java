package work;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The content URIs whose changes trigger a unit of work, in the order they were added.
 */
public final class UriTriggers {

    /**
     * One trigger: the URI, and whether changes below it count too.
     */
    public static final class Trigger {
        public final Uri uri;
        public final boolean triggerForDescendants;

        Trigger(Uri uri, boolean triggerForDescendants) {
            this.uri = uri;
            this.triggerForDescendants = triggerForDescendants;
        }
    }

    public final List<Trigger> triggers = new ArrayList<>();

    public void add(Uri uri, boolean triggerForDescendants) {
        triggers.add(new Trigger(uri, triggerForDescendants));
    }
}
