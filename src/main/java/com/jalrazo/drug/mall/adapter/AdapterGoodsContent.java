/*
 * Binds each Content row of a name and value list into listitem_goods_content, showing a copy
 * button only for entries whose flag is set. Tapping that button puts the value on the system
 * clipboard as plain text and shows a short toast.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.Content;
import com.jalrazo.drug.mall.util.ToastUtil;

import java.util.List;

public class AdapterGoodsContent extends CShawnAdapter<Content> {
    /**
     * Kept so the click listener can still reach the clipboard service after the constructor has
     * returned.
     */
    private Context context;
    public AdapterGoodsContent(Context mContext, List<Content> mDatas) {
        super(mContext, mDatas);
        context = mContext;
    }

    @Override
    protected void initView(final CShawnViewHolder holder, int position, final Content bean) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvValue = holder.getView(R.id.tv_value);
        TextView tvCopy = holder.getView(R.id.tv_copy);
        tvName.setText(bean.getName());
        tvValue.setText(bean.getValue());
        // Visibility is set in both branches because holders are reused, so a row without the flag
        // must hide a button that an earlier row showed.
        if (bean.isFlag()){
            tvCopy.setVisibility(View.VISIBLE);
        }else{
            tvCopy.setVisibility(View.GONE);
        }
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); // 获取系统剪贴板
                // The label "text" only describes the clip; what gets pasted is bean.getValue().
                ClipData clipData = ClipData.newPlainText("text",bean.getValue());
                cm.setPrimaryClip(clipData);// 把数据集设置（复制）到剪贴板
// 获取系统剪贴板内容
                if (cm.hasPrimaryClip()) {
                    ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
                    CharSequence text = item.getText();
                }
                ToastUtil.showShort("复制成功");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_goods_content;
    }
}
