/*
 * Holds one reservoir feature: its geometry and feature id in fields, and its attribute values in
 * a map keyed by column. Names and the Corps-project flag are stored as map values, and the flag
 * is kept as the text "TRUE" or "FALSE".
 */
package hec2.fia.reservoirs.model;

import com.vividsolutions.jts.geom.Geometry;

import java.util.HashMap;
import java.util.Map;

public class Reservoir {
    private Geometry mGeometry;
    private String mFeatureId;
    
    public void setGeometry(Geometry g){
        mGeometry = g;
    }
    public Geometry getGeometry(){
        return mGeometry;
    }
    public String getFeatureId(){
        return mFeatureId;
    }
    public void setFeatureId(String id){
        mFeatureId = id;
    }
    public void setName(String name) {
        setValue(ReservoirColumnNames.NAME, name);
    }
    public String getName() {
        return getValue(ReservoirColumnNames.NAME);
    }
    public void setIsCorpsProject(boolean isCorpsProject) {
        setValue(ReservoirColumnNames.CORPS_PROJECT, isCorpsProject? "TRUE": "FALSE");
    }
    public boolean getIsCorpsProject() {
        // Compares exactly against "TRUE", so a missing value or any other text reads as false.
        return "TRUE".equals(getValue(ReservoirColumnNames.CORPS_PROJECT));
    }
    Map<ReservoirColumnNames, Object> mValuesMap  = new HashMap<ReservoirColumnNames, Object>();
    void setValue(ReservoirColumnNames column, Object value) {
        mValuesMap.put(column, value);
    }
    /**
     * Returns the value's text form, or null when the column was never set.
     */
    String getValue(ReservoirColumnNames column) {
        Object value = mValuesMap.get(column);
        return (value != null)?value.toString():null;
    }

    
}
