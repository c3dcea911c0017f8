package com.calsazo.education.widget;

/**
 * Told by {@link InputView} when the user presses send; the text and the uploaded image url are
 * then read from the view's content and imageUrl.
 */
public interface InputListener {

    /**
     * Called only when the trimmed text or the image url is non-empty. Send stays disabled until
     * the host calls onSubmitFinished.
     */
    void onInputSubmit();
}
