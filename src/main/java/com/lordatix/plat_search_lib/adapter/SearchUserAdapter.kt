/*
 * Shows a list of users that the adapter only reads. onBindViewHolder sets the name, the follow
 * text and the identity view. Both the row and the follow button report to the one listener
 * method, which tells them apart by resId. The adapter never changes follow_status itself, so the
 * caller updates the bean and notifies the adapter to change the button text.
 */
package com.lordatix.plat_search_lib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lordatix.basekit.entity.UserIdentityBaseBean
import com.lordatix.plat_search_lib.R
import com.lordatix.plat_search_lib.util.SearchUserIdentityView

/**
 * 搜到的用户：头像、昵称、身份标签与关注按钮；点行交给 listener（resId -1），点关注交给 listener（R.id.tv_focus）
 */
class SearchUserAdapter(
    private val context: Context,
    private val list: List<UserIdentityBaseBean>,
    private val listener: ItemActionListener
) : RecyclerView.Adapter<SearchUserAdapter.Holder>() {

    interface ItemActionListener {
        fun onFollowClicked(resId: Int, index: Int, obj: UserIdentityBaseBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.search_item_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = list[position]
        holder.name.text = user.nickname
        // Only the exact string "1" counts as followed. Null or any other value shows the follow
        // prompt.
        holder.focus.text = if ("1" == user.follow_status) "已关注" else "+ 关注"
        // The whole bean goes to SearchUserIdentityView, which draws the labels from it.
        holder.identity.setUserIdentity(user)
        Glide.with(context).load(user.head_img).into(holder.avatar)
        // -1 marks a row tap and R.id.tv_focus marks a tap on the button, so the listener branches
        // on resId. Both read the position at tap time.
        holder.itemView.setOnClickListener { listener.onFollowClicked(-1, holder.adapterPosition, user) }
        holder.focus.setOnClickListener { listener.onFollowClicked(R.id.tv_focus, holder.adapterPosition, user) }
    }

    override fun getItemCount(): Int = list.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.img_user_avatar)
        val name: TextView = view.findViewById(R.id.tv_user_nickname)
        val identity: SearchUserIdentityView = view.findViewById(R.id.view_user_identity)
        val focus: TextView = view.findViewById(R.id.tv_focus)
    }
}
