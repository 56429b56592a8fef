/*
 * Shows a list of attachments full screen in a swipeable pager, with a "current / total" label and
 * a save button. The intent supplies the list and a start index. Each item's URL feeds an
 * ImagePagerFragment, and page changes update the label and currentIndex. Save asks for storage
 * permission, downloads the image at currentIndex on a worker thread, and passes a status code to
 * saveImageResponse. That method reports the outcome on the UI thread.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.AttachInfoBean;
import com.jalrazo.drug.mall.util.FileUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ImagePagerFragment;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;
import me.nereo.multi_image_selector.view.TopDialog;

import org.apache.commons.io.FilenameUtils;

/**
 * 查看大图activity
 */
public class ActivityViewPager extends FragmentActivity implements View.OnClickListener {

    /**
     * The transaction is begun when the activity object is built, before onCreate. It is committed
     * once in onCreate, and a transaction cannot be committed a second time.
     */
    private FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    private ImagePagerFragment pagerFragment;
    private List<AttachInfoBean> photolist;
    private int currentIndex;
    private TextView tv_index;
    /**
     * Computed once at construction. It is used both as the download target folder and in the
     * success toast.
     */
    private final String savePath = FileUtil.getSDPath() + "3a_mall";

    private ImageView mImgBtnSave;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call
        // cannot move below it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_pager);

        mImgBtnSave = (ImageView) findViewById(R.id.ib_save);
        mImgBtnSave.setVisibility(View.VISIBLE);
        mImgBtnSave.setOnClickListener(this);
        tv_index = findViewById(R.id.tv_index);
        // With no "index" extra the pager starts at page 0.
        if (getIntent().hasExtra("index")) {
            currentIndex = getIntent().getIntExtra("index", 0);
        }

        if (getIntent().hasExtra("photolist")) {
            photolist = (List<AttachInfoBean>) getIntent().getSerializableExtra("photolist");
        }

        // A missing list becomes an empty one, so the size calls below never hit null. An empty
        // list shows the label "1 / 0".
        if (photolist == null) {
            photolist = new ArrayList<>();
        }

        tv_index.setText((currentIndex + 1) + " / " + photolist.size());
        List<String> currentPath = new ArrayList<>();
        // Each item shows attach_url when it is non-empty and attach_middle otherwise. Positions
        // in currentPath line up one-to-one with photolist.
        for (AttachInfoBean bean : photolist){
            if (!NullUtil.isStringEmpty(bean.getAttach_url()))
            currentPath.add(bean.getAttach_url());
            else currentPath.add(bean.getAttach_middle());
        }
        pagerFragment = ImagePagerFragment.newInstance(
                new ArrayList<>(currentPath), currentIndex);
        fragmentTransaction.add(R.id.container, pagerFragment);
        fragmentTransaction.commit();
        pagerFragment.setOnViewPagerListener(new ImagePagerFragment.OnViewPagerListener() {
            @Override
            public void setViewPager(ViewPager viewPager) {
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float v, int i1) {
                        // The + operators run left to right, so position + 1 is added as an int
                        // before the text is joined. For example, position 2 in a list of 5 shows
                        // "3 / 5".
                        tv_index.setText((position) + 1 + " / " + photolist.size());
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // The selected page is kept so that the save button downloads the image
                        // the user is looking at.
                        currentIndex = i;
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
            }
        });

    }

    /**
     * 保存图片
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_save) {
            // The explanation dialog stays up while the permission request is pending and is
            // dismissed once the user answers, granted or not.
            final TopDialog dialog = new TopDialog(ActivityViewPager.this,getResources().getString(R.string.app_name)+"申请获取存储权限",
                    "允许后你可以查看和选择相册里面图片及视频进行资质的上传或版本更新文件下载。你还可以在其它场景访问设备里的视频和图片，以及保存内容到设备。");
            ToolUtil.showDialog(dialog);
            RxPermissions rxPermissions = new RxPermissions(ActivityViewPager.this);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        dialog.dismiss();
                        // If permission is denied, nothing is saved and no toast appears.
                        if (granted) {
                            // The download runs on a new thread so the network and file work stays
                            // off the UI thread.
                            new Thread(() -> {
                                // It stays 1 only when getSDPath returns null. Every other path
                                // sets 2 or 3.
                                int status = 1; //1:保存失败，未获取sdcard 2:保存成功 3:保存失败
                                File file = null;
                                String sdPath = FileUtil.getSDPath();
                                if (sdPath != null) {
                                    // An index outside the list, or an empty list, counts as a
                                    // failed save.
                                    if (photolist != null && currentIndex < photolist.size()) {
                                        String attach_url = photolist.get(currentIndex).getAttach_url();
                                        String attach_watermark = photolist.get(currentIndex).getAttach_watermark();
                                        String filename;
                                        boolean result = false;
                                        // Any URL containing "gif" is saved from the original URL
                                        // with a .gif name. Other images prefer the watermarked
                                        // URL when there is one and are saved as .jpg. Names come
                                        // from the current time, for example 1700000000000.jpg.
                                        if (!NullUtil.isStringEmpty(attach_url) && attach_url.contains("gif")) {
                                            filename = System.currentTimeMillis() + ".gif";
                                            result = FileUtil.saveUrlImg(attach_url, filename, savePath);
                                        } else {
                                            filename = System.currentTimeMillis() + ".jpg";
                                            result = FileUtil.saveUrlImg(!NullUtil.isStringEmpty(attach_watermark)?attach_watermark:attach_url, filename, savePath);
                                        }
                                        if (result) {
                                            status = 2;
                                            // getName keeps only the last path part of the name,
                                            // and the File is built from the same folder the
                                            // download used.
                                            file = new File(savePath, FilenameUtils.getName(filename));
                                        } else {
                                            status = 3;
                                        }
                                    } else {
                                        status = 3;
                                    }
                                }
                                // Called on every path. The file is non-null only with status 2.
                                saveImageResponse(status, file);
                            }).start();
                        }
                    });
        }
    }

    /**
     * 将结果返回给ui
     *
     * @param status    保存图片状态 1:保存失败，未获取sdcard 2:保存成功 3:保存失败
     * @param imageFile 保存成功的文件,状态2时应该有值
     */
    private void saveImageResponse(final int status, final File imageFile) {
        // Toasts must be shown from the UI thread, so the worker thread hands the result over
        // here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status == 1) {
                    Toast.makeText(ActivityViewPager.this, "保存失败,没有获取到SD卡",
                            Toast.LENGTH_SHORT).show();
                } else if (status == 2) {
                    Toast.makeText(ActivityViewPager.this, "保存成功, 目录:" + savePath,
                            Toast.LENGTH_SHORT).show();
                    // Asks the media scanner to index the new file so it shows up in the device's
                    // gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(imageFile)));
                } else if (status == 3) {
                    Toast.makeText(ActivityViewPager.this, "保存失败",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
