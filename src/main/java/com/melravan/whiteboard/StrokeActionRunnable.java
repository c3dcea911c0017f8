package com.melravan.whiteboard;

import com.badlogic.gdx.graphics.Color;
import com.xxb2.protobuf.WBProtocol;

final class StrokeActionRunnable implements Runnable {
	StrokeActionRunnable(PlayerHandler paramHandler, float x,
			float y, int action) {
		this.handler = paramHandler;
		this.x = x;
		this.y = y;
		this.action = action;
	}

	public final void run() {
		WhiteBoardGame _board = handler.fragment.game;
		float _x = this.x;
		float _y = this.y;
		int _action = this.action;
		DrawCanvas localDrawCanvas = (DrawCanvas) _board.getScreen();

		// With the highlight color equal to Color.CLEAR, points go straight to the canvas point buffer
		// instead of building a stroke.
		if (_board.highlightColor == Color.CLEAR) {
			if (2 == _action) {
				WBProtocol.WBCmdPoint.Builder i = WBProtocol.WBCmdPoint
						.newBuilder();
				i.setX(_x);
				i.setY(_y);
				localDrawCanvas.pushPoint(i.build());
				localDrawCanvas.drawLast();
			} else if (1 == _action) {
				// A null point marks the end of the current run in the canvas buffer.
				localDrawCanvas.pushPoint(null);
				localDrawCanvas.drawLast();
			} else if (3 == _action) {
				localDrawCanvas.pushPoint(null);
				localDrawCanvas.drawLast();
				_board.recorder.clear();
			}

		} else {
			if (_action == 0) {
				StrokePath stroke = new StrokePath(
						_board.highlightColor, _board.highlightWidth);
				WBProtocol.WBCmdPoint.Builder i = WBProtocol.WBCmdPoint
						.newBuilder();
				i.setX(_x);
				i.setY(_y);
				stroke.addPoint(i.build());
				// The start point is added twice so a stroke with no further moves still has two
				// points and can be drawn as a dot.
				stroke.addPoint(i.build());

				localDrawCanvas.setLastStroke(stroke);

			} else if (2 == _action) {
				WBProtocol.WBCmdPoint.Builder i = WBProtocol.WBCmdPoint
						.newBuilder();
				i.setX(_x);
				i.setY(_y);
				localDrawCanvas.addLastPoint(i.build());

			} else if (1 == _action) {
				try {
					// On pen up the last point is repeated to close the stroke; if no stroke is
					// active the exception is swallowed and drawing continues.
					localDrawCanvas.addLastPoint(localDrawCanvas
							.getLastStroke()
							.getPoint(
									localDrawCanvas.getLastStroke()
											.getPointCount() - 1));
				} catch (Exception localException) {
				}
				localDrawCanvas.drawLastStroke(1);
				// Clearing the last stroke after drawing makes the next pen-down start a fresh
				// stroke.
				localDrawCanvas.setLastStroke((StrokePath) null);

            } else if (3 == _action) {
                localDrawCanvas.setLastStroke((StrokePath) null);
                // Action 3 drops the unfinished stroke without drawing it and cancels the
                // recorder.
                _board.recorder.clear();
            }
        }
    }

    final PlayerHandler handler;

    private final int action;
    private final float x;
    private final float y;
}
