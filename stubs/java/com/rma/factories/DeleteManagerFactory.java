// Stand-in for HEC/RMA's DeleteManagerFactory.
package com.rma.factories;

import java.util.*;

public class DeleteManagerFactory {
    private static final Map<Class, String> mMappings = new HashMap<>();

    public static void addMapping(Class c, String command) {
        mMappings.put(c, command);
    }

    public static String getCommand(Class c) {
        return mMappings.get(c);
    }
}
