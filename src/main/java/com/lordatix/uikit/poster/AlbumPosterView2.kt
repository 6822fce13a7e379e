/*
 * A RelativeLayout that renders an album share poster. The constructor chain inflates the poster
 * layout into the view itself, and setAlbumPosterData fills it afterwards. It combines the
 * entity's background image, title, product pictures and item count with the current user's avatar
 * and nickname from UserManager and today's date. It also draws a QR code for the entity's link.
 */
package com.lordatix.uikit.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.lordatix.basekit.entity.AlbumShareEntity
import com.lordatix.basekit.imageloader.ImageLoader
import com.lordatix.basekit.imageloader.SuperDraweeView
import com.lordatix.basekit.utinity.DateUtils
import com.lordatix.basekit.utinity.QrCodeUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.uikit.R

class AlbumPosterView2 : RelativeLayout,AlbumPosterBinder {

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context?, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        // attachToRoot is true, so the inflated views become children of this view, and the
        // findViewById lookups below resolve against it.
        LayoutInflater.from(this.context).inflate(R.layout.album_layout_plan_poster_style2, this,true)
    }

    override fun setAlbumPosterData(data: AlbumShareEntity) {
        // getUserInfo may return null. In that case the avatar is null, and the nickname falls
        // back to an empty string, so only the suffix text shows.
        val headIcon = UserManager.getInstance().getUserInfo(context)?.avatar
        val shopKeeper = UserManager.getInstance().getUserInfo(context)?.nickname

        findViewById<SuperDraweeView>(R.id.poster_bac).apply {
            ImageLoader.loadImage(data.picBase64, this)
        }
        findViewById<AppCompatTextView>(R.id.poster_nickname).apply {
            text = (shopKeeper ?: "") + " 为您推荐"
        }
        findViewById<AppCompatTextView>(R.id.poster_album_name).apply {
            text = data.shareTitle
        }
        findViewById<AppCompatTextView>(R.id.poster_create_ime).apply {
            // The date shown is the current date at bind time, not a value taken from the entity.
            text = "创建日期：" + DateUtils.getCurrentDate()
        }

        findViewById<SuperDraweeView>(R.id.poster_user_icon).apply {
            ImageLoader.loadImage(headIcon, this)
        }
        data.apply {
            // Up to three product slots are filled in order from sharePic. Pictures after the
            // third are ignored, and with an empty list no slot is loaded.
            if (data.sharePic.size >=3){
                findViewById<SuperDraweeView>(R.id.poster_goods_pic1).apply {
                    ImageLoader.loadImage(sharePic[0], this)
                }
                findViewById<SuperDraweeView>(R.id.poster_goods_pic2).apply {
                    ImageLoader.loadImage(sharePic[1], this)
                }
                findViewById<SuperDraweeView>(R.id.poster_goods_pic3).apply {
                    ImageLoader.loadImage(sharePic[2], this)
                }
            }else if (data.sharePic.size ==2){
                findViewById<SuperDraweeView>(R.id.poster_goods_pic1).apply {
                    ImageLoader.loadImage(sharePic[0], this)
                }
                findViewById<SuperDraweeView>(R.id.poster_goods_pic2).apply {
                    ImageLoader.loadImage(sharePic[1], this)
                }
            }else if (data.sharePic.size ==1){
                findViewById<SuperDraweeView>(R.id.poster_goods_pic1).apply {
                    ImageLoader.loadImage(sharePic[0], this)
                }
            }
        }

        findViewById<SuperDraweeView>(R.id.poster_album_code).apply {
            // The QR bitmap is built from link_url and set directly on the view, while the other
            // images go through ImageLoader.
            setImageBitmap(QrCodeUtils.createQrCode(data.link_url))
        }
        // goodSize is concatenated between the fixed prefix and suffix text.
        findViewById<AppCompatTextView>(R.id.poster_total_goods).text = "共" + data.goodSize + "款优选好物"
    }
}
