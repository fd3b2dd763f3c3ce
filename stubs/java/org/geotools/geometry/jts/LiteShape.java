// Part of the small GeoTools replacement (stubs/).
package org.geotools.geometry.jts;

import com.vividsolutions.jts.awt.ShapeWriter;
import com.vividsolutions.jts.geom.Geometry;
import java.awt.geom.*;

public class LiteShape extends Path2D.Double {
    private final AffineTransform mTransform;

    /**
     * The generalize flag is ignored, while GeoTools then drops near-duplicate points.
     */
    public LiteShape(Geometry geometry, AffineTransform at, boolean generalize) {
        super(WIND_EVEN_ODD);
        mTransform = at == null ? new AffineTransform() : at;
        setGeometry(geometry);
    }

    public void setGeometry(Geometry geometry) {
        reset();
        if (geometry != null) {
            append(mTransform.createTransformedShape(new ShapeWriter().toShape(geometry)), false);
        }
    }
}
