package cn.net.dorrifen.cm.client.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface SinoCMClient {

	CmClass fetchCMClass(String classId) throws IOException;

	String createDocument(Document document) throws IOException;

	/**
	 * RetDoc_Ver variants return a doc_ver string; saveDocument itself returns an int.
	 */
	String createDocumentRetDoc_Ver(Document document) throws IOException;

	String createDocumentByClassId(String classId, Document document)
			throws IOException;

	String createDocumentByZip(File file, Document document) throws IOException;

	int saveDocument(Document document) throws IOException;

	int saveDocumentByType(Document document) throws IOException;

	String saveDocumentRetDoc_Ver(Document document) throws IOException;

	int updateByNode(Document document, String channelId) throws IOException;

	Document fetchDocument(String docId) throws IOException;

	/**
	 * Overloads differ only by an int version or by the busiNo, busiId, sysId key.
	 */
	Document fetchDocument(String docId, int version) throws IOException;

	Document fetchDocumentByDoc_Ver(String doc_ver) throws IOException;

	Document fetchDocument(String busiNo, String busiId, String sysId)
			throws IOException;

	Document fetchDocument(String busiNo, String busiId, String sysId,
			int version) throws IOException;

	/**
	 * Takes the empty Query marker and declares no checked exception, unlike most methods here.
	 */
	List<String> queryDocIds(Query query);

	FileContent fetchFileContent(String contentId) throws IOException;

	FileContent fetchFileContent(String busiNo, int version) throws IOException;

	InputStream downloadFileByBusiNoAndFileName(String busiNo, String busiId,
			String sysId, String fileName) throws IOException;

	InputStream downloadFileByDocIdAndFileName(String docId, String fileName)
			throws IOException;

	InputStream downloadFile(String busiNo) throws IOException;

	List<InputStream> downloadDocFiles(String doc_ver) throws IOException;

	byte[] downloadFileContent(String busiNo) throws IOException;

	byte[] downloadFileContent(String busiNo, int version) throws IOException;

	byte[] downloadFileByType(String docId, String fileNum) throws IOException;

	/**
	 * Returns nothing and declares no checked exception, so failures show only as unchecked
	 * exceptions.
	 */
	void createDocumentTree(DocumentTree documentTree);

	DocumentTree fetchDocumentTree(String treeId) throws IOException;

	List<TreeNode> fetchByDocIdAndNodeName(String doc_ver, String nodeName)
			throws IOException;

	Document fetchByDocIdAndNodeId(String doc_ver, String nodeId)
			throws IOException;

	DocumentTree fetchDocumentTree(String busiNo, String busiId, String sysId)
			throws IOException;

	DocumentTree fetchDocumentTreeAsUser(String treeId, String busiNo,
			String busiId) throws IOException;

	String copyDocument(String sourceDocId, int version, Document newDoc)
			throws IOException;

	/**
	 * Declares Exception, broader than the IOException used elsewhere, so callers must catch it.
	 */
	String copyDocument(String newBusiNo, Document newImgInfo)
			throws Exception;

	boolean channelIsAccess(String channelId) throws Exception;

	boolean deleteByDocIdAndNodeId(String docId, String nodeId)
			throws IOException;

	boolean uploadToAcc(FutuAccount account) throws IOException;

	// mark

	List<DocumentMark> fetchDocumentMark(String doc_ver) throws IOException;

	/**
	 * Returns a boxed Boolean, so null is possible besides true and false.
	 */
	Boolean updateDocMark(List<DocumentMark> mark) throws IOException;
}
