/*
 * Shows selected photos in square grid cells, each a quarter of the window width less 74dp. View
 * types 12 and 13 inflate the add layout with a picture or video label, and every other type
 * inflates a photo cell. Type 12 opens multi-picture selection, while types 11 and 14 show a photo
 * with delete and preview actions. Adding and deleting are allowed only while editable is true and
 * checkUploadComplete reports that all uploads are finished. It reads mDatas, editable, isEdit and
 * PHOTO_MAX_COUNT from PicSelectGridAdapter.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.AttachInfoBean;
import com.jalrazo.drug.mall.entity.PhotoModel;
import com.jalrazo.drug.mall.ui.basic.ActivityViewPager;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class PicSelectEvaluateAdapter extends PicSelectGridAdapter{
    private int itemWidth;
    private int imgWidth;

    public PicSelectEvaluateAdapter(Activity mContext, ArrayList<PhotoModel> mDatas, int PHOTO_MAX_COUNT, String INTENT_KEY) {
        super(mContext, mDatas, PHOTO_MAX_COUNT, INTENT_KEY);
        // Example: with a 1080px window and dip2px(74) = 222, itemWidth = (1080 - 222) / 4 = 214
        // after integer division. If dip2px(4) = 12, imgWidth = 202. The image is smaller than its
        // cell so it leaves a margin inside it.
        itemWidth = (ToolUtil.getWindowWidth(mContext) - DensityUtil.dip2px(mContext, 74))/4;
        imgWidth = (ToolUtil.getWindowWidth(mContext) - DensityUtil.dip2px(mContext, 74))/4 - DensityUtil.dip2px(mContext, 4);
    }

    @Override
    public PicSelectGridAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PicSelectGridAdapter.GridViewHolder holder;
        View view;
        switch (viewType) {
            case 12:
                view = mLayoutInflater .inflate(R.layout.img_add, parent, false);
                holder = new PicSelectGridAdapter.GridViewHolder(view, "添加图片");
                break;
            case 13:
                view = mLayoutInflater .inflate(R.layout.img_add, parent, false);
                holder = new PicSelectGridAdapter.GridViewHolder(view, "添加视频");
                break;
            default:
                view = mLayoutInflater .inflate(R.layout.item_grid, parent, false);
                holder = new PicSelectGridAdapter.GridViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final PicSelectGridAdapter.GridViewHolder holder, final int position) {
        // Every cell is forced to an itemWidth square each time it is bound, whatever the inflated
        // layout says.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams(); //取控件当前的布局参数
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;

        int viewType = getItemViewType(position);
        switch (viewType) {
            case 11:
                holder.tv_main_sign.setVisibility(View.GONE);
                // The delete button is hidden only in edit mode when editing is not allowed; in
                // every other case it shows.
                holder.del.setVisibility((isEdit && !editable) ? View.GONE : View.VISIBLE);
                holder.video_sign.setVisibility(View.GONE);
                showPic(holder, position);
                break;
            case 12:
                // A click does nothing beyond a toast if editing is off or an upload is still
                // running. Otherwise it opens multi-selection with the current list, the maximum
                // count and request code 111.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!editable){
                            Toast.makeText(mContext, "图片不可编辑", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //判断所有图片都已上传完成才可以重新选择图片
                        if(checkUploadComplete()) {
                            UnitSociax.selectMulPic(mContext, PHOTO_MAX_COUNT, mDatas, mISShowGif, 111);
                        }else{
                            Toast.makeText(mContext, "上传中，请稍侯", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case 14:
                holder.tv_main_sign.setVisibility(View.GONE);
                holder.del.setVisibility((isEdit && !editable) ? View.GONE : View.VISIBLE);
                holder.video_sign.setVisibility(View.GONE);
                showPic(holder, position);
                break;
        }
    }

    @Override
    public void showPic(final GridViewHolder holder, final int position) {
        // The inner image box is set to an imgWidth square, which is smaller than the cell.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rl_img.getLayoutParams(); //取控件当前的布局参数
        layoutParams.width = imgWidth;
        layoutParams.height = imgWidth;
        // In-memory bytes are loaded when present; otherwise the file path is used.
        if(mDatas.get(position).getmByte()!=null){
            Glide.with(mContext).load(mDatas.get(position).getmByte()).into(holder.img);
        }else{
            Glide.with(mContext).load(mDatas.get(position).getPath()).into(holder.img);
        }

        // The listener keeps the position from this bind. After removing the item and reporting
        // its index, notifyDataSetChanged rebinds every cell, so the listeners left on the other
        // cells get positions that match the shortened list.
        holder.del.setOnClickListener(view -> {
            if(!editable){
                Toast.makeText(mContext, "图片不可编辑", Toast.LENGTH_SHORT).show();
                return;
            }

            //判断所有图片都已上传完成才可以删除
            if(checkUploadComplete()) {
                mDatas.remove(position);
                if (onItemChangeListener != null) {
                    onItemChangeListener.onDeleteItem(position);
                }
                notifyDataSetChanged();
            }else{
                Toast.makeText(mContext, "上传中，请稍侯", Toast.LENGTH_SHORT).show();
            }
        });

        // Builds the preview list from each model's URL, not its local path, then opens
        // ActivityViewPager starting at the tapped index.
        holder.img.setOnClickListener(view -> {
            List<AttachInfoBean> tempPhotoList = new ArrayList<>();
            // 转换格式
            for (PhotoModel photoModel : mDatas) {
                AttachInfoBean bean = new AttachInfoBean(photoModel.getUrl());
                tempPhotoList.add(bean);
            }
            Intent intent = new Intent(mContext, ActivityViewPager.class);
            intent.putExtra("index", position); // 初始显示哪张
            intent.putExtra("photolist", (Serializable) tempPhotoList);
            mContext.startActivity(intent);
        });

        // Progress and its optional text are still written to the bar, but this adapter sets it to
        // GONE on every bind.
        if(mDatas.get(position)!=null) {
            int progressValue = mDatas.get(position).getProgress();
            holder.progress_upload.setProgress(progressValue);
            holder.progress_upload.setVisibility(View.GONE);
            if(!NullUtil.isStringEmpty(mDatas.get(position).getProText())){
                holder.progress_upload.setProText(mDatas.get(position).getProText());
            }
        }
    }
}
