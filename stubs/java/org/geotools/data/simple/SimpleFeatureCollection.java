// Part of the small GeoTools replacement (stubs/).
package org.geotools.data.simple;

import org.opengis.feature.simple.SimpleFeatureType;

public interface SimpleFeatureCollection {
    SimpleFeatureIterator features();

    SimpleFeatureType getSchema();
}
