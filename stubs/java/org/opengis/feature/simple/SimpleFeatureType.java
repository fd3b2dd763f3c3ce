// Part of the small GeoTools replacement (stubs/).
package org.opengis.feature.simple;

import java.util.*;
import org.opengis.feature.type.*;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class SimpleFeatureType {
    private final String mTypeName;
    private final List<AttributeDescriptor> mDescriptors;
    private final CoordinateReferenceSystem mCrs;

    public SimpleFeatureType(String typeName, List<AttributeDescriptor> descriptors, CoordinateReferenceSystem crs) {
        mTypeName = typeName;
        mDescriptors = new ArrayList<>(descriptors);
        mCrs = crs;
    }

    public String getTypeName() { return mTypeName; }

    public CoordinateReferenceSystem getCoordinateReferenceSystem() { return mCrs; }

    public List<AttributeDescriptor> getAttributeDescriptors() { return mDescriptors; }

    public GeometryDescriptor getGeometryDescriptor() {
        return (GeometryDescriptor) mDescriptors.stream().filter(d -> d instanceof GeometryDescriptor).findFirst().orElse(null);
    }

    public AttributeDescriptor getDescriptor(String name) {
        return mDescriptors.stream().filter(d -> d.getName().equals(name)).findFirst().orElse(null);
    }
}
