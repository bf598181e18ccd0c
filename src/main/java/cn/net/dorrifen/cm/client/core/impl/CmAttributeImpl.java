/*
 * Mutable holder for one attribute definition, read and written through the CmAttribute accessors;
 * every setter stores its argument as given, with no checks.
 */
package cn.net.dorrifen.cm.client.core.impl;

import cn.net.dorrifen.cm.client.core.CmAttribute;

import java.util.Date;

/**
 * 类属性定义
 */
public class CmAttributeImpl implements CmAttribute {

	private String id;
	private String attrName;
	private String attrDataType;
	private String attrDesc;
	private String creator;
	/**
	 * A Date, unlike the text times in DocumentImpl; setCreateTime keeps the caller's object, so
	 * later changes to that object show through getCreateTime.
	 */
	private Date createTime;
	/**
	 * False until setEncrypt is called; TreeNodeImpl carries a flag of the same name for its
	 * nodes.
	 */
	private boolean encrypt;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getAttrName() {
		return attrName;
	}

	@Override
	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	@Override
	public String getAttrDataType() {
		return attrDataType;
	}

	@Override
	public void setAttrDataType(String attrDataType) {
		this.attrDataType = attrDataType;
	}

	@Override
	public String getAttrDesc() {
		return attrDesc;
	}

	@Override
	public void setAttrDesc(String attrDesc) {
		this.attrDesc = attrDesc;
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
	public Date getCreateTime() {
		return createTime;
	}

	@Override
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@Override
	public boolean isEncrypt() {
		return encrypt;
	}

	@Override
	public void setEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
	}
}
