/*
 * Holds two account-initialisation endpoints plus the field names and short keys used when reading
 * and writing request and response data. All fields are public static and not final, so any code
 * can reassign them and every reader sees the change.
 */
package config;

public class ApiConfig {
    public static String accountInitUrl="https://sy.cl2m.cn/flash/accountInit/v4";
    public static String thinAccountInitUrl="https://sy.cl2m.cn/flash/thin/accountInit/v3";
    public static String nltKey="nlt";
    public static String tokenKey="token";
    public static String resultCodeKey="resultCode";
    public static String descKey="desc";
    public static String traceIdKey="traceId";
    public static String innerCodeKey="innerCode";
    public static String innerDescKey="innerDesc";
    public static String messageKey="message";
    public static String resultKey="result";
    public static String msgKey="msg";
    public static String dataKey="data";
    public static String accessCodeKey="accessCode";
    public static String fakeMobileKey="fakeMobile";
    public static String gwAuthKey="gwAuth";
    /**
     * The three prefixes each end in a comma, ready to be joined with a value.
     */
    public static String uPrefix="u,";
    public static String tPrefix="t,";
    public static String mPrefix="m,";
    public static String aKey="A";
    public static String apKey="ap";
    public static String tkKey="tk";
    public static String auKey="au";
    public static String ddKey="dd";
    public static String udKey="ud";
    public static String vsKey="vs";
    public static String tpKey="tp";
}
