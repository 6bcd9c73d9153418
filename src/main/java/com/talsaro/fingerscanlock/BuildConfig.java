package com.talsaro.fingerscanlock;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
