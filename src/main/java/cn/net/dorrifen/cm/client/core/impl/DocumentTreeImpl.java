/*
 * Mutable holder for a document tree: its id, its name, its class id and its nodes as a list of
 * TreeNode, with setters that store values as given.
 */
package cn.net.dorrifen.cm.client.core.impl;

import cn.net.dorrifen.cm.client.core.DocumentTree;
import cn.net.dorrifen.cm.client.core.TreeNode;

import java.util.List;

/**
 * 文档树
 */
public class DocumentTreeImpl implements DocumentTree {

	private String treeId;
	private String treeName;
	private String classId;
	/**
	 * Null until setAllNodes; the getter returns the same list, so edits by a caller change this
	 * tree.
	 */
	private List<TreeNode> allNodes;

	@Override
	public String getTreeId() {
		return treeId;
	}

	@Override
	public void setTreeId(String treeId) {
		this.treeId = treeId;
	}

	@Override
	public String getTreeName() {
		return treeName;
	}

	@Override
	public void setTreeName(String treeName) {
		this.treeName = treeName;
	}

	@Override
	public String getClassId() {
		return classId;
	}

	@Override
	public void setClassId(String classId) {
		this.classId = classId;
	}

	@Override
	public List<TreeNode> getAllNodes() {
		return allNodes;
	}

	@Override
	public void setAllNodes(List<TreeNode> allNodes) {
		this.allNodes = allNodes;
	}
}
