/*
 * Stand-in for XPopup (com.lxj.xpopup): chains a custom popup and the view it drops down from,
 * then shows it.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.PartShadowPopupView;

public class XPopup {
    private PartShadowPopupView popupView;
    private View anchor;

    private XPopup() {
    }

    public static XPopup get(Context context) {
        // The context is ignored in this stub.
        return new XPopup();
    }

    public XPopup asCustom(PartShadowPopupView popupView) {
        this.popupView = popupView;
        return this;
    }

    /** The popup opens right below this view. */
    public XPopup atView(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public void show() {
        popupView.showBelow(anchor);
    }
}
