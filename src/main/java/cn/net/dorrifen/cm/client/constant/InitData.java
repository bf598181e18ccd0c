/*
 * Loads settings from the "application" resource bundle once, on first use of the class, into
 * public static fields that other code reads directly.
 */
package cn.net.dorrifen.cm.client.constant;

import java.util.ResourceBundle;

public class InitData {
	
	public static ResourceBundle rb;
	public static String channelSql;
	public static String connectTimeOut;
	public static String readTimeOut;
	public static String repoId;
	static{
		rb = ResourceBundle.getBundle("application");
		// ResourceBundle.getString throws MissingResourceException for an absent key, so any
		// missing setting makes class initialization fail.
		channelSql = rb.getString("channelSql");
		connectTimeOut = rb.getString("connect_timeout");
		readTimeOut = rb.getString("read_timeout");
		repoId = rb.getString("repo_id");
	}
}
