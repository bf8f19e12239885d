package com.ralvovio.plugins.rooms.db;

public final class R {
    private R() {
    }
}
