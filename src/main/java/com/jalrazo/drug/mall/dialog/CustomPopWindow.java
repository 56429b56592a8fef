package com.jalrazo.drug.mall.dialog;

import android.widget.PopupWindow;

/**
 * Popup window type that ActivityScoreMall keeps a field of. No code builds or shows one, so it
 * adds nothing to PopupWindow.
 */
public class CustomPopWindow extends PopupWindow {
}
