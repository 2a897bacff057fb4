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
        assertEquals("ClientTelemetry.API", key.getClientName());
        assertNotEquals(key, ClientKey.of(api, TelemetryOptions.DEFAULT, "other"));
        assertNotEquals(key, ClientKey.of(new ApiDefinition("ClientTelemetry.API", null, null), TelemetryOptions.DEFAULT, "tag"));
        assertEquals(ClientKey.of(api, null, null), ClientKey.of(api, null, null));
        assertNotEquals(key, ClientKey.of(api, null, "tag"));
    }
}
