// Stand-in for HEC/RMA's DataEditor.
package com.rma.editors;

public interface DataEditor {
}
