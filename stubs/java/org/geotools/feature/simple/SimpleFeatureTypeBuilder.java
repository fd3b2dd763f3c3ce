// Part of the small GeoTools replacement (stubs/).
package org.geotools.feature.simple;

import java.util.*;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.*;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class SimpleFeatureTypeBuilder {
    private String mName;
    private CoordinateReferenceSystem mCrs;
    private final List<AttributeDescriptor> mDescriptors = new ArrayList<>();

    public void setName(String name) { mName = name; }

    public void setCRS(CoordinateReferenceSystem crs) { mCrs = crs; }

    public void add(AttributeDescriptor descriptor) { mDescriptors.add(descriptor); }

    public SimpleFeatureType buildFeatureType() {
        List<AttributeDescriptor> list = new ArrayList<>(mDescriptors);
        CoordinateReferenceSystem crs = mCrs;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof GeometryDescriptor) {
                GeometryDescriptor g = (GeometryDescriptor) list.get(i);
                if (mCrs != null) {
                    list.set(i, new GeometryDescriptor(g.getShapeType(), mCrs));
                } else if (crs == null) {
                    crs = g.getCoordinateReferenceSystem();
                }
            }
        }
        return new SimpleFeatureType(mName, list, crs);
    }
}
