package com.lordatix.plat_firstorder_lib.ui.frag.firstorder.singlegoods

import android.content.Intent
import android.os.Bundle
import com.lordatix.kotlinbase.base.MvpBaseFragment
import com.lordatix.plat_firstorder_lib.R
import com.lordatix.plat_firstorder_lib.ui.ac.choosegoods.ChooseGoodsActivity
import com.lordatix.plat_firstorder_lib.ui.frag.dialog.sharesinglegoods.ShareSingleGoodsDialogFragment
import kotlinx.android.synthetic.main.single_goods_fragment_layout.*

/**
 * Describe:单品口令fragment
 */
class SingleGoodsFragment : MvpBaseFragment<SingleGoodsPresenter>(), DdqLiveListContract.DdqLiveListView {

    override fun contentLayoutId(): Int {
        return R.layout.single_goods_fragment_layout
    }

    private val wordsList = arrayListOf<String>()
    private var wordsIndex = 0

    override fun initPresenter(): SingleGoodsPresenter {
        return SingleGoodsPresenter()
    }

    override fun setListener() {
        super.setListener()


        choose_goods_text.setOnClickListener {

            if (isDoubleClick()) return@setOnClickListener

            startActivity(Intent(context, ChooseGoodsActivity::class.java))

        }

        change_word_text.setOnClickListener {

            // Only the first two words are ever shown: the index flips between 0 and 1, and the
            // label always ends in "/2".
            wordsIndex = if (wordsIndex == 0) {
                1
            } else {
                0
            }

            updateWordText()

        }

        share_img.setOnClickListener {
            var bundle = Bundle()
            // The dialog gets the word currently on screen, so it shares whichever one the user
            // picked.
            bundle.putString("kouling",words_text.text.toString())
            var dialog = ShareSingleGoodsDialogFragment()
            dialog.arguments = bundle
            dialog.show(childFragmentManager, "ShareSingleGoodsDialogFragment")
        }
    }

    override fun getNetworkData() {
        super.getNetworkData()
        presenter?.requestWords()
    }

    override fun showWords(list: ArrayList<String>) {
        // An empty result keeps the earlier words and shows the error state instead.
        if (list.size > 0) {
            wordsList.clear()
            wordsList.addAll(list)
            updateWordText()
            showContent()
        } else {
            showDataErrorView()
        }

    }

    private fun updateWordText() {
        // 下标越界时（口令不足两条）忽略
        try {
            // Both lines are inside the try, so a failed lookup leaves the word and the label
            // unchanged.
            words_text.text = wordsList[wordsIndex]
            change_word_text.text = "换口令(${wordsIndex + 1}/2)"
        } catch (e: Exception) {
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
