/*
 * Runs the framework-backed OpenHelper against real SQLite files in Robolectric. Recorder logs
 * which open hooks fire, so the tests can check the order of create, migrate and open across
 * versions. In between, the database is used through compiled statements, bound queries,
 * insertOrReplace on the Preference table and transactions. Further tests cover a downgrade, the
 * no-backup location, a corrupt file on disk and corruption reported on an open database.
 */
package sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import db.OpenConfig;
import db.OpenHelper;
import db.SqlProgram;
import db.SqlQuery;
import db.SqlStatement;
import db.SupportDatabase;
import storage.OpenCallback;

@RunWith(RobolectricTestRunner.class)
public class SqliteHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records the hooks the helper runs; onCreate adds a Score table to the Preference table. */
    static class Recorder extends OpenCallback {
        final List<String> calls = new ArrayList<>();

        Recorder(int version) {
            super(version);
        }

        @Override
        public void onCreate(SupportDatabase db) {
            // The base onCreate runs first, and per the class comment the Preference table used by
            // insertOrReplace comes from it.
            super.onCreate(db);
            db.execSQL("CREATE TABLE Score (name TEXT, points INTEGER)");
            calls.add("create");
        }

        @Override
        public void onMigrate(SupportDatabase db, int oldVersion, int newVersion) {
            calls.add("migrate " + oldVersion + "->" + newVersion);
        }

        @Override
        public void onOpen(SupportDatabase db) {
            calls.add("open");
        }
    }

    private OpenHelper helper(String name, OpenCallback callback, boolean noBackup) {
        return new FrameworkOpenHelperFactory().create(new OpenConfig(context, name, callback, noBackup));
    }

    /**
     * Reads the first column of the first row as a long, and try-with-resources closes the cursor.
     */
    private static long count(SupportDatabase db, String sql) {
        try (Cursor cursor = db.query(sql)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void createsMigratesAndRunsStatementsQueriesAndTransactions() {
        Recorder first = new Recorder(1);
        OpenHelper helper = helper("scores.db", first, false);
        SupportDatabase db = helper.getWritableDatabase();
        assertEquals(List.of("create", "open"), first.calls);

        SqlStatement insert = db.compileStatement("INSERT INTO Score VALUES (?, ?)");
        // bindString takes the value first and the index second, the reverse of bindLong, and
        // bindTo below uses the same order.
        insert.bindString("blue", 1);
        insert.bindLong(2, 12);
        // The first row of the fresh table gets row id 1.
        assertEquals(1, insert.executeInsert());
        insert.close();
        SqlStatement update = db.compileStatement("UPDATE Score SET points = points + ?");
        update.bindLong(1, 3);
        // One row changes, its points going from 12 to 15, which the bound query below checks.
        assertEquals(1, update.executeUpdateDelete());
        update.close();

        SqlQuery byName = new SqlQuery() {
            @Override
            public String getSql() {
                return "SELECT points FROM Score WHERE name = ?";
            }

            @Override
            public void bindTo(SqlProgram program) {
                program.bindString("blue", 1);
            }
        };
        try (Cursor cursor = db.query(byName)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(15, cursor.getInt(0));
        }

        db.insertOrReplace(new Object[] {"sound", 1L});
        // The second call replaces the first for the same key, leaving one row with value 0.
        db.insertOrReplace(new Object[] {"sound", 0L});
        assertEquals(1, count(db, "SELECT COUNT(*) FROM Preference"));
        assertEquals(0, count(db, "SELECT long_value FROM Preference"));

        db.beginTransaction();
        assertTrue(db.inTransaction());
        db.execSQL("DELETE FROM Score");
        // Ending without setTransactionSuccessful rolls the delete back, so the row is still
        // there.
        db.endTransaction();
        assertEquals(1, count(db, "SELECT COUNT(*) FROM Score"));
        db.beginTransaction();
        db.execSQL("DELETE FROM Score");
        db.setTransactionSuccessful();
        // Marked successful this time, so the delete is committed and the table is empty.
        db.endTransaction();
        assertEquals(0, count(db, "SELECT COUNT(*) FROM Score"));
        helper.close();
        assertFalse(db.isOpen());

        Recorder second = new Recorder(2);
        helper = helper("scores.db", second, false);
        helper.getWritableDatabase();
        // Reopening at version 2 runs migrate 1->2 and then open, with no create.
        assertEquals(List.of("migrate 1->2", "open"), second.calls);
        helper.close();
    }

    @Test
    public void downgradeAlsoMigrates() {
        helper("versions.db", new Recorder(3), false).getWritableDatabase().close();
        Recorder older = new Recorder(2);
        helper("versions.db", older, false).getWritableDatabase().close();
        // A lower version also goes through onMigrate, with the arguments 3 and 2.
        assertEquals(List.of("migrate 3->2", "open"), older.calls);
    }

    @Test
    public void noBackupDirectoryHoldsTheFile() {
        SupportDatabase db = helper("kept.db", new Recorder(1), true).getWritableDatabase();
        // With noBackup set, the file lives in the no-backup files directory.
        assertEquals(new File(context.getNoBackupFilesDir(), "kept.db").getAbsolutePath(), db.getPath());
        db.close();
    }

    @Test
    public void corruptFileIsReplacedByANewDatabase() throws Exception {
        File file = context.getDatabasePath("broken.db");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Fills the file with bytes that do not form a database.
            out.write(new byte[4096]);
            out.write("this is not a database".getBytes());
        }
        Recorder callback = new Recorder(1);
        OpenHelper helper = helper("broken.db", callback, false);
        SupportDatabase db = helper.getWritableDatabase();
        // The unreadable file is replaced, and the new database goes through create and open like
        // a fresh one.
        assertEquals(List.of("create", "open"), callback.calls);
        db.insertOrReplace(new Object[] {"ads", 1L});
        assertEquals(1, count(db, "SELECT COUNT(*) FROM Preference"));
        helper.close();
    }

    @Test
    public void corruptionOfAnOpenDatabaseClosesAndDeletesIt() {
        SupportDatabase db = helper("open.db", new Recorder(1), false).getWritableDatabase();
        // Reported corruption closes the open database and deletes its file.
        OpenCallback.onCorruption(db);
        assertFalse(db.isOpen());
        assertFalse(new File(db.getPath()).exists());
    }
}
