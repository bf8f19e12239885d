/*
 * Serves bitmaps from a size-keyed pool strategy. get computes the byte size needed for the
 * requested dimensions and takes a bitmap of that size from the strategy. It then reconfigures
 * that bitmap in place and wraps it in a resource, passing along the strategy and the tracker's
 * prepared leak handler.
 */
package app.bitmap;

import imagepool.PoolStrategy;

import android.graphics.Bitmap;

import androidx.lifecycle.AppUtilsKt;

import com.facebook.imageutils.BitmapUtil;

import leaks.LeakHandler;
import leaks.LeakTracker;

import references.Resource;

public final class SizeStrategyBitmapPool extends BitmapPool {
	public final PoolStrategy strategy;
	public final LeakTracker tracker;

	public SizeStrategyBitmapPool(PoolStrategy _strategy, LeakTracker _tracker) {
		strategy = _strategy;
		tracker = _tracker;
	}

	@Override
	public final Resource<Bitmap> get(int width, int height, Bitmap.Config config) {
		int size2 = BitmapUtil.getSizeInByteForBitmap(width, height, config);
		Bitmap bitmap0 = strategy.get(size2);
		// Bitmap.reconfigure rejects a config that needs more memory than the existing allocation,
		// so the width*height pixels at this config's pixel size are checked against the
		// allocation first.
		AppUtilsKt.requireTrue(bitmap0.getAllocationByteCount() >= BitmapUtil.getPixelSizeForBitmapConfig(config) * (width*height));
		bitmap0.reconfigure(width, height, config);
		LeakHandler leakHandler = tracker.leakHandler;
		leakHandler.prepare();
		return Resource.of(bitmap0, strategy, leakHandler, null);
	}
}
