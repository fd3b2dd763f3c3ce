// Part of the small GeoTools replacement (stubs/).
package org.opengis.filter;

public interface Filter {
    Filter INCLUDE = new Filter() {
        public boolean evaluate(Object object) { return true; }

        // Returns extraData without visiting, unlike GeoTools' INCLUDE.
        public Object accept(FilterVisitor visitor, Object extraData) { return extraData; }
    };

    boolean evaluate(Object object);

    Object accept(FilterVisitor visitor, Object extraData);
}
