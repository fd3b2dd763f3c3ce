// Part of the small GeoTools replacement (stubs/).
package org.opengis.feature.type;

public class AttributeDescriptor {
    private final String mName;
    private final Class<?> mBinding;
    private final int mLength;
    private final int mDecimals;
    private final boolean mNillable;

    public AttributeDescriptor(String name, Class<?> binding, int length, int decimals, boolean nillable) {
        mName = name;
        mBinding = binding;
        mLength = length;
        mDecimals = decimals;
        mNillable = nillable;
    }

    /**
     * Gives a String here; in GeoTools getName() returns a Name, and getLocalName() gives the
     * string.
     */
    public String getName() { return mName; }

    public Class<?> getBinding() { return mBinding; }

    public int getLength() { return mLength; }

    public int getDecimals() { return mDecimals; }

    public boolean isNillable() { return mNillable; }
}
