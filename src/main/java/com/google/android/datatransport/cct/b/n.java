/*
 * Writes an f_2 value into the output context, with c() written by enum constant name under
 * "clientType" and b() written under "androidClientInfo". Each is omitted when null.
 */
package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class n implements com.google.firebase.p.c<f_2> {
  @Override
  public void a(Object value, Object context) throws com.google.firebase.p.b, IOException {
    f_2 androidClientInfo = (f_2) value;
    com.google.firebase.p.d_2 output = (com.google.firebase.p.d_2) context;
    if (androidClientInfo.c() != null) {
      output.e("clientType", androidClientInfo.c().name());
    }
    if (androidClientInfo.b() != null) {
      output.e("androidClientInfo", androidClientInfo.b());
    }
  }
}
