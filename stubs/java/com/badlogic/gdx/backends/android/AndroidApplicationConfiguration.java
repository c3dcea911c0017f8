// Stand-in for libGDX (game engine and renderer): Android backend settings; the stand-in has none.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
