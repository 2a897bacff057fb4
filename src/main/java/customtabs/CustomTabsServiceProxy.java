/*
 * Sends Custom Tabs service calls from the client side. Each supported call writes the interface
 * token and its arguments into a pooled Parcel, makes a blocking transact on the remote binder and
 * reads the result back. The transaction codes and argument order must match what
 * CustomTabsServiceStub.onTransact reads: code 3 for newSession and code 2 for warmup.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

final class CustomTabsServiceProxy implements CustomTabsService {

    /**
     * The remote service binder, set once in the constructor and returned by asBinder.
     */
    private IBinder binder;
    CustomTabsServiceProxy(IBinder binder) {
      this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
      return binder;
    }

    @Override
    public final boolean newSession(CustomTabsCallback callback) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
        // A null callback is sent as a null binder, which the stub turns back into a null callback
        // through asInterface.
        data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        binder.transact(3, data, reply, 0);
        // readException rethrows any exception the service reported before the result is read; the
        // reply holds int 1 for true and 0 for false.
        reply.readException();
        return reply.readInt() != 0;
      } finally {
        // Both parcels go back to the pool in finally, even when transact or readException throws.
        reply.recycle();
        data.recycle();
      } 
    }

    @Override
    public final boolean warmup(long flags) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
        data.writeLong(flags);
        binder.transact(2, data, reply, 0);
        reply.readException();
        return (reply.readInt() != 0);
      } finally {
        reply.recycle();
        data.recycle();
      } 
    }

    // Only newSession and warmup are sent through this proxy.
    @Override
    public final boolean mayLaunchUrl(CustomTabsCallback callback, Uri url) {
      throw new UnsupportedOperationException();
    }

    @Override
    public final boolean requestPostMessageChannel(CustomTabsCallback sessionToken,
        Uri sourceOrigin, Bundle extras, ArrayList otherLikelyBundles) {
      throw new UnsupportedOperationException();
    }

    @Override
    public final int sendPostMessage(CustomTabsCallback sessionToken, String message, Bundle extras) {
      throw new UnsupportedOperationException();
    }

    @Override
    public final boolean keepAliveRequest(CustomTabsCallback sessionToken, Bundle extras) {
      throw new UnsupportedOperationException();
    }

    @Override
    public final Bundle sendExtraCommand(Bundle commandArgs, String commandName) {
      throw new UnsupportedOperationException();
    }

    @Override
    public final boolean validateRelationship(
        CustomTabsCallback callback, int relation, Uri origin, Bundle extras) {
      throw new UnsupportedOperationException();
    }

}
