// Stand-in for HEC/RMA's RmaCellRenderer.
package rma.swing.table;

import javax.swing.table.DefaultTableCellRenderer;

public class RmaCellRenderer extends DefaultTableCellRenderer {
}
