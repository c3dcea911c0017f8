/*
 * Reduces a polyline of points by recursive chord splitting. simplify first drops trailing points
 * that sit on the first one. simplifyRange then collects the indices of points lying farther than
 * tolerance d from the chord of their range. The indices are sorted and mapped back to points, so
 * the result keeps the input order.
 */
package com.melravan.wb20.simplify;

import com.xxb2.protobuf.WBProtocol.WBCmdPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PointSimplifier {

    public static ArrayList<WBCmdPoint> simplify(ArrayList<WBCmdPoint> arrayList, Double d) {
        // A null list, or one with fewer than three points, is returned as the same list and not a
        // copy.
        if (arrayList == null || arrayList.size() < 3) {
            return arrayList;
        }
        int size = arrayList.size() - 1;
        List ui = new ArrayList();
        ui.add(0);
        ui.add(size);
        // skip trailing points that coincide with the first one
        while (true) {
            WBCmdPoint cmdPoint = arrayList.get(0);
            WBCmdPoint cmdPoint2 = arrayList.get(size);
            float x = cmdPoint.getX() - cmdPoint2.getX();
            float y = cmdPoint.getY() - cmdPoint2.getY();
            // The squared distance is compared, so the endpoints must be more than about 0.0316
            // apart. For example, in (0,0),(1,1),(2,0),(0,0) the last point matches the first, so
            // size drops to 2.
            if ((x * x) + (y * y) > 0.001f) {
                simplifyRange(arrayList, 0, size, d, ui);
                ArrayList arrayList2 = new ArrayList();
                Collections.sort(ui);
                Iterator it = ui.iterator();
                while (it.hasNext()) {
                    arrayList2.add(arrayList.get(((Integer) it.next()).intValue()));
                }
                return arrayList2;
            }
            size--;
        }
    }

    // Keeps the point farthest from the chord i..i2 when its distance exceeds the tolerance, then splits there
    private static void simplifyRange(List<WBCmdPoint> list, int i, int i2, Double d, List<Integer> list2) {
        double d2 = 0.0d;
        int i3 = 0;
        // The start index is checked too, but it scores 0 against its own chord.
        for (int i4 = i; i4 < i2; i4++) {
            WBCmdPoint cmdPoint = list.get(i);
            WBCmdPoint cmdPoint2 = list.get(i2);
            WBCmdPoint cmdPoint3 = list.get(i4);
            // triangle area over chord length gives the distance of the point to the chord
            Double d3 = Math.abs(0.5d * ((double) (((((cmdPoint.getX() * cmdPoint2.getY()) + (cmdPoint2.getX() * cmdPoint3.getY())) + (cmdPoint3.getX() * cmdPoint.getY())) - (cmdPoint2.getX() * cmdPoint.getY())) - (cmdPoint3.getX() * cmdPoint2.getY()) - (cmdPoint3.getY() * cmdPoint.getX()))));
            Double d4 = Math.sqrt(Math.pow((double) (cmdPoint.getY() - cmdPoint2.getY()), 2.0d) + Math.pow((double) (cmdPoint.getX() - cmdPoint2.getX()), 2.0d));
            Double d5 = Double.valueOf((d3.doubleValue() / d4.doubleValue()) * 2.0d);
            if (d5.doubleValue() > d2) {
                i3 = i4;
                d2 = d5.doubleValue();
            }
        }
        // Worked example: chord (0,0)-(2,0) and point (1,1) give area 1 and length 2, so the
        // distance is 1. With d 0.5, index 1 is kept and both halves are searched.
        if (d2 > d.doubleValue() && i3 != 0) {
            list2.add(i3);
            simplifyRange(list, i, i3, d, list2);
            simplifyRange(list, i3, i2, d, list2);
        }
    }
}
