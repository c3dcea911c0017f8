// Stand-in for libGDX (game engine and renderer): draws filled shapes. The stand-in renderer draws
// nothing: every call here is accepted and records nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;

public class ShapeRenderer {
    public enum ShapeType {
        Filled
    }

    /**
     * Drawing without begin passes; libGDX throws.
     */
    public void begin(ShapeType type) {
    }

    public void end() {
    }

    public void setColor(Color color) {
    }

    public void circle(float x, float y, float radius) {
    }

    public void rect(float x, float y, float width, float height) {
    }

    /** line of the given width from (x1,y1) to (x2,y2) */
    public void rectLine(float x1, float y1, float x2, float y2, float width) {
    }

    public void dispose() {
    }
}
