// Part of the small GeoTools replacement (stubs/).
package org.opengis.referencing;

public class FactoryException extends Exception {
    public FactoryException(String message, Throwable cause) { super(message, cause); }
}
