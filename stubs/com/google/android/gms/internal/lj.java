/*
 * Stand-in for the Play services nano-protobuf helper that skips an unknown field, handing the
 * work on to protobuf-javanano's WireFormatNano.
 */
package com.google.android.gms.internal;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class lj {

    /** Skips the field of the given tag; false when the tag ends a group. */
    public static boolean a(ky input, int tag) throws lf {
        try {
            return WireFormatNano.parseUnknownField(input.input, tag);
        } catch (IOException e) {
            throw new lf(e.getMessage());
        }
    }
}
