/*
 * Binds StoreBean accounts to rows of item_account_list, each with a name, a full address, a check
 * box, a verification icon and an optional delete button. The type given at construction picks the
 * mode: 22 shows the delete button, 33 takes each row's check state from the store itself, and any
 * other value checks only the row at checkPosition. setCheckPosition and setDelPosition store a
 * position and rebind every row, and delPosition tints that row's background.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterSwitchAccount extends BaseMyQuickAdapter<StoreBean, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no row is checked or highlighted until a setter is
     * called.
     */
    private int checkPosition = -1;
    private int delPosition = -1;
    //删除按钮点击接口
    private OnDeleteClickLister mDeleteClickListener;
    private int type;

    public AdapterSwitchAccount(Activity context, List<StoreBean> data, int type) {
        super(context, R.layout.item_account_list, data);
        this.type = type;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        this.notifyDataSetChanged();
    }

    public void setDelPosition(int delPosition) {
        this.delPosition = delPosition;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper,
                           final StoreBean store) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAddress = helper.getView(R.id.tv_address);
        CheckBox cbCheck = helper.getView(R.id.cb_check);
        ImageView ivVerifyStatus = helper.getView(R.id.iv_verify_status);

        //content
        RelativeLayout rl_content = helper.getView(R.id.rl_content);

        //delete
        TextView tv_delete = helper.getView(R.id.tv_delete);
        // The tag is refreshed on each bind and the listener is attached only once per view, so a
        // click reports the row's current position, not the one from its first bind.
        tv_delete.setTag(helper.getAdapterPosition());
        tv_delete.setVisibility((type == 22) ? View.VISIBLE : View.GONE);
        if (!tv_delete.hasOnClickListeners()) {
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (int) v.getTag());
                    }
                }
            });
        }
        // Disabled stores (status 1) get grey text and lock icons, and their check state is not
        // touched here, so a recycled row keeps whatever state it had.
        if (store.getDisableStatus() == 1) {//禁用
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tvAddress.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            cbCheck.setBackgroundResource(R.drawable.icon_lock);
            ivVerifyStatus.setImageResource(R.drawable.icon_locked);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvAddress.setTextColor(mContext.getResources().getColor(R.color.text_666));
            cbCheck.setBackgroundResource(R.drawable.selector_circle_cb);
            if (type == 33) {
                cbCheck.setChecked(store.isChecked());
            } else {
                cbCheck.setChecked(checkPosition == helper.getAdapterPosition() ? true : false);
            }
            // An audit status of exactly "4" hides the icon with a transparent drawable; any other
            // value, including null, shows the not-verified icon.
            if ("4".equals(store.getAuditStatus())) {
                ivVerifyStatus.setImageResource(R.drawable.transparent);
            } else {
                ivVerifyStatus.setImageResource(R.drawable.icon_not_verify);
            }
        }

        tvName.setText(store.getEnterpriseName());
        // The four parts are joined with no separator, in province, city, area, street order.
        tvAddress.setText(store.getAddressProvinceString() + store.getAddressCityString() + store.getAddressAreaString() + store.getAddress());
        rl_content.setBackgroundColor(delPosition == helper.getAdapterPosition() ? mContext.getResources().getColor(R.color.bg_f0) : mContext.getResources().getColor(R.color.white));
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

}
