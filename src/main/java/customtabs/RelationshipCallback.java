/*
 * Declares two Binder-capable callbacks that each carry a CustomTabsCallback session token and
 * extras; one also carries a relation string.
 */
package customtabs;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RelationshipCallback extends IInterface {
	void onRelationshipValidated(CustomTabsCallback sessionToken,
			String rel, Bundle extras) throws RemoteException;

	void onRelationshipResult(CustomTabsCallback sessionToken,
			Bundle extras) throws RemoteException;

}
