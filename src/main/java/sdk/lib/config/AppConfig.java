/*
 * Holds the release and test service endpoints, each given both as a base URL and as a separate IP
 * string.
 */
package sdk.lib.config;

public class AppConfig {

	/**
	 * 正式
	 */
	public final static String RELEASE_URL = "https://www.service.example";
	public final static String RELEASE_IP = "203.0.113.20";

	/**
	 * 测试
	 */
	public final static String DEBUG_URL = "https://test.service.example";
	public final static String DEBUG_IP = "203.0.113.10";
}
