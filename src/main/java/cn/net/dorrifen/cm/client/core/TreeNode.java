/*
 * Models one node of a document tree: an int id, a parent id and order for placement, a document
 * class and attributes, and a list of children. It also holds per-node limits on file count and
 * file size, an encryption flag, a String must-collect flag and a node type.
 */
package cn.net.dorrifen.cm.client.core;

import java.util.List;

public interface TreeNode {

	int getId();

	void setId(int id);

	String getName();

	void setName(String name);

	/**
	 * Refers to the parent by its int id; children are also held directly in the children list.
	 */
	int getParentId();

	void setParentId(int parentId);

	int getOrder();

	void setOrder(int order);

	String getClassId();

	void setClassId(String classId);

	List<CmAttribute> getAttributes();

	void setAttributes(List<CmAttribute> attributes);

	List<TreeNode> getChildren();

	void setChildren(List<TreeNode> children);

	/**
	 * Returns a TreeNode, so child additions can be chained.
	 */
	TreeNode addChild(TreeNode node);

	String getTreeId();

	void setTreeId(String treeId);

	int getMaxFileCount();

	void setMaxFileCount(int maxFileCount);

	int getMinFileCount();

	void setMinFileCount(int minFileCount);

	/**
	 * Size limits are int, so they are bounded by Integer.MAX_VALUE.
	 */
	int getMaxFileSize();

	void setMaxFileSize(int maxFileSize);

	int getMinFileSize();

	void setMinFileSize(int minFileSize);

	boolean isEncrypt();

	void setEncrypt(boolean encrypt);
	
	String getIsMustCollect();
	
	void setIsMustCollect(String isMustCollect);
	
	String getNodeType();
	
	void setNodeType(String nodeType);
}
