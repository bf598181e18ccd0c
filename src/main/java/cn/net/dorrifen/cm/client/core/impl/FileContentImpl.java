/*
 * Client-side model of one file in a document: server bookkeeping, the bytes, facts derived from
 * them, and file-level properties. setFile fills the content, name, size, MD5 and suffix from a
 * file on disk in one pass. The add and remove property methods stamp each property's Operation
 * the same way DocumentImpl does for its items. The file's own operation is set from outside, by
 * DocumentImpl when the file is added or appended.
 */
package cn.net.dorrifen.cm.client.core.impl;

import cn.net.dorrifen.cm.client.core.FileContent;
import cn.net.dorrifen.cm.client.core.FileContentProperty;
import cn.net.dorrifen.cm.client.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件：文件信息、内容和属性
 */
public class FileContentImpl implements FileContent {
	private String contentId;
	private String docId;
	private String createTime;
	private String creator;
	/**
	 * Like nodeId and fileSeq, this primitive int reads 0 until set, never null.
	 */
	private int version;
	private String fileName;
	/**
	 * Byte count as decimal text; for example, setFile on a five-byte file gives "5".
	 */
	private String fileSize;
	private int fileSeq;
	/**
	 * After setFile, the 32 lowercase hex digits of the content's MD5.
	 */
	private String fileMD5;
	private String classId;
	private byte[] content;
	/**
	 * Starts empty, so addProperty works without setProperties; setProperties swaps in the
	 * caller's list, and a null list makes the add and remove methods throw.
	 */
	private List<FileContentProperty> properties = new ArrayList<FileContentProperty>();
	private int nodeId;
	private String fileSuffix;
	private String accImgType;
	private String scanImageId;
	private String fileType;
	private String isReuse;
	private String isExtract;
	private String operatorType;
	private String nodeType;
	private String fileOrigin;
	/**
	 * Null until DocumentImpl's add or append, or setOperation, sets it.
	 */
	private Operation operation;

	@Override
	public String getContentId() {
		return contentId;
	}

	@Override
	public void setContentId(String contentId) {
		this.contentId = contentId;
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
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Not in FileContent; lets the create time bind from JSON.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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
	public int getVersion() {
		return version;
	}

	@Override
	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public String getFileSize() {
		return fileSize;
	}

	@Override
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	@Override
	public int getFileSeq() {
		return fileSeq;
	}

	@Override
	public void setFileSeq(int fileSeq) {
		this.fileSeq = fileSeq;
	}

	@Override
	public String getFileMD5() {
		return fileMD5;
	}

	@Override
	public void setFileMD5(String fileMD5) {
		this.fileMD5 = fileMD5;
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
	public byte[] getContent() {
		return content;
	}

	@Override
	public void setContent(byte[] content) {
		this.content = content;
	}

	@Override
	public List<FileContentProperty> getProperties() {
		return properties;
	}

	@Override
	public void setProperties(List<FileContentProperty> properties) {
		this.properties = properties;
	}

	@Override
	public int getNodeId() {
		return nodeId;
	}

	@Override
	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	@Override
	public String getFileSuffix() {
		return fileSuffix;
	}

	@Override
	public void setFileSuffix(String fileSuffix) {
		this.fileSuffix = fileSuffix;
	}

	@Override
	public String getAccImgType() {
		return accImgType;
	}

	@Override
	public void setAccImgType(String accImgType) {
		this.accImgType = accImgType;
	}

	@Override
	public String getScanImageId() {
		return scanImageId;
	}

	@Override
	public void setScanImageId(String scanImageId) {
		this.scanImageId = scanImageId;
	}

	@Override
	public String getFileType() {
		return fileType;
	}

	@Override
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	@Override
	public String getIsReuse() {
		return isReuse;
	}

	@Override
	public void setIsReuse(String isReuse) {
		this.isReuse = isReuse;
	}

	@Override
	public String getIsExtract() {
		return isExtract;
	}

	@Override
	public void setIsExtract(String isExtract) {
		this.isExtract = isExtract;
	}

	@Override
	public String getOperatorType() {
		return operatorType;
	}

	@Override
	public void setOperatorType(String operatorType) {
		this.operatorType = operatorType;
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
	public String getFileOrigin() {
		return fileOrigin;
	}

	@Override
	public void setFileOrigin(String fileOrigin) {
		this.fileOrigin = fileOrigin;
	}

	@Override
	public Operation getOperation() {
		return operation;
	}

	@Override
	public void setOperation(Operation operation) {
		this.operation = operation;
	}

	@Override
	public FileContent addProperty(FileContentProperty property) {
		property.setOperation(Operation.CREATE);
		properties.add(property);
		return this;
	}

	@Override
	public FileContent addProperty(String name, String value) {
		// Builds the property through Factory and passes it on, so it is marked CREATE as well.
		return addProperty(Factory.FileContentProperty.create(name, value));
	}

	@Override
	public FileContent removeProperty(FileContentProperty property) {
		property.setOperation(Operation.DELETE);
		// This is an identity match, since FileContentPropertyImpl keeps Object's equals: removing
		// a property that is already listed flips it to DELETE in place rather than adding it
		// again.
		if (!properties.contains(property)) {
			properties.add(property);
		}
		return this;
	}

	/**
	 * Reads the whole file and sets its content, name, size, md5 and suffix.
	 */
	@Override
	public void setFile(File file) throws IOException {
		// FileUtil.input2byte closes the stream; a missing file raises FileNotFoundException
		// before any field changes.
		content = FileUtil.input2byte(new FileInputStream(file));
		// Name only, without the directory part.
		fileName = file.getName();
		fileSize = String.valueOf(content.length);
		try {
			StringBuilder md5 = new StringBuilder();
			// %02x on a byte writes its unsigned value as two hex digits, so -1 gives ff and a
			// 16-byte digest gives 32 characters.
			for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
				md5.append(String.format("%02x", b));
			}
			fileMD5 = md5.toString();
		} catch (NoSuchAlgorithmException e) {
			// Wrapped so that callers deal only with IOException; by this point the content, name
			// and size are already set.
			throw new IOException(e);
		}
		// The last dot decides: scan.v2.pdf gives pdf, a name ending in a dot gives an empty
		// suffix, and a name with no dot leaves any earlier suffix in place.
		int dot = fileName.lastIndexOf('.');
		if (dot >= 0) {
			fileSuffix = fileName.substring(dot + 1);
		}
	}
}
