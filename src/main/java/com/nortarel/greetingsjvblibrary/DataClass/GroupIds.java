/*
 * Holds one group identifier string; the list field is never assigned within this class.
 */
package com.nortarel.greetingsjvblibrary.DataClass;

import java.util.List;

public class GroupIds {

    public String GroupId;
    private List<GroupIds> GroupIds;

    public GroupIds
            (String GroupId) {
        this.GroupId=GroupId;
    }

}
