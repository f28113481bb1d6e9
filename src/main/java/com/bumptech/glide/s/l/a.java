/*
 * Builds pools that put a factory and a resetter around a backing d.g.k pool. A miss on acquire
 * calls the factory, and a release runs the resetter before handing the object back to the backing
 * pool. d makes pools of f_2 objects with a resetter that does nothing, while f makes pools of
 * ArrayLists that are cleared on release; e calls f with a size of 20. For f_2 objects, e_2 calls
 * j().b(true) on release and j().b(false) on acquire.
 */
package com.bumptech.glide.s.l;

import android.util.Log;

import d.g.k.h_2;

import java.util.ArrayList;
import java.util.List;

public final class a {

    private static final g_2<Object> a = new g_2<Object>() {
        public void a(Object object) {
        }
    };

    private static <T extends f_2> d.g.k.f_2<T> a(d.g.k.f_2<T> pool, d_2<T> factory) {
        return b(pool, factory, c());
    }

    private static <T> d.g.k.f_2<T> b(d.g.k.f_2<T> pool, d_2<T> factory, g_2<T> resetter) {
        return new e_2(pool, factory, resetter);
    }

    /**
     * The single resetter a works for any element type because it never touches its argument.
     */
    private static <T> g_2<T> c() {
        return (g_2) a;
    }

    public static <T extends f_2> d.g.k.f_2<T> d(int size, d_2<T> factory) {
        return a(new h_2(size), factory);
    }

    public static <T> d.g.k.f_2<List<T>> e() {
        return f(20);
    }

    public static <T> d.g.k.f_2<List<T>> f(int size) {
        return b(new h_2(size), new d_2<List<T>>() {
            public List<T> a() {
                return new ArrayList();
            }
        }, new g_2<List<T>>() {
            public void a(List<T> list) {
                list.clear();
            }
        });
    }

    public interface f_2 {
        c j();
    }

    public interface d_2<T> {
        T a();
    }

    public interface g_2<T> {
        void a(T object);
    }

    private static final class e_2<T> implements d.g.k.f_2<T> {
        private final d_2<T> a;
        private final g_2<T> b;
        private final d.g.k.f_2<T> c;

        e_2(d.g.k.f_2<T> pool, d_2<T> factory, g_2<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        /**
         * The f_2 call and the resetter both run before the backing pool decides, so they run even
         * when it refuses the object; its boolean is returned unchanged.
         */
        public boolean a(T object) {
            if(object instanceof f_2) {
                ((f_2)object).j().b(true);
            }

            this.b.a(object);
            return this.c.a(object);
        }

        /**
         * The backing pool returning null means it is empty, so the factory makes a fresh object.
         */
        public T b() {
            Object instance = this.c.b();
            if(instance == null) {
                instance = this.a.a();
                if(Log.isLoggable("FactoryPools", 2)) {
                    String message = "Created new " + instance.getClass();
                }
            }

            if(instance instanceof f_2) {
                ((f_2)instance).j().b(false);
            }

            return (T)instance;
        }
    }
}
