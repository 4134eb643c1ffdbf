/*
 * Holds a group's id and its OtherParameter list, which GroupRequest fills as the id, then the
 * title, then three image URLs at indices 2 to 4.
 */
package com.nortarel.greetingsjvblibrary.DataClass;

import java.util.ArrayList;
import java.util.List;

public class Groupitem {

    public String groupId;
    private List<Groupitem> GroupCat;
    public ArrayList<String> OtherParameter=new ArrayList<String>();

    public Groupitem
            (String GroupId, ArrayList<String> OtherParameter) {
        this.groupId=GroupId;
        this.OtherParameter=OtherParameter;
    }

}
