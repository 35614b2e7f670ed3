/*
 * Declares a protobuf nano message holding a single string in field 1, read and written through
 * the MessageNano hooks below.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface a_2 {
    final class a_3 extends MessageNano {
        public String a;

        public a_3() {
            clear();
        }

        /**
         * Restores the default empty string and sets cachedSize to -1, marking the serialized size
         * as not yet computed.
         */
        public a_3 clear() {
            this.a = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public a_3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 marks the end of input, which leaves the switch and returns the
                    // message.
                    case 0:
                        break;
                    // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10.
                    case 10:
                        this.a = input.readString();
                        continue;
                    default:
                        // stop when the unknown field cannot be skipped
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty string is the default and is not written, matching the size computation
            // below.
            if (!this.a.equals("")) {
                output.writeString(1, this.a);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(1, this.a);
        }
    }
}
