// Stand-in for HEC/RMA's MapIdentifier.
package hec.map;

public class MapIdentifier {
    public MapIdentifier(String id) {
    }
}
