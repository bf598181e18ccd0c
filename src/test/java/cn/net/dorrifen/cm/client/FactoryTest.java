/*
 * Checks that Factory.FileContent.create reads a file's bytes and derived fields, and that the
 * variant taking a document also places the same object in that document, marked CREATE.
 */
package cn.net.dorrifen.cm.client;

import cn.net.dorrifen.cm.client.core.Document;
import cn.net.dorrifen.cm.client.core.FileContent;
import cn.net.dorrifen.cm.client.core.Operable.Operation;
import cn.net.dorrifen.cm.client.core.impl.Factory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class FactoryTest {

    @Test
    void fileContentIsReadFromTheFile(@TempDir Path dir) throws IOException {
        // Two dots in the name show that the suffix comes from the last one.
        File file = Files.write(dir.resolve("scan.v2.pdf"), "hello".getBytes()).toFile();
        FileContent fileContent = Factory.FileContent.create(file);
        assertEquals("scan.v2.pdf", fileContent.getFileName());
        assertEquals("5", fileContent.getFileSize());
        // The lowercase 32-digit hex MD5 of the five bytes of hello.
        assertEquals("5d41402abc4b2a76b9719d911017c592", fileContent.getFileMD5());
        assertEquals("pdf", fileContent.getFileSuffix());
        assertArrayEquals("hello".getBytes(), fileContent.getContent());

        Document document = Factory.Document.create();
        FileContent added = Factory.FileContent.create(document, file);
        // assertSame: the document holds this very object, not a copy.
        assertSame(added, document.getFileContents().get(0));
        assertEquals(Operation.CREATE, added.getOperation());
        assertArrayEquals("hello".getBytes(), added.getContent());
    }
}
