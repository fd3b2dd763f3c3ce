// Stand-in for HEC/RMA's Lookup.
package rma.util.lookup;

public abstract class Lookup {
    public abstract <T> T lookup(Class<T> c);

    public interface Provider {
        Lookup getLookup();
    }
}
