package com.nd.commonlibrary.utils;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Null and emptiness helpers shared by the screens.
 */
public class ObjectUtil {

    public static boolean isEmpty(Object obj) {
        return EmptyUtils.isEmpty(obj);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean notNull(Object obj) {
        return obj != null;
    }

    /**
     * Runs action on target only when target is not null; an exception from the action is
     * printed and swallowed.
     */
    public static <T> void safetyRun(T target, Consumer<T> action) {
        if (target == null || action == null) {
            return;
        }
        try {
            action.accept(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index of the first element whose class is exactly type, or -1.
     */
    public static int indexOfFirst(List<?> list, Class<?> type) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).getClass() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the last element whose class is exactly type, or -1.
     */
    public static int indexOfLast(List<?> list, Class<?> type) {
        if (list == null) {
            return -1;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) != null && list.get(i).getClass() == type) {
                return i;
            }
        }
        return -1;
    }
}
