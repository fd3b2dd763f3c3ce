// Stand-in for HEC/RMA's BrowserI18n.
package com.rma.client;

import java.util.ResourceBundle;

public class BrowserI18n {
    private String mKey;

    public static BrowserI18n getI18n(String key) {
        BrowserI18n text = new BrowserI18n();
        text.mKey = key;
        return text;
    }

    public String getText() {
        return ResourceBundle.getBundle("com/rma/client/Bundle").getString(mKey);
    }
}
