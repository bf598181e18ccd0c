/*
 * Renders one comparison as query text: a name, an operator symbol and a value, joined by single
 * spaces.
 */
package cn.net.dorrifen.cm.client.query.main;

import cn.net.dorrifen.cm.client.query.Filter;

public class ComparisonFilter implements Filter {

    private String name;

    private String value;

    private ComparisonOperator operator;

    public ComparisonFilter(String name, String value, ComparisonOperator operator) {
        this.name = name;
        this.value = value;
        this.operator = operator;
    }

    @Override
    public String render() {
        StringBuilder sb = new StringBuilder(name);
        // Nothing is quoted or escaped: name age, value 30 and GREATER_THAN render as age > 30,
        // and a null value renders as the word null.
        sb.append(" ").append(operator.text).append(" ").append(value);
        return sb.toString();
    }

    public enum ComparisonOperator {
        EQUAL("="),
        NOT_EQUAL("<>"),
        GREATER_THAN(">"),
        LESS_THAN("<"),
        GREATER_THAN_OR_EQUAL(">="),
        LESS_THAN_OR_EQUAL("<=");

        private final String text;

        ComparisonOperator(String text) {
            this.text = text;
        }
    }
}
