/*
 * Models one file attached to a document: identity, owner, version, name, size, order, checksum,
 * raw bytes and its own properties. It also links the file to a tree node by nodeId and carries
 * several String flags for type, reuse, extraction and origin. Operable lets each file be tagged
 * with the operation to apply.
 */
package cn.net.dorrifen.cm.client.core;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface FileContent extends Operable {

	String getContentId();

	void setContentId(String contentId);

	String getDocId();

	void setDocId(String docId);

	/**
	 * No setter is declared for the creation time, so it can only come from the implementation.
	 */
	String getCreateTime();

	String getCreator();

	void setCreator(String creator);

	/**
	 * The setter and its getter getVersion are declared apart, and both use int, so there is no
	 * null version.
	 */
	void setVersion(int version);

	String getFileName();

	void setFileName(String fileName);

	/**
	 * File size is carried as a String, not a number.
	 */
	String getFileSize();

	void setFileSize(String fileSize);

	int getFileSeq();

	void setFileSeq(int fileSeq);

	String getFileMD5(); 

	void setFileMD5(String fileMD5);

	String getClassId();

	void setClassId(String classId); 

	/**
	 * Holds the whole file in memory as a byte array.
	 */
	byte[] getContent(); 

	void setContent(byte[] content); 

	List<FileContentProperty> getProperties();

	void setProperties(List<FileContentProperty> properties);

	FileContent addProperty(FileContentProperty property);

	/**
	 * Convenience overload that takes a name and value instead of a built FileContentProperty.
	 */
	FileContent addProperty(String name ,String value);

	FileContent removeProperty(FileContentProperty property);

	/**
	 * Declared to throw IOException, so it may read the file when called instead of storing just
	 * the path.
	 */
	void setFile(File file) throws IOException;

	/**
	 * Matches TreeNode.getId, which is also int.
	 */
	void setNodeId(int nodeId);

	int getNodeId();

	void setFileSuffix(String fileSuffix);

	String getFileSuffix();

	int getVersion();

	String getAccImgType(); //电子影像类型
	
    void setAccImgType(String accImgType); //电子影像类型
    
	String getScanImageId();
	
	void setScanImageId(String scanImageId);
	
    String getFileType();
    
    void setFileType(String fileType);
    
    String getIsReuse();
    
    void setIsReuse(String isReuse);
    
    String getIsExtract();
    
    void setIsExtract(String isExtract);
    
    String getOperatorType();
    
    void setOperatorType(String operatorType);
    
    String getNodeType();
    
    void setNodeType(String nodeType);
    
    String getFileOrigin();
    
    void setFileOrigin(String fileOrigin);
    
}
