/*
 * A stroke colour plus a bounding rectangle that grows to cover every point passed to
 * extendBounds.
 */
package com.melravan.whiteboard;

import android.graphics.RectF;

import com.badlogic.gdx.graphics.Color;
import com.xxb2.protobuf.WBProtocol;

public class Stroke {

    protected Color color = Color.BLACK;

    /**
     * Null until the first point is added.
     */
    protected RectF bounds = null;

    public Stroke(Color color) {
        this.color = color;
    }

    public final Color getColor() {
        return color;
    }

    /**
     * The first point creates a zero-size rectangle at that point, and each later point widens it
     * to include that point.
     */
    protected final void extendBounds(WBProtocol.WBCmdPoint point) {
        if (bounds == null)
            bounds = new RectF(point.getX(),
                    point.getY(), point.getX(),
                    point.getY());
        else
            bounds.union(point.getX(),
                    point.getY());
    }
}
