/*
 * Feeds parcels built by hand to AppSetCreator and to zzz.CREATOR and checks the objects they
 * rebuild. AppSetCreator is built with a kind number, 0, 1 or 2, which chooses the class it reads.
 * The shared parcel also carries field ids the target class does not use, so each creator must
 * skip ids it does not know.
 */
package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import app.compat.CompatHelper;
import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.internal.measurement.zzz;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreatorsTest {

    /** Writes id 1 = first, id 9 (unknown to every creator) = 42, id 2 = second, id 3 = 5, rewound. */
    private static Parcel fields(String first, Object second) {
        Parcel parcel = Parcel.obtain();
        // The returned position goes back to finishObjectHeader, which closes the object; fields
        // written between the two calls belong to it.
        int header = CompatHelper.beginObjectHeader(parcel);
        CompatHelper.writeString(parcel, 1, first);
        CompatHelper.writeInt(parcel, 9, 42);
        if (second instanceof String) {
            CompatHelper.writeString(parcel, 2, (String) second);
        } else {
            CompatHelper.writeInt(parcel, 2, (Integer) second);
        }
        CompatHelper.writeInt(parcel, 3, 5);
        CompatHelper.finishObjectHeader(parcel, header);
        // Rewound so the creator starts reading at the header and not at the end of the written
        // data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void appSetCreatorRebuildsEachKind() {
        zza request = (zza) new AppSetCreator(0).createFromParcel(fields("1.0", "com.dorvilin.ludo"));
        assertEquals(Arrays.asList("1.0", "com.dorvilin.ludo"), Arrays.asList(request.first, request.second));

        // The same helper serves both kinds: a String second field for kind 0, an Integer for kind
        // 1.
        zzc id = (zzc) new AppSetCreator(1).createFromParcel(fields("id-123", 2));
        assertEquals("id-123", id.id);
        assertEquals(2, id.scope);

        // Kind 2 gets a parcel of its own with fields 1 = 1, 2 = "ns" and 3 = 4 and no unknown id.
        // The assertion shows field 1 landing in versionCode, 2 in namespace and 3 in typeNum.
        Parcel fava = Parcel.obtain();
        int header = CompatHelper.beginObjectHeader(fava);
        CompatHelper.writeInt(fava, 1, 1);
        CompatHelper.writeString(fava, 2, "ns");
        CompatHelper.writeInt(fava, 3, 4);
        CompatHelper.finishObjectHeader(fava, header);
        fava.setDataPosition(0);
        FavaDiagnosticsEntity entity = (FavaDiagnosticsEntity) new AppSetCreator(2).createFromParcel(fava);
        assertEquals(Arrays.asList(1, 4, "ns"), Arrays.asList(entity.versionCode, entity.typeNum, entity.namespace));
    }

    @Test
    public void bundleParamsCreatorRebuildsParams() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        // Written with the class's own writeToParcel, so this checks that CREATOR reads back
        // exactly what writeToParcel writes, the bundle entry and the boolean included.
        new zzz(39065L, 12L, true, "tag", "am", "app-1", extras, "1.0").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        zzz params = zzz.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList(39065L, 12L, "tag", "am", "app-1", "v", "1.0"), Arrays.asList(params.clientVersion,
                params.moduleVersion, params.tag, params.origin, params.name, params.bundle.getString("k"), params.versionString));
        assertTrue(params.localNewer);
    }
}
