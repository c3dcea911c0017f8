package com.calsazo.education.viewholder;

import android.widget.ImageView;

/**
 * Holders of a type 8 dynamic row: header, student card and the special's title image.
 */
public final class HeaderBodyIconHolders {
	private SectionViewHolder headerHolder;
	private InviteViewHolder bodyHolder;
	/**
	 * The third part is a bare ImageView rather than a holder class. getIconImage returns null
	 * until setIconImage runs.
	 */
	private ImageView iconImage;

	public SectionViewHolder getHeaderHolder() {
		return headerHolder;
	}

	public void setHeaderHolder(SectionViewHolder headerHolder) {
		this.headerHolder = headerHolder;
	}

	public InviteViewHolder getBodyHolder() {
		return bodyHolder;
	}

	public void setBodyHolder(InviteViewHolder bodyHolder) {
		this.bodyHolder = bodyHolder;
	}

	public ImageView getIconImage() {
		return iconImage;
	}

	public void setIconImage(ImageView iconImage) {
		this.iconImage = iconImage;
	}
}
