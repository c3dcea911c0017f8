package com.calsazo.education.viewholder;

/**
 * Holders of a type 3 dynamic row: header, student card and post.
 */
public final class HeaderBodyGridHolders {
	/**
	 * Same post holder as the type 1 row. Only bodyHolder differs, holding a student card here
	 * instead of a teacher card.
	 */
	private SectionViewHolder headerHolder;
	private InviteViewHolder bodyHolder;
	private ImageGridViewHolder imageGridHolder;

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

	public ImageGridViewHolder getImageGridHolder() {
		return imageGridHolder;
	}

	public void setImageGridHolder(ImageGridViewHolder imageGridHolder) {
		this.imageGridHolder = imageGridHolder;
	}
}
