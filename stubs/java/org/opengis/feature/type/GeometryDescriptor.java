// Part of the small GeoTools replacement (stubs/).
package org.opengis.feature.type;

import static org.geotools.data.shapefile.shp.ShapeType.*;

import com.vividsolutions.jts.geom.*;
import org.geotools.data.shapefile.shp.ShapeType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class GeometryDescriptor extends AttributeDescriptor {
    private final ShapeType mShapeType;
    private final CoordinateReferenceSystem mCrs;

    public GeometryDescriptor(ShapeType shapeType, CoordinateReferenceSystem crs) {
        // Non-polygon types bind to Geometry here; GeoTools shapefiles bind points to Point, arcs
        // to MultiLineString.
        super("the_geom", shapeType == POLYGON || shapeType == POLYGONZ || shapeType == POLYGONM
                ? MultiPolygon.class : Geometry.class, 0, 0, true);
        mShapeType = shapeType;
        mCrs = crs;
    }

    public ShapeType getShapeType() { return mShapeType; }

    public CoordinateReferenceSystem getCoordinateReferenceSystem() { return mCrs; }
}
