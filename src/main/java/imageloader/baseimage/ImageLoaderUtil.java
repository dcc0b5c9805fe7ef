/*
 * Computes a decode size for an ImageView: its measured size, scaled up by a factor that grows as
 * the view gets smaller relative to the screen.
 */
package imageloader.baseimage;

import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;

public class ImageLoaderUtil {
    /**
     * 动态获取imageView的宽高
     *
     * @return
     */
    public static int[] getBitmapWidthAndHeight(ImageView imageView) {
        int[] viewWidthAndHeight = new int[2];
        // A missing view, or one not yet measured, yields {0, 0}.
        if (imageView == null || imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
            return viewWidthAndHeight;
        } else {
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            //放大或缩小一点点
            float widthRatio = 1.0f *width/ScreenUtils.getScreenWidth();
            float heightRatio = 1.0f *height/ScreenUtils.getScreenHeight();
            // The larger of the two screen fractions picks the factor. For example, a 540x960 view
            // on a 1080x1920 screen gives 0.5, which maps to factor 1.2 and a result of 648x1152.
            float ratioFina = getRatio(widthRatio>heightRatio?widthRatio:heightRatio);
            viewWidthAndHeight[0] = (int) (width* ratioFina);
            viewWidthAndHeight[1] = (int) (height* ratioFina);
            return viewWidthAndHeight;
        }
    }

    /**
     * 动态计算缩放点
     * @param ratio
     * @return
     */
    private static float getRatio(float ratio){
        float ratioTmp = 1.0f;
        // Below 1/4 the factor is 1.4, below 1/2 it is 1.3, below 3/4 it is 1.2 and below 1 it is
        // 1.05; a view that fills the screen or exceeds it keeps 1.0.
        if (ratio < 1.0f / 4) {
            ratioTmp = 1.4f;
        } else if (ratio < 1.0f / 2) {
            ratioTmp = 1.3f;
        } else if (ratio < 1.0f * 0.75f) {
            ratioTmp = 1.2f;
        } else if (ratio < 1.0f * 1.0f) {
            ratioTmp = 1.05f;
        }
        return ratioTmp;
    }
}
