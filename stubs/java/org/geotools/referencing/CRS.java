// Part of the small GeoTools replacement (stubs/).
package org.geotools.referencing;

import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class CRS {
    public static CoordinateReferenceSystem parseWKT(String wkt) throws FactoryException {
        try {
            // Parses with Apache SIS, not GeoTools referencing.
            return org.apache.sis.referencing.CRS.fromWKT(wkt);
        } catch (org.opengis.util.FactoryException | RuntimeException e) {
            throw new FactoryException(e.getMessage(), e);
        }
    }
}
