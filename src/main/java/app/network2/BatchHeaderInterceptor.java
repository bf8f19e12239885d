/*
 * Rewrites each request passed through this OkHttp interceptor before it proceeds down the chain.
 * It adds a gzip encoding header, API key and bearer token headers read from account preferences,
 * and a fixed SDK version header, and it compresses any body.
 */
package app.network2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.utils.CommonUtil;
import in.pelravex.logger.init.LogInitProvider;

import java.io.IOException;

public final class BatchHeaderInterceptor implements Interceptor {

	public static final BatchHeaderInterceptor INSTANCE = new BatchHeaderInterceptor();

	@Override
	public final Response intercept(Interceptor.Chain chain) throws IOException {
		LogInitProvider instance = LogInitProvider.INSTANCE;
		// A new AccountPref is built on every call, so the key and token are read afresh for each
		// request.
		AccountPref pref = new AccountPref(instance.getMContext());
		Interceptor.Chain realChain = chain;
		Request request = realChain.request();
		Request.Builder builder = request.newBuilder();
		// Set even for requests without a body, because compression happens later and only when a
		// body exists.
		builder.header("Content-Encoding", "gzip");  // KEY, VALUE
		String apiKey = pref.getApiKey();
		if (apiKey != null)
			builder.header("x-api-key", apiKey);
		String accessToken = pref.getAccessToken();
		// The hash header goes out only together with a token; without a token, neither
		// Authorization nor hash is added.
		if (accessToken != null) {
			builder.header("Authorization", "Bearer " + accessToken);
			String hash = CommonUtil.getHash(instance.getMContext());
			if (hash != null)
				builder.header("hash", hash);
		}
		builder.header("sdkVersionName", "2.2.0");
		RequestBody body = request.body();
		if (body != null) {
			RequestBody gzipped = CommonUtil.gzip(body);
			// The original method is kept, so a POST stays a POST but carries the gzipped body.
			builder.method(request.method(), gzipped);
		}
		Request request2 = builder.build();
		return realChain.proceed(request2);
	}
}
