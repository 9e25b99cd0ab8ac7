package config;

public class KeyConfig {

    /**
     * Final, so no code can change it for the other readers.
     */
    public static final String encryptionKey="cl_jm_a1";
}
