/*
 * Turns touch input into pen and eraser strokes on the whiteboard and draws the board each frame.
 * touchDown starts drawStroke, plus a previousStroke that collects gap-filling points.
 * touchDragged appends points, and touchUp simplifies, smooths and spline-resamples them, then
 * saves the stroke to drawData and the recorder. Eraser strokes (colour CLEAR) are drawn in a
 * fully transparent colour straight into frameBuffer during the drag. Pen strokes are shown as
 * sprite stamps until touchUp bakes them into frameBuffer. render draws the tiled background, the
 * drawData items on screen 0, frameRegion, the cursor and the live pen stroke; update paints a
 * transparent rectangle over the whole frame.
 */
package com.melravan.whiteboard;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.melravan.utils.Utils;
import com.melravan.wb20.simplify.PointSimplifier;

import java.util.ArrayList;

public final class PenScreen extends BaseScreen {

    public PenScreen(WhiteBoardGame whiteboardgame) {
        super(whiteboardgame, 0);
        scale = 0;
        touchX = -1;
        touchY = -1;
        cursorHidden = false;
        shapeRenderer2 = new ShapeRenderer();
        penTexture = new Texture("pen.png");
        eraserTexture = new Texture("eraser.png");
        // Background scale factor; the +1 before truncation makes the tiles cover both sides of
        // the frame.
        scale = (int)(Math.max(frameWidth * 1.0F / backgroundTexture.getWidth(), frameHeight * 1.0F / backgroundTexture.getHeight()) + 1.0F);
        spriteBatch = new SpriteBatch();
        // This batch draws with the base screen's shader and is used only by drawCurrentStroke.
        spriteBatch.setShader(shader);
    }

    /**
     * Points go only to drawStroke; when no stroke is active, the built point is discarded.
     * Timestamps are milliseconds since owner.startTime.
     */
    private void addPoint(float x, float y, int timestamp) {
        com.xxb2.protobuf.WBProtocol.WBCmdPoint point = com.xxb2.protobuf.WBProtocol.WBCmdPoint.newBuilder().setX(x).setY(y).setTimestamp(timestamp).build();
        if (drawStroke != null) {
            drawStroke.addPoint(point);
        }
    }

    // Twice the polyline length, used as the number of spline samples.
    private static int estimateSampleCount(ArrayList points) {
        double length = 0.0D;
        int j;
        for (int i = 0; i < points.size() - 1; i++) {
            com.xxb2.protobuf.WBProtocol.WBCmdPoint point = (com.xxb2.protobuf.WBProtocol.WBCmdPoint)points.get(i);
            com.xxb2.protobuf.WBProtocol.WBCmdPoint next = (com.xxb2.protobuf.WBProtocol.WBCmdPoint)points.get(i + 1);
            float dx2 = (point.getX() - next.getX()) * (point.getX() - next.getX());
            float dy = point.getY() - next.getY();
            length = Math.sqrt((point.getY() - next.getY()) * dy + dx2) + length;
        }

        // Example: the points (0,0), (3,4), (3,10) give a length of 5 + 6 = 11, so 22 samples. A
        // list with no length (zero or one point, or all points equal) gives 0 and falls back to
        // 3.
        j = (int)(2D * length);
        return j > 0 ? j : 3;
    }

    @Override
    public final void dispose() {
        shapeRenderer2.dispose();
        penTexture.dispose();
        eraserTexture.dispose();
        spriteBatch.dispose();
        super.dispose();
    }

    /**
     * Bakes currentStroke into frameBuffer by stamping overlaySprite once per point, as a square
     * as wide as the stroke centred on that point. Blending on batch is turned off during the draw
     * and turned back on after. Points are used in their stored coordinates, without the y flip
     * that render applies to the live preview.
     */
    private void drawCurrentStroke() {
        if (currentStroke != null) {
            batch.begin();
            batch.disableBlending();
            frameBuffer.begin();
            spriteBatch.begin();
            spriteBatch.a(1);
            for (int i = 0; i < currentStroke.getPointCount(); i++) {
                spriteBatch.draw(overlaySprite, currentStroke.getPoint(i).getX() - currentStroke.getStrokeWidth() / 2.0F, currentStroke.getPoint(i).getY() - currentStroke.getStrokeWidth() / 2.0F, currentStroke.getStrokeWidth(), currentStroke.getStrokeWidth());
            }

            spriteBatch.end();
            FrameBuffer.unbind();
            batch.enableBlending();
            batch.end();
        }
    }

    /**
     * Draws currentStroke into frameBuffer in a fully transparent colour, as a circle on each
     * point from index 1 onward and a stroke-wide rectangle between each consecutive pair. Point 0
     * gets no circle of its own, only the start of the first segment. A one-point stroke gets just
     * its circle, and an empty stroke draws nothing.
     */
    private void drawSmoothStroke() {
        int i = currentStroke.getPointCount();
        frameBuffer.begin();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        Pixmap.setBlending(Pixmap.Blending.None);
        if (i > 1) {
            int j = 1;
            do {
                if (j >= i) {
                    break;
                }
                shapeRenderer.setColor(new Color(0.0F, 0.0F, 0.0F, 0.0F));
                com.xxb2.protobuf.WBProtocol.WBCmdPoint point = currentStroke.getPoint(j);
                com.xxb2.protobuf.WBProtocol.WBCmdPoint previousPoint = currentStroke.getPoint(j - 1);
                shapeRenderer.circle(point.getX(), point.getY(), currentStroke.getStrokeWidth() / 2.0F);
                shapeRenderer.rectLine(previousPoint.getX(), previousPoint.getY(), point.getX(), point.getY(), currentStroke.getStrokeWidth());
                j++;
            } while (true);
        } else
        if (i == 1) {
            shapeRenderer.setColor(new Color(0.0F, 0.0F, 0.0F, 0.0F));
            com.xxb2.protobuf.WBProtocol.WBCmdPoint point = currentStroke.getPoint(0);
            shapeRenderer.circle(point.getX(), point.getY(), currentStroke.getStrokeWidth() / 2.0F);
        }
        Pixmap.setBlending(Pixmap.Blending.SourceOver);
        shapeRenderer.end();
        FrameBuffer.unbind();
    }

    @Override
    public final void hide() {
        Log.d("drawScreen", (new StringBuilder(String.valueOf(screenId))).append("hide").toString());
    }

    @Override
    public final void pause() {
        Log.d("drawScreen", (new StringBuilder(String.valueOf(screenId))).append("pause").toString());
    }

    @Override
    public final void render(float delta) {
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        Gdx.gl.glClear(16384);
        batch.begin();
        // Texture coordinates run from 0 to scale with v reversed, over an area scale times the
        // texture size. Example: a 1080x1920 frame with a 512x512 background gives scale =
        // (int)(3.75 + 1) = 4, so the area drawn is 2048x2048.
        batch.draw(backgroundTexture, 0.0F, 0.0F, backgroundTexture.getWidth() * scale, backgroundTexture.getHeight() * scale, 0.0F, scale, scale, 0.0F);
        batch.end();
        batch.begin();
        if (screenId == 0) {
            // Items are iterated while holding drawData.lock, and null entries are skipped.
            synchronized (drawData.lock) {
                for (ScalableTexture scalabletexture : drawData.getItems()) {
                    if (scalabletexture != null) {
                        batch.draw(scalabletexture, scalabletexture.getOffsetX(), scalabletexture.getOffsetY(), (int)scalabletexture.getWidth(), (int)scalabletexture.getHeight());
                    }
                }
            }
        }
        batch.enableBlending();
        batch.a(770);
        batch.draw(frameRegion, 0.0F, 0.0F, frameWidth, frameHeight);
        // The cursor shows only while a touch is in progress (touchUp resets both coordinates to
        // -1) and cursorHidden is false. Touch y runs top-down, so it is flipped against
        // frameHeight. The eraser icon is centred on the touch; the pen icon is placed with its
        // corner there.
        if (touchX >= 0 && touchY >= 0 && !cursorHidden) {
            if (owner.penColor == Color.CLEAR) {
                batch.draw(eraserTexture, touchX - eraserTexture.getWidth() / 2, frameHeight - (touchY + eraserTexture.getHeight() / 2));
            } else {
                batch.draw(penTexture, touchX, frameHeight - touchY);
            }
        }
        batch.end();
        // Live preview of a pen stroke: every recorded point, and every gap point in
        // previousStroke, is stamped as a stroke-wide square with y flipped to bottom-up. Eraser
        // strokes are left out because the drag already draws them into frameBuffer.
        if (drawStroke != null && drawStroke.getColor() != Color.CLEAR) {
            batch.begin();
            batch.disableBlending();
            overlayBatch.begin();
            overlayBatch.a(1);
            int i = drawStroke.getPointCount();
            int j = 0;
            while (j < i)  {
                overlayBatch.draw(overlaySprite, drawStroke.getPoint(j).getX() - drawStroke.getStrokeWidth() / 2.0F, frameHeight * 1.0F - (drawStroke.getPoint(j).getY() + drawStroke.getStrokeWidth() / 2.0F), drawStroke.getStrokeWidth(), drawStroke.getStrokeWidth());
                j++;
            }
            if (previousStroke != null && previousStroke.getPoints() != null && previousStroke.getPointCount() > 0) {
                for (int k = 0; k < previousStroke.getPointCount(); k++) {
                    overlayBatch.draw(overlaySprite, previousStroke.getPoint(k).getX() - previousStroke.getStrokeWidth() / 2.0F, frameHeight * 1.0F - (previousStroke.getPoint(k).getY() + previousStroke.getStrokeWidth() / 2.0F), previousStroke.getStrokeWidth(), previousStroke.getStrokeWidth());
                }

            }
            overlayBatch.end();
            batch.enableBlending();
            batch.end();
        }
    }

    @Override
    public final void show() {
        Log.d("show", (new StringBuilder(String.valueOf(screenId))).append("show").toString());
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (pointer != 1 && screenX <= frameWidth && screenX >= 0 && screenY <= frameHeight && screenY >= 0 && WhiteBoardGame.isWriterReady()) {
            touchX = screenX;
            touchY = screenY;
            int timestamp = (int)(TimeUtils.millis() - owner.startTime);
            drawStroke = new StrokePath(owner.penColor, owner.penWidth);
            previousStroke = new StrokePath(owner.penColor, owner.penWidth);
            addPoint(screenX, screenY, timestamp);
        }
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        // The readiness check applies only when owner.mode is 4; in any other mode, drags inside
        // the frame are taken regardless.
        if (pointer != 1 && screenX <= frameWidth && screenX >= 0 && screenY <= frameHeight && screenY >= 0 && (owner.mode != 4 || WhiteBoardGame.isWriterReady())) {
            float x = screenX;
            float y = screenY;
            touchX = screenX;
            touchY = screenY;
            Log.d("penData", (new StringBuilder("touch x = ")).append(x).append(" y= ").append(y).toString());
            int timestamp = (int)(TimeUtils.millis() - owner.startTime);
            if (drawStroke != null) {
                // Eraser: each drag point is added, and the whole stroke so far is drawn
                // transparently into frameBuffer again.
                if (drawStroke.getColor() == Color.CLEAR) {
                    addPoint(x, y, (int)(TimeUtils.millis() - owner.startTime));
                    currentStroke = drawStroke;
                    drawSmoothStroke();
                } else {
                    int count = drawStroke.getPointCount();
                    if (count > 0) {
                        float lastX = drawStroke.getPoint(count - 1).getX();
                        float lastY = drawStroke.getPoint(count - 1).getY();
                        int lastTimestamp = drawStroke.getPoint(count - 1).getTimestamp();
                        double distance = Math.sqrt(Math.pow(x - lastX, 2D) + Math.pow(y - lastY, 2D));
                        // fill the gap to the previous sample with evenly spaced points
                        if (distance > 1.0D) {
                            // Example: last point (10,10) at 100 ms and new point (13,14) at 140
                            // ms give a distance of 5. Steps 0 to 4 then yield (10,10),
                            // (10.6,10.8), (11.2,11.6), (11.8,12.4), (12.4,13.2) at 100, 108, 116,
                            // 124, 132 ms. Step 0 repeats the last point. These points go only to
                            // previousStroke, so they affect the preview but not the saved stroke.
                            int steps = (int)distance;
                            int step = 0;
                            while (step < steps)  {
                                com.xxb2.protobuf.WBProtocol.WBCmdPoint point = com.xxb2.protobuf.WBProtocol.WBCmdPoint.newBuilder().setX(step * (x - lastX) * 1.0F / steps + lastX).setY(step * (y - lastY) * 1.0F / steps + lastY).setTimestamp((int)(lastTimestamp + (timestamp - lastTimestamp) * step * 1.0F / steps)).build();
                                if (previousStroke != null) {
                                    previousStroke.addPoint(point);
                                }
                                step++;
                            }
                        }
                        addPoint(x, y, timestamp);
                        // very long strokes are split into a new stroke
                        if (drawStroke.getPointCount() > 500) {
                            // touchUp saves the current stroke and touchDown starts a new one at
                            // the same position. The repeated drag call then adds that position to
                            // the new stroke again, at zero distance, so no gap points are made.
                            touchUp(screenX, screenY, pointer, 0);
                            touchDown(screenX, screenY, pointer, 0);
                            touchDragged(screenX, screenY, pointer);
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Log.d("tag", (new StringBuilder("touchUp ")).append(screenX).append(" ").append(screenY).append(" ").append(pointer).append(" ").append(button).toString());
        touchX = -1;
        touchY = -1;
        if (pointer != 1 && WhiteBoardGame.isWriterReady()) {
            float x = screenX;
            float y = screenY;
            int timestamp = (int)(TimeUtils.millis() - owner.startTime);
            ArrayList simplified = new ArrayList();
            ArrayList copy = new ArrayList();
            ArrayList renderPoints = new ArrayList();
            if (drawStroke != null) {
                if (drawStroke.getColor() == Color.CLEAR) {
                    ArrayList smoothed;
                    if (drawStroke.getPointCount() >= 2) {
                        try {
                            simplified = PointSimplifier.simplify(drawStroke.getPoints(), 1.1D);
                        }
                        catch (Throwable throwable) {
                            Utils.simplify(drawStroke.getPoints(), 256F, simplified);
                        }
                        smoothed = new ArrayList();
                        Utils.smooth(simplified, smoothed);
                        if (smoothed.size() > 2) {
                            int sampleCount = estimateSampleCount(smoothed);
                            // The cap bounds the spline evaluation; under the estimate's rule of
                            // two samples per unit of length, strokes longer than 5000 units hit
                            // it.
                            if (sampleCount > 10000) {
                                sampleCount = 10000;
                            }
                            Vector2[] samples = new Vector2[sampleCount];
                            // The first and last smoothed points are repeated as extra end control
                            // points, so n smoothed points give n + 2 control points. This lets
                            // the spline reach both ends of the stroke.
                            Vector2[] controlPoints = new Vector2[smoothed.size() + 2];
                            controlPoints[0] = new Vector2(((com.xxb2.protobuf.WBProtocol.WBCmdPoint)smoothed.get(0)).getX(), ((com.xxb2.protobuf.WBProtocol.WBCmdPoint)smoothed.get(0)).getY());
                            for (int k = 1; k < smoothed.size() + 1; k++) {
                                com.xxb2.protobuf.WBProtocol.WBCmdPoint point = (com.xxb2.protobuf.WBProtocol.WBCmdPoint)smoothed.get(k - 1);
                                controlPoints[k] = new Vector2(point.getX(), point.getY());
                            }
                            int last = smoothed.size() - 1;
                            controlPoints[smoothed.size() + 1] = new Vector2(((com.xxb2.protobuf.WBProtocol.WBCmdPoint)smoothed.get(last)).getX(), ((com.xxb2.protobuf.WBProtocol.WBCmdPoint)smoothed.get(last)).getY());
                            // a stroke ending near its start is drawn as a closed spline
                            CatmullRomSpline spline = Utils.distSq((com.xxb2.protobuf.WBProtocol.WBCmdPoint)smoothed.get(0), (com.xxb2.protobuf.WBProtocol.WBCmdPoint)smoothed.get(smoothed.size() - 1)) < 50F
                                    ? new CatmullRomSpline(controlPoints, true) : new CatmullRomSpline(controlPoints, false);
                            for (int k = 0; k < sampleCount; k++) {
                                // For two or more samples, k / (sampleCount - 1) runs from 0 to 1
                                // inclusive, so the samples span the spline end to end.
                                samples[k] = (Vector2)spline.valueAt(new Vector2(), k / (sampleCount - 1.0F));
                            }
                            for (Vector2 vector2 : samples) {
                                // Spline samples carry timestamp 0; the real timings stay only in
                                // the saved points.
                                renderPoints.add(com.xxb2.protobuf.WBProtocol.WBCmdPoint.newBuilder().setX(vector2.x).setY(vector2.y).setTimestamp(0).build());
                            }
                        } else {
                            // Two or fewer smoothed points are rendered as they are, without a
                            // spline.
                            copy.clear();
                            copy.addAll(smoothed);
                            renderPoints = copy;
                        }
                    } else {
                        // With fewer than two points, the saved stroke is the first point plus the
                        // touch-up position, and only the first point is rendered.
                        simplified.add(drawStroke.getPoint(0));
                        simplified.add(com.xxb2.protobuf.WBProtocol.WBCmdPoint.newBuilder().setX(x).setY(y).setTimestamp(timestamp).build());
                        renderPoints.add(drawStroke.getPoint(0));
                        smoothed = simplified;
                    }
                    // The eraser result is not baked again here, since the drag already drew it
                    // into frameBuffer. The saved copy holds the smoothed points, not the spline
                    // samples.
                    currentStroke = drawStroke;
                    currentStroke.setPoints(renderPoints);
                    StrokePath stroke = new StrokePath(drawStroke.getColor(), drawStroke.getStrokeWidth());
                    stroke.setPoints(smoothed);
                    owner.recorder.onStrokeFinished(stroke);
                    drawData.addStroke(stroke);
                    previousStroke = null;
                    drawStroke = null;
                    currentStroke = null;
                } else {
                    if (drawStroke.getPointCount() >= 2) {
                        try {
                            simplified = PointSimplifier.simplify(drawStroke.getPoints(), 1.1D);
                        }
                        catch (Throwable throwable1) {
                            Utils.simplify(drawStroke.getPoints(), 256F, simplified);
                        }
                        ArrayList<com.xxb2.protobuf.WBProtocol.WBCmdPoint> smoothed = new ArrayList<>();
                        Utils.smooth(simplified, smoothed);
                        if (smoothed.size() > 2) {
                            int sampleCount = estimateSampleCount(smoothed);
                            if (sampleCount > 10000) {
                                sampleCount = 10000;
                            }
                            Vector2[] samples = new Vector2[sampleCount];
                            Vector2[] controlPoints = new Vector2[smoothed.size() + 2];
                            controlPoints[0] = new Vector2(smoothed.get(0).getX(), smoothed.get(0).getY());
                            for (int k = 1; k < smoothed.size() + 1; k++) {
                                com.xxb2.protobuf.WBProtocol.WBCmdPoint point = smoothed.get(k - 1);
                                controlPoints[k] = new Vector2(point.getX(), point.getY());
                            }
                            int last = smoothed.size() - 1;
                            controlPoints[smoothed.size() + 1] = new Vector2(smoothed.get(last).getX(), smoothed.get(last).getY());
                            CatmullRomSpline spline = Utils.distSq(smoothed.get(0), smoothed.get(smoothed.size() - 1)) < 50F
                                    ? new CatmullRomSpline(controlPoints, true) : new CatmullRomSpline(controlPoints, false);
                            for (int k = 0; k < sampleCount; k++) {
                                samples[k] = (Vector2)spline.valueAt(new Vector2(), k / (sampleCount - 1.0F));
                            }
                            for (Vector2 vector2 : samples) {
                                renderPoints.add(com.xxb2.protobuf.WBProtocol.WBCmdPoint.newBuilder().setX(vector2.x).setY(vector2.y).setTimestamp(0).build());
                            }
                            // Pen strokes also save the smoothed points, passed on through
                            // simplified.
                            simplified = smoothed;
                        } else {
                            copy.clear();
                            copy.addAll(smoothed);
                            renderPoints = copy;
                            simplified = smoothed;
                        }
                    } else {
                        // Same single-point case as the eraser branch: the saved stroke gets the
                        // first point and the touch-up position.
                        simplified.add(drawStroke.getPoint(0));
                        simplified.add(com.xxb2.protobuf.WBProtocol.WBCmdPoint.newBuilder().setX(x).setY(y).setTimestamp(timestamp).build());
                        renderPoints.add(drawStroke.getPoint(0));
                    }
                    currentStroke = drawStroke;
                    currentStroke.setPoints(renderPoints);
                    // The points are baked into frameBuffer before drawStroke is cleared, so the
                    // stroke stays visible once render stops drawing its preview.
                    drawCurrentStroke();
                    StrokePath stroke = new StrokePath(drawStroke.getColor(), drawStroke.getStrokeWidth());
                    stroke.setPoints(simplified);
                    owner.recorder.onStrokeFinished(stroke);
                    drawData.addStroke(stroke);
                    previousStroke = null;
                    drawStroke = null;
                    currentStroke = null;
                }
            }
        }
        return false;
    }

    @Override
    public final void update() {
        frameBuffer.begin();
        shapeRenderer2.begin(ShapeRenderer.ShapeType.Filled);
        Pixmap.setBlending(Pixmap.Blending.None);
        shapeRenderer2.setColor(new Color(0.0F, 0.0F, 0.0F, 0.0F));
        shapeRenderer2.rect(0.0F, 0.0F, frameWidth, frameHeight);
        Pixmap.setBlending(Pixmap.Blending.SourceOver);
        shapeRenderer2.end();
        FrameBuffer.unbind();
    }

    /**
     * Number of texture repeats of the background in each direction, set once in the constructor.
     */
    private int scale;
    /**
     * Last touch position in screen coordinates, with y top-down; -1 means no touch is in progress
     * and hides the cursor.
     */
    public int touchX;
    public int touchY;
    /**
     * When true, the cursor is not drawn even during a touch.
     */
    public boolean cursorHidden;
    /**
     * Used only by update; drawSmoothStroke uses the inherited shapeRenderer instead.
     */
    private ShapeRenderer shapeRenderer2;
    private Texture penTexture;
    private Texture eraserTexture;
    private SpriteBatch spriteBatch;
}
