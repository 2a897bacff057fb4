package db;

import android.content.Context;

import storage.OpenCallback;

/**
 * What an OpenHelperFactory needs to build a helper.
 */
public final class OpenConfig {

    public final Context context;
    /**
     * The database file name, or null for an in-memory database.
     */
    public final String name;
    public final OpenCallback callback;
    /**
     * Places the file in the no-backup directory.
     */
    public final boolean useNoBackupDirectory;

    public OpenConfig(Context context, String name, OpenCallback callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}
