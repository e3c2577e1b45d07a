package com.bratanex.aotifootball;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
