// Stand-in for libGDX (game engine and renderer): the GL calls the whiteboard makes. The stand-in
// renderer draws nothing, so there is no GL state behind them.
package com.badlogic.gdx.graphics;

import java.nio.Buffer;

public interface GL20 {
    void glClearColor(float red, float green, float blue, float alpha);

    void glClear(int mask);

    void glPixelStorei(int name, int param);

    /** Reads RGBA bytes (GL_RGBA, GL_UNSIGNED_BYTE) into pixels, a ByteBuffer. */
    void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels);
}
