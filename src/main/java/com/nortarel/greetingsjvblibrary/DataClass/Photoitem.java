/*
 * Has the same shape as Groupitem, a group id plus a string list, but is Serializable;
 * RVGroupAdapter reads its index 2 as an image URL.
 */
package com.nortarel.greetingsjvblibrary.DataClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Photoitem implements Serializable {

    public String groupId;
    private List<Photoitem> GroupCat;
    public ArrayList<String> OtherParameter=new ArrayList<String>();


    public Photoitem
            (String GroupId, ArrayList<String> OtherParameter) {
        this.groupId=GroupId;
        this.OtherParameter=OtherParameter;

    }

}
