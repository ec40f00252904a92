package com.tencent.tmgp.bshq;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
