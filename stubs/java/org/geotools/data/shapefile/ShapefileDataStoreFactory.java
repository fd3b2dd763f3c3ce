// Part of the small GeoTools replacement (stubs/).
package org.geotools.data.shapefile;

import java.io.IOException;
import java.net.URL;
import java.util.Map;
import org.geotools.data.DataStore;

public class ShapefileDataStoreFactory {
    public DataStore createNewDataStore(Map<?, ?> params) throws IOException {
        // Reads only "url"; GeoTools also honours "charset".
        return new ShapefileDataStore((URL) params.get("url"));
    }
}
