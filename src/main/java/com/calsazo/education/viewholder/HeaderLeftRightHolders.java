package com.calsazo.education.viewholder;

/**
 * Holders of a type 2 dynamic row: header, student card on the left and teacher card on the
 * right.
 */
public final class HeaderLeftRightHolders {
	/**
	 * The two sides have different holder types, so putting a teacher card on the left or a
	 * student card on the right will not compile.
	 */
	private SectionViewHolder headerHolder;
	private InviteViewHolder leftHolder;
	private ContactViewHolder rightHolder;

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

	public ContactViewHolder getRightHolder() {
		return rightHolder;
	}

	public void setRightHolder(ContactViewHolder rightHolder) {
		this.rightHolder = rightHolder;
	}
}
