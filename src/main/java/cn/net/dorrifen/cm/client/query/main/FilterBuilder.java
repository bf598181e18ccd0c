/*
 * Stateless factory for filters. and() wraps two filters in an AND CompoundFilter, and each
 * comparison method passes its name and value to ComparisonFilter with the matching operator.
 * Every call returns a new filter, so one builder instance can be reused freely.
 */
package cn.net.dorrifen.cm.client.query.main;

import cn.net.dorrifen.cm.client.query.Filter;

public class FilterBuilder {

    public Filter and(Filter filter1, Filter filter2) {
        return new CompoundFilter(filter1, filter2, CompoundFilter.BooleanOperator.AND);
    }

    public Filter equal(String name, String value) {
        return new ComparisonFilter(name, value, ComparisonFilter.ComparisonOperator.EQUAL);
    }

    public Filter notEqual(String name, String value) {
        return new ComparisonFilter(name, value, ComparisonFilter.ComparisonOperator.NOT_EQUAL);
    }

    public Filter greaterThan(String name, String value) {
        return new ComparisonFilter(name, value, ComparisonFilter.ComparisonOperator.GREATER_THAN);
    }

    public Filter lessThan(String name, String value) {
        return new ComparisonFilter(name, value, ComparisonFilter.ComparisonOperator.LESS_THAN);
    }

    public Filter greaterThanOrEqual(String name, String value) {
        return new ComparisonFilter(name, value, ComparisonFilter.ComparisonOperator.GREATER_THAN_OR_EQUAL);
    }

    public Filter lessThanOrEqual(String name, String value) {
        return new ComparisonFilter(name, value, ComparisonFilter.ComparisonOperator.LESS_THAN_OR_EQUAL);
    }

}
