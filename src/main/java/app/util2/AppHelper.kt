/*
 * Top-level helpers that log update checks, look up strings through a shared application context,
 * leave the app, and toggle view visibility.
 */
package app.util2

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import global.context.AppContextHolder
import update.UpdateAppUtils

/**
 * 配置开启时打印日志，并返回该配置
 */
fun logUpdateCheck(msg:String?) : Boolean?{
    // The flag is nullable and only true triggers logging; the same value is returned so callers
    // can branch on it.
    val checkLog=UpdateAppUtils.a.f().b().m();
    if(checkLog== true) {
        Log.e("[UpdateAppUtils]",msg ?: "");
    }
    return  checkLog;
}

fun getStringRes(res: Int):String {
    return getContext()?.getString(res) ?: ""
}

fun getContext(): Context? {
    return AppContextHolder.getContext()
}

/**
 * 退出app
 */
fun exitApp() =
    getContext()!!.let { context ->
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Below Lollipop the process is exited outright, and the throw after System.exit gives
        // that branch a non-returning end.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            System.exit(0)
            throw RuntimeException(
                "System.exit returned normally, while it was supposed to halt JVM."
            )
        } else {
            // From Lollipop on, each of the app's tasks is finished and removed instead.
            manager.appTasks.forEach {
                it.finishAndRemoveTask()
            }
        }
    }

/**
 * 设置视图是否可见
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
