// Stand-in for HEC/RMA's RMAFilenameFilter.
package rma.util;

import java.io.File;
import java.util.Locale;
import javax.swing.filechooser.FileFilter;

public class RMAFilenameFilter extends FileFilter {
    private final String mSuffix;
    private final String mDescription;

    public RMAFilenameFilter(String extension, String description) {
        mSuffix = "." + extension.toLowerCase(Locale.ROOT);
        mDescription = description;
    }

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase(Locale.ROOT).endsWith(mSuffix);
    }

    public String getDescription() {
        return mDescription;
    }
}
