/*
 * Runnable that applies one highlight point to the game's current screen, which it treats as a
 * DrawCanvas. State across calls lives only in the canvas. Action 0 opens a stroke as the canvas's
 * last stroke, action 2 appends to it, action 1 draws and clears it, and action 3 drops it and
 * clears the game's recorder. When the highlight color is Color.CLEAR, points go to the canvas
 * point buffer instead.
 */
package com.melravan.whiteboard;

import com.badlogic.gdx.graphics.Color;
import com.xxb2.protobuf.WBProtocol;

final class StrokeActionRunnable implements Runnable {
	StrokeActionRunnable(PlayerHandler handler, float x,
			float y, int action) {
		this.handler = handler;
		this.x = x;
		this.y = y;
		this.action = action;
	}

	public final void run() {
		WhiteBoardGame _board = handler.fragment.game;
		float _x = this.x;
		float _y = this.y;
		int _action = this.action;
		// The cast throws ClassCastException if the current screen is not a DrawCanvas.
		DrawCanvas canvas = (DrawCanvas) _board.getScreen();

		// With the highlight color equal to Color.CLEAR, points go straight to the canvas point buffer
		// instead of building a stroke.
		if (_board.highlightColor == Color.CLEAR) {
			// Action 0 has no branch here, so a start point adds nothing; buffering begins with
			// the first action 2 point.
			if (2 == _action) {
				WBProtocol.WBCmdPoint.Builder builder = WBProtocol.WBCmdPoint
						.newBuilder();
				builder.setX(_x);
				builder.setY(_y);
				canvas.pushPoint(builder.build());
				canvas.drawLast();
			} else if (1 == _action) {
				canvas.pushPoint(null);
				canvas.drawLast();
			} else if (3 == _action) {
				canvas.pushPoint(null);
				canvas.drawLast();
				_board.recorder.clear();
			}

		} else {
			if (_action == 0) {
				StrokePath stroke = new StrokePath(
						_board.highlightColor, _board.highlightWidth);
				WBProtocol.WBCmdPoint.Builder builder = WBProtocol.WBCmdPoint
						.newBuilder();
				builder.setX(_x);
				builder.setY(_y);
				// The start point is added twice, so the stroke has two points from the outset.
				stroke.addPoint(builder.build());
				stroke.addPoint(builder.build());

				canvas.setLastStroke(stroke);

			} else if (2 == _action) {
				WBProtocol.WBCmdPoint.Builder builder = WBProtocol.WBCmdPoint
						.newBuilder();
				builder.setX(_x);
				builder.setY(_y);
				canvas.addLastPoint(builder.build());

			} else if (1 == _action) {
				// Re-adds the last point, turning points A,B into A,B,B before drawing. Any
				// exception while reading the last stroke is ignored, so the draw and reset below
				// still run.
				try {
					canvas.addLastPoint(canvas
							.getLastStroke()
							.getPoint(
									canvas.getLastStroke()
											.getPointCount() - 1));
				} catch (Exception e) {
				}
				canvas.drawLastStroke(1);
				canvas.setLastStroke((StrokePath) null);

            } else if (3 == _action) {
                canvas.setLastStroke((StrokePath) null);
                _board.recorder.clear();
            }
        }
    }

    final PlayerHandler handler;

    private final int action;
    private final float x;
    private final float y;
}
