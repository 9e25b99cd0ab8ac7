package com.hp.torderio.utils;

/**
 * The encoded JWT signing keys per environment. The keys are not part of this build, so the tables
 * are empty and JwtManager registers no key (it then signs nothing).
 */
final class EncodedStrings {
    static final byte[] encodedTableA = new byte[0];
    static final byte[] encodedTableB = new byte[0];
    static final byte[] encodedTableC = new byte[0];

    private EncodedStrings() {
    }
}
