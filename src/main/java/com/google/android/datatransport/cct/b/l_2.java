/*
 * Encodes an e_2 value as a single "logRequest" entry holding whatever its b() returns.
 */
package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class l_2 implements com.google.firebase.p.c<e_2> {
  @Override
  public void a(Object value, Object context) throws com.google.firebase.p.b, IOException {
    ((com.google.firebase.p.d_2) context).e("logRequest", ((e_2) value).b());
  }
}
