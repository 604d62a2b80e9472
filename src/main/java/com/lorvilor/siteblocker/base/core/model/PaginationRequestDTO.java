package com.lorvilor.siteblocker.base.core.model;

import java.util.List;

import lombok.Data;

/**
 * Paging and filters of a listing request; BaseController fills the missing paging fields.
 */
@Data
public class PaginationRequestDTO {
    private Integer page;
    private Integer pageSize;
    private String sortBy;
    private Integer sortOrder;
    private List<GenericSearchModel> filters;
}
