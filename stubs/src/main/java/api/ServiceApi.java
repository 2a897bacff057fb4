/* Stand-in for Play services' GoogleApi (not available here): only the members this project calls.
 * Each call builds a client, connects it and runs the call once connected; a failed or lost
 * connection fails the task instead. */
package api;

import android.content.Context;
import android.os.Looper;

import app.gms.api.ConnectionListener;
import app.gms.api.FailureListener;
import calls.ServiceCall;
import core.ApiDefinition;
import service.ConnectionSettings;
import tasks.TaskResult;
import tasks.TaskSource;

public abstract class ServiceApi {
    private final Context context;
    private final ApiDefinition api;
    private final ClientOptions options;

    protected ServiceApi(Context context, ApiDefinition api, ClientOptions options, ApiSettings settings) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
    }

    public TaskResult execute(ServiceCall call) {
        TaskSource source = new TaskSource();
        ServiceClient[] client = new ServiceClient[1];
        ConnectionListener connected = new ConnectionListener() {
            @Override
            public void onConnected() {
                call.getCall().invoke(client[0], source);
            }

            @Override
            public void onConnectionSuspended(int cause) {
                source.setException(new IllegalStateException("Connection suspended: " + cause));
            }
        };
        FailureListener failed = errorCode -> source.setException(new IllegalStateException("Connection failed: " + errorCode));
        client[0] = api.getBuilder().connect(context, Looper.getMainLooper(), new ConnectionSettings(), options, connected, failed);
        client[0].connect();
        return source.getTask();
    }
}
