package sdk.lib.module;

/**
 * Envelope of every backend reply: code 0 means success, message explains a failure, data holds
 * the payload and pagination is set on paged lists.
 */
public class ResponseInfo<T> {
    private int code;
    private String message;
    private T data;
    private Pagination pagination;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public boolean isSuccessful() {
        return code == 0;
    }

    /**
     * Paging state of a list reply; pages count from 1.
     */
    public static class Pagination {
        private int currentPage;
        private int pageCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }
    }
}
