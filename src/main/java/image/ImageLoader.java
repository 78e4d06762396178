/*
 * Every view-loading method ends in into, which builds a cache key from the URL, target size and
 * transform and sets a cached bitmap at once. On a miss it records that key for the view in
 * PENDING, decodes on the pool and posts the result back to the main thread. decode gets bytes
 * through fetch, picks a power-of-two sample and can scale, and circle and rounded are the
 * transforms. into must be called on the main thread, because PENDING is an unsynchronized map
 * that the posted callbacks also write.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import appcontext.AppContextHolder;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import utils.DensityUtils;

/**
 * Loads images from http(s) URLs (OkHttp), files and content URIs on a background thread, decodes
 * them with BitmapFactory and sets them on the main thread. A view shows only the last URL asked
 * for it; decoded bitmaps are kept in a small memory cache.
 */
public class ImageLoader {
    /**
     * The sample target used when no width or height is given.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Three worker threads fetch and decode; further requests wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * Maps each view to the key of its latest request; weak keys let views that are gone be
     * collected.
     */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();
    /**
     * Sized by bitmap byte count up to 16 MiB, so big bitmaps push out older ones; a 1280 x 720
     * ARGB_8888 bitmap counts 3,686,400 bytes.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * Created on first use by client() under the class lock, then reused for every HTTP fetch.
     */
    private static OkHttpClient client;

    interface Transform {
        Bitmap apply(Bitmap source);
    }

    public static void loadImage(String url, ImageView view) {
        into(url, view, 0, 0, null, null);
    }

    public static void loadImage(int resId, ImageView view) {
        loadResource(resId, view);
    }

    public static void loadResource(int resId, ImageView view) {
        if (view != null) {
            // Dropping the pending entry makes a URL load still running for this view discard its
            // result, so it can't cover the resource.
            PENDING.remove(view);
            view.setImageResource(resId);
        }
    }

    public static void loadImage(String url, ImageView view, ImageView.ScaleType scaleType) {
        if (view != null) {
            view.setScaleType(scaleType);
        }
        into(url, view, 0, 0, null, null);
    }

    public static void loadScaled(String url, ImageView view, ImageView.ScaleType scaleType) {
        loadImage(url, view, scaleType);
    }

    public static void loadInto(String url, ImageView view, ImageView.ScaleType scaleType) {
        loadImage(url, view, scaleType);
    }

    public static void loadWithScaleType(String url, ImageView view, ImageView.ScaleType scaleType) {
        loadImage(url, view, scaleType);
    }

    public static void load(String url, ImageView view) {
        into(url, view, 0, 0, null, null);
    }

    public static void display(String url, ImageView view) {
        into(url, view, 0, 0, null, null);
    }

    public static void loadUrl(String url, ImageView view) {
        into(url, view, 0, 0, null, null);
    }

    public static void loadAvatar(String url, ImageView view) {
        into(url, view, 0, 0, null, null);
    }

    public static void load(String url, ImageView view, BorderTransform transform) {
        // The key folds in the border width and colour, so the same URL with different borders is
        // cached apart.
        into(url, view, 0, 0, "border" + transform.key(), transform::transform);
    }

    public static void loadCircle(String url, ImageView view) {
        into(url, view, 0, 0, "circle", ImageLoader::circle);
    }

    /**
     * radiusDp: corner radius in dp.
     */
    public static void loadRoundedImage(String url, ImageView view, int radiusDp) {
        final int radius = DensityUtils.dp2px(radiusDp);
        // The key holds the pixel radius, so a dp call and a px call that end at the same pixels
        // share a cache entry.
        into(url, view, 0, 0, "round" + radius, source -> rounded(source, radius));
    }

    public static void loadRounded(String url, ImageView view, int radiusDp) {
        loadRoundedImage(url, view, radiusDp);
    }

    /**
     * radiusPx: corner radius in pixels.
     */
    public static void loadRoundImage(String url, ImageView view, final int radiusPx) {
        into(url, view, 0, 0, "round" + radiusPx, source -> rounded(source, radiusPx));
    }

    /**
     * The image is scaled to exactly widthPx x heightPx.
     */
    public static void loadWithSize(String url, ImageView view, int widthPx, int heightPx) {
        into(url, view, widthPx, heightPx, null, null);
    }

    public static void load(String url, ImageView view, int widthPx, int heightPx) {
        into(url, view, widthPx, heightPx, null, null);
    }

    public static void loadSized(String url, ImageView view, int widthPx, int heightPx) {
        into(url, view, widthPx, heightPx, null, null);
    }

    /**
     * The image is scaled to heightPx tall, keeping its aspect ratio.
     */
    public static void loadIcon(String url, ImageView view, int heightPx) {
        // A width of -1 tells decode to work out the width from the height.
        into(url, view, -1, heightPx, null, null);
    }

    /**
     * Blocking; call off the main thread. null when the image can't be had.
     */
    public static Bitmap loadBitmap(String url) {
        // Goes around CACHE and PENDING and returns the bitmap as sampled, without scaling.
        return decode(url, 0, 0);
    }

    public static Drawable loadDrawable(String url) {
        Bitmap bitmap = decode(url, 0, 0);
        return bitmap == null ? null : new BitmapDrawable(AppContextHolder.getContext().getResources(), bitmap);
    }

    private static void into(final String url, final ImageView view, final int width, final int height,
                             String transformKey, final Transform transform) {
        if (view == null) {
            return;
        }
        // An empty URL clears the view and cancels its pending load at once.
        if (TextUtils.isEmpty(url)) {
            PENDING.remove(view);
            view.setImageDrawable(null);
            return;
        }
        // For example "a.jpg|0x0|circle" for loadCircle and "a.jpg|0x0|null" for a plain load,
        // because a null transformKey prints as null.
        final String key = url + "|" + width + "x" + height + "|" + transformKey;
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            PENDING.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        // Recorded before the task starts, so a later call for the same view replaces it and this
        // load's result is then not shown.
        PENDING.put(view, key);
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(url, width, height);
            if (bitmap != null && transform != null) {
                bitmap = transform.apply(bitmap);
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (result != null) {
                    // Cached even when the view has moved on, so a later request for the same key
                    // is a hit.
                    CACHE.put(key, result);
                }
                // Only the view's latest request may set the image; a failed load leaves the
                // current image but still clears the pending entry.
                if (key.equals(PENDING.get(view))) {
                    PENDING.remove(view);
                    if (result != null) {
                        view.setImageBitmap(result);
                    }
                }
            });
        });
    }

    /**
     * width -1: scaled to height keeping the aspect ratio; 0 x 0: natural size (at most MAX_SIDE).
     */
    private static Bitmap decode(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            byte[] data = fetch(url);
            if (data == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Negative sizes such as loadIcon's -1 drop out here, so the target is the larger
            // positive side.
            int target = Math.max(Math.max(width, height), 0);
            if (target == 0) {
                target = MAX_SIDE;
            }
            int sample = 1;
            // Doubles the sample while the next halving still keeps the longer side at or above
            // target: a 5000 px side with target 1280 stops at sample 2 and decodes about 2500 px.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= target) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Without a positive height the sampled bitmap is returned as it is; a width alone
            // never causes scaling.
            if (bitmap == null || height <= 0) {
                return bitmap;
            }
            // Width -1 keeps the aspect ratio: 400 x 300 asked for height 150 gets width
            // 400*150/300 = 200, and Math.max keeps both divisor and width at least 1.
            int w = width > 0 ? width : Math.max(1, bitmap.getWidth() * height / Math.max(1, bitmap.getHeight()));
            return Bitmap.createScaledBitmap(bitmap, w, height, true);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    private static byte[] fetch(String url) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Request request = new Request.Builder().url(url).build();
            // Runs synchronously on the worker; a failed status or missing body gives null, and
            // try-with-resources closes the response.
            try (Response response = client().newCall(request).execute()) {
                ResponseBody body = response.body();
                return response.isSuccessful() && body != null ? body.bytes() : null;
            }
        }
        InputStream in;
        // These schemes go through the ContentResolver; anything else is tried as a file path, and
        // otherwise the result is null.
        if (url.startsWith("content://") || url.startsWith("android.resource://") || url.startsWith("file://")) {
            Context context = AppContextHolder.getContext();
            in = context.getContentResolver().openInputStream(Uri.parse(url));
        } else if (new File(url).isFile()) {
            in = new FileInputStream(url);
        } else {
            return null;
        }
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads the whole stream in 8 KiB chunks, and the finally closes it even when a read
            // fails.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    static Bitmap circle(Bitmap source) {
        // Crops the centred square of the shorter side, then rounds it with half that side as the
        // radius: 300 x 200 crops x from 50 to 250 and draws a circle of radius 100.
        int size = Math.min(source.getWidth(), source.getHeight());
        return rounded(Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size), size / 2f);
    }

    static Bitmap rounded(Bitmap source, float radius) {
        // Draws into a new ARGB_8888 bitmap so the cut-off corners stay transparent, while the
        // shader fills the rounded rect with the source pixels.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return out;
    }
}
