// Stand-in for HEC/RMA's WindowManager.
package hec2.windows;

import javax.swing.JFrame;

public class WindowManager {
    private static final WindowManager mDefault = new WindowManager();
    private JFrame mMainWindow;

    public static WindowManager getDefault() {
        return mDefault;
    }

    public JFrame getMainWindow() {
        return mMainWindow;
    }

    public void setMainWindow(JFrame frame) {
        mMainWindow = frame;
    }
}
