/*
 * Registers one encoder for each of six value classes on a single builder and returns what the
 * builder's c() produces. A class left out here gets no encoder from this builder.
 */
package com.google.android.datatransport.cct.b;

public class o {
    public static com.google.firebase.p.a a() {
        com.google.firebase.p.g.c builder = new com.google.firebase.p.g.c();
        builder.f(e_2.class, new l_2());
        builder.f(h_2.class, new s());
        builder.f(f_2.class, new n());
        builder.f(g_2.class, new q());
        builder.f(d_2.class, new c());
        builder.f(j_2.class, new v());
        return builder.c();
    }
}
