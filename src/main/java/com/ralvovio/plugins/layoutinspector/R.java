package com.ralvovio.plugins.layoutinspector;

public final class R {
    private R() {
    }
}
