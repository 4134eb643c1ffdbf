/*
 * One configuration entry: a key name, its value and a list of extra string parameters.
 */
package com.nortarel.globlejvblibrary.libDataClass;

import java.util.ArrayList;
import java.util.List;

public class configDataLib {
    public String keyName;
    public String keyValue;
    private List<configDataLib> configDataStack;

    public ArrayList<String> OtherParameterLib = new ArrayList<>();

    public configDataLib(String keyName, String keyValue, ArrayList<String> otherParameter) {
        this.keyName = keyName;
        this.keyValue = keyValue;
        // Copies the caller's list, so later edits to it do not reach this entry.
        this.OtherParameterLib = new ArrayList<>(otherParameter);
    }
}
