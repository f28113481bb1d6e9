/*
 * Writes a d_2 value's fields into the output context under named keys, one key per field that is
 * set; an unset field produces no key at all rather than a null entry.
 */
package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class c implements com.google.firebase.p.c<d_2> {
  @Override
  public void a(Object value, Object context) throws com.google.firebase.p.b, IOException {
    d_2 clientInfo = (d_2) value;
    com.google.firebase.p.d_2 output = (com.google.firebase.p.d_2) context;
    // Integer.MIN_VALUE marks an unset sdkVersion, so that value writes no key. Each string field
    // below is likewise skipped when null.
    if (clientInfo.i() != Integer.MIN_VALUE) {
      output.b("sdkVersion", clientInfo.i());
    }
    if (clientInfo.f() != null) {
      output.e("model", clientInfo.f());
    }
    if (clientInfo.d() != null) {
      output.e("hardware", clientInfo.d());
    }
    if (clientInfo.b() != null) {
      output.e("device", clientInfo.b());
    }
    if (clientInfo.h() != null) {
      output.e("product", clientInfo.h());
    }
    if (clientInfo.g() != null) {
      output.e("osBuild", clientInfo.g());
    }
    if (clientInfo.e() != null) {
      output.e("manufacturer", clientInfo.e());
    }
    if (clientInfo.c() != null) {
      output.e("fingerprint", clientInfo.c());
    }
  }
}
