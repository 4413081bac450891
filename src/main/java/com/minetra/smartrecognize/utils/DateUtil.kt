package com.minetra.smartrecognize.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.jvm.JvmStatic

object DateUtil {
    /**
     * 默认的日期格式
     */
    const val FORMAT_TYPE_1 = "yyyy年MM月dd日 HH:mm:ss"
    val FORMAT_TYPE_2 = "MM/dd"
    val FORMAT_TYPE_3 = "yyyy年MM月dd日HH时mm分"
    val FORMAT_TYPE_4 = "MM/dd-HH:mm"
    val FORMAT_TYPE_5 = "dd MM.yyyy"
    val FORMAT_TYPE_6 = "dd/MM yyyy"
    val FORMAT_TYPE_7 = "MM.dd"
    val FORMAT_TYPE_DAY = "dd"
    const val FORMAT_TYPE_8 = "yyyy-MM-dd HH:mm"
    /**
     * This pattern is mutable and exposed as a plain Java field, so reassigning it changes the
     * pattern for every later caller.
     */
    @JvmField
    var FORMAT_TYPE_9 = "yyyy.MM.dd HH:mm"
    const val FORMAT_TYPE_MONTH = "MM.yyyy"
    const val FORMAT_TYPE_H_M = "HH:mm"
    const val FORMAT_TYPE_H_M_2 = "HH时mm分"
    const val FORMAT_TYPE_DATE = "yyyy-MM-dd"
    const val FORMAT_TYPE_DATE_2 = "yyyy年MM月dd日"
    const val FORMAT_TYPE_DATE_MM = "MM"
    const val FORMAT_TYPE_DATE_DD = "dd"
    const val FORMAT_TYPE_DATE_YYYY = "yyyy"
    const val FORMAT_TYPE_DATE2 = "yyyyMMdd"


    @JvmStatic
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * 获取当前时间字符串
     * @param formatType 格式化类型
     * @param time 时间（毫秒），默认为当前时间
     * @return String 当前时间字符串
     */
    @JvmStatic
    @JvmOverloads
    fun getCurrentDateStr(formatType: String, time: Long = System.currentTimeMillis()): String {
        val date = Date(time)
        // A new formatter is built on each call with the default locale and time zone, so calls
        // share no formatter state.
        return SimpleDateFormat(formatType).format(date)
    }

    /**
     * 将Date类型转换为long类型
     * @param date Date
     * @return long类型
     */
    @JvmStatic
    fun date2Long(date: Date): Long {
        return date.time
    }

    /**
     * 将Date类型转换为字符串
     * @param date Date
     * @param formatType 格式化类型
     * @return String 字符串
     */
    @JvmStatic
    fun date2String(date: Date?, formatType: String): String {
        return SimpleDateFormat(formatType).format(date)
    }

    /**
     * 将long类型的时间转换为Date类型
     * @param time long类型的时间
     * @param formatType 格式化类型
     * @return Date
     */
    @JvmStatic
    fun long2Date(time: Long, formatType: String): Date? {
        val d = Date(time)
        // The format-then-parse round trip drops every field the pattern lacks. For example, with
        // FORMAT_TYPE_DATE, 15:30 on a day comes back as midnight of that day in local time.
        return string2Date(date2String(d, formatType), formatType)
    }

    /**
     * 将long类型的时间转换为字符串
     * @param time long类型的时间
     * @param formatType 格式化类型
     * @return String
     */
    @JvmStatic
    fun long2String(time: Long, formatType: String): String {
        // Formatted straight from the time: a round trip through long2Date would parse a pattern
        // without a year into 1970, where Feb 29 rolls over to Mar 1.
        return date2String(Date(time), formatType)
    }

    /**
     * 将字符串转换为Date类型
     * @param strTime 待转换字符串
     * @param formatType 格式化类型
     * @return Date
     */
    @JvmStatic
    fun string2Date(strTime: String, formatType: String): Date? {
        val formatter = SimpleDateFormat(formatType)
        var date: Date? = null
        try {
            // A ParseException is printed and swallowed, and null is returned.
            date = formatter.parse(strTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date
    }

    /**
     * 将字符串转换为long类型时间
     * @param strTime 待转换字符串
     * @param formatType 格式化类型
     * @return long类型时间
     */
     fun string2Long(strTime: String, formatType: String): Long {
        val date = string2Date(strTime, formatType) // String类型转成date类型
        // Unparseable input yields 0, the same value as the epoch itself.
        return if (date == null) {
            0
        } else {
            date2Long(date)
        }
    }

    /**
     * 得到星期几
     *
     * @param datetime 传入的时间
     * @return 返回的星期
     * @throws ParseException 可能出现的转型错误
     */
    @Throws(ParseException::class)
     fun dateToWeek(datetime: String, formatType: String): String {
        val simpledateformat = SimpleDateFormat(formatType)
        val weeks = listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        val cal = Calendar.getInstance()
        // Unparseable text throws ParseException to the caller here, unlike string2Date.
        val date = simpledateformat.parse(datetime)
        cal.time = date
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weeks in
        // order. For example, Wednesday gives 4 - 1 = 3, which is 周三.
        var week_index = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (week_index < 0) {
            week_index = 0
        }
        return weeks[week_index]
    }

    /**
     * 得到年份
     *
     *
     *
     * @param datetime 传入的时间
     * @return 返回的年份
     * @throws ParseException 可能出现的转型错误
     */
    @Throws(ParseException::class)
     fun dateToYear(datetime: String, formatType: String): Int {
        val simpledateformat = SimpleDateFormat(formatType)
        val cal = Calendar.getInstance()
        val date = simpledateformat.parse(datetime)
        cal.time = date
        var year = cal.get(Calendar.YEAR)
        if (year < 0) {
            year = 2018
        }
        return year
    }

    /**
     * 得到日
     *
     *
     *
     * @param datetime 传入的时间
     * @return 返回的日
     * @throws ParseException 可能出现的转型错误
     */
    @Throws(ParseException::class)
     fun dateToDay(datetime: String, formatType: String): Int {
        val simpledateformat = SimpleDateFormat(formatType)
        val cal = Calendar.getInstance()
        val date = simpledateformat.parse(datetime)
        cal.time = date
        var day = cal.get(Calendar.DATE)
        if (day < 0) {
            day = 1
        }
        return day
    }
    /**
     * 得到年份
     *
     *
     *
     * @return 返回的年份
     */
    @JvmStatic
     fun getYear(): Int {
        val cal = Calendar.getInstance()
        return cal.get(Calendar.YEAR)
    }

    /**
     * 得到月份
     *
     *
     *
     * @return 返回的月份
     */
    @JvmStatic
    fun getMonth(): Int {
        val cal = Calendar.getInstance()
        // MONTH is zero-based, so March gives 2 + 1 = 3.
        return cal.get(Calendar.MONTH) + 1
    }

    /**
     * 得到日
     *
     *
     *
     * @return 返回的日
     */
    @JvmStatic
    fun getDay(): Int {
        val cal = Calendar.getInstance()
        return cal.get(Calendar.DATE)
    }

    /**
     * 得到当前点钟
     *
     *
     *
     * @return 返回的当前点钟
     */
    @JvmStatic
    fun getHour(): Int {
        val cal = Calendar.getInstance()
        // This is the 24-hour value, 0 to 23.
        return cal.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * 得到当前分钟
     *
     *
     *
     * @return 返回的当前分钟
     */
    @JvmStatic
    fun getMinute(): Int {
        val cal = Calendar.getInstance()
        return cal.get(Calendar.MINUTE)
    }
    /**
     * 得到星期几的的数字
     *
     *
     *
     * @return 返回的数字
     */
     fun getWeek(): Int {
        val cal = Calendar.getInstance()
        // Unlike dateToWeek, this returns the raw 1 to 7 value with Sunday as 1.
        return cal.get(Calendar.DAY_OF_WEEK)
    }
}
