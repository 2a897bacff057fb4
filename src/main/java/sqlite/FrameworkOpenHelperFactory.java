/*
 * Turns an OpenConfig into a LazyOpenHelper by copying its context, name, callback and no-backup
 * flag; no database is opened until the helper is first used.
 */
package sqlite;

import db.OpenConfig;
import db.OpenHelper;
import db.OpenHelperFactory;

public final class FrameworkOpenHelperFactory implements OpenHelperFactory {
    @Override
    public final OpenHelper create(OpenConfig configuration) {
        var useNoBackupDirectory = configuration.useNoBackupDirectory;
        var name = configuration.name;
        var context = configuration.context;
        var openCallback = configuration.callback;
        return new LazyOpenHelper(context, name, openCallback, useNoBackupDirectory);
    }
}
