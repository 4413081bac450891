package com.minetra.smartrecognize.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.jalbedor.baselibrary.utils.CommonUtils
import com.jalbedor.snmi_sugg.SuggestionActivity
import com.minetra.smartrecognize.R
import com.minetra.smartrecognize.base.BaseFragment
import com.minetra.smartrecognize.ui.activity.HistoryActivity
import com.minetra.smartrecognize.ui.activity.MainActivity
import com.minetra.smartrecognize.utils.NetWorkUtils
import com.umeng.analytics.MobclickAgent

import org.jetbrains.anko.support.v4.startActivity

/**
 * The host activity must be a MainActivity, or the cast below throws ClassCastException.
 */
class HomeFragment : BaseFragment() {
    lateinit var mainActivity:MainActivity
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // This is assigned after initView, which works only because the listeners read
        // mainActivity when tapped, not when they are registered.
        mainActivity=activity as MainActivity
    }

    private fun initView() {
        // Both entry buttons differ only in the flag passed to startRecognize. Each checks
        // connectivity first and shows a toast instead of starting when offline.
        requireView().findViewById<LinearLayout>(R.id.ll_paishe).setOnClickListener {
            if (NetWorkUtils.isNetWorkAvailable(activity)) {
                mainActivity.startRecognize(false)
            }else{
                Toast.makeText(activity,"无网络连接！",Toast.LENGTH_SHORT).show()
            }
            // The event is logged on every tap, including offline taps where recognition never
            // started.
            MobclickAgent.onEvent(activity, "UM_HOME_START")
        }
        requireView().findViewById<LinearLayout>(R.id.ll_xiangce).setOnClickListener {
            if (NetWorkUtils.isNetWorkAvailable(activity)) {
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
            // SettingFragment passes the same kfNumber value, so both feedback entries open
            // SuggestionActivity identically.
            startActivity<SuggestionActivity>("kfNumber" to "is_me--")
        }
        requireView().findViewById<TextView>(R.id.tv_private).setOnClickListener {
            CommonUtils.startPrivacyActivity(activity, "隐私政策")
        }
    }


}
