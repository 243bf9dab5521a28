/*
 * Top-level helpers for chunked logging and toasts from the application context.
 */
@file:JvmName("MapConditionsActivityKt")

package com.example.boleme.ui.activity.home

import android.util.Log
import android.widget.Toast
import com.example.boleme.utils.AppManager

/**
 * 过长字段打印输出
 * @param msg 打印数据
 * @param tag TAG值
 */
fun log(msg: String, tag: String = "common") {
    val LOG_MAX_LENGTH = 2000
    var str: String = msg
    var strLength = str.length
    var start = 0
    var end = LOG_MAX_LENGTH
    var i: Int = 0
    while (i < Int.MAX_VALUE) {
        // Example: 4500 characters log 0–2000 under tag+"0", 2000–4000 under tag+"1", then
        // 4000–4500 under the bare tag and a separator; exactly 2000 characters go straight to the
        // else branch.
        if (strLength > end) {
            Log.i(tag + i, "\n" + str.substring(start, end))
            start = end
            end += LOG_MAX_LENGTH
            i++
        } else {
            Log.i(tag, str.substring(start, strLength))
            Log.d(tag, "-------------------------------------------------------\n ")
            break
        }
    }
}

fun toast(msg: String) {
    // Uses the context from AppManager, so no Activity is needed.
    Toast.makeText(AppManager.appContext(), msg, Toast.LENGTH_SHORT).show()
}
