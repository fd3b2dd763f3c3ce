// Part of the small GeoTools replacement (stubs/).
package org.geotools.data.shapefile.shp;

import org.opengis.feature.type.GeometryDescriptor;

public class JTSUtilities {
    /**
     * GeoTools derives this from the geometry binding instead.
     */
    public static ShapeType getShapeType(GeometryDescriptor descriptor) { return descriptor.getShapeType(); }
}
