/*
 * Displays a remote PDF whose URL comes in the "pdfUrl" extra. RemotePDFViewPager downloads it and
 * reports back through this activity's DownloadFile.Listener methods. onSuccess hides the spinner,
 * records the local file path, builds the page adapter and swaps the pager into remotePdfRoot. The
 * title's right button shares that local file once pdfPath is set.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * PDF查看界面
 */
public class ActivityPdfViewer extends BaseActivity implements DownloadFile.Listener {
    @BindView(R.id.remotePdfRoot)
    RelativeLayout remotePdfRoot;
    @BindView(R.id.pb_load)
    ProgressBar pb_load;

    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    /**
     * Null until onSuccess, so the share button does nothing before the download finishes.
     */
    private String pdfPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    public String getTitleCenter() {
        return "PDF查看";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String pdfUrl = getIntent().getStringExtra("pdfUrl");
        // The pager is created here but only added to the layout in onSuccess via updateLayout.
        remotePDFViewPager = new RemotePDFViewPager(this, pdfUrl, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    private void updateLayout() {
        // Clears the root before adding the pager, so a repeated success leaves a single pager.
        remotePdfRoot.removeAllViewsInLayout();
        remotePdfRoot.addView(remotePDFViewPager, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(this, R.drawable.img_back, R.drawable.ic_share);
    }

    @Override
    public View.OnClickListener getRightListener() {
        return view -> {
            if(!NullUtil.isStringEmpty(pdfPath)) {
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                share_intent.setType("*/*");//设置分享内容的类型

                File file = new File(pdfPath);
                Uri uri = Uri.fromFile(file);
                Uri shareUri;
                // From API 24 the file is exposed through FileProvider with authority package name
                // plus ".fileprovider"; older releases share the file URI.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    shareUri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", file);
                } else {
                    shareUri = uri;
                }
                share_intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(share_intent);
            }
        };
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pb_load.setVisibility(View.GONE);
        pdfPath = destinationPath;
        // The adapter is given only the file name taken from url, not destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        pb_load.setVisibility(View.GONE);
        ToastUtil.showShort("数据加载错误");
    }

    /**
     * Progress is ignored; the spinner stays until success or failure.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {

    }
}
