/*
 * Click handler that opens the given DrawerLayout from its start edge, whatever view was tapped.
 */
package com.talbelor.cameratranslator.pro;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

class DrawerToggleClickListener implements View.OnClickListener {

    final FC_StartActivity activity;
    final DrawerLayout drawerLayout;

    DrawerToggleClickListener(FC_StartActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    /**
     * GravityCompat.START resolves to the left side in left-to-right layouts and to the right side
     * in right-to-left ones.
     */
    public void onClick(View view) {
        this.drawerLayout.openDrawer(GravityCompat.START);
    }
}
