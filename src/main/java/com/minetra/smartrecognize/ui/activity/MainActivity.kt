/*
 * Hosts the home and settings tab fragments and runs the photo-to-text flow, sending results back
 * to the home list. onCreate calls init, which attaches both fragments, shows the first, wires the
 * tab radio group and the photo button, and requests an OCR access token. The photo button calls
 * startRecognize, which stamps createTime and opens the camera screen with a file path built from
 * it. onActivityResult then recognizes that same file, opens RecognizeResultActivity with the
 * joined text, stores a record on a background thread and schedules a home refresh through
 * handler. createTime is the state shared by these steps, and it is kept across recreation through
 * the saved instance state.
 */
package com.minetra.smartrecognize.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.ui.camera.CameraActivity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalbedor.baselibrary.utils.ApiUtils
import com.jalbedor.baselibrary.utils.CommonUtils
import com.jalbedor.lib.ad.NewInteractionExpressUtils
import com.jalbedor.sdk_3.Hs
import com.minetra.smartrecognize.R
import com.minetra.smartrecognize.app.MyApplication
import com.minetra.smartrecognize.base.BaseActivity
import com.minetra.smartrecognize.bean.RecognizeDBBean
import com.minetra.smartrecognize.bean.RecognizeResultBean
import com.minetra.smartrecognize.db.DBRepository
import com.minetra.smartrecognize.ui.fragment.HomeFragment
import com.minetra.smartrecognize.ui.fragment.SettingFragment
import com.minetra.smartrecognize.service.RecognizeService
import com.minetra.smartrecognize.ui.view.RecognizedFailDialog
import com.minetra.smartrecognize.utils.DateUtil
import com.minetra.smartrecognize.utils.FileUtil
import com.minetra.smartrecognize.utils.NetWorkUtils
import com.umeng.analytics.MobclickAgent

import java.util.Stack

class MainActivity : BaseActivity() {

    /**
     * Set to true by either token callback on success and read by checkTokenStatus; it stays false
     * if the request fails.
     */
    private var hasGotToken = false
    /**
     * Time of the last back press that showed the exit toast; starts at 0, so the first press
     * always shows the toast.
     */
    private var pressTime: Long = 0

    /**
     * Request code for RecognizeResultActivity; a RESULT_OK return refreshes the home list.
     */
    val REQUEST_CODE_GENERAL_REFRESH = 101
    /**
     * Shared by delete() and together(), so a RESULT_OK from either MenuActivity launch takes the
     * same refresh path.
     */
    private val REQUEST_CODE_GENERAL_DELETE = 111
    private lateinit var context: Context
    /**
     * Insertion order sets the tab indices used by checkFragment: 0 is home and 1 is settings.
     */
    private val mFragmentStack: Stack<Fragment> = Stack()

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread, where fragment calls are allowed.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only what == 1 is handled; any other code does nothing.
            when(msg.what) {
                1 -> {
                    // The delayed what == 1 message from onActivityResult lands here about 2
                    // seconds after a recognition result.
                    homeFragment.refresh()
                }
            }
        }
    }


    override fun getName(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // startRecognize and the result callback build their intents from this field, so it must
        // be set before init wires the click listeners.
        context = this
        // A photo may come back after this screen was recreated, e.g. by rotation.
        savedInstanceState?.getString("createTime")?.let { createTime = it }

        // init runs before the privacy dialog opens, and both dialog callbacks are empty, so the
        // user's choice changes nothing in this screen.
        init()
        CommonUtils.startPrivacyDialog(this, object : CommonUtils.OnClick {
            override fun onLeftClick() {

            }

            override fun onRight() {


            }

        });

        NewInteractionExpressUtils.showExpressAdByDay(this, 300F, 200F, false)    //首页插屏展示相关

    }

    /**
     * 动态请求权限
     */
    private fun initPermission() {
        mPermissionList.clear()//清空没有通过的权限

        //逐个判断你要的权限是否已经通过
        for (i in permissions.indices) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) !== PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i])//添加还未授予的权限
            }
        }

        //申请权限
        if (mPermissionList.size > 0) {//有权限没有通过，需要申请
            // When any permission is missing, the whole permissions array is requested, not only
            // the entries in mPermissionList.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode)
        }
        // init runs here whether or not permissions are granted, and onRequestPermissionsResult
        // can call it a second time, so init may run more than once.
        init();

    }


    /**
     * 请求权限后回调的方法
     * @param requestCode 是我们自己定义的权限请求码
     * @param permissions 是我们请求的权限名称数组
     * @param grantResults 是我们在弹出页面后是否允许权限的标识数组，数组的长度对应的是权限名称数组的长度，数组的数据0表示允许权限，-1表示我们点击了禁止权限
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (mRequestCode == requestCode) {
            // Collects the indices of denied entries; an empty result means every requested
            // permission was granted.
            val collect = grantResults.indices.filter { grantResults[it] == PackageManager.PERMISSION_DENIED }
            //判断是否每个权限都允许了
            if (collect.isEmpty()) {
                init()
            }
        }
    }

    /**
     * Lazy, so repeated init calls reuse the same instance and the isAdded checks in initFragment
     * see it.
     */
    private val homeFragment: HomeFragment by lazy { HomeFragment() }
    private val settingFragment: SettingFragment by lazy { SettingFragment() }

    /**
     * 权限相关
     */
    private var permissions: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA)


    /**
     * 权限相关
     */
    private var mPermissionList: MutableList<String> = mutableListOf()
    private val mRequestCode = 100//权限请求码

    fun init() {
        initFragment()
        checkFragment(0)
        try {

            // The cast to non-null String throws when an extra is absent, and the catch below
            // swallows it, so a refresh happens only when both extras are present and at least one
            // is non-empty.
            val save = intent.getSerializableExtra("save") as String
            val delete = intent.getSerializableExtra("delete") as String

            if (!TextUtils.isEmpty(save) || !TextUtils.isEmpty(delete)) {

                homeFragment.refresh()
            }
        } catch (e: Exception) {
        }

        // Runs after the try block, so the listeners are wired even when the extras are missing.
        initRBClickListener()

        initAccessTokenWithAkSk()
    }

    private fun initFragment() {
        // Fragments that are already attached are neither pushed onto the stack again nor added to
        // the container again.
        if (!homeFragment.isAdded) {
            mFragmentStack.add(homeFragment)
        }
        if (!settingFragment.isAdded) {
            mFragmentStack.add(settingFragment)
        }
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (!homeFragment.isAdded) {
            fragmentTransaction.add(R.id.mContentFrame, homeFragment)
        }
        if (!settingFragment.isAdded) {
            fragmentTransaction.add(R.id.mContentFrame, settingFragment)
        }
        // Committed before checkFragment's transaction, so the adds run first and the show can
        // find both fragments.
        fragmentTransaction.commit()
    }

    /**
     * A position outside 0..1 throws, because the stack holds at most two fragments.
     */
    private fun checkFragment(position: Int) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        for (fragment in mFragmentStack) {
            fragmentTransaction.hide(fragment)
        }
        // position indexes mFragmentStack. Every fragment is hidden first, so exactly one is
        // visible after the commit.
        fragmentTransaction.show(mFragmentStack[position])
        fragmentTransaction.commit()
    }

    private fun initRBClickListener() {
        val mainRadioGroup = findViewById<RadioGroup>(R.id.rgMainContainer)
        mainRadioGroup.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_main -> {
                    ApiUtils.report("main page")
                    MobclickAgent.onEvent(this, "UM_HOME")
                    // The radio ids map to stack indices: rb_main goes to 0 and rb_time goes to 1.
                    checkFragment(0)
                }
                R.id.rb_time -> {
                    ApiUtils.report("mine page")
                    MobclickAgent.onEvent(this, "UM_SETTING")
                    checkFragment(1)
                }
            }
        }

        findViewById<LinearLayout>(R.id.photo).setOnClickListener {
            ApiUtils.report("take photo page")
            // false sends the camera screen without the PICK_IMAGE extra.
            startRecognize(false)
        }

    }

    private fun checkTokenStatus(): Boolean {
        if (!hasGotToken) {
            // Only shows the toast; the caller still gets false and has to decide for itself
            // whether to stop.
            Toast.makeText(MyApplication.mContext,
                "token还未成功获取",
                Toast.LENGTH_LONG).show()
        }
        return hasGotToken
    }


    /**
     * 以license文件方式初始化
     */
    private fun initAccessToken() {
        OCR.getInstance(this).initAccessToken(object : OnResultListener<AccessToken?> {
            override fun onResult(accessToken: AccessToken?) {
                // Only the flag is kept from a successful result; a failure leaves it false and
                // shows a toast with the error message.
                val token = accessToken!!.accessToken
                hasGotToken = true
            }

            override fun onError(error: OCRError) {
                error.printStackTrace()
                ToastUtils.showShort("licence方式获取token失败" + error.message)
            }
        }, MyApplication.mContext)
    }

    private fun initAccessTokenWithAkSk() {
        // Unlike the license path, a failure here only prints the stack trace, with no toast, and
        // hasGotToken stays false.
        OCR.getInstance(this).initAccessTokenWithAkSk(object : OnResultListener<AccessToken?> {
            override fun onResult(result: AccessToken?) {
                val token = result!!.accessToken
                hasGotToken = true
            }

            override fun onError(error: OCRError) {
                error.printStackTrace()
            }
        }, MyApplication.mContext, "YOUR_API_KEY",
                "YOUR_SECRET_KEY")
    }

    /**
     * Holds a millisecond timestamp string; the camera output path and the recognition input path
     * both come from FileUtil.getSaveFile with this value, so it must not change between
     * startRecognize and onActivityResult, and reading it before it is set throws.
     */
    private lateinit var createTime: String

    private val REQUEST_CODE_GENERAL_BASIC = 106

    /**
     * 拍照
     *
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("mrsss request code ", "resquest ${requestCode}")
        if (requestCode == REQUEST_CODE_GENERAL_BASIC
            && resultCode == Activity.RESULT_OK) {
            // The image path is read from the returned "filepath" extra, while recognition below
            // reads the file built from createTime.
            Log.d("pathhhh", data!!.getStringExtra("filepath"))
            RecognizeService.recGeneralBasic(this,
                FileUtil.getSaveFile(MyApplication.mContext, createTime).absolutePath,
                object: RecognizeService.ServiceListener {
                    override fun onResult(result: String) {
                        try {
                            Log.i("erictest", result)
                            val recognizeResultBean: RecognizeResultBean? = GsonUtils.fromJson(result, RecognizeResultBean::class.java)
                            Log.i("erictest", recognizeResultBean.toString())

                            // Any of these counts as failure: an empty response, JSON that does
                            // not parse into a bean, or a bean with no words.
                            if (TextUtils.isEmpty(result) || recognizeResultBean == null || recognizeResultBean.words_result == null || recognizeResultBean.words_result.size <= 0) {
                                val recognizedFailDialog = RecognizedFailDialog(this@MainActivity)
                                recognizedFailDialog.show()
                            } else {
                                //启动 RecognizeResultActivity （去交互的后加activity)
                                val stringBuffer = StringBuffer()
                                // Each recognized line is followed by a newline, e.g. items "A"
                                // and "B" give "A\nB\n".
                                for (item in recognizeResultBean.words_result) {
                                    stringBuffer.append(item.words + "\n")
                                }

                                // This bean is only passed to the result screen as a Serializable
                                // extra; the stored record is built separately in the thread
                                // below.
                                var bean = RecognizeDBBean()
                                bean.time = createTime
                                bean.picPath = data.getStringExtra("filepath")
                                bean.wordsResult = stringBuffer.toString()
                                bean.title = resources.getString(R.string.noname)
                                bean.translate = ""

                                val intent = Intent(context, RecognizeResultActivity::class.java)
                                intent.putExtra("outputFilePath", data.getStringExtra("filepath"))
                                intent.putExtra("recognize_string", stringBuffer.toString())
                                intent.putExtra("camera_type", homeFragment.type)
                                intent.putExtra("from_state", "unsaved")
                                intent.putExtra("Serializable", bean)
                                // The result screen can open before the insert below has finished.
                                startActivityForResult(intent, REQUEST_CODE_GENERAL_REFRESH)

                                // The thread gets the milliseconds from startRecognize as they are
                                // now, so clearing createTime below does not reach it.
                                val time = createTime
                                val thread = Thread {
                                    val bean = RecognizeDBBean()
                                    // The stored record gets the formatted date, while the bean sent
                                    // to the result screen keeps the raw millisecond string.
                                    bean.time = DateUtil.getCurrentDateStr(DateUtil.FORMAT_TYPE_8, java.lang.Long.parseLong(time))
                                    bean.picPath = data.getStringExtra("filepath")
                                    bean.wordsResult = stringBuffer.toString()
                                    bean.title = resources.getString(R.string.noname)
                                    bean.translate = ""
                                    // The database insert runs off the main thread; nothing waits
                                    // for it to complete.
                                    DBRepository.getDaoSession().insert(bean)
                                }
                                thread.start()
                                // Cleared right after the thread starts; startRecognize sets a
                                // fresh value before the next capture.
                                createTime = ""
                            }
                            // Sent on both the success branch and the empty-result branch; the
                            // 2000 ms delay is fixed and is not tied to the insert finishing.
                            handler.sendEmptyMessageDelayed(1, 2000)
                        } catch (e: Exception) {
                            // Any exception in the callback, including a JSON parse failure, shows
                            // the failure dialog, and the delayed refresh is skipped.
                            val recognizedFailDialog = RecognizedFailDialog(this@MainActivity)
                            recognizedFailDialog.show()
                        }

                    }

                })
        } else if (requestCode == REQUEST_CODE_GENERAL_DELETE
            && resultCode == Activity.RESULT_OK) {
            homeFragment.refresh()
        } else if (requestCode == REQUEST_CODE_GENERAL_REFRESH && resultCode == Activity.RESULT_OK) {
            homeFragment.refresh()
        }
    }

    fun startRecognize(isPickImage: Boolean) {
        // Without a network the toast shows and createTime keeps its previous value.
        if (NetWorkUtils.isNetWorkAvailable(context)) {
            // A new timestamp names the output file for each capture, e.g. 1700000000000 gives a
            // different save file than the previous capture.
            createTime = System.currentTimeMillis().toString()
            val intent = Intent(context, CameraActivity::class.java)
            if (isPickImage) {
                intent.putExtra("PICK_IMAGE", "PICK_IMAGE")
            }
            intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(MyApplication.mContext, createTime).absolutePath)
            intent.putExtra("contentType", "general")
            startActivityForResult(intent, REQUEST_CODE_GENERAL_BASIC)
        } else {
            ToastUtils.showShort("请检查网络")
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when no capture has started yet; onCreate restores the value only if it was
        // saved.
        if (::createTime.isInitialized) outState.putString("createTime", createTime)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Hs.clear(this)
        // Releases the OCR instance along with the activity.
        if (OCR.getInstance(this) != null) OCR.getInstance(this).release()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: a press at 10000 shows the toast, a press at 11500 (gap 1500) leaves, and a
        // press at 12500 after that toast (gap 2500) shows the toast again.
        if (currentTime - pressTime > 2000) {
            val exitApp = resources.getString(R.string.exit_app)
            val toast = Toast.makeText(this, exitApp, Toast.LENGTH_SHORT)
            toast.show()
            pressTime = currentTime
        } else {
            super.onBackPressed()
        }
    }

    fun delete() {
        // This and together() open the same screen and differ only in the title extra.
        val intent = Intent(this, MenuActivity::class.java)
        intent.putExtra("title", "删除文件")
        startActivityForResult(intent, REQUEST_CODE_GENERAL_DELETE)
    }

    fun together() {
        val intent = Intent(this, MenuActivity::class.java)
        intent.putExtra("title", "合并文件")
        startActivityForResult(intent, REQUEST_CODE_GENERAL_DELETE)
    }

}
