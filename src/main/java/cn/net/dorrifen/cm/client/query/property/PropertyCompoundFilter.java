package cn.net.dorrifen.cm.client.query.property;

import cn.net.dorrifen.cm.client.query.Filter;
import cn.net.dorrifen.cm.client.query.main.CompoundFilter;

/**
 * A compound filter over property rows (name, value).
 */
public class PropertyCompoundFilter extends CompoundFilter {

    public PropertyCompoundFilter(Filter filter1, Filter filter2, BooleanOperator operator) {
        super(filter1, filter2, operator);
    }
}
