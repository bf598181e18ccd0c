/*
 * Base for filters that can be inverted.
 */
package cn.net.dorrifen.cm.client.query.main;

import cn.net.dorrifen.cm.client.query.Filter;

public abstract class NegatedFilter implements Filter  {

    protected boolean negated;

    /**
     * Sets the flag on this same instance; a second call keeps it negated.
     */
    public Filter not() {
        this.negated = true;
        return this;
    }
}
