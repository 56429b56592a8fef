/*
 * Backs a RecyclerView grid of chosen photos and videos held in one shared list, mDatas, and
 * appends add-photo and add-video tiles while the limits allow. getItemViewType and getItemCount
 * work out each cell's kind from the photo and video counts in that list. onBindViewHolder then
 * wires the delete, preview and add clicks for each kind. uploadPhotos, uploadVideos and
 * onBigImageCallBack take the result Intents from the picker, video and preview screens; they
 * rebuild or edit mDatas and start uploads. checkUploadComplete blocks adding and deleting while
 * any item's progress is below 100.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.ChooseVideoDialog;
import com.jalrazo.drug.mall.entity.PhotoModel;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.ActivityShowBigImage;
import com.jalrazo.drug.mall.util.Bimp;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.video.ActivityVideoBiLi;
import com.jalrazo.drug.mall.view.ProgressUpload;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：图片或视频选择及上传的网格适配器
 */
public class PicSelectGridAdapter extends RecyclerView.Adapter<PicSelectGridAdapter.GridViewHolder> {

    /**
     * Request codes. Within this class only ACT_SELECT_PHOTO is used, as the code passed to
     * UnitSociax.selectMulPic.
     */
    public static final int ACT_SELECT_PHOTO = 111;
    public static final int ACT_SHOW_BIG_IMAGE = 222;
    public static final int ACT_TAKE_VIDEO = 333;
    public static final int ACT_SELECT_VIDEO = 888;

    /**
     * mDatas keeps the list passed to the constructor, so the adapter's edits show in the caller's
     * list. Photos must come before videos, because getItemViewType treats the last videoCount
     * entries as videos.
     */
    public Activity mContext;
    public ArrayList<PhotoModel> mDatas;
    public LayoutInflater mLayoutInflater;

    /**
     * Kinds returned by getItemViewType. The two add kinds inflate img_add; every other kind
     * inflates item_grid.
     */
    public static final int TYPE_MAIN_PIC = 11;
    public static final int TYPE_ADD_PIC = 12;
    public static final int TYPE_ADD_VIDEO = 13;
    public static final int TYPE_SHOW_PIC = 14;
    public static final int TYPE_SHOW_VIDEO = 15;

    /**
     * Starts as TAKE_PHOTO in the constructor. With TAKE_PHOTO_AND_VIDEO the grid also offers an
     * add-video tile and places videos at the end.
     */
    protected int takeType;
    public static final int TAKE_PHOTO = 0; // 仅图片
    public static final int TAKE_PHOTO_AND_VIDEO = 1; // 图片和视频
    /**
     * Caps the photo count in getItemCount and getItemViewType, and is handed to the multi-picture
     * picker. Videos are capped at VIDEO_MAX_COUNT, which is 1.
     */
    public int PHOTO_MAX_COUNT;
    private int VIDEO_MAX_COUNT = 1;

    /**
     * When false, each add, delete and preview click shows a toast and returns, and getItemCount
     * leaves out the add tiles.
     */
    public boolean editable = true;

    /**
     * When true and editable is false, photo delete icons are hidden. For videos, true loads the
     * cover from getVideoImage through Glide; false draws a frame from the local file.
     */
    public boolean isEdit;
    public boolean isShowDel = true;
    public OnItemChangeListener onItemChangeListener;

    /**
     * When false, the video progress bar stays hidden and photo progress text is not set.
     */
    public boolean canShowBig = true;

    /**
     * Must be assigned before an add-video tile is clicked, since that click calls show() on it.
     */
    protected ChooseVideoDialog chooseVideoDialog;
    protected String videoUrl;

    /**
     * module_type is stored in picUrl.
     */
    public PicSelectGridAdapter(Activity context, ArrayList<PhotoModel> gallery, int maxPhotoCount, String module_type) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mDatas = gallery;
        takeType = TAKE_PHOTO;

        this.PHOTO_MAX_COUNT = maxPhotoCount;
        this.picUrl = module_type;
    }

    /**
     * Both setters set editable. setIsEdit turns isEdit on, so a non-editable grid hides photo
     * delete icons and videos show their remote cover. setDelState turns isEdit off, so delete
     * icons stay visible and videos use local thumbnails.
     */
    public void setIsEdit(boolean editable) {
        this.isEdit = true;
        this.editable = editable;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    public void setDelState(boolean editable){
        this.isEdit = false;
        this.editable = editable;
    }

    public ArrayList<PhotoModel> getData() {
        return mDatas;
    }

    /**
     * Replaces the entry in place without notifying, so the caller must refresh the adapter
     * afterwards.
     */
    public void setData(int position, PhotoModel photoModel) {
        mDatas.set(position, photoModel);
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup arg0, int viewType) {
        if (viewType == TYPE_ADD_PIC) {
            View view = mLayoutInflater.inflate(R.layout.img_add, arg0,
                    false);
            return new GridViewHolder(view, "");
        } else if (viewType == TYPE_ADD_VIDEO) {
            View view = mLayoutInflater.inflate(R.layout.img_add, arg0,
                    false);
            return new GridViewHolder(view, "");
        } else {
            View view = mLayoutInflater.inflate(R.layout.item_grid, arg0,
                    false);
            return new GridViewHolder(view);
        }
    }

    //要弄清楚添加一张图片和添加一个视频的位置和样式
    @Override
    public int getItemViewType(int position) {
        if (mDatas.isEmpty()) {
            // With an empty list, slot 0 is add-photo, and in mixed mode slot 1 is add-video.
            if (takeType == TAKE_PHOTO_AND_VIDEO) {
                if (position == 0) {
                    return TYPE_ADD_PIC;
                } else {
                    if(position == 1){////视频在第二个位置
                        return TYPE_ADD_VIDEO;
                    }else {
                        return TYPE_SHOW_PIC;
                    }
                }
            } else {
                return TYPE_ADD_PIC;
            }
        } else {
            if (takeType == TAKE_PHOTO_AND_VIDEO) {
                int videoCount = getVideoCount();
                int photoCount = getPhotoCount();
                // Videos fill the last videoCount slots of the list.
                if (position >= mDatas.size() - videoCount && position < mDatas.size()) {////视频排在列表末尾
                    return TYPE_SHOW_VIDEO;
                } else {
                    ////列表之后是添加图片和添加视频
                    if (position == mDatas.size()) {
                        // The first slot after the list is add-photo while photos are under the
                        // cap. Once the cap is reached, add-video takes that slot.
                        if (photoCount < PHOTO_MAX_COUNT) {
                            return TYPE_ADD_PIC;
                        } else {
                            return TYPE_ADD_VIDEO;
                        }
                    } else {
                        if (position == mDatas.size() + 1) {
                            return TYPE_ADD_VIDEO;
                        } else {
                            return TYPE_SHOW_PIC;
                        }
                    }
                }
            } else {
                // Photo-only mode shows pictures up to the photo count and an add tile after them.
                if (position < getPhotoCount()) {
                    return TYPE_SHOW_PIC;
                } else {
                    return TYPE_ADD_PIC;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        int size = (mDatas != null) ? mDatas.size() : 0;
        if (takeType == TAKE_PHOTO_AND_VIDEO) {
            if (getVideoCount() >= VIDEO_MAX_COUNT && getPhotoCount() >= PHOTO_MAX_COUNT) {
                return VIDEO_MAX_COUNT + PHOTO_MAX_COUNT;
            } else if(getVideoCount() < VIDEO_MAX_COUNT && getPhotoCount() < PHOTO_MAX_COUNT) { ////  视频数量少于允许的  并且  现有图片数量少于允许的 ，表示需要添加图片和视频
                return editable ? size + 2 : size;
            }else{
                return editable ? size + 1 : size;//添加了一个
            }
        } else {
            return getPhotoCount() >= PHOTO_MAX_COUNT ? PHOTO_MAX_COUNT : (editable ? size + 1 : size);////可以添加一个，如果可以编辑
        }
    }
////获取视频数量
    protected int getVideoCount() {
        if (mDatas == null)
            return 0;
        int count = 0;
        for (PhotoModel data : mDatas) {
            if (data.isVideo()) {
                count += 1;
            }
        }
        return count;
    }
/////获取图片数量
    protected int getPhotoCount() {
        if (mDatas == null)
            return 0;
        int count = 0;
        for (PhotoModel data : mDatas) {
            if (!data.isVideo())
                count += 1;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(final GridViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_MAIN_PIC:
                holder.tv_main_sign.setVisibility(View.VISIBLE);
                holder.del.setVisibility(isEdit&& !editable ? View.GONE : View.VISIBLE);
                holder.video_sign.setVisibility(View.GONE);

                showPic(holder, position);
                break;
            case TYPE_SHOW_PIC:
                holder.tv_main_sign.setVisibility(View.GONE);
                holder.del.setVisibility(isEdit&& !editable ? View.GONE : View.VISIBLE);
                holder.video_sign.setVisibility(View.GONE);
                showPic(holder, position);
                break;
            case TYPE_ADD_PIC:
                // Add tiles bind only a click listener, because their holder has no image, delete
                // or progress views.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!editable){
                            ToastUtil.showToastWithImg(mContext, "图片不可编辑", 20);
                            return;
                        }
                        if(checkUploadComplete()){
                            // Passes the photo cap, the current list and the gif flag to the
                            // multi-picture picker; the result is handled by uploadPhotos.
                            UnitSociax.selectMulPic((Activity) mContext,PHOTO_MAX_COUNT,mDatas,mISShowGif,ACT_SELECT_PHOTO);
                        }else{
                            ToastUtil.showToastWithImg(mContext, "上传中，请稍侯", 20);
                        }
                    }
                });
                break;
            case TYPE_ADD_VIDEO:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!editable){
                            ToastUtil.showToastWithImg(mContext, "视频不可编辑", 20);
                            return;
                        }
                        if(checkUploadComplete()) {
                            chooseVideoDialog.show();
                        }else{
                            ToastUtil.showToastWithImg(mContext, "上传中，请稍侯", 20);
                        }
                    }
                });
                break;
            case TYPE_SHOW_VIDEO:
                holder.tv_main_sign.setVisibility(View.GONE);
                holder.del.setVisibility(View.VISIBLE);
                holder.video_sign.setVisibility(View.VISIBLE);
                // The local frame is scaled and cropped to 260 by 260 by getVideoThumbnail.
                if (isEdit) {
                    Glide.with(mContext).load(mDatas.get(position).getVideoImage()).into(holder.img);
                } else {
                    holder.img.setImageBitmap(getVideoThumbnail(mDatas.get(position).getPath(), 260, 260, 2));
                }
                holder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!editable){
                            ToastUtil.showToastWithImg(mContext, "视频不可编辑", 20);
                            return;
                        }
                        if(checkUploadComplete()){
                            // Counts the videos at indices 0 through position. Because the cell
                            // itself is a video, videoPos ends as its zero-based index among the
                            // videos. Example: [photo, photo, video] at position 2 gives 0.
                            int videoPos = -1; ////位置和走的元素个数一致，所以这为走到对应索引停止
                            for (int i = 0; i <= position; i++) {
                                if (mDatas.get(i).isVideo()) {
                                    videoPos++;
                                }
                            }
                            mDatas.remove(position);//////如果这个位置是视频，上面的计算，就保证了这个是排第几的视频

                            if (onItemChangeListener != null) {
                                // Called after the removal, with both the adapter position and the
                                // index among the videos.
                                onItemChangeListener.onDeleteVideo(position, videoPos);
                            }

                            notifyItemRemoved(position);
                            notifyDataSetChanged();
                        }else{
                            ToastUtil.showToastWithImg(mContext, "上传中，请稍候", 20);
                        }

                    }
                });
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!editable){
                            ToastUtil.showToastWithImg(mContext, "视频不可编辑", 20);
                            return;
                        }else {
                            // Opens the player with the file path and the cover as extras.
                            Intent intent = new Intent(mContext, ActivityVideoBiLi.class);
                            intent.putExtra("video_url", mDatas.get(position).getPath());
                            intent.putExtra("image_url", mDatas.get(position).getVideoImage());
                            mContext.startActivity(intent);
                        }
                    }
                });
                holder.progress_upload.setProgress(mDatas.get(position).getProgress());
                // The bar shows until the upload reaches 100, and stays hidden when canShowBig is
                // false.
                holder.progress_upload.setVisibility(mDatas.get(position).getProgress() >= 100||!canShowBig ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Loads in-memory bytes when present, otherwise the path.
     */
    public void showPic(GridViewHolder holder, final int position) {
        if(mDatas.get(position).getmByte()!=null){
            Glide.with(mContext).load(mDatas.get(position).getmByte()).into(holder.img);
        }else {
            Glide.with(mContext).load(mDatas.get(position).getPath()).into(holder.img);
        }

        //点击删除按钮移除这张图片
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!editable){
                    ToastUtil.showToastWithImg(mContext, "图片不可编辑", 20);
                    return;
                }else{
                    if(checkUploadComplete()){

                        // Removes the item by the captured position, then notifies the listener
                        // with that same position.
                        mDatas.remove(position);
                        if (onItemChangeListener != null) {
                            onItemChangeListener.onDeleteItem(position);
                        }
                        notifyDataSetChanged();
                    }else{
                        ToastUtil.showToastWithImg(mContext, "上传中，请稍侯", 20);
                    }
                }
            }
        });
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if(mDatas.get(position)!=null) {
            int progress = (int) (mDatas.get(position).getProgress());
            holder.progress_upload.setProgress(progress);
            // For photos the progress bar is always hidden; only the progress text is set, and
            // only when canShowBig is true.
            holder.progress_upload.setVisibility(View.GONE);
            if(!NullUtil.isStringEmpty(mDatas.get(position).getProText())&&canShowBig){
                holder.progress_upload.setProText(mDatas.get(position).getProText());
            }
        }
    }

    /**
     * Returns true for a null or empty list, or when every item is at 100 or more. The first item
     * below 100 returns false.
     */
    public boolean checkUploadComplete(){
        boolean isComplete = true;

        if(mDatas!=null&&mDatas.size()>0){
            for (PhotoModel photoModel:mDatas) {
                if(photoModel.getProgress()<100){
                    isComplete = false;
                    break;
                }
            }
        }

        return isComplete;
    }

    public boolean haveVideo(){
        boolean have = false;

        // haveVideo and getPictureNum use NullUtil.isListEmpty, so a null or empty list gives
        // false and 0.
        if(!NullUtil.isListEmpty(mDatas)){
            for (PhotoModel photoModel:mDatas) {
                if(photoModel.isVideo()){
                    have = true;
                    break;
                }
            }
        }

        return have;
    }

    public int getPictureNum(){
        int picNum = 0;

        if(!NullUtil.isListEmpty(mDatas)){
            for (PhotoModel photoModel:mDatas) {
                if(!photoModel.isVideo()){
                    picNum ++;
                }
            }
        }

        return picNum;
    }

    /**
     * Joins the URLs of uploaded photos with commas and skips videos and items with no URL.
     * Example: URLs a and b give "a,b"; an empty list gives "".
     */
    public String getImgUrls() {
        StringBuilder builder = new StringBuilder();

        if(!NullUtil.isListEmpty(mDatas)){
            for (PhotoModel photoModel:mDatas) {
                if(!photoModel.isVideo()&&!NullUtil.isStringEmpty(photoModel.getUrl())){
                    builder.append(photoModel.getUrl());
                    builder.append(',');
                }
            }

            return removeComma(builder.toString());
        }else{
            return "";
        }
    }

    /**
     * Strips only a single trailing comma.
     */
    private String removeComma(String urls) {
        String ret = urls;

        if(!NullUtil.isStringEmpty(urls)&&urls.endsWith(",")){
            ret = urls.substring(0, urls.length()-1);
        }

        return ret;
    }

    /**
     * Each constructor looks up only the views of its own layout and leaves the other fields null.
     * This is why bind code touches only the fields that match the cell's kind.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public ImageView del;
        public TextView tv_main_sign;
        public ImageView video_sign;
        public RelativeLayout rl_img;
        public ProgressUpload progress_upload;

        public View img_add_type;
        public View v_plus_h;
        public View v_plus_v;

        public GridViewHolder(View itemView) {
            super(itemView);
            rl_img = (RelativeLayout) itemView.findViewById(R.id.rl_img);
            img = (ImageView) itemView.findViewById(R.id.id_grid_img);
            del = (ImageView) itemView.findViewById(R.id.id_grid_del);
            video_sign = (ImageView) itemView.findViewById(R.id.video_sign);
            tv_main_sign = (TextView) itemView.findViewById(R.id.tv_main_sign);
            progress_upload = (ProgressUpload)itemView.findViewById(R.id.progress_upload);
        }

        public GridViewHolder(View itemView, String addFlag) {
            super(itemView);

            img_add_type= (View)itemView.findViewById(R.id.img_add_type);
            v_plus_h = (View)itemView.findViewById(R.id.v_plus_h);
            v_plus_v = (View)itemView.findViewById(R.id.v_plus_v);

            // Runs only when the flag contains the photo label and the layout has img_add_type. It
            // swaps in the add_img background and hides both plus lines.
            if(!NullUtil.isStringEmpty(addFlag)&&img_add_type!=null){
                if(addFlag.contains("图片")) {
                    img_add_type.setBackgroundResource(R.drawable.add_img);
                    v_plus_h.setVisibility(View.GONE);
                    v_plus_v.setVisibility(View.GONE);
                }else if(addFlag.contains("视频")){

                }
            }
        }

        /**
         * Looks up no views, so every field stays null.
         */
        public GridViewHolder(View itemView, boolean isDefaultImg) {
            super(itemView);
        }
    }

    /**
     * Both callbacks fire after the item has already been removed from mDatas.
     */
    public interface OnItemChangeListener {
        void onDeleteVideo(int photoPos, int videoPos);

        void onDeleteItem(int photoPos);
    }


    protected String picUrl;
    /**
     * Passed to the picker as its gif option.
     */
    public boolean mISShowGif = false;

    /**
     * 返回大图片后并调用该方法
     */
    public void onBigImageCallBack(Intent data) {
        if (data == null)
            return;
        // A missing extra reads as -1, which ends the call.
        int position = data.getIntExtra("photo_position", -1);
        int action = data.getIntExtra("photo_act", -1);
        if (position == -1 || action == -1)
            return;

        if(!editable){
            ToastUtil.showShort("不可以编辑图片");
            return;
        }else {
            if (action == ActivityShowBigImage.ACT_SET_MAIN) {
                // Swaps the chosen item with index 0 so it becomes the first cell. Example:
                // position 3 trades places with position 0.
                Collections.swap(mDatas, position, 0);
            } else if (action == ActivityShowBigImage.ACT_DELETE) {//如果点击删除才走这个
                mDatas.remove(position);//移除此张图片
            }

            notifyDataSetChanged();////刷新数据集合
        }
    }

    public Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                    int kind) {
        Bitmap bitmap = null;
        // ThumbnailUtils.extractThumbnail returns null for a null source. OPTIONS_RECYCLE_INPUT
        // recycles the full-size frame once it has been scaled.
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Rebuilds mDatas in the order of the picker result. Entries already present, matched through
     * PhotoModel's equals, keep their progress, URL and text; new ones get the compressing text.
     * Old videos are appended after the photos, so they stay last. The upload loop at the end runs
     * even when data is null.
     */
    public void uploadPhotos(Intent data){
        if(data!=null){
            ArrayList<String> mList = data.getStringArrayListExtra("select_result");

            if(!NullUtil.isListEmpty(mList)){
                ArrayList<PhotoModel> videoModels = new ArrayList<>();
                videoModels.addAll(mDatas);//添加Item

                mDatas.clear();
                for (Iterator<String> it = mList.iterator(); it.hasNext(); ) {
                    String path= it.next();
                    // Remote paths skip the local decode check.
                    if(path.contains("http")||path.contains("https")){
                        PhotoModel photoModel = new PhotoModel();

                        photoModel.setPath(path);
                        if(videoModels.contains(photoModel)){
                            photoModel.setProgress(videoModels.get(videoModels.indexOf(photoModel)).getProgress());
                            photoModel.setUrl(videoModels.get(videoModels.indexOf(photoModel)).getUrl());
                            photoModel.setProText(videoModels.get(videoModels.indexOf(photoModel)).getProText());
                        }else{
                            photoModel.setProText("压缩中");
                        }
                        mDatas.add(photoModel);

                        continue;
                    }

                    Bitmap bitMap = null;
                    try {
                        // The decoded bitmap is used only to test that the file can be read. Paths
                        // that fail to decode are removed from mList and get no model.
                        bitMap = Bimp.compressionToBitmap(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(bitMap==null){
                        it.remove();
                        continue;
                    }

                    PhotoModel photoModel = new PhotoModel();
                    photoModel.setPath(path);
                    if(videoModels.contains(photoModel)){
                        photoModel.setProgress(videoModels.get(videoModels.indexOf(photoModel)).getProgress());
                        photoModel.setUrl(videoModels.get(videoModels.indexOf(photoModel)).getUrl());
                        photoModel.setProText(videoModels.get(videoModels.indexOf(photoModel)).getProText());
                    }else{
                        photoModel.setProText("压缩中");
                    }
                    mDatas.add(photoModel);
                }

                for (PhotoModel photoModel:videoModels) {
                    if(photoModel.isVideo()){
                        mDatas.add(photoModel);
                    }
                }

                notifyDataSetChanged();
            }
        }

        //重新上传
        for (PhotoModel photoModel:mDatas) {
            // Uploads only local photos that are still under 100.
            if(photoModel.isVideo()||photoModel.getPath().contains("http")||photoModel.getProgress()>=100){
                continue;
            }
            doUploadPhotosApi(new File(photoModel.getPath()), photoModel);
        }
    }
////上传图片
    public void doUploadPhotosApi(File file, final PhotoModel curPic) {
        Map<String, File> fileParams = new HashMap<>();
        fileParams.put("file", file);
        OKhttpUtils.getInstance().upload(mContext, "https://api.upload.example/blade-resource/oss/endpoint/put-file", null, fileParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {

                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject dataObj = response.getJSONObject("data");

                            String link = dataObj.getString("link");
                            LogUtil.print("图片地址=" + link);

                            curPic.setUrl(link);
                            curPic.setProgress(100);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if(!NullUtil.isListEmpty(mDatas)) {
                        mDatas.remove(curPic);
                        notifyDataSetChanged();
                    }

                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int code, String error_msg) {
                ToastUtil.showShort(error_msg);
                if(!NullUtil.isListEmpty(mDatas)) {
                    mDatas.remove(curPic);
                    notifyDataSetChanged();
                }
            }
        });
    }
////上传视频
    public void uploadVideos(Intent data) {
        // Appends the new video at the end, keeping videos last. The orientation flag defaults to
        // true when the extra is missing.
        if(data!=null){
            PhotoModel videoModel;

            String filePath = data.getStringExtra("video_path");
            boolean oritation_flag = data.getBooleanExtra("oritation_flag", true);
            if(!NullUtil.isStringEmpty(filePath)){
                videoModel = new PhotoModel();
                videoModel.setPath(filePath);
                videoModel.setVideo(true);
                videoModel.setOritation_flag(oritation_flag);
                mDatas.add(videoModel);

                notifyDataSetChanged();
            }

            // Runs doUploadVideosApi on a background thread for every video with a path, including
            // ones added earlier, and passes each item's index in mDatas.
            new Thread(){////开启一个视频的线程请求
                @Override
                public void run() {
                    super.run();
                    for (int i = 0; i < mDatas.size(); i++) {
                        PhotoModel video = mDatas.get(i);
                        if(video.isVideo()){////原来已经是视频的也重新上传了
                            if(!NullUtil.isStringEmpty(video.getPath())){
                                doUploadVideosApi(video, i);
                            }
                        }
                    }
                }
            }.start();
        }
    }
/////上传视频接口
    public void doUploadVideosApi(PhotoModel video, final int i) {
        //视频封面
        Bitmap bitMap = UnitSociax.getVideoCover(video);
        // A null cover from UnitSociax.getVideoCover ends the call.
        if(bitMap == null){
            return;
        }else{

        }
    }


    protected DeleteListener mDeleteListener;

    public interface DeleteListener {
        void onDelete();
    }

    public void setDeleteListener(DeleteListener deleteListener){
        this.mDeleteListener = deleteListener;
    }
}
