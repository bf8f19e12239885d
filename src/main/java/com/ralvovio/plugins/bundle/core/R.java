package com.ralvovio.plugins.bundle.core;

public final class R {
    private R() {
    }
}
