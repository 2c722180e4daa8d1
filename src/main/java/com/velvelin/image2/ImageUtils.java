/*
 * Decodes images at reduced size for a requested target and corrects their orientation.
 * decodeSampledFile reads the whole file into memory and gets its EXIF rotation, then hands the
 * bytes to decodeSampledBytes, which first reads only the bounds, picks a sample factor with
 * calculateInSampleSize and then decodes; the result is turned by rotateBitmap. Read and decode
 * failures along this path come back as null rather than exceptions. saveBytes writes raw bytes to
 * a file and returns its path.
 */
package com.velvelin.image2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.velvelin.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Works on options filled by a bounds-only decode. Example: a 4000x3000 image for 1000x800
     * takes the height branch, round(3000/800) = 4; 12,000,000 pixels / 16 = 750,000, under the
     * cap of 1,600,000, so 4 is returned. An image that fits in both dimensions gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (width > reqWidth || height > reqHeight) {
            // Start from the ratio of the shorter side to its requested size.
            if (width > height) {
                inSampleSize = Math.round((float)height / (float)reqHeight);
            } else {
                inSampleSize = Math.round((float)width / (float)reqWidth);
            }

            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Raises the factor by one until the sampled pixel count is at most twice the
            // requested area.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns 0 for normal orientation, for any other orientation value such as flips, and when
     * the file can't be read.
     */
    public static int readExifRotation(String filepath) {
        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filepath);
            int exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // Returns a new bitmap; with filter true the rotated pixels are smoothed, and for 90 or
        // 270 the width and height swap.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * Returns null when the file is missing, reading fails or the bytes don't decode.
     */
    public static Bitmap decodeSampledFile(String filepath, Size targetSize) {
        final int rotation = readExifRotation(filepath);
        // Requested size with width and height swapped
        final Size SIZE = targetSize.transpose();
        final File FILE = new File(filepath);

        FileInputStream stream = null;
        Bitmap ret = null;
        try {
            try {
                stream = new FileInputStream(FILE);
                ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int size;
                // Reads in 4096-byte chunks until end of stream, so the full file is held in
                // memory before decoding.
                while ((size = stream.read(buffer)) != -1) {
                    byteArrayOutput.write(buffer, 0, size);
                }

                Bitmap decoded = decodeSampledBytes(byteArrayOutput.toByteArray(), SIZE, null);
                // rotateBitmap runs even when the rotation is 0.
                if (decoded != null) {
                    ret = rotateBitmap(rotation, decoded);
                }
            } catch (final FileNotFoundException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public static Bitmap decodeSampledBytes(byte[] bytes, Size size, Bitmap.Config inPreferredConfig) {
        // First pass: read only the image bounds
        final BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        option.inPurgeable = true;
        option.inInputShareable = true;

        // With inJustDecodeBounds set this returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, option);
        // Second pass: decode with the computed sample size
        option.inSampleSize = calculateInSampleSize(option, size.getWidth(), size.getHeight());
        // Must be cleared, or the second call would again return only bounds.
        option.inJustDecodeBounds = false;
        if (inPreferredConfig != null) {
            option.inPreferredConfig = inPreferredConfig;
        }

        Bitmap bitmap = null;
        try {
            // Catching Throwable also covers OutOfMemoryError, so a too-large decode returns null.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, option);
        } catch (final Throwable e) {
            // Any decoding failure yields null
        }
        return bitmap;
    }

    /**
     * Throws IOException on failure; the stream is closed even when the write fails.
     */
    public static String saveBytes(byte[] data, File file) throws IOException {
        FileUtils.prepareFile(file);
        // The boolean result is ignored; if the file already exists, FileOutputStream truncates it
        // before writing.
        file.createNewFile();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data, 0, data.length);
            out.flush();
        } finally {
            out.close();
        }
        return file.toString();
    }

}
