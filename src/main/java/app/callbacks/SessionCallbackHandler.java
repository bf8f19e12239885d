/*
 * Holds one owner object and casts it differently for each callback. It returns a DRM session for
 * any media item, saves a session id on RentariaDownloadActivity and pushes a PermissionRequest's
 * loading flag to a listener. It also dispatches failures through an ExecutorErrorCallback's
 * executor and records expired events in EventsDatabase.
 */
package app.callbacks;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.s_2;
import com.google.android.exoplayer2.y_2;
import com.pb.core.utils.Logger;
import com.melveTix.modules.rentaRia.ui.activity.RentariaDownloadActivity;

import java.util.Objects;

import app.tasks.PermissionRequest;
import callbackexec.ErrorCallback;
import callbackexec.ExecutorErrorCallback;
import dispatch.ErrorDispatchTask;
import drm.DrmSessionSource;
import install.SessionIdListener;
import lang.NullChecks;
import playerutil.Callbacks;
import tasks.TaskListener;

public final class SessionCallbackHandler implements DrmSessionSource, com.google.android.exoplayer2.source.rtsp.f_2.b_2, EventsDatabase.Transform, Callbacks.Mapper, TaskListener, SessionIdListener {

    public final Object owner;

    public SessionCallbackHandler(Object obj) {
        owner = obj;
    }

    @Override
    public final com.google.android.exoplayer2.drm.c_2 getDrmSession(s_2 mediaItem) {
        // The mediaItem is not consulted, so every media item gets the same session object.
        return (com.google.android.exoplayer2.drm.c_2) owner;
    }

    @Override
    public final void onSessionId(Object obj) {
        RentariaDownloadActivity activity = (RentariaDownloadActivity) owner;
        Integer sessionId = (Integer) obj;
        RentariaDownloadActivity.Companion companion = RentariaDownloadActivity.Companion;
        NullChecks.checkParameter(activity, "this$0");
        Logger.log.debug("success:" + sessionId);
        NullChecks.checkExpression(sessionId, "sessionId");
        // The id is logged first, then stored as the activity's currentStep.
        activity.currentStep = sessionId;
    }

    @Override
    public final void invoke(Object o) {
        PermissionRequest permissionRequest = (PermissionRequest) owner;
        y_2.b_2 listener = (y_2.b_2) o;
        int i = k_2.H;
        // The same loading value is passed to z and then to e, in that order.
        listener.z(permissionRequest.loading);
        listener.e(permissionRequest.loading);
    }

    @Override
    public final void onFailure(Exception exception) {
        ((ExecutorErrorCallback) (ErrorCallback) owner).executor.execute(new ErrorDispatchTask(((ExecutorErrorCallback) (ErrorCallback) owner).listener, exception.getMessage(), 2));
    }

    @Override
    public final Object apply(Object obj) {
        EventsDatabase eventsDatabase = (EventsDatabase) owner;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(eventsDatabase);
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            // Each row is recorded as MESSAGE_TOO_OLD, e.g. row (3, "x") calls recordDropped(3,
            // MESSAGE_TOO_OLD, "x").
            eventsDatabase.recordDropped(i, LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }
}
