// Part of the small GeoTools replacement (stubs/).
package org.geotools.geometry.jts;

import com.vividsolutions.jts.geom.Envelope;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class ReferencedEnvelope extends Envelope {
    private final CoordinateReferenceSystem mCrs;

    public ReferencedEnvelope(Envelope envelope, CoordinateReferenceSystem crs) {
        super(envelope);
        mCrs = crs;
    }

    public CoordinateReferenceSystem getCoordinateReferenceSystem() { return mCrs; }
}
