/*
 * Caches the category name TextView for one row and sets itself as the row view's tag, so
 * CategoryAdapter can reuse it.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.TextView;

import com.calsazo.education.R;

final class ChargeCategoryViewHolder {
    public TextView nameView;
    final CategoryAdapter adapter;
    
	ChargeCategoryViewHolder(CategoryAdapter adapter, final View v) {
		this.adapter = adapter;
		this.nameView = (TextView) v.findViewById(R.id.textView_chargeitem_name);
        v.setTag(this);
	}
	
}
