// Stand-in for HEC/RMA's NewObjectFactory.
package com.rma.factories;

public interface NewObjectFactory {
}
