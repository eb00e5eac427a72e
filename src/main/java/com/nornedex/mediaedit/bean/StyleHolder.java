/*
 * Models a style group (id, user id, name, child labels) and supplies static helpers that convert
 * between selected positions in label lists and those labels' ids or names. Selections across
 * several groups are kept as a map from group index to positions within that group's children.
 * parsePositionMap builds that map, and the map overloads of positionToIds and positionToNames
 * turn it back into flat id or name arrays. togglePosition edits one group's position list in
 * place.
 */
package com.nornedex.mediaedit.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StyleHolder {

    private int id;
    private int userId;
    private String name;
    private List<Label> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Label> getChildren() {
        return children;
    }

    public void setChildren(List<Label> children) {
        this.children = children;
    }

    /**
     * Gives an empty list when there are no children, otherwise one name per child in order.
     */
    public List<String> getNames(){
        if (children == null) return new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Label child : children) {
            names.add(child.getName());
        }
        return names;
    }
    /**
     * Every group gets an entry, even if its list is empty. For example, ids [5] with group 0
     * children ids [3,5] and group 1 children [5] give {0:[1], 1:[0]}.
     */
    public static HashMap<Integer, List<Integer>> parsePositionMap(Integer[] ids, List<StyleHolder> holders){
        HashMap<Integer, List<Integer>> hashMap = new HashMap<>();
        for (int i = 0; i < holders.size(); i++) {
            hashMap.put(i,idsToPositionList(ids,holders.get(i).getChildren()));
        }
        return hashMap;
    }

    /**
     * Removes the entry by index, not by value, and returning right after the removal keeps the
     * loop from continuing over a changed list. For example, [2,4] toggled with 4 gives [2], and
     * toggled with 7 gives [2,4,7].
     */
    public static void togglePosition(List<Integer> positions, int position) {
       int i = 0;
       for (Integer currentPos : positions) {
           if (currentPos == position) {
               positions.remove(i);
               return;
           }
           i++;
       }
        positions.add(position);
    }

    /**
     * When max is 1 and one position is already selected, the new position replaces it.
     */
    public static void togglePosition(List<Integer> positions, int position,int max) {
        int i = 0;
        for (Integer currentPos : positions) {
            if (currentPos == position) {
                positions.remove(i);
                return;
            }
            i++;
        }
        // Only a single-choice limit swaps the old position out; with any other max the new
        // position is appended whatever the size.
        if (positions.size() == max && max == 1){
            positions.clear();
        }
        positions.add(position);
    }
    public static List<Integer> arrayToList(Integer[] arrays) {
        // A null array gives an empty list instead of null.
        if (arrays == null) return new ArrayList<>();
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            list.add(arrays[i]);
        }
        return list;
    }
    public static List<String> arrayToList(String[] arrays) {
        if (arrays == null) return new ArrayList<>();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            list.add(arrays[i]);
        }
        return list;
    }
    public static String[] listToArray(List<String> list) {
        if (list == null) return new String[]{};
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i);
        }
        return strings;
    }

    /**
     * 位置 -> id
     */
    public static Integer[] positionToIds(List<Integer> list,List<Label> origin) {
        // Positions index into origin and keep the list's order: [2,0] over labels with ids
        // [7,8,9] gives [9,7].
        if (list == null || list.size() == 0) return new Integer[]{};
        Integer[] ids = new Integer[list.size()];
        int i = 0;
        for (Integer integer : list) {
            ids[i++] = origin.get(integer).getId();
        }
        return ids;
    }
    public static String[] positionToNames(List<Integer> list,List<Label> origin) {
        if (list == null || list.size() == 0) return new String[]{};
        String[] names = new String[list.size()];
        int i = 0;
        for (Integer integer : list) {
            names[i++] = origin.get(integer).getName();
        }
        return names;
    }

    /**
     * 位置 -> name
     */
    public static String[] positionToNames(Map<Integer, List<Integer>> positionMap,List<StyleHolder> origin) {
        // Names are joined group by group in the map's entry order, and each key picks the group
        // in origin whose children the positions index.
        if (positionMap == null || positionMap.size() == 0) return new String[]{};
        List<String> items = new ArrayList<>();
        for (Map.Entry<Integer, List<Integer>> entry : positionMap.entrySet()) {
            items.addAll(arrayToList(positionToNames(entry.getValue(), origin.get(entry.getKey()).getChildren())));
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i);
        }
        return names;
    }
    public static Integer[] positionToIds(Map<Integer, List<Integer>> positionMap,List<StyleHolder> origin) {
        // Same flattening as the name version, producing ids.
        if (positionMap == null || positionMap.size() == 0) return new Integer[]{};
        List<Integer> items = new ArrayList<>();
        for (Map.Entry<Integer, List<Integer>> entry : positionMap.entrySet()) {
            items.addAll(arrayToList(positionToIds(entry.getValue(), origin.get(entry.getKey()).getChildren())));
        }
        Integer[] ids = new Integer[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ids[i] = items.get(i);
        }
        return ids;
    }

    /**
     * id -> 位置
     */
    public static Integer[] idsToPositions(Integer[] ids,List<Label> origin) {
        List<Integer> positions = idsToPositionList(ids, origin);
        Integer[] integers = new Integer[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            integers[i] = positions.get(i);
        }
        return integers;
    }
    public static List<Integer> idsToPositionList(Integer[] ids,List<Label> origin) {
        // Positions follow origin's order, not the order of ids, and ids absent from origin are
        // dropped: ids [9,7] over labels with ids [7,8,9] give [0,2].
        if (ids == null || ids.length == 0) return new ArrayList<>();
        int i = 0;
        List<Integer> positions = new ArrayList<>();
        for (Label o : origin) {
            if (indexOf(o.getId(),ids) > -1){
                positions.add(i);
            }
            i++;
        }
        return positions;
    }
    /**
     * Gives the index of the first matching id or -1; the only caller just checks whether it is
     * above -1.
     */
    private static int indexOf(int val,Integer[] ids) {
        if (ids == null) return -1;
        int i = -1;
        for (Integer integer : ids) {
            i++;
            if (integer == val){
                return  i;
            }
        }
        return -1;
    }
}
