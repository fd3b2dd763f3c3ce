// Stand-in for HEC/RMA's RMAIO.
package rma.util;

import java.awt.*;
import javax.swing.JOptionPane;

public class RMAIO {
    public static void postError(Component parent, String message) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(message);
        } else {
            JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
