// Part of the small GeoTools replacement (stubs/).
package org.geotools.feature;

import org.opengis.feature.type.AttributeDescriptor;

public class AttributeTypeBuilder {
    private Class<?> mBinding = Object.class;
    private int mLength;
    private int mDecimals;
    private boolean mNillable = true;

    public void init(AttributeDescriptor d) {
        mBinding = d.getBinding();
        mLength = d.getLength();
        mDecimals = d.getDecimals();
        mNillable = d.isNillable();
    }

    public void setBinding(Class<?> binding) { mBinding = binding; }

    public void setLength(int length) { mLength = length; }

    public void setNillable(boolean nillable) { mNillable = nillable; }

    public AttributeDescriptor buildDescriptor(String name) {
        return new AttributeDescriptor(name, mBinding, mLength, mDecimals, mNillable);
    }
}
