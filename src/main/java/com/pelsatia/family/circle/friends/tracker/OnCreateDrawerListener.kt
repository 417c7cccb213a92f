package com.pelsatia.family.circle.friends.tracker

import android.view.View
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView

import kotlin.jvm.internal.Ref

/**
 * Moves the main content aside with the drawer and shrinks it as the drawer opens; leftOffset is
 * the divisor of the shrink, so 7 leaves six sevenths of the size when fully open.
 */
class OnCreateDrawerListener(
    private val appBarMain: CoordinatorLayout,
    private val leftOffset: Ref.FloatRef,
    activity: MainActivity,
    coordinatorLayout: CoordinatorLayout,
    content: FrameLayout,
    private val navView: NavigationView
) : DrawerLayout.DrawerListener {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // slideOffset runs from 0 when closed to 1 when open. With leftOffset 7, a 300 px drawer
        // at half open moves the content 150 px and scales it to 1 − 0.5/7 ≈ 0.93.
        val scale = 1 - slideOffset / leftOffset.element
        appBarMain.translationX = navView.width * slideOffset
        appBarMain.scaleX = scale
        appBarMain.scaleY = scale
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerStateChanged(newState: Int) {
    }
}
