package com.ralvovio.plugins.datastore.pref;

public final class R {
    private R() {
    }
}
