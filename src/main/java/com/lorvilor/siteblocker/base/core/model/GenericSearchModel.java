/*
 * One search filter: a property name, text to match, condition and operator strings, and ids that
 * restrict which rows match.
 */
package com.lorvilor.siteblocker.base.core.model;

import java.util.List;

import lombok.Data;

/**
 * Object for Search Filters set
 */
@Data
public class GenericSearchModel {
    private String filterColumn;
    private String filterValue;
    private String filterCondition;
    private String filterOperator;
    private List<Long> idList;
}
