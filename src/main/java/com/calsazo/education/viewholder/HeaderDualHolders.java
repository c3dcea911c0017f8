package com.calsazo.education.viewholder;

/**
 * Holders of a type 5 dynamic row: header and two student cards.
 */
public final class HeaderDualHolders {
	/**
	 * Both sides share InviteViewHolder, so left and right are told apart only by field. Swapping
	 * them compiles but binds the wrong card.
	 */
	private SectionViewHolder headerHolder;
	private InviteViewHolder leftHolder;
	private InviteViewHolder rightHolder;

	public SectionViewHolder getHeaderHolder() {
		return headerHolder;
	}

	public void setHeaderHolder(SectionViewHolder headerHolder) {
		this.headerHolder = headerHolder;
	}

	public InviteViewHolder getLeftHolder() {
		return leftHolder;
	}

	public void setLeftHolder(InviteViewHolder leftHolder) {
		this.leftHolder = leftHolder;
	}

	public InviteViewHolder getRightHolder() {
		return rightHolder;
	}

	public void setRightHolder(InviteViewHolder rightHolder) {
		this.rightHolder = rightHolder;
	}
}
