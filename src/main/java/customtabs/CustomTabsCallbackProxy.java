package customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Client-side proxy that marshals callbacks into transactions on a remote callback binder. Each
 * call writes its fields in the order CustomTabsCallbackStub.onTransact reads them.
 */
final class CustomTabsCallbackProxy implements CustomTabsCallback {

    private final IBinder binder;

    CustomTabsCallbackProxy(IBinder binder) {
      this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
      return binder;
    }

    @Override
    public final void onNavigationEvent(int navigationEvent, Bundle extras) throws RemoteException {
      Parcel data = obtain();
      data.writeInt(navigationEvent);
      writeOptional(data, extras);
      transact(2, data);
    }

    @Override
    public final void onPostMessage(Bundle extras, String message) throws RemoteException {
      Parcel data = obtain();
      data.writeString(message);
      writeOptional(data, extras);
      transact(3, data);
    }

    @Override
    public final void onMessageChannelReady(Bundle extras) throws RemoteException {
      Parcel data = obtain();
      writeOptional(data, extras);
      transact(4, data);
    }

    @Override
    public final void onExtraCallback(Bundle extras, String name) throws RemoteException {
      Parcel data = obtain();
      data.writeString(name);
      writeOptional(data, extras);
      transact(5, data);
    }

    @Override
    public final void onRelationshipValidationResult(int requestedRelation, Uri origin,
        boolean status, Bundle extras) throws RemoteException {
      Parcel data = obtain();
      data.writeInt(requestedRelation);
      writeOptional(data, origin);
      data.writeInt(status ? 1 : 0);
      writeOptional(data, extras);
      transact(6, data);
    }

    // A presence int, 1 then the value or 0 for null, as the stub expects.
    private static void writeOptional(Parcel data, Parcelable value) {
      if (value != null) {
        data.writeInt(1);
        value.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
    }

    // A data parcel that already holds the callback's interface token.
    private static Parcel obtain() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
      return data;
    }

    // Sends the data under code and rethrows any exception the remote side wrote into the reply;
    // both parcels are recycled.
    private void transact(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();
      try {
        binder.transact(code, data, reply, 0);
        reply.readException();
      } finally {
        reply.recycle();
        data.recycle();
      }
    }
}
