package com.evderen.tv.server;

public class WasmHelper {
    /**
     * Derives key bytes from three seeds and a salt.
     *
     * @param s1 Seed 1
     * @param s2 Seed 2
     * @param s3 Seed 3
     * @param salt Salt mixed into every byte
     * @return The derived key bytes
     */
    public static byte[] deriveKey(byte[] s1, byte[] s2, byte[] s3, int salt) {
        // The output length follows s1, and s2 and s3 must be at least as long or indexing throws.
        // All arithmetic is per byte, modulo 256.
        byte[] key = new byte[s1.length];
        for (int i = 0; i < s1.length; i++) {
            int b = s1[i] & 0xFF;
            b ^= s2[i] & 0xFF;
            b ^= s3[i] & 0xFF;
            b ^= 0xF0;
            b &= 0xFF;

            b = ((b >>> 3) | ((b << 5) & 0xFF)) & 0xFF;
            b = (b - 0x8E) & 0xFF;

            b = ((b >>> 1) | ((b << 7) & 0xFF)) & 0xFF;
            b = (b - 0xCE) & 0xFF;

            // Only the low byte matters. For example, i=3 and salt=5 give 0x66+5 = 0x6B.
            b ^= ((i * 0x22) + salt) & 0xFF;
            b &= 0xFF;

            key[i] = (byte) b;
        }
        return key;
    }
}
