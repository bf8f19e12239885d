/*
 * Bundles several small callbacks around one stored value, with each interface method casting
 * value to the type it needs. Only then() looks at kind; the other methods ignore it. In then(),
 * kind 3 queues a topic subscription and returns a task that completes later, and kind 4 returns
 * whatever task the factory creates. Any other kind ignores its input and returns an
 * already-completed task holding the stored value. Every cast is unchecked, so callers must pair
 * value with the interface they actually use.
 */
package app.tasks;

import com.facebook.GraphRequest;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.messaging.FirebaseMessaging;

import callback2.Deferred;
import callback2.LazyProvider;
import configdata.ConfigContainer;
import drmprovider.SessionManagerProvider;
import extractor.BinarySearchSeeker;
import extractor.StreamMetadata;
import fetch.TaskFactory;
import mediautil.ListenerSet;
import messaging.TopicOperation;
import messaging.TopicStore;
import messaging.TopicSubscriber;
import tasks.PendingResult;
import tasks.ResultCallback;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.regex.Pattern;

public final class MultiCallbackAdapter implements ListenerSet.Event, BinarySearchSeeker.TimestampConverter,
            Deferred.Handler, SuccessContinuation, GraphRequest.d_2, SessionManagerProvider, MediaCodecUtil.e_2 {
        public final int kind;
        public final Object value;

        public MultiCallbackAdapter(Object value, int kind) {
            this.kind = kind;
            this.value = value;
        }

        @Override
        public void invoke(Object target) {
            PermissionRequest info = (PermissionRequest) this.value;
            ((com.google.android.exoplayer2.y_2.b_2)target).d(info.trackSelectorResult.d);
        }

        @Override
        public int e(Object item) {
            com.google.android.exoplayer2.n_2 key = (com.google.android.exoplayer2.n_2)this.value;
            final com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2)item;
            final Pattern pattern = MediaCodecUtil.a;
            // n starts at -1, so a DecoderQueryException thrown by the check is swallowed and
            // reported as -1. A check that completes maps true to 1 and false to 0.
            int n = -1;
            try {
                n = (codecInfo.e(key) ? 1 : 0);
            }
            catch (final MediaCodecUtil.DecoderQueryException ex) {}

            return n;

        }

        @Override
        public long convert(long n) {
            // The timestamp is passed unchanged to StreamMetadata.getSampleNumber, whose answer is
            // returned as is.
            return ((StreamMetadata) this.value).getSampleNumber(n);
        }

        @Override
        public PendingResult then(Object item) {
            switch (this.kind) {
                case 3: {
                    final String s = (String) this.value;
                    final TopicSubscriber subscriber = (TopicSubscriber) item;
                    final com.google.firebase.messaging.a_2 p = FirebaseMessaging.p;
                    Objects.requireNonNull(subscriber);
                    // The operation is built from the literal "S" and the topic name. Its key is
                    // what links the persisted queue entry to the waiting task.
                    final TopicOperation operation = new TopicOperation("S", s);
                    final TopicStore store = subscriber.store;
                    // Appending under the store's monitor serializes this write with any other
                    // code that synchronizes on the same store.
                    synchronized (store) {
                        store.queue.add(operation.key);
                    }
                    final ResultCallback<Object> task = new ResultCallback<Object>();
                    synchronized (subscriber.pendingOperations) {
                        final String key = operation.key;
                        ArrayDeque<ResultCallback> operations;
                        // Requests for the same key share one deque. The first request creates and
                        // registers it, and later ones append to it, so every waiting task for a
                        // repeated subscribe is kept.
                        if (subscriber.pendingOperations.containsKey(key)) {
                            operations = (ArrayDeque<ResultCallback>) subscriber.pendingOperations.getOrDefault(key, null);
                        } else {
                            operations = new ArrayDeque<ResultCallback>();
                            subscriber.pendingOperations.put(key, operations);
                        }
                        operations.add(task);
                    }
                    final Task<Object> pending = task.task;
                    // The callback is queued before syncIfNeeded is called, so it is already in
                    // pendingOperations when any sync started here looks up the key.
                    subscriber.syncIfNeeded();
                    return pending;
                }
                case 4: {
                    final TaskFactory factory = (TaskFactory) this.value;
                    final Void ignored = (Void) item;
                    return factory.create();
                }
                default: {
                    final com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.value;
                    final ConfigContainer container = (ConfigContainer) item;
                    return Tasks.forResult(response);
                }
            }
        }

    @Override
    public com.google.android.exoplayer2.drm.c_2 get(com.google.android.exoplayer2.s_2 format) {
        // The stored value is returned whatever format is passed, so one instance serves every
        // format.
        return (com.google.android.exoplayer2.drm.c_2) value;
    }

    @Override
    public void onResult(LazyProvider callbackPromise) {
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.value, callbackPromise);
    }

}
