/*
 * Converts a size in megabytes, with 1 M meaning 1024 × 1024 bytes, into bytes.
 */
package com.syterio.companyshow.spzp.downappmanager.util;

public class NumberConverter {
    private final static int K = 1024;
    private final static int M = K * K;
    private final static int G = K * M;
    
    public static long getBytesFromM(double nM) {
        // The cast drops the fraction: 1.5 gives 1,572,864 bytes.
        return (long) (nM * M);
    }
}
