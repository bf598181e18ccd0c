/*
 * Holds the fields uploaded to an account system through SinoCMClient.uploadToAcc: file checksum,
 * size, name and data, branch and client numbers, image ids, and operator branch, station and
 * entrust way. Every field is a String, and the accessors use snake_case names.
 */
package cn.net.dorrifen.cm.client.core;

public interface FutuAccount {
	public String getFile_md5(); 

	public void setFile_md5(String file_md5); 

	public String getFile_size(); 

	public void setFile_size(String file_size); 

	public String getBranch_no(); 

	public void setBranch_no(String branch_no); 

	public String getClient_id();

	public void setClient_id(String client_id); 

	public String getImage_no(); 

	public void setImage_no(String image_no);

	public String getScanimagecache_id(); 

	public void setScanimagecache_id(String Scanimagecache_id); 

	public String getFile_name(); 

	public void setFile_name(String file_name); 

	public String getOperate_no(); 

	public void setOperate_no(String operate_no);

	public String getOp_branch_no(); 

	public void setOp_branch_no(String op_branch_no); 

	public String getOp_station(); 

	public void setOp_station(String op_station); 

	public String getOp_entrust_way(); 

	public void setOp_entrust_way(String op_entrust_way);

	/**
	 * The file payload is a String here, unlike FileContent.getContent, which returns bytes.
	 */
	public String getFile_data(); 

	public void setFile_data(String file_data); 
}
