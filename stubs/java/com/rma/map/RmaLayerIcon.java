// Stand-in for HEC/RMA's RmaLayerIcon.
package com.rma.map;

public class RmaLayerIcon {
}
