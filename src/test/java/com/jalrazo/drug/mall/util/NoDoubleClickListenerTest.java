/*
 * Checks that NoDoubleClickListener passes only the first of two quick clicks to onNoDoubleClick,
 * and lets a click through again after a 1100 ms pause.
 */
package com.jalrazo.drug.mall.util;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NoDoubleClickListenerTest {
    @Test
    public void letsOneClickThroughPerSecond() throws InterruptedException {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals yet must count.
        int[] clicks = new int[1];
        NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        listener.onClick(view);
        listener.onClick(view);
        assertEquals(1, clicks[0]);
        Thread.sleep(1100);
        listener.onClick(view);
        assertEquals(2, clicks[0]);
    }
}
