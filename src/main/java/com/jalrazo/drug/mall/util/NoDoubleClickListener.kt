/*
 * Passes a click to onNoDoubleClick only when over MIN_CLICK_DELAY_TIME milliseconds have passed
 * since this instance last passed one.
 */
package com.jalrazo.drug.mall.util

import android.view.View

import java.util.Calendar

abstract class NoDoubleClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val calendar = Calendar.getInstance()
        val currentClickTime = calendar.timeInMillis
        // Rejected clicks leave lastClickTime unchanged, so the delay counts from the last
        // accepted click.
        if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentClickTime
            onNoDoubleClick(v)
        }
    }

    protected abstract fun onNoDoubleClick(v: View)

    companion object {
        var MIN_CLICK_DELAY_TIME = 1000
            private set
    }
}
