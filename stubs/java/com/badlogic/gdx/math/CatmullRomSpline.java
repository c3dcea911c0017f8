// Stand-in for libGDX (game engine and renderer): a Catmull-Rom spline through 2D control points.
// Open: it runs from the second point to the next-to-last, the end points only shaping the ends.
// Continuous: it runs through every point and closes back to the first.
package com.badlogic.gdx.math;

public class CatmullRomSpline<T extends Vector2> {
    private final T[] points;
    private final boolean continuous;

    public CatmullRomSpline(T[] controlPoints, boolean continuous) {
        this.points = controlPoints;
        this.continuous = continuous;
    }

    /** The point at t (0 to 1 over the whole spline), stored in out. */
    public T valueAt(T out, float t) {
        int n = points.length;
        // Open splines of under four points still get one segment here; libGDX counts n - 3 spans.
        int segments = Math.max(1, continuous ? n : n - 3);
        float u = t * segments;
        int i = Math.min(Math.max((int) u, 0), segments - 1);
        float s = u - i;
        // open segment i runs from point i+1 to i+2, continuous segment i from point i to i+1
        int first = continuous ? i - 1 : i;
        Vector2 p0 = point(first);
        Vector2 p1 = point(first + 1);
        Vector2 p2 = point(first + 2);
        Vector2 p3 = point(first + 3);
        float s2 = s * s;
        float s3 = s2 * s;
        out.x = 0.5f * (2 * p1.x + (p2.x - p0.x) * s + (2 * p0.x - 5 * p1.x + 4 * p2.x - p3.x) * s2
                + (3 * p1.x - p0.x - 3 * p2.x + p3.x) * s3);
        out.y = 0.5f * (2 * p1.y + (p2.y - p0.y) * s + (2 * p0.y - 5 * p1.y + 4 * p2.y - p3.y) * s2
                + (3 * p1.y - p0.y - 3 * p2.y + p3.y) * s3);
        return out;
    }

    /** Wraps around when continuous, else stays at the ends (open splines of under 4 points). */
    private Vector2 point(int index) {
        int n = points.length;
        if (continuous) {
            return points[((index % n) + n) % n];
        }
        return points[Math.min(Math.max(index, 0), n - 1)];
    }
}
