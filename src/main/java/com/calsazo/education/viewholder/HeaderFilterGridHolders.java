package com.calsazo.education.viewholder;

/**
 * Holders of a type 1 dynamic row: header, teacher card and post.
 */
public final class HeaderFilterGridHolders {
	/**
	 * Type 3 has the same shape, with only bodyHolder changing from a teacher card to a student
	 * card. Parts start null until set.
	 */
	private SectionViewHolder headerHolder;
	private ContactViewHolder bodyHolder;
	private ImageGridViewHolder imageGridHolder;

	public SectionViewHolder getHeaderHolder() {
		return headerHolder;
	}

	public void setHeaderHolder(SectionViewHolder headerHolder) {
		this.headerHolder = headerHolder;
	}

	public ContactViewHolder getBodyHolder() {
		return bodyHolder;
	}

	public void setBodyHolder(ContactViewHolder bodyHolder) {
		this.bodyHolder = bodyHolder;
	}

	public ImageGridViewHolder getImageGridHolder() {
		return imageGridHolder;
	}

	public void setImageGridHolder(ImageGridViewHolder imageGridHolder) {
		this.imageGridHolder = imageGridHolder;
	}
}
