/*
 * Defers building the FrameworkOpenHelper until it is first needed, under a lock. It also
 * remembers the write-ahead logging choice, so a helper created later still receives it. Each
 * helper gets its own new one-element holder array, shared with that helper's corruption handler.
 */
package sqlite;

import android.content.Context;
import android.os.Build;

import java.io.File;

import db.OpenHelper;
import db.SupportDatabase;
import storage.OpenCallback;

final class LazyOpenHelper implements OpenHelper {

    private final Context context;
    private final String databaseName;
    private final OpenCallback callback;
    private final boolean useNoBackupDirectory;
    private final Object lock;
    private FrameworkOpenHelper helper;
    /**
     * Last requested WAL setting. It is applied to the helper when the helper is created.
     */
    private boolean writeAheadLogging;

    /**
     * Closing before any open still constructs a helper and then closes it.
     */
    @Override
    public final void close() {
        (this.getOrCreateHelper()).close();
    }

    LazyOpenHelper(Context context, String name, OpenCallback openCallback, boolean useNoBackupDirectory) {
        this.context = context;
        this.databaseName = name;
        this.callback = openCallback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.lock = new Object();
    }

    // Creates the helper on first use, placing the file in the no-backup directory when requested
    private FrameworkOpenHelper getOrCreateHelper() {
        synchronized(this.lock) {
            if (this.helper == null) {
                FrameworkDatabase[] frameworkDatabaseArray = new FrameworkDatabase[1];
                // getNoBackupFilesDir exists only from API 23. A null name means an in-memory
                // database to SQLiteOpenHelper, so that case keeps the plain name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.databaseName != null && this.useNoBackupDirectory) {
                    File file = new File(this.context.getNoBackupFilesDir(), this.databaseName);
                    this.helper = new FrameworkOpenHelper(this.context, file.getAbsolutePath(), frameworkDatabaseArray, this.callback);
                } else {
                    this.helper = new FrameworkOpenHelper(this.context, this.databaseName, frameworkDatabaseArray, this.callback);
                }
                this.helper.setWriteAheadLoggingEnabled(this.writeAheadLogging);
            }
            return this.helper;
        }
    }

    @Override
    public final SupportDatabase getWritableDatabase() {
        return (this.getOrCreateHelper()).getWrapper();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        Object object = this.lock;
        synchronized (object) {
            if (this.helper != null) {
                this.helper.setWriteAheadLoggingEnabled(enabled);
            }
            // Stored in both branches, so a value set before the helper exists is applied by
            // getOrCreateHelper when it creates one.
            this.writeAheadLogging = enabled;
            return;
        }
    }
}
