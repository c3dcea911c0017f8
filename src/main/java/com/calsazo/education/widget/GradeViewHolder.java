/*
 * Caches one grade row's title and check icon, stored as the row view's tag for reuse.
 */
package com.calsazo.education.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class GradeViewHolder{
public TextView title;
public ImageView icon;
        final GradePopupWindow owner;
        GradeViewHolder(GradePopupWindow owner){
        this.owner = owner;
            }
        }
