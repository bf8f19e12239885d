/*
 * A Runnable that holds a deferred call and its arguments, choosing the call by a kind code set by
 * the constructor. Kind 0 shows the credit report dialog through ActivityModule. Any other kind
 * logs a count event in the risk store's device-match table, using the store from the tasks'
 * context.
 */
package com.melveTix.reactNative.rnmodules;

import in.pelravex.mobileriskmanager.database.db.RiskManagerDatabase;

import riskstore.RiskManagerTasks;

public final class DeferredCallRunnable implements Runnable {

    public final int kind;
    public final Object target;
    /**
     * index and key mean different things per kind: identifier and status for kind 0, and count
     * and key for kind 1.
     */
    public final int index;
    public final String key;

    // Constructor for ActivityModule (case 0)
    public DeferredCallRunnable(ActivityModule activityModule, int identifier, String status) {
        this.kind   = 0;
        this.target = activityModule;
        this.index  = identifier;
        this.key    = status;
    }

    // Constructor for RiskManagerTasks (case 1)
    public DeferredCallRunnable(RiskManagerTasks context, String key, int index_) {
        this.kind   = 1;
        this.target = context;
        this.key    = key;
        this.index  = index_;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ActivityModule.showCreditReportDialog((ActivityModule) target, index, key);
                break;
            default:
                RiskManagerTasks tasks = (RiskManagerTasks) target;
                String value = key;
                int index_ = index;
                // the risk store's device-match log for a hash and its count
                RiskManagerDatabase.getInstance(tasks.context).deviceMatchDao().logCountEvent(value, index_);
                break;
        }
    }
}
