/*
 * Base fragment that builds its root view once and reuses it when the view is recreated.
 * onCreateView reads arguments, then sets up views, listeners and data through the subclass hooks
 * in that order, and rebinds fields on every call after the first. isCanLoadData is reached from
 * setUserVisibleHint and uses isPrestrain, isInit and mHasLoadedOnce to decide on lazy loading.
 * The lifecycle callbacks reset those flags, unbind views, dismiss the loading dialog and drop
 * context references. selectSinglePic asks for storage and camera permissions before it opens the
 * image picker.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Field;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.util.ToolUtil;
import me.nereo.multi_image_selector.view.TopDialog;

public abstract class FragmentSociax extends Fragment {

    /**
     * Set in each onCreateView call and released in onDestroyView, so every unbind follows one
     * bind.
     */
    protected Unbinder mUnbinder;
    /**
     * 每页加载数据量
     */
    protected int PAGE_SIZE = 10;

    /**
     * Created by subclasses; onDestroy dismisses it only if it is still showing.
     */
    protected LoadingDialog smallDialog;

    protected Activity mActivity;

    /**
     * 是否已经初始化
     */
    protected boolean isInit = false;

    /**
     * 是否已经获取过数据
     */
    protected boolean mHasLoadedOnce = false;

    /**
     * fragment根部局
     */
    protected View view;

    protected LayoutInflater inflater;

    protected Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        if (view == null) {
            // With a null parent, the layout params declared on the root element are not applied.
            view = inflater.inflate(getLayoutId(), null);
            mUnbinder = ButterKnife.bind(this, view);
            try {
                // An exception here, for example from missing arguments, is logged through
                // finishByErr, and initialisation then continues with the views.
                initIntentData();
            } catch (Exception e) {
                e.printStackTrace();
                finishByErr("intentData excetion:" + e.getMessage());
            }

            // Order matters: subclasses look up views in initView that initListener and initData
            // then use.
            initView();
            initListener();
            initData();
        } else {
            // A View can have only one parent, so the kept root must leave its old container
            // before it is returned, or adding it again fails.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // onDestroyView unbound the fields; the reused root binds them again.
            mUnbinder = ButterKnife.bind(this, view);
        }

        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * The subclass gets switchShowView and loadData only when preloading is off, the fragment is
     * marked initialised and it is visible to the user; loadData also requires that no data has
     * loaded yet.
     */
    protected void isCanLoadData() {
        //是否允许预加载
        if (isPrestrain()) {
            return;
        }
        //没有初始化, 直接返回
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            switchShowView();
        }
        if (getUserVisibleHint() && !mHasLoadedOnce) {
            loadData();
        }

    }

    /**
     * With this default of true, isCanLoadData returns at its first check, so subclasses must
     * override it to get lazy loading.
     */
    protected boolean isPrestrain(){
        return true;
    }

    protected void switchShowView() {

    }

    protected void loadData() {

    }

    public abstract int getLayoutId();

    public abstract void initIntentData();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public int getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    public void setPAGE_SIZE(int pAGE_SIZE) {
        PAGE_SIZE = pAGE_SIZE;
    }

    public boolean isHasLoadedOnce() {
        return mHasLoadedOnce;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flags means a recreated view counts as not yet loaded.
        mHasLoadedOnce = false;
        isInit = false;
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHasLoadedOnce = false;
        isInit = false;
        if(smallDialog != null && smallDialog.isShowing()){
            smallDialog.dismiss();
        }
    }

    /**
     * Only logs the message and calls this fragment's own onStop.
     */
    protected void finishByErr(String info) {
        LogUtil.print(info);
        onStop();
    }

    protected View findViewById(int viewId) {
        return view.findViewById(viewId);
    }

    //----------------防止内存泄漏

    @Override
    public void onAttach(Activity activity) {
        // mActivity is read by subclasses, for example to build dialogs and adapters.
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 内存泄漏，fragment被Recycled之后，引用关系被解除，自己失去了引用fragmentManager的控制权。所以要修改被回收的fragment
        // 先释放context引用，再通过反射清空mChildFragmentManager
        try {
            // Looks up the support Fragment's private child manager field by name and sets it to
            // null; a missing field is rethrown as RuntimeException from onDetach.
            context=null;
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);//参数2：指定对象
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void selectSinglePic(Activity context, boolean showGif, int requestCode) {
        // The dialog explains the permission request and stays on screen until the permission
        // result arrives.
        TopDialog dialog = new TopDialog(context, getResources().getString(R.string.app_name) + "申请获取存储权限",
                "允许后你可以查看和选择相册里面图片及视频进行资质的上传或版本更新文件下载。你还可以在其它场景访问设备里的视频和图片，以及保存内容到设备。");
        ToolUtil.showDialog(dialog);
        //申请权限
        RxPermissions rxPermissions = new RxPermissions(context);
        // RxPermissions emits a single boolean that is true only if all three permissions are
        // granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            dialog.dismiss();
            if (granted) {
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                // Mode 0 is passed to the selector as the select_count_mode extra; the selection
                // returns to this fragment's onActivityResult under requestCode.
                intent.putExtra("select_count_mode", 0);
                if (showGif) {
                    intent.putExtra("show_gif", true);
                }
                startActivityForResult(intent, requestCode);
            } else {
                ToastUtil.showShort("请到设置中开启" + context.getResources().getString(R.string.app_name) + "的存储权限~");
            }
        });
    }
}
