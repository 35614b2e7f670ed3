/*
 * Stand-in for the Play services nano-protobuf reader: reads tags and strings from a byte
 * array, handing the work on to protobuf-javanano's CodedInputByteBufferNano.
 */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

public class ky {

    final CodedInputByteBufferNano input;

    public ky(byte[] buffer) {
        input = CodedInputByteBufferNano.newInstance(buffer);
    }

    /** The next tag, or 0 at the end of the input. */
    public int a() throws lf {
        try {
            return input.readTag();
        } catch (IOException e) {
            throw new lf(e.getMessage());
        }
    }

    /** A length-delimited UTF-8 string. */
    public String h() throws lf {
        try {
            return input.readString();
        } catch (IOException e) {
            throw new lf(e.getMessage());
        }
    }
}
