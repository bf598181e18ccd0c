/*
 * Mutable name and value pair attached to a document, with the Operation that DocumentImpl stamps
 * on it when it is added or removed.
 */
package cn.net.dorrifen.cm.client.core.impl;

import cn.net.dorrifen.cm.client.core.DocumentProperty;

/**
 * 文档属性
 */
public class DocumentPropertyImpl implements DocumentProperty {

	private String id;
	private String docId;
	private String name;
	private String value;
	/**
	 * Null until set; the class keeps Object's equals, so DocumentImpl.removeProperty finds it in
	 * a list by identity only.
	 */
	private Operation operation;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getDocId() {
		return docId;
	}

	@Override
	public void setDocId(String docId) {
		this.docId = docId;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public Operation getOperation() {
		return operation;
	}

	@Override
	public void setOperation(Operation operation) {
		this.operation = operation;
	}
}
