/*
 * Saves crash stack traces and schedules their upload before handing the crash on. The handler
 * that was the default when this object was built is kept; on an uncaught exception the trace is
 * rendered to a string. A trace that mentions the app package is written to a uniquely named file
 * under localPath, and a delayed, network-bound CrashHandlerWork request is enqueued with that
 * directory and file name. Afterwards control passes to the kept handler, if there was one.
 */
package app.crash2;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

import in.pelravex.common.crashes.alarm.CrashHandlerWork;
import in.pelravex.common.init.CommonInitProvider;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final String localPath;

    public CrashHandler(String localPath) {
        Intrinsics.checkNotNullParameter(localPath, "localPath");
        this.localPath = localPath;
        // Read once here, so this is the handler that was the default before this object was made,
        // not whatever is installed later.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.checkNotNullParameter(e, "e");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        String result = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(result, "result.toString()");
        printWriter.close();
        // The match is case-sensitive because ignoreCase is false; traces without the package
        // string are neither saved nor uploaded, only forwarded.
        if (StringsKt.contains(result, "in.pelravex", false)) {
            // Produces names like "<millis>-<uuid>.stacktrace". The time prefix sorts files by
            // crash time, and the UUID keeps two crashes in the same millisecond apart.
            String filename = System.currentTimeMillis() + "-" + UUID.randomUUID() + ".stacktrace";
            BufferedWriter bufferedWriter = null;
            try {
                bufferedWriter = new BufferedWriter(new FileWriter(localPath + '/' + filename));
                bufferedWriter.write(result);
                bufferedWriter.flush();
                bufferedWriter.close();
            } catch (Exception ex) {
                // A failed write is only printed, and the upload work is still enqueued below, so
                // the worker may be given a file name that was never written.
                ex.printStackTrace();
            } finally {
                // This close only matters when write or flush threw before the close in the try
                // block; after a normal close, closing again has no effect.
                if (bufferedWriter != null) {
                    try {
                        bufferedWriter.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            // enqueue worker
            String localPath = this.localPath;
            Intrinsics.checkNotNullParameter(localPath, "localPath");
            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints = constraintsBuilder.build();
            OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(CrashHandlerWork.class).addTag("risk-tag-name-crash-work");
            HashMap<String, Object> map = new HashMap<>();
            map.put("bundle-extra-crash-handler-local-path", localPath);
            map.put("bundle-extra-crash-handler-filename", filename);
            Data inputData = new Data(map);
            Data.toByteArrayInternal(inputData);
            workRequestBuilder = workRequestBuilder.setInputData(inputData).setConstraints(constraints);
            TimeUnit unit = TimeUnit.SECONDS;
            // The worker waits at least 10 seconds and runs only with a connected network, so it
            // will not run in time to upload before this crash ends the process.
            OneTimeWorkRequest workRequest = workRequestBuilder.setInitialDelay(10L, unit).build();
            // With REPLACE, a second matching crash before the work runs cancels the pending
            // request, and only the newest file name is passed on. The context must already be
            // available from CommonInitProvider.
            WorkManager.getInstance(CommonInitProvider.INSTANCE.requireContext()).enqueueUniqueWork("risk-work-name-crash-upload", ExistingWorkPolicy.REPLACE, workRequest);
        }
        // Forwarding happens last so that the file and the work request exist before the default
        // handling of the crash runs.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(t, e);
        }
    }

}
