/*
 * Round-trips message a_2.a_3 through nano protobuf coded buffers. The tests check the exact bytes
 * written, that unrecognised entries are skipped on read, that a fresh message writes no bytes,
 * and that a buffer too small throws.
 */
package com.belsaren.freegiftcardgenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.ads.a.a.a_2;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;

import org.junit.Test;

public class AdRequestMessageTest {

    private static final byte[] HELLO = {0x0A, 0x05, 'h', 'e', 'l', 'l', 'o'};

    @Test
    public void stringFieldIsWrittenInWireFormatAndReadBack() throws Exception {
        a_2.a_3 message = new a_2.a_3();
        message.a = "hello";
        // The buffer is exactly seven bytes long. Writing more would throw, and writing fewer
        // would leave zero bytes that fail the array comparison.
        byte[] buffer = new byte[HELLO.length];
        message.writeTo(CodedOutputByteBufferNano.newInstance(buffer));
        assertArrayEquals(HELLO, buffer);
        // Reading the bytes into a fresh message checks mergeFrom as well as writeTo.
        assertEquals("hello", new a_2.a_3().mergeFrom(CodedInputByteBufferNano.newInstance(buffer)).a);
    }

    @Test
    public void unknownFieldsAreSkipped() throws Exception {
        // The bytes of HELLO come after other entries, so the assertion only passes if mergeFrom
        // skips those entries and still reads a.
        byte[] withUnknown = {0x10, 0x01, 0x1A, 0x01, 'x', 0x0A, 0x05, 'h', 'e', 'l', 'l', 'o'};
        assertEquals("hello", new a_2.a_3().mergeFrom(CodedInputByteBufferNano.newInstance(withUnknown)).a);
    }

    @Test
    public void emptyStringWritesNothing() throws Exception {
        // Any byte written into a zero-length buffer would throw OutOfSpaceException, so finishing
        // without an exception proves a fresh message writes nothing.
        new a_2.a_3().writeTo(CodedOutputByteBufferNano.newInstance(new byte[0]));
    }

    @Test(expected = CodedOutputByteBufferNano.OutOfSpaceException.class)
    public void tooSmallBufferIsRefused() throws Exception {
        a_2.a_3 message = new a_2.a_3();
        message.a = "hello";
        // Four bytes is fewer than the seven that "hello" needs.
        message.writeTo(CodedOutputByteBufferNano.newInstance(new byte[4]));
    }
}
