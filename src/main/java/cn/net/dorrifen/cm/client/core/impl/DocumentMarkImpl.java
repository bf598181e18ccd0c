/*
 * Mutable holder for one document mark: the document id, the tree id, a node id with its node
 * type, and the mark type. HttpUtil.buildRequestToUpdateDocMark serializes a list of these to
 * JSON, so each getter becomes a field of that body.
 */
package cn.net.dorrifen.cm.client.core.impl;

import cn.net.dorrifen.cm.client.core.DocumentMark;

/**
 * 文档标记
 */
public class DocumentMarkImpl implements DocumentMark {

	private String docId;
	private String treeId;
	/**
	 * Boxed, so it can stay null when unset.
	 */
	private Integer nodeId;
	private String nodeType;
	private String markType;

	@Override
	public String getDocId() {
		return docId;
	}

	@Override
	public void setDocId(String docId) {
		this.docId = docId;
	}

	@Override
	public String getTreeId() {
		return treeId;
	}

	@Override
	public void setTreeId(String treeId) {
		this.treeId = treeId;
	}

	@Override
	public Integer getNodeId() {
		return nodeId;
	}

	@Override
	public void setNodeId(Integer nodeId) {
		this.nodeId = nodeId;
	}

	@Override
	public String getNodeType() {
		return nodeType;
	}

	@Override
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	@Override
	public String getMarkType() {
		return markType;
	}

	@Override
	public void setMarkType(String markType) {
		this.markType = markType;
	}
}
