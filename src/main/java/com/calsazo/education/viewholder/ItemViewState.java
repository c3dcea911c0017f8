package com.calsazo.education.viewholder;

/**
 * Tag of a dynamic row: its view type and the holders of that type; only the one matching
 * the view type is set.
 */
public final class ItemViewState {
	/**
	 * viewType defaults to 0, so a state whose type was never set reads as a type 0 row.
	 */
	private int viewType;
	/**
	 * Names do not follow content: headerState is type 0, bodyState type 1, leftRightState type 2,
	 * nameState type 3, friendState type 4, avatarState type 5, actionState type 8.
	 */
	private HeaderFilterFriendHolders headerState;
	private HeaderFilterGridHolders bodyState;
	private HeaderLeftRightHolders leftRightState;
	private HeaderBodyGridHolders nameState;
	private HeaderBodyFriendHolders friendState;
	private HeaderDualHolders avatarState;
	private SectionFilterHolders detailState;
	private SectionFriendHolders titleState;
	private HeaderBodyIconHolders actionState;

	/**
	 * Read the type first, then call only the matching getter, since every other getter returns
	 * null.
	 */
	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public HeaderFilterFriendHolders getHeaderState() {
		return headerState;
	}

	public void setHeaderState(HeaderFilterFriendHolders headerState) {
		this.headerState = headerState;
	}

	public HeaderFilterGridHolders getBodyState() {
		return bodyState;
	}

	public void setBodyState(HeaderFilterGridHolders bodyState) {
		this.bodyState = bodyState;
	}

	public HeaderLeftRightHolders getLeftRightState() {
		return leftRightState;
	}

	public void setLeftRightState(HeaderLeftRightHolders leftRightState) {
		this.leftRightState = leftRightState;
	}

	public HeaderBodyGridHolders getNameState() {
		return nameState;
	}

	public void setNameState(HeaderBodyGridHolders nameState) {
		this.nameState = nameState;
	}

	public HeaderBodyFriendHolders getFriendState() {
		return friendState;
	}

	public void setFriendState(HeaderBodyFriendHolders friendState) {
		this.friendState = friendState;
	}

	public HeaderDualHolders getAvatarState() {
		return avatarState;
	}

	public void setAvatarState(HeaderDualHolders avatarState) {
		this.avatarState = avatarState;
	}

	public SectionFilterHolders getDetailState() {
		return detailState;
	}

	public void setDetailState(SectionFilterHolders detailState) {
		this.detailState = detailState;
	}

	public SectionFriendHolders getTitleState() {
		return titleState;
	}

	public void setTitleState(SectionFriendHolders titleState) {
		this.titleState = titleState;
	}

	public HeaderBodyIconHolders getActionState() {
		return actionState;
	}

	public void setActionState(HeaderBodyIconHolders actionState) {
		this.actionState = actionState;
	}
}
