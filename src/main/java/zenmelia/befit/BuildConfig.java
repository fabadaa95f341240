package zenmelia.befit;

/** Build settings; DEBUG is false for the app as users run it. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
