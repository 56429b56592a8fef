/*
 * Lets the user pick an existing member store to link, then hands off to phone verification.
 * Tapping the name field opens the store search screen under request 999, and its result fills
 * both the stored StoreBean and the name label. Tapping next checks the name and the store's
 * phone, then opens the verify screen under request 0. When that screen returns OK, an empty
 * CommitStore event is posted and this screen closes.
 */
package com.jalrazo.drug.mall.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.CommitStore;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.ToastUtil;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;

public class ActivityAddRelatedStore extends BaseActivity {

    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Store chosen on the search screen. It is null until request 999 returns OK, and the next
     * button opens verification only once it is set.
     */
    private StoreBean store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        tv_store_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivitySearchStore.class);
                startActivityForResult(intent, 999);
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks only the label text; a label filled by the search result passes this
                // check.
                if(NullUtil.isTextEmpty(tv_store_name)) {
                    ToastUtil.showToastWithImg(context, "请输入要关联的会员名称", 20);
                    return;
                }

                Intent intent = new Intent(context, ActivityVerifyPhone.class);
                if (store != null) {
                    // A phone that is empty or not exactly 11 characters stops here with a toast,
                    // so this path only ever passes an 11-character phone to the verify screen.
                    if (NullUtil.isStringEmpty(store.getUserPhone()) || store.getUserPhone().length() != 11) {
                        ToastUtil.showToastWithImg(context, "账号格式错误，请联系专属客服。", 20);
                        return;
                    }
                    intent.putExtra("phone", store.getUserPhone());
                    intent.putExtra("memberStoreId", store.getId());
                    startActivityForResult(intent, 0);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 999) {
                // Replaces any earlier choice. The StoreBean is read from the "searchStore" extra
                // of the returned intent.
                store = (StoreBean) data.getSerializableExtra("searchStore");
                tv_store_name.setText(store.getEnterpriseName());
                tv_store_name.setBackgroundResource(R.drawable.stroke_round16dp_gray);
            } else if (requestCode == 0) {
                // The event carries no store data, so subscribers learn only that a link was
                // completed.
                EventBus.getDefault().post(new CommitStore());
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_related_store;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }
}
