/*
 * Stand-in for the Play services nano-protobuf writer: writes fields into a byte array,
 * handing the work on to protobuf-javanano's CodedOutputByteBufferNano.
 */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public class kz {

    private final CodedOutputByteBufferNano output;

    public kz(byte[] buffer) {
        output = CodedOutputByteBufferNano.newInstance(buffer);
    }

    /** Writes a string field. */
    public void a(int fieldNumber, String value) throws a_2 {
        try {
            output.writeString(fieldNumber, value);
        } catch (IOException e) {
            throw new a_2(e.getMessage());
        }
    }

    /** The encoded size of a string field. */
    public static int b(int fieldNumber, String value) {
        return CodedOutputByteBufferNano.computeStringSize(fieldNumber, value);
    }

    /** Thrown when the byte array has no room left. */
    public static class a_2 extends IOException {
        a_2(String message) {
            super(message);
        }
    }
}
