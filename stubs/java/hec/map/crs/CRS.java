// Stand-in for HEC/RMA's CRS.
package hec.map.crs;

public class CRS {
    public static CRS getDefault() {
        return new CRS();
    }

    public CoordinateReferenceSystem parseWkt(String wkt) throws CRSException {
        if (wkt == null || wkt.isBlank()) {
            throw new CRSException("Empty WKT");
        }
        return new CoordinateReferenceSystem(wkt.trim());
    }
}
