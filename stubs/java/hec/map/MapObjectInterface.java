// Stand-in for HEC/RMA's MapObjectInterface.
package hec.map;

import hec.map.crs.CoordinateReferenceSystem;

public interface MapObjectInterface {
    WorldRect getExtent();

    CoordinateReferenceSystem getCoordinateReferenceSystem();
}
