/*
 * Resets the game for a new drawing session and, when opening with an image, loads that image as
 * the background item. run restarts the game clock, sets a dark grey pen of the standard width and
 * switches to page 0. For openMode 1 or 2, it then replaces any item in the current screen's
 * drawData with a ScalableTexture made from the qimg file. That texture is placed and scaled to
 * match the image view.
 */
package com.melravan.whiteboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.TimeUtils;
import com.melravan.utils.Utils;

final class ScreenshotLoader implements Runnable {

    ScreenshotLoader(DrawHandler drawhandler) {
        super();
        parent = drawhandler;
    }

    @Override
    public final void run() {
        parent.fragment.game.startTime = TimeUtils.millis();
        parent.fragment.game.setPen(new Color(0x333333ff), Utils.STROKE_WIDTH, 0);
        parent.fragment.game.switchToPage(0);
        float imageX = Utils.getScaleImageX();
        // Converts the image view's top offset into bottom-up game coordinates. Example: a screen
        // height of 1920, a bitmap height of 1000 and a scaled offset of 200 give 720.
        float imageY = WhiteBoardGame.screenHeight - parent.fragment.imageView.currentBitmapHeight - Utils.getScaleImageY();
        if (DrawFragment2.openMode == 2 || DrawFragment2.openMode == 1) {
            WhiteBoardGame game = parent.fragment.game;
            float totalRatio = parent.fragment.imageView.getTotalRatio();
            String qimgFilePath = Utils.getQimgFilePath();
            DrawData drawData = ((BaseScreen) game.getScreen()).getDrawData();
            // only one background image is kept at a time
            if (drawData.getItems().size() > 0) {
                ((ScalableTexture) drawData.getItems().get(0)).dispose();
                drawData.getItems().clear();
            }
            ScalableTexture texture = new ScalableTexture(Gdx.files.absolute(qimgFilePath));
            texture.setOffsetX(imageX);
            texture.setOffsetY(imageY);
            texture.setScale(totalRatio);
            drawData.addItem(texture);
        }
    }

    final DrawHandler parent;
}
