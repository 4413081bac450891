/*
 * Builds the home screen. Two entries start recognition through the hosting MainActivity after a
 * network check, and other entries open the history, feedback and privacy pages or forward the
 * delete and together actions to MainActivity. A list shows the saved recognition records, read
 * from the database with the same query that refresh() reruns. refresh() relies on the adapter
 * that initView() creates, so it can only be called after the view exists.
 */
package com.minetra.smartrecognize.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalbedor.baselibrary.utils.CommonUtils
import com.jalbedor.snmi_sugg.SuggestionActivity
import com.minetra.smartrecognize.R
import com.minetra.smartrecognize.base.BaseFragment
import com.minetra.smartrecognize.bean.RecognizeDBBean
import com.minetra.smartrecognize.db.DBRepository
import com.minetra.smartrecognize.ui.activity.HistoryActivity
import com.minetra.smartrecognize.ui.activity.MainActivity
import com.minetra.smartrecognize.ui.adapter.MyAdapter
import com.minetra.smartrecognize.utils.NetWorkUtils
import com.umeng.analytics.MobclickAgent

import org.jetbrains.anko.support.v4.startActivity

class HomeFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated by casting the host activity, so this fragment must be hosted by
     * MainActivity or the cast throws ClassCastException.
     */
    lateinit var mainActivity:MainActivity
    var type = 1 //1:普通识别  2：翻译
    private lateinit var myAdapter: MyAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // It is fine that this runs after initView(), because the click listeners read
        // mainActivity only when tapped, not when they are registered.
        mainActivity=activity as MainActivity
    }

    private fun initView() {
        requireView().findViewById<LinearLayout>(R.id.ll_paishe).setOnClickListener {
            // Without a connection only a toast is shown, but the analytics event below is still
            // sent.
            if (NetWorkUtils.isNetWorkAvailable(activity)) {
                mainActivity.startRecognize(false)
            }else{
                Toast.makeText(activity,"无网络连接！",Toast.LENGTH_SHORT).show()
            }
            MobclickAgent.onEvent(activity, "UM_HOME_START")
        }
        requireView().findViewById<LinearLayout>(R.id.ll_xiangce).setOnClickListener {
            if (NetWorkUtils.isNetWorkAvailable(activity)) {
                // Same as the entry above, except that true is passed to startRecognize.
                mainActivity.startRecognize(true)
            }else{
                Toast.makeText(activity,"无网络连接！",Toast.LENGTH_SHORT).show()
            }

            MobclickAgent.onEvent(activity, "UM_HOME_START")
        }
        requireView().findViewById<LinearLayout>(R.id.ll_history).setOnClickListener {
            startActivity<HistoryActivity>()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_feedback).setOnClickListener {
            startActivity<SuggestionActivity>("kfNumber" to "is_me--")
        }
        requireView().findViewById<TextView>(R.id.tv_private).setOnClickListener {
            CommonUtils.startPrivacyActivity(activity, "隐私政策")
        }
        requireView().findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            mainActivity.delete()
        }
        requireView().findViewById<TextView>(R.id.tv_together).setOnClickListener {
            mainActivity.together()
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_home)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The first rows come from the same query that refresh() uses.
        myAdapter = MyAdapter(activity, records())
        recyclerView.adapter = myAdapter
    }

    /**
     * 刷新首页列表
     */
    fun refresh() {
        // Replaces the whole list with a fresh query, so new or removed records show up; throws if
        // called before initView() has set myAdapter.
        myAdapter.setNewData(records())
    }

    /**
     * 保存的识别记录，最新的在前
     */
    private fun records(): List<RecognizeDBBean> {
        // reversed() returns a new list in the opposite order of loadAll(); an empty table gives
        // an empty list.
        return DBRepository.getDaoSession().recognizeDBBeanDao.loadAll().reversed()
    }


}
