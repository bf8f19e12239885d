/*
 * Wraps one target object behind several callback interfaces, and each method casts it to the type
 * that callback needs. It forwards flags and permission parameters to a y_2.b_2 listener, logs
 * barcode failures, and counts device-match results and starts a match task. It also continues a
 * task through a completion source and copies the customer ID and mobile number from preferences
 * into UserDetailModel after a successful task.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.y_2;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.jalsania.main.base.Models.UserDetailModel;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.modules.app.mvvm.vm.SplashVM;

import in.pelravex.mobileriskmanager.devicematch.DeviceMatchData;

import java.util.List;
import java.util.Objects;

import app.tasks.PermissionRequest;
import barcode.BarcodeDetectorProcessor;
import concurrency.executors.AppExecutors;
import devicematching.DeviceMatchTask;
import lang.NullChecks;
import playerutil.Callbacks;
import playerutil.Flags;
import riskstore.RiskManagerTasks;
import tasks.CompletionListener;
import tasks.CompletionSource;
import tasks.PendingResult;
import tasks.TaskContinuation;
import tasks.TaskListener;

public final class TaskCallbackHandler implements Callbacks.Mapper, Callbacks.Listener, TaskContinuation, TaskListener, CompletionListener, RiskManagerTasks.ResultCallback {
    public final Object target;

    public TaskCallbackHandler(Object obj) {
        target = obj;
    }

    @Override
    public final void onBind(Object o, Flags flags) {
        y_2.b_2 listener = (y_2.b_2) o;
        int i = k_2.H;
        // The flags are wrapped in a new y_2.c_2 before being passed to listener.n.
        listener.n(new y_2.c_2(flags));
    }

    @Override
    public final void invoke(Object o) {
        PermissionRequest permissionRequest = (PermissionRequest) target;
        y_2.b_2 listener = (y_2.b_2) o;
        int i = k_2.H;
        // The listener receives the parameters object held by the PermissionRequest target.
        listener.b(permissionRequest.parameters);
    }

    @Override
    public final void onFailure(Exception exception) {
        // The failure is only logged under the tag "ql.b" and not rethrown; requireNonNull throws
        // if target is null.
        Objects.requireNonNull((BarcodeDetectorProcessor) target);
        Log.e("ql.b", "Barcode detection failed!", exception);
    }

    @Override
    public final void onResult(List list) {
        DeviceMatchData deviceMatchData = (DeviceMatchData) target;
        // retryCount rises on every result, even an empty one, while attemptCount rises only for a
        // non-empty list; the new count goes to the task, so attemptCount 2 gives 3.
        deviceMatchData.retryCount++;
        if (!list.isEmpty()) {
            int i = deviceMatchData.attemptCount + 1;
            deviceMatchData.attemptCount = i;
            // The match runs on the IO executor, not on the thread that delivered the result.
            AppExecutors.executeIo(new DeviceMatchTask(deviceMatchData, list, i));
        }
    }

    @Override
    public final Object then(PendingResult bfTask) {
        // Delegates to Utils.b with the target CompletionSource and the finished task, and returns
        // whatever Utils.b returns.
        return Utils.b((CompletionSource) target, bfTask);
    }

    @Override
    public final void onComplete(PendingResult bfTask) {
        NullChecks.checkParameter((SplashVM) target, "this$0");
        NullChecks.checkParameter(bfTask, "task");
        // Only success updates the shared model, and the task's result is not read; the bureau
        // customer ID and mobile number come from preferences.
        if (bfTask.isSuccessful()) {
            UserDetailModel userDetailModelInstance = UserDetailModel.getInstance();
            AppPrefs instance = AppPrefs.instance;
            userDetailModelInstance.setCusomerId(instance.getBureauCustomerId2());
            userDetailModelInstance.setMobile(instance.getUserMobile2());
        }
    }
}
