/*
 * Abstract base extended by AdLoadCallback, AppExecutors and BackgroundDispatcher, declaring a
 * broad set of hooks for ad results, view measuring and selection, state changes, dice updates and
 * dumping. Its int constructor argument is ignored. connect only forwards to buildClient, which
 * throws UnsupportedOperationException unless a subclass overrides it, and createFragment passes
 * its arguments unchanged to d_2.h.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

import app.ads.LoadError;
import app.gms.api.ConnectionListener;
import app.gms.api.FailureListener;
import app.gms.client.ApiClient;
import app.gms.client.ConnectionHandler;
import app.gms.client.FailureHandler;
import app.gms.client.Scope;
import app.gms.common.ClientConfig;
import app.ludo.board.Dice;

public abstract class ClientBase {
	/**
	 * Static, so one flag is shared across every subclass and instance.
	 */
	public static boolean initialized;

	public ClientBase() {}

	public ClientBase(int flags) {}

	public abstract int mapIndex(int index);

	/**
	 * Returns whatever buildClient returns; without an override the call ends in
	 * UnsupportedOperationException.
	 */
	public ApiClient connect(Context context, Looper looper, ClientConfig clientSettings, Scope options, ConnectionHandler connectionCallbacks, FailureHandler onConnectionFailedListener) {
		return buildClient(context, looper, clientSettings, options, connectionCallbacks, onConnectionFailedListener);
	}

	public ApiClient buildClient(Context context, Looper looper, ClientConfig clientSettings, Scope options, ConnectionListener connectionCallbacks, FailureListener onConnectionFailedListener) {
		throw new UnsupportedOperationException("buildClient must be implemented");
	}

	public androidx.fragment.app.d_2 createFragment(Context context, String className, Bundle args) {
		return androidx.fragment.app.d_2.h(context, className, args);
	}

	public void reset() {}

	public abstract int clampOffset(View view, int offset);

	public abstract int measureRange(View view);

	public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

	public abstract List getEntries();

	public abstract int getViewExtent(View view);

	/**
	 * AdLoadCallback implements this and onAdLoaded to receive interstitial results.
	 */
	public abstract void onAdLoadFailed(LoadError error);

	public abstract void onAdLoaded(Object loaded);

	public abstract void update(int first, int second);

	public abstract View getViewAt(int index);

	public abstract boolean isActive();

	public abstract void onViewAttached(View view);

	public abstract void onStateChanged(int state);

	public abstract void onViewSelected(View view, int index);

	public abstract void onViewMoved(View view, float amount);

	public abstract boolean isIdle();

	public abstract void onDiceChanged(Dice dice);

	public abstract boolean canHandle(View view);
}
