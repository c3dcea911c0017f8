package com.calsazo.education.viewholder;

/**
 * Tag of a post's upvote control: the row position and the holder whose count and icon change.
 */
public final class ItemState {
	/**
	 * position defaults to 0, so a tag whose position was never set points at the first row.
	 */
	private int position;
	private ImageGridViewHolder holder;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public ImageGridViewHolder getHolder() {
		return holder;
	}

	public void setHolder(ImageGridViewHolder holder) {
		this.holder = holder;
	}
}
