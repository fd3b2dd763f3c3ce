// Part of the small GeoTools replacement (stubs/).
package org.geotools.data;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.Callable;

public class DefaultTransaction implements Transaction {
    private final String mHandle;
    private final List<Callable<?>> mPending = new ArrayList<>();

    public DefaultTransaction(String handle) { mHandle = handle; }

    /**
     * GeoTools' DefaultTransaction has no such method; it keeps per-store Transaction.State
     * objects instead.
     */
    public void add(Callable<?> write) { mPending.add(write); }

    public void commit() throws IOException {
        try {
            for (Callable<?> write : mPending) {
                write.call();
            }
        } catch (Exception e) {
            throw e instanceof IOException ? (IOException) e : new IOException(mHandle, e);
        } finally {
            mPending.clear();
        }
    }

    public void rollback() throws IOException { mPending.clear(); }

    public void close() { mPending.clear(); }
}
