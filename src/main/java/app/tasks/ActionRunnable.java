/*
 * Runs one of several unrelated deferred actions on a single target object, chosen by an integer
 * tag fixed at construction, so one Runnable class can be posted for each of them. The caller must
 * pair each tag with a target of the matching type. run() casts without checking, so a mismatch
 * throws ClassCastException when the runnable executes, not when it is built. Tag 3 creates the
 * document overlay table and its two indexes on the schema's database. Tag 4 copies one enabled
 * flag onto both of a controller's views.
 */
package app.tasks;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import in.pelravex.logger.Logger;
import in.pelravex.mobileriskmanager.database.db.RiskManagerDatabase;
import localstore.SchemaUpgrade;
import riskstore.RiskManagerTasks;
import toggles.ToggleController;
import toggles.ToggleHost;

import java.util.List;

public final class ActionRunnable implements Runnable {

        public final int tag;
        public final Object target;

        public ActionRunnable(Object target, int tag) {
            this.tag = tag;
            this.target = target;
        }

        @Override
        public final void run() {
            // Tag 5, and any other value not listed here, falls to the default branch, which
            // treats the target as RiskManagerTasks.
            switch (this.tag) {
                case 0:
                    ((com.google.android.exoplayer2.e0_2)this.target).e();
                    break;
                case 1:
                    ((StyledPlayerControlView)this.target).q();
                    break;
                case 2:
                    ((com.google.android.exoplayer2.ui.u_2)this.target).k(2);
                    break;
                case 3: {
                    SchemaUpgrade schema = (SchemaUpgrade) this.target;
                    // The three statements run in this order because both indexes name
                    // document_overlays, so the table must exist first. None uses IF NOT EXISTS,
                    // so this branch must run at most once per database.
                    schema.db.execSQL("CREATE TABLE document_overlays (uid TEXT, collection_path TEXT, document_id TEXT, collection_group TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, collection_path, document_id))");
                    schema.db.execSQL("CREATE INDEX batch_id_overlay ON document_overlays (uid, largest_batch_id)");
                    schema.db.execSQL("CREATE INDEX collection_group_overlay ON document_overlays (uid, collection_group)");
                    break;
                }
                case 4: {
                    ToggleHost host = (ToggleHost) this.target;
                    ToggleController controller = host.controller;
                    // The flag is read once and written to both views, so the two always end up in
                    // the same enabled state.
                    boolean enabled = host.enabled;
                    controller.first.setEnabled(enabled);
                    controller.second.setEnabled(enabled);
                    break;
                }
                case 6:
                    Logger.h((List) this.target);
                    break;
                default:
                    RiskManagerDatabase.s(((RiskManagerTasks)this.target).context).v().r();
                    break;
            }
        }
    }
