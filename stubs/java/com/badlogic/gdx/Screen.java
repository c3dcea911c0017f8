// Stand-in for libGDX (game engine and renderer): one screen of a Game.
package com.badlogic.gdx;

public interface Screen {
    void render(float delta);

    void resize(int width, int height);

    void show();

    void hide();

    void pause();

    void resume();

    void dispose();
}
