/*
 * Wraps an InputStream so that read and skip failures are caught, kept in g and reported as end of
 * stream or zero bytes, and recycles wrapper objects through the static queue h. A caller gets a
 * wrapper from b, reads through it, checks a() for a stored IOException, then calls c to clear
 * both fields and put the wrapper back in h. Only b and c touch h, each inside a block
 * synchronized on the queue; close shuts the wrapped stream but does not return the wrapper.
 */
package com.bumptech.glide.s;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

// Pooled stream wrapper that stores read errors instead of throwing them.
public class d_2 extends InputStream {

    private static final Queue<d_2> h = k_2.f(0);
    private InputStream f;
    private IOException g;

    d_2() {}

    /**
     * A wrapper from the queue is reused when one is there; only an empty queue makes poll return
     * null and leads to a new instance.
     */
    public static d_2 b(InputStream stream) {
        Queue pool = h;
        d_2 wrapper;
        synchronized (pool) {
            wrapper = (d_2) pool.poll();
        }

        if(wrapper == null) {
            wrapper = new d_2();
        }

        wrapper.d(stream);
        return wrapper;
    }

    public IOException a() {
        return this.g;
    }

    public int available() throws IOException {
        return this.f.available();
    }

    /**
     * Both fields are nulled before the wrapper goes back into h, so the next b call starts with
     * no old error; until d sets a stream again, any stream method here throws
     * NullPointerException.
     */
    public void c() {
        this.g = null;
        this.f = null;
        Queue pool = h;
        synchronized (pool) {
            h.offer(this);
        }
    }

    public void close() throws IOException {
        this.f.close();
    }

    void d(InputStream stream) {
        this.f = stream;
    }

    public void mark(int readLimit) {
        this.f.mark(readLimit);
    }

    public boolean markSupported() {
        return this.f.markSupported();
    }

    /**
     * A failure returns -1, the same value as end of stream, so callers must check a() to tell the
     * two apart.
     */
    public int read() {
        byte failed = -1;

        int result;
        try {
            result = this.f.read();
        } catch (IOException e) {
            this.g = e;
            result = failed;
        }

        return result;
    }

    public int read(byte[] buffer) {
        byte failed = -1;

        int result;
        try {
            result = this.f.read(buffer);
        } catch (IOException e) {
            this.g = e;
            result = failed;
        }

        return result;
    }

    public int read(byte[] buffer, int offset, int length) {
        byte failed = -1;

        int result;
        try {
            result = this.f.read(buffer, offset, length);
        } catch (IOException e) {
            this.g = e;
            result = failed;
        }

        return result;
    }

    public synchronized void reset() throws IOException {
        this.f.reset();
    }

    /**
     * A failed skip reports 0 bytes skipped and keeps the exception in g.
     */
    public long skip(long count) {
        long failed = 0L;

        long result;
        try {
            result = this.f.skip(count);
        } catch (IOException e) {
            this.g = e;
            result = failed;
        }

        return result;
    }
}
