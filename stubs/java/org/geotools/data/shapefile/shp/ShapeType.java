// Part of the small GeoTools replacement (stubs/).
package org.geotools.data.shapefile.shp;

public enum ShapeType {
    NULL(0), POINT(1), ARC(3), POLYGON(5), MULTIPOINT(8), POINTZ(11), ARCZ(13), POLYGONZ(15), MULTIPOINTZ(18),
    POINTM(21), ARCM(23), POLYGONM(25), MULTIPOINTM(28), MULTIPATCH(31);

    public final int id;

    ShapeType(int id) { this.id = id; }

    public static ShapeType forID(int id) {
        // Unknown ids give null here; GeoTools returns UNDEFINED.
        return java.util.Arrays.stream(values()).filter(t -> t.id == id).findFirst().orElse(null);
    }
}
