/*
 * Shared static settings: three paths left null until they are assigned at run time, and two
 * server hosts fixed when the class loads.
 */
package com.evrazo.fcworks;

public class Constant
{
	// 文件存放路径，由SgActivity在启动时设置
	public static String ROOT_UPDATE;
	public static String DIR_INDEX;
	public static String PATH_LOCAL_TEMP;

	// 账号服务器与更新服务器 (host:port)，可用 -Dsg.server / -Dsg.update 指向别处
	public static final String SERVER = System.getProperty("sg.server", "203.0.113.10");
	public static final String UPDATE = System.getProperty("sg.update", "172.16.24.11");
}
