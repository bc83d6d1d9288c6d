/*
 * Decodes, sizes and converts Android images. decodeSampledBitmap first reads only the file's
 * bounds and asks computeLayoutSize for a target size, taken from an ImageView or else from the
 * screen. It turns that size into a sample factor with calculateInSampleSize, decodes, and
 * rescales exactly with scaleBitmap only when the returned ImageSize has needsScale set. loadMovie
 * decodes an animation only after isGifFile accepts the file's first six bytes, and it discards a
 * movie that reports zero width or height. The remaining helpers decode resources or byte arrays
 * and turn a bitmap into PNG bytes.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class BitmapUtils {

  /**
   * The options must already hold outWidth and outHeight from a bounds-only decode. If the source
   * fits in both dimensions the factor is 1; otherwise it is the larger of the two rounded ratios.
   * For example, 1000x600 into 300x300 gives ratios 3.33 and 2.0, which round to 3 and 2, so the
   * factor is 3. Rounding can also give 1 for a ratio such as 1.4, which leaves the image larger
   * than requested.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options,
      int reqWidth, int reqHeight) {
    int originWidth = options.outWidth;
    int originHeight = options.outHeight;

    int scaleSize = 1;
    if (originWidth <= reqWidth && originHeight <= reqHeight) {
      return scaleSize;
    }

    float widthRadio = originWidth * 1.0f / reqWidth;
    float heightRadio = originHeight * 1.0f / reqHeight;
    return Math.max(Math.round(widthRadio), Math.round(heightRadio));
  }

  /**
   * Returns null when resid is not positive or when decoding throws; the exception is logged
   * rather than passed on.
   */
  public static Bitmap loadBitmapResource(Context context, int resid) {
    Bitmap bitmap = null;
    if (resid > 0) {
      try {
        bitmap = BitmapFactory.decodeResource(context.getResources(), resid);
      } catch (Exception e) {
        Logger.error(e.getMessage(), e);
      }
    }
    return bitmap;
  }

  /**
   * Returns the input unchanged when it is null, when either target is zero, or when it already
   * has the exact size. The x and y factors are independent, so the aspect ratio can change:
   * 200x100 to 100x100 uses scaleX 0.5 and scaleY 1.0.
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, int width,
      int height) {
    if (bitmap != null && width != 0 && height != 0) {
      int currentWidth = bitmap.getWidth();
      int currentHeight = bitmap.getHeight();
      if (currentWidth != width || height != currentHeight) {
        float scaleX = (float) width / (float) currentWidth;
        float scaleY = (float) height / (float) currentHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, currentWidth,
            currentHeight, matrix, true);
      }
    }
    return bitmap;
  }

  public static Bitmap decodeFileToView(File file, ImageView view) {
    return decodeSampledBitmap(file.getAbsolutePath(), view);
  }

  public static Bitmap decodeSampledBitmap(String path,
      ImageView reqView) {
    Bitmap originBitmap = null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    // A bounds-only decode allocates no pixels and only fills outWidth and outHeight, which the
    // size and sample steps below need.
    options.inJustDecodeBounds = true;
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    BitmapFactory.decodeFile(path, options);

    // The source dimensions are passed so that computeLayoutSize can derive a wrap_content side
    // from the aspect ratio.
    ImageSize imageSize = computeLayoutSize(reqView, options.outWidth, options.outHeight);
    options.inSampleSize = calculateInSampleSize(options, ImageSize.getWidth(imageSize),
        ImageSize.getHeight(imageSize));
    // This must be reset, or the second decode would again return no pixels.
    options.inJustDecodeBounds = false;
    originBitmap = BitmapFactory.decodeFile(path, options);
    // Sampling only shrinks by whole factors, so the exact target is reached by scaleBitmap, and
    // only when computeLayoutSize flagged the source as larger than a fixed side.
    if (ImageSize.isNeedsScale(imageSize)) {
      originBitmap = scaleBitmap(originBitmap, ImageSize.getWidth(imageSize),
          ImageSize.getHeight(imageSize));
    }
    return originBitmap;
  }

  /**
   * Returns null for a null or empty array, or when decoding throws.
   */
  public static Bitmap decodeBytes(byte[] bytes) {
    Bitmap result = null;
    if (bytes != null) {
      int length = bytes.length;
      if (length > 0) {
        try {
          result = BitmapFactory.decodeByteArray(bytes, 0, length);
        } catch (Exception e) {
          Logger.error(e.getMessage(), e);
        }
      }
    }

    return result;
  }

  public static Movie loadMovie(File file) {
    long startTime = System.currentTimeMillis();
    Movie result = null;
    // Files that fail the GIF header check are never read, and null is returned.
    if (isGifFile(file)) {
      FileInputStream inputStream = null;
      ByteArrayOutputStream arrayOutputStream = null;
      try {
        inputStream = new FileInputStream(file);
        // The whole file is buffered in 1 KB chunks because Movie.decodeByteArray needs the
        // complete data in one array.
        arrayOutputStream = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int count = 0;
        while ((count = inputStream.read(buffer)) > 0) {
          arrayOutputStream.write(buffer, 0, count);
        }
        arrayOutputStream.flush();
        byte[] copyBytes = arrayOutputStream.toByteArray();
        result = Movie.decodeByteArray(copyBytes, 0, copyBytes.length);
      } catch (Throwable throwable) {
        // Any Throwable, including running out of memory on a large file, is logged here and
        // leaves result null.
        Logger.error(Base64DecryptUtils.decrypt(new byte[] {  }, 132) + throwable.getMessage(), throwable); //$NON-NLS-1$
      } finally {
        if (inputStream != null) {
          try {
            inputStream.close();
          } catch (Exception e) {
            Logger.error(e.getMessage(), e);
          }
        }
        if (arrayOutputStream != null) {
          try {
            arrayOutputStream.close();
          } catch (Exception e) {
            Logger.error(e.getMessage(), e);
          }
        }
      }

      if (result != null) {
        long endTime = System.currentTimeMillis();
        // The file size is expressed in kilobytes, and the decode time is the wall-clock
        // milliseconds since entry; both are written to the log with the movie's dimensions and
        // duration.
        float size = file.length() / 1024.0f;
        int width = result.width();
        int height = result.height();
        int duration = result.duration();
        long decodeTime = endTime - startTime;
        File absoluteFile = file.getAbsoluteFile();

        String txt = String.format(Base64DecryptUtils.decrypt(new byte[] {  }, 224), size, width, height, duration, //$NON-NLS-1$
            decodeTime, absoluteFile);
        Logger.logFormat(txt, new Object[0]);

        // A movie that decodes with zero width or height is logged and treated as a failure, so
        // callers receive null.
        if (width == 0 || height == 0) {
          Logger.log(Base64DecryptUtils.decrypt(new byte[] {  }, 28) + width + Base64DecryptUtils.decrypt(new byte[] {  }, 38) //$NON-NLS-1$ //$NON-NLS-2$
              + height);
          result = null;
        }
      }
    }

    return result;
  }

  /**
   * 计算控件显示图片的尺寸；宽或高无法确定时使用默认尺寸
   */
  public static ImageSize computeLayoutSize(ImageView reqView, int srcWidth, int srcHeight) {
    // needsScale stays false unless one of the aspect-ratio branches below runs.
    ImageSize result = new ImageSize();
    int width = 0;
    int height = 0;
    if (reqView != null) {
      // Before layout the measured size is 0, so fixed sizes from the layout params are used
      // instead. MATCH_PARENT and WRAP_CONTENT are negative and therefore become 0.
      width = reqView.getWidth();
      height = reqView.getHeight();
      ViewGroup.LayoutParams lp = reqView.getLayoutParams();

      if (lp != null) {
        if (width <= 0) {
          width = lp.width > 0 ? lp.width : 0;
        }
        if (height <= 0) {
          height = lp.height > 0 ? lp.height : 0;
        }
      }

      // When one side is known and the other is WRAP_CONTENT, the unknown side follows the source
      // ratio. For example, a view 300 wide with a 1200x800 source gives a height of
      // round(300*800/1200) = 200, and needsScale is true because 1200 > 300.
      if (lp != null && srcWidth > 0 && srcHeight > 0) {
        int resultWidth = 0;
        int resultHeight = 0;
        if (width > 0 && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT
            && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
          resultWidth = width;
          resultHeight = Math.round((float) (resultWidth * srcHeight) / srcWidth);
          ImageSize.setNeedsScale(result, srcWidth > resultWidth);
          width = resultWidth;
          height = resultHeight;
        } else if (height > 0 && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT
            && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
          resultHeight = height;
          resultWidth = Math.round((float) (resultHeight * srcWidth) / srcHeight);
          ImageSize.setNeedsScale(result, srcHeight > resultHeight);
          width = resultWidth;
          height = resultHeight;
        }
      }
    }

    // Any side still unknown, including both when reqView is null, falls back to the screen size
    // from the SDK context, so the result is always positive when the screen size is.
    Context context = SdkContext.getInstance().getContext();

    if (width <= 0) {
      width = BitUtil.getScreenWidth(context);
    }

    if (height <= 0) {
      height = BitUtil.getScreenHeight(context);
    }

    ImageSize.setWidth(result, width);
    ImageSize.setHeight(result, height);
    return result;
  }

  /**
   * A mutable holder passed between computeLayoutSize and decodeSampledBitmap. The static
   * accessors and the instance getters read the same fields, and each static setter returns the
   * value it assigned.
   */
  public static class ImageSize {
    public int width;
    public int height;
    public boolean needsScale;

    public final int getWidth() {
      return width;
    }

    public final int getHeight() {
      return height;
    }

    public static int getWidth(ImageSize imageSize) {
      return imageSize.width;
    }

    public static int setWidth(ImageSize imageSize, int width) {
      return imageSize.width = width;
    }

    public static int getHeight(ImageSize imageSize) {
      return imageSize.height;
    }

    public static int setHeight(ImageSize imageSize, int height) {
      return imageSize.height = height;
    }

    public static boolean isNeedsScale(ImageSize imageSize) {
      return imageSize.needsScale;
    }

    public static boolean setNeedsScale(ImageSize imageSize, boolean needsScale) {
      return imageSize.needsScale = needsScale;
    }
  }

  /**
   * The bitmap is recycled only after compress has written its data to the stream, so the returned
   * bytes stay valid. The caller must not use the bitmap after passing recycle as true.
   */
  public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
    if (recycle) {
      bitmap.recycle();
    }
    byte[] bytes = baos.toByteArray();
    try {
      baos.close();
    } catch (Exception e) {
      Logger.error(e.getMessage(), e);
    }

    return bytes;
  }

  /**
   * Accepts only files whose first six bytes are GIF87a or GIF89a. In each failure case (null
   * file, missing file, fewer than six bytes, short read) the result stays false, and a single
   * message is logged at the end.
   */
  public static boolean isGifFile(File file) {
    boolean result = false;
    String errorMsg = null;
    if (file == null) {
      errorMsg = HexDecryptUtils.decrypt(new byte[] {  }, 218); //$NON-NLS-1$
    } else if (!file.exists()) {
      errorMsg = file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[] {  }, 132); //$NON-NLS-1$
    } else {
      final int LEN = 6;
      if (file.length() < LEN) {
        errorMsg = file.getAbsolutePath()
            + Base64DecryptUtils.decrypt(new byte[] {  }, 122) + file.length(); //$NON-NLS-1$
      } else {
        byte[] buffer = new byte[LEN];
        FileInputStream fileInputStream = null;
        try {
          fileInputStream = new FileInputStream(file);
          // A single read can return fewer than six bytes. That case counts as not a GIF and is
          // not retried.
          int len = fileInputStream.read(buffer);
          if (len < LEN) {
            errorMsg = file.getAbsolutePath()
                + HexDecryptUtils.decrypt(new byte[] {  }, 37) + len + Base64DecryptUtils.decrypt(new byte[] {  }, 138); //$NON-NLS-1$
          } else {
            result = buffer[0] == 'G' && buffer[1] == 'I' && buffer[2] == 'F'
                && buffer[3] == '8' && (buffer[4] == '7' || buffer[4] == '9') && buffer[5] == 'a';
          }
        } catch (Exception e) {
          // Open or read errors are logged and the result stays false.
          Logger.error(e.getMessage(), e);
        } finally {
          if (fileInputStream != null) {
            try {
              fileInputStream.close();
            } catch (Exception e) {
              Logger.error(e.getMessage(), e);
            }
          }
        }
      }
    }

    if (errorMsg != null) {
      Logger.log(errorMsg);
    }

    return result;
  }
}
