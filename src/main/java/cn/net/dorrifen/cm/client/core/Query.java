/*
 * Empty marker type; queryDocIds accepts any implementation.
 */
package cn.net.dorrifen.cm.client.core;

public interface Query {

}
