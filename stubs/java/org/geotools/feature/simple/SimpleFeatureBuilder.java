// Part of the small GeoTools replacement (stubs/).
package org.geotools.feature.simple;

import java.util.*;
import org.opengis.feature.simple.*;

public class SimpleFeatureBuilder {
    private final SimpleFeatureType mType;
    private final List<Object> mValues = new ArrayList<>();

    public SimpleFeatureBuilder(SimpleFeatureType type) { mType = type; }

    public void add(Object value) { mValues.add(value); }

    public void addAll(List<Object> values) { mValues.addAll(values); }

    /**
     * A null id stays null here; GeoTools generates one.
     */
    public SimpleFeature buildFeature(String id) {
        SimpleFeature feature = new SimpleFeature(mType, mValues, id);
        mValues.clear();
        return feature;
    }
}
