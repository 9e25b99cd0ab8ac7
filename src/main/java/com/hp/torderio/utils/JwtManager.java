/*
 * Signs RS256 JSON Web Tokens per environment (QA, UAT, PROD). loadPrivateKeys must run first: it
 * turns each encoded byte table into an RSA private key through ByteCodec, Base64 and PKCS#8, and
 * until it has run, generateJwt2 returns null. Each signed token and its expiry are stored in
 * MKCGlobal, where getValidJwt reads them back to reuse a token instead of signing a new one.
 */
package com.hp.torderio.utils;

import android.content.Context;
import android.util.Base64;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.hp.torderio.config.MKCGlobal;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JwtManager {

    /**
     * Value for the token's "key" claim, keyed by upper-case environment name.
     */
    private static final Map<String, String> envSecrets = new HashMap<>();
    static long startTime = System.currentTimeMillis();
    static long expiryTime = startTime + 60 * 1000;

    static {
        envSecrets.put("QA", "QA_JWT_KEY_PLACEHOLDER");
        envSecrets.put("UAT", "UAT_JWT_KEY_PLACEHOLDER");
        envSecrets.put("PROD", "PROD_JWT_KEY_PLACEHOLDER");
    }

    /**
     * Filled by loadPrivateKeys; an environment whose key failed to parse has no entry.
     */
    private static final Map<String, RSAPrivateKey> privateKeys = new HashMap<>();

    private static RSAPrivateKey parsePrivateKey(byte[] encodedObf) throws Exception {
        String base64 = ByteCodec.decodeAsciiText(encodedObf);
        byte[] der = Base64.decode(base64, Base64.DEFAULT);
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(der);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return (RSAPrivateKey) kf.generatePrivate(spec);
    }

    public static String generateJwt2(String env) {
        if (env == null) {
            return null;
        }
        // Both lookups upper-case env, so "qa" and "QA" are the same. An unknown env or a missing
        // key gives null.
        String secret = envSecrets.get(env.toUpperCase());
        RSAPrivateKey privateKey = privateKeys.get(env.toUpperCase());
        if (secret == null || privateKey == null) {
            return null;
        }

        try {
            long now = System.currentTimeMillis();
            // Tokens last 24 hours from now, and the expiry is stored in epoch milliseconds beside
            // the token.
            long newExpiryTime = now + 24 * 60 * 60 * 1000;
            Algorithm algorithm = Algorithm.RSA256(null, privateKey);
            Date issuedAt = new Date();
            Date expiresAt = new Date(newExpiryTime);
            String token = JWT.create()
                    .withClaim("key", secret)
                    .withIssuedAt(issuedAt)
                    .withExpiresAt(expiresAt)
                    .sign(algorithm);
            MKCGlobal.INSTANCE.setLocalJwtToken(token);
            MKCGlobal.INSTANCE.setLocalJwtExpireAt(expiresAt.getTime()); // 存储 token 失效时间
            return token;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getValidJwt(String env) {
        MKCGlobal global = MKCGlobal.INSTANCE;
        long localJwtExpireAt = global.getLocalJwtExpireAt();
        String localJwtToken = global.getLocalJwtToken();
        long currentTime = System.currentTimeMillis();
        long timeLeft = localJwtExpireAt - currentTime;

        // A token signed at time T is reused until T + 23 h 30 min. After that, or when no token
        // is stored, a new one is signed for env.
        int convertToMs = 30 * 60 * 1000;

        // 剩余有效期超过 30 分钟时复用已有 token
        if (localJwtToken != null && !localJwtToken.isEmpty() && timeLeft > convertToMs) {
            return localJwtToken;
        }

        return generateJwt2(env);
    }

    public static void loadPrivateKeys(Context context) {
        registerPrivateKey("QA", EncodedStrings.encodedTableC);
        registerPrivateKey("UAT", EncodedStrings.encodedTableB);
        registerPrivateKey("PROD", EncodedStrings.encodedTableA);
    }

    private static void registerPrivateKey(String env, byte[] encodedKey) {
        try {
            RSAPrivateKey rsaPrivateKey = parsePrivateKey(encodedKey);
            // Any parse failure is swallowed, leaving that environment without a key.
            privateKeys.put(env, rsaPrivateKey);
        } catch (Exception e) {
        }
    }

    public static String refreshJwt(String env) {
        // Always signs a new token, skipping the reuse check in getValidJwt.
        return generateJwt2(env);
    }
}
