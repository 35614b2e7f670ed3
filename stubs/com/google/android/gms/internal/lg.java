/*
 * Stand-in for the Play services nano-protobuf message base: S is the cached size (-1 when not
 * computed); the base message has no fields of its own to write or size.
 */
package com.google.android.gms.internal;

import java.io.UnsupportedEncodingException;

public abstract class lg {

    protected volatile int S = -1;

    public void a(kz output) throws kz.a_2 {
    }

    protected int b() {
        return 0;
    }

    public abstract lg b(ky input) throws lf, UnsupportedEncodingException;
}
