/*
 * Records a mark placed on a document at one tree node, with the node's type and a mark type.
 */
package cn.net.dorrifen.cm.client.core;

public interface DocumentMark {
	String getDocId();

	void setDocId(String docId);

	String getTreeId();

	void setTreeId(String treeId);

	/**
	 * Uses Integer, so it can be null, while TreeNode ids are int.
	 */
	Integer getNodeId();

	void setNodeId(Integer nodeId);

	String getNodeType();

	void setNodeType(String nodeType);

	String getMarkType();

	void setMarkType(String markType);

}
