// Part of the small GeoTools replacement (stubs/).
package org.geotools.data;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class Query {
    private final String mTypeName;
    private CoordinateReferenceSystem mCrs;

    public Query(String typeName) { mTypeName = typeName; }

    public String getTypeName() { return mTypeName; }

    public void setCoordinateSystemReproject(CoordinateReferenceSystem crs) { mCrs = crs; }

    public CoordinateReferenceSystem getCoordinateSystemReproject() { return mCrs; }
}
