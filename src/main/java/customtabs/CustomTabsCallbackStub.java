/*
 * Receives Custom Tabs callback transactions on the client side. onTransact checks the interface
 * token, unpacks each argument from the Parcel in the sender's order and passes them to the
 * matching abstract CustomTabsCallback method that a subclass implements. asInterface turns a raw
 * IBinder into a CustomTabsCallback, and the constructor registers the descriptor that asInterface
 * looks up. Codes 2 to 6 map to navigation event, post message, message channel ready, extra
 * callback and relationship result.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
	 /**
	  * A null binder gives null. In the same process queryLocalInterface returns the stub itself,
	  * so calls stay direct; otherwise the binder is wrapped in a CustomTabsCallbackProxy.
	  */
	 public static CustomTabsCallback asInterface(IBinder binder) {
	     if (binder == null)
	       return null; 
	     IInterface iInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsCallback");
	     return (iInterface != null && iInterface instanceof CustomTabsCallback) ? 
	       (CustomTabsCallback)iInterface : new CustomTabsCallbackProxy(binder);
	   }
	 public CustomTabsCallbackStub() {
		    // Attaching under the descriptor string is what lets asInterface find this object
		    // through queryLocalInterface.
		    attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
		  }

		  @Override
		  public final IBinder asBinder() {
		    return this;
		  }

		  @Override
		  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		    Bundle bundle;
		    String str;
		    Uri uri;
		    int value;
		    boolean status;
		    switch (code) {
		      default:
		        return super.onTransact(code, data, reply, flags);
		      case 6:
		        data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
		        value = data.readInt();
		        // Each nullable parcelable is preceded by an int flag, where 0 means null and
		        // anything else means the object follows. For code 6 the order is the relation
		        // int, the Uri flag and Uri, the status int (nonzero means true), then the Bundle
		        // flag and Bundle.
		        if (data.readInt() != 0) {
		          uri = Uri.CREATOR.createFromParcel(data);
		        } else {
		          uri = null;
		        } 
		        if (data.readInt() != 0) {
		          status = true;
		        } else {
		          status = false;
		        } 
		        if (data.readInt() != 0) {
		          bundle = Bundle.CREATOR.createFromParcel(data);
		        } else {
		          bundle = null;
		        } 
		        onRelationshipValidationResult(value, uri, status, bundle);
		        break;
		      case 5:
		        data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
		        str = data.readString();
		        if (data.readInt() != 0) {
		          bundle = Bundle.CREATOR.createFromParcel(data);
		        } else {
		          bundle = null;
		        } 
		        onExtraCallback(bundle, str);
		        break;
		      case 4:
		        data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
		        if (data.readInt() != 0) {
		          bundle = Bundle.CREATOR.createFromParcel(data);
		        } else {
		          bundle = null;
		        } 
		        onMessageChannelReady(bundle);
		        break;
		      case 3:
		        data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
		        str = data.readString();
		        if (data.readInt() != 0) {
		          bundle = Bundle.CREATOR.createFromParcel(data);
		        } else {
		          bundle = null;
		        } 
		        onPostMessage(bundle, str);
		        break;
		      case 2:
		        data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
		        value = data.readInt();
		        if (data.readInt() != 0) {
		          bundle = Bundle.CREATOR.createFromParcel(data);
		        } else {
		          bundle = null;
		        } 
		        onNavigationEvent(value, bundle);
		        break;
		      case INTERFACE_TRANSACTION:
		        reply.writeString("android.support.customtabs.ICustomTabsCallback");
		        return true;
		    } 
		    // Each handled callback code, 2 to 6, ends here with an empty success reply; none of
		    // them writes a return value.
		    reply.writeNoException();
		    return true;
		  }
	}
