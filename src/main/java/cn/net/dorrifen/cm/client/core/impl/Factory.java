package cn.net.dorrifen.cm.client.core.impl;

import java.io.File;
import java.io.IOException;

/**
 * Factory. A factory to create CM document api objects.
 */
public class Factory {
	/**
	 * SinoCMClient. A factory to create SinoCMClient objects.
	 */
	public static class SinoCMClient {
		/**
		 * Create a SinoCM API for Client application
		 * 
		 * @return
		 */
		public static cn.net.dorrifen.cm.client.core.SinoCMClient create(String serverUrl) {
			return new SinoCMClientImpl(serverUrl);
		}

		/**
		 * 创建SinoCMClient对象 [创建SinoCM客户端，用来连接影像服务]
		 * 
		 * @param ip
		 * @param port
		 * @return
		 */
		public static cn.net.dorrifen.cm.client.core.SinoCMClient create(String ip, int port) {
			return new SinoCMClientImpl(ip, port);
		}

		/**
		 * 带超时参数创建SinoCMClient对象 [创建SinoCM客户端，用来连接影像服务]
		 * 
		 * @param ip
		 * @param port
		 * @param connectTimeOut
		 * @param readTimeOut
		 * @return
		 */
		public static cn.net.dorrifen.cm.client.core.SinoCMClient create(String ip, int port, int connectTimeOut, int readTimeOut) {
			return new SinoCMClientImpl(ip, port, connectTimeOut, readTimeOut);
		}
	}

	/**
	 * Document. A factory to create Document objects.
	 */
	public static class Document {
		/**
		 * Create a Document object
		 * 
		 * @return
		 */
		public static cn.net.dorrifen.cm.client.core.Document create() {
			return new DocumentImpl();
		}
	}

	/**
	 * DocumentProperty. A factory to create DocumentProperty objects.
	 */
	public static class DocumentProperty {
		/**
		 * Create a DocumentProperty object
		 * 
		 * @return
		 */
		public static cn.net.dorrifen.cm.client.core.DocumentProperty create() {
			return new DocumentPropertyImpl();
		}

		/**
		 * Create a DocumentProperty object
		 * 
		 * @param name
		 * @param value
		 * @return
		 */
		public static cn.net.dorrifen.cm.client.core.DocumentProperty create(String name, String value) {
			DocumentPropertyImpl documentProperty = new DocumentPropertyImpl();
			documentProperty.setName(name);
			documentProperty.setValue(value);
			return documentProperty;
		}
	}

	/**
	 * FileContent. A factory to create FileContent objects.
	 */
	public static class FileContent {
		/**
		 * Create a FileContent object
		 * 
		 * @return
		 */
		public static cn.net.dorrifen.cm.client.core.FileContent create() {
			return new FileContentImpl();
		}

		/**
		 * Create a FileContent object
		 * 
		 * @param file
		 * @return
		 * @throws IOException
		 */
		public static cn.net.dorrifen.cm.client.core.FileContent create(File file) throws IOException {
			FileContentImpl fileContent = new FileContentImpl();
			fileContent.setFile(file);
			return fileContent;
		}

		/**
		 * Create a FileContent object from the file and add it to the document
		 * 
		 * @param document
		 * @param file
		 * @return
		 * @throws IOException
		 */
		public static cn.net.dorrifen.cm.client.core.FileContent create(cn.net.dorrifen.cm.client.core.Document document, File file) throws IOException {
			cn.net.dorrifen.cm.client.core.FileContent fileContent = create(file);
			document.addFileContent(fileContent);
			return fileContent;
		}
	}

	/**
	 * FileContentProperty. A factory to create FileContentProperty objects.
	 */
	public static class FileContentProperty {
		/**
		 * Create a FileContentProperty object
		 * 
		 * @return
		 */
		public static cn.net.dorrifen.cm.client.core.FileContentProperty create() {
			return new FileContentPropertyImpl();
		}

		/**
		 * 自定义参数 [创建属性对象，用来记录属性名和属性值]
		 * 
		 * @param name
		 * @param value
		 * @return
		 */
		public static cn.net.dorrifen.cm.client.core.FileContentProperty create(String name, String value) {
			FileContentPropertyImpl fileContentProperty = new FileContentPropertyImpl();
			fileContentProperty.setName(name);
			fileContentProperty.setValue(value);
			return fileContentProperty;
		}
	}

	/**
	 * 创建一个文件操作接口实现对象
	 */
	public static class DocumentClient {

		public static cn.net.dorrifen.cm.client.core.DocumentClient create(String serverUrl) {
			return new DocumentClientImpl(serverUrl);
		}

		public static cn.net.dorrifen.cm.client.core.DocumentClient create(String ip, int port) {
			return new DocumentClientImpl(ip, port);
		}

		public static cn.net.dorrifen.cm.client.core.DocumentClient create(String ip, int port, int connectTimeOut, int readTimeOut) {
			return new DocumentClientImpl(ip, port, connectTimeOut, readTimeOut);

		}
	}
	
	/**
	 * FutuAccount. A factory to create FutuAccount objects.
	 */
	public static class FutuAccount {
		/**
		 * Create a FutuAccount object
		 * 
		 * @return
		 */
		public static cn.net.dorrifen.cm.client.core.FutuAccount create() {
			return new FutuAccountImpl();
		}
	}
	
	
	/**
	 * DocumentMark. A factory to create DocumentMark objects.
	 */
	public static class DocumentMark {
		/**
		 * Create a DocumentMark object
		 * 
		 * @return
		 */
		public static cn.net.dorrifen.cm.client.core.DocumentMark create() {
			return new DocumentMarkImpl();
		}
	}
}
