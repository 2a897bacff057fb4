/*
 * Gathers one-line static wrappers around Android builder setters; each takes a builder from the
 * caller and applies one value to it. Only disableOffloadedPlayback returns the builder, so it
 * alone can be chained. The class is abstract with only static members, so it is used through its
 * methods and never instantiated directly.
 */
package compat;

import android.app.Notification;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.view.WindowInsets;

public abstract class CompatBuilders {

	public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setStableInsets(insets);
	}

	public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setSystemWindowInsets(insets);
	}

	public static void allowCapturePolicy(AudioAttributes.Builder builder) {
		// The capture policy is fixed to ALLOW_CAPTURE_BY_ALL; the caller cannot choose another
		// value.
		builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
	}

	public static void setContextualActionsAllowed(Notification.Builder builder, boolean allowed) {
		builder.setAllowSystemGeneratedContextualActions(allowed);
	}

    public static void clearBubbleMetadata(Notification.Builder builder) {
		builder.setBubbleMetadata(null);
	}

	public static void setContextualAction(Notification.Action.Builder builder, boolean allowed) {
		builder.setContextual(allowed);
	}

	public static AudioTrack.Builder disableOffloadedPlayback(AudioTrack.Builder builder) {
		return builder.setOffloadedPlayback(false);
	}
}
