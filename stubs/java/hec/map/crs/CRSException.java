// Stand-in for HEC/RMA's CRSException.
package hec.map.crs;

public class CRSException extends Exception {
    public CRSException(String message) {
        super(message);
    }
}
