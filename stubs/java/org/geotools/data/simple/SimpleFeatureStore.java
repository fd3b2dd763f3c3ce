// Part of the small GeoTools replacement (stubs/).
package org.geotools.data.simple;

import java.io.IOException;
import org.geotools.data.Transaction;

public interface SimpleFeatureStore extends SimpleFeatureSource {
    void setTransaction(Transaction transaction);

    void addFeatures(SimpleFeatureCollection collection) throws IOException;
}
