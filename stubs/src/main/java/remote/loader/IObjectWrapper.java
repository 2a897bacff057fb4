/* Stand-in for Play services' IObjectWrapper (not available here): only the members this project calls. */
package remote.loader;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}
