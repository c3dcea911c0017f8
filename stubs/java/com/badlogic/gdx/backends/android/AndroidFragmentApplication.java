// Stand-in for libGDX (game engine and renderer): only its Callbacks interface, which the hosting
// activity implements, is used.
package com.badlogic.gdx.backends.android;

public class AndroidFragmentApplication {
    public interface Callbacks {
        void exit();
    }
}
