package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the crash-reporting service's start-up call: no reports are sent from here.
 */
public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
