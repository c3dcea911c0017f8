/*
 * Caches one menu row's label, icon, badge and dot views as the row's tag for reuse.
 */
package com.calsazo.education.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuViewHolder{
public TextView badge;
public ImageView dot;
public TextView label;
public ImageView icon;
    final MenuPopupWindow owner;
    MenuViewHolder(MenuPopupWindow owner){
        this.owner = owner;
    }
}
