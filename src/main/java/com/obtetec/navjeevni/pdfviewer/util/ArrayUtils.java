package com.obtetec.navjeevni.pdfviewer.util;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {

    private ArrayUtils() {}

    /**
     * Removed duplicates from array.<br/>
     * Example: array [0 0 1 1 2] will be modified to [0 1 2]
     * @param arrayInt - array with duplicates, should be ascending ordered
     * @return array without duplicates, keep ascending order
     */
    public static int[] deleteDuplicatedPages(int[] arrayInt) {
        List<Integer> list = new ArrayList<>();
        int prevInt = -1;

        for (int currentInt : arrayInt) {
            if(prevInt != currentInt){
                list.add(currentInt);
            }
            prevInt = currentInt;
        }

        int[] returnArrayInt = new int[list.size()];

        for (int i = 0; i < list.size(); i++) {
            returnArrayInt[i] = list.get(i);
        }

        return returnArrayInt;
    }

    /**
     * Example: array [0 0 1 1 2] will be modified to [0 0 1 1 2]
     * @param arrays - array with duplicates, should be ascending ordered
     * @return array with index for each page (without duplicates)
     */
    public static int[] calculateIndexesInDuplicateArray(int[] arrays) {

        int[] returnArrays = new int[arrays.length];

        if (arrays.length == 0) {
            return returnArrays;
        } else {
            int index = 0;
            returnArrays[0] = index;
            for (int i = 1; i < arrays.length; i++) {
                if (arrays[i] != arrays[i - 1]) {
                    index += 1;
                }
                returnArrays[i] = index;
            }
        }

        return returnArrays;
    }

    public static String arrayToString(int[] user_page){
        StringBuilder sb = new StringBuilder();

        sb.append("[");

        for (int i = 0; i < user_page.length ; i++) {
            sb.append(user_page[i]);
            if (i != user_page.length - 1) {
                sb.append(",");
            }
        }
        sb.append("]");

        return sb.toString();
    }
}
