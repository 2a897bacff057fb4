package customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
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
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
        data.writeInt(navigationEvent);
        writeOptional(data, extras);
        transact(2, data, reply);
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public final void onPostMessage(Bundle extras, String message) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
        data.writeString(message);
        writeOptional(data, extras);
        transact(3, data, reply);
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public final void onMessageChannelReady(Bundle extras) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
        writeOptional(data, extras);
        transact(4, data, reply);
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public final void onExtraCallback(Bundle extras, String name) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
        data.writeString(name);
        writeOptional(data, extras);
        transact(5, data, reply);
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public final void onRelationshipValidationResult(int requestedRelation, Uri origin,
        boolean status, Bundle extras) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
        data.writeInt(requestedRelation);
        if (origin != null) {
          data.writeInt(1);
          origin.writeToParcel(data, 0);
        } else {
          data.writeInt(0);
        }
        data.writeInt(status ? 1 : 0);
        writeOptional(data, extras);
        transact(6, data, reply);
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    // A presence int, 1 then the bundle or 0 for null, as the stub expects.
    private static void writeOptional(Parcel data, Bundle bundle) {
      if (bundle != null) {
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
    }

    // Rethrows any exception the remote side wrote into the reply.
    private void transact(int code, Parcel data, Parcel reply) throws RemoteException {
      binder.transact(code, data, reply, 0);
      reply.readException();
    }
}
