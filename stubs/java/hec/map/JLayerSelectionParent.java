// Stand-in for HEC/RMA's JLayerSelectionParent.
package hec.map;

public interface JLayerSelectionParent {
}
