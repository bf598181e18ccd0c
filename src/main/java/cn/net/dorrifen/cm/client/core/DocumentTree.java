/*
 * Names a tree, ties it to a document class by classId, and exposes its nodes as a list of
 * TreeNode.
 */
package cn.net.dorrifen.cm.client.core;

import java.util.List;

public interface DocumentTree {

	String getTreeId();

	void setTreeId(String treeId);

	String getTreeName();

	void setTreeName(String treeName);

	String getClassId();

	void setClassId(String classId);

	List<TreeNode> getAllNodes();

	void setAllNodes(List<TreeNode> allNodes);

}
