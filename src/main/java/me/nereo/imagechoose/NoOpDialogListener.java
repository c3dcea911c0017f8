/*
 * Confirm listener for the image selector fragment whose cancel and confirm callbacks both return
 * without doing anything.
 */
package me.nereo.imagechoose;

import com.calsazo.education.widget.ConfirmListener;

final class NoOpDialogListener implements ConfirmListener
{
    final MultiImageSelectorFragment fragment;

    NoOpDialogListener(MultiImageSelectorFragment multiImageSelectorFragment)
    {
        fragment = multiImageSelectorFragment;
    }

    @Override
    public final void onCancel()
    {
    }

    @Override
    public final void onConfirm()
    {
    }
}
