// Stand-in for libGDX (game engine and renderer): a GLSL shader pair. There is no GL to compile
// it, so the stand-in checks only that each stage has a main function; uniforms are not kept.
package com.badlogic.gdx.graphics.glutils;

import java.util.regex.Pattern;

public class ShaderProgram {
    private static final Pattern MAIN = Pattern.compile("\\bmain\\s*\\(");

    private final String log;

    public ShaderProgram(String vertexShader, String fragmentShader) {
        String log = "";
        if (vertexShader == null || !MAIN.matcher(vertexShader).find()) {
            log += "Vertex shader has no main function.\n";
        }
        if (fragmentShader == null || !MAIN.matcher(fragmentShader).find()) {
            log += "Fragment shader has no main function.\n";
        }
        this.log = log;
    }

    public boolean isCompiled() {
        return log.length() == 0;
    }

    public String getLog() {
        return log;
    }

    /**
     * Unknown uniform names pass; libGDX throws by default.
     */
    public void setUniformf(String name, float x, float y, float z) {
    }

    public void dispose() {
    }
}
