/*
 * Contract for a view that can show or hide its banner.
 */
package com.example.safetyfirst.presentation

interface IBannerView {
    fun showBanner()
    fun hideBanner()
}
