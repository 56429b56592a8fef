/*
 * Robolectric shadow that replaces SoLoader.init with an empty method, so code that loads native
 * libraries can start on the test JVM.
 */
package com.jalrazo.drug.mall.shadow;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host has no native library folder for SoLoader: its init does nothing under Robolectric. */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    /**
     * The signature must match the real static method for Robolectric to substitute it.
     */
    @Implementation
    public static void init(Context context, int flags) {
    }
}
