/*
 * Manages a reservoir shapefile as a map object: the map asks it for an identifier, extent and
 * coordinate system, and callers read its features as Reservoir objects. Each query opens its own
 * data store on the manager's file and disposes it before returning; only the extent is cached.
 * Reading and saving change no data here, and saving only clears the modified flag. On I/O or
 * parse errors the methods log and return null or an empty list instead of throwing.
 */
package hec2.fia.reservoirs.model;

import com.rma.io.RmaFile;
import com.rma.model.AbstractManager;
import com.vividsolutions.jts.geom.Geometry;

import hec.map.MapIdentifier;
import hec.map.MapObjectInterface;
import hec.map.WorldRect;
import hec.map.crs.CRS;
import hec.map.crs.CRSException;
import hec.map.crs.CoordinateReferenceSystem;

import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.geotools.data.FeatureReader;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public class ReservoirManager extends AbstractManager implements MapObjectInterface {

    @Override
    public boolean readData() {
        return true;
    }

    @Override
    public boolean saveData(RmaFile file) {
        setModified(false);
        return true;
    }

    public void setMapIdentifier(MapIdentifier mi) {
    }

    public MapIdentifier getMapIdentifier() {
        // The identifier is the file's absolute path, so two managers on the same file get equal
        // identifiers.
        return new MapIdentifier(getFile().getAbsolutePath());
    }

    public void setExtent(WorldRect wr) {
    }
    /**
     * Bounds from the first successful read of the file; nothing here resets it, so later calls
     * return the cached value.
     */
    WorldRect mExtent = null;
    public WorldRect getExtent() {
        if (getFile() == null) {
            return null;
        }
        if (mExtent != null) {
            return mExtent;
        }
        try {
            ShapefileDataStore dataStore = new ShapefileDataStore(getFile().toURI().toURL());
            ReferencedEnvelope bounds = dataStore.getFeatureSource().getBounds();
            // The bounds are passed in the order min X, max Y, max X, min Y.
            mExtent = new WorldRect(bounds.getMinX(), bounds.getMaxY(), bounds.getMaxX(), bounds.getMinY());
            dataStore.dispose();
            return mExtent;
        } catch (IOException ex) {
            Logger.getLogger(ReservoirManager.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    public void load() throws IOException {
    }

    public void unload() {
    }

    /**
     * Reads the shapefile's declared CRS and rebuilds it as the map's own CRS type through its WKT
     * text. Returns null when there is no file, when the file declares no CRS, on a parse failure
     * (logged as a warning) or on an I/O error.
     */
    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        try {
            RmaFile file = getFile();
            if(file == null){
                return null;
            }
            ShapefileDataStore dataStore = new ShapefileDataStore(getFile().toURI().toURL());
            FeatureReader<SimpleFeatureType, SimpleFeature> featureReader = dataStore.getFeatureReader();
            org.opengis.referencing.crs.CoordinateReferenceSystem coordinateReferenceSystem = featureReader.getFeatureType().getCoordinateReferenceSystem();
            CoordinateReferenceSystem mapCrs = null;
            if (coordinateReferenceSystem != null) {
                try {
                    mapCrs = CRS.getDefault().parseWkt(coordinateReferenceSystem.toWKT());
                } catch (CRSException ex) {
                    Logger.getLogger(ReservoirManager.class.getName()).log(Level.WARNING, "Exception occurred when parsing the following CRS: " + coordinateReferenceSystem.toWKT(), ex);
                }
            }
            featureReader.close();
            dataStore.dispose();
            return mapCrs;
        } catch (IOException ex) {
            Logger.getLogger(ReservoirManager.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Builds a Reservoir for each feature in the file's first feature type. It returns an empty
     * list when the file is missing, its URL is malformed, no data store opens it, or reading
     * fails. On a read failure, reservoirs already built are discarded.
     */
    public List<Reservoir> getReservoirs() {
        if ((getFile() == null) || (!getFile().exists())) {
            return Collections.EMPTY_LIST;
        }
        Map<String, Serializable> params = new HashMap<String, Serializable>();
        try {
            params.put("url", getFile().toURI().toURL());
        } catch (MalformedURLException ex) {
            Logger.getLogger(ReservoirManager.class.getName()).log(Level.SEVERE, "Error Reservoir Shapefile URL: " + getFile().getAbsolutePath(), ex);
            return Collections.EMPTY_LIST;
        }
        DataStore dataStore = null;
        SimpleFeatureIterator features = null;
        List<Reservoir> reservoirs = new ArrayList();
        try {
            dataStore = DataStoreFinder.getDataStore(params);
            if(dataStore == null){
                Logger.getLogger(ReservoirManager.class.getName()).log(Level.SEVERE, "Unable to read the following Reservoir shapefile: {0}", getFile().getAbsolutePath());
                return Collections.EMPTY_LIST;
            }
            SimpleFeatureSource featureSource = dataStore.getFeatureSource(dataStore.getTypeNames()[0]);
            SimpleFeatureCollection featureCollection = featureSource.getFeatures();
            features = featureCollection.features();
            Object attribute;
            while (features.hasNext()) {
                SimpleFeature feature = features.next();
                Reservoir reservoir = new Reservoir();
                reservoir.setGeometry((Geometry) feature.getDefaultGeometry());
                reservoir.setFeatureId(feature.getID());
                attribute = feature.getAttribute(ReservoirColumnNames.NAME.getName());
                // A missing name attribute becomes an empty string rather than null.
                reservoir.setName((attribute != null) ? attribute.toString() : "");
                attribute = feature.getAttribute(ReservoirColumnNames.CORPS_PROJECT.getName());
                // Boolean.parseBoolean ignores case, so "True" gives true, while "Y", "1" or a
                // missing attribute give false.
                reservoir.setIsCorpsProject((attribute != null) ? Boolean.parseBoolean(attribute.toString()) : false);
                reservoirs.add(reservoir);
            }
        } catch (IOException ex) {
            Logger.getLogger(ReservoirManager.class.getName()).log(Level.SEVERE, "Exception parsing data from reservoir shapefile: " + getFile().getAbsolutePath(), ex);
            return Collections.EMPTY_LIST;
        } finally {
            if (features != null) {
                features.close();
            }
            if (dataStore != null) {
                dataStore.dispose();
            }
        }
        return reservoirs;
    }
}
