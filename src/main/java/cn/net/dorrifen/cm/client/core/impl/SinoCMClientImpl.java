/*
 * Implements the content-management client interface as a thin HTTP layer over one shared
 * HttpConnection. Most public methods build a path from the URI constants and send it, reading
 * with getResult plus optional query parameters, or writing with bodies built by HttpUtil or
 * multipart forms. They then either unwrap the returned Result or turn a failed Result into a
 * SinoCMException that carries the server message. Downloads skip Result and take raw streams from
 * getStream. Returned JSON is parsed with fastjson into the Impl classes, and the private json2
 * helpers re-parse nested lists so they hold typed elements. Several methods build on others; for
 * example, the name-based downloads first fetch a document and then download by content id.
 */
package cn.net.dorrifen.cm.client.core.impl;

import cn.net.dorrifen.cm.client.core.CmClass;
import cn.net.dorrifen.cm.client.core.Document;
import cn.net.dorrifen.cm.client.core.DocumentMark;
import cn.net.dorrifen.cm.client.core.DocumentProperty;
import cn.net.dorrifen.cm.client.core.DocumentTree;
import cn.net.dorrifen.cm.client.core.FileContent;
import cn.net.dorrifen.cm.client.core.FileContentProperty;
import cn.net.dorrifen.cm.client.core.FutuAccount;
import cn.net.dorrifen.cm.client.core.Query;
import cn.net.dorrifen.cm.client.core.Result;
import cn.net.dorrifen.cm.client.core.SinoCMClient;
import cn.net.dorrifen.cm.client.core.TreeNode;
import cn.net.dorrifen.cm.client.exception.SinoCMException;
import cn.net.dorrifen.cm.client.http.HttpConnection;
import cn.net.dorrifen.cm.client.util.BeanUtil;
import cn.net.dorrifen.cm.client.util.FileUtil;
import cn.net.dorrifen.cm.client.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 影像Java客户端
 *
 */

public class SinoCMClientImpl implements SinoCMClient {

    /**
     * Each of the three constructors sets this, so it is in place before any request method runs.
     * It is package-private, not private, so code in the same package can reach it.
     */
    HttpConnection httpConnection;
    private String baseServerUri;
    //==============================================发送请求所需的Uri
    private final static String URI_DOCUMENT_CREATE                   = "/SinoCM/doc/create";
    private final static String URI_DOCUMENT_CREATEBYZIP              = "/SinoCM/doc/createByZip";
    private final static String URI_DOCUMENT_SAVE                     = "/SinoCM/doc/save";
    private final static String URI_DOCUMENT_SAVE_BY_TYPE             = "/SinoCM/doc/saveByType";
    private final static String URI_UPDATE_BY_NODE                    = "/SinoCM/doc/updateByNode";
    private final static String URI_DOCUMENT_COPY                     = "/SinoCM/doc/copy";
    /**
     * The fetch, class, file, tree-fetch and doc-mark-fetch paths end in a slash and get an id
     * appended. For example, this path plus docId D1 ends in fetch/D1.
     */
    private final static String URI_DOCUMENT_FETCH                    = "/SinoCM/doc/fetch/";
    private final static String URI_DOCUMENT_QUERY                    = "/SinoCM/doc/query";
    private final static String URI_DOCUMENT_QUERY_DOC_IDS            = "/SinoCM/doc/queryDocIds";
    private final static String URI_CMCLASS                           = "/SinoCM/class/";
    private final static String URI_FILE_FETCH                        = "/SinoCM/file/";
    private final static String URI_FILE_DOWNLOAD                     = "/SinoCM/file/content/";
    private final static String URI_FILE_DOWNLOAD_BY_TYPE             = "/SinoCM/file/downloadByDocIdAndType/";
    private final static String URI_TREE_FETCH = "/SinoCM/tree/";
    private final static String URI_TREE_CREATE = "/SinoCM/tree/create";
    /**
     * From here on, the slash-ended query paths get no id appended; their inputs travel as query
     * parameters or in a posted body.
     */
    private final static String URI_TREE_QUERY = "/SinoCM/tree/query/";
    private final static String URI_NODE_ID_QUERY = "/SinoCM/doc/fetchByDocIdAndNodeName/";
    private final static String URI_NODE_QUERY = "/SinoCM/doc/fetchByDocIdAndNodeId/";
    private final static String URI_TREE_QUERY_ASUSER = "/SinoCM/tree/queryAsUser/";
    private final static String URI_CHANNEL_IS_ACCESS = "/SinoCM/channel/isAccess/";
    private final static String URI_DELETE_BY_DOC_ID_AND_NODE_ID = "/SinoCM/doc/deleteByDocIdAndNodeId/";
    private final static String URI_UPLOAD_ACCOUNT = "/SinoCM/acc/uploadToAcc/";
    private final static String URI_FETCH_DOC_MARK = "/SinoCM/docMark/fetch/";
    private final static String URI_UPDATE_DOC_MARK = "/SinoCM/docMark/updateDocMark/";

    protected SinoCMClientImpl(String serverUrl) {
        httpConnection = HttpConnection.createConnection(serverUrl);
    }

    protected SinoCMClientImpl(String serverIp, int serverPort) {
        baseServerUri = "http://" + serverIp + ":" + serverPort;
        httpConnection = HttpConnection.createConnection(baseServerUri);
    }

    /**
     * Builds the same base as the two-argument form and passes both timeouts on to HttpConnection,
     * which decides their unit.
     */
    protected SinoCMClientImpl(String serverIp, int serverPort, int connectTimeOut, int readTimeOut) {
        baseServerUri = "http://" + serverIp + ":" + serverPort;
        httpConnection = HttpConnection.createConnection(baseServerUri, connectTimeOut, readTimeOut);
    }

    /**
     * Appends classId to the class path and maps the data field's JSON text onto CmClassImpl,
     * because the declared CmClass type is an interface.
     */
    @Override
    public CmClass fetchCMClass(String classId) throws IOException {
        Result result = httpConnection.getResult(URI_CMCLASS + classId, null);
        if (result.success()) {
            String json = result.getData().toString();
            return JSONObject.parseObject(json, CmClassImpl.class);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    /**
     * Posts the body HttpUtil builds from the document and returns the data field cast to String
     * as the new id. A data value that is not a String fails the cast with ClassCastException.
     */
    @Override
    public String createDocument(Document document) throws IOException {
        RequestBody requestBody = HttpUtil.buildRequestDocumentBody(document);

        Result result = httpConnection.post(URI_DOCUMENT_CREATE, requestBody);
        if (result.success()) {
            return (String) result.getData();
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }


    /**
     * Appends _1 to the id from createDocument, so D9 becomes D9_1. That is the docId_version
     * shape which fetchDocumentByDoc_Ver and the string form of copyDocument split at the last
     * underscore.
     */
    @Override
    public String createDocumentRetDoc_Ver(Document document) throws IOException {
        return createDocument(document) + "_1";
    }

    /**
     * Sets classId on the caller's own document object before delegating, so the change is still
     * visible to the caller afterwards.
     */
    @Override
    public String createDocumentByClassId(String classId, Document document) throws IOException {
        document.setClassId(classId);
        return createDocument(document);
    }

    /**
     * Sends a multipart form with the document as fastjson text in part json and the archive in
     * part zipfile, typed application/zip. The data field comes back as the id.
     */
    @Override
    public String createDocumentByZip(File zipFile, Document document) throws IOException {
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("json", JSON.toJSONString(document));
        requestBodyBuilder.addFormDataPart("zipfile", zipFile.getName(), RequestBody.create(MediaType.parse("application/zip"), zipFile));
        Result result = httpConnection.post(URI_DOCUMENT_CREATEBYZIP, requestBodyBuilder.build());
        if (result.success()) {
            return (String) result.getData();
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    /**
     * Three form fields go out: json carries the document, while docId and version name the source
     * to copy. The data field is returned as a String.
     */
    @Override
    public String copyDocument(String docId, int version, Document document) throws IOException {
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("json", JSON.toJSONString(document));
        requestBodyBuilder.addFormDataPart("version", String.valueOf(version));
        requestBodyBuilder.addFormDataPart("docId", docId);

        Result result = httpConnection.post(URI_DOCUMENT_COPY, requestBodyBuilder.build());
        if (result.success()) {
            return (String) result.getData();
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    @Override
    public String copyDocument(String docId_version, Document document) throws Exception {
        // Splits at the last underscore, so D_7_3 gives docId D_7 and version 3. With no
        // underscore the whole string is the docId and version stays 0. An empty or non-numeric
        // version, as from D_, makes Integer.parseInt throw NumberFormatException.
        Integer _index = docId_version.lastIndexOf("_");
        String docId = "";
        String version = "0";
        if(_index >= 0 ){
            docId = docId_version.substring(0,_index);
            version = docId_version.substring(_index + 1);
        }else{
            docId = docId_version;
        }
        return copyDocument(docId, Integer.parseInt(version), document);
    }

    /**
     * The data field is turned to text and parsed as an int, so data 4 gives 4. Non-numeric data
     * throws NumberFormatException instead of SinoCMException.
     */
    @Override
    public int saveDocument(Document document) throws IOException {
        RequestBody requestBody = HttpUtil.buildRequestDocumentBody(document);

        Result result = httpConnection.post(URI_DOCUMENT_SAVE, requestBody);
        if (result.success()) {
            return Integer.valueOf(result.getData().toString());
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    /**
     * 依据业务类型保存影像
     *
     * @param document
     * @return
     * @throws IOException
     */
    @Override
    public int saveDocumentByType(Document document) throws IOException {
        // Follows the same flow as saveDocument, but the body comes from buildRequestSaveByType
        // and goes to the by-type path.
        RequestBody requestBody = HttpUtil.buildRequestSaveByType(document);

        Result result = httpConnection.post(URI_DOCUMENT_SAVE_BY_TYPE, requestBody);
        if (result.success()) {
            return Integer.valueOf(result.getData().toString());
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    @Override
    public String saveDocumentRetDoc_Ver(Document document) throws IOException {
        // The id is read before the post because the result joins it with the returned number. For
        // example, D42 and data 3 give D42_3.
        String docId = document.getDocId();
        RequestBody requestBody = HttpUtil.buildRequestDocumentBody(document);

        Result result = httpConnection.post(URI_DOCUMENT_SAVE, requestBody);
        if (result.success()) {
            docId = docId + "_" + Integer.valueOf(result.getData().toString());
            return docId;
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    /**
     * HttpUtil folds the document and nodeId into one body; the data field comes back parsed as an
     * int.
     */
    @Override
    public int updateByNode(Document document, String nodeId) throws IOException {

        RequestBody requestBody = HttpUtil.buildUpdateDocumentByNode(document, nodeId);

        Result result = httpConnection.post(URI_UPDATE_BY_NODE, requestBody);
        if (result.success()) {
            return Integer.valueOf(result.getData().toString());
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    @Override
    public Document fetchDocument(String docId) throws IOException {
        // Puts the id in the path with no parameters; json2Document then turns the data text into
        // a typed DocumentImpl.
        Result result = httpConnection.getResult(URI_DOCUMENT_FETCH + docId, null);
        if (result.success()) {
            String json = result.getData().toString();
            System.out.println(json);
            return json2Document(json);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }


    /**
     * Uses the same path as the one-argument fetch, with version added as a query parameter.
     */
    @Override
    public Document fetchDocument(String docId, int version) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", String.valueOf(version));
        Result result = httpConnection.getResult(URI_DOCUMENT_FETCH + docId, params);
        if (result.success()) {
            String json = result.getData().toString();
            return json2Document(json);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }


    @Override
    public Document fetchDocumentByDoc_Ver(String docId_version) throws IOException {
        // Uses the same last-underscore split as the string copyDocument: D_2 gives docId D and
        // version 2, and an id with no underscore gives version 0.
        Integer _index = docId_version.lastIndexOf("_");
        String docId = "";
        String version = "0";
        if(_index >= 0 ){
            docId = docId_version.substring(0,_index);
            version = docId_version.substring(_index + 1);
        }else{
            docId = docId_version;
        }

        Document document = fetchDocument(docId, Integer.parseInt(version));
        return document;
    }

    /**
     * Looks up a document by the sysId, busiNo and busiId triple through the query path rather
     * than by docId.
     */
    @Override
    public Document fetchDocument(String sysId, String busiNo, String busiId) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sysId", sysId);
        params.put("busiNo", busiNo);
        params.put("busiId", busiId);
        Result result = httpConnection.getResult(URI_DOCUMENT_QUERY, params);
        if (result.success()) {
            String json = result.getData().toString();
            return json2Document(json);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    /**
     * Adds version to the same three query parameters used by the three-argument lookup.
     */
    @Override
    public Document fetchDocument(String sysId, String busiNo, String busiId, int version) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sysId", sysId);
        params.put("busiNo", busiNo);
        params.put("busiId", busiId);
        params.put("version", String.valueOf(version));
        Result result = httpConnection.getResult(URI_DOCUMENT_QUERY, params);
        if (result.success()) {
            String json = result.getData().toString();
            return json2Document(json);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    /**
     * This method declares no checked exception, so it posts through postJson. The data field is
     * parsed as a JSON array of strings.
     */
    @Override
    public List<String> queryDocIds(Query query) {
        Result result = postJson(URI_DOCUMENT_QUERY_DOC_IDS, query);
        if (result.success()) {
            return JSON.parseArray(result.getData().toString(), String.class);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    /**
     * Posts the object as JSON for the calls that declare no checked exception, so an
     * IOException goes out wrapped in SinoCMException.
     */
    private Result postJson(String uri, Object body) {
        try {
            return httpConnection.post(uri, HttpUtil.buildJsonBody(body));
        } catch (IOException e) {
            throw new SinoCMException(uri, e);
        }
    }


    /**
     * Returns the file record's metadata, not its bytes; json2FileContent retypes its property
     * list.
     */
    @Override
    public FileContent fetchFileContent(String contentId) throws IOException {
        Result result = httpConnection.getResult(URI_FILE_FETCH + contentId, null);
        if (result.success()) {
            String json = result.getData().toString();
            return json2FileContent(json);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    /**
     * Uses the same path as the one-argument form, with version sent as a query parameter.
     */
    @Override
    public FileContent fetchFileContent(String contentId, int version) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", String.valueOf(version));
        Result result = httpConnection.getResult(URI_FILE_FETCH + contentId, params);
        if (result.success()) {
            String json = result.getData().toString();
            return json2FileContent(json);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    /**
     * Fetches the whole document by business keys, then scans its files in list order.
     */
    @Override
    public InputStream downloadFileByBusiNoAndFileName(String sysId, String busiNo, String busiId, String fileName) throws IOException {
        Document document = fetchDocument(sysId, busiNo, busiId);
        List<FileContent> fileContents = document.getFileContents();
        String contentId = null;
        for (FileContent fileContent : fileContents) {
            // The first exact name match wins and later files with the same name are ignored. A
            // null fileName throws NullPointerException here, while entries with a null name just
            // fail to match.
            if (fileName.equals(fileContent.getFileName())) {
                contentId = fileContent.getContentId();
                break;
            }
        }
        return downloadFile(contentId);
    }

    /**
     * Runs the same name search as downloadFileByBusiNoAndFileName, but fetches the document by
     * docId first.
     */
    @Override
    public InputStream downloadFileByDocIdAndFileName(String docId, String fileName) throws IOException {
        Document document = fetchDocument(docId);
        List<FileContent> fileContents = document.getFileContents();
        String contentId = null;
        for (FileContent fileContent : fileContents) {
            if (fileName.equals(fileContent.getFileName())) {
                contentId = fileContent.getContentId();
                break;
            }
        }
        return downloadFile(contentId);
    }

    /**
     * Makes one download request per file in getFileContents order, so list positions line up.
     * Every stream is still open on return, and none is closed here.
     */
    @Override
    public List<InputStream> downloadDocFiles(String docId) throws IOException {
        List<InputStream> fileInStreams = new ArrayList<InputStream>();
        Document document = fetchDocument(docId);
        List<FileContent> fileContents = document.getFileContents();
        for (FileContent fileContent : fileContents) {
            String contentId = fileContent.getContentId();
            fileInStreams.add(downloadFile(contentId));
        }
        return fileInStreams;
    }

    /**
     * Hands back the response stream unread; reading and closing it are left to the caller.
     */
    @Override
    public InputStream downloadFile(String contentId) throws IOException {
        return httpConnection.getStream(URI_FILE_DOWNLOAD + contentId, null);
    }

    /**
     * Sends the same request as downloadFile, but FileUtil.input2byte reads the stream into a byte
     * array, so the whole file is held in memory.
     */
    @Override
    public byte[] downloadFileContent(String contentId) throws IOException {
        InputStream in = httpConnection.getStream(URI_FILE_DOWNLOAD + contentId, null);
        return FileUtil.input2byte(in);
    }

    @Override
    public byte[] downloadFileContent(String contentId, int version) throws IOException {
        // Uses the same path as the one-argument form, with version added as a query parameter.
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", String.valueOf(version));
        InputStream in = httpConnection.getStream(URI_FILE_DOWNLOAD + contentId, params);
        return FileUtil.input2byte(in);
    }

    /**
     * 根据文件类型下载文件
     *
     * @param docId
     * @param fileType
     * @return
     * @throws IOException
     */
    @Override
    public byte[] downloadFileByType(String docId, String fileType) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("docId", docId);
        params.put("fileType", fileType);
        // This slash-ended path gets no id appended; docId and fileType go as query parameters.
        InputStream in = httpConnection.getStream(URI_FILE_DOWNLOAD_BY_TYPE, params);
        return FileUtil.input2byte(in);
    }

    /**
     * Goes through postJson, so IO failures surface as SinoCMException. Success returns nothing,
     * and a failed Result throws with its message.
     */
    @Override
    public void createDocumentTree(DocumentTree documentTree) {
        Result result = postJson(URI_TREE_CREATE, documentTree);
        if (!result.success()) {
            throw new SinoCMException(result.getMsg());
        }
    }

    @Override
    public DocumentTree fetchDocumentTree(String treeId) throws IOException {
        // Puts treeId in the path; json2DocumentTree types the nodes in the result.
        Result result = httpConnection.getResult(URI_TREE_FETCH + treeId, null);
        if (result.success()) {
            String json = result.getData().toString();
            return json2DocumentTree(json);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    @Override
    public List<TreeNode> fetchByDocIdAndNodeName(String docId, String nodeName) throws IOException {
        // Both keys are sent as query parameters. The result is a list of nodes, parsed by
        // list2TreeNode.
        Map<String, String> params = new HashMap<String, String>();
        params.put("docId", docId);
        params.put("nodeName", nodeName);
        Result result = httpConnection.getResult(URI_NODE_ID_QUERY, params);
        if (result.success()) {
            String json = result.getData().toString();
            return list2TreeNode(json);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    @Override
    public Document fetchByDocIdAndNodeId(String docId, String nodeId) throws IOException {
        // Although it is named like a node fetch, it returns a Document, parsed with json2Document
        // from the node query path.
        Map<String, String> params = new HashMap<String, String>();
        params.put("docId", docId);
        params.put("nodeId", nodeId);
        Result result = httpConnection.getResult(URI_NODE_QUERY, params);
        if (result.success()) {
            String json = result.getData().toString();
            return json2Document(json);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    @Override
    public DocumentTree fetchDocumentTree(String sysId, String busiId, String roleId) throws IOException {
        // The role-based tree query; fetchDocumentTreeAsUser below sends userId in place of roleId
        // to its own path.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sysId", sysId);
        params.put("busiId", busiId);
        params.put("roleId", roleId);
        Result result = httpConnection.getResult(URI_TREE_QUERY, params);
        if (result.success()) {
            String json = result.getData().toString();
            return json2DocumentTree(json);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    @Override
    public DocumentTree fetchDocumentTreeAsUser(String sysId, String busiId, String userId) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sysId", sysId);
        params.put("busiId", busiId);
        params.put("userId", userId);
        Result result = httpConnection.getResult(URI_TREE_QUERY_ASUSER, params);
        if (result.success()) {
            String json = result.getData().toString();
            return json2DocumentTree(json);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    /**
     * 将Json字符串转化为FileContent对象
     *
     * @param json
     * @return
     */
    private FileContent json2FileContent(String json) {
        FileContent fileContent = JSONObject.parseObject(json, FileContentImpl.class);
        // After the first parse, the properties are still raw parsed elements. Each one is turned
        // back into JSON with toString and parsed again as FileContentPropertyImpl, and the typed
        // list then replaces the raw one. A null list makes the loop throw NullPointerException.
        List properties = fileContent.getProperties();
        List<FileContentProperty> _properties = new ArrayList<FileContentProperty>();
        for (Object jsonObject : properties) {
            FileContentProperty property = JSONObject.parseObject(jsonObject.toString(), FileContentPropertyImpl.class);
            _properties.add(property);
        }
        fileContent.setProperties(_properties);
        return fileContent;
    }

    /**
     * 将Json字符串转化为DocumentTree对象
     *
     * @param json
     * @return
     */

    private DocumentTree json2DocumentTree(String json) {
        // Reaches DocumentTreeImpl through a Map and BeanUtil.transMap2Bean, not a direct parse.
        // It then re-parses each allNodes element into TreeNodeImpl the same way json2FileContent
        // handles properties.
        Map map = JSONObject.parseObject(json, Map.class);
        DocumentTree documentTree = new DocumentTreeImpl();
        BeanUtil.transMap2Bean(map, documentTree);
        List allNodes = documentTree.getAllNodes();
        List<TreeNode> _allNodes = new ArrayList<TreeNode>();
        for (Object jsonObject : allNodes) {
            TreeNode node = JSONObject.parseObject(jsonObject.toString(), TreeNodeImpl.class);
            _allNodes.add(node);
        }
        documentTree.setAllNodes(_allNodes);
        return documentTree;
    }

    /**
     * json转TreeNode对象
     *
     * @param json
     * @return
     */
    private List<TreeNode> list2TreeNode(String json) {
        // Parses the array straight into TreeNode, with no per-element pass like the one
        // json2DocumentTree uses.
        List<TreeNode> list = JSONObject.parseArray(json, TreeNode.class);
        return list;
    }

    /**
     * 将Json字符串转化为Document对象
     *
     * @param json
     * @return
     */
    private Document json2Document(String json) {
        // Fills a DocumentImpl from a Map via BeanUtil, then rebuilds both nested levels. Document
        // properties become DocumentPropertyImpl, and each file content becomes a FileContentImpl
        // whose own properties become FileContentPropertyImpl.
        Map map = JSONObject.parseObject(json, Map.class);
        Document document = new DocumentImpl();
        BeanUtil.transMap2Bean(map, document);
        // Both raw lists are read before any setter runs, so replacing the properties cannot
        // change what the file loop iterates.
        List fileContents = document.getFileContents();
        List properties = document.getProperties();
        List _propertyList = new ArrayList<DocumentProperty>();
        for (Object jsonObject : properties) {
            DocumentProperty documentProperty = JSONObject.parseObject(jsonObject.toString(), DocumentPropertyImpl.class);
            _propertyList.add(documentProperty);
        }
        document.setProperties(_propertyList);
        List<FileContent> _fileContents = new ArrayList<FileContent>();
        // Repeats inline the per-property re-parse from json2FileContent for each file.
        for (Object jsonObject : fileContents) {
            FileContent fileContent = JSONObject.parseObject(jsonObject.toString(), FileContentImpl.class);
            List fileProperties = fileContent.getProperties();
            List<FileContentProperty> _fileProperties = new ArrayList<FileContentProperty>();
            for (Object _jsonObject : fileProperties) {
                FileContentProperty fileContentProperty = JSONObject.parseObject(_jsonObject.toString(), FileContentPropertyImpl.class);
                _fileProperties.add(fileContentProperty);
            }
            fileContent.setProperties(_fileProperties);
            _fileContents.add(fileContent);
        }
        document.setFileContents(_fileContents);
        return document;
    }

    /**
     * 访问渠道接口
     *
     * @param channelType
     * @return
     * @throws Exception
     */
    @Override
    public boolean channelIsAccess(String channelType) throws Exception {
        // Reports only whether the Result succeeded. A failed Result gives false and its message
        // is dropped, while exceptions from getResult still propagate.
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelType", channelType);
        Result result = httpConnection.getResult(URI_CHANNEL_IS_ACCESS, params);
        if (result.success()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据docId和节点删除影像
     * @param docId
     * @param nodeId
     * @return
     * @throws IOException
     */
    @Override
    public boolean deleteByDocIdAndNodeId(String docId, String nodeId) throws IOException {
        // Sent through getResult like the fetches, with both ids as query parameters. A failed
        // Result gives false rather than an exception.
        Map<String, String> params = new HashMap<String, String>();
        params.put("docId", docId);
        params.put("nodeId", nodeId);
        Result result = httpConnection.getResult(URI_DELETE_BY_DOC_ID_AND_NODE_ID, params);
        if (result.success()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean uploadToAcc(FutuAccount futuAccount) throws IOException {
        // Returns true on success and throws otherwise, so false is never returned.
        RequestBody requestBody = HttpUtil.buildRequestToFutuAcc(futuAccount);
        Result result = httpConnection.post(URI_UPLOAD_ACCOUNT, requestBody);
        if (result.success()) {
            return true;
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    /**
     * 获取影像信息
     * @param docId
     * @return
     * @throws IOException
     */
    @Override
    public List<DocumentMark> fetchDocumentMark(String docId) throws IOException {
        // Puts docId in the path; list2DocumentMark parses the data array.
        Result result = httpConnection.getResult(URI_FETCH_DOC_MARK + docId, null);
        if (result.success()) {
            String json = result.getData().toString();
            return list2DocumentMark(json);
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    @Override
    public Boolean updateDocMark(List<DocumentMark> documentMarks) throws IOException {
        // Works like uploadToAcc: the result is either true or an exception, so the Boolean is
        // never false or null.
        RequestBody requestBody = HttpUtil.buildRequestToUpdateDocMark(documentMarks);
        Result result = httpConnection.post(URI_UPDATE_DOC_MARK, requestBody);
        if (result.success()) {
            return true;
        } else {
            throw new SinoCMException(result.getMsg());
        }
    }

    private List<DocumentMark> list2DocumentMark(String json){
        // Parses straight into DocumentMark, like list2TreeNode, with no per-element pass.
        List<DocumentMark> list = JSONObject.parseArray(json, DocumentMark.class);
        return list;
    }

    public static void main(String[] args) throws IOException {
    }

}
