// Part of the small GeoTools replacement (stubs/).
package org.geotools.data;

import java.io.*;
import java.net.URL;
import java.util.Map;
import org.geotools.data.shapefile.ShapefileDataStore;

public class DataStoreFinder {
    public static DataStore getDataStore(Map<?, ?> params) throws IOException {
        Object url = params.get("url");
        try {
            File file = new File(((URL) url).toURI());
            // Unlike GeoTools' factory lookup, only existing .shp files give a store.
            return file.getName().toLowerCase().endsWith(".shp") && file.isFile() ? new ShapefileDataStore((URL) url) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
