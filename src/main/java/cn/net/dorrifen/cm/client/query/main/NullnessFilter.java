package cn.net.dorrifen.cm.client.query.main;

public class NullnessFilter extends NegatedFilter {

    @Override
    public String render() {
        return negated ? " is not null" : " is null";
    }

}
