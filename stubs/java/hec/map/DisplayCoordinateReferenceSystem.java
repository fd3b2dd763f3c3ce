// Stand-in for HEC/RMA's DisplayCoordinateReferenceSystem.
package hec.map;

import hec.map.crs.CoordinateReferenceSystem;

public class DisplayCoordinateReferenceSystem {
    private static final DisplayCoordinateReferenceSystem mDefault = new DisplayCoordinateReferenceSystem();
    private CoordinateReferenceSystem mCrs;

    public static DisplayCoordinateReferenceSystem getDefault() {
        return mDefault;
    }

    public CoordinateReferenceSystem getCoordinateRefereceSystem() {
        return mCrs;
    }

    public void setCoordinateReferenceSystem(CoordinateReferenceSystem crs) {
        mCrs = crs;
    }
}
