/*
 * Creates one directory per CacheDirEnum constant, gathering each constant's path and handing it
 * to FileUtils2.ensureDirectoryPath, logging every path it handles.
 */
package app.activity;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.truck.enums.CacheDirEnum;
import app.truck.download.FileUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 缓存目录管理工具
 *
 */
public class CacheDirManager {

    //创建这些缓存目录
    public static void createCacheDirs() {
        // Paths are gathered first in enum declaration order and then processed in that order.
        List<String> cacheDirs = new ArrayList<>();
        for (CacheDirEnum cacheDirEnum : CacheDirEnum.values()) {
            cacheDirs.add(cacheDirEnum.getPath());
        }

        Iterator<String> iterator = cacheDirs.iterator();
        while (iterator.hasNext()) {
            String cacheDirPath = iterator.next();
            FileUtils2.ensureDirectoryPath(cacheDirPath);
            LogUtil.d("AppCacheManager----->创建了文件夹:" + cacheDirPath);
        }
    }

}
