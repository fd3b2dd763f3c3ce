// Stand-in for HEC/RMA's GlyphDataRecord.
package hec.map;

public class GlyphDataRecord {
}
