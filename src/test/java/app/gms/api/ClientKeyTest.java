/*
 * Checks that ClientKey equality and hash codes follow its parts. Keys built from the same api,
 * options and tag match, while a different tag, or null options, give a different key.
 */
package app.gms.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import core.ApiDefinition;
import org.junit.Test;
import service.TelemetryOptions;

public class ClientKeyTest {

    @Test
    public void comparesByItsParts() {
        ApiDefinition api = new ApiDefinition("ClientTelemetry.API", null, null);
        ClientKey key = ClientKey.of(api, TelemetryOptions.DEFAULT, "tag");
        ClientKey same = ClientKey.of(api, TelemetryOptions.DEFAULT, "tag");
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertNotEquals(key, ClientKey.of(api, TelemetryOptions.DEFAULT, "other"));
        assertNotEquals(key, ClientKey.of(api, null, "tag"));
    }
}
