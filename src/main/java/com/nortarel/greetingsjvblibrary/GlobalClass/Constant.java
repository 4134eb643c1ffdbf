/*
 * Process-wide static state: a base URL string, the GroupCat list that GroupRequest appends to,
 * and a flag that GroupRequest sets after handling each response.
 */
package com.nortarel.greetingsjvblibrary.GlobalClass;

import com.nortarel.greetingsjvblibrary.DataClass.Groupitem;

import java.util.ArrayList;

public class Constant {

    public static String CONFIG_BASE_URL ="https://spreadsheets.google.com/tq?key=YOUR_SPREADSHEET_KEY";

    public static ArrayList<Groupitem>
            GroupCat = new ArrayList<>();
    public static boolean FillDataGroupCat=false;


}
