// Stand-in for libGDX (game engine and renderer): where touch events are handed on.
package com.badlogic.gdx;

public interface Input {
    void setInputProcessor(InputProcessor processor);
}
