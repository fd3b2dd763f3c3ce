// Part of the small GeoTools replacement (stubs/).
package org.geotools.data.simple;

import java.util.*;
import org.geotools.data.FeatureReader;
import org.opengis.feature.simple.*;

public class SimpleFeatureIterator implements FeatureReader<SimpleFeatureType, SimpleFeature> {
    private final SimpleFeatureType mType;
    private final Iterator<SimpleFeature> mFeatures;

    public SimpleFeatureIterator(SimpleFeatureType type, List<SimpleFeature> features) {
        mType = type;
        mFeatures = features.iterator();
    }

    public SimpleFeatureType getFeatureType() { return mType; }

    public boolean hasNext() { return mFeatures.hasNext(); }

    public SimpleFeature next() { return mFeatures.next(); }

    public void close() {
    }
}
