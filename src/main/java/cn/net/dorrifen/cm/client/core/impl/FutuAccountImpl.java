/*
 * Holds twelve text fields for one image file record: checksum, size, branch, client, image and
 * scan-cache identifiers, file name, operator, operating branch, station, entrust method and the
 * file data. Each getter returns its field and each setter overwrites it with no checks, so nulls
 * and empty strings are stored as given and every field starts null. Nothing here links the
 * fields; the checksum and size are not computed from the data.
 */
package cn.net.dorrifen.cm.client.core.impl;

import cn.net.dorrifen.cm.client.core.FutuAccount;

/**
 * 福图影像平台文件信息
 */
public class FutuAccountImpl implements FutuAccount {

	/** 文件MD5码 **/
	private String file_md5;
	/** 文件大小 **/
	private String file_size;
	/** 机构号 **/
	private String branch_no;
	/** 客户代码 **/
	private String client_id;
	/** 影像编号 **/
	private String image_no;
	/** 扫描影像缓存ID **/
	private String scanimagecache_id;
	/** 文件名 **/
	private String file_name;
	/** 操作员号 **/
	private String operate_no;
	/** 操作分支机构 **/
	private String op_branch_no;
	/** 操作站点 **/
	private String op_station;
	/** 委托方式 **/
	private String op_entrust_way;
	/** 文件数据 **/
	private String file_data;

	@Override
	public String getFile_md5() {
		return file_md5;
	}

	@Override
	public void setFile_md5(String file_md5) {
		this.file_md5 = file_md5;
	}

	/**
	 * Size is kept as a string, so callers must parse it themselves and no numeric range is
	 * enforced.
	 */
	@Override
	public String getFile_size() {
		return file_size;
	}

	@Override
	public void setFile_size(String file_size) {
		this.file_size = file_size;
	}

	@Override
	public String getBranch_no() {
		return branch_no;
	}

	@Override
	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}

	@Override
	public String getClient_id() {
		return client_id;
	}

	@Override
	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	@Override
	public String getImage_no() {
		return image_no;
	}

	@Override
	public void setImage_no(String image_no) {
		this.image_no = image_no;
	}

	@Override
	public String getScanimagecache_id() {
		return scanimagecache_id;
	}

	@Override
	public void setScanimagecache_id(String scanimagecache_id) {
		this.scanimagecache_id = scanimagecache_id;
	}

	@Override
	public String getFile_name() {
		return file_name;
	}

	@Override
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	@Override
	public String getOperate_no() {
		return operate_no;
	}

	@Override
	public void setOperate_no(String operate_no) {
		this.operate_no = operate_no;
	}

	@Override
	public String getOp_branch_no() {
		return op_branch_no;
	}

	@Override
	public void setOp_branch_no(String op_branch_no) {
		this.op_branch_no = op_branch_no;
	}

	@Override
	public String getOp_station() {
		return op_station;
	}

	@Override
	public void setOp_station(String op_station) {
		this.op_station = op_station;
	}

	@Override
	public String getOp_entrust_way() {
		return op_entrust_way;
	}

	@Override
	public void setOp_entrust_way(String op_entrust_way) {
		this.op_entrust_way = op_entrust_way;
	}

	@Override
	public String getFile_data() {
		return file_data;
	}

	/**
	 * The data is stored exactly as passed, with no conversion.
	 */
	@Override
	public void setFile_data(String file_data) {
		this.file_data = file_data;
	}
}
