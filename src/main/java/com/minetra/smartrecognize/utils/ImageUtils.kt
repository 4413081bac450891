/*
 * Loads a file into an ImageView through Glide, clipped by RoundedCorners of radius pixels; radius
 * 16 rounds each corner by 16 px. The request is tied to the lifecycle of context.
 */
package com.minetra.smartrecognize.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.io.File

object ImageUtils {

    /**
     * 加载圆角图片，radius 为圆角半径（像素）
     */
    fun setImageRoundCorner(context: Context, file: File, imageView: ImageView, radius: Int) {
        Glide.with(context)
            .load(file)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
            .into(imageView)
    }
}
