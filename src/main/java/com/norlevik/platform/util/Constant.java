/*
 * Holds app-wide settings: the client id, the web entry URL and the service and login URLs built
 * from it, plus one mutable static flag, isInitEnter.
 */
package com.norlevik.platform.util;

/**
 * 备注：
 * 1、立即更新的地址及客户端名称，web_url为打开的网址，cli_id为客户端打开的网站版本
 */
public class Constant {
	
	public static final String cli_id = "pxsc";
	public static final String web_url = "https://mall.example/android.php";
	public static final String do_map = "no";
	public static final String webservice_url = web_url;
	public static boolean isInitEnter = false;
	public static final String login_url = web_url+"#&/android.php/Index/login.html";	
	public static final String server_url = "https://msp.alipay.com/x.htm";
}
