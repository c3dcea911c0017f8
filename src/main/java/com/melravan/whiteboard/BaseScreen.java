/*
 * Base libGDX screen for a whiteboard page that implements both Screen and InputProcessor with
 * empty or logging bodies, so subclasses override only the callbacks they need. The constructor
 * borrows shared objects from the owning WhiteBoardGame: the sprite batches, shape renderer,
 * shader, textures and current stroke. It also creates one off-screen FrameBuffer per screen,
 * sized to the game's static screen dimensions, with a TextureRegion over its color texture. Only
 * the frame buffer is owned here and released in dispose. Every input handler returns false, so no
 * event is consumed.
 */
package com.melravan.whiteboard;

import android.util.Log;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.xxb2.protobuf.WBProtocol;

public class BaseScreen implements InputProcessor, Screen {

    protected ShaderProgram shader;
    protected WhiteBoardGame owner;
    protected SpriteBatch batch;
    protected ShapeRenderer shapeRenderer;
    protected int screenId;
    /**
     * previousStroke and currentStroke are not set in the constructor and stay null until a
     * subclass assigns them.
     */
    protected StrokePath previousStroke;
    protected StrokePath drawStroke;
    protected StrokePath currentStroke;
    protected DrawData drawData;
    protected FrameBuffer frameBuffer;
    protected int frameWidth;
    protected int frameHeight;
    protected WBProtocol.WBCmdPoint startPoint;
    protected WBProtocol.WBCmdPoint endPoint;
    protected SpriteBatch overlayBatch;
    protected Sprite overlaySprite;
    protected Texture overlayTexture;
    protected Texture backgroundTexture;

    protected TextureRegion frameRegion;

    public BaseScreen(WhiteBoardGame game, int screenId){
        this.owner = game;
        this.batch = this.owner.batch;
        this.shapeRenderer = this.owner.penShapeRenderer;
        // Copies the game's reference, so this screen and the game point at the same stroke
        // object.
        this.drawStroke = this.owner.currentStroke;
        this.frameWidth = WhiteBoardGame.screenWidth;
        this.frameHeight = WhiteBoardGame.screenHeight;
        // The buffer is sized once, at construction; resize below is empty, so a later size change
        // does not recreate it.
        this.frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, this.frameWidth, this.frameHeight);

        this.drawData = new DrawData();
        this.screenId = screenId;

        // The region spans the whole color texture, from 0,0 to frameWidth by frameHeight, so the
        // off-screen contents can be drawn as one image.
        this.frameRegion = new TextureRegion(this.frameBuffer.getColorBufferTexture(), 0, 0, this.frameWidth, this.frameHeight);


        this.overlayBatch = this.owner.shaderBatch;
        this.overlaySprite = this.owner.whiteSprite;
        this.overlayTexture = this.owner.whiteTexture;
        this.backgroundTexture = this.owner.bgTileTexture;

        this.shader = this.owner.shader;
    }

    /**
     * Releases only the frame buffer, because the other objects belong to the game. Setting the
     * field to null makes a second call do nothing.
     */
    public void dispose()
    {
        if (this.frameBuffer != null) {
            this.frameBuffer.dispose();
        }
        this.frameBuffer = null;
    }
    /**
     * Lifecycle callbacks log the screen id followed by the event name; for example, screen 2 logs
     * "2hide".
     */
    public void hide()
    {
        Log.d("mainScreen", screenId + "hide");
    }
    public boolean keyDown(int keycode)
    {
        return false;
    }

    public boolean keyTyped(char character)
    {
        return false;
    }

    public boolean keyUp(int keycode)
    {
        return false;
    }

    public void pause()
    {
        Log.d("mainScreen", screenId + "pause");

    }

    public boolean mouseMoved(int x, int y)
    {
        return false;
    }

    public boolean scrolled(int amount)
    {
        return false;
    }

    public boolean touchDown(int x, int y, int pointer, int button)
    {
        return false;
    }

    public boolean touchDragged(int x, int y, int pointer)
    {
        return false;
    }

    public boolean touchUp(int x, int y, int pointer, int button)
    {
        return false;
    }
    /**
     * Returns the DrawData made in the constructor, unless a subclass reassigns the protected
     * field.
     */
    public final DrawData getDrawData()
    {
        return this.drawData;
    }
    public final int getScreenId()
    {
        return screenId;
    }

    @Override
    public void render(float delta) {

    }
    @Override
    public void resize(int width, int height) {

    }
    @Override
    public void resume() {
        Log.d("mainScreen", screenId + "resume");

    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void update() {

    }
    @Override
    public void show() {
        Log.d("mainScreen", screenId + "show");

    }
}
