// Part of the small GeoTools replacement (stubs/).
package org.geotools.data.store;

import com.vividsolutions.jts.geom.*;
import java.io.IOException;
import java.util.*;
import org.geotools.data.*;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.simple.*;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.opengis.feature.simple.SimpleFeature;

public class ContentFeatureSource implements SimpleFeatureStore {
    private final ShapefileDataStore mStore;
    private Transaction mTransaction = Transaction.AUTO_COMMIT;

    public ContentFeatureSource(ShapefileDataStore store) { mStore = store; }

    public SimpleFeatureCollection getFeatures() throws IOException { return getFeatures(null); }

    public SimpleFeatureCollection getFeatures(Query query) throws IOException {
        // Only the query's reprojection is used; its filter and other settings are ignored, unlike
        // GeoTools.
        return mStore.read(query == null ? null : query.getCoordinateSystemReproject(), true);
    }

    public ReferencedEnvelope getBounds() throws IOException {
        Envelope env = new Envelope();
        SimpleFeatureIterator it = getFeatures().features();
        while (it.hasNext()) {
            Geometry g = (Geometry) it.next().getDefaultGeometry();
            if (g != null) {
                env.expandToInclude(g.getEnvelopeInternal());
            }
        }
        return new ReferencedEnvelope(env, it.getFeatureType().getCoordinateReferenceSystem());
    }

    public void setTransaction(Transaction transaction) { mTransaction = transaction; }

    /**
     * Returns nothing here, while GeoTools returns the ids of the added features.
     */
    public void addFeatures(SimpleFeatureCollection collection) throws IOException {
        List<SimpleFeature> added = new ArrayList<>();
        for (SimpleFeatureIterator it = collection.features(); it.hasNext();) {
            added.add(it.next());
        }
        if (mTransaction instanceof DefaultTransaction) {
            ((DefaultTransaction) mTransaction).add(() -> mStore.append(added));
        } else {
            mStore.append(added);
        }
    }
}
