package com.jalrazo.drug.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.StoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Store picker: shows the chosen store's name with a down arrow; a tap drops a list of the stores
 * below it. Picking one shows its name and reports its id to the OnDisMissInterFace listener.
 */
public class XCDropDownListView extends LinearLayout {
    private TextView tv_text;
    private List<StoreBean> mStores = new ArrayList<>();
    private OnDisMissInterFace mListener;
    private PopupWindow mPopupWindow;

    /** Onclick gets the id of the store picked from the list. */
    public interface OnDisMissInterFace {
        void Onclick(String msg);
    }

    public XCDropDownListView(Context context) {
        this(context, null);
    }

    public XCDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.xc_drop_down_list_view, this);
        tv_text = findViewById(R.id.tv_drop_down_text);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    /** The text shown before a store is picked. */
    public void setItemsText(String text) {
        tv_text.setText(text);
    }

    public void setItemsData(List<StoreBean> stores) {
        mStores = stores;
    }

    public void setOnStoreBean(OnDisMissInterFace listener) {
        mListener = listener;
    }

    private void showList() {
        if (mStores.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (StoreBean store : mStores) {
            names.add(store.getEnterpriseName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreBean store = mStores.get(position);
                tv_text.setText(store.getEnterpriseName());
                mPopupWindow.dismiss();
                if (mListener != null) {
                    mListener.Onclick(store.getId());
                }
            }
        });
        mPopupWindow = new PopupWindow(listView, getWidth(), LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(this);
    }
}
