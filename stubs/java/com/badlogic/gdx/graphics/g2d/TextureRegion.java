// Stand-in for libGDX (game engine and renderer): a rectangle of a texture to draw. The stand-in
// renderer draws nothing, so the region keeps nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public TextureRegion(Texture texture, int x, int y, int width, int height) {
    }
}
