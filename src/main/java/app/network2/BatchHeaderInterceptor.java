package app.network2;

import c00.q_2;
import c00.v_2;
import c00.y_2;
import c00.z_2;

import h00.f_2;

import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.utils.CommonUtil;
import in.pelravex.logger.init.LogInitProvider;

import java.io.IOException;

public final class BatchHeaderInterceptor implements q_2 {

	public static final BatchHeaderInterceptor INSTANCE = new BatchHeaderInterceptor();

	@Override
	public final z_2 intercept(q_2.a_2 chain) throws IOException {
		LogInitProvider instance = LogInitProvider.INSTANCE;
		AccountPref pref = new AccountPref(instance.getMContext());
		f_2 realChain = (f_2) chain;
		v_2 request = realChain.f;
		v_2.a_2 builder = new v_2.a_2(request);
		// Declared on every request, though only a present body is gzipped below.
		builder.a("Content-Encoding", "gzip");  // KEY, VALUE
		String apiKey = pref.getApiKey();
		if (apiKey != null)
			builder.a("x-api-key", apiKey);
		String accessToken = pref.getAccessToken();
		// The hash header is sent only alongside an access token.
		if (accessToken != null) {
			builder.a("Authorization", "Bearer " + accessToken);
			String hash = CommonUtil.getHash(instance.getMContext());
			if (hash != null)
				builder.a("hash", hash);
		}
		builder.a("sdkVersionName", "2.2.0");
		y_2 body = request.e;
		if (body != null) {
			y_2 gzipped = CommonUtil.gzip(body);
			// The body is swapped for its gzipped copy; with no body the request goes out
			// uncompressed.
			builder.f(request.c, gzipped);
		}
		v_2 request2 = builder.b();
		return realChain.a(request2);
	}
}
