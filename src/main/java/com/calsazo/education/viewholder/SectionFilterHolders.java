package com.calsazo.education.viewholder;

/**
 * Holders of a type 6 dynamic row: header and teacher card.
 */
public final class SectionFilterHolders {
	/**
	 * Both holders start null, and each getter returns null until its setter has been called.
	 */
	private SectionViewHolder sectionHolder;
	private ContactViewHolder bodyHolder;

	public SectionViewHolder getSectionHolder() {
		return sectionHolder;
	}

	public void setSectionHolder(SectionViewHolder sectionHolder) {
		this.sectionHolder = sectionHolder;
	}

	public ContactViewHolder getBodyHolder() {
		return bodyHolder;
	}

	public void setBodyHolder(ContactViewHolder bodyHolder) {
		this.bodyHolder = bodyHolder;
	}
}
