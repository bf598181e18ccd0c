/*
 * Mutable node of a document tree, holding its id, parent id, order, class, attribute definitions,
 * file count and size limits, and child nodes. Children are linked only through the list that
 * addChild appends to. parentId and treeId are separate values that nothing here keeps in step
 * with that list.
 */
package cn.net.dorrifen.cm.client.core.impl;

import cn.net.dorrifen.cm.client.core.CmAttribute;
import cn.net.dorrifen.cm.client.core.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档树节点
 */
public class TreeNodeImpl implements TreeNode {

	private int id;
	private String name;
	/**
	 * Primitive, so it reads 0 until set, as do id, order and the four limits below.
	 */
	private int parentId;
	private int order;
	private String classId;
	/**
	 * Null until setAttributes, unlike children.
	 */
	private List<CmAttribute> attributes;
	/**
	 * Starts empty, so addChild works at once; setChildren replaces it, and a null list makes
	 * addChild throw NullPointerException.
	 */
	private List<TreeNode> children = new ArrayList<TreeNode>();
	private String treeId;
	/**
	 * The limits are stored as given; nothing here checks min against max or applies them to
	 * files.
	 */
	private int maxFileCount;
	private int minFileCount;
	private int maxFileSize;
	private int minFileSize;
	private boolean encrypt;
	/**
	 * Text, not a boolean like encrypt; no values are checked here.
	 */
	private String isMustCollect;
	private String nodeType;

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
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
	public int getParentId() {
		return parentId;
	}

	@Override
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	@Override
	public int getOrder() {
		return order;
	}

	@Override
	public void setOrder(int order) {
		this.order = order;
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
	public List<CmAttribute> getAttributes() {
		return attributes;
	}

	@Override
	public void setAttributes(List<CmAttribute> attributes) {
		this.attributes = attributes;
	}

	@Override
	public List<TreeNode> getChildren() {
		return children;
	}

	@Override
	public void setChildren(List<TreeNode> children) {
		this.children = children;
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
	public int getMaxFileCount() {
		return maxFileCount;
	}

	@Override
	public void setMaxFileCount(int maxFileCount) {
		this.maxFileCount = maxFileCount;
	}

	@Override
	public int getMinFileCount() {
		return minFileCount;
	}

	@Override
	public void setMinFileCount(int minFileCount) {
		this.minFileCount = minFileCount;
	}

	@Override
	public int getMaxFileSize() {
		return maxFileSize;
	}

	@Override
	public void setMaxFileSize(int maxFileSize) {
		this.maxFileSize = maxFileSize;
	}

	@Override
	public int getMinFileSize() {
		return minFileSize;
	}

	@Override
	public void setMinFileSize(int minFileSize) {
		this.minFileSize = minFileSize;
	}

	@Override
	public boolean isEncrypt() {
		return encrypt;
	}

	@Override
	public void setEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
	}

	@Override
	public String getIsMustCollect() {
		return isMustCollect;
	}

	@Override
	public void setIsMustCollect(String isMustCollect) {
		this.isMustCollect = isMustCollect;
	}

	@Override
	public String getNodeType() {
		return nodeType;
	}

	@Override
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	/**
	 * Appends without setting the child's parentId or treeId and without checking for duplicates
	 * or cycles, then returns this parent, so chained calls add siblings:
	 * a.addChild(b).addChild(c) makes b and c both children of a.
	 */
	@Override
	public TreeNode addChild(TreeNode node) {
		children.add(node);
		return this;
	}
}
