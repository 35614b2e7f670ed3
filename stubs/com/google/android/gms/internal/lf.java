/*
 * Stand-in for the Play services nano-protobuf parse exception.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public class lf extends IOException {

    public lf(String message) {
        super(message);
    }
}
