// Stand-in for libGDX (game engine and renderer): a whole texture as a region to draw.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
    public Sprite(Texture texture) {
        super(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }
}
