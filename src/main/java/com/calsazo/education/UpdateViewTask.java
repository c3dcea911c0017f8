package com.calsazo.education;

/**
 * After the photo was turned: the crop outline goes round the whole turned photo again.
 */
final class UpdateViewTask implements Runnable {
    final CropImage image;

    UpdateViewTask(CropImage image) {
        this.image = image;
    }

    @Override
    public final void run() {
        // cropView is read at run time, not at construction, so the view present when the task
        // runs is the one prepared.
        image.cropView.prepare();
    }
}
