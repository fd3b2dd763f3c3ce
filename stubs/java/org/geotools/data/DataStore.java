// Part of the small GeoTools replacement (stubs/).
package org.geotools.data;

import java.io.IOException;
import org.geotools.data.simple.SimpleFeatureSource;
import org.opengis.feature.simple.*;

public interface DataStore {
    String[] getTypeNames() throws IOException;

    SimpleFeatureType getSchema(String typeName) throws IOException;

    SimpleFeatureSource getFeatureSource(String typeName) throws IOException;

    FeatureReader<SimpleFeatureType, SimpleFeature> getFeatureReader(Query query, Transaction transaction) throws IOException;

    void dispose();
}
