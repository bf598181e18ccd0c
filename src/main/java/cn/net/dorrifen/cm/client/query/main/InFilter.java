/*
 * Builds "name in (...)" from values added one at a time with the chainable value(); with no
 * values added it renders "name in ()".
 */
package cn.net.dorrifen.cm.client.query.main;

import cn.net.dorrifen.cm.client.query.Filter;

import java.util.ArrayList;
import java.util.List;

public class InFilter implements Filter {

    private String name;

    private List<Object> values = new ArrayList<>();

    public InFilter(String name) {
        this.name = name;
    }

    public InFilter value(Object value) {
        values.add(value);
        return this;
    }

    @Override
    public String render() {
        StringBuilder sb = new StringBuilder(name);
        sb.append(" in (");
        String sep = "";
        for (Object value : values) {
            if (value instanceof String) {
                // Strings are single-quoted with embedded quotes doubled, so
                // value("O'Brien").value(3) renders "name in ('O''Brien', 3)". Values that are
                // neither String nor Number write nothing.
                sb.append(sep).append("'").append(((String) value).replace("'", "''")).append("'");
            } else if (value instanceof Number) {
                sb.append(sep).append(value);
            }
            sep = ", ";
        }
        sb.append(")");
        return sb.toString();
    }
}
