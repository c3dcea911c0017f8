// Stand-in for libGDX (game engine and renderer): draws textures. The stand-in renderer draws
// nothing: every call here is accepted and records nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class SpriteBatch {
    /** begin */
    public void b() {
    }

    /** end */
    public void c() {
    }

    /** disable blending */
    public void e() {
    }

    /** enable blending */
    public void f() {
    }

    /** blend factor */
    public void a(int factor) {
    }

    /** tint */
    public void a(Color color) {
    }

    public void a(ShaderProgram shader) {
    }

    public void a(Texture texture, float x, float y) {
    }

    public void a(Texture texture, float x, float y, float width, float height) {
    }

    public void a(TextureRegion region, float x, float y, float width, float height) {
    }

    public void a(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {
    }

    public void dispose() {
    }
}
