/*
 * Declares get/set pairs for one attribute's id, name, data type, description, creator, creation
 * time and an encryption flag, with no behavior of its own.
 */
package cn.net.dorrifen.cm.client.core;

import java.util.Date;

public interface CmAttribute {

	String getId();

	void setId(String id);

	String getAttrName();

	void setAttrName(String attrName);

	String getAttrDataType();

	void setAttrDataType(String attrDataType);

	String getAttrDesc();

	void setAttrDesc(String attrDesc);

	String getCreator();

	void setCreator(String creator);

	Date getCreateTime();

	void setCreateTime(Date createTime);

	boolean isEncrypt();

	void setEncrypt(boolean encrypt);

}
