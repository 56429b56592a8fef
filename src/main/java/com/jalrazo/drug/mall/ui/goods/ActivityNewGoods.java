/*
 * Shows the current store's new-product collection list and lets the user delete entries or open
 * ActivityNewGoodsPost to add one. initData runs from onResume, so the list is fetched again each
 * time the screen becomes visible, including after returning from the post screen. A long press
 * opens a delete popup, whose confirm calls remove; a successful remove clears data and calls
 * initData again. On create, isFirstOfDay asks the server whether to show NewGoodsDialog. Both the
 * data field and mAdapter are shared between the load and delete paths.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterNewGoodsList;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.NewGoodsDialog;
import com.jalrazo.drug.mall.dialog.PopupWindowDelete;
import com.jalrazo.drug.mall.entity.BaseResponse;
import com.jalrazo.drug.mall.entity.NewProductCollect;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityNewGoods extends BaseActivity {

	private AdapterNewGoodsList mAdapter;
	private RecyclerView rv_tail_list;
	/**
	 * mPage is assigned only here, so every load and failure report is treated as page 1.
	 */
	private int mPage = 1;
	/**
	 * Created the first time the server returns status 0 and reused after that.
	 */
	NewGoodsDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFirstOfDay();
		initView();
	}

	/**
	 *   initialize view
	 */
	public void initView() {
		rv_tail_list = (RecyclerView) findViewById(R.id.rv_tail_list);
		rv_tail_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
		mAdapter = new AdapterNewGoodsList(this,new ArrayList<>());
		rv_tail_list.setAdapter(mAdapter);
		mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
				PopupWindowDelete popupWindowDel = new PopupWindowDelete(ActivityNewGoods.this,"删 除");
				// The popup is anchored at the top-left with x fixed at 0. Its y offset is element
				// [1] of ToolUtil.calculatePopWindowPos, computed from the long-pressed row's
				// tv_goods_name view and the popup's content view.
				popupWindowDel.showAtLocation(view, Gravity.START | Gravity.TOP, 0, ToolUtil.calculatePopWindowPos(mAdapter.getViewByPosition(rv_tail_list,position,R.id.tv_goods_name), popupWindowDel.getContentView())[1]);//显示窗口
				// The background is dimmed to 0.4 while the popup is open; the dismiss listener
				// below restores it to 1.
				popupWindowDel.backgroundAlpha(0.4f);
				// The id is looked up only when the delete is confirmed, using the position
				// captured at the moment of the long press.
				popupWindowDel.setOnDelStoreListener(() -> remove(mAdapter.getData().get(position).getId()));
				popupWindowDel.setOnDismissListener(() -> { popupWindowDel.backgroundAlpha(1f);});
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means the list is reloaded on first display and
		// every time the user comes back to this screen.
		initData();
	}

	/**
	 *   initialize data
	 */
	List<NewProductCollect> data = new ArrayList<>();

	public void initData() {
		// The loader is shown before the store check, so the early-return branch must dismiss it
		// again.
		smallDialog.show();
		if (MyApplication.getInstance().getCurStore() == null) {
			smallDialog.dismiss();
			return;
		}

		Map<String, String> map = new HashMap<>();
		map.put("memberStoreId", MyApplication.getInstance().getCurStore().getId());
		OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-content/newproductcollect/list", map, new JsonResponseHandler() {
		@Override
		public void onSuccess(int statusCode, JSONObject response) {
				if (JsonUtil.getInstance().isSuccess(response)) {
				BaseResponse<List<NewProductCollect>> baseResponse = JsonUtil.getInstance().getDataArray(response, NewProductCollect.class);
				if (!NullUtil.isListEmpty(baseResponse.getData())) {
					data = baseResponse.getData();
					// The 8dp top padding is applied only when there are items to show.
					rv_tail_list.setPadding(0, DensityUtil.dip2px(ActivityNewGoods.this,8),0,0);
					UnitSociax.dealAdapter(mAdapter, mPage, data);
				} else {
					// When the list is empty, the end view gets a button styled with round20dp_red
					// and white. The button opens the same post screen as the title's right
					// action.
					UnitSociax.dealEndBtn(mAdapter, 1,new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							startActivity(new Intent(context, ActivityNewGoodsPost.class));
						}
					},R.drawable.round20dp_red,R.color.white);
				}
			} else {
				UnitSociax.dealFailure(mAdapter, mPage);
				ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response,""), 20);
			}
				// Reached after both the success and the error branch, so the loader is always
				// dismissed once the response has been handled.
				smallDialog.dismiss();
			}
			
			@Override
			public void onFailure(int statusCode, String error_msg) {
				smallDialog.dismiss();
				UnitSociax.dealFailure(mAdapter, mPage);
				ToastUtil.showToastWithImg(context, error_msg, 30);
			}
		});
	}
	
	@Override
	protected CustomTitle setCustomTitle() {
			// The right-hand title text uses colour text_333 at size 14. Its click is handled by
			// getRightListener below.
			return new LeftAndRightTitle(this,R.drawable.img_back,"添加商品", R.color.text_333,14);
	}
	@Override
	public View.OnClickListener getRightListener() {
		return v -> startActivity(new Intent(context,ActivityNewGoodsPost.class));
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_new_goods;
	}
	
	@Override
	public String getTitleCenter() {
		return "新品收集";
	}

	/**
	 *   remove a collected new product
	 * @param related_id
	 */
	private void remove(final String related_id) {
		smallDialog.show();
		Map<String, String> map = new HashMap<>();
		map.put("ids", related_id);
		OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-content/newproductcollect/remove", map, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				smallDialog.dismiss();
				if (JsonUtil.getInstance().isSuccess(response)) {
					ToastUtil.showShort("删除成功");
					data.clear();
					initData();
				}
			}
			
			@Override
			public void onFailure(int statusCode, String error_msg) {
				smallDialog.dismiss();
			}
		});
	}
	/**
	 * Sends a GET with no parameters and reads "data" as an integer. Only the value 0 shows
	 * NewGoodsDialog, through ToolUtil.showDialog; any other value, or an unsuccessful response,
	 * shows nothing.
	 */
	private void isFirstOfDay() {
		OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-content/newproductcollect/isFirstOfDay", null,new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				if (JsonUtil.getInstance().isSuccess(response)) {
				int status= JsonUtil.getInstance().getDataObjectByName(response, "data",Integer.class);
				if (status == 0){
					if (dialog==null){
						dialog   =new NewGoodsDialog(ActivityNewGoods.this);}
					ToolUtil.showDialog(dialog);
				}
			}
		}
			
			@Override
			public void onFailure(int statusCode, String error_msg) {
				smallDialog.dismiss();
			}
		});
	}
	
}
