// Stand-in for HEC/RMA's CoordinateReferenceSystem.
package hec.map.crs;

public class CoordinateReferenceSystem {
    private final String mWkt;

    public CoordinateReferenceSystem(String wkt) {
        mWkt = wkt;
    }

    public String toWKT() {
        return mWkt;
    }
}
