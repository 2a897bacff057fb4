/*
 * Receives Custom Tabs requests on the service side. onTransact checks the interface token,
 * rebuilds each argument from the Parcel, calls the abstract CustomTabsService method that a
 * subclass supplies and writes the outcome to the reply. Callback binders arriving in a request
 * become CustomTabsCallback objects through CustomTabsCallbackStub.asInterface, so a subclass can
 * call back into the client. asInterface does the same lookup for service binders, returning the
 * local stub in the same process or a CustomTabsServiceProxy otherwise.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;

public abstract class CustomTabsServiceStub extends Binder implements CustomTabsService {
  public CustomTabsServiceStub() {
    // Registering the descriptor here makes queryLocalInterface in asInterface return this object
    // within the same process.
    attachInterface(this, "android.support.customtabs.ICustomTabsService");
  }

  public static CustomTabsService asInterface(IBinder binder) {
    if (binder == null)
      return null; 
    IInterface iInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
    return (iInterface != null && 
      iInterface instanceof CustomTabsService) ? (CustomTabsService)iInterface : new CustomTabsServiceProxy(binder);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  /**
   * Each request reply is a no-exception marker followed by the result. Booleans are written as
   * int 1 or 0, so a true from validateRelationship replies 1. Codes not listed fall through to
   * Binder.onTransact.
   */
  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
	    Uri uri;
	    Bundle bundle;
	    String str;
	    CustomTabsCallback callback;
	    ArrayList<Bundle> otherBundles;
	    int relation;
	    int result;
	    switch (code) {
	      default:
	        return super.onTransact(code, data, reply, flags);
	      // Reads the callback binder, the relation int, then a flagged Uri and a flagged Bundle,
	      // where a zero flag means null. The read order must match the writer exactly, or every
	      // later field is misread.
	      case 9:
	        data.enforceInterface("android.support.customtabs.ICustomTabsService");
	        callback = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
	        relation = data.readInt();
	        if (data.readInt() != 0) {
	          uri = Uri.CREATOR.createFromParcel(data);
	        } else {
	          uri = null;
	        } 
	        if (data.readInt() != 0) {
	          bundle = Bundle.CREATOR.createFromParcel(data);
	        } else {
	          bundle = null;
	        } 
	        result = validateRelationship(callback, relation, uri, bundle) ? 1 : 0;
	        reply.writeNoException();
	        reply.writeInt(result);
	        return true;
	      case 8:
	        data.enforceInterface("android.support.customtabs.ICustomTabsService");
	        callback = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
	        str = data.readString();
	        bundle = null;
	        if (data.readInt() != 0)
	          bundle = Bundle.CREATOR.createFromParcel(data); 
	        // sendPostMessage returns an int, which is passed through to the reply unchanged.
	        result = sendPostMessage(callback, str, bundle);
	        reply.writeNoException();
	        reply.writeInt(result);
	        return true;
	      case 7:
	        data.enforceInterface("android.support.customtabs.ICustomTabsService");
	        callback = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
	        if (data.readInt() != 0) {
	          uri = Uri.CREATOR.createFromParcel(data);
	        } else {
	          uri = null;
	        } 
	        result = mayLaunchUrl(callback, uri) ? 1 : 0;
	        reply.writeNoException();
	        reply.writeInt(result);
	        return true;
	      case 6:
	        data.enforceInterface("android.support.customtabs.ICustomTabsService");
	        callback = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
	        bundle = null;
	        if (data.readInt() != 0)
	          bundle = Bundle.CREATOR.createFromParcel(data); 
	        result = keepAliveRequest(callback, bundle) ? 1 : 0;
	        reply.writeNoException();
	        reply.writeInt(result);
	        return true;
	      case 5:
	        data.enforceInterface("android.support.customtabs.ICustomTabsService");
	        str = data.readString();
	        if (data.readInt() != 0) {
	          bundle = Bundle.CREATOR.createFromParcel(data);
	        } else {
	          bundle = null;
	        } 
	        // The command's Bundle result reuses the bundle variable. It is written as flag 1
	        // followed by the Bundle, or as flag 0 when null, mirroring how optional arguments
	        // arrive.
	        bundle = sendExtraCommand(bundle, str);
	        reply.writeNoException();
	        if (bundle != null) {
	          reply.writeInt(1);
	          bundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	        } else {
	          reply.writeInt(0);
	        } 
	        return true;
	      case 4:
	        data.enforceInterface("android.support.customtabs.ICustomTabsService");
	        callback = CustomTabsCallbackStub.asInterface(data.readStrongBinder());
	        if (data.readInt() != 0) {
	          uri = Uri.CREATOR.createFromParcel(data);
	        } else {
	          uri = null;
	        } 
	        if (data.readInt() != 0) {
	        	bundle = Bundle.CREATOR.createFromParcel(data);
	        } else {
	        	bundle = null;
	        } 
	        // The list of other likely bundles comes after the optional Uri and Bundle, as a typed
	        // list.
	        otherBundles = data.createTypedArrayList(Bundle.CREATOR);
	        result = requestPostMessageChannel(callback, uri, bundle, otherBundles) ? 1 : 0;
	        reply.writeNoException();
	        reply.writeInt(result);
	        return true;
	      case 3:
	        data.enforceInterface("android.support.customtabs.ICustomTabsService");
	        // The session is opened with the decoded callback, which is null if the client sent a
	        // null binder.
	        result = newSession(CustomTabsCallbackStub.asInterface(data.readStrongBinder())) ? 1 : 0;
	        reply.writeNoException();
	        reply.writeInt(result);
	        return true;
	      case 2:
	        data.enforceInterface("android.support.customtabs.ICustomTabsService");
	        // warmup takes the flags long straight from the parcel, matching
	        // CustomTabsServiceProxy.warmup, which writes it with writeLong.
	        result = warmup(data.readLong()) ? 1 : 0;
	        reply.writeNoException();
	        reply.writeInt(result);
	        return true;
	      // INTERFACE_TRANSACTION breaks out to the shared tail, which answers with the descriptor
	      // string.
	      case INTERFACE_TRANSACTION:
	        break;
	    } 
	    reply.writeString("android.support.customtabs.ICustomTabsService");
	    return true;
	}
}
