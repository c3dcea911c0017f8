/*
 * A screen that draws each frame as a background, margin bars, the textures held in drawData and a
 * frame overlay on top. It also rasterises pen strokes into frameBuffer. The current stroke,
 * drawStroke, is built from touch events or supplied through setStroke/addPoint, and drawStrokes
 * draws it. A second stroke, lastStroke, is drawn by drawLastStroke, together with the
 * startPoint/endPoint pair that pushPoint advances. Regular strokes are smoothed with a
 * Catmull-Rom spline, sampled at a count that grows with stroke length and stamped with
 * overlaySprite. Eraser strokes, coloured Color.CLEAR, are painted as circles and thick lines. All
 * drawing is shifted by PlayerFragment2.offsetX and offsetY.
 */
package com.melravan.whiteboard;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Blending;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.melravan.utils.Utils;
import com.xxb2.protobuf.WBProtocol;

import java.util.ArrayList;
import java.util.Iterator;

public final class DrawCanvas
    extends BaseScreen {
    /**
     * Fill colour for the margin bars drawn in render.
     */
    private Color gridColor = new Color(0.756F, 0.756F, 0.756F, 1.0F);
    private int bufferScale = 0;
    /**
     * Kept separate from drawStroke; only drawLastStroke draws it.
     */
    private StrokePath lastStroke;
    /**
     * Taken from owner.penShapeRenderer; dispose does not release it.
     */
    private ShapeRenderer sharedRenderer;
    private ShapeRenderer strokeRenderer;
    private ShapeRenderer overlayRenderer;

    /**
     * Worked example of bufferScale: a 1000x600 frame with a 256x256 background gives max(3.91,
     * 2.34) + 1 = 4.91, truncated to 4, so the background is drawn at 1024x1024.
     */
    public DrawCanvas(WhiteBoardGame game, int screenId) {
        super(game, screenId);
        this.sharedRenderer = owner.penShapeRenderer;
        this.strokeRenderer = new ShapeRenderer();
        this.overlayRenderer = new ShapeRenderer();
        // Integer scale rounded up by adding 1 before truncation, so the tiled background covers
        // both sides of the frame.
        this.bufferScale = ((int)(Math.max(this.frameWidth * 1.0F / this.backgroundTexture.getWidth(), this.frameHeight * 1.0F / this.backgroundTexture.getHeight()) + 1.0F));
    }

    @Override
    public final void render(float delta) {
        GL20 gl = Gdx.gl;
        gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        // 16384 is GL_COLOR_BUFFER_BIT, so only the colour buffer is cleared, to fully transparent
        // black.
        gl.glClear(16384);
        this.batch.begin();
        // Texture coordinates span 0 to bufferScale on each axis, with v given high to low, so the
        // image is drawn flipped vertically.
        this.batch.draw(this.backgroundTexture, 0.0F, 0.0F, this.backgroundTexture.getWidth() * this.bufferScale, this.backgroundTexture.getHeight() * this.bufferScale, 0.0F, this.bufferScale, this.bufferScale, 0.0F);
        this.batch.end();
        this.batch.begin();
        this.overlayRenderer.begin(ShapeType.Filled);
        this.overlayRenderer.setColor(this.gridColor);
        // A positive offset means the content is inset, so bars of that width fill the left and
        // right edges; offsetY does the same for the bottom and top.
        if (PlayerFragment2.offsetX > 0.0F) {
            this.overlayRenderer.rect(0.0F, 0.0F, PlayerFragment2.offsetX, this.frameHeight);
            this.overlayRenderer.rect(this.frameWidth - PlayerFragment2.offsetX, 0.0F, PlayerFragment2.offsetX, this.frameHeight);
        }
        if (PlayerFragment2.offsetY > 0.0F) {
            this.overlayRenderer.rect(0.0F, 0.0F, this.frameWidth, PlayerFragment2.offsetY);
            this.overlayRenderer.rect(0.0F, this.frameHeight - PlayerFragment2.offsetY, this.frameWidth, PlayerFragment2.offsetY);
        }
        this.overlayRenderer.end();

        this.batch.end();
        this.batch.begin();

        // While the list is iterated, other code that locks drawData.lock cannot change it.
        synchronized (drawData.lock)
        {
            Iterator iterator = drawData.getItems().iterator();
            while (iterator.hasNext())
            {
                ScalableTexture texture = (ScalableTexture)iterator.next();
                if (texture != null)
                    this.batch.draw(texture, texture.getOffsetX() + PlayerFragment2.offsetX, texture.getOffsetY() + PlayerFragment2.offsetY, (int)texture.getScaledWidth(), (int)texture.getScaledHeight());
            }
        }
        // Drawn last, so the frame region covers the whole screen above every texture.
        this.batch.draw(this.frameRegion, 0.0F, 0.0F, this.frameWidth, this.frameHeight);
        this.batch.end();
    }

    /**
     * Sums the lengths of the polyline's segments. Mode 1 gives two samples per unit of length;
     * any other mode gives one per two units. For (0,0), (3,4), (3,10) the length is 5 + 6 = 11,
     * so mode 1 gives 22 and mode 0 gives 11 / 2 = 5. A result of 0 or less, as for one point,
     * becomes 3.
     */
    private static int estimatePointCount(ArrayList<WBProtocol.WBCmdPoint> points, int mode) {
        double length = 0.0D;
        int i = 0;
        while (i < points.size() - 1) {
            WBProtocol.WBCmdPoint point = points.get(i);
            WBProtocol.WBCmdPoint next = points.get(i + 1);
            float f1 = point.getX() - next.getX();
            float f2 = point.getX() - next.getX();
            float f3 = f1 * f2;
            float f4 = point.getY() - next.getY();
            float f5 = point.getY() - next.getY();
            double segmentLength = Math.sqrt(f3 + f4 * f5);
            length += segmentLength;
            i++;
        }
        int count;
        if (mode == 1)
            count = (int)(2.0D * length);
        else
            count = (int)length / 2;
        if (count <= 0)
            count = 3;
        return count;
    }

    /**
     * Draws drawStroke into frameBuffer between begin and unbind; with no current stroke it only
     * binds and unbinds.
     */
    public final void drawStrokes(int mode) {
        frameBuffer.begin();
        if (drawStroke != null) {
            // The eraser is the stroke colour Color.CLEAR and is drawn with blending off, so its
            // transparent colour replaces pixels rather than mixing with them.
            if (drawStroke.getColor() == Color.CLEAR) {
                int pointCount = drawStroke.getPointCount(); // Draw eraser strokes
                strokeRenderer.begin(ShapeType.Filled);
                Pixmap.setBlending(Blending.None);

                // Each segment gets a full-width line plus a circle at its later point, which
                // rounds the joints.
                if (pointCount > 1) {
                    for (int j = 1; j < pointCount; ++j) {
                        Color transparent = new Color(0.0F, 0.0F, 0.0F, 0.0F);
                        strokeRenderer.setColor(transparent);
                        WBProtocol.WBCmdPoint point = drawStroke.getPoint(j);
                        WBProtocol.WBCmdPoint previous = drawStroke.getPoint(j - 1);

                        strokeRenderer.circle(PlayerFragment2.offsetX + point.getX(), PlayerFragment2.offsetY + point.getY(), 0.5F * drawStroke.getStrokeWidth());

                        strokeRenderer.rectLine(PlayerFragment2.offsetX + previous.getX(), PlayerFragment2.offsetY + previous.getY(), PlayerFragment2.offsetX + point.getX(), PlayerFragment2.offsetY + point.getY(), drawStroke.getStrokeWidth());
                    }
                } else if (pointCount == 1) {
                    // A one-point eraser stroke is drawn as a single dot of the stroke's width.
                    strokeRenderer.setColor(new Color(0.0F, 0.0F, 0.0F, 0.0F));
                    WBProtocol.WBCmdPoint point = drawStroke.getPoint(0);
                    strokeRenderer.circle(PlayerFragment2.offsetX + point.getX(), PlayerFragment2.offsetY + point.getY(), 0.5F * drawStroke.getStrokeWidth());
                }
                // Restores the default blending before the renderer ends.
                Pixmap.setBlending(Blending.SourceOver);
                strokeRenderer.end();

            } else { // Draw continuous sprites for regular strokes
                ArrayList<WBProtocol.WBCmdPoint> points = drawStroke.getPoints();
                // A regular stroke with two or fewer points draws nothing here.
                if (points.size() > 2) {
                    int pointCount = estimatePointCount(points, mode);
                    // Caps the sample count at 10000, which also bounds the size of the curve
                    // array.
                    if (pointCount > 10000) {
                        pointCount = 10000;
                    }

                    Vector2[] curve = new Vector2[pointCount];
                    Vector2[] controlPoints = new Vector2[points.size()];
                    for (int j = 0; j < points.size(); ++j) {
                        WBProtocol.WBCmdPoint point = points.get(j);
                        Vector2 v = new Vector2(point.getX(), point.getY());
                        controlPoints[j] = v;
                    }

                    // a stroke ending near its start is drawn as a closed curve
                    CatmullRomSpline spline_curve;
                    // The stroke is treated as closed when the distance measure between its first
                    // and last points is below 50.
                    if (Utils.distSq(points.get(0), points.get(-1 + points.size())) < 50.0F)
                        spline_curve = new CatmullRomSpline<>(controlPoints, true);
                    else
                        spline_curve = new CatmullRomSpline<>(controlPoints, false);

                    overlayBatch.begin();
                    overlayBatch.enableBlending();
                    overlayBatch.a(1);
                    overlayBatch.setColor(drawStroke.getColor());
                    for (int j = 0; j < pointCount; ++j) {
                        // t runs from 0 at the first sample to 1 at the last. Each sample stamps
                        // overlaySprite as a square of stroke-width side, with its lower-left
                        // corner on the curve.
                        curve[j] = (Vector2) spline_curve.valueAt(new Vector2(), j / (pointCount - 1.0F));
                        overlayBatch.draw(overlaySprite, PlayerFragment2.offsetX + curve[j].x, PlayerFragment2.offsetY + curve[j].y, drawStroke.getStrokeWidth(), drawStroke.getStrokeWidth());
                    }
                    overlayBatch.end();
                }
            }
        }

        FrameBuffer.unbind();
    }

    /**
     * Redraws at the lower sampling density, mode 0.
     */
    public final void redraw() {
        drawStrokes(0);
    }

    /**
     * Empties the stored textures, drops the current stroke, and clears the frame buffer through
     * update.
     */
    public final void clearCanvas() {
        Log.d("tag", "clearBuffer");
        drawData.clear();
        drawStroke = null;
        update();
    }

    @Override
    public final void update() {
        // Fills the whole frame buffer with Color.CLEAR, the same colour used as the eraser.
        frameBuffer.begin();
        sharedRenderer.begin(ShapeType.Filled);
        sharedRenderer.setColor(Color.CLEAR);
        sharedRenderer.rect(0.0F, 0.0F, frameWidth, frameHeight);
        sharedRenderer.end();
        FrameBuffer.unbind();
    }

    /**
     * The point is built in any case but is kept only while a current stroke exists.
     */
    private void addTimedPoint(float x, float y, int timestamp) {
        WBProtocol.WBCmdPoint point =  WBProtocol.WBCmdPoint.newBuilder().setX(x).setY(y).setTimestamp(timestamp).build();
        if (drawStroke != null) {
            drawStroke.addPoint(point);
        }
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        // Pointer 1 is ignored. Any other pointer starts a new stroke with owner's pen colour and
        // width, which replaces any unfinished one.
        if (pointer != 1) {
            // Touch input has its origin at the top left, while drawing has it at the bottom left,
            // so y is flipped.
            int flippedY = frameHeight - y;
            float pointX = x;
            float pointY = flippedY;
            drawStroke = new StrokePath(owner.penColor, owner.penWidth);
            // Timestamps are milliseconds since owner.startTime, narrowed to int.
            addTimedPoint(pointX, pointY, (int)(TimeUtils.millis() - owner.startTime));
        }
        return false;
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        // Unlike touchDown and touchDragged, this adds the point for any pointer, including
        // pointer 1.
        addTimedPoint(x, frameHeight - y, (int)(TimeUtils.millis() - owner.startTime));
        return false;
    }

    @Override
    public final boolean touchDragged(int x, int y, int pointer) {
        if(pointer != 1) {
            float pointX = x;
            float pointY = frameHeight - y;
            int timestamp = (int)(TimeUtils.millis() - owner.startTime);
            if (drawStroke != null)
                addTimedPoint(pointX, pointY, timestamp);
        }
        // Returning false leaves the event unhandled, so other input processors still receive it.
        return false;
    }

    public final void setStroke(StrokePath s)
    {
      drawStroke = s;
    }

    public final StrokePath getStroke()
    {
      return drawStroke;
    }

    public final void addPoint(WBProtocol.WBCmdPoint cmdPoint)
    {
      if (drawStroke != null)
        drawStroke.addPoint(cmdPoint);
    }

    public final void setLastStroke(StrokePath s)
    {
      lastStroke = s;
    }

    public final StrokePath getLastStroke()
    {
      return lastStroke;
    }

    public final void addLastPoint(WBProtocol.WBCmdPoint cmdPoint)
    {
      if (lastStroke != null)
        lastStroke.addPoint(cmdPoint);
    }

    /**
     * Shifts the pair: the previous newest point becomes endPoint and cmdPoint becomes startPoint,
     * so the two always hold the two most recent points.
     */
    public final void pushPoint(WBProtocol.WBCmdPoint cmdPoint)
    {
        endPoint = startPoint;
        this.startPoint = cmdPoint;
    }

    /**
     * Whether to erase is decided by owner.lastPenColor, not by lastStroke's own colour.
     */
    public final void drawLastStroke(int mode)
    {
        frameBuffer.begin();

        if (owner.lastPenColor == Color.CLEAR) {
            // draw only the newest segment
            overlayBatch.begin();
            overlayBatch.enableBlending();
            overlayBatch.a(1);

            sharedRenderer.begin(ShapeType.Filled);
            sharedRenderer.setColor(Color.CLEAR);

            // On the first push endPoint is still null, so only a dot is drawn at the newest
            // point.
            if (startPoint != null)
                sharedRenderer.circle(PlayerFragment2.offsetX + startPoint.getX(), PlayerFragment2.offsetY + startPoint.getY(), owner.lastPenWidth / 2.0F);

            // Only the segment from the previous point to the newest one is painted, not the whole
            // stroke.
            if (startPoint != null && endPoint != null)
                sharedRenderer.rectLine(PlayerFragment2.offsetX + endPoint.getX(), PlayerFragment2.offsetY + endPoint.getY(), PlayerFragment2.offsetX + startPoint.getX(), PlayerFragment2.offsetY + startPoint.getY(), owner.lastPenWidth);

            sharedRenderer.end();
            overlayBatch.end();

        } else {
            // This branch reads lastStroke without a null check. It redraws the whole stroke at
            // twice the samples of drawStrokes: a length of 11 in mode 0 gives 5, which doubles to
            // 10.
            ArrayList<WBProtocol.WBCmdPoint> points = lastStroke.getPoints();
            if (points.size() > 2) {
                int len = 2 * estimatePointCount(points, mode);
                if (len > 10000)
                    len = 10000;

                Vector2[] curve = new Vector2[len];
                Vector2[] controlPoints = new Vector2[points.size()];
                for (int j = 0; j < points.size(); ++j) {
                    WBProtocol.WBCmdPoint point = points.get(j);
                    Vector2 v = new Vector2(point.getX(), point.getY());
                    controlPoints[j] = v;
                }

                CatmullRomSpline spline;
                // The closed-curve test is the same one drawStrokes uses.
                if (Utils.distSq(points.get(0), points.get(-1 + points.size())) < 50.0F)
                    spline = new CatmullRomSpline<>(controlPoints, true);
                else
                    spline = new CatmullRomSpline<>(controlPoints, false);

                overlayBatch.begin();
                overlayBatch.enableBlending();
                overlayBatch.a(1);
                overlayBatch.setColor(lastStroke.getColor());
                // With len samples, t = k / (len - 1) runs from 0 to 1 inclusive.
                for (int k = 0; k < len; ++k) {
                    curve[k] = ((Vector2)spline.valueAt(new Vector2(), k / (len - 1.0F)));
                    overlayBatch.draw(overlaySprite, PlayerFragment2.offsetX + curve[k].x, PlayerFragment2.offsetY + curve[k].y, lastStroke.getStrokeWidth(), lastStroke.getStrokeWidth());
                }
                overlayBatch.end();
            }
        }
        FrameBuffer.unbind();
    }

    /**
     * Draws the last stroke at sampling mode 0.
     */
    public final void drawLast() {
        drawLastStroke(0);
    }

    /**
     * Releases the two renderers this class created before the base class cleans up.
     */
    @Override
    public final void dispose() {
        strokeRenderer.dispose();
        overlayRenderer.dispose();
        super.dispose();
    }
}
