/*
 * Carries a page number and page size as primitive ints, so both read zero, never null, until
 * their setters run.
 */
package com.zalrilia.missingkidsvacination.models.User;

public class ChildInfoDataModel {
    private int Page;
    private int PageSize;

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
