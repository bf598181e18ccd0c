/*
 * Declares the low-level content-management client used to read class metadata, and to create,
 * save, fetch, copy and delete documents. It also downloads files as streams or bytes and reads or
 * creates document trees and marks. Documents are found by docId, by a doc_ver string, or by the
 * sysId, busiNo, busiId triple, with an optional int version. Most methods declare IOException;
 * queryDocIds and createDocumentTree declare none, and the second copyDocument and channelIsAccess
 * declare Exception.
 */
package cn.net.dorrifen.cm.client.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface SinoCMClient {

	CmClass fetchCMClass(String classId) throws IOException;

	/**
	 * Creation methods return a String, while saveDocument and saveDocumentByType return an int.
	 */
	String createDocument(Document document) throws IOException;

	/**
	 * Like createDocument, and also returns a String.
	 */
	String createDocumentRetDoc_Ver(Document document) throws IOException;

	String createDocumentByClassId(String classId, Document document)
			throws IOException;

	/**
	 * Takes the document's files as a single File alongside the Document metadata.
	 */
	String createDocumentByZip(File file, Document document) throws IOException;

	int saveDocument(Document document) throws IOException;

	int saveDocumentByType(Document document) throws IOException;

	/**
	 * Like saveDocument, but returns a String where saveDocument returns an int.
	 */
	String saveDocumentRetDoc_Ver(Document document) throws IOException;

	/**
	 * The node id is passed as a String here, although TreeNode.getId returns an int, so callers
	 * must convert it.
	 */
	int updateByNode(Document document, String nodeId) throws IOException;

	Document fetchDocument(String docId) throws IOException;

	/**
	 * Overloads differ only by an int version or by the sysId, busiNo, busiId key.
	 */
	Document fetchDocument(String docId, int version) throws IOException;

	/**
	 * Takes one doc_ver string in place of a separate docId and int version.
	 */
	Document fetchDocumentByDoc_Ver(String doc_ver) throws IOException;

	Document fetchDocument(String sysId, String busiNo, String busiId)
			throws IOException;

	Document fetchDocument(String sysId, String busiNo, String busiId,
			int version) throws IOException;

	/**
	 * Declares no checked exception, and Query has no methods, so what it filters on depends on
	 * the implementation.
	 */
	List<String> queryDocIds(Query query);

	FileContent fetchFileContent(String contentId) throws IOException;

	FileContent fetchFileContent(String contentId, int version) throws IOException;

	/**
	 * Same signature as in DocumentClient, but narrowed to IOException instead of Exception.
	 */
	InputStream downloadFileByBusiNoAndFileName(String sysId, String busiNo,
			String busiId, String fileName) throws IOException;

	InputStream downloadFileByDocIdAndFileName(String docId, String fileName)
			throws IOException;

	/**
	 * Returns a stream, while downloadFileContent returns the whole file as a byte array in
	 * memory.
	 */
	InputStream downloadFile(String contentId) throws IOException;

	List<InputStream> downloadDocFiles(String docId) throws IOException;

	byte[] downloadFileContent(String contentId) throws IOException;

	byte[] downloadFileContent(String contentId, int version) throws IOException;

	byte[] downloadFileByType(String docId, String fileType) throws IOException;

	void createDocumentTree(DocumentTree documentTree);

	DocumentTree fetchDocumentTree(String treeId) throws IOException;

	List<TreeNode> fetchByDocIdAndNodeName(String docId, String nodeName)
			throws IOException;

	Document fetchByDocIdAndNodeId(String docId, String nodeId)
			throws IOException;

	/**
	 * A separate name is needed for the user lookup in fetchDocumentTreeAsUser, because an
	 * overload with three String parameters already exists here.
	 */
	DocumentTree fetchDocumentTree(String sysId, String busiId, String roleId)
			throws IOException;

	DocumentTree fetchDocumentTreeAsUser(String sysId, String busiId,
			String userId) throws IOException;

	String copyDocument(String sourceDocId, int version, Document newDoc)
			throws IOException;

	/**
	 * Unlike the other copyDocument overload, this one takes a doc_ver string with no version and
	 * declares the broader Exception.
	 */
	String copyDocument(String doc_ver, Document newImgInfo)
			throws Exception;

	boolean channelIsAccess(String channelType) throws Exception;

	boolean deleteByDocIdAndNodeId(String docId, String nodeId)
			throws IOException;

	boolean uploadToAcc(FutuAccount account) throws IOException;

	// mark

	List<DocumentMark> fetchDocumentMark(String docId) throws IOException;

	/**
	 * Returns a Boolean object, not a primitive, so a null result is possible.
	 */
	Boolean updateDocMark(List<DocumentMark> mark) throws IOException;
}
