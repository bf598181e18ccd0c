/*
 * Checks the DocumentClient calls against StubServer, which is started once for the class and
 * stopped after it. One test stores a file in a new document, then finds, checks and downloads it.
 * The other sends malformed or refused requests and checks the returned codes and the exception
 * causes.
 */
package cn.net.dorrifen.cm.client;

import cn.net.dorrifen.cm.client.core.Document;
import cn.net.dorrifen.cm.client.core.DocumentClient;
import cn.net.dorrifen.cm.client.core.FileContent;
import cn.net.dorrifen.cm.client.core.impl.Factory;
import cn.net.dorrifen.cm.client.exception.ErrorCode;
import cn.net.dorrifen.cm.client.exception.SinoCMException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DocumentClientTest {

    /**
     * Variants are made by string replace; only operationType has the exact text '01', so
     * replacing it with '02' or '09' leaves T001 and B01 alone.
     */
    static final String REQUEST = "{'bizChannelType':'P2P','bizType':'LOAN_APPLY','tellerId':'T001','loanNo':'L-1',"
            + "'branchNo':'B01','channelType':'APP','operationType':'01'}";

    static StubServer server;
    static DocumentClient documentClient;

    @BeforeAll
    static void start() throws IOException {
        server = StubServer.start();
        documentClient = Factory.DocumentClient.create(server.url);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void newDocumentIsSavedFoundAndDownloaded(@TempDir Path dir) throws Exception {
        // Operation type 01 yields a new document that is already placed in tree T1 and repository
        // default.
        Document document = documentClient.getDocument(REQUEST);
        assertEquals("T1", document.getTreeId());
        assertEquals("default", document.getRepoId());
        FileContent card = Factory.FileContent.create(document, Files.write(dir.resolve("card.jpg"), "card".getBytes()).toFile());
        // treeMap gives the node id for a node name; an absent name would return null and fail
        // while unboxing to int.
        card.setNodeId(document.getTreeMap().get("identity card"));
        assertEquals("0000", documentClient.save(document, "0").get("ret_code"));

        // Operation type 02 reads back the document saved above, now with its file and its
        // property map.
        Document found = documentClient.getDocument(REQUEST.replace("'01'", "'02'"));
        assertEquals(1, found.getFileContents().get(0).getNodeId());
        assertEquals("A1", found.getAttrMap().get("customerName"));
        assertTrue(documentClient.isDocExist("P2P", "L-1", "LOAN_APPLY"));
        assertTrue(documentClient.isDocFileExist("P2P", "L-1", "LOAN_APPLY", "card.jpg"));
        // File names are matched exactly, so an unknown name reports false.
        assertFalse(documentClient.isDocFileExist("P2P", "L-1", "LOAN_APPLY", "other.jpg"));
        assertEquals("card", SinoCMClientTest.text(documentClient.downloadFileByBusiNoAndFileName("P2P", "L-1", "LOAN_APPLY", "card.jpg")));
        assertEquals("card", SinoCMClientTest.text(documentClient.downloadFileByDocIdAndFileName(found.getDocId(), "card.jpg")));
        assertEquals(1, documentClient.downloadDocFiles(found.getDocId()).size());
    }

    @Test
    void badRequestsAreRefused() throws Exception {
        // A null document comes back as ret_code 9999 rather than as an exception.
        assertEquals("9999", documentClient.save(null, "0").get("ret_code"));
        assertFalse(documentClient.isDocExist("P2P", "NONE", "LOAN_APPLY"));

        // The client wraps each failure, so the messages are checked on getCause.
        SinoCMException missing = assertThrows(SinoCMException.class, () -> documentClient.getDocument("{'bizType':'LOAN_APPLY'}"));
        assertEquals("业务渠道类型和业务类型和柜员编号不可为空！", missing.getCause().getMessage());
        SinoCMException noLoan = assertThrows(SinoCMException.class, () -> documentClient.getDocument(REQUEST.replace("L-1", "")));
        assertEquals("操作类型,渠道类型,机构号,标的号不可为空", noLoan.getCause().getMessage());
        SinoCMException denied = assertThrows(SinoCMException.class, () -> documentClient.getDocument(REQUEST.replace("'APP'", "'WEB'")));
        // Here the cause is itself a SinoCMException: its first argument is the text, and its
        // message is the bracketed code name followed by the code's description.
        assertEquals("当前渠道类型没有使用影像平台文件上传接口的权限", ((SinoCMException) denied.getCause()).getArgs()[0]);
        assertEquals("[CHANNEL_IS_NOT_ACCESS]" + ErrorCode.CHANNEL_IS_NOT_ACCESS.getDesc(), denied.getCause().getMessage());
        SinoCMException unsupported = assertThrows(SinoCMException.class, () -> documentClient.getDocument(REQUEST.replace("'01'", "'09'")));
        // Only the quoted value '09' is required to appear in the message.
        assertTrue(unsupported.getCause().getMessage().contains("'09'"));
    }
}
