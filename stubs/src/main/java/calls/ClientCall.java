/* Stand-in for Play services' RemoteCall (not available here): only the members this project calls. */
package calls;

import api.ServiceClient;
import tasks.TaskSource;

public interface ClientCall {
    void invoke(ServiceClient client, TaskSource source);
}
