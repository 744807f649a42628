package com.elvozo;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
