/*
 * Renders "name between lower and upper", or "name not between lower and upper" once not() has
 * been called.
 */
package cn.net.dorrifen.cm.client.query.main;

public class BetweenFilter extends NegatedFilter {

    private String name;

    private String lowerValue;

    private String upperValue;

    public BetweenFilter(String name, String lowerValue, String upperValue) {
        this.name = name;
        this.lowerValue = lowerValue;
        this.upperValue = upperValue;
    }

    @Override
    public String render() {
        String operator = negated ? " not between " : " between ";
        StringBuilder sb = new StringBuilder(name);
        // Bounds are appended verbatim, so string literals must arrive already quoted: ("size",
        // "1", "10") gives "size between 1 and 10".
        sb.append(operator).append(lowerValue).append(" and ").append(upperValue);
        return sb.toString();
    }
}
