/*
 * Runs one more attempt of a batch upload, using a per-prefix counter kept in BatchApiHelper's
 * shared cache. Each run raises the count for logPrefix, then either reports an error to the
 * listener or waits and resends through the helper.
 */
package app.network2;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

import in.pelravex.common.model.request.BatchRequest;
import in.pelravex.common.network.BaseResponseCallback;
import in.pelravex.logger.network.BatchApiHelper;

import java.util.Map;

public final class BatchSendRunnable implements Runnable {

	public final BatchApiHelper helper;

	public final String logPrefix;

	public final BaseResponseCallback listener;

	public final String url;

	public final BatchRequest request;

	@Override
	public final void run() {
		BatchApiHelper helper = this.helper;
		String logPrefix = this.logPrefix;
		BaseResponseCallback listener = this.listener;
		String url = this.url;
		BatchRequest request = this.request;
		Intrinsics.checkNotNullParameter(helper, "this$0");
		Intrinsics.checkNotNullParameter(logPrefix, "$logPrefix");
		Intrinsics.checkNotNullParameter(listener, "$listener");
		Intrinsics.checkNotNullParameter(request, "$request");
		Map<String, Integer> retryMap = BatchApiHelper.getCache();
		Intrinsics.checkNotNull(retryMap);
		// A prefix with no entry starts at 0, so its first run stores 1.
		Integer retries = retryMap.get(logPrefix);
		if (retries == null) {
			retries = 0;
		}
		Map<String, Integer> retryMap2 = BatchApiHelper.getCache();
		Intrinsics.checkNotNull(retryMap2);
		retries++;
		retryMap2.put(logPrefix, retries);
		// every third attempt reports the error, the others wait and send again
		int flag = retries % 3;
		// Counts 1 and 2 sleep 2 s and 4 s before resending, and count 3 calls onError. Count 4
		// sleeps 2 s again, because nothing here resets the counter.
		if (flag == 0)
			listener.onError();
		else {
			// SystemClock.sleep blocks whichever thread runs this runnable, for up to 4 seconds.
			SystemClock.sleep(flag * 2000L);
			// With a null url the count still advances, but no resend happens.
			if (url != null)
				helper.sendBatch(url, request, logPrefix, listener);
		}
	}

	public BatchSendRunnable(BatchApiHelper helper, String logPrefix, BaseResponseCallback listener, String url, BatchRequest request) {
		this.helper = helper;
		this.logPrefix = logPrefix;
		this.listener = listener;
		this.url = url;
		this.request = request;
	}
}
