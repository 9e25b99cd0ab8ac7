/*
 * Helpers that start Glide image and GIF loads into an ImageView. Each entry point skips the load
 * when isActivityAlive reports a destroyed Activity. Most still-image loads go through
 * loadImageOptions and loadImageWithListener to buildOptions, then to loadInto. In that path -1
 * picks the default placeholder and error images. loadImage, loadConfigured and the GIF loaders
 * build their own options, using ColorIds.GL_IMAGE_ERROR as the error image and, except in
 * loadImage, as the placeholder too. String sources are trimmed before loading.
 */
package com.hp.torderio.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import res.ColorIds;
import res.DefaultImageRes;

@SuppressWarnings("ALL")
public class GlideUtil {
    private static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        // Wrapped contexts are unwrapped to find an Activity, and other contexts count as alive.
        // Returning false keeps loads away from destroyed activities, which Glide.with rejects.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return true;
        }
        final Activity activity = (Activity) context;
        return !activity.isDestroyed();
    }

    /**
     * 加载圆形图
     *
     * @param context
     * @param url
     * @param errorRes
     * @param iv_avatar
     */
    public static void loadImage(Context context, String url, int errorRes, ImageView iv_avatar) {
        if (!isActivityAlive(context)) {
            return;
        }
        // errorRes is used as the placeholder here, not as the error image. Resource-level disk
        // caching stores the transformed result.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter()
                .placeholder(errorRes) //图片加载出来前，显示的图片
                .circleCrop(); //圆形裁剪

        // The return value is not reassigned, so this relies on the call changing options itself,
        // as buildOptions also does.
        options.error(ColorIds.GL_IMAGE_ERROR);//图片加载失败后，显示的图片
        // The options become the RequestManager's defaults for this context, not options applied
        // to this single request.
        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(url).into(iv_avatar);
    }

    /**
     * GIF load without disk caching. Options are built before the liveness check, so a destroyed
     * Activity still skips only the Glide call.
     */
    public static void loadGif(Context context, ImageView imageView, Object source) {
        if (source instanceof String) {
            source = ((String) source).trim();
        }
        //asGif 加载的就是GIF并且是带播放的，不加就只会加载GIF但是不会播放，加了之后会自动播放
        RequestOptions mRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                .placeholder(ColorIds.GL_IMAGE_ERROR)//图片加载出来前，显示的图片
                .error(ColorIds.GL_IMAGE_ERROR)//图片加载失败后，显示的图片
                .skipMemoryCache(false);//不跳过内存缓存

        if (!isActivityAlive(context)) {
            return;
        }
        Glide.with(context).asGif().apply(mRequestOptions).load(source).into(imageView);


    }


    public static void loadGifLooping(Context context, ImageView imageView, Object source) {
        if (source instanceof String) {
            source = ((String) source).trim();
        }
        //asGif 加载的就是GIF并且是带播放的，不加就只会加载GIF但是不会播放，加了之后会自动播放
        RequestOptions mRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                .placeholder(ColorIds.GL_IMAGE_ERROR)//图片加载出来前，显示的图片
                .error(ColorIds.GL_IMAGE_ERROR)//图片加载失败后，显示的图片
                .skipMemoryCache(false);//不跳过内存缓存

        if (!isActivityAlive(context)) {
            return;
        }
        // The listener runs only when the GIF is ready, so the loop count is set just before the
        // drawable is shown.
        Glide.with(context).asGif().apply(mRequestOptions).load(source).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on to show the error drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                // 只播放一次
                resource.setLoopCount(1);
                // Returning false lets Glide set the GifDrawable into the ImageView as usual.
                return false;
            }
        }).into(imageView);


    }

    public static void loadDefault(Context context, ImageView view, Object source) {
        // Zero width and height mean no size override, and -1 picks the default placeholder and
        // error images in buildOptions.
        loadImageOptions(context, view, source, 0, 0, -1, false);
    }


    public static void loadWithPlaceholder(Context context, ImageView iv_avatar, Object source, int placeId) {
        // placeId is used for both the placeholder and the error image.
        loadImageOptions(context, iv_avatar, source, 0, 0, placeId, false);
    }

    public static void loadSized(Context context, ImageView view, Object source, int width, int height, int placeId) {
        loadImageOptions(context, view, source, width, height, placeId, false);
    }

    public static void loadImageOptions(Context context, ImageView iv_avatar, Object source, int width, int height, int placeId, boolean fitCenter) {
        loadImageWithListener(context, iv_avatar, source, width, height, placeId, fitCenter, null);
    }

    public static void loadImageWithListener(Context context, ImageView iv_avatar, Object source, int width, int height, int placeId, boolean fitCenter, RequestListener requestListener) {
        // Disk caching is always on here (DATA strategy), and one id serves as both placeholder
        // and error image.
        RequestOptions options = buildOptions(true, width, height, placeId, placeId, fitCenter);
        loadInto(context, iv_avatar, source, requestListener, options);
    }

    public static void loadImageFit(Context context, ImageView iv_avatar, Object source, int placeId, boolean fitCenter) {
        loadImageOptions(context, iv_avatar, source, 0, 0, placeId, fitCenter);
    }

    /**
     * Shared end of the buildOptions path. It trims string sources, checks the Activity, then
     * loads with or without the given listener.
     */
    private static void loadInto(Context context, ImageView iv_avatar, Object source, RequestListener requestListener, RequestOptions options) {
        if (source instanceof String) {
            source = ((String) source).trim();
        }
        if (!GlideUtil.isActivityAlive(context)) {
            return;
        }
        // A null listener takes the branch that attaches none.
        if (requestListener != null) {
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(source)
                    .listener(requestListener)
                    .into(iv_avatar);
        } else {
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(source)
                    .into(iv_avatar);
        }
    }

    public static void loadPlain(Context context, ImageView view, Object source) {
        loadConfigured(context, view, source, 0, 0, false, false);
    }

    /**
     * Builds options inline instead of through buildOptions. There is no disk cache,
     * GL_IMAGE_ERROR serves as both placeholder and error image, and memory caching follows
     * skipMemoryCache.
     */
    public static void loadConfigured(Context context, ImageView iv_avatar, Object Source, int width, int height, boolean skipMemoryCache, boolean fitCenter) {
        if (Source instanceof String) {
            Source = ((String) Source).trim();
        }

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(ColorIds.GL_IMAGE_ERROR).error(ColorIds.GL_IMAGE_ERROR).skipMemoryCache(skipMemoryCache);
        // Override applies only when both sizes are positive. For example, 300x0 keeps Glide's own
        // sizing.
        if (width > 0 && height > 0) {
            requestOptions.override(width, height);
        }
        if (fitCenter) {
            requestOptions.fitCenter();
        } else {
            // centerCrop is the default scaling when fitCenter is false.
            requestOptions.centerCrop();
        }


        if (!isActivityAlive(context)) {
            return;
        }
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(Source)
                .into(iv_avatar);
    }


    @SuppressLint("CheckResult")
    public static RequestOptions buildOptions(boolean diskCache, int width, int height, int placeHolderId, int errorId, boolean fitCenter) {
        RequestOptions requestOptions = new RequestOptions();
        if (diskCache) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        } else {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (width > 0 && height > 0) {
            requestOptions.override(width, height);
        }
        // Only -1 selects the default. Any other id, including 0, is passed to Glide as given.
        if (errorId != -1) {
            requestOptions.error(errorId);
        } else {
            requestOptions.error(DefaultImageRes.DEFAULT_ERROR_IMAGE);
        }

        if (placeHolderId != -1) {
            requestOptions.placeholder(placeHolderId);
        } else {
            requestOptions.placeholder(DefaultImageRes.DEFAULT_PLACEHOLDER_IMAGE);

        }

        // fitCenter keeps the whole image; otherwise centerCrop fills the view and cuts the
        // overflow.
        if (fitCenter) {
            requestOptions.fitCenter();
        } else {
            requestOptions.centerCrop();
        }
        return requestOptions;
    }

}
