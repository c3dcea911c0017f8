package com.calsazo.education.viewholder;

/**
 * Holders of a type 0 dynamic row: header, teacher card and exercise set card.
 */
public final class HeaderFilterFriendHolders {
	/**
	 * bodyHolder is a ContactViewHolder here, while the type 3 and 4 rows use InviteViewHolder
	 * under the same name.
	 */
	private SectionViewHolder headerHolder;
	private ContactViewHolder bodyHolder;
	private FriendViewHolder friendHolder;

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

	public FriendViewHolder getFriendHolder() {
		return friendHolder;
	}

	public void setFriendHolder(FriendViewHolder friendHolder) {
		this.friendHolder = friendHolder;
	}
}
