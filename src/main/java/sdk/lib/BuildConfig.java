package sdk.lib;

/**
 * Build settings of the SDK client library; Logger reads logPrint to decide on logcat output.
 */
public final class BuildConfig {
  public static final boolean logPrint = false;
}
