// Part of the small GeoTools replacement (stubs/).
package org.geotools.data;

import java.io.IOException;

public interface FeatureReader<T, F> {
    T getFeatureType();

    boolean hasNext() throws IOException;

    F next() throws IOException;

    void close() throws IOException;
}
