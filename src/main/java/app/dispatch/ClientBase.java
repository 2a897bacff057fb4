/*
 * Abstract base extended by AdLoadCallback, AppExecutors and BackgroundDispatcher, declaring a
 * broad set of hooks for ad results, view measuring and selection, state changes, dice updates and
 * dumping. Its int constructor argument is ignored. connect only forwards to buildClient, which
 * throws UnsupportedOperationException unless a subclass overrides it, and createFragment passes
 * its arguments unchanged to Fragment.instantiate.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

import androidx.fragment.app.Fragment;

import api.ClientOptions;
import api.ServiceClient;
import app.ads.LoadError;
import app.gms.api.ConnectionListener;
import app.gms.api.FailureListener;
import app.ludo.board.Dice;
import service.ConnectionSettings;

public abstract class ClientBase {
	/**
	 * Static, so one flag is shared across every subclass and instance.
	 */
	public static boolean initialized;

	public ClientBase() {}

	public ClientBase(int flags) {}

	public int nextPhase(int index) {
		return 0;
	}

	/**
	 * Returns whatever buildClient returns; without an override the call ends in
	 * UnsupportedOperationException.
	 */
	public ServiceClient connect(Context context, Looper looper, ConnectionSettings clientSettings, ClientOptions options, ConnectionListener connectionCallbacks, FailureListener onConnectionFailedListener) {
		return buildClient(context, looper, clientSettings, options, connectionCallbacks, onConnectionFailedListener);
	}

	public ServiceClient buildClient(Context context, Looper looper, ConnectionSettings clientSettings, ClientOptions options, ConnectionListener connectionCallbacks, FailureListener onConnectionFailedListener) {
		throw new UnsupportedOperationException("buildClient must be implemented");
	}

	public Fragment createFragment(Context context, String className, Bundle args) {
		return Fragment.instantiate(context, className, args);
	}

	public void reset() {}

	public int clampOffset(View view, int offset) {
		return 0;
	}

	public int measureRange(View view) {
		return 0;
	}

	public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {}

	public List getEntries() {
		return null;
	}

	public int getViewExtent(View view) {
		return 0;
	}

	/**
	 * AdLoadCallback implements this and onAdLoaded to receive interstitial results.
	 */
	public void onAdLoadFailed(LoadError error) {}

	public void onAdLoaded(Object loaded) {}

	public void update(int first, int second) {}

	public View getViewAt(int index) {
		return null;
	}

	public boolean isActive() {
		return false;
	}

	public void onViewAttached(View view) {}

	public void onStateChanged(int state) {}

	public void onViewSelected(View view, int index) {}

	public void onViewMoved(View view, float amount) {}

	public boolean isIdle() {
		return false;
	}

	public void perform(Dice dice) {}

	public boolean canHandle(View view) {
		return false;
	}
}
