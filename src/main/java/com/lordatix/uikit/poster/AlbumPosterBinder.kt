/*
 * One method that receives the album share data for a poster.
 */
package com.lordatix.uikit.poster

import com.lordatix.basekit.entity.AlbumShareEntity

/**
 * 专辑海报：把要分享的专辑画到海报上
 */
interface AlbumPosterBinder {
    fun setAlbumPosterData(data: AlbumShareEntity)
}
