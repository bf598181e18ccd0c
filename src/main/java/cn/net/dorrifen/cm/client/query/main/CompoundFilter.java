/*
 * Joins two filters with and/or, wrapping each rendered side in parentheses so nested compounds
 * keep their grouping, as in "(a) and ((b) or (c))".
 */
package cn.net.dorrifen.cm.client.query.main;

import cn.net.dorrifen.cm.client.query.Filter;

public class CompoundFilter implements Filter {

    private Filter filter1;

    private Filter filter2;

    private BooleanOperator operator;

    public CompoundFilter(Filter filter1, Filter filter2, BooleanOperator operator) {
        this.filter1 = filter1;
        this.filter2 = filter2;
        this.operator = operator;
    }

    @Override
    public String render() {
        StringBuilder sb = new StringBuilder();
        sb.append("(").append(filter1.render()).append(")")
                .append(operatorTextWithSeparator(operator)).append("(").append(filter2.render()).append(")");
        return sb.toString();
    }


    public enum BooleanOperator {
        AND,
        OR;
    }

    private static String operatorTextWithSeparator(BooleanOperator operator) {
        // Any value other than AND, including null, renders as " or ".
        return operator == BooleanOperator.AND ? " and " : " or ";
    }

    /**
     * Demo entry point that combines an equality filter and a greater-than filter with and, then
     * prints "(<first>) and (<second>)".
     */
    public static void main(String[] args) {
        FilterBuilder filterBuilder = new FilterBuilder();
        Filter filter1 = filterBuilder.equal("aaa", "111");
        Filter filter2 = filterBuilder.greaterThan("time", "111222333");
        Filter filter3 = filterBuilder.and(filter1, filter2);
        System.out.println(filter3.render());
    }

}
