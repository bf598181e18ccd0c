/*
 * Lets documents, file contents and properties carry an Operation tag.
 */
package cn.net.dorrifen.cm.client.core;

public interface Operable {

	void setOperation(Operation operation);

	Operation getOperation();

	public enum Operation {
		//创建
		CREATE,
		APPEND,
		//更新元数据
		UPDATE_DATA,
		UPDATE_ALL,
		DELETE,
		NULL
	}
}
