/*
 * Retrofit callback for a BucketKeyResponse request that keeps a CrashHandlerWork reference.
 * onFailure only checks that its arguments are non-null. onResponse also requires the stored work
 * to be non-null, then reads the body only when the HTTP status is successful.
 */
package app.crash;

import kotlin.jvm.internal.Intrinsics;

import in.pelravex.common.crashes.alarm.CrashHandlerWork;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.image.upload.BucketKeyResponse;

/**
 * Callback for a BucketKeyResponse request: onFailure receives failures and onResponse receives responses.
 */
public final class CrashUploadCallback implements Callback<BucketKeyResponse> {
    public final CrashHandlerWork work;

    /**
     * Only work is stored from the arguments; the two strings are not assigned to any field.
     */
    public CrashUploadCallback(CrashHandlerWork work, String first, String second) {
        this.work = work;
    }

    @Override
    public final void onFailure(Call<BucketKeyResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
    }

    @Override
    public final void onResponse(Call<BucketKeyResponse> call, Response<BucketKeyResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The check runs before the status is inspected, so a null work throws for successful and
        // unsuccessful responses alike.
        Objects.requireNonNull(this.work);
        if (response.isSuccessful()) {
            BucketKeyResponse body = response.body();
        }
    }
}
