/*
 * Contract for query conditions that render themselves as a text expression.
 */
package cn.net.dorrifen.cm.client.query;

public interface Filter {

    String render();

}
