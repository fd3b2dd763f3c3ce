// Part of the small GeoTools replacement (stubs/).
package org.geotools.data;

import java.io.File;
import java.net.*;

public class DataUtilities {
    public static URL fileToURL(File file) {
        try {
            return file.toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
