/*
 * Keeps a global layout listener on the activity window's decor view only while the activity is
 * both started and resumed, and removes it when either state ends. The lifecycle callbacks set the
 * started and resumed flags, and whichever of onStart or onResume completes the pair calls
 * attachListener. The attached flag is shared by all paths, so the listener is added once and
 * removed only after an add.
 */
package app.layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.google.android.gms.internal.ads.ie;

import hooks.LayoutHooks;

public final class GlobalLayoutAttacher {
    /**
     * Not final so setActivity can replace it; every decor-view step is skipped while it is null.
     */
    private Activity activity;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Set true by attachListener and cleared by onPause or onStop, so repeated start or resume
     * calls never add the listener twice.
     */
    private boolean attached;
    private final View view;

    /**
     * Both flags must be true to attach: onStart then onResume attaches on the resume, and
     * onResume then onStart attaches on the start.
     */
    private boolean started;

    private boolean resumed;

    public GlobalLayoutAttacher(
            Activity activity,
            View view,
            ViewTreeObserver.OnGlobalLayoutListener layoutListener)
    {
        this.activity = activity;
        this.view = view;
        this.layoutListener = layoutListener;
    }

    public final void setActivity(
            Activity activity)
    {
        this.activity = activity;
    }

    public final void onStart() {
        started = true;

        //only attach if resumed
        if (resumed) {
            attachListener();
        }
    }

    /**
     * Detaches only when attached; a missing window, decor view or observer still clears attached,
     * so the next start-and-resume pair attaches again.
     */
    public final void onStop() {
        started = false;

        if (activity != null) {
            if (attached) {
                Window window = this.activity.getWindow();
                View           decorView;
                ViewTreeObserver viewTreeObserver;
                if (window != null) {
                    decorView = window.getDecorView();
                } else {
                    decorView = null;
                }
                if (decorView != null) {
                    viewTreeObserver = decorView.getViewTreeObserver();
                } else {
                    viewTreeObserver = null;
                }
                if (viewTreeObserver != null) {
                    LayoutHooks.prepareDetach();
                    viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
                }
                attached = false;
            }
        }
    }

    public final void onResume() {
        resumed = true;

        //only attach if started
        if (started) {
            attachListener();
        }
    }

    /**
     * Same detach path as onStop, so losing either resumed or started removes the listener.
     */
    public final void onPause() {
        resumed = false;

        if (activity != null) {
            if (attached) {
                Window window = this.activity.getWindow();
                View           decorView;
                ViewTreeObserver viewTreeObserver;
                if (window != null) {
                    decorView = window.getDecorView();
                } else {
                    decorView = null;
                }
                if (decorView != null) {
                    viewTreeObserver = decorView.getViewTreeObserver();
                } else {
                    viewTreeObserver = null;
                }
                if (viewTreeObserver != null) {
                    LayoutHooks.prepareDetach();
                    viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
                }
                attached = false;
            }
        }
    }

    /**
     * Walks window, then decor view, then observer with null checks, so a window without a decor
     * view skips the add instead of throwing.
     */
    private void attachListener() {
        if (!attached) {
            if (activity != null) {
                Window window = activity.getWindow();
                ViewTreeObserver.OnGlobalLayoutListener listener;
                ViewTreeObserver                    viewTreeObserver;
                View                                decorView;
                listener = layoutListener;
                if (window != null) {
                    decorView = window.getDecorView();
                } else {
                    decorView = null;
                }
                if (decorView != null) {
                    viewTreeObserver = decorView.getViewTreeObserver();
                } else {
                    viewTreeObserver = null;
                }
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(listener);
                }
            }
            // Runs whether or not activity was null, and attached becomes true in either case.
            LayoutHooks.prepareAttach();
            ie.d(view, layoutListener);
            attached = true;
        }
    }
}
