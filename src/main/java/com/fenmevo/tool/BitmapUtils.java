/*
 * Bitmap helpers for QR codes and PNG output. createBarcode renders a QR code pixel by pixel and
 * addLogo overlays a centred logo on it. writeSmall scales an image down to a height limit before
 * convertBitmap2Bytes encodes it as PNG.
 */
package com.fenmevo.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片工具：二维码、logo、按高度压缩、PNG编码
 */
public class BitmapUtils {

    /**
     * 生成二维码
     */
    public static Bitmap createBarcode(String content, int width, int height) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 1 keeps a narrow quiet zone, smaller than the encoder's default.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The loop reads width by height matrix cells, one for each output pixel.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major indexing puts pixel (x, y) at y * width + x.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // Returns null when the content cannot be encoded.
            return null;
        }
    }

    /**
     * 在二维码中间加logo，logo占二维码宽度的五分之一
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null) {
            return null;
        }
        if (logo == null) {
            // A missing logo returns the source bitmap itself rather than a copy.
            return src;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        // The scale makes the logo one fifth of the QR width. For example, a 500 px code with a
        // 200 px logo gives 0.5, so the logo is drawn 100 px wide.
        float scale = srcWidth / 5f / logo.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the centre lets the logo be drawn at its unscaled centred offset and still
        // land in the middle.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logo.getWidth()) / 2f, (srcHeight - logo.getHeight()) / 2f, null);
        return bitmap;
    }

    /**
     * 高度超过limitHeight时按比例缩到limitHeight，返回PNG数据
     */
    public static byte[] writeSmall(Bitmap bitmap, int limitHeight) {
        if (bitmap == null) {
            return null;
        }
        // A limitHeight of 0 or less, or a bitmap already short enough, skips scaling.
        if (limitHeight > 0 && bitmap.getHeight() > limitHeight) {
            // The width keeps the aspect ratio, with a minimum of 1 px. For example, 800x400 with
            // a limit of 200 becomes 400x200.
            int width = Math.max(1, bitmap.getWidth() * limitHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, width, limitHeight, true);
        }
        return convertBitmap2Bytes(bitmap);
    }

    public static byte[] writeSmall(byte[] data, int limitHeight) {
        if (data == null) {
            return null;
        }
        // Bytes that fail to decode give a null bitmap, which the other overload returns as null.
        return writeSmall(BitmapFactory.decodeByteArray(data, 0, data.length), limitHeight);
    }

    public static byte[] convertBitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The PNG format ignores the quality argument.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
