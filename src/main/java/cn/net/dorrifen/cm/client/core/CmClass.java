/*
 * Describes a class of documents by id, name, description, creator and the id of a super class,
 * and holds its attribute list.
 */
package cn.net.dorrifen.cm.client.core;

import cn.net.dorrifen.cm.client.core.impl.CmAttributeImpl;

import java.util.Date;
import java.util.List;

public interface CmClass {

	String getClassId();

	void setClassId(String classId);

	String getClassName();

	void setClassName(String className);

	String getClassDesc();

	void setClassDesc(String classDesc);

	String getCreator();

	void setCreator(String creator);

	void setCreateTime(Date createTime);

	String getSuperClassId();

	void setSuperClassId(String superClassId);

	/**
	 * The list is typed to the concrete CmAttributeImpl rather than the CmAttribute interface, so
	 * callers must supply that class.
	 */
	List<CmAttributeImpl> getAttributes();

	void setAttributes(List<CmAttributeImpl> attributes);

}
