/*
 * Declares the requests a client can make of a Custom Tabs service, from warming up and opening a
 * session to post messages, extra commands and relationship checks. CustomTabsServiceStub decodes
 * these requests on the service side. Only newSession and warmup declare RemoteException, and they
 * are the calls CustomTabsServiceProxy actually sends.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface CustomTabsService extends IInterface {
	  boolean mayLaunchUrl(CustomTabsCallback callback, Uri url);

	  public boolean newSession(CustomTabsCallback callback)
	      throws RemoteException;

	  boolean requestPostMessageChannel(CustomTabsCallback sessionToken,
	      Uri sourceOrigin, Bundle extras,
	      ArrayList otherLikelyBundles);

	  int sendPostMessage(CustomTabsCallback sessionToken, String message, Bundle extras);

	  boolean keepAliveRequest(CustomTabsCallback sessionToken, Bundle extras);

	  Bundle sendExtraCommand(Bundle commandArgs, String commandName);

	  public boolean warmup(long flags) throws RemoteException;

	  public boolean validateRelationship(
	      CustomTabsCallback callback, int relation, Uri origin, Bundle extras);
	}
