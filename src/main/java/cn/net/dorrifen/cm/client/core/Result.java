/*
 * Exposes a status, message, untyped data payload and boolean success check.
 */
package cn.net.dorrifen.cm.client.core;

public interface Result {

	Status getStatus();

	String getMsg();

	Object getData();

	boolean success();

	enum Status {
		SUCCESS, FAILED
	}
}
