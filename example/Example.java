/*
 * Runs one round trip against the server whose URL is the first argument: builds a document with
 * business keys, the file named by the second argument and one property, creates it, fetches it
 * back by the returned id, downloads the first file's bytes by its content id, and prints the id,
 * the file name and the byte count.
 */
import cn.net.dorrifen.cm.client.core.Document;
import cn.net.dorrifen.cm.client.core.FileContent;
import cn.net.dorrifen.cm.client.core.SinoCMClient;
import cn.net.dorrifen.cm.client.core.impl.Factory;

import java.io.File;

/**
 * Stores one file in a new document, fetches the document back and downloads the file.
 * Usage: java -cp "target/classes:target/dependency/*" example/Example.java SERVER_URL FILE
 */
public class Example {

	public static void main(String[] args) throws Exception {
		SinoCMClient client = Factory.SinoCMClient.create(args[0]);

		Document document = Factory.Document.create();
		document.setSysId("P2P");
		document.setBusiId("LOAN_APPLY");
		document.setBusiNo("EXAMPLE-1");
		document.addFileContent(Factory.FileContent.create(new File(args[1])));
		document.addProperty(Factory.DocumentProperty.create("customerName", "Example"));
		String docId = client.createDocument(document);

		Document fetched = client.fetchDocument(docId);
		// get(0) throws IndexOutOfBoundsException if the fetched document lists no file.
		FileContent file = fetched.getFileContents().get(0);
		byte[] bytes = client.downloadFileContent(file.getContentId());

		System.out.println("docId: " + fetched.getDocId());
		System.out.println("file: " + file.getFileName());
		System.out.println("bytes downloaded: " + bytes.length);
	}
}
