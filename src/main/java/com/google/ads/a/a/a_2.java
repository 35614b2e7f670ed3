package com.google.ads.a.a;

import com.google.android.gms.internal.ky;
import com.google.android.gms.internal.kz;
import com.google.android.gms.internal.lf;
import com.google.android.gms.internal.lg;
import com.google.android.gms.internal.lj;

import java.io.UnsupportedEncodingException;

public interface a_2 {
    final class a_3 extends lg {
        public String a;

        public a_3() {
            a();
        }

        public a_3 a() {
            this.a = "";
            this.S = -1;
            return this;
        }

        public a_3 a(ky input) throws lf, UnsupportedEncodingException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        this.a = input.h();
                        continue;
                    default:
                        // stop when the unknown field cannot be skipped
                        if (!lj.a(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        @Override
        public void a(kz output) throws kz.a_2 {
            if (!this.a.equals("")) {
                output.a(1, this.a);
            }
            super.a(output);
        }

        @Override
        protected int b() {
            int size = super.b();
            if (this.a.equals("")) {
                return size;
            }
            return size + kz.b(1, this.a);
        }

        @Override
        public lg b(ky input) throws lf, UnsupportedEncodingException {
            return a(input);
        }
    }
}
