/*
 * Shows an official group's material preview in a list. newInstance stores the group id and header
 * image in the arguments, and each view creation requests the preview for that group. A success
 * replaces the list's contents before notifying MaterialAdapter, and the subscription lives in a
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.lordatix.plat_collector_lib.page.special_collect.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.entity.SpecialMaterialEntity
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.plat_collector_lib.R
import com.lordatix.plat_collector_lib.adapter.MaterialAdapter
import io.reactivex.disposables.CompositeDisposable

/**
 * 新版（官方）采集群的素材预览（of-group-preview）
 */
class SpecialMaterialFrag : Fragment() {

    companion object Factory {

        /** The values go into the arguments, so they survive the system recreating the fragment. */
        fun newInstance(groupId: String?, headImg: String?): SpecialMaterialFrag {
            val params = Bundle()
            params.putString("collection_group_id", groupId)
            params.putString("head_img", headImg)
            val fragment = SpecialMaterialFrag()
            fragment.arguments = params
            return fragment
        }
    }

    /**
     * Read lazily from the arguments on first use; a missing argument gives null, and a null
     * groupId is sent as an empty string.
     */
    private val groupId by lazy { arguments?.getString("collection_group_id") }
    private val headImg by lazy { arguments?.getString("head_img") }

    /**
     * This fragment-owned list is handed to MaterialAdapter and refilled in place, so it outlives
     * a destroyed view and is replaced on the next successful load.
     */
    private val items = mutableListOf<SpecialMaterialEntity>()
    private val adapter by lazy { MaterialAdapter(items) }
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.frag_speical_material, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        adapter.setHeadImage(headImg)
        disposables.add(ApiController.service.getOfficalSpeicalMaterialData(mutableMapOf("collection_group_id" to (groupId ?: "")))
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({
                items.clear()
                // A null list in the response empties the items instead of failing.
                items.addAll(it.list ?: emptyList())
                adapter.notifyDataSetChanged()
            }, { ToastUtils.show(it.message) }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear is used rather than dispose because a disposed CompositeDisposable would
        // immediately dispose anything added later, and onViewCreated adds a new request each time
        // the view is recreated.
        disposables.clear()
    }
}
