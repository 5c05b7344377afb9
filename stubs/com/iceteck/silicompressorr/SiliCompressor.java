/*
 * Stand-in for the SiliCompressor image library, which no registry here serves: a small working
 * replacement with the two members the app calls. It scales an image down and writes it as a JPEG.
 */
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SiliCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Decodes the image at imagePath at most MAX_SIDE pixels on its longer side, writes it as a JPEG
     * into destinationDir and returns the new file's path.
     */
    public String compress(String imagePath, File destinationDir) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null)
            throw new IllegalArgumentException("Not an image: " + imagePath);
        destinationDir.mkdirs();
        File compressed = new File(destinationDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + compressed, e);
        }
        return compressed.getAbsolutePath();
    }
}
