// Stand-in for HEC/RMA's RmaFile.
package com.rma.io;

import java.io.File;

public class RmaFile extends File {
    public RmaFile(String path) {
        super(path);
    }
}
