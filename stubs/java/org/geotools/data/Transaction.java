// Part of the small GeoTools replacement (stubs/).
package org.geotools.data;

public interface Transaction {
    Transaction AUTO_COMMIT = new Transaction() {
    };
}
