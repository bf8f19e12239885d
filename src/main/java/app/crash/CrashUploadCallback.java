package app.crash;

import gz.e_2;

import in.pelravex.common.crashes.alarm.CrashHandlerWork;

import java.util.Objects;

import app.network.callback.b_2;
import app.network.callback.d_2;
import app.network.callback.t_2;

import app.image.upload.BucketKeyResponse;

/**
 * Callback for a BucketKeyResponse request: b receives failures and c receives responses.
 */
public final class CrashUploadCallback implements d_2<BucketKeyResponse> {
    public final CrashHandlerWork work;

    public CrashUploadCallback(CrashHandlerWork work, String first, String second) {
        this.work = work;
    }

    @Override
    public final void b(b_2<BucketKeyResponse> call, Throwable th) {
        e_2.f(call, "call");
        e_2.f(th, "t");
    }

    @Override
    public final void c(b_2<BucketKeyResponse> call, t_2<BucketKeyResponse> response) {
        e_2.f(call, "call");
        e_2.f(response, "response");
        // Throws NullPointerException when constructed with a null work, before the response is
        // examined.
        Objects.requireNonNull(this.work);
        if (response.a()) {
            BucketKeyResponse body = response.b;
        }
    }
}
