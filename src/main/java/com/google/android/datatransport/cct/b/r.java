package com.google.android.datatransport.cct.b;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class r {
    public static a a() {
        h_2.b builder = new h_2.b();
        builder.a(Integer.MIN_VALUE);
        return builder;
    }

    @AutoValue.Builder
    public abstract static class a {
        public a h(int value) {
            a(value);
            return this;
        }

        abstract a a(int value);

        public abstract a b(long value);

        public abstract a i(long value);

        public abstract a d(m_2 entry);

        public abstract a c(b entry);

        abstract a e(String entry);

        public a j(String entry) {
            e(entry);
            return this;
        }

        public abstract a f(List<p> entries);

        public abstract r g();
    }
}
