/*
 * Renders text as a QR code bitmap through a builder: builder stores the content, the setters
 * override a white background, black modules and an 800 px side, and into creates the bitmap and
 * puts it on the view. create asks ZXing's QRCodeWriter for a square BitMatrix, then copies it
 * pixel by pixel into an ARGB_8888 bitmap.
 */
package com.rallerel.oa.other;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片：RxQRCode.builder(内容).backColor(背景色).codeColor(码色).codeSide(边长).into(imageView)
 */
public class RxQRCode {

    public static Builder builder(String content) {
        return new Builder(content);
    }

    public static class Builder {
        private final String content;
        private int backColor = Color.WHITE;
        private int codeColor = Color.BLACK;
        /**
         * Side length in pixels, used for both width and height; the pixel array holds side
         * squared ints, 640,000 for the default 800.
         */
        private int codeSide = 800;

        Builder(String content) {
            this.content = content;
        }

        public Builder backColor(int backColor) {
            this.backColor = backColor;
            return this;
        }

        public Builder codeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        public Builder codeSide(int codeSide) {
            this.codeSide = codeSide;
            return this;
        }

        public Bitmap into(ImageView imageView) {
            Bitmap bitmap = create();
            // A null view still gets the bitmap returned; a failed encode returns null and leaves
            // the view untouched.
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            return bitmap;
        }

        private Bitmap create() {
            try {
                Map<EncodeHintType, Object> hints = new HashMap<>();
                // Text is encoded as UTF-8 bytes rather than in the writer's default character
                // set.
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // A quiet zone of one module instead of ZXing's larger default, so the code fills
                // more of the image.
                hints.put(EncodeHintType.MARGIN, 1);
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeSide, codeSide, hints);
                int[] pixels = new int[codeSide * codeSide];
                for (int y = 0; y < codeSide; y++) {
                    for (int x = 0; x < codeSide; x++) {
                        // BitMatrix is indexed (x, y) while the array is row-major, so pixel (x,
                        // y) lands at y * side + x.
                        pixels[y * codeSide + x] = matrix.get(x, y) ? codeColor : backColor;
                    }
                }
                return Bitmap.createBitmap(pixels, codeSide, codeSide, Bitmap.Config.ARGB_8888);
            } catch (WriterException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
