package kr.co.valvalix.DirectPlayer;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
