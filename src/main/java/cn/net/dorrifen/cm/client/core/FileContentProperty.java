/*
 * A named String value attached to one file, identified by both docId and contentId, and tagged
 * with an Operation through Operable.
 */
package cn.net.dorrifen.cm.client.core;

public interface FileContentProperty extends Operable {

	String getId();

	void setId(String id);

	String getDocId();

	void setDocId(String docId);

	String getContentId();

	void setContentId(String contentId);

	String getName();

	void setName(String name);

	String getValue();

	void setValue(String value);

}
