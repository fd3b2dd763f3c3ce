// Part of the small GeoTools replacement (stubs/).
package org.geotools.data.collection;

import java.util.List;
import org.geotools.data.simple.*;
import org.opengis.feature.simple.*;

public class ListFeatureCollection implements SimpleFeatureCollection {
    private final SimpleFeatureType mType;
    private final List<SimpleFeature> mFeatures;

    public ListFeatureCollection(SimpleFeatureType type, List<SimpleFeature> features) {
        mType = type;
        mFeatures = features;
    }

    public SimpleFeatureIterator features() { return new SimpleFeatureIterator(mType, mFeatures); }

    public SimpleFeatureType getSchema() { return mType; }
}
