/*
 * Carries an operation's status, message and payload; it starts as SUCCESS with an empty message,
 * and success() just compares the status with SUCCESS.
 */
package cn.net.dorrifen.cm.client.core.impl;

import cn.net.dorrifen.cm.client.core.Result;

/**
 * 操作结果：状态、消息和数据
 */

public class ResultImpl implements Result {
	private Status status = Status.SUCCESS;
	private String msg = "";
	private Object data;

	@Override
	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	@Override
	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Leaves msg unchanged, so a message from an earlier failure remains.
	 */
	public void setSuccess() {
		this.status = Status.SUCCESS;
	}

	public void setFailed(String msg) {
		this.msg = msg;
		this.status = Status.FAILED;
	}

	@Override
	public Object getData() {
		return this.data;
	}

	@Override
	public boolean success() {
		return this.status == Status.SUCCESS;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
