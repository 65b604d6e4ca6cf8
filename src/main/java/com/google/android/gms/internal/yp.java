package com.google.android.gms.internal;

// A mixing step over the shared state yn.
interface yp {
    /**
     * The tests expect in and out to come back unchanged, and pass empty arrays.
     */
    void a(byte[] in, byte[] out);
}
