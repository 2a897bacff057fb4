/*
 * Declares the callbacks a Custom Tabs service can send back to a client across Binder.
 * CustomTabsCallbackStub decodes incoming transactions into these methods, and each of them may
 * throw RemoteException.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CustomTabsCallback extends IInterface {
	void onNavigationEvent(int navigationEvent, Bundle extras)
			throws RemoteException;

	public void onRelationshipValidationResult(int requestedRelation,
			Uri origin, boolean status, Bundle extras)
			throws RemoteException;

	void onExtraCallback(Bundle extras, String name) throws RemoteException;

	void onPostMessage(Bundle extras, String message) throws RemoteException;

	void onMessageChannelReady(Bundle extras) throws RemoteException;
}
