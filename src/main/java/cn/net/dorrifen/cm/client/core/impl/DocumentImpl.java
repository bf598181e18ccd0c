/*
 * Client-side model of a document: business keys, server bookkeeping, files and properties, plus
 * two lookup maps. Files and properties are staged through the add, append and remove methods,
 * which stamp each item's Operation before keeping it in the list, so a later save can tell the
 * server what to do with each item. Times are kept as text, the maps stay null until set, and both
 * lists exist from construction.
 */
package cn.net.dorrifen.cm.client.core.impl;

import cn.net.dorrifen.cm.client.core.Document;
import cn.net.dorrifen.cm.client.core.DocumentProperty;
import cn.net.dorrifen.cm.client.core.FileContent;
import cn.net.dorrifen.cm.client.core.Operable.Operation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文档：业务信息、文件和属性
 */
public class DocumentImpl implements Document {

	private String docId;
	private String busiNo;
	private String busiId;
	private String sysId;
	private String orgId;
	private String creator;
	/**
	 * Kept as text, like lastModifyTime; no parsing or format check happens here.
	 */
	private String createTime;
	private String state;
	private String classId;
	private String repoId;
	private String treeId;
	private String lastModifyTime;
	private String storePath;
	private String jsonContent;
	private Integer cusVersion;
	/**
	 * Both lists start empty, so an answer without one still converts.
	 */
	private List<FileContent> fileContents = new ArrayList<FileContent>();
	private List<DocumentProperty> properties = new ArrayList<DocumentProperty>();
	/**
	 * Null until setAttrMap; in DocumentClientTest a fetched document maps a property name such as
	 * customerName to its value.
	 */
	private Map<String, String> attrMap;
	/**
	 * Null until setTreeMap; DocumentClientTest reads a node id from it by node name and passes
	 * that id to FileContent.setNodeId.
	 */
	private Map<String, Integer> treeMap;

	@Override
	public String getDocId() {
		return docId;
	}

	@Override
	public void setDocId(String docId) {
		this.docId = docId;
	}

	@Override
	public String getBusiNo() {
		return busiNo;
	}

	@Override
	public void setBusiNo(String busiNo) {
		this.busiNo = busiNo;
	}

	@Override
	public String getBusiId() {
		return busiId;
	}

	@Override
	public void setBusiId(String busiId) {
		this.busiId = busiId;
	}

	@Override
	public String getSysId() {
		return sysId;
	}

	@Override
	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	@Override
	public String getOrgId() {
		return orgId;
	}

	@Override
	public void setOrgId(String orgId) {
		this.orgId = orgId;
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
	public String getCreateTime() {
		return createTime;
	}

	@Override
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@Override
	public String getState() {
		return state;
	}

	@Override
	public void setState(String state) {
		this.state = state;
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
	public String getRepoId() {
		return repoId;
	}

	@Override
	public void setRepoId(String repoId) {
		this.repoId = repoId;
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
	public String getLastModifyTime() {
		return lastModifyTime;
	}

	@Override
	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	@Override
	public String getStorePath() {
		return storePath;
	}

	@Override
	public void setStorePath(String storePath) {
		this.storePath = storePath;
	}

	@Override
	public String getJsonContent() {
		return jsonContent;
	}

	@Override
	public void setJsonContent(String jsonContent) {
		this.jsonContent = jsonContent;
	}

	@Override
	public Integer getCusVersion() {
		return cusVersion;
	}

	@Override
	public void setCusVersion(Integer cusVersion) {
		this.cusVersion = cusVersion;
	}

	@Override
	public List<FileContent> getFileContents() {
		return fileContents;
	}

	/**
	 * Replaces the list itself, so later add and append calls write into the list passed here; a
	 * null or unmodifiable list makes them throw.
	 */
	@Override
	public void setFileContents(List<FileContent> fileContents) {
		this.fileContents = fileContents;
	}

	@Override
	public List<DocumentProperty> getProperties() {
		return properties;
	}

	@Override
	public void setProperties(List<DocumentProperty> properties) {
		this.properties = properties;
	}

	@Override
	public Document addProperty(DocumentProperty documentProperty) {
		// Overwrites any earlier operation, and the list accepts duplicates: adding the same
		// property twice stores it twice.
		documentProperty.setOperation(Operation.CREATE);
		properties.add(documentProperty);
		return this;
	}

	/**
	 * The property is only marked DELETE; the next save removes it on the server.
	 */
	@Override
	public Document removeProperty(DocumentProperty documentProperty) {
		documentProperty.setOperation(Operation.DELETE);
		// DocumentPropertyImpl keeps Object's equals, so this matches only the same instance.
		// Removing a property added earlier flips that listed object from CREATE to DELETE without
		// adding a second entry, while removing a new object with the same name and value appends
		// it.
		if (!properties.contains(documentProperty)) {
			properties.add(documentProperty);
		}
		return this;
	}

	@Override
	public Document addFileContent(FileContent fileContent) {
		// Any operation already on the file is replaced by CREATE.
		fileContent.setOperation(Operation.CREATE);
		fileContents.add(fileContent);
		return this;
	}

	@Override
	public Document appendFileContent(FileContent fileContent) {
		// Marking the file APPEND instead of CREATE is the only difference from addFileContent;
		// the file's other fields are left as they are.
		fileContent.setOperation(Operation.APPEND);
		fileContents.add(fileContent);
		return this;
	}

	@Override
	public Map<String, String> getAttrMap() {
		return attrMap;
	}

	@Override
	public void setAttrMap(Map<String, String> attrMap) {
		this.attrMap = attrMap;
	}

	@Override
	public Map<String, Integer> getTreeMap() {
		return treeMap;
	}

	@Override
	public void setTreeMap(Map<String, Integer> treeMap) {
		this.treeMap = treeMap;
	}
}
