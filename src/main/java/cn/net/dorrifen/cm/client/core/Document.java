/*
 * Models one stored document: its business keys, owning system and organization, class,
 * repository, tree and storage path, plus its attached files and name/value properties.
 */
package cn.net.dorrifen.cm.client.core;

import java.util.List;
import java.util.Map;

public interface Document {

	String getDocId();

	void setDocId(String docId);

	String getBusiNo();

	void setBusiNo(String busiNo);

	String getBusiId();

	void setBusiId(String busiId);
	
	String getSysId();
	
	void setSysId(String sysId);
	
	String getOrgId();
	
	void setOrgId(String orgId);
	
	String getCreator();
	
	void setCreator(String creator);

	/**
	 * Times here are Strings, unlike the Date fields of CmClass and CmAttribute, so their format
	 * is whatever the implementation and caller agree on.
	 */
	String getCreateTime();

	void setCreateTime(String createTime);

	String getState();

	void setState(String state);

	String getClassId();

	void setClassId(String classId);

	String getRepoId();

	void setRepoId(String repoId);

	String getTreeId();

	void setTreeId(String treeId);

	String getLastModifyTime();

	void setLastModifyTime(String lastModifyTime);

	String getStorePath();

	void setStorePath(String storePath);

	String getJsonContent();

	void setJsonContent(String jsonContent);

	/**
	 * Declared as Integer, so an unset version can be null.
	 */
	Integer getCusVersion();

	void setCusVersion(Integer cusVersion);

	List<FileContent> getFileContents();

	void setFileContents(List<FileContent> fileContents);

	List<DocumentProperty> getProperties();

	void setProperties(List<DocumentProperty> properties);
	
	/**
	 * Returning Document lets property and file additions be chained in one expression.
	 */
	Document addProperty(DocumentProperty documentProperty);

	Document removeProperty(DocumentProperty documentProperty);
	
	Document addFileContent(FileContent fileContent);

	/**
	 * Sits beside addFileContent with the same signature; Operable.Operation has separate CREATE
	 * and APPEND values for tagging file contents.
	 */
	Document appendFileContent(FileContent fileContent);

	/**
	 * Attribute values are kept as plain String pairs, separate from the DocumentProperty list.
	 */
	void setAttrMap(Map<String, String> value);

	Map<String, String> getAttrMap();

	/**
	 * Maps a String key to an Integer; the shown code does not fix what either stands for.
	 */
	void setTreeMap(Map<String, Integer> treeMap);
	
	Map<String, Integer> getTreeMap();

}
