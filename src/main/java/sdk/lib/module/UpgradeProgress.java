package sdk.lib.module;

/**
 * Progress of an app download or a firmware upgrade: percent, what is being done and, for
 * firmware, the version being written.
 */
public class UpgradeProgress {
    private final int progress;
    private final String message;
    private final String version;

    public UpgradeProgress(int progress, String message, String version) {
        this.progress = progress;
        this.message = message;
        this.version = version;
    }

    public int getProgress() {
        return progress;
    }

    public String getMessage() {
        return message;
    }

    public String getVersion() {
        return version;
    }
}
