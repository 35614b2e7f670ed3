package com.belsaren.freegiftcardgenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.ads.a.a.a_2;
import com.google.android.gms.internal.ky;
import com.google.android.gms.internal.kz;

import org.junit.Test;

public class AdRequestMessageTest {

    private static final byte[] HELLO = {0x0A, 0x05, 'h', 'e', 'l', 'l', 'o'};

    @Test
    public void stringFieldIsWrittenInWireFormatAndReadBack() throws Exception {
        a_2.a_3 message = new a_2.a_3();
        message.a = "hello";
        byte[] buffer = new byte[HELLO.length];
        message.a(new kz(buffer));
        assertArrayEquals(HELLO, buffer);
        assertEquals("hello", new a_2.a_3().a(new ky(buffer)).a);
    }

    @Test
    public void unknownFieldsAreSkipped() throws Exception {
        byte[] withUnknown = {0x10, 0x01, 0x1A, 0x01, 'x', 0x0A, 0x05, 'h', 'e', 'l', 'l', 'o'};
        assertEquals("hello", new a_2.a_3().a(new ky(withUnknown)).a);
    }

    @Test
    public void emptyStringWritesNothing() throws Exception {
        new a_2.a_3().a(new kz(new byte[0]));
    }

    @Test(expected = kz.a_2.class)
    public void tooSmallBufferIsRefused() throws Exception {
        a_2.a_3 message = new a_2.a_3();
        message.a = "hello";
        message.a(new kz(new byte[4]));
    }
}
