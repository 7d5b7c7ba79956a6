/*
 * Read-only record of one photo or video attached to a case ID. Its fields are package-private
 * with getters only, so only code in this package or a reflective deserializer can set them.
 */
package sdk.lib.module;

public class MediaInfo {
    /**
     * The type field is compared with TYPE_PHOTO and TYPE_VIDEO; other values have no named
     * constant here.
     */
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VIDEO = 2;

    int id;
    String caseID;
    String description;
    int type;
    int status;
    String createTime;
    String url;

    public int getId() {
        return id;
    }

    public String getCaseID() {
        return caseID;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Static accessors return the same constants as the fields above.
     */
    public static int getTypePhoto() {
        return TYPE_PHOTO;
    }

    public static int getTypeVideo() {
        return TYPE_VIDEO;
    }
}
