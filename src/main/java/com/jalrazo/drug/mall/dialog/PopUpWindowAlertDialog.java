/*
 * Builds and immediately shows a full-window alert dialog from the popup_alert_dialog layout. The
 * dialog can have a title, a message or a custom content view, and up to two buttons. Callers set
 * values on the nested Builder and then call create(). create() inflates the layout, hides each
 * part that was left unset, wires the button and backdrop clicks, and calls show(). show()
 * displays the dialog only while its activity is alive, then stretches the window to the sizes
 * from ToolUtil. The Builder keeps the button views after create(), so setPositiveText and
 * setNegativeText work only on a Builder that has already created its dialog.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.util.LogUtil;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class PopUpWindowAlertDialog extends Dialog {

    public PopUpWindowAlertDialog(Context context) {
        super(context);
    }

    /**
     * Package-private, so only code in this package can apply a theme such as R.style.my_dialog
     * through it.
     */
    PopUpWindowAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds settings until create(); the setters that return the Builder can be chained, while
     * setCanCancelable returns nothing and must be called on its own.
     */
    public static class Builder {
        /**
         * When true, create() uses the narrow landscape-style card even in portrait.
         */
        private boolean is_Horizontal = false;
        /**
         * Read when the backdrop is tapped, not at create(), so changing it after create() still
         * takes effect; it defaults to false, which makes backdrop taps do nothing.
         */
        private boolean canCancelable;
        private Context context;
        private View contentView;
        private String title;
        private String message;
        private String positiveButtonText, negativeButtonText;
        private OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;
        /**
         * Color resource ids for the button text; 0 means the layout's own color is kept.
         */
        private int negativeButtonColor;
        /**
         * Assigned only inside create() and null before it.
         */
        private Button btn_negative;
        private Button btn_positive;
        private int positiveButtonColor;
        /**
         * Text sizes in sp; 0 means the layout's size is kept, since only positive values are ever
         * stored here.
         */
        private int titleSize;
        private int messageSize;
        private FrameLayout ll_popup;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message, int size_message) {
            // A size of 0 or less leaves any earlier size in place rather than resetting it.
            this.message = message;
            if (size_message > 0) {
                this.messageSize = size_message;
            }
            return this;
        }

        /**
         * Set whether the dialog box can be canceled
         *
         * @param canCancelable
         */
        public void setCanCancelable(boolean canCancelable) {
            this.canCancelable = canCancelable;
        }

        public Builder setNegativeBtnColor(int left_color) {
            this.negativeButtonColor = left_color;
            return this;
        }

        public Builder setPositiveBtnColor(int right_color) {
            this.positiveButtonColor = right_color;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            this.message = (String) context
                    .getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title, int size_title) {
            // As with setMessage, a non-positive size keeps the previous size.
            this.title = title;
            if (size_title > 0) {
                this.titleSize = size_title;
            }
            return this;
        }

        /**
         * Set a custom content view for the Dialog. If a message is set, the
         * contentView is not added to the Dialog...
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            // Empty or null text makes create() hide the whole right button container; a null
            // listener leaves the button visible with no click handler from create().
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Precondition: create() must already have run, since btn_positive is only found there;
         * color is a resource id resolved through getColor.
         */
        public void setPositiveText(String text, int color) {
            btn_positive.setText(text);
            btn_positive.setTextColor(context.getResources().getColor(color));
        }

        /**
         * Same precondition as setPositiveText, applied to the left button.
         */
        public void setNegativeText(String text, int color) {
            btn_negative.setText(text);
            btn_negative.setTextColor(context.getResources().getColor(color));
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            // Empty or null text makes create() hide the left button container and the v_center
            // divider between the buttons.
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setIsHorizontal(boolean is_Horizontal) {
            this.is_Horizontal = is_Horizontal;
            return this;
        }

        /**
         * Applies every setting to a new themed dialog and shows it before returning, so callers
         * get a dialog that is already visible unless its activity is finishing.
         */
        public PopUpWindowAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final PopUpWindowAlertDialog dialog = new PopUpWindowAlertDialog(
                    context, R.style.my_dialog);
            View view = inflater.inflate(R.layout.popup_alert_dialog, null);

            LinearLayout ll_popupAlert = (LinearLayout) view.findViewById(R.id.ll_popup_alert);
            // Narrows the card when forced horizontal or when the device is in landscape; in
            // portrait without the flag the layout's own params are kept.
            if (is_Horizontal || ToolUtil.getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                // Example: if the first entry from ToolUtil.getDpi is 1920, the card is 768 px
                // wide.
                int width_eighty = (int) (ToolUtil.getDpi(context)[0] * 0.4);  //菜单按钮目前取屏幕的40%
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width_eighty, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // The 80 dp top margin is converted to pixels, so the card sits below the top edge
                // instead of being centered vertically.
                layoutParams.setMargins(0, DensityUtil.dip2px(context,80),0,0);
                ll_popupAlert.setLayoutParams(layoutParams);
            }

            ll_popup = (FrameLayout) view.findViewById(R.id.ll_popup);
            btn_negative = (Button) view.findViewById(R.id.negativeButton);
            btn_positive = (Button) view.findViewById(R.id.positiveButton);

            dialog.addContentView(view,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            // The outer frame acts as the backdrop; a tap on it dismisses only while canCancelable
            // is true.
            ll_popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canCancelable) {
                        dialog.dismiss();
                    }
                }
            });

            // set the title text
            if (title != null) {
                TextView tvTitle = ((TextView) view.findViewById(R.id.tv_title));
                tvTitle.setText(title);
                if (titleSize > 0) {
                    tvTitle.setTextSize(titleSize);
                }
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.tv_title).setVisibility(View.GONE);
            }

            // set the positive button text
            if (positiveButtonColor != 0) {
                // The color is applied independently of the text, so it is set even when the
                // button is hidden below.
                btn_positive.setTextColor(context.getResources().getColor(
                        positiveButtonColor));
            }

            if (!NullUtil.isStringEmpty(positiveButtonText)) {
                btn_positive.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    btn_positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener runs first and the dialog is dismissed afterwards, so
                            // the listener still sees a showing dialog.
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                view.findViewById(R.id.ll_right_btn).setVisibility(View.GONE);
            }

            // set the negative button text
            if (negativeButtonColor != 0) {
                btn_negative.setTextColor(context.getResources().getColor(
                        negativeButtonColor));
            }
            if (!NullUtil.isStringEmpty(negativeButtonText)) {
                btn_negative.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    btn_negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                view.findViewById(R.id.ll_left_btn).setVisibility(View.GONE);
                view.findViewById(R.id.v_center).setVisibility(View.GONE);
            }

            // set the message text
            if (message != null) {
                // A message takes precedence over contentView; the custom view goes into the body
                // only when message is null.
                TextView tvMessage = ((TextView) view.findViewById(R.id.tv_message));
                tvMessage.setText(message);
                if (messageSize > 0) {
                    tvMessage.setTextSize(messageSize);
                }
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) view.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) view.findViewById(R.id.content)).addView(contentView,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // With neither a message nor a content view, the body area is removed from the
                // layout.
                view.findViewById(R.id.content).setVisibility(View.GONE);
            }

            dialog.setContentView(view);
            // The dialog is shown from inside create(), so the caller does not need to call show()
            // on the result.
            show(dialog);
            return dialog;
        }

        private void show(PopUpWindowAlertDialog dialog) {
            LogUtil.e("PopUpWindowAlertDialog", "popUpWindow show");
            // A dialog built with a theme wraps the given context in a theme wrapper, so one
            // unwrap returns the original context, which is then checked for an Activity.
            Context cxt = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (cxt instanceof Activity) {
                Activity activity = (Activity) cxt;
                // Skips showing for an activity that is finishing or destroyed; in that case the
                // dialog stays hidden, but its window attributes are still set below.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.show();
                }
            } else {
                dialog.show();
            }

            // Sets the window to the full width and height from ToolUtil after show(), so the
            // backdrop frame covers the screen.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ToolUtil.getWindowWidth(cxt);
            lp.height = ToolUtil.getWindowHeight(cxt);
            dialogWindow.setAttributes(lp);
        }

    }
}
