/*
 * Downloads an image off the UI thread, shows it in an ImageView, and can also set a screen-sized
 * blurred copy as a layout's background. Both constructors read the screen size first, because the
 * scaling, the pixel buffer and the blur all depend on it. downloadImage stores the decoded and
 * blurred bitmaps in fields and publishes a progress code. onProgressUpdate then runs
 * updateImageView on the UI thread, which reads those fields and shows either the image or the
 * placeholder.
 */
package app.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * @fileName: ImageLoadTask.java
 * @description: 异步加载图片任务
 */

public class ImageLoadTask extends AsyncTask<String, Integer, Integer> {
    private Context context;
    private ImageView imageView;
    private String url;
    private LinearLayout backgroundLayout = null;
    private int placeholderResId;
    /**
     * Set on the worker thread and read on the UI thread, but only after publishProgress(2).
     */
    private Bitmap downloaded;
    private Bitmap scaledBitmap;// 模糊后的图片

    /**
     * Display size in pixels. It fixes the size of the scaled bitmap, the pixel array and the
     * blurred output.
     */
    private int screenWidth;
    private int screenHeight;

    public ImageLoadTask(Context context, ImageView view, String url,
                         int placeholderResId) {// AsynTask具体的子类
        this.imageView = view;
        this.context = context;
        this.url = url;
        this.placeholderResId = placeholderResId;

        this.readScreenMetrics();
    }

    /**
     * Only this constructor sets backgroundLayout; the four-argument one leaves it null.
     */
    public ImageLoadTask(Context context, ImageView view, String url,
                         int placeholderResId, LinearLayout backgroundLayout) {// AsynTask具体的子类
        this.imageView = view;
        this.context = context;
        this.url = url;
        this.placeholderResId = placeholderResId;
        this.backgroundLayout = backgroundLayout;

        this.readScreenMetrics();
    }

    /**
     * 对图片做3x3高斯模糊处理
     *
     * @param bitmap 原图
     * @return 模糊后的图片
     */
    private Bitmap blurBitmap(Bitmap bitmap) {
        long start = System.currentTimeMillis();
        // The weights sum to 16, which is why each channel total is divided by 16 below. For
        // example, a uniform area with red 100 sums to 1600, and 1600 / 16 gives back 100.
        int[] gauss = new int[]{1, 2, 1, 2, 4, 2, 1, 2, 1};
        Bitmap bitmapBlur = Bitmap.createBitmap(screenWidth, screenHeight,
                Bitmap.Config.RGB_565);
        int[] pix = new int[screenWidth * screenHeight];
        // Reads the whole bitmap with stride screenWidth, so the input must be at least
        // screenWidth by screenHeight. The scaled copy passed in is exactly that size.
        bitmap.getPixels(pix, 0, screenWidth, 0, 0, screenWidth, screenHeight);
        int r = 0, g = 0, b = 0;
        // Both loops skip the outer one-pixel border. Edge pixels therefore keep their colours,
        // and the 3x3 window never indexes outside pix.
        for (int i = 1, length = screenHeight - 1; i < length; i++) {
            for (int k = 1, len = screenWidth - 1; k < len; k++) {
                int idx = 0;
                for (int m = -1; m <= 1; m++) {
                    for (int n = -1; n <= 1; n++) {
                        int color = pix[(i + m) * screenWidth + k + n];
                        r += Color.red(color) * gauss[idx];
                        g += Color.green(color) * gauss[idx];
                        b += Color.blue(color) * gauss[idx];
                        idx++;
                    }
                }
                r /= 16;
                g /= 16;
                b /= 16;
                r = Math.min(255, Math.max(0, r));
                g = Math.min(255, Math.max(0, g));
                b = Math.min(255, Math.max(0, b));
                // Alpha is forced to 255, and the RGB_565 output stores no alpha anyway.
                pix[i * screenWidth + k] = Color.argb(255, r, g, b);
                // The sums are declared outside the loops, so they must be reset before the next
                // pixel.
                r = 0;
                g = 0;
                b = 0;
            }
        }
        bitmapBlur
                .setPixels(pix, 0, screenWidth, 0, 0, screenWidth, screenHeight);
        Log.d("may", "used time=" + (System.currentTimeMillis() - start));
        return bitmapBlur;
    }

    protected Integer downloadImage(String... params) {
        downloaded = null;
        // Treats a null URL or one under 50 characters as "no image". It publishes 0 so the
        // placeholder shows, and makes no network request.
        if (url == null || url.length() < 50) {
            this.publishProgress(0);
            return 0;
        }
        URL aURL = null;
        try {
            aURL = new URL(url);
        } catch (MalformedURLException e) {
            System.out.println(e.getMessage());

            this.publishProgress(0);
            return 0;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) aURL.openConnection();
            // Only the connect step has a 5000 ms limit; no read timeout is set here.
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            downloaded = BitmapFactory.decodeStream(is);
            // decodeStream returns null for data it cannot decode. Throwing here sends that case
            // down the same placeholder path as a network error.
            if (downloaded == null) {
                throw new IOException("not an image: " + url);
            }
            // Scales to exactly the screen size, without filtering, to match what blurBitmap
            // reads. For example, on a 1080x1920 screen any source becomes 1080x1920.
            scaledBitmap = Bitmap.createScaledBitmap(downloaded, screenWidth,
                    screenHeight, false);// 构造图片
            scaledBitmap = blurBitmap(scaledBitmap);// 模糊图片
            is.close();

            // Code 2 is published only after both bitmaps exist, so the UI side can read both
            // fields.
            this.publishProgress(2);
        } catch (IOException e) {
            this.publishProgress(0);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // The outcome travels through the progress codes; the return value is 0 on every path.
        return 0;
    }

    /**
     * Called from both constructors, before execute, so the sizes are set before doInBackground
     * uses them.
     */
    public void readScreenMetrics() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        System.out.println("heigth2 : " + metrics.heightPixels);
        System.out.println("width2 : " + metrics.widthPixels);
    }

    protected void updateImageView(Integer... values) {
        // Code 2 shows the downloaded image and the blurred background. Any other code, here 0,
        // shows the placeholder.
        switch (values[0]) {
            case 2:
                try {
                    // The image is set before the background. If setting the background throws,
                    // for instance because backgroundLayout is null, the exception is swallowed
                    // and the image still shows.
                    imageView.setImageBitmap(downloaded);

                    // ---模糊虚化----------
                    backgroundLayout.setBackgroundDrawable(new BitmapDrawable(scaledBitmap));
                } catch (Exception e) {
                }
                break;
            default:
                imageView.setImageDrawable(context.getResources().getDrawable(
                        placeholderResId));
                break;
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        return downloadImage(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateImageView(values);
    }
}
