// Stand-in for HEC/RMA's Project.
package com.rma.model;

import java.util.*;
import javax.swing.event.*;

public class Project {
    private static Project mCurrent;
    private final String mDirectory;
    private final List<AbstractManager> mManagers = new ArrayList<>();
    private final List<ChangeListener> mListeners = new ArrayList<>();

    public Project(String dir) {
        mDirectory = dir;
    }

    public static Project getCurrentProject() {
        return mCurrent;
    }

    public static void setCurrentProject(Project p) {
        mCurrent = p;
    }

    public String getProjectDirectory() {
        return mDirectory;
    }

    public void addManager(AbstractManager m) {
        mManagers.add(m);
        fireProjectChanged();
    }

    public void removeManager(AbstractManager m) {
        mManagers.remove(m);
        fireProjectChanged();
    }

    public List<AbstractManager> getManagers() {
        return new ArrayList<>(mManagers);
    }

    public void addChangeListener(ChangeListener l) {
        mListeners.add(l);
    }

    public void fireProjectChanged() {
        for (ChangeListener l : new ArrayList<>(mListeners)) {
            l.stateChanged(new ChangeEvent(this));
        }
    }
}
