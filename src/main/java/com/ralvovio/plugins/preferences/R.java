package com.ralvovio.plugins.preferences;

public final class R {
    private R() {
    }
}
