/*
 * Mutable holder for one document class and its attribute definitions, implementing CmClass; every
 * setter stores what it is given, with no checks or copies.
 */
package cn.net.dorrifen.cm.client.core.impl;

import cn.net.dorrifen.cm.client.core.CmClass;

import java.util.Date;
import java.util.List;

/**
 * 文档类及其属性
 */
public class CmClassImpl implements CmClass {

	private String classId;
	private String className;
	private String classDesc;
	private String creator;
	private Date createTime;
	/**
	 * Plain text, set and returned unchanged; no lookup happens here.
	 */
	private String superClassId;
	/**
	 * Typed to the concrete CmAttributeImpl rather than the CmAttribute interface that
	 * TreeNodeImpl uses; it is null until setAttributes, and the getter hands back the same list,
	 * so a caller's changes to it alter this class.
	 */
	private List<CmAttributeImpl> attributes;

	@Override
	public String getClassId() {
		return classId;
	}

	@Override
	public void setClassId(String classId) {
		this.classId = classId;
	}

	@Override
	public String getClassName() {
		return className;
	}

	@Override
	public void setClassName(String className) {
		this.className = className;
	}

	@Override
	public String getClassDesc() {
		return classDesc;
	}

	@Override
	public void setClassDesc(String classDesc) {
		this.classDesc = classDesc;
	}

	@Override
	public String getCreator() {
		return creator;
	}

	@Override
	public void setCreator(String creator) {
		this.creator = creator;
	}

	@Override
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@Override
	public String getSuperClassId() {
		return superClassId;
	}

	@Override
	public void setSuperClassId(String superClassId) {
		this.superClassId = superClassId;
	}

	@Override
	public List<CmAttributeImpl> getAttributes() {
		return attributes;
	}

	@Override
	public void setAttributes(List<CmAttributeImpl> attributes) {
		this.attributes = attributes;
	}
}
