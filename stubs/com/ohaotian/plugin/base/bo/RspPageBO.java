package com.ohaotian.plugin.base.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for the outside framework's paged response: one page of rows and its totals.
 */
@Data
public class RspPageBO<T> implements Serializable {

    private List<T> rows;

    private int recordsTotal;

    private int total;

    private int pageNo;
}
