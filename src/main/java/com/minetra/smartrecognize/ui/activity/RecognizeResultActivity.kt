/*
 * Shows recognized text passed in through the Intent and lets the user copy, share, read aloud,
 * compare it with the source picture, save it to the local database and translate it. Translation
 * runs on a worker thread through `runnable`, which calls LangTran. LangTran builds a JSON body
 * with the text Base64-encoded, signs it with a body digest and an HMAC-SHA256 signature, posts
 * it, parses the reply with Gson into ResponseData and hands the translated text back to the UI
 * thread. The language dialogs and buildHttpBody share fromLanguage and toLanguage, so every
 * picker choice reruns translation with the new pair. TextToSpeech is created in onCreate,
 * configured in onInit once the engine is ready, and released in onDestroy.
 */
package com.minetra.smartrecognize.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.baidu.ocr.sdk.utils.ImageUtil
import com.baidu.translate.ocr.OcrClient
import com.baidu.translate.ocr.OcrClientFactory
import com.baidu.translate.ocr.entity.OcrContent
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jalbedor.baselibrary.utils.ApiUtils
import com.minetra.smartrecognize.R
import com.minetra.smartrecognize.bean.RecognizeDBBean
import com.minetra.smartrecognize.db.DBRepository
import com.minetra.smartrecognize.greendao.gen.RecognizeDBBeanDao
import com.minetra.smartrecognize.ui.view.LanguageDialog
import com.minetra.smartrecognize.ui.view.ReNameDialog
import com.minetra.smartrecognize.utils.DateUtil
import com.minetra.smartrecognize.utils.HttpUtil
import com.minetra.smartrecognize.utils.UtilsHelp
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_recognize_result.*

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Acts as its own TextToSpeech.OnInitListener, so the engine created in onCreate reports back to
 * onInit once it is ready.
 */
class RecognizeResultActivity : AppCompatActivity(), TextToSpeech.OnInitListener {
    /**
     * Assigned only when the save button is clicked, and the dialog callbacks read it back from
     * this field, so touching it before that click throws UninitializedPropertyAccessException.
     */
    lateinit var reNameDialog: ReNameDialog
    lateinit var client: OcrClient
    lateinit var toLanguageDialog: LanguageDialog
    /**
     * Holds the last parsed translation reply; LangTran writes it from a worker thread.
     */
    private var resultData: ResponseData? = null
    /**
     * Non-null from onCreate until onDestroy shuts the engine down.
     */
    var textToSpeech: TextToSpeech? = null

    /**
     * Comes from the "from_state" extra. Both values enable saving, and "un" also makes a save
     * insert a new row instead of updating the row that matches the picture path.
     */
    var state = ""//识别结果状态，"unsaved"、"un" 为未保存


    private var isSpeaking = false //音频读取标识
    private var textResult: String = ""

    /**
     * These codes are sent as "from" and "to" in the translation body, so until a dialog changes
     * them a request goes from "cn" to "en".
     */
    var toLanguage = "en"
    var fromLanguage = "cn"
    /*--- 语言类型 */

    val titles = mutableListOf(
        "中文",
        "英文",
        "广东话",
        "日语",
        "俄语",
        "法语",
        "德语",
        "印地语",
        "西班牙语",
        "阿拉伯语",
        "彝语",
        "南非荷兰语",
        "阿姆哈拉语",
        "阿塞拜疆语",
        "巴什基尔语",
        "白俄罗斯语",
        "别姆巴语",
        "丹麦语"
    )
    /**
     * Filled by photoTranslate from the OCR reply; each entry's dst becomes one line of the shown
     * result.
     */
    var contents = listOf<OcrContent>()
    /**
     * Only values other than 1 start translation automatically when the screen opens, through the
     * translate(type) call at the end of initView.
     */
    private var type = 1 //1:普通识别  2：翻译

    private var recognizeResult = ""//识别出来的字符串
    /**
     * Used both to show the source image and as the lookup key when an existing database row is
     * updated.
     */
    private var picPath = ""//识别图片路径

    /**
     * Endpoint for both the request line and the Host header; buildHttpHeader parses host and path
     * from it.
     */
    private val WebITS_URL = "http://itrans.xfyun.cn/v2/its"
    /**
     * APPID goes into the body's common.app_id, API_KEY is named in the Authorization header, and
     * API_SECRET is only the HMAC key and is never sent.
     */
    private val APPID = "YOUR_XFYUN_APPID"
    private val API_KEY = "YOUR_XFYUN_API_KEY"
    private val API_SECRET = "YOUR_XFYUN_API_SECRET"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView reaches the views through
        // synthetic properties.
        setContentView(R.layout.activity_recognize_result)
        // The engine is created only once per activity instance; onInit later finishes its setup
        // asynchronously.
        if (textToSpeech == null) {
            textToSpeech = TextToSpeech(this, this)
        }
        // Used only by photoTranslate.
        client = OcrClientFactory.create(this, "YOUR_BAIDU_APP_ID", "YOUR_BAIDU_APP_KEY")

        initView()
    }

    /**
     * Hides the translate and read buttons every time the screen comes back to the foreground,
     * whatever state they had before.
     */
    override fun onResume() {
        super.onResume()
        iv_translate.visibility = View.GONE
        iv_read.visibility = View.GONE
    }

    /**
     * Reads the extras, wires every click handler and then calls translate(type). The casts and
     * the !! on "from_state" throw if any of those extras are missing.
     */
    private fun initView() {
        tv_top_center.text = ""
        recognizeResult = intent.getSerializableExtra("recognize_string") as String//识别结果字符串
        picPath = intent.getSerializableExtra("outputFilePath") as String//识别图片路径
        type = intent.getIntExtra("camera_type", 1)/*----- 识别类型--*/
        state = intent.getStringExtra("from_state")!!/*--- 识别结果状态 */
        // Only logged here. The update branch of the save handler later uses this bean's picPath
        // to find the row to overwrite.
        val recognizeDBBean: RecognizeDBBean =
            intent.getSerializableExtra("Serializable") as RecognizeDBBean
        if (!TextUtils.isEmpty(recognizeDBBean.picPath)) {
            Log.d("Serializable", recognizeDBBean.title)
        }
        if (!TextUtils.isEmpty(recognizeResult)) {
            et_result.setText(recognizeResult)
            Log.d("mrs111 recognizeResult", recognizeResult)
            // lastIndex is length minus one, so for "abc" the cursor lands at 2, before the last
            // character.
            et_result.setSelection(recognizeResult.lastIndex)
        }

        // The save action exists only in these two states; in any other state tv_top_right keeps
        // the visibility set by the layout.
        if (state == "unsaved" || state == "un") {//未保存的 可进行保存操作
            tv_top_right.text = "保存"
            tv_top_right.setOnClickListener {
                ApiUtils.report("save")
                reNameDialog = ReNameDialog(this, object : ReNameDialog.OnClick {
                    override fun onLeftClick() {
                        reNameDialog.dismiss()
                    }

                    override fun onRight() {
                        val content = et_result.text.toString()
                        val name = reNameDialog.getTitle()
                        reNameDialog.dismiss()

                        // Text longer than 1000 characters is refused with a toast and nothing is
                        // written; exactly 1000 characters is accepted.
                        if (content.length > 1000) {
                            ToastUtils.showShort("内容太大超出保存范围！")
                        } else {
                            Thread {
                                // For "un", a new record is built with an empty picPath and an
                                // empty translate field, titled with the dialog text or the noname
                                // string when that text is blank.
                                if (state == "un") {
                                    Thread {
                                        val recognizeDBBean = RecognizeDBBean()
                                        // The timestamp string uses DateUtil.FORMAT_TYPE_9.
                                        recognizeDBBean.time =
                                            DateUtil.getCurrentDateStr(
                                                DateUtil.FORMAT_TYPE_9
                                            )
                                        recognizeDBBean.picPath = ""
                                        recognizeDBBean.wordsResult = content
                                        // Checks the dialog's title again after dismiss, while the
                                        // stored value is `name`, which was read before dismiss.
                                        if (!TextUtils.isEmpty(reNameDialog.getTitle())) {
                                            recognizeDBBean.title = name
                                        } else {
                                            recognizeDBBean.title =
                                                resources.getString(R.string.noname)
                                        }
                                        recognizeDBBean.translate = ""
                                        DBRepository.getDaoSession()
                                            .insert(recognizeDBBean)
                                    }.start()
                                } else {
                                    // Other states match rows by the incoming bean's picPath and
                                    // overwrite the first match's text and title, keeping the
                                    // title as typed even when it is blank. An empty match list
                                    // makes records[0] throw on this worker thread.
                                    val records = DBRepository.getDaoSession()
                                        .recognizeDBBeanDao.queryBuilder()
                                        .where(
                                            RecognizeDBBeanDao.Properties.PicPath.eq(
                                                recognizeDBBean.picPath
                                            )
                                        )
                                        .list()
                                    records[0].wordsResult = content
                                    records[0].title = reNameDialog.getTitle()
                                    DBRepository.getDaoSession().update(records[0])
                                }
                            }.start()
                            // Blocks the calling thread for 500 ms before MainActivity opens.
                            // Nothing waits on the write thread itself, so the write may still be
                            // running when MainActivity starts.
                            Thread.sleep(500)
                            val intent =
                                Intent(this@RecognizeResultActivity, MainActivity::class.java)
                            // MainActivity receives "save" = "ok" with this launch.
                            intent.putExtra("save", "ok")
                            startActivity(intent)
                        }
                    }
                })
                reNameDialog.show()
            }
            tv_top_right.setVisibility(View.VISIBLE)
        }

        // Does the same as the hardware back key in onKeyDown: it reports RESULT_OK to the caller
        // and closes.
        rl_top_left.setOnClickListener {
            ApiUtils.report("recoginzed back")
            setResult(RESULT_OK)
            finish()
        }
        // A long press copies the trimmed translation. Returning false leaves the event
        // unconsumed, so the view's own long-press handling still runs.
        et_translate.setOnLongClickListener {
            //获取剪贴板管理
            val cm: ClipboardManager =
                applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            //设置内容到剪贴板
            val translation = et_translate.text.toString()
            cm.text = translation.trim()
            Toast.makeText(this, "已经复制翻译结果", Toast.LENGTH_SHORT).show()
            return@setOnLongClickListener false
        }

        // Empty text shows a toast instead of copying; the analytics event is sent in both cases.
        iv_copy.setOnClickListener {
            ApiUtils.report("copy  ")

            if (!TextUtils.isEmpty(et_result.text.toString())) {
                //获取剪贴板管理器：
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 将识别结果放到系统剪贴板
                cm.text = et_result.text.toString()
                ToastUtils.showShort("识别结果复制成功！")
            } else {
                ToastUtils.showShort("内容不能为空！")
            }
            MobclickAgent.onEvent(this, "UM_HOME_COPY")

        }

        // Sharing goes through UtilsHelp.share with the current editor text; the analytics event
        // is sent even when the text is empty.
        iv_share.setOnClickListener {
            ApiUtils.report("share  ")

            if (!TextUtils.isEmpty(et_result.text.toString())) {
                UtilsHelp.share(this, et_result.text.toString())
            } else {
                ToastUtils.showShort("内容不能为空！")
            }
            MobclickAgent.onEvent(this, "UM_HOME_SHARE")

        }
        // Toggles the picture panel and always closes the translation panel first. The file at
        // picPath is decoded when a path exists, otherwise the launcher icon is shown. Closing the
        // panel checks iv_other.
        iv_pic.setOnClickListener {
            ApiUtils.report("校对  ")
            ll_translate.visibility = View.GONE
            if (ll_pic.visibility == View.GONE) {
                if (!TextUtils.isEmpty(picPath)) {
                    iv_pic_top.setImageBitmap(ImageUtils.getBitmap(File(picPath)))
                    ll_pic.visibility = View.VISIBLE
                } else if (TextUtils.isEmpty(picPath)) {
                    iv_pic_top.setImageDrawable(resources.getDrawable(R.drawable.ic_launcher))
                    ll_pic.visibility = View.VISIBLE
                } else {
                    ll_pic.visibility = View.GONE
                }

            } else {
                ll_pic.visibility = View.GONE
                iv_other.isChecked = true
            }
        }
        // The source picker maps the chosen title to a code, for example "中文" to "cn", and then
        // reruns translation. A title missing from the chain leaves fromLanguage unchanged but
        // still triggers a request.
        fy_title_text.setOnClickListener {
            ApiUtils.report("请选择源语言  ")
            var languageDialog = LanguageDialog(this, titles)
            languageDialog.setTitleText("请选择源语言")
            languageDialog.setOnClickListener(object : LanguageDialog.OnClickListener {
                // This parameter hides the `titles` list field inside the callback.
                override fun onClick(titles: String) {
                    fy_title_text.text = titles
                    languageDialog.dismiss()
                    if(titles == "中文"){
                        fromLanguage = "cn"
                    }else if (titles == "彝语"){
                        fromLanguage = "ii"
                    }else if (titles == "英文"){
                        fromLanguage = "en"
                    }else if (titles == "日语"){
                        fromLanguage = "ja"
                    }else if (titles == "俄语"){
                        fromLanguage = "ru"
                    }else if (titles == "法语"){
                        fromLanguage = "fr"
                    }else if (titles == "西班牙语"){
                        fromLanguage = "es"
                    }else if (titles == "阿拉伯语"){
                        fromLanguage = "ar"
                    }else if (titles == "广东话"){
                        fromLanguage = "yue"
                    }else if (titles == "德语"){
                        fromLanguage = "de"
                    }else if (titles == "印地语"){
                        fromLanguage = "hi"
                    }else if (titles == "丹麦语"){
                        fromLanguage = "da"
                    }else if (titles == "别姆巴语"){
                        fromLanguage = "bem"
                    }else if (titles == "白俄罗斯语"){
                        fromLanguage = "be"
                    }else if (titles == "巴什基尔语"){
                        fromLanguage = "ba"
                    }else if (titles == "阿塞拜疆语"){
                        fromLanguage = "az"
                    }else if (titles == "阿姆哈拉语"){
                        fromLanguage = "am"
                    }else if (titles == "南非荷兰语"){
                        fromLanguage = "af"
                    }
                    // Uses the same runnable as translate(). It reads et_result off the UI thread
                    // and does nothing when the text is empty.
                    Thread(runnable).start()
                }
            })

            languageDialog.show()
        }
        // Works like the source picker but writes toLanguage, with the same title-to-code mapping,
        // and then reruns translation.
        toLau_text.setOnClickListener {
            ApiUtils.report("请选择目标源语言")
            toLanguageDialog = LanguageDialog(this, titles)
            toLanguageDialog.setTitleText("请选择目标源语言")
            toLanguageDialog.setOnClickListener(object : LanguageDialog.OnClickListener {
                override fun onClick(titles: String) {
                    toLau_text.text = titles
                    toLanguageDialog.dismiss()
                    if(titles == "中文"){
                        toLanguage = "cn"
                    }else if (titles == "彝语"){
                        toLanguage = "ii"
                    }else if (titles == "英文"){
                        toLanguage = "en"
                    }else if (titles == "日语"){
                        toLanguage = "ja"
                    }else if (titles == "俄语"){
                        toLanguage = "ru"
                    }else if (titles == "法语"){
                        toLanguage = "fr"
                    }else if (titles == "西班牙语"){
                        toLanguage = "es"
                    }else if (titles == "阿拉伯语"){
                        toLanguage = "ar"
                    }else if (titles == "广东话"){
                        toLanguage = "yue"
                    }else if (titles == "德语"){
                        toLanguage = "de"
                    }else if (titles == "印地语"){
                        toLanguage = "hi"
                    }else if (titles == "丹麦语"){
                        toLanguage = "da"
                    }else if (titles == "别姆巴语"){
                        toLanguage = "bem"
                    }else if (titles == "白俄罗斯语"){
                        toLanguage = "be"
                    }else if (titles == "巴什基尔语"){
                        toLanguage = "ba"
                    }else if (titles == "阿塞拜疆语"){
                        toLanguage = "az"
                    }else if (titles == "阿姆哈拉语"){
                        toLanguage = "am"
                    }else if (titles == "南非荷兰语"){
                        toLanguage = "af"
                    }
                    Thread(runnable).start()
                }
            })

            toLanguageDialog.show()
        }
        iv_read.setOnClickListener {
            ApiUtils.report("read 朗读")
            // The listener is registered again on every click. The callback arrives on a non-UI
            // thread, which is why the checkbox change is posted with runOnUiThread.
            textToSpeech!!.setOnUtteranceCompletedListener {
                runOnUiThread { iv_other.isChecked = true }
            }

            // Acts as a toggle: a click while speaking stops playback, and any other click starts
            // reading the editor text.
            if (textToSpeech!!.isSpeaking()) {//判断是否在播放
                textToSpeech!!.stop()
            } else {
                val params = HashMap<String, String>()
                // The utterance id is set because this completion listener fires only for
                // utterances that carry KEY_PARAM_UTTERANCE_ID. QUEUE_FLUSH drops anything already
                // queued.
                params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "utterance"
                textToSpeech!!.speak(
                    et_result.text.toString(),
                    TextToSpeech.QUEUE_FLUSH, params
                )
            }
        }

        iv_translate.setOnClickListener {
            ApiUtils.report("iv_translate")
            ll_pic.visibility = View.GONE

            // translate(2) always passes the type check, so this branch shows the panel and starts
            // a request no matter how the screen was opened.
            if (ll_translate.visibility == View.GONE) {
                translate(2)
                ToastUtils.showShort("长按翻译结果复制到粘贴板")
            } else {
                ll_translate.visibility = View.GONE
                iv_other.isChecked = true
            }
        }
        // When camera_type is 1, nothing happens here, and translation waits for a button press or
        // a language pick.
        translate(type)
    }

    /**
     * Shared by the initial translation and both pickers, and always run on a new Thread. It
     * snapshots the editor text into textResult and calls LangTran, which blocks on the network.
     */
    val runnable = Runnable {
        textResult = et_result.text.toString()
        if (!TextUtils.isEmpty(textResult)) {
            LangTran(textResult)
        }
    }

    /**
     * The language is set to Locale.CHINA, and pitch and rate are applied even when that language
     * is missing or unsupported; those two results only raise a toast.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result: Int = textToSpeech!!.setLanguage(Locale.CHINA)
            ttsParam()
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(
                    this,
                    "语音包丢失或语音不支持",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    /**
     * Both values are relative to the engine's normal 1.0, so speech is somewhat higher in pitch
     * and faster.
     */
    private fun ttsParam() {
        textToSpeech!!.setPitch(1.4f) //设置音调
        textToSpeech!!.setSpeechRate(1.2f) //设置语速
    }

    override fun onDestroy() {

        // stop() comes before shutdown() so that any utterance still playing ends before the
        // engine is released.
        if (textToSpeech != null) {
            textToSpeech!!.stop()
            textToSpeech!!.shutdown()
        }
        super.onDestroy()
    }


    /**
     * Type 1 is a no-op. Any other value clears the old translation, shows the panel and starts
     * the request on a worker thread.
     */
    private fun translate(type: Int) {
        if (type != 1) {
            et_translate.setText("")
            ll_translate.visibility = View.VISIBLE
            Thread(runnable).start()
        }
    }


    private fun photoTranslate() {
        et_translate.setText("")
        ll_translate.visibility = View.VISIBLE


        // The first decode reads only the image bounds, so calculateInSampleSize can choose a
        // downscale factor for a roughly 1500x1000 target before the real decode loads the pixels.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(picPath, options)

        options.inSampleSize = ImageUtil.calculateInSampleSize(options, 1500, 1000)
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(picPath, options)
        // The OCR call gets a mutable ARGB_8888 copy of the decoded bitmap.
        val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        Thread(Runnable {
            Log.d("mrs", "========发起请求=========")
            Log.d("mrs", "${mutableBitmap.width} ${mutableBitmap.height}")
            // Sends fromLanguage as the source, but the target is always "en" here, whatever
            // toLanguage holds.
            var ocrResult = client.getOcrResult(fromLanguage, "en", mutableBitmap)
            runOnUiThread {
                if (ocrResult != null) {
                    if (ocrResult.error == 0) {
                        Log.d("mrs", "========回到回来了=========")
                        contents = ocrResult.contents
                        var results = ""
                        // Appends a newline after each block, so the blocks "a" and "b" produce
                        // "a\nb\n".
                        if (contents.size >= 0) {
                            for (index in contents.indices) {
                                results += contents[index].dst + "\n"
                                Log.d("mrs111 translate", contents[index].dst)
                            }
                        }
                        runOnUiThread {
                            et_translate.setText(results)
                            et_translate.setSelection(results.lastIndex)
                            ll_translate.visibility = View.VISIBLE
                            Log.d("mrs", "========循环到这里了=========")
                        }
                    } else {
                        // A nonzero error is only logged; the translation box stays empty.
                        Log.d("mrs", "${ocrResult.error} ${ocrResult.errorMsg}")
                    }
                }
            }


        }).start()
    }


    /**
     * Must run off the main thread because doPost2 performs the request, and every view change
     * goes through runOnUiThread. The body must be built before the header, because the header
     * signs a digest of that exact body string.
     */
    fun LangTran(text: String) {
        try {
            val httpBody = buildHttpBody(text)
            Log.d("request body", httpBody)
            val httpHeader = buildHttpHeader(httpBody)
            Log.d("request header", httpHeader.toString())
            val result = HttpUtil.doPost2(WebITS_URL, httpHeader, httpBody)
            if (result != null) {
                // The reply map's "body" entry is the JSON text that Gson maps onto ResponseData.
                val data = result["body"].toString()
                Log.d("response body", data)
                val gson = Gson()
                resultData = gson.fromJson(data, ResponseData::class.java)
                val code = resultData!!.code
                // A nonzero code shows a toast, but execution still continues into the extraction
                // below, which changes the view only if data.result.trans_result is present.
                if (resultData!!.code != 0) {
                    Log.d("mrs", "-----------------code----------$code")
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            ToastUtils.showShort("翻译出错了,请重新尝试~")
                        }
                    })
                }


                // 将翻译结果显示到译文框
                val resultBean: ResponseData.ResultBean? = resultData!!.data
                // Each level of data.result.trans_result may be null; any missing level leaves the
                // current translation text untouched.
                if (resultBean != null) {
                    val transBean: ResponseData.TransResultBean? = resultBean.result
                    if (transBean != null) {
                        val transResult: ResponseData.TransResult? = transBean.trans_result
                        if (transResult != null) {
                            Log.d("resulttt", transResult.dst.toString())


                            runOnUiThread({
                                et_translate.setText(transResult.dst)
                                // Puts the cursor before the last character of dst; an empty dst
                                // gives index -1.
                                et_translate.setSelection(transResult.dst!!.lastIndex)
                                ll_translate.visibility = View.VISIBLE
                            })

                        }
                    }
                }
            } else {
                // A null result from doPost2 counts as a failed call, and a toast asks the user to
                // retry.
                runOnUiThread(object : Runnable {
                    override fun run() {
                        Log.d("resultFail", "调用失败")
                        ToastUtils.showShort("翻译异常,请重新尝试~")
                    }
                })

            }
        } catch (e: Exception) {
            // Every exception lands here, including network errors, JSON parse errors and HMAC
            // setup failures raised by hmacsign.
            e.printStackTrace()
            runOnUiThread { ToastUtils.showShort("翻译异常,请重新尝试~") }
        }
    }

    /**
     * Builds the headers for signed requests. Date is in GMT, Digest is "SHA-256=" plus the Base64
     * body hash, and Authorization carries an HMAC over four lines joined by \n in the order host,
     * date, request line, digest. That order must match the headers= list, and no signed value may
     * change after signing.
     */
    fun buildHttpHeader(body: String): Map<String, String> {
        val header: MutableMap<String, String> = HashMap<String, String>()
        val url = URL(WebITS_URL)

        //时间戳
        var sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        // Locale.US together with the GMT zone keeps weekday and month names in English and the
        // zone printed as "GMT", whatever the device settings are.
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        val date: String = sdf.format(Date())

        //对body进行sha256签名,生成digest头部
        val digestBase64 = "SHA-256=" + signBody(body)
        // The request line is built as "POST" plus the URL path plus "HTTP/1.1", and each header
        // line is lowercase name, colon, space and value, with no trailing newline.
        var httpHeader: String =
            "host: " + url.host + "\ndate: " + date + "\n" + "POST " + url.path + " HTTP/1.1\n" + "digest: " + digestBase64
        // The secret signs this string, and only the resulting Base64 signature goes into
        // Authorization.
        val signature = hmacsign(httpHeader, API_SECRET)

        //header传输使用的签名
        val authHeader = String.format(
            "api_key=\"%s\", algorithm=\"%s\", headers=\"%s\", signature=\"%s\"",
            API_KEY,
            "hmac-sha256",
            "host date request-line digest",
            signature
        )
        var sb = StringBuilder()
        sb.append("【ITS WebAPI authorization】\n")
        sb.append(authHeader)
        // Both the Authorization value and the full header map are printed to standard output.
        System.out.println(sb.toString())


        header["Authorization"] = authHeader
        header["Content-Type"] = "application/json"
        header["Accept"] = "application/json,version=1.0"
        header["Host"] = url.host
        header["Date"] = date
        header["Digest"] = digestBase64

        sb = StringBuilder()
        sb.append("【ITS WebAPI header】\n")
        sb.append(header)
        System.out.println(sb.toString())
        return header
    }

    /**
     * Produces {"common":{"app_id":…},"business":{"from":…,"to":…},"data":{"text":…}}. For
     * example, "hi" becomes the UTF-8 bytes 0x68 0x69, which encode to "aGk=".
     */
    fun buildHttpBody(text: String): String {
        val body = JsonObject()
        val business = JsonObject()
        val common = JsonObject()
        val data = JsonObject()

        common.addProperty("app_id", APPID)

        business.addProperty("from", fromLanguage)//src
        business.addProperty("to", toLanguage)//dest

        // 注意：text需要base64编码
        val utf8Str = text.toByteArray(Charset.forName("UTF-8"))
        // NO_WRAP keeps the Base64 on one line with no trailing newline, which would otherwise end
        // up inside the JSON value.
        val base64String = Base64.encodeToString(utf8Str, Base64.NO_WRAP)
        data.addProperty("text", base64String)
        body.add("common", common)
        body.add("business", business)
        body.add("data", data)
        return body.toString()
    }

    /**
     * Hashes the UTF-8 bytes of the body. The 32-byte SHA-256 result encodes to a 44-character
     * Base64 string, and an empty string is returned if the algorithm is unavailable.
     */
    private fun signBody(body: String): String {
        var digestBase64 = ""
        try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val digest: ByteArray = messageDigest.digest(body.toByteArray(Charset.forName("UTF-8")))
            digestBase64 = Base64.encodeToString(digest, Base64.NO_WRAP)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return digestBase64
    }

    /**
     * Uses the UTF-8 bytes of apiSecret as the HMAC-SHA256 key. The 32-byte MAC comes back as 44
     * Base64 characters, and exceptions from getInstance or init propagate to the caller.
     */
    private fun hmacsign(signature: String, apiSecret: String): String {
        val charset = Charset.forName("UTF-8")
        val mac = Mac.getInstance("hmacsha256")
        val spec =
            SecretKeySpec(apiSecret.toByteArray(charset), "hmacsha256")
        mac.init(spec)
        val rawHmac: ByteArray = mac.doFinal(signature.toByteArray(charset))
        return Base64.encodeToString(rawHmac, Base64.NO_WRAP)
    }

    /**
     * Gson fills these classes by field name, so the names must match the reply's JSON keys: code,
     * message, sid and data.result.trans_result with src and dst. LangTran treats code 0 as
     * success.
     */
    class ResponseData {
        var code = 0
        var message: String? = null
        var sid: String? = null
        var data: ResultBean? = null

        inner class ResultBean {
            var result: TransResultBean? = null
        }

        inner class TransResultBean {
            var trans_result: TransResult? = null
        }

        inner class TransResult {
            var src: String? = null
            var dst: String? = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reports RESULT_OK and finishes, but still passes the key to super, so the default back
        // handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回键处理的事件

            setResult(RESULT_OK)
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
