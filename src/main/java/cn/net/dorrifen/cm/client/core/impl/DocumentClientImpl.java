/*
 * Wraps a SinoCMClient connection to build, save, download and check documents by business
 * identifiers. getDocument parses a JSON request, fetches the tree and class for the channel,
 * business type and teller, and checks the upload permission of the request channel. It then
 * creates a new document or fetches an existing one, and attaches name lookup maps to it. save
 * sends that document to the server and returns a code and message map. The download and existence
 * methods pass their identifiers to the same client.
 */
package cn.net.dorrifen.cm.client.core.impl;

import cn.net.dorrifen.cm.client.constant.InitData;
import cn.net.dorrifen.cm.client.core.CmClass;
import cn.net.dorrifen.cm.client.core.Document;
import cn.net.dorrifen.cm.client.core.DocumentClient;
import cn.net.dorrifen.cm.client.core.DocumentTree;
import cn.net.dorrifen.cm.client.core.FileContent;
import cn.net.dorrifen.cm.client.core.SinoCMClient;
import cn.net.dorrifen.cm.client.core.TreeNode;
import cn.net.dorrifen.cm.client.exception.ErrorCode;
import cn.net.dorrifen.cm.client.exception.SinoCMException;
import cn.net.dorrifen.cm.client.http.HttpConnection;
import cn.net.dorrifen.cm.client.util.StringUtil;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 文件接口的实现类
 */
public class DocumentClientImpl implements DocumentClient {
	/**
	 * Set once by whichever constructor runs; every method goes through this client, so the
	 * address and timeouts chosen at construction apply to all calls.
	 */
	private SinoCMClient sinoCMClient = null;
	HttpConnection httpConnection;

	protected DocumentClientImpl(String serverUrl) {
		sinoCMClient = Factory.SinoCMClient.create(serverUrl);
	}

	protected DocumentClientImpl(String serverIp, int serverPort) {
		sinoCMClient = Factory.SinoCMClient.create(serverIp, serverPort);
	}

	protected DocumentClientImpl(String serverIp, int serverPort, int connectTimeOut, int readTimeOut) {
		sinoCMClient = Factory.SinoCMClient.create(serverIp, serverPort, connectTimeOut, readTimeOut);
	}

	/**
	 * 根据传入的业务信息获取对应文档
	 */
	@Override
	public Document getDocument(String docJsonStr) throws Exception {
		Document document = null;
		try {
			DocumentTree docTree = null;
			Map<String, Integer> treeMap = null;
			Map<String, String> attributeMap = null;
			String classId = null;
			String treeId = null;
			boolean channelIsAccess = false;
			// Every exception thrown in this try, including the validation failures below, is
			// caught at the end and rethrown as a SinoCMException with message 获取文档异常 and the
			// original as cause.
			JSONObject docJson = JSONObject.parseObject(docJsonStr);
			/* 业务渠道类型 */
			String bizChannelType = docJson.getString("bizChannelType");
			/* 业务类型 */
			String bizType = docJson.getString("bizType");
			/* 柜员号(用户号) */
			String userId = docJson.getString("tellerId");
			if (StringUtil.isNull(bizChannelType) || StringUtil.isNull(bizType) || StringUtil.isNull(userId)) {
				throw new SinoCMException("业务渠道类型和业务类型和柜员编号不可为空！");
			}
			// 根据业务信息获取文档树
			docTree = sinoCMClient.fetchDocumentTreeAsUser(bizChannelType, bizType, userId);
			// 获取所有树节点名称和节点ID
			treeMap = docTree.getAllNodes().stream()
					.collect(Collectors.toMap(TreeNode::getName, TreeNode::getId));
			// Collectors.toMap above throws IllegalStateException if two tree nodes or two
			// attributes share a name, which ends up as the wrapped 获取文档异常 error.
			classId = docTree.getClassId();
			treeId = docTree.getTreeId();
			// 获取对应classId的CLASS属性
			CmClass cmClass = sinoCMClient.fetchCMClass(classId);
			// 获取所有document属性和属性ID
			attributeMap = cmClass.getAttributes().stream()
					.collect(Collectors.toMap(CmAttributeImpl::getAttrName, CmAttributeImpl::getId));
			/* 标的号 */
			String loanNo = docJson.getString("loanNo");
			/* 机构号 */
			String orgId = docJson.getString("branchNo");
			/* 资料库 */
			String repoId = docJson.getString("repoId");
			/* 渠道类型 */
			String channelType = docJson.getString("channelType");
			/* 是否追加：暂时不生效 */
			String reqAddFlag = docJson.getString("reqAddFlag");
			/* 操作类型: 01:新增文档;02、03:获取已有文档 */
			String operationType = docJson.getString("operationType");
			if (StringUtil.isNull(channelType) || StringUtil.isNull(operationType) || StringUtil.isNull(loanNo)
					|| StringUtil.isNull(orgId)) {
				throw new SinoCMException("操作类型,渠道类型,机构号,标的号不可为空");
			}
			// 校验当前渠道类型是否有使用影像平台文件上传接口的权限
			channelIsAccess = sinoCMClient.channelIsAccess(channelType);
			// A channel without access stops here with ErrorCode.CHANNEL_IS_NOT_ACCESS, but the
			// outer catch rewraps it as a generic SinoCMException.
			if (!channelIsAccess) {
				throw new SinoCMException(ErrorCode.CHANNEL_IS_NOT_ACCESS, "当前渠道类型没有使用影像平台文件上传接口的权限");
			}
			// Operation 01 builds a new local document from the request fields; 02 and 03 both
			// fetch the stored document by channel type, loan number and business type; any other
			// code is rejected.
			if ("01".equals(operationType)) {
				document = Factory.Document.create();
				/* 系统id */
				document.setSysId(bizChannelType);
				/* 业务id */
				document.setBusiId(bizType);
				/* 标的号 */
				document.setBusiNo(loanNo);
				document.setClassId(classId);
				document.setTreeId(treeId);
				// An absent or empty repoId falls back to InitData.repoId.
				if (repoId == null || "".equals(repoId))
					repoId = InitData.repoId;
				document.setRepoId(repoId);
				document.setOrgId(orgId);
				/* 创建人 */
				document.setCreator(userId);
				// Creation time is the local clock as year-month-day and 24-hour time to the
				// second; the formatter is local to this call, so no SimpleDateFormat instance is
				// shared between threads.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String dateString = formatter.format(new Date());
				document.setCreateTime(dateString);
			} else if ("02".equals(operationType) || "03".equals(operationType)) {
				document = sinoCMClient.fetchDocument(bizChannelType, loanNo, bizType);
			} else {
				throw new SinoCMException("接口不支持当前操作类型 '" + operationType + "' ，请修改操作类型编号");
			}
			// Both branches get the same lookup maps, so callers can resolve tree nodes and class
			// attributes by name on a new or fetched document alike.
			document.setAttrMap(attributeMap);
			document.setTreeMap(treeMap);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SinoCMException("获取文档异常", e);
		}
		return document;
	}

	@Override
	public Map<String, String> save(Document document, String reqAddFlag) {
		// ret_code 0000 marks success and 9999 any failure, including a null document or an
		// exception whose text is appended to ret_msg; this method never throws.
		Map<String, String> resultMap = new HashMap<>();
		try {
			if (document != null) {
				// A docId that StringUtil.isNull reports as empty routes to createDocument;
				// otherwise saveDocument is called.
				String docId = document.getDocId();
				// 保存文件
				if (StringUtil.isNull(docId)) {
					sinoCMClient.createDocument(document);
				} else {
					sinoCMClient.saveDocument(document);
				}
				resultMap.put("ret_code", "0000");
				resultMap.put("ret_msg", "上传成功");
			} else {
				resultMap.put("ret_code", "9999");
				resultMap.put("ret_msg", "文件上传异常：获取的文档批次对象为空，请重试！");
			}
		} catch (Exception e) {
			resultMap.put("ret_code", "9999");
			resultMap.put("ret_msg", "文件上传异常:" + e.toString());
		}
		return resultMap;
	}

	@Override
	public InputStream downloadFileByBusiNoAndFileName(String sysId, String busiNo,String busiId,String fileName) throws Exception{
		InputStream is = sinoCMClient.downloadFileByBusiNoAndFileName(sysId, busiNo, busiId,fileName);
		return is;
	}

	@Override
	public InputStream downloadFileByDocIdAndFileName(String docId, String fileName) throws Exception {
		InputStream is = sinoCMClient.downloadFileByDocIdAndFileName(docId, fileName);
		return is;
	}

	@Override
	public List<InputStream> downloadDocFiles(String docId) throws Exception {
		List<InputStream> fileInStreams = sinoCMClient.downloadDocFiles(docId);
		return fileInStreams;
	}

	@Override
	public boolean isDocExist(String sysId, String busiNo, String busiId) {
		// Any exception from the lookup also yields false, so a failed request reads the same as a
		// missing document.
		boolean isExist = false;
		try {
			Document document = sinoCMClient.fetchDocument(sysId, busiNo, busiId);
			if (document != null) {
				isExist = true;
			}
		} catch (Exception e) {
			isExist = false;
		}
		return isExist;
	}

	@Override
	public boolean isDocFileExist(String sysId, String busiNo, String busiId,String fileName) {
		boolean isFileExist = false;
		try {
			Document document = sinoCMClient.fetchDocument(sysId, busiNo, busiId);
			if (document != null) {
				Iterator<FileContent> iterator = document.getFileContents().iterator();
				while (iterator.hasNext()) {
					FileContent fileContent = iterator.next();
					// Matching is exact and case-sensitive and stops at the first hit; a null
					// fileName throws inside the try and is rethrown as SinoCMException.
					if(fileName.equals(fileContent.getFileName())) {
						isFileExist = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			isFileExist = false;
			throw new SinoCMException("查询文档文件是否存在过程中，出现异常：",e);
		}
		return isFileExist;
	}

}
