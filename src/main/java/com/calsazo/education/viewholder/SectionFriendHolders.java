package com.calsazo.education.viewholder;

/**
 * Holders of a type 7 dynamic row: header and exercise set card.
 */
public final class SectionFriendHolders {
	/**
	 * Both holders start null, and each getter returns null until its setter has been called.
	 */
	private SectionViewHolder sectionHolder;
	private FriendViewHolder friendHolder;

	public SectionViewHolder getSectionHolder() {
		return sectionHolder;
	}

	public void setSectionHolder(SectionViewHolder sectionHolder) {
		this.sectionHolder = sectionHolder;
	}

	public FriendViewHolder getFriendHolder() {
		return friendHolder;
	}

	public void setFriendHolder(FriendViewHolder friendHolder) {
		this.friendHolder = friendHolder;
	}
}
