package config;

public class KeyConfig {

    /**
     * Non-final static, so a reassignment changes it for every reader.
     */
    public static String encryptionKey="cl_jm_a1";
}
