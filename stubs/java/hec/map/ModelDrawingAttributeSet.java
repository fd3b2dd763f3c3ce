// Stand-in for HEC/RMA's ModelDrawingAttributeSet.
package hec.map;

import javax.swing.Icon;

public class ModelDrawingAttributeSet {
    private String mName;
    private boolean mShown = true;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Icon getIcon(String state) {
        return null;
    }

    public boolean isShown() {
        return mShown;
    }

    public void setShown(boolean shown) {
        mShown = shown;
    }
}
