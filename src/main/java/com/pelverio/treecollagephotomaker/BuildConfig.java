package com.pelverio.treecollagephotomaker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
