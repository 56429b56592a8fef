/*
 * Shows a prize dialog for a list of game results, choosing its layout in onCreate from how many
 * entries were passed in. With exactly one entry the dialog fills its centered image and name
 * views. With two or more it hides those views and lists every entry in a vertical RecyclerView.
 * The OK button empties the list and dismisses the dialog.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGamesDialog;
import com.jalrazo.drug.mall.entity.GamesDataBean;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩游戏弹框
 */
public class GamesDialog extends Dialog {

    private Activity context;
    private List<GamesDataBean> gamesDataBeanList;

    /**
     * With this constructor the context and list stay null, so onCreate fills no prize views and
     * the OK button only dismisses.
     */
    public GamesDialog(Context context) {
        super(context, R.style.my_games_dialog);
    }

    public GamesDialog(Activity context,List<GamesDataBean>gamesDataBean) {
        super(context, R.style.my_games_dialog);
        this.context = context;
        // The caller's list is kept by reference, not copied, so the clear in the OK handler also
        // empties the caller's list.
        this.gamesDataBeanList = gamesDataBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_games_info);
        TextView tv_ok = findViewById(R.id.tv_ok);
        SimpleDraweeView iv_goods_img = findViewById(R.id.iv_goods_img);
        RelativeLayout rl_im_center = findViewById(R.id.rl_im_center);
        RecyclerView rv_games_list = findViewById(R.id.rv_games_list);
        TextView tv_games_good = findViewById(R.id.tv_games_good);
        if (gamesDataBeanList != null && gamesDataBeanList.size()>0){
            // The outer check already rules out an empty list, so this branch runs for exactly one
            // entry.
            if (gamesDataBeanList.size()<=1){
                tv_games_good.setText(gamesDataBeanList.get(0).getPriceName());
                FrescoUtils.getInstance().setImageUri(iv_goods_img, gamesDataBeanList.get(0).getPriceUrl(),R.drawable.default_image);
            }else {
                // For a list of two or more, the single-prize image area and name text are hidden
                // so that only the list shows.
                rl_im_center.setVisibility(View.GONE);
                tv_games_good.setVisibility(View.GONE);
                rv_games_list.setVisibility(View.VISIBLE);
                WrapContentLinearLayoutManager wrapContentLinearLayoutManager=new WrapContentLinearLayoutManager(context);
                wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_games_list.setLayoutManager(wrapContentLinearLayoutManager);
                // The adapter starts with an empty list and receives the entries through addData
                // once it is attached.
                AdapterGamesDialog adapterGamesDialog=new AdapterGamesDialog(context,new ArrayList<>());
                rv_games_list.setAdapter(adapterGamesDialog);
                adapterGamesDialog.addData(gamesDataBeanList);
            }
        }
        tv_ok.setOnClickListener(v -> {
            // A null list is possible when the one-argument constructor was used, so the clear is
            // guarded.
            if (gamesDataBeanList!=null)
            gamesDataBeanList.clear();
            dismiss();
        });
    }
}
