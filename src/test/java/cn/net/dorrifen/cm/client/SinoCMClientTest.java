/*
 * Runs the SinoCMClient's calls against a Python stub server that is started once for the whole
 * class. Each test builds documents locally from files written into a temporary directory, then
 * creates, reads back, saves into new versions, queries, copies or downloads them through the
 * client, and compares the results with what was sent. The server, the client and the directory
 * are static and shared by every test, so each test uses its own business numbers and document ids
 * to keep its data apart in the stub. Failures are checked by comparing the SinoCMException
 * message with an ErrorCode description.
 */
package cn.net.dorrifen.cm.client;

import cn.net.dorrifen.cm.client.core.CmClass;
import cn.net.dorrifen.cm.client.core.Document;
import cn.net.dorrifen.cm.client.core.DocumentMark;
import cn.net.dorrifen.cm.client.core.DocumentTree;
import cn.net.dorrifen.cm.client.core.FileContent;
import cn.net.dorrifen.cm.client.core.FutuAccount;
import cn.net.dorrifen.cm.client.core.Operable.Operation;
import cn.net.dorrifen.cm.client.core.SinoCMClient;
import cn.net.dorrifen.cm.client.core.TreeNode;
import cn.net.dorrifen.cm.client.core.impl.CmAttributeImpl;
import cn.net.dorrifen.cm.client.core.impl.DocumentTreeImpl;
import cn.net.dorrifen.cm.client.core.impl.Factory;
import cn.net.dorrifen.cm.client.core.impl.TreeNodeImpl;
import cn.net.dorrifen.cm.client.exception.ErrorCode;
import cn.net.dorrifen.cm.client.exception.SinoCMException;
import cn.net.dorrifen.cm.client.query.QueryFilter;
import cn.net.dorrifen.cm.client.query.main.CompoundFilter.BooleanOperator;
import cn.net.dorrifen.cm.client.query.main.FilterBuilder;
import cn.net.dorrifen.cm.client.query.main.LikeFilter;
import cn.net.dorrifen.cm.client.query.main.NullnessFilter;
import cn.net.dorrifen.cm.client.query.property.PropertyCompoundFilter;
import cn.net.dorrifen.cm.client.util.FileUtil;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SinoCMClientTest {

    static StubServer server;
    static SinoCMClient client;
    @TempDir
    static Path dir;

    /**
     * The stub starts first because the client is created from the stub's URL.
     */
    @BeforeAll
    static void start() throws IOException {
        server = StubServer.start();
        client = Factory.SinoCMClient.create(server.url);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Writes the text as UTF-8 into the shared temp directory; Files.write replaces any earlier
     * file of the same name.
     */
    static File write(String name, String text) throws IOException {
        return Files.write(dir.resolve(name), text.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    /** A document of the seed's business with one file for each name, its text "NAME of BUSINO". */
    static Document newDocument(String busiNo, String... fileNames) throws IOException {
        Document document = Factory.Document.create();
        // P2P and LOAN_APPLY form the business key used by later lookups, such as
        // fetchDocument("P2P", busiNo, "LOAN_APPLY") and the tree lookups.
        document.setSysId("P2P");
        document.setBusiId("LOAN_APPLY");
        document.setBusiNo(busiNo);
        for (String name : fileNames) {
            document.addFileContent(Factory.FileContent.create(write(name, name + " of " + busiNo)));
        }
        return document;
    }

    static List<String> names(Document document) {
        // Keeps the document's file order, because the tests compare the result with ordered
        // lists.
        return document.getFileContents().stream().map(FileContent::getFileName).collect(Collectors.toList());
    }

    static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static String text(InputStream in) throws IOException {
        // Reads the whole stream into bytes through FileUtil.input2byte before decoding it as
        // UTF-8.
        return text(FileUtil.input2byte(in));
    }

    @Test
    void fetchCMClassGivesTheClassWithItsAttributes() throws IOException {
        CmClass cmClass = client.fetchCMClass("LOAN");
        assertEquals("loan documents", cmClass.getClassName());
        // The comparison depends on order, so the stub's LOAN class must list customerName before
        // amount.
        assertEquals(Arrays.asList("customerName", "amount"),
                cmClass.getAttributes().stream().map(CmAttributeImpl::getAttrName).collect(Collectors.toList()));
    }

    @Test
    void createdDocumentsReadBack() throws IOException {
        Document document = newDocument("C-1", "a.txt", "b.txt");
        document.addProperty(Factory.DocumentProperty.create("customerName", "Li"));
        // createDocument returns the new docId, which goes straight into fetchDocument.
        Document fetched = client.fetchDocument(client.createDocument(document));
        assertEquals(Arrays.asList("a.txt", "b.txt"), names(fetched));
        assertEquals("Li", fetched.getProperties().get(0).getValue());

        // The returned id carries a version suffix, and a new document is version 1, hence "_1";
        // fetchDocumentByDoc_Ver accepts that string unchanged.
        String docVer = client.createDocumentRetDoc_Ver(newDocument("C-2"));
        assertTrue(docVer.endsWith("_1"));
        assertEquals("C-2", client.fetchDocumentByDoc_Ver(docVer).getBusiNo());
        assertEquals("LOAN", client.fetchDocument(client.createDocumentByClassId("LOAN", newDocument("C-3"))).getClassId());
    }

    @Test
    void createDocumentByZipAddsAFileForEachEntry() throws IOException {
        File zip = dir.resolve("files.zip").toFile();
        // Each zip entry's content is its own name, and the entries become files in entry order,
        // so downloading the second file gives "y.txt".
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[] {"x.txt", "y.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        Document fetched = client.fetchDocument(client.createDocumentByZip(zip, newDocument("Z-1")));
        assertEquals(Arrays.asList("x.txt", "y.txt"), names(fetched));
        assertEquals("y.txt", text(client.downloadFileContent(fetched.getFileContents().get(1).getContentId())));
    }

    @Test
    void saveAppliesEachOperationInTheNextVersion() throws IOException {
        Document document = newDocument("S-1", "keep.txt");
        document.addProperty(Factory.DocumentProperty.create("state", "new"));
        String docId = client.createDocument(document);
        Document stored = client.fetchDocument(docId);
        // One save carries three changes: the removed property, an appended file, and keep.txt's
        // new content marked UPDATE_ALL. Creation made version 1, so this save returns 2 and the
        // next one returns docId plus "_3".
        stored.removeProperty(stored.getProperties().get(0));
        stored.appendFileContent(Factory.FileContent.create(write("added.txt", "added")));
        FileContent keep = stored.getFileContents().get(0);
        keep.setFile(write("keep.txt", "changed"));
        keep.setOperation(Operation.UPDATE_ALL);
        assertEquals(2, client.saveDocument(stored));

        Document saved = client.fetchDocument(docId);
        assertTrue(saved.getProperties().isEmpty());
        assertEquals(Arrays.asList("keep.txt", "added.txt"), names(saved));
        // keep's content id stays the same across the update, so downloading by that id gives the
        // newest content.
        assertEquals("changed", text(client.downloadFileContent(keep.getContentId())));
        assertEquals(docId + "_3", client.saveDocumentRetDoc_Ver(saved));
    }

    @Test
    void saveDocumentByTypeSavesIntoTheDocumentOfItsBusinessKey() throws IOException {
        String docId = client.createDocument(newDocument("T-1"));
        // The second document has no docId but shares the business number T-1, so
        // saveDocumentByType stores it as version 2 of the first document, which had no files.
        assertEquals(2, client.saveDocumentByType(newDocument("T-1", "late.txt")));
        assertEquals(Collections.singletonList("late.txt"), names(client.fetchDocument(docId)));
    }

    @Test
    void updateByNodeReplacesThatNodesFiles() throws IOException {
        Document document = newDocument("N-1", "card.jpg", "contract.pdf");
        // The node ids tie files to tree nodes: updateByNode with "1" drops node 1's card.jpg and
        // appends the update's file after contract.pdf.
        document.getFileContents().get(0).setNodeId(1);
        document.getFileContents().get(1).setNodeId(2);
        String docId = client.createDocument(document);
        Document update = newDocument("N-1", "card-new.jpg");
        update.setDocId(docId);
        assertEquals(2, client.updateByNode(update, "1"));
        assertEquals(Arrays.asList("contract.pdf", "card-new.jpg"), names(client.fetchDocument(docId)));
    }

    @Test
    void fetchDocumentByVersionAndByBusinessKey() throws IOException {
        // The business number contains characters that are special in URL query strings, and the
        // business-key lookups below must still find the document with it.
        Document document = newDocument("V-1 & #2=");
        document.setState("draft");
        String docId = client.createDocument(document);
        Document next = client.fetchDocument(docId);
        next.setState("final");
        client.saveDocument(next);

        // Version 1 keeps "draft" after the save stores "final" as version 2; lookups without a
        // version give the latest.
        assertEquals("draft", client.fetchDocument(docId, 1).getState());
        assertEquals("draft", client.fetchDocumentByDoc_Ver(docId + "_1").getState());
        assertEquals("final", client.fetchDocument("P2P", "V-1 & #2=", "LOAN_APPLY").getState());
        assertEquals("draft", client.fetchDocument("P2P", "V-1 & #2=", "LOAN_APPLY", 1).getState());
    }

    @Test
    void queryDocIdsSelectsByEveryFilterAndPages() throws IOException {
        // This sets up Q1 (red, pdf), Q2 (blue, pdf) and Q3 (red, jpg). Each file gets a pages
        // property equal to its document's id, and the ids are set explicitly so they can be
        // compared.
        for (String docId : new String[] {"Q1", "Q2", "Q3"}) {
            Document document = newDocument(docId, docId.equals("Q3") ? "photo.jpg" : "scan.pdf");
            document.setDocId(docId);
            document.setState("queried");
            document.addProperty(Factory.DocumentProperty.create("color", docId.equals("Q2") ? "blue" : "red"));
            document.getFileContents().get(0).addProperty("pages", docId);
            client.createDocument(document);
        }
        FilterBuilder filters = new FilterBuilder();
        QueryFilter query = new QueryFilter();
        // String literals are quoted by hand because equal inserts values as given. State queried
        // with a non-null busiNo and color red leave Q1 and Q3; with page size 1, page index 2
        // yields Q3, so pages count from 1.
        query.setDocumentFilter(filters.and(filters.equal("state", "'queried'"), new NullnessFilter("busiNo").not()));
        query.setDocumentPropertyFilter(new PropertyCompoundFilter(filters.equal("name", "'color'"),
                filters.equal("value", "'red'"), BooleanOperator.AND));
        assertEquals(Arrays.asList("Q1", "Q3"), client.queryDocIds(query));
        query.setPageSize(1);
        query.setPageIndex(2);
        assertEquals(Collections.singletonList("Q3"), client.queryDocIds(query));

        query.setPageIndex(1);
        // The file filters narrow the result further: a .pdf name keeps Q1 and Q2, and pages =
        // 'Q1' then leaves only Q1, which is on page 1.
        query.setFileContentFilter(new LikeFilter("fileName", "'%.pdf'"));
        query.setFileContentPropertyFilter(new PropertyCompoundFilter(filters.equal("name", "'pages'"),
                filters.equal("value", "'Q1'"), BooleanOperator.AND));
        assertEquals(Collections.singletonList("Q1"), client.queryDocIds(query));
    }

    @Test
    void fileContentIsFetchedAndDownloadedByFileVersion() throws IOException {
        Document stored = client.fetchDocument(client.createDocument(newDocument("F-1", "note.txt")));
        FileContent note = stored.getFileContents().get(0);
        note.setFile(write("note.txt", "second"));
        note.setOperation(Operation.UPDATE_ALL);
        client.saveDocument(stored);

        String contentId = note.getContentId();
        // One UPDATE_ALL moves the file to version 2, and version 1 can still be read: its size
        // "15" is the byte length of "note.txt of F-1" (8 + 4 + 3).
        assertEquals(2, client.fetchFileContent(contentId).getVersion());
        assertEquals("15", client.fetchFileContent(contentId, 1).getFileSize());
        assertEquals("note.txt of F-1", text(client.downloadFileContent(contentId, 1)));
        assertEquals("second", text(client.downloadFileContent(contentId)));
    }

    @Test
    void filesDownloadByIdNameBusinessKeyDocumentAndType() throws IOException {
        Document document = newDocument("D-1", "a.txt", "b.txt");
        // Only b.txt gets the type contract, so downloadFileByType returns it; downloadDocFiles
        // returns the streams in file order, so index 1 is b.txt.
        document.getFileContents().get(1).setFileType("contract");
        String docId = client.createDocument(document);
        String contentId = client.fetchDocument(docId).getFileContents().get(0).getContentId();

        assertEquals("a.txt of D-1", text(client.downloadFile(contentId)));
        assertEquals("b.txt of D-1", text(client.downloadFileByDocIdAndFileName(docId, "b.txt")));
        assertEquals("b.txt of D-1", text(client.downloadFileByBusiNoAndFileName("P2P", "D-1", "LOAN_APPLY", "b.txt")));
        List<InputStream> all = client.downloadDocFiles(docId);
        assertEquals("b.txt of D-1", text(all.get(1)));
        assertEquals("b.txt of D-1", text(client.downloadFileByType(docId, "contract")));
    }

    @Test
    void treesAreCreatedAndFound() throws IOException {
        DocumentTree tree = new DocumentTreeImpl();
        tree.setTreeId("T-NEW");
        TreeNode node = new TreeNodeImpl();
        node.setId(7);
        node.setName("receipts");
        tree.setAllNodes(Collections.singletonList(node));
        client.createDocumentTree(tree);
        assertEquals("receipts", client.fetchDocumentTree("T-NEW").getAllNodes().get(0).getName());
        // Creating the same tree id a second time fails with DOCUMENT_TREE_ALREADY_EXIST.
        SinoCMException taken = assertThrows(SinoCMException.class, () -> client.createDocumentTree(tree));
        assertEquals(ErrorCode.DOCUMENT_TREE_ALREADY_EXIST.getDesc(), taken.getMessage());

        // T1, and the three nodes that teller sees, come from data already held by the stub.
        assertEquals("T1", client.fetchDocumentTree("P2P", "LOAN_APPLY", "manager").getTreeId());
        assertEquals(3, client.fetchDocumentTreeAsUser("P2P", "LOAN_APPLY", "teller").getAllNodes().size());
    }

    @Test
    void nodesOfTheDocumentsTreeAreFoundAndDeleted() throws IOException {
        Document document = newDocument("ND-1", "card.jpg", "contract.pdf");
        // T1's node 2 is named contract, so the lookup by node name returns id 2.
        document.setTreeId("T1");
        document.getFileContents().get(0).setNodeId(1);
        document.getFileContents().get(1).setNodeId(2);
        String docId = client.createDocument(document);

        assertEquals(2, client.fetchByDocIdAndNodeName(docId, "contract").get(0).getId());
        assertEquals(Collections.singletonList("card.jpg"), names(client.fetchByDocIdAndNodeId(docId, "1")));
        // Deleting node 1 removes card.jpg from the document; for an unknown docId the call
        // returns false instead of throwing.
        assertTrue(client.deleteByDocIdAndNodeId(docId, "1"));
        assertEquals(Collections.singletonList("contract.pdf"), names(client.fetchDocument(docId)));
        assertFalse(client.deleteByDocIdAndNodeId("UNKNOWN", "1"));
    }

    @Test
    void copyDocumentCopiesTheSourceVersion() throws Exception {
        String docId = client.createDocument(newDocument("CP-1", "a.txt"));
        Document stored = client.fetchDocument(docId);
        stored.addFileContent(Factory.FileContent.create(write("b.txt", "b")));
        client.saveDocument(stored);

        // The save stored b.txt as version 2, so copying version 1 gives only a.txt, while the
        // "_2" form copies both files under the new document's busiNo.
        assertEquals(Collections.singletonList("a.txt"),
                names(client.fetchDocument(client.copyDocument(docId, 1, newDocument("CP-2")))));
        Document copy = client.fetchDocument(client.copyDocument(docId + "_2", newDocument("CP-3")));
        assertEquals("CP-3", copy.getBusiNo());
        assertEquals(Arrays.asList("a.txt", "b.txt"), names(copy));
        assertEquals("b", text(client.downloadFileContent(copy.getFileContents().get(1).getContentId())));
    }

    @Test
    void channelIsAccessForTheSeedsChannelsOnly() throws Exception {
        // Whether a channel is accessible depends on the stub's data, where APP is and WEB is not.
        assertTrue(client.channelIsAccess("APP"));
        assertFalse(client.channelIsAccess("WEB"));
    }

    @Test
    void uploadToAccChecksTheFilesMd5AndSize() throws IOException {
        FutuAccount account = Factory.FutuAccount.create();
        account.setFile_name("scan.txt");
        account.setFile_data(Base64.getEncoder().encodeToString("scan".getBytes(StandardCharsets.UTF_8)));
        account.setFile_size("4");
        account.setFile_md5("1ed4b7e2a4ee0a0e2b1a6b2e95e5c7ac");
        // The stated MD5 does not match the four bytes "scan", so the upload fails with
        // FILE_CONTENT_INFO_MISMATCH. The matching digest is then taken from a FileContent built
        // from a file with the same text.
        SinoCMException mismatch = assertThrows(SinoCMException.class, () -> client.uploadToAcc(account));
        assertEquals(ErrorCode.FILE_CONTENT_INFO_MISMATCH.getDesc(), mismatch.getMessage());
        account.setFile_md5(Factory.FileContent.create(write("scan.txt", "scan")).getFileMD5());
        assertTrue(client.uploadToAcc(account));
    }

    @Test
    void updatedMarksAreFetched() throws IOException {
        String docId = client.createDocument(newDocument("M-1"));
        DocumentMark mark = Factory.DocumentMark.create();
        mark.setDocId(docId);
        mark.setTreeId("T1");
        mark.setNodeId(2);
        mark.setMarkType("checked");
        assertTrue(client.updateDocMark(Collections.singletonList(mark)));
        mark.setMarkType("rejected");
        // Marking the same docId, tree and node again replaces the mark type rather than adding a
        // second mark, so one "rejected" mark remains.
        client.updateDocMark(Collections.singletonList(mark));
        List<DocumentMark> marks = client.fetchDocumentMark(docId);
        assertEquals(1, marks.size());
        assertEquals("rejected", marks.get(0).getMarkType());
        mark.setDocId("UNKNOWN");
        // A mark for an unknown docId makes the whole update throw.
        assertThrows(SinoCMException.class, () -> client.updateDocMark(Collections.singletonList(mark)));
    }

    @Test
    void unknownTakenAndMalformedRequestsFail() throws IOException {
        SinoCMException unknown = assertThrows(SinoCMException.class, () -> client.fetchDocument("UNKNOWN"));
        assertEquals(ErrorCode.DOCUMENT_NOT_EXIST.getDesc(), unknown.getMessage());
        assertThrows(SinoCMException.class, () -> client.fetchFileContent("UNKNOWN"));
        assertThrows(SinoCMException.class, () -> client.downloadFileContent("UNKNOWN"));
        // A document that was never created cannot be saved.
        assertThrows(SinoCMException.class, () -> client.saveDocument(newDocument("UNKNOWN")));

        Document document = newDocument("TK-1");
        document.setDocId("TAKEN");
        client.createDocument(document);
        // Creating with a docId that already exists fails with DOCUMENT_ID_HAS_ALREADY_EXIST.
        SinoCMException taken = assertThrows(SinoCMException.class, () -> client.createDocument(document));
        assertEquals(ErrorCode.DOCUMENT_ID_HAS_ALREADY_EXIST.getDesc(), taken.getMessage());

        QueryFilter query = new QueryFilter();
        // The malformed filter text is rejected with a SinoCMException.
        query.setDocumentFilter("state = = 'x'");
        assertThrows(SinoCMException.class, () -> client.queryDocIds(query));
        // A client pointed at port 1 cannot connect, and the resulting exception carries the
        // IOException as its cause.
        SinoCMClient closed = Factory.SinoCMClient.create("127.0.0.1", 1);
        assertTrue(assertThrows(SinoCMException.class, () -> closed.queryDocIds(query)).getCause() instanceof IOException);

        // A version suffix that is not a number, or that is empty, raises NumberFormatException
        // directly rather than a SinoCMException.
        assertThrows(NumberFormatException.class, () -> client.fetchDocumentByDoc_Ver("TAKEN_x"));
        assertThrows(NumberFormatException.class, () -> client.copyDocument("TAKEN_", newDocument("TK-2")));
    }
}
