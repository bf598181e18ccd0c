/*
 * Turns client objects into okhttp request bodies using fastjson. Document calls share a multipart
 * form whose json field holds the serialized document, and some of them add one more text field.
 * Account and mark updates go as a plain JSON body. The methods are static and share only the
 * media type constant.
 */
package cn.net.dorrifen.cm.client.util;

import cn.net.dorrifen.cm.client.core.Document;
import cn.net.dorrifen.cm.client.core.DocumentMark;
import cn.net.dorrifen.cm.client.core.FutuAccount;

import com.alibaba.fastjson.JSON;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the request bodies that SinoCMClientImpl posts.
 */
public class HttpUtil {

    /**
     * Parsed once; the charset also tells okhttp to encode the JSON string as UTF-8.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * The "json" part carries the document, its file bytes inside it as base64.
     */
    private static MultipartBody.Builder documentBody(Document document) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("json", JSON.toJSONString(document));
    }

    public static RequestBody buildRequestDocumentBody(Document document) {
        return documentBody(document).build();
    }

    public static RequestBody buildRequestSaveByType(Document document) {
        // Same form as buildRequestDocumentBody, plus busiId, read from the document, as its own
        // field.
        return documentBody(document).addFormDataPart("busiId", document.getBusiId()).build();
    }

    public static RequestBody buildUpdateDocumentByNode(Document document, String nodeId) {
        return documentBody(document).addFormDataPart("nodeId", nodeId).build();
    }

    public static RequestBody buildRequestToFutuAcc(FutuAccount account) {
        return buildJsonBody(account);
    }

    public static RequestBody buildRequestToUpdateDocMark(List<DocumentMark> marks) {
        return buildJsonBody(marks);
    }

    public static RequestBody buildJsonBody(Object body) {
        return RequestBody.create(JSON_TYPE, JSON.toJSONString(body));
    }
}
