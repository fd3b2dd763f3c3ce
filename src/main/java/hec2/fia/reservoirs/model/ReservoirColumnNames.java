/*
 * Pairs each reservoir column with the short column name that getName returns.
 */
package hec2.fia.reservoirs.model;

public enum ReservoirColumnNames{
    NAME("ResName"), CORPS_PROJECT("CorpsPrj");

    String name;

    ReservoirColumnNames(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    
}
