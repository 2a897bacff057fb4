package app.ludo.board;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveLoaderTest {

    @Test
    public void aBrokenSaveIsNotOfferedForResuming() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), SaveLoader.saveFileName);
        try (FileWriter w = new FileWriter(file)) {
            w.write("WHOOPS!! v2b\n\n== Game ==\ndate\t01/01 1:00 PM\nturns\tmany\n");
        }
        assertFalse(new SaveLoader().load(null, file).loadedOk);
    }
}
