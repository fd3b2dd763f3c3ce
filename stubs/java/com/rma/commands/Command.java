// Stand-in for HEC/RMA's Command.
package com.rma.commands;

public interface Command {
    boolean doCommand();
}
