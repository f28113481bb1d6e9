/*
 * Writes a j_2 value as up to two string entries, "mobileSubtype" and "networkType". Each is taken
 * from an enum constant's name() and skipped when null, so renaming a constant changes the encoded
 * text.
 */
package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class v implements com.google.firebase.p.c<j_2> {
    @Override
    public void a(Object value, Object context) throws com.google.firebase.p.b, IOException {
        j_2 networkConnectionInfo = (j_2) value;
        com.google.firebase.p.d_2 output = (com.google.firebase.p.d_2) context;
        if (networkConnectionInfo.b() != null) {
            output.e("mobileSubtype", networkConnectionInfo.b().name());
        }
        if (networkConnectionInfo.c() != null) {
            output.e("networkType", networkConnectionInfo.c().name());
        }
    }
}
