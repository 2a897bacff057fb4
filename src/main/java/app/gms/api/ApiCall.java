/*
 * Abstract base for one remote call that carries a fixed request code. Subclasses name the
 * features a request needs, say whether it can run, execute it (which may throw
 * DeadObjectException) and receive a failure Status, a runtime exception or a result holder.
 */
package app.gms.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
  public final int requestCode;

  public ApiCall(int requestCode) {
    this.requestCode = requestCode;
  }

  // Wraps a remote failure into a status with code 19
  static Status statusFrom(RemoteException e) {
    String simpleName = e.getClass().getSimpleName();
    String localizedMessage = e.getLocalizedMessage();
    // The message joins the class name and the message with a colon, and a null message prints as
    // "null".
    return new Status(19, simpleName + ": " + localizedMessage);
  }

  public abstract Feature[] getRequiredFeatures(ApiRequest request);

  public abstract boolean isAvailable(ApiRequest request);

  public abstract void execute(ApiRequest request) throws DeadObjectException;

  public abstract void onFailure(Status status);

  public abstract void onException(RuntimeException exception);

  public abstract void onResult(ResultHolder holder, boolean flag);
}
