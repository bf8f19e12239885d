/*
 * Routes several unrelated callbacks through one class; kind selects the invoke behaviour, and the
 * untyped slots first and second hold whatever each callback needs. It covers opening a stored URL
 * in the in-app web view and forwarding PageView lifecycle events. It also stores a Firebase
 * Installations ID as the client ID, checks whether events exist for a transport context, and
 * applies an acknowledged write batch to a local document store. Each method casts first and
 * second itself, so a handler built for one callback throws ClassCastException if it is used for
 * another.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.firebase.firestore.model.MutableDocument;
import com.jalsania.main.base.utils.CustomTabHelper;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.pb.core.utils.Logger;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.MainApplication;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import app.util4.CommonUtils;
import consumer.ValueConsumer;
import docmodel.DocKey;
import docmodel.DocVersion;
import lang.NullChecks;
import local.DocumentStore;
import local.LocalDocuments;
import mutation.BatchResult;
import mutation.DocumentEdit;
import mutation.EditResult;
import mutation.MutationGroup;
import playerutil.Callbacks;
import playerutil.Flags;
import status.ValueSupplier;
import tasks.CompletionListener;
import tasks.PendingResult;
import transport.EventContext;
import pending.tasks.PageView;
import views.PageViewDispatcher;

public final class MixedCallbackHandler implements EventsDatabase.Transform, ValueSupplier, Callbacks.Listener, Callbacks.Mapper, CompletionListener, CustomTabHelper.UriOpener {
    /**
     * Read only by invoke: 2 pauses, 3 hides then releases, and any other value resumes.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MixedCallbackHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }


    @Override
    public final void openUri(Activity activity, Uri url) {
        // The page loaded is the string held in first, not the url argument, and second supplies
        // the Context that starts the activity.
        String first = (String) this.first;
        Context context = (Context) second;
        AtomicInteger nextId = CommonUtils.nextId;
        AppWebViewActivity.Companion companion = AppWebViewActivity.Companion;
        Bundle bundle = new Bundle();
        NullChecks.checkParameter(first, "url");
        // The address travels to AppWebViewActivity as the "URL" extra of the bundle attached to
        // the intent.
        bundle.putString("URL", first);
        NullChecks.checkParameter(context, "context");
        Intent intent = new Intent(context, AppWebViewActivity.class).putExtras(bundle);
        NullChecks.checkExpression(intent, "intent.putExtras(bundle)");
        context.startActivity(intent);
    }

    @Override
    public final void invoke(Object o) {
        switch (kind) {
            default:
                ((PageView) o).onResume();
                return;
            case 2:
                ((PageView) o).onPause();
                return;
            case 3:
                PageView customerDetailFragment = (PageView) o;
                // onHide runs before onRelease, so the page is hidden before its resources go.
                customerDetailFragment.onHide();
                customerDetailFragment.onRelease();
                return;
        }
    }

    @Override
    public final void onBind(Object obj, Flags flags) {
        PageViewDispatcher task_store_website = (PageViewDispatcher) first;
        PageView customerDetailFragment = (PageView) obj;
        SparseArray<PageView.Event> events = task_store_website.events;
        // Each flag is looked up in the dispatcher's events; requireNonNull throws if a flag has
        // no entry, e.g. flags {4} with nothing at key 4 throws before onEvents runs.
        SparseArray<PageView.Event> chosenTasks = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int flag = flags.get(i);
            PageView.Event event = events.get(flag);
            Objects.requireNonNull(event);
            chosenTasks.append(flag, event);
        }
        customerDetailFragment.onEvents();
    }

    @Override
    public final void onComplete(PendingResult task) {
        MainApplication mainApplication = (MainApplication) this.first;
        ValueConsumer valueConsumer = (ValueConsumer) this.second;
        ReactApplicationContext reactApplicationContext = MainApplication.reactContext;
        Objects.requireNonNull(mainApplication);
        // On success the result string becomes appLabel, and a null result is replaced by "" with
        // a warning logged. On failure nothing is saved and the consumer receives null.
        if (task.isSuccessful()) {
            String fid = (String) task.getResult();
            String clientId = fid;
            mainApplication.appLabel = clientId;
            if (clientId == null) {
                mainApplication.appLabel = "";
                Object[] args = new Object[0];
                Logger.log.warn("Not able to fetch client ID from Firebase Installations", args);
            }
            AppPrefs prefs = AppPrefs.instance;
            String fid2 = mainApplication.appLabel;
            Objects.requireNonNull(prefs);
            NullChecks.checkParameter(fid2, "<set-?>");
            // The ID is written to preferences before the consumer is called, so a consumer that
            // reads the preference sees the new value.
            AppPrefs.clientIdPref.setValue(prefs, AppPrefs.$$delegatedProperties[182], fid2);
            valueConsumer.accept(mainApplication.appLabel);
            return;
        }
        valueConsumer.accept(null);
    }

    @Override
    public final Object apply(Object obj) {
        EventsDatabase eventsDatabase = (EventsDatabase) this.first;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventContext eventContext = (EventContext) this.second;
        Long findContextId = eventsDatabase.findContextId(database, eventContext);
        // Returns FALSE without a query when the context has no stored id. Otherwise the LIMIT 1
        // query yields at most one row, and SceneState.ROW_EXISTS maps that cursor to a Boolean,
        // using the readable database rather than the one passed in.
        return findContextId == null ? Boolean.FALSE : (Boolean) EventsDatabase.mapSingle(eventsDatabase.readableDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{findContextId.toString()}), SceneState.ROW_EXISTS);
    }


    @Override
    public final Object get() {
        // Acknowledges the batch with its stream token and brings older remote copies up to the
        // acknowledged results. It then removes the batch, checks queue consistency, releases the
        // batch id, refreshes transformed documents and returns local views of every written key.
        DocumentStore store = (DocumentStore) this.first;
        int i = DocumentStore.STORE_VERSION;
        Objects.requireNonNull(store);
        MutationGroup batch = ((BatchResult) this.second).batch;
        store.mutationQueue.acknowledgeBatch(batch, ((BatchResult) second).streamToken);
        BatchResult batchResult = (BatchResult) this.second;
        MutationGroup group = batchResult.batch;
        Iterator<DocKey> it_doc = group.getKeys().iterator();
        while (it_doc.hasNext()) {
            DocKey next_doc = it_doc.next();
            MutableDocument b = store.remoteDocuments.get(next_doc);
            DocVersion docVersion = batchResult.documentVersions.get(next_doc);
            // Every key in the batch must have a reported version; a missing one fails this
            // assertion.
            androidx.lifecycle.e_2.A(docVersion != null, "docVersions should contain every doc in the write.");
            // Only remote copies older than the acknowledged version are changed; an equal or
            // newer copy is left as it is.
            if (b.d.compareTo(docVersion) < 0) {
                int size_mutations = group.mutations.size();
                List<EditResult> list_mutation_results = batchResult.results;
                // Results line up with mutations by index, so result i is applied by mutation i,
                // and only to mutations targeting this document's key.
                androidx.lifecycle.e_2.A(list_mutation_results.size() == size_mutations, "Mismatch between mutations length (%d) and results length (%d)", Integer.valueOf(size_mutations), Integer.valueOf(list_mutation_results.size()));
                for (int i3 = 0; i3 < size_mutations; i3++) {
                    DocumentEdit edit = group.mutations.get(i3);
                    if (edit.key.equals(b.b)) {
                        edit.applyResult(b, list_mutation_results.get(i3));
                    }
                }
                // The updated document is saved at the batch's commit version only when b.m()
                // returns true.
                if (b.m()) {
                    store.remoteDocuments.add(b, batchResult.commitVersion);
                }
            }
        }
        store.mutationQueue.removeBatch(group);
        store.mutationQueue.performConsistencyCheck();
        store.batchTracker.release(((BatchResult) this.second).batch.batchId);
        LocalDocuments localDocuments = store.localDocuments;
        HashSet hashSet = new HashSet();
        // Only keys whose mutation result carries transform results are refreshed, e.g. results
        // [empty, non-empty] add only the key of mutation 1.
        for (int i4 = 0; i4 < ((BatchResult) this.second).results.size(); i4++) {
            if (!((BatchResult) this.second).results.get(i4).transformResults.isEmpty()) {
                hashSet.add(((BatchResult) this.second).batch.mutations.get(i4).key);
            }
        }
        localDocuments.refresh(hashSet);
        // Reads after the refresh so the returned documents reflect the transform results.
        return store.localDocuments.getDocuments(batch.getKeys());
    }
}
