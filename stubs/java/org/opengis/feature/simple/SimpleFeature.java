// Part of the small GeoTools replacement (stubs/).
package org.opengis.feature.simple;

import java.util.*;

public class SimpleFeature {
    private final SimpleFeatureType mType;
    private final List<Object> mValues = new ArrayList<>();
    private final String mId;

    public SimpleFeature(SimpleFeatureType type, List<Object> values, String id) {
        mType = type;
        mId = id;
        for (int i = 0; i < type.getAttributeDescriptors().size(); i++) {
            mValues.add(i < values.size() ? values.get(i) : null);
        }
    }

    public SimpleFeatureType getFeatureType() { return mType; }

    public String getID() { return mId; }

    public List<Object> getAttributes() { return mValues; }

    /**
     * Only an attribute named the_geom counts, while GeoTools uses the type's geometry attribute
     * under any name.
     */
    public Object getDefaultGeometry() { return getAttribute("the_geom"); }

    private int index(String name) { return mType.getAttributeDescriptors().indexOf(mType.getDescriptor(name)); }

    public Object getAttribute(String name) { return index(name) < 0 ? null : mValues.get(index(name)); }

    public void setAttribute(String name, Object value) {
        if (index(name) >= 0) {
            mValues.set(index(name), value);
        }
    }
}
