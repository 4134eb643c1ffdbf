/*
 * Holds one message text; being Serializable lets a list of them travel in an Intent extra.
 */
package com.nortarel.smsjvblibrary.DataClass;

import java.io.Serializable;

public class DataSms implements Serializable {

    private String description;

    public DataSms(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
