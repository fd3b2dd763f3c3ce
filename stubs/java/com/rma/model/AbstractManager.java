// Stand-in for HEC/RMA's AbstractManager.
package com.rma.model;

import com.rma.io.RmaFile;

public abstract class AbstractManager {
    private String mName;
    private RmaFile mFile;
    private boolean mModified;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public RmaFile getFile() {
        return mFile;
    }

    public void setFile(RmaFile file) {
        mFile = file;
    }

    public boolean isModified() {
        return mModified;
    }

    public void setModified(boolean modified) {
        mModified = modified;
    }

    public abstract boolean readData();

    public abstract boolean saveData(RmaFile file);

    public boolean saveData() {
        return saveData(getFile());
    }

    public String toString() {
        return mName;
    }
}
