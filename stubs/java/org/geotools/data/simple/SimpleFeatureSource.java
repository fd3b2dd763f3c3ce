// Part of the small GeoTools replacement (stubs/).
package org.geotools.data.simple;

import java.io.IOException;
import org.geotools.data.Query;
import org.geotools.geometry.jts.ReferencedEnvelope;

public interface SimpleFeatureSource {
    SimpleFeatureCollection getFeatures() throws IOException;

    SimpleFeatureCollection getFeatures(Query query) throws IOException;

    ReferencedEnvelope getBounds() throws IOException;
}
