package com.ohaotian.plugin.db;

import lombok.Getter;

/**
 * Stand-in for the outside framework's paging parameter. A mapper method that takes a Page
 * returns only that page of rows; {@link PageInterceptor} then fills in the totals.
 */
@Getter
public class Page<T> {

    private final int pageNo;

    private final int pageSize;

    private int totalCount;

    private int totalPages;

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        this.totalPages = pageSize > 0 ? (totalCount + pageSize - 1) / pageSize : 0;
    }
}
