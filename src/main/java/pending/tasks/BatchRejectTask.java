/*
 * Wraps a target and a batch id for two roles. As a ListenerSet event it passes a
 * PageView.Listener and the id to PageView.onIndexChanged. As a Supplier it rejects the mutation
 * batch with that id in a LocalStore and returns what f.c yields for that batch. target must hold
 * the type that belongs to the role the instance is used in.
 */
package pending.tasks;

import functions.Supplier;
import com.google.android.exoplayer2.util.ListenerSet;
import local.LocalStore;
import mutation.MutationBatch;

public final class BatchRejectTask implements ListenerSet.Event, Supplier {


    public final int batchId;
    public final Object target;

    public BatchRejectTask(Object target, int batchId) {
        this.batchId = batchId;

        this.target = target;
    }


    @Override
    public void invoke(Object instance) {
        PageView.Listener target_ = (PageView.Listener) target;
        int batchId_ = batchId;
        ((PageView) instance).onIndexChanged(target_, batchId_);
    }

    @Override
    public Object get() {
        LocalStore this_ = (LocalStore) target;
        int targetId = batchId;
        MutationBatch batch = this_.c.h(targetId);

        androidx.lifecycle.e_2.A(batch != null, "Attempt to reject nonexistent batch!");
        this_.c.e(batch);

        this_.c.a();

        this_.d.b(targetId);
        this_.f.g(batch.b());
        return this_.f.c(batch.b());
    }

}
