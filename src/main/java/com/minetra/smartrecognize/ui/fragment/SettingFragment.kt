/*
 * Shows the settings screen. It reuses a shared top bar, titled here with its left slot hidden,
 * and wires two rows to open the about page and the feedback page.
 */
package com.minetra.smartrecognize.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalbedor.snmi_sugg.SuggestionActivity
import com.minetra.smartrecognize.R
import com.minetra.smartrecognize.base.BaseFragment
import com.minetra.smartrecognize.ui.activity.AboutActivity
import com.umeng.analytics.MobclickAgent

import org.jetbrains.anko.support.v4.startActivity

class SettingFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView() calls requireView(), so it must run here, once the layout from onCreateView
        // exists.
        initView()
    }

    private fun initView(){
        requireView().findViewById<TextView>(R.id.tv_top_center).text="设置"
        // GONE also takes the slot out of the layout, so it leaves no empty space.
        requireView().findViewById<RelativeLayout>(R.id.rl_top_left).visibility=View.GONE


        requireView().findViewById<LinearLayout>(R.id.ll_about).setOnClickListener {
            startActivity<AboutActivity>()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_feedback).setOnClickListener {
            // "is_me--" is the same string HomeFragment passes as kfNumber; keep the two in step.
            startActivity<SuggestionActivity>("kfNumber" to "is_me--")
            // Sent on every tap, after the feedback page has been requested.
            MobclickAgent.onEvent(activity, "UM_SETTING_FEEDBACK")
        }
    }
}
