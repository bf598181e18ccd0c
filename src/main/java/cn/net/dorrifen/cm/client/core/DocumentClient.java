/*
 * Declares a higher-level document client that reads, saves, checks for and downloads documents
 * and their files by business key or docId.
 */
package cn.net.dorrifen.cm.client.core;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface DocumentClient {

	/**
	 * Takes the business fields as JSON text, not a docId.
	 */
	Document getDocument(String docJsonStr) throws Exception;

	/**
	 * Declares no checked exception, unlike the other lookups here, and reports its outcome as a
	 * String map.
	 */
	Map<String, String> save(Document document, String reqAddFlag);

	InputStream downloadFileByBusiNoAndFileName(String sysId, String busiNo,
			String busiId, String fileName) throws Exception;

	InputStream downloadFileByDocIdAndFileName(String docId, String fileName)
			throws Exception;

	List<InputStream> downloadDocFiles(String docId) throws Exception;

	boolean isDocExist(String sysId, String busiNo, String busiId)
			throws Exception;

	/**
	 * Mirrors isDocExist with a file name added, but declares no checked exception.
	 */
	boolean isDocFileExist(String sysId, String busiNo, String busiId,
			String fileName);

}
