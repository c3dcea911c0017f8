package com.calsazo.education.viewholder;

/**
 * Holders of a type 4 dynamic row: header, student card and exercise set card.
 */
public final class HeaderBodyFriendHolders {
	/**
	 * All three parts start null. The getters return exactly what the last setter stored, with no
	 * copying or checks.
	 */
	private SectionViewHolder headerHolder;
	private InviteViewHolder bodyHolder;
	private FriendViewHolder friendHolder;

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

	public FriendViewHolder getFriendHolder() {
		return friendHolder;
	}

	public void setFriendHolder(FriendViewHolder friendHolder) {
		this.friendHolder = friendHolder;
	}
}
