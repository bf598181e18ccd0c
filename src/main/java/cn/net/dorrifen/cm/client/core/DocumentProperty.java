/*
 * A named String value attached to a document by docId, carrying an Operation tag through
 * Operable.
 */
package cn.net.dorrifen.cm.client.core;

public interface DocumentProperty extends Operable {

	String getId();

	void setId(String id);

	String getDocId();

	void setDocId(String docId);

	String getName();

	void setName(String name);

	String getValue();

	void setValue(String value);
}
