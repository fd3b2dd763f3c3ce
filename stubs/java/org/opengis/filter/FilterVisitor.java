// Part of the small GeoTools replacement (stubs/).
package org.opengis.filter;

public interface FilterVisitor {
}
