/*
 * Renders "name like value", or "name not like value" after not(); the value is appended verbatim,
 * so quotes and wildcards must already be in it.
 */
package cn.net.dorrifen.cm.client.query.main;

public class LikeFilter extends NegatedFilter {

    private String name;

    private String value;

    public LikeFilter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String render() {
        String operator = negated ? " not like " : " like ";
        StringBuilder sb = new StringBuilder(name);
        sb.append(operator).append(value);
        return sb.toString();
    }
}
