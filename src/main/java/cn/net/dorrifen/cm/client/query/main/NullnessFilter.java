/*
 * Renders "name is null", or "name is not null" after not().
 */
package cn.net.dorrifen.cm.client.query.main;

public class NullnessFilter extends NegatedFilter {

    private String name;

    public NullnessFilter(String name) {
        this.name = name;
    }

    @Override
    public String render() {
        return name + (negated ? " is not null" : " is null");
    }

}
