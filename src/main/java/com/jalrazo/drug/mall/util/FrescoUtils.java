/*
 * Wraps Fresco for two jobs: showing an image in a SimpleDraweeView, and fetching a decoded Bitmap
 * for a callback. For display, setImageUri uses an animated controller for GIF URLs. Otherwise it
 * sets a centre-cropped placeholder and builds a resized, progressive request through
 * getImageRequest and getController. For bitmaps, fetch copies the decoded bitmap on the UI
 * thread, a single background thread takes the copy, and the result is posted back to the main
 * looper as onSuccess. The shared instance comes from a lazily initialized holder class.
 */
package com.jalrazo.drug.mall.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.jalrazo.drug.mall.R;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * @description: 使用Fresco加载图片地址将地址转成图片
 */
public class FrescoUtils {
    /**
     * One worker thread runs tasks in submission order; after shutdown it rejects further tasks.
     */
    private ExecutorService executeBackgroundTask = Executors.newSingleThreadExecutor();

    public static FrescoUtils getInstance() {
        return FrescoUtilsHolder.INSTANCE;
    }

    public static void loadResPic(Context mContext, SimpleDraweeView mSimpleDraweeView, int resId) {
        Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/" + resId);
        mSimpleDraweeView.setImageURI(uri);
    }

    public static void loadAssetsPic(Context mContext, SimpleDraweeView mSimpleDraweeView, String nameWithSuffix) {
        Uri uri = Uri.parse("asset:///" + nameWithSuffix);
        mSimpleDraweeView.setImageURI(uri);
    }

    //加载网络或本地图片
    public void setImageUri(SimpleDraweeView simpleDraweeView, String url, int defaltImage) {
        String realUrl;
        if (!url.isEmpty()) {
            // Any URL containing ".gif" anywhere takes this branch, which sets no placeholder and
            // no resize options.
            if (url.contains(".gif")) {
                DraweeController gifController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                        .setUri(Uri.parse(url)).build();
                simpleDraweeView.setController(gifController);
            } else {
                setHierarchay(simpleDraweeView.getHierarchy(), defaltImage);
                if (!url.contains("http") && !url.contains("https")) {
                    realUrl = "file://" + url;
                }else{
                    realUrl = url;
                }
                DraweeController controller = getController(
                        getImageRequest(Uri.parse(realUrl), simpleDraweeView), simpleDraweeView.getController());
                simpleDraweeView.setController(controller);
            }
        } else {
            // With an empty URL the default image is shown only when the view's context is an
            // Activity. defaltImage is passed through as is, so here 0 is not swapped for the
            // default drawable.
            if (simpleDraweeView.getContext() instanceof Activity){
                loadResPic(simpleDraweeView.getContext(),simpleDraweeView,defaltImage);
            }
        }
    }

    public void setHierarchay(GenericDraweeHierarchy draweeHierarchy, int defaltImage) {
        if (null == draweeHierarchy) {
            return;
        }
        // 0 means no placeholder was given and selects R.drawable.default_image.
        if (0 == defaltImage) {
            defaltImage = R.drawable.default_image;
        }
        draweeHierarchy.setPlaceholderImage(defaltImage, ScalingUtils.ScaleType.CENTER_CROP);
        draweeHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }

    public ImageRequest getImageRequest(Uri uri, SimpleDraweeView simpleDraweeView) {
        int width = 0;
        int height = 0;
        // Below API 16 the view's current laid-out size is used, which is 0 before layout; from
        // API 16 its max width and height are used.
        if (Build.VERSION.SDK_INT < 16) {
            width = simpleDraweeView.getWidth();
            height = simpleDraweeView.getHeight();
        } else {
            width = simpleDraweeView.getMaxWidth();
            height = simpleDraweeView.getMaxHeight();
        }
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Resize options are set only when both dimensions are positive.
        if (width > 0 && height > 0) {
            ResizeOptions resize = new ResizeOptions(width, height);
            imageRequestBuilder.setResizeOptions(resize);
        }
        imageRequestBuilder.setProgressiveRenderingEnabled(true); // 该属性可以让图片显示类似进度的效果，默认false
        return imageRequestBuilder.build();
    }

    public DraweeController getController(ImageRequest request, DraweeController oldController) {
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setImageRequest(request);
        controllerBuilder.setTapToRetryEnabled(false); // 设置为false,不支持点击重新加载
        controllerBuilder.setAutoPlayAnimations(true); // 设置为true会自动播放动画
        // Passing the old controller lets Fresco reuse it for this view.
        controllerBuilder.setOldController(oldController);
        return controllerBuilder.build();
    }

    /**
     * 加载图片地址将地址转成Bitmap
     *
     * @param url      网络图片
     * @param listener 相应监听
     */
    public final void loadImageBitmap(String url, FrescoBitmapCallback<Bitmap> listener) {
        // An empty URL returns without calling the listener at all.
        if (url.isEmpty()) return;
        try {
            fetch(Uri.parse(url), listener);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Only exceptions thrown while setting up the fetch arrive here; load errors come
            // through onFailureImpl instead.
            listener.onFailure(Uri.parse(url), ex);
        }
    }

    private void fetch(final Uri uri, final FrescoBitmapCallback<Bitmap> callback) throws Exception {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();

        DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(imageRequest, null);

        // The subscriber's callbacks run on the UI thread, where the copy is also made; only
        // posting the result moves to the background executor.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(final Bitmap bitmap) {
                // With no callback the result is dropped, and a null or recycled bitmap is also
                // dropped without any callback being invoked.
                if (null == callback) return;

                if (null == bitmap || bitmap.isRecycled()) {
                    return;
                }

                //在回调内拷贝，回调返回后位图会被管道释放
                // Copies with the same config and mutability so the result does not share
                // pixels with the pipeline's bitmap.
                final Bitmap source = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                handlerBackgroundTask(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() throws Exception {
                        // Bitmap.copy returns null when it cannot make the copy, so a null copy
                        // also ends silently. The returned Future is never read.
                        if (null != source && !source.isRecycled()) {
                            postResult(source, uri, callback);
                        }
                        return source;
                    }
                });
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // The base subscriber's cancellation handling runs before the caller is told.
                super.onCancellation(dataSource);
                if (null == callback) return;
                callback.onCancel(uri);
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (null == callback) return;
                // The cause stays null if no data source was passed, so onFailure may receive a
                // null throwable.
                Throwable throwable = null;
                if (null != dataSource) {
                    throwable = dataSource.getFailureCause();
                }
                callback.onFailure(uri, throwable);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private <T> Future<T> handlerBackgroundTask(Callable<T> task) {
        return executeBackgroundTask.submit(task);
    }

    private <T> void postResult(final T result, final Uri uri, final FrescoBitmapCallback<T> callback) {

        // A main-looper Handler is made for each result, so onSuccess always runs on the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(uri, result);
            }
        });
    }

    public void shutdown() {
        // Later submissions to this executor are rejected, and the singleton never creates a new
        // one.
        executeBackgroundTask.shutdown();
    }

    public void clearImageCache(String url) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // Evicts the URI from both the memory and disk caches, so the next load fetches it again.
        imagePipeline.evictFromMemoryCache(Uri.parse(url));
        imagePipeline.evictFromDiskCache(Uri.parse(url));
    }

    private static class FrescoUtilsHolder {
        /**
         * Created on the first getInstance call, when the JVM initializes this holder class.
         */
        private static final FrescoUtils INSTANCE = new FrescoUtils();
    }
}
