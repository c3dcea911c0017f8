/*
 * Caches one contact row's child views; ContactsAdapter.newView fills it and stores it as the
 * row's tag.
 */
package com.calsazo.education.contacts;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ContactViewHolder {
	public TextView nameView;
	public TextView numberView;
	public TextView letterView;
	public ImageView photoView;
	public Button inviteButton;
}
