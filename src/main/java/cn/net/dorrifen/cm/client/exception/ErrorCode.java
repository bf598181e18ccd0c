/*
 * Defines a fixed set of error constants, each pairing a code string, a description and an id.
 * Each constant also records its code and description in a shared static map as it is constructed.
 * getErrorMsg reads that map, which is how SinoCMException turns a code into its message text.
 */
package cn.net.dorrifen.cm.client.exception;

import java.util.HashMap;
import java.util.Map;

public class ErrorCode {

    private String id;

    private String code;

    private String desc;

    /**
     * This map is declared above the constants because static initializers run in source order, so
     * it must exist before the first constant's constructor calls put; moved below them, class
     * initialization would fail with a NullPointerException.
     */
    private static Map<String, String> errorMap = new HashMap<>();

    private ErrorCode(String code, String desc, String id) {
        this.code = code;
        this.desc = desc;
        this.id = id;
        // A repeated code would overwrite the earlier description under the same key.
        errorMap.put(code, desc);
    }

    public String getCode() {
        return code;
    }

    public String getErrorId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns null for a code that no constant registered.
     */
    public static String getErrorMsg(String errorCode) {
        return errorMap.get(errorCode);
    }


    public static final ErrorCode DOCUMENT_NOT_EXIST = new ErrorCode("DOCUMENT_NOT_EXIST", "\u6587\u6863\u4e0d\u5b58\u5728", "SINOCME004");

    /**
     * Shares its id with DOCUMENT_NOT_EXIST, so an id does not pick out a single constant; the
     * next two ids are likewise each carried by two constants.
     */
    public static final ErrorCode DOCUMENT_ID_HAS_ALREADY_EXIST = new ErrorCode("DOCUMENT_ID_HAS_ALREADY_EXIST", "\u6587\u6863\u7f16\u53f7\u5df2\u5b58\u5728", "SINOCME004");

    public static final ErrorCode DOCUMENT_REPOID_IS_NULL = new ErrorCode(
            "DOCUMENT_REPOID_IS_NULL", "\u6587\u6863\u5b58\u50a8\u5e93\u7f16\u53f7\u4e3a\u7a7a",
            "SINOCME005");

    public static final ErrorCode DOCUMENT_REPOSITORY_NOT_FOUND = new ErrorCode(
            "DOCUMENT_REPOSITORY_NOT_FOUND", "\u6587\u6863\u5b58\u50a8\u5e93\u672a\u627e\u5230",
            "SINOCME005");

    public static final ErrorCode FILE_CONTENT_INFO_MISMATCH = new ErrorCode("FILE_CONTENT_INFO_MISMATCH", "\u6587\u4ef6\u4fe1\u606f\u4e0d\u5339\u914d", "SINOCME006");

    public static final ErrorCode DOCUMENT_TREE_ALREADY_EXIST = new ErrorCode("DOCUMENT_TREE_ALREADY_EXIST", "\u6587\u6863\u6811\u5df2\u5b58\u5728", "SINOCME006");


    public static final ErrorCode CHANNEL_IS_NOT_ACCESS = new ErrorCode(
            "CHANNEL_IS_NOT_ACCESS",
            "\u5f53\u524d\u6e20\u9053\u7c7b\u578b\u672a\u88ab\u6388\u6743\u4f7f\u7528\u5f71\u50cf\u6587\u4ef6\u4e0a\u4f20\u63a5\u53e3",
            "SINOCME007");

}
