package cn.net.dorrifen.cm.client.core;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface DocumentClient {

	/**
	 * Takes doc_ver rather than docId, matching SinoCMClient.fetchDocumentByDoc_Ver.
	 */
	Document getDocument(String doc_ver) throws Exception;

	/**
	 * save and isDocFileExist declare no checked exceptions, unlike the other methods here.
	 */
	Map<String, String> save(Document document, String operator);

	InputStream downloadFileByBusiNoAndFileName(String busiNo, String busiId,
			String sysId, String fileName) throws Exception;

	InputStream downloadFileByDocIdAndFileName(String docId, String fileName)
			throws Exception;

	List<InputStream> downloadDocFiles(String doc_ver) throws Exception;

	boolean isDocExist(String busiNo, String busiId, String sysId)
			throws Exception;

	boolean isDocFileExist(String busiNo, String busiId, String sysId,
			String fileName);

}
