/*
 * libGDX Game that owns the whiteboard's rendering resources and runs in one of two modes: 4 uses
 * one PenScreen for writing, and 5 uses five DrawCanvas pages for reading. create sets up the
 * renderers, textures, screen size and a shader whose a_set_color uniform follows the pen type,
 * then picks the screen. It has to run before setPen, changePage or the data methods, which use
 * what it builds. In write mode, pen changes and page turns are reported to the BoardImage
 * recorder with times measured from startTime. In read mode, handlePointData rebuilds strokes
 * point by point on the current DrawCanvas.
 */
package com.melravan.whiteboard;

import android.content.Context;
import android.util.Log;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.TimeUtils;
import com.melravan.utils.Utils;
import com.melravan.wb20.dispatch.BoardImage;
import com.melravan.wb20.service.WBReadingFileService20;
import com.melravan.wb20.service.WBWritingFileService20;
import com.xxb2.protobuf.WBProtocol.WBCmdPen;
import com.xxb2.protobuf.WBProtocol.WBCmdPoint;

/**
 * 状态模式
 * 
 */
public final class WhiteBoardGame extends Game {
	/**
	 * Used only in create, where it is passed to Utils.setStrokeWidth.
	 */
	private final Context context;

	/**
	 * Type of the latest non-CLEAR pen; applyColor maps it to the a_set_color uniform.
	 */
	public int penType;

	/**
	 * 供写页面使用
	 */
	public PenScreen writingScreen;

	/**
	 * 供读页面使用
	 */
	public DrawCanvas readingScreens[] = new DrawCanvas[5];

	/**
	 * 4 写模式, 5 读模式
	 */
	public int mode;

	/**
	 * penColor and penWidth are the current pen, and penColor is Color.CLEAR for the eraser.
	 * lastPenColor and lastPenWidth keep the latest non-CLEAR values.
	 */
	public Color penColor;
	public Color lastPenColor;
	public float penWidth;
	public float lastPenWidth;

	/**
	 * These defaults are replaced in create by setHighlight with 0x333333FF and width 6.
	 */
	public Color highlightColor = Color.WHITE;
	public float highlightWidth = 6f;

	public BoardImage recorder;

	public SpriteBatch batch;

    /** the texture for drawing white pixels **/
    Texture whiteTexture;

	/**
	 * Set to repeat in both directions in create, so it can be drawn as a tile.
	 */
	Texture bgTileTexture;

	/**
	 * Both are null until create; applyColor and setHighlight check for that before touching them.
	 */
	ShapeRenderer penShapeRenderer;
	ShapeRenderer highlightShapeRenderer;

	public StrokePath currentStroke;

	/**
	 * Static, so every instance sees the size set by the latest create.
	 */
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Base, in TimeUtils.millis() terms, for the elapsed times sent to the recorder.
	 */
	public long startTime;

	Sprite whiteSprite;
	/**
	 * shaderBatch draws with this program, whose a_set_color uniform applyColor changes.
	 */
	ShaderProgram shader;
	SpriteBatch shaderBatch;

	public WhiteBoardGame(BoardImage aRecorder, int m, Context c) {
		recorder = aRecorder;
		mode = m;
		context = c;
	}

	@Override
	public void create() {
		// The screen size is stored and pushed to Utils before anything else is built.
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		Utils.setCanvasWidth(screenWidth);
        Utils.setCanvasHeight(screenHeight);
        Utils.setStrokeWidth(context);

		penShapeRenderer = new ShapeRenderer();
		highlightShapeRenderer = new ShapeRenderer();

        batch = new SpriteBatch();

		whiteTexture = new Texture("white.png");
		bgTileTexture = new Texture("bg_tile.png");
		bgTileTexture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		whiteSprite = new Sprite(whiteTexture);

		shaderBatch = new SpriteBatch();
		String vertexShader = Gdx.files.internal("vertex.glsl").readString();
		String fragmentShader = Gdx.files.internal("fragment.glsl").readString();
		shader = new ShaderProgram(vertexShader, fragmentShader);
		// The first value matches the one applyColor gives pen type 0.
		shader.setUniformf("a_set_color" /* uniform name */, 0f, 0f, 1f);
		
		// A shader that fails to compile aborts create with its log instead of drawing with a
		// broken program.
		if (!shader.isCompiled()) {
			throw new GdxRuntimeException("Couldn't compile shader: " + shader.getLog());
		}
		shaderBatch.setShader(shader);

		// 默认蓝色
		applyColor(new Color(0x333333FF), 0);
		// Pen and highlight both start as 0x333333FF, the pen with type 0. penWidth stays 0 until
		// setPen, and nothing is recorded here.
		setHighlight(new Color(0x333333FF), 6f);

		// A mode other than 4 or 5 sets no screen.
		switch (mode) {
		case 4:
			writingScreen = new PenScreen(this);
			setCurrentScreen(writingScreen);
			break;
		case 5:
			// Fills one canvas per slot of readingScreens and shows slot 0 first.
			for (int i = 0; i < 5;i++) readingScreens[i] = new DrawCanvas( this, i );
			setCurrentScreen(readingScreens[0]);
			break;
		}
	}

	/**
	 * In write mode the pen change is recorded with the time elapsed since startTime. It is stored
	 * as Eraser when newColor is Color.CLEAR, otherwise as InkPen.
	 */
	public void setPen(Color newColor, float w, int type) {
		// applyColor runs first, so the penColor check below already sees the new colour.
		applyColor(newColor, type);
		penWidth = w;
		
		// lastPenWidth changes only when the colour is not Color.CLEAR, so the previous width can be
		// brought back afterwards.
		if( penColor!=Color.CLEAR)
			lastPenWidth = w;

		// 记录
		if (this.mode == 4) {
			// Only the Color.CLEAR instance itself counts as eraser. A different Color object with
			// the same components is recorded as InkPen and updates lastPenWidth.
			if (newColor == Color.CLEAR) {
				recorder.onPenData(Utils.getAndroidColor(Color.CLEAR),
						w, TimeUtils.millis() - startTime,
						WBCmdPen.Type.Eraser, TimeUtils
								.millis()
								- startTime);
			} else {
				recorder.onPenData(Utils
						.getAndroidColor(newColor),
						w, TimeUtils.millis() - startTime,
						WBCmdPen.Type.InkPen, TimeUtils
								.millis()
								- startTime);
			}
		}
	}
	
	/**
	 * For colour Color.CLEAR, lastPenColor, penType and the uniform stay as they were. A penType
	 * outside -1..2 also leaves the uniform unchanged.
	 */
	private void applyColor(Color newColor, int newType)
	{
		penColor = newColor;
		
		if( penColor!=Color.CLEAR )
		{
			lastPenColor = newColor;
			penType = newType;
			
			// Type 1 gives (1,0,1), 0 gives (0,0,1), -1 gives (0,0,0) and 2 gives (0,1,1).
			switch( penType )
			{
			case 1:
				shader.setUniformf("a_set_color" /* uniform name*/, 1.0f, 0f, 1f);
				break;
			case 0:
				shader.setUniformf("a_set_color" /* uniform name*/, 0.0f, 0f, 1f);
				break;
			case -1:
				shader.setUniformf("a_set_color" /* uniform name*/, 0.0f, 0.0f, 0f);
				break;
			case 2:
				shader.setUniformf("a_set_color" /* uniform name*/, 0.0f, 1f, 1f);
				break;
			}
		}
		
		// begin and end wrap setColor with nothing drawn between them, and this runs for CLEAR as
		// well.
		if( penShapeRenderer!=null )
		{
			penShapeRenderer.begin( ShapeType.Filled );
			penShapeRenderer.setColor( newColor );
			penShapeRenderer.end();
		}
		
	}

	/**
	 * True only when the writing service instance exists and reports paused; with no instance it
	 * is false.
	 */
	public static boolean isWriterReady() {
		WBWritingFileService20 w = WBWritingFileService20.getInstance();
		if (w == null) return false;
		return w.isPaused();
	}

	@Override
	public void dispose() {
		penShapeRenderer.dispose();
		highlightShapeRenderer.dispose();

		// Screens are disposed before the textures and shader they draw with, and in mode 5 each
		// non-null canvas is disposed.
		if (mode == 4) {
			if( writingScreen!=null )
				writingScreen.dispose();
		}
		else if( mode == 5 ){
			if( readingScreens == null ) return;
			for (int i = 0; i < readingScreens.length; i++) {
				if( readingScreens[i]!=null )
					readingScreens[i].dispose();
			}
		}
		
		whiteTexture.dispose();
		bgTileTexture.dispose();
		shader.dispose();
		
		super.dispose();
	}

	/**
	 * 切换到下一页或者上一页
	 * 
	 * @param selected
	 *            true:下一页 false:上一页
	 */
	public void changePage( boolean selected )
	{
		// Both branches keep the same order. Hide the cursor and clear the touch point, render one
		// frame, save it under the old id, call update on the screen, draw the new page's cached
		// image, report old and new ids, then switch id. This path needs writingScreen, so write
		// mode only.
		if ( selected == true )
		{
			// Going forward has no bound check in this method; from id 4 it goes to 5.
			int newScreenId = writingScreen.screenId+1;

			//先把逻辑的和截屏的STROKE都保存到CACHE,后面可以更新
			writingScreen.cursorHidden = true;
			writingScreen.touchX = -1;
			writingScreen.touchY = -1;
			
			writingScreen.render(Gdx.graphics.getDeltaTime());
			  
			savePageToCache();
			refreshWritingScreen();
			// The old page must be captured before this draws the new page's image into the frame
			// buffer.
			loadPageTexture(newScreenId);// index from 0
			

			recorder.onPenPoint(writingScreen.screenId, newScreenId, TimeUtils
					.millis()
					- startTime);
			// The id changes only after onPenPoint, so the recorder gets the old id, then the new
			// one.
			writingScreen.screenId = newScreenId;
			
			writingScreen.cursorHidden = false;
			
			Log.d("index", "" + writingScreen.screenId);
			
		} else {			
			// 页面减1 
			int newScreenId = writingScreen.screenId-1;
			
			// Going back from id 0 gives -1, so nothing happens.
			if (newScreenId >= 0) {
				//先把逻辑的和截屏的STROKE都保存到CACHE,后面可以更新
				writingScreen.cursorHidden = true;
				writingScreen.touchX = -1;
				writingScreen.touchY = -1;
				    
				writingScreen.render(Gdx.graphics.getDeltaTime());
				
				savePageToCache();
				refreshWritingScreen();
				loadPageTexture(newScreenId);// index from 0

				

				recorder.onPenPoint(writingScreen.screenId, newScreenId, TimeUtils
						.millis()
						- startTime);
				writingScreen.screenId = newScreenId;
				
				writingScreen.cursorHidden = false;
				Log.d("index", "" + writingScreen.screenId);
				
			}

		}

	}

	private void setCurrentScreen(BaseScreen newScreen) {		
		// The input processor is set together with the screen so touches reach the visible screen.
		// switchToPage calls only setScreen, so there input stays with the earlier screen.
		Gdx.input.setInputProcessor(newScreen);
		this.setScreen(newScreen);
	}

	/**
	 * switch to page with page index to load.
	 */
	public void switchToPage(int pageIndex)
	{
		// In read mode pageIndex must be 0 to 4. In write mode the screen is not changed; screenId
		// becomes 0 and a change from 0 to pageIndex is recorded at time 0.
		Screen cs = getScreen();
		if( cs instanceof DrawCanvas )
			setScreen(readingScreens[pageIndex]);
		else if ( cs instanceof PenScreen )
		{
			writingScreen.screenId = 0;
			recorder.onPenPoint(writingScreen.screenId, pageIndex, 0);
		}
	}

	public static void clearPixmapCache() {
		// Only passes the call to ScreenCapture.saveScreenshot.
		ScreenCapture.saveScreenshot();
	}

	public void addImage(float x, float y, float w, float h, String fileName) {
		
		// The current screen must be a BaseScreen.
		BaseScreen s = (BaseScreen)this.getScreen();
		Log.d("addbitmap", " x: " + x + " y: " + y + "width" + w + " height: "
				+ h + "index: " + s.screenId);
		ScalableTexture t = new ScalableTexture(
				Gdx.files.absolute(fileName));
		
		t.setOffsetX(x);
		t.setOffsetY(y);
		// The scale makes the image w wide and keeps its aspect, so h is only logged. For example,
		// a 400-wide file with w 200 gives 0.5.
		t.setScale(w/t.getWidth());
		
		DrawData drawData = s.getDrawData();
		
		// A page holds one image: the first item is taken to be a ScalableTexture, disposed, and
		// the list is cleared before the new one is added.
		if( drawData.getItems().size() > 0 )
		{
			ScalableTexture st = (ScalableTexture) drawData.getItems().get(0);
			st.dispose();
			drawData.getItems().clear();
		}
		drawData.addItem(t);
	}

	public void resetAllScreens() {
		// Needs every readingScreens slot filled, which only mode 5 does in create.
		switchToPage(0);
		for (int i = 0; i < readingScreens.length; i++)
			readingScreens[i].clearCanvas();
	}

	public void handlePointData(float calX, float calY, int action, boolean refresh) {
		// The current screen must be a DrawCanvas. Action 0 starts a stroke, 2 adds a point, 1
		// ends it, and any other value is ignored.
		DrawCanvas s = (DrawCanvas) this.getScreen();
		Log.d("loadData", "calX" + calX + "calY" + calY + "action" + action);
		if (action == 0) {
			StrokePath strokePath = new StrokePath(this.penColor, this.penWidth);
			WBCmdPoint.Builder point = WBCmdPoint.newBuilder();
			point.setX(calX);
			point.setY(calY);
			
			// The first point is added twice, so even a press with no move makes a two-point
			// stroke.
			strokePath.addPoint(point.build());
			strokePath.addPoint(point.build());
			
			s.setStroke(strokePath);
			
			if( refresh )
				s.redraw();
		} else if (2 == action) {
			WBCmdPoint.Builder pt = WBCmdPoint.newBuilder();
			pt.setX(calX);
			pt.setY(calY);
			s.addPoint(pt.build());
			
			if( refresh )
				s.redraw();
		} else if (1 == action) {
			// The end repeats the stroke's last point. Any exception, such as having no stroke, is
			// swallowed and the strokes are still drawn.
			try {
				WBCmdPoint pt = s.getStroke().getPoint(
						s.getStroke().getPointCount() - 1);
				s.addPoint(pt);
			} catch (Exception e) {
			}
			s.drawStrokes(1);
			// With refresh the stroke is dropped after drawing; without it the stroke stays
			// current.
			if (refresh) {
				s.setStroke((StrokePath) null);
			}
		}
	}

	/**
	 * Uses the same renderer pattern as applyColor and is safe to call before create.
	 */
	public void setHighlight(Color color, float w) {
		this.highlightColor = color;
		if( highlightShapeRenderer!=null )
		{
			highlightShapeRenderer.begin( ShapeType.Filled );
			highlightShapeRenderer.setColor( color );
			highlightShapeRenderer.end();
		}
		
		this.highlightWidth = w;
	}

	/**
	 * Returns -1 when the current screen is not a BaseScreen.
	 */
	public int getCurrentPageIndex() {
		int index = -1;
		Screen s = this.getScreen();
		if (s instanceof BaseScreen) {
			// The id is zero-based; the page listeners add 1 or 2 to it for the label.
			index = ((BaseScreen) s).getScreenId();
		}
		return index;
	}

	public static void stopReadingService() {
		// Only calls loadSeekPosition on the reading service when an instance exists.
		WBReadingFileService20 rs = WBReadingFileService20.getInstance();
		if (rs != null) 
			rs.loadSeekPosition();
	}

	public void refreshWritingScreen() {
		Screen w = this.getScreen();
		
		// Works for any BaseScreen, not only the writing one.
		if (w instanceof BaseScreen) {
			((BaseScreen) w).update();
		}
	}

	public void refreshReadingScreen() {
		Screen w = this.getScreen();
		if (w instanceof DrawCanvas) {
			((DrawCanvas) w).clearCanvas();
		}
	}

	private void savePageToCache(){
		Screen s = getScreen();
		// Saves a full-screen capture under the current screenId; changePage calls it before that
		// id changes.
		if (s instanceof PenScreen) {
			PenScreen pen = (PenScreen) s;
			Pixmap p = ScreenCapture.captureScreen(Gdx.graphics.getWidth(),
					Gdx.graphics.getHeight());
			ScreenCapture.savePixmap(pen.screenId, p);
		}
	}
	
	private void loadPageTexture(int id){
		// The current screen must be a PenScreen. When no cached file exists for id, nothing is
		// drawn.
		PenScreen pen = (PenScreen)this.getScreen();
		FileHandle file = new FileHandle(Gdx.files.getExternalStoragePath()
				+ "/Android/data/xuexibao/cache/index" + id + ".cim");
		if (file.exists()) {
			// The cached image is drawn at 0,0 into the pen screen's frame buffer. The texture and
			// pixmap are disposed right after, once the batch has ended.
			pen.frameBuffer.begin();
			Pixmap pixmap = ScreenCapture.loadPixmap(id);
			Texture t = new Texture(pixmap);
			pen.batch.begin();
			pen.batch.draw(t, 0f, 0f);
			pen.batch.end();
			FrameBuffer.unbind();
			t.dispose();
			pixmap.dispose();
		}
	}

}
