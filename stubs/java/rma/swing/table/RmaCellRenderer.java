// Stand-in for HEC/RMA's RmaCellRenderer: each cell starts from the table's colours.
package rma.swing.table;

import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RmaCellRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean focus, int row, int col) {
        setForeground(null);
        return super.getTableCellRendererComponent(t, v, sel, focus, row, col);
    }
}
