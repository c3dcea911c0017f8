// Stand-in for libGDX (game engine and renderer): draws textures. The stand-in renderer draws
// nothing: every call here is accepted and records nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class SpriteBatch {
    /**
     * Begin/end pairing is unchecked; libGDX throws IllegalStateException.
     */
    public void begin() {
    }

    public void end() {
    }

    public void disableBlending() {
    }

    public void enableBlending() {
    }

    /** blend factor */
    public void a(int factor) {
    }

    /** tint */
    public void setColor(Color color) {
    }

    public void setShader(ShaderProgram shader) {
    }

    public void draw(Texture texture, float x, float y) {
    }

    public void draw(Texture texture, float x, float y, float width, float height) {
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
    }

    public void draw(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {
    }

    public void dispose() {
    }
}
