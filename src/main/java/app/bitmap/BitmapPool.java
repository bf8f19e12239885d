/*
 * Abstract source of pooled bitmaps, each handed out as a resource matching a requested width,
 * height and config.
 */
package app.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

public abstract class BitmapPool {

	public abstract Resource<Bitmap> get(int width, int height, Bitmap.Config config);
}
