/*
 * Holds shared settings: a client id, a map flag, the portal base URL, which is reused as the web
 * service endpoint and as the base of the login URL, and a mutable initialisation flag.
 */
package com.norlevik.platform.util;

public class Constant {
	
	/**
	 * 请修改这个参数赋值为对应的予以区分的标志（在系统内部有效）
	 */
	public static final String cli_id = "bdhny";
	

	public static final String do_map= "no";//地图
	
	public static final String web_url = "https://portal.example/android.php";
	
	public static final String login_url = web_url+"#&/android.php/Index/login.html";
	
	
	/**
	 * 本地服务接口地址
	 */
	public static final String webservice_url = web_url;
	
	/**
	 * 支付宝服务接口URL
	 */
	public static final String server_url = "https://msp.alipay.com/x.htm";//支付包服务器
	
	/**
	 * 启动后台初始化完毕
	 */
	public static boolean isInitEnter = false;
}
